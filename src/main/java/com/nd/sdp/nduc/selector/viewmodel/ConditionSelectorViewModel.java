/*
 * Shows a condition filter page and returns the conditions picked in it to the caller. On create
 * it shows a loading dialog and fetches condition groups off the main thread. An error or an empty
 * result shows a toast and finishes the page as canceled; otherwise it binds a multi-filter item
 * through mConditionModel. The filter's callback rebuilds mResult by matching the selected codes
 * against the loaded Condition objects. onStart and onResume share mIsFromOnStart: a resume that
 * follows onStart is skipped, while a resume with no onStart before it finishes the page with
 * mResult, as RESULT_OK, or as RESULT_CANCELED when mResult is empty.
 */
package com.nd.sdp.nduc.selector.viewmodel;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.ObservableField;

import com.nd.sdp.android.ele.common.ui.filter.data.SingleFilterResult;
import com.nd.sdp.nduc.base.adapter.viewstub.ItemViewStubImp;
import com.nd.sdp.nduc.base.binding.IViewStubDataBindingAdapterItem;
import com.nd.sdp.nduc.base.container.ContainerFragment;
import com.nd.sdp.nduc.base.frame.BaseViewModel;
import com.nd.sdp.nduc.base.helper.BundleHelper;
import com.nd.sdp.nduc.selector.R;
import com.nd.sdp.nduc.selector.binding.viewstub.ItemVsConditionMul;
import com.nd.sdp.nduc.selector.helper.RemoteDataHelper;
import com.nd.sdp.nduc.selector.helper.SelectorBundleHelper;
import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.uc.account.bean.Condition;
import com.nd.uc.account.bean.ConditionGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ConditionSelectorViewModel extends BaseViewModel {
    /**
     * Layout id placed into the start bundle by createStartBundle.
     */
    private static int LAYOUT_ID = R.layout.nduc_selector_fragment_selector_condition;

    /**
     * Bound to the condition view stub; replaced with the filter item once loaded data arrives.
     */
    private ObservableField<IViewStubDataBindingAdapterItem> mConditionModel = new ObservableField<>();
    private boolean mHasShowFilterView;
    /**
     * Conditions picked in the filter, in selection order; null or empty means nothing was picked,
     * which onResume reports as RESULT_CANCELED.
     */
    private ArrayList<Condition> mResult;

    /**
     * Set by onStart and cleared by the next onResume, so that resume returns early instead of
     * finishing the page.
     */
    private boolean mIsFromOnStart;

    /**
     * Starts with an item whose layout id is 0, so the binding always has a non-null value; onNext
     * later replaces it with the condition filter item.
     */
    public ConditionSelectorViewModel() {
        mConditionModel.set(new ItemViewStubImp() {
            @Override
            public int getItemLayoutId() {
                return 0;
            }
        });
    }

    /**
     * Builds the launch Bundle from LAYOUT_ID, the ContainerFragment class and this view model
     * class; it carries no selector parameters.
     */
    public static Bundle createStartBundle() {
        return BundleHelper.create()
                .withLayoutId(LAYOUT_ID)
                .withFragmentClass(ContainerFragment.class)
                .withViewModelClass(ConditionSelectorViewModel.class)
                .build();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        loadConditionData();
    }

    @Override
    public void onStart() {
        super.onStart();
        mIsFromOnStart = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 首次启动时不处理；之后回到此页面时，带着已选条件结束页面
        if (mIsFromOnStart) {
            mIsFromOnStart = false;
            return ;
        }
        // Stays null on the canceled path, so no extras are returned then.
        Bundle bundle = null;
        if(!CollectionUtils.isEmpty(mResult)) {
            bundle = SelectorBundleHelper.create()
                    .withConditionList(mResult)
                    .build();
            getLdEventSender().setResultAndFinish(Activity.RESULT_OK, bundle);
        } else {
            getLdEventSender().setResultAndFinish(Activity.RESULT_CANCELED, bundle);
        }
    }

    private void loadConditionData() {
        // The four group types are requested together in one call, in this order.
        List<Integer> groupTypes = new ArrayList<>();
        groupTypes.add(3);
        groupTypes.add(2);
        groupTypes.add(1);
        groupTypes.add(0);

        // The dialog is dismissed in both onNext and onError, the two paths that end this request.
        getLdEventSender().showLoadingDialog();
        // The fetch runs on the io scheduler, and results arrive on the main thread, where the
        // dialog, toast and bound fields are touched.
        RemoteDataHelper.getConditionData(groupTypes)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Map<ConditionGroup, List<Condition>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On any failure, show the error toast and finish canceled with no bundle.
                        getLdEventSender().dismissLoadingDialog();
                        getLdEventSender().toast(R.string.nduc_selector_params_error);
                        getLdEventSender().setResultAndFinish(Activity.RESULT_CANCELED, null);
                    }

                    @Override
                    public void onNext(Map<ConditionGroup, List<Condition>> conditionGroupListMap) {
                        getLdEventSender().dismissLoadingDialog();
                        // A null or empty map leaves nothing to filter, so the page closes
                        // canceled.
                        if (conditionGroupListMap == null
                                || conditionGroupListMap.isEmpty()) {
                            getLdEventSender().toast(R.string.nduc_selector_without_condition);
                            getLdEventSender().setResultAndFinish(Activity.RESULT_CANCELED, null);
                        } else {
                            mHasShowFilterView = true;
                            // The action gets a list of SingleFilterResult and rebuilds mResult
                            // from it; conditionGroupListMap is captured to resolve the selected
                            // codes.
                            ItemVsConditionMul itemVsConditionMul = new ItemVsConditionMul(conditionGroupListMap, new Action1<List<SingleFilterResult>>() {
                                @Override
                                public void call(List<SingleFilterResult> singleFilterResults) {
                                    // An empty selection returns early and clears the previous
                                    // mResult.
                                    if (CollectionUtils.isEmpty(singleFilterResults)) {
                                        mResult = null;
                                        return ;
                                    }
                                    // Flattens every result's value list, skipping null or empty
                                    // ones; for example, results [A,B], [] and [C] give the codes
                                    // A, B, C.
                                    List<String> conditionCodes = new ArrayList<>();
                                    for (SingleFilterResult singleFilterResult : singleFilterResults) {
                                        List<String> codes = singleFilterResult.getValueList();
                                        if (CollectionUtils.isEmpty(codes)) {
                                            continue;
                                        }
                                        conditionCodes.addAll(codes);
                                    }
                                    // Indexes the loaded conditions of all groups by code,
                                    // skipping null lists and null conditions; when two conditions
                                    // share a code, the one seen last wins.
                                    Map<String, Condition> conditionMap = new HashMap<>();
                                    for (List<Condition> conditions : conditionGroupListMap.values()) {
                                        if (CollectionUtils.isEmpty(conditions)) {
                                            continue;
                                        }
                                        for (Condition condition : conditions) {
                                            if (condition == null) {
                                                continue;
                                            }
                                            conditionMap.put(condition.getConditionCode(), condition);
                                        }
                                    }
                                    // Replaces mResult with a new list in code order; codes with
                                    // no loaded condition are dropped, and a code selected twice
                                    // adds its condition twice.
                                    mResult = new ArrayList<>();
                                    for (String conditionCode : conditionCodes) {
                                        Condition condition = conditionMap.get(conditionCode);
                                        if (condition == null) {
                                            continue;
                                        }
                                        mResult.add(condition);
                                    }
                                }
                            });
                            // Makes the item visible and installs it in mConditionModel, so the
                            // view stub shows the filter.
                            itemVsConditionMul.getVisibility().set(View.VISIBLE);
                            mConditionModel.set(itemVsConditionMul);
                            // Increments the signal so the ObservableField holds a new value and
                            // notifies its observers.
                            itemVsConditionMul.getSignal().set(itemVsConditionMul.getSignal().get() + 1);
                        }
                    }
                });
    }

    public ObservableField<IViewStubDataBindingAdapterItem> getConditionModel() {
        return mConditionModel;
    }

}
