/*
 * Hosts the selector screen: it inflates and binds the layout to SelectorViewModel and shows a
 * cascading address picker whenever the view model posts a list of AddressModel. The first show
 * loads the top level remotely and builds the picker. Each deeper level is then fetched on demand
 * in requestData and pushed back through onUpdateData. Picks are reported to
 * mViewModel.onSelectedArea.
 */
package com.nd.sdp.nduc.selector.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.nd.sdp.android.common.ui.picker.addr.AddressModel;
import com.nd.sdp.android.common.ui.picker.addr.AddressPicker;
import com.nd.sdp.android.common.ui.picker.common.IOnPickListener;
import com.nd.sdp.android.common.ui.picker.common.IOnPickRequestListener;
import com.nd.sdp.nduc.base.frame.BaseMvvmFragment;
import com.nd.sdp.nduc.selector.R;
import com.nd.sdp.nduc.selector.databinding.NducSelectorFragmentSelectorBinding;
import com.nd.sdp.nduc.selector.helper.RemoteDataHelper;
import com.nd.sdp.nduc.selector.viewmodel.SelectorViewModel;
import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.uc.account.bean.Area;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @des  通用选择器
 */
public class SelectorFragment extends BaseMvvmFragment<SelectorViewModel> {

    private static final String TAG = SelectorFragment.class.getSimpleName();

    private AddressPicker mAddressPicker;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        Logger.d(TAG, "NdUcLifeCycle ----- Fragment onCreateView，savedInstanceState = " + savedInstanceState);
        View layout = inflater.inflate(R.layout.nduc_selector_fragment_selector, container, false);
        // mViewModel is assigned only when binding succeeds. The layout is returned either way.
        NducSelectorFragmentSelectorBinding selectorFragmentBinding = DataBindingUtil.bind(layout);
        if (selectorFragmentBinding != null) {
            //得到当前的ViewModel
            mViewModel = new ViewModelProvider(getViewModelStore(), getViewModelFactory())
                    .get(SelectorViewModel.class);
            Logger.d(TAG, "NdUcLifeCycle ----- Fragment ViewModel = " + mViewModel);

            selectorFragmentBinding.setBinding(mViewModel);
        }
        return layout;
    }

    @Override
    protected void observe() {
        super.observe();
        //展示地址信息
        mViewModel.getShowAddressPicker().observe(this, new Observer<List<AddressModel>>() {
            @Override
            public void onChanged(List<AddressModel> addressModels) {
                // The null guard also ignores the reset to null at the end of this callback.
                if (addressModels == null) {
                    return;
                }
                // The first request builds the picker and ignores the posted models. Later
                // requests preselect the posted texts, or rebuild from scratch when there are
                // none.
                if (mAddressPicker == null) {
                    initAddressPicker();
                } else {
                    List<String> initValues = new ArrayList<>();
                    for (AddressModel model : addressModels) {
                        initValues.add(model.getText());
                    }
                    if (CollectionUtils.isEmpty(initValues)) {
                        initAddressPicker();
                    } else {
                        mAddressPicker.setInitValues(initValues);
                        mAddressPicker.show();
                    }
                }
                // Clearing the value keeps an already handled request from being shown again when
                // the LiveData redelivers to an observer.
                mViewModel.getShowAddressPicker().setValue(null);
            }
        });
    }

    /**
     * The top level is fetched for the fixed code "156". The loading dialog is dismissed in both
     * onNext and onError, since onCompleted does nothing. If the result is empty, no picker is
     * built and mAddressPicker stays null, so the next request calls this method again.
     */
    private void initAddressPicker() {
        //展示加载框
        showLoadingDialog();
        // 此外请求地址数据必须放在子线程
        RemoteDataHelper.getChildAreas("156")
                .subscribeOn(Schedulers.io())   // 访问网络需要放在子线程
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Observer<List<Area>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // 注意在此关闭加载框
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onNext(List<Area> areas) {
                        // 注意在此关闭加载框
                        dismissLoadingDialog();
                        if (CollectionUtils.isEmpty(areas)) {
                            return;
                        }
                        // Every picked level is reported to the view model along with the pick
                        // history.
                        mAddressPicker = (AddressPicker) new AddressPicker.Builder(getContext())
                                .setData(addAreasToAddressModel(new AddressModel(), areas))  // 设置初始数据项
                                .setOnPickRequestListener(new IOnPickRequestListener<AddressModel>() {
                                    @Override
                                    // 请求子集数据
                                    public boolean onRequestData(AddressModel requestModel) {
                                        // The requested node is passed as the parent to fill, and
                                        // its id, an area code, selects which children to fetch.
                                        requestData(requestModel, requestModel.getId());
                                        // 返回true,表示已经异步处理此事件
                                        return true;
                                    }
                                })
                                .addOnPickerListener(new IOnPickListener() {
                                    @Override
                                    public void onPickResult(List history, List result) {
                                        // 监听选择结果
                                        mViewModel.onSelectedArea(history, result);
                                    }
                                })
                                .setConfirmEnableLevel(1)
                                .build();
                        mAddressPicker.show();
                    }
                });
    }

    /**
     * Fetches the children of areaCode and attaches them to fullResult. On failure it shows a
     * toast and closes the picker's loading animation so the picker does not stay busy.
     */
    private void requestData(final AddressModel fullResult, String areaCode) {
        // 此外请求地址数据必须放在子线程
        RemoteDataHelper.getChildAreas(areaCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Observer<List<Area>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // 注意在此关闭加载框
                        dismissLoadingDialog();
                        Toast.makeText(getContext(), R.string.nduc_selector_loading_failed, Toast.LENGTH_SHORT).show();
                        // 其提供了关闭loading 动画的方法，出错之后必须关闭正常loading动画。
                        mAddressPicker.closeAnim();
                    }

                    @Override
                    public void onNext(List<Area> list) {
                        // 注意在此关闭加载框
                        dismissLoadingDialog();
                        // 判断是否有下级数据,有则继续展示,没有则取消动画
                        if (CollectionUtils.isEmpty(list)) {
                            // An empty child list sends the node back unchanged, which the picker
                            // takes as having no lower level.
                            mAddressPicker.onUpdateData(fullResult);
                            return;
                        }
                        AddressModel model = addAreasToAddressModel(fullResult, list);
                        mAddressPicker.onUpdateData(model);
                    }
                });
    }

    /**
     * Mutates and returns the same model. Each Area becomes a child with the area code as id, the
     * name as text, and its level as a string in telCode; for example, level 2 becomes "2".
     */
    private AddressModel addAreasToAddressModel(AddressModel model, List<Area> areas) {
        for (Area area : areas) {
            AddressModel m = new AddressModel();
            m.setId(area.getAreaCode());
            m.setText(area.getAreaName());
            m.setTelCode("" + area.getLevel());
            model.addChild(m);
        }
        return model;
    }
}
