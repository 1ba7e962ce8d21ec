/*
 * Binds a region field of the enroll form and lets the user pick a region level by level in a tree
 * picker. populate shows the stored name and a hint, and the row's click handler builds an
 * AddressPicker on first tap from the area list in the item's extras, registers it with
 * FormCacheHelper under the adapter position and shows it. Child levels come from that local list
 * when it holds them and from the statistic API otherwise. When a pick finishes, the listener
 * writes the joined names to the text view and an EnrollAreaReport into the item, which the next
 * populate reads back.
 */
package com.nd.hy.android.enroll.adapter.holder;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.nd.hy.android.enroll.R;
import com.nd.hy.android.enroll.adapter.holder.helper.FormCacheHelper;
import com.nd.hy.android.enroll.depend.EnrollServiceManager;
import com.nd.hy.android.enroll.model.AreaInfoVo;
import com.nd.hy.android.enroll.model.AreaItemVo;
import com.nd.hy.android.enroll.model.EnrollAreaReport;
import com.nd.hy.android.enroll.model.EnrollFormItem;
import com.nd.hy.android.enroll.model.ResultAreaInfo;
import com.nd.hy.android.enroll.utils.AreaUtil;
import com.nd.hy.android.enroll.utils.EnrollConvertUtil;
import com.nd.hy.android.enroll.utils.EnrollStringUtil;
import com.nd.hy.android.enroll.utils.ToastUtil;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.hermes.frame.rx.SchedulersCompat;
import com.nd.sdp.android.ele.addr.picker.addr.AddressModel;
import com.nd.sdp.android.ele.addr.picker.addr.AddressPicker;
import com.nd.sdp.android.ele.addr.picker.common.ICreateTabTitle;
import com.nd.sdp.android.ele.addr.picker.common.IModel;
import com.nd.sdp.android.ele.addr.picker.common.IOnPickListener;
import com.nd.sdp.android.ele.addr.picker.common.tree.ITreeModel;
import com.nd.sdp.android.ele.addr.picker.common.tree.TreePicker;
import com.nd.sdp.android.ele.addr.picker.listener.IGetDataListener;
import com.nd.sdp.android.ele.addr.picker.listener.ISetDataListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

/**
 * 类描述：JS 上下条联动地址选择器填充
 * 显示的地址是非层级结构，只有ID是有层级关系的
 * 
 */

public class LocationViewHolder extends ViewHolder {

    private TextView mName;
    private TextView mTvValue;

    public LocationViewHolder(View itemView) {
        super(itemView);
        mName = (TextView) itemView.findViewById(R.id.e_enroll_name);
        mTvValue = (TextView) itemView.findViewById(R.id.e_enroll_value);
    }

    @Override
    public void populate(final EnrollFormItem enrollFormItem, final int position, final boolean isJustShow) {
        final EnrollAreaReport areaReport;
        //区域在提交时，值类型不一样，做兼容模式
        if (enrollFormItem.getValue() instanceof EnrollAreaReport) {
            // After a pick, onPickResult stores an EnrollAreaReport, so this branch covers values
            // chosen on this screen; any other value is cast to a string map and converted.
            areaReport = (EnrollAreaReport) enrollFormItem.getValue();
        } else {
            areaReport = EnrollConvertUtil.map2EnrollAreaReport((HashMap<String, String>) enrollFormItem.getValue());
        }
        String tips = enrollFormItem.getTips(); //显示的提示文字
        mName.setText(enrollFormItem.getName());
        // A missing report or a report without a name both leave the text empty.
        mTvValue.setText(areaReport == null || areaReport.getName() == null ? "" : areaReport.getName());
        if (EnrollStringUtil.isEmpty(tips) || isJustShow) { //文本提示不存在情况或者只做查看
            mTvValue.setHint("");
        }else {
            mTvValue.setHint(tips);
        }
        // In view-only mode the hint is empty; otherwise the item's tips are shown, or the default
        // picker tab hint string when tips are empty.
        mTvValue.setHint(isJustShow?"":EnrollStringUtil.isEmpty(tips) ? AppContextUtil.getString(R.string.e_enroll_addr_picker_tab_hint) : tips);
        // A disabled row does not perform clicks, so in view-only mode the picker below is not
        // opened.
        itemView.setEnabled(!isJustShow);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pickers are looked up by adapter position; when none is returned, one is built
                // below and registered under the same position before being shown.
                TreePicker addrPicker = FormCacheHelper.getDialogArray().get(position);
                if (addrPicker == null) {
                    // The "areas" extra holds the configured area entries as maps; converted to
                    // AreaItemVo objects, this list is also captured by the async listener below
                    // to find children locally.
                    final List<Map<String, Object>> areaList = (List<Map<String, Object>>) enrollFormItem.getExtra().get("areas");
                    final List<String> initValues = new ArrayList<String>();
                    final AddressModel data = new AddressModel();
                    final List<AreaItemVo> areaItemVos = EnrollConvertUtil.map2AreaItemList((List) areaList);
                    //排序，保证层级的正确性
                    Collections.sort(areaItemVos);
                    // Only level-0 entries become direct children of the root model, each built by
                    // initAddressModel, which also receives the full list. Every default entry, at
                    // any level, adds its name to the initial selection passed to setInitValues.
                    for (AreaItemVo areaItemVo : areaItemVos) {
                        if (areaItemVo != null) {
                            if (areaItemVo.getLevelType() == 0) {
                                AddressModel addressModel = EnrollConvertUtil.initAddressModel(areaItemVo, areaItemVos);
                                data.addChild(addressModel);
                            }

                            if (areaItemVo.isDefault()) {
                                initValues.add(areaItemVo.getName());
                            }
                        }
                    }
                    //IOnPickListener以列表的形式返回选中的各级数据
                    IOnPickListener<AddressModel> pickListener = new IOnPickListener<AddressModel>() {
                        @Override
                        public void onPickResult(List<String> textList, List<AddressModel> AddressModelList) {
                            StringBuilder addrStr = new StringBuilder();
                            StringBuilder areaId = new StringBuilder();
                            EnrollAreaReport areaReport = new EnrollAreaReport();
                            if (AddressModelList != null) {
                                for (int i = 0; i < AddressModelList.size(); i++) {
                                    AddressModel modal = AddressModelList.get(i);
                                    if (modal.getExt() != null) {
                                        AreaItemVo itemVo = (AreaItemVo) modal.getExt().getSerializable("enroll_area");
                                        if (itemVo != null) {
                                            addrStr.append(modal.getText()).append("-");
                                            if (i == 0 && itemVo.getLevelType() == 0 && !TextUtils.isEmpty(itemVo.getCode())) {
                                                areaId.append(itemVo.getCode()).append(":");
                                            } else if (i == AddressModelList.size() - 1) {
                                                areaId.append(itemVo.getAreaId());
                                            }
                                        }
                                    }
                                }
                            }
                            // Removes the trailing dash left by the loop; an empty path leaves
                            // both strings empty.
                            if (addrStr.length() > 0) {
                                addrStr.deleteCharAt(addrStr.length() - 1);
                            }
                            mTvValue.setText(addrStr);
                            areaReport.setName(addrStr.toString());
                            areaReport.setAreaId(areaId.toString());
                            //注意需要同时设置定位显示内容和值，提交的是区域的最后一级的ID
                            enrollFormItem.setValue(areaReport);
                        }
                    };

                    addrPicker = new AddressPicker.Builder(itemView.getContext())

                            .setAsyncDataListener(new IGetDataListener() {            //异步数据接口
                                @Override
                                public void requestData(ITreeModel data, final ISetDataListener setAsyncData) {
                                    // Called with the tapped node and answers through setAsyncData
                                    // with its children. The node's AreaItemVo gives its level and
                                    // id, and local entries one level deeper with a matching
                                    // parent id are used first: a tapped level-1 node with area id
                                    // 12 collects level-2 entries whose parent id is 12.
                                    final List<AddressModel> temp = new ArrayList<>();
                                    Bundle bundle = data.getExt();
                                    if (bundle != null) {
                                        AreaItemVo areaItemVo = (AreaItemVo) bundle.getSerializable("enroll_area");
                                        if (areaItemVo != null) {
                                            final int levelType = areaItemVo.getLevelType();
                                            final int parentId = areaItemVo.getAreaId();
                                            //获取在数据中是否含有当前ID下的信息
                                            for (AreaItemVo itemVo : areaItemVos) {
                                                if (itemVo != null && itemVo.getLevelType() == levelType + 1 && parentId == itemVo.getParentId()) {
                                                    temp.add(EnrollConvertUtil.areaItem2AddressModel(itemVo));
                                                }
                                            }
                                            //数据中没有，进行接口请求获取
                                            if (temp.isEmpty()) {
                                                // Asks the API for the level below the tapped node.
                                                // The parent id goes in the second argument when the
                                                // node is level 1 and in the third when it is level
                                                // 2, otherwise both are null; the fourth argument is
                                                // 2 when AreaUtil.isAMDistrict or isSpecialArea is
                                                // true for the parent id, and 1 otherwise.
                                                EnrollServiceManager.INSTANCE.getStatisticApi().getAreas(levelType + 1, levelType == 1 ? parentId : null, levelType == 2 ? parentId : null, AreaUtil.isAMDistrict(parentId) || AreaUtil.isSpecialArea(parentId) ? 2 : 1, 0, 0, Integer.MAX_VALUE)
                                                        .compose(SchedulersCompat.<ResultAreaInfo>applyIoSchedulers())
                                                        .subscribe(new Action1<ResultAreaInfo>() {
                                                            @Override
                                                            public void call(ResultAreaInfo resultAreaInfo) {
                                                                // Results are sorted by AreaInfoVo's natural order
                                                                // and converted through AreaItemVo to AddressModel,
                                                                // skipping conversions that return null; a null or
                                                                // empty result is reported as a failure.
                                                                if (resultAreaInfo != null && resultAreaInfo.getItems().size() > 0) {
                                                                    List<AreaInfoVo> areaInfoVos = resultAreaInfo.getItems();
                                                                    Collections.sort(areaInfoVos);
                                                                    for (AreaInfoVo areaInfoVo : areaInfoVos) {
                                                                        AddressModel addressModel = EnrollConvertUtil.areaItem2AddressModel(EnrollConvertUtil.areaInfo2AreaItem(areaInfoVo));
                                                                        if (addressModel != null) {
                                                                            temp.add(addressModel);
                                                                        }
                                                                    }
                                                                    setAsyncData.onSuccess(new ArrayList<ITreeModel>(temp));
                                                                } else {
                                                                    onFailed(setAsyncData);
                                                                }
                                                            }
                                                        }, new Action1<Throwable>() {
                                                            @Override
                                                            public void call(Throwable throwable) {
                                                                // Request errors also end in onFailed, so the picker
                                                                // is told this level could not be loaded.
                                                                onFailed(setAsyncData);
                                                            }
                                                        });
                                            } else {
                                                // Children found in the local list are answered at
                                                // once, without a request.
                                                setAsyncData.onSuccess(new ArrayList<ITreeModel>(temp));
                                            }
                                        } else {
                                            // A node without an "enroll_area" entry, or without
                                            // any bundle below, has no known level or id, so it is
                                            // reported as a failure.
                                            onFailed(setAsyncData);
                                        }
                                    } else {
                                        onFailed(setAsyncData);
                                    }
                                }
                            })
                            .setData(data)                                  //传递区域数据
                            .addOnPickerListener(pickListener)
                            .setInitValues(initValues)
                            .setOkStr(AppContextUtil.getString(R.string.e_enroll_confirm_sure))              //确定按钮文字
                            .setCancelStr(AppContextUtil.getString(R.string.e_enroll_confirm_cancel))        //取消按钮文字
                            .setOnCreateTabTitle(new ICreateTabTitle<IModel>() {            //tab可见时显示的文字
                                @Override
                                public String onCreateTabTitle(int tabIndex, IModel selectedModel, List<IModel> selectedModelList) {
                                    // A tab with a selection shows the chosen node's text; without
                                    // one it shows an empty title.
                                    return selectedModel == null ? "" : selectedModel.getText();
                                }

                                @Override
                                public String onCreateDefaultTabTitle(int tabIndex) {
                                    // A tab with nothing chosen yet shows the default picker hint.
                                    return AppContextUtil.getString(R.string.e_enroll_addr_picker_tab_hint);
                                }
                            })
                            .setTitle(enrollFormItem.getName())                                             //设置标题
                            .setAutoClear(false)
                            .build();
                    // Registered under this position so the lookup at the start of the handler can
                    // return it on a later tap instead of rebuilding the tree.
                    FormCacheHelper.addDialog(position, addrPicker);
                }
                addrPicker.show();
            }
        });

    }

    /**
     * Reports a failed level load both to the picker, through its onFailed callback, and to the
     * user as a toast with the load-failure text.
     */
    private void onFailed(ISetDataListener setAsyncData) {
        setAsyncData.onFailed();
        ToastUtil.showSignToast(R.string.e_enroll_load_fail_text);
    }
}
