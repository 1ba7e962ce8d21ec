/*
 * Loads condition groups for the configured condition type and shows them through a single-group
 * or multi-group view-stub item, depending on how many groups come back. It then turns the user's
 * filter selections into two pipe-joined code strings. Subscribing to getConditionDataObservable
 * stores the group map and resets the code index, and onConditionFilterChanged rebuilds that index
 * lazily on the next selection. A selection that is empty or only "all" goes to onNoFilter;
 * anything else goes to onFilter as (type-3 codes, other codes). mSingleCondition decides which
 * item showConditionFilterView signals, and refresh drops the cached data.
 */
package com.nd.sdp.nduc.selector.viewmodel.data;

import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.nd.sdp.android.ele.common.ui.filter.data.SingleFilterResult;
import com.nd.sdp.nduc.base.adapter.viewstub.ItemViewStubImp;
import com.nd.sdp.nduc.base.binding.IViewStubDataBindingAdapterItem;
import com.nd.sdp.nduc.selector.SelectorContext;
import com.nd.sdp.nduc.selector.binding.interfaces.ISignal;
import com.nd.sdp.nduc.selector.binding.viewstub.ItemVsConditionMul;
import com.nd.sdp.nduc.selector.binding.viewstub.ItemVsConditionSingle;
import com.nd.sdp.nduc.selector.helper.RemoteDataHelper;
import com.nd.sdp.nduc.selector.viewmodel.config.ConditionFilterConfig;
import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.uc.account.bean.Condition;
import com.nd.uc.account.bean.ConditionGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Action2;
import rx.functions.Func1;

/**
 * 自定义筛选器数据
 */
public class ConditionFilterDataWrapper {
    /**
     * Recomputed only by setShowIcon; nothing else in this class changes it.
     */
    private ObservableBoolean mConditionFilterIconVisibility = new ObservableBoolean();
    // 是否单条件
    private boolean mSingleCondition;
    /**
     * Both this field and mConditionModelMul start out holding the same placeholder item and keep
     * it until the first non-empty load for their mode.
     */
    private ObservableField<IViewStubDataBindingAdapterItem> mConditionModelSingle = new ObservableField<>();
    private ObservableField<IViewStubDataBindingAdapterItem> mConditionModelMul = new ObservableField<>();
    // 是否展示筛选列表
    private boolean mShowFilterList;
    /**
     * Group map from the most recent load; it is the only source for building mConditionMap.
     */
    private Map<ConditionGroup, List<Condition>> mConditionGroupListMap;
    /**
     * Lazily built index from condition code to Condition. Null means it must be rebuilt, and each
     * load and each refresh sets it to null.
     */
    private Map<String, Condition> mConditionMap;
    private ConditionFilterConfig mConditionFilterConfig;
    private SelectorContext mSelectorContext;
    /**
     * Stays true until a load returns a non-empty map, and while true it keeps the filter icon
     * hidden.
     */
    private boolean isEmptyCondition = true;
    /**
     * Shared by every item this class creates, so each item reports its results through
     * onConditionFilterChanged with the callbacks given to the constructor.
     */
    private Action1<List<SingleFilterResult>> mOnFilterChanged;

    /**
     * The two callbacks are captured here, so every later selection reports to them. onNoFilter
     * takes no arguments, and onFilter receives the type-3 codes and the other codes.
     */
    public ConditionFilterDataWrapper(SelectorContext selectorContext, ConditionFilterConfig config,
                                      Action0 onNoFilter, Action2<String, String> onFilter) {
        mConditionFilterConfig = config;
        mSelectorContext = selectorContext;
        mOnFilterChanged = new Action1<List<SingleFilterResult>>() {
            @Override
            public void call(List<SingleFilterResult> filterResults) {
                onConditionFilterChanged(filterResults, onNoFilter, onFilter);
            }
        };
        //初始化赋空值的占位item
        ItemViewStubImp viewStubImp = new ItemViewStubImp() {
            @Override
            public int getItemLayoutId() {
                return 0;
            }
        };
        mConditionModelSingle.set(viewStubImp);
        mConditionModelMul.set(viewStubImp);
    }

    /**
     * 筛选器条件改变回调
     */
    private void onConditionFilterChanged(List<SingleFilterResult> filterResults, Action0 onNoFilter, Action2<String, String> onFilter) {
        // A null or empty result list counts as clearing the filter.
        if (CollectionUtils.isEmpty(filterResults)) {
            mShowFilterList = false;
            onNoFilter.call();
            return;
        }

        List<String> selectedConditions = new ArrayList<>();
        // Flattens the value lists of all results in order and skips results whose value list is
        // empty.
        for (SingleFilterResult result : filterResults) {
            List<String> list = result.getValueList();
            if (CollectionUtils.isEmpty(list)) {
                continue;
            }
            selectedConditions.addAll(list);
        }
        int size = selectedConditions.size();
        // A lone "all" means no filter. For example, ["all"] calls onNoFilter, while ["all","x"]
        // continues and "all" is then dropped if it is not a known code.
        if (size == 0 || (size == 1 && TextUtils.equals(selectedConditions.get(0), "all"))) {
            mShowFilterList = false;
            onNoFilter.call();
            return;
        }

        // The index is built at most once per load. If no group map is stored, it stays empty and
        // every code is skipped.
        if (mConditionMap == null) {
            mConditionMap = new HashMap<>();
            if (mConditionGroupListMap != null) {
                for (List<Condition> conditionList : mConditionGroupListMap.values()) {
                    if (CollectionUtils.isEmpty(conditionList)) {
                        continue;
                    }
                    for (Condition condition : conditionList) {
                        if (condition == null) {
                            continue;
                        }
                        // When two groups share a code, the later entry overwrites the earlier
                        // one.
                        mConditionMap.put(condition.getConditionCode(), condition);
                    }
                }
            }
        }

        StringBuilder depSb = new StringBuilder();
        StringBuilder orgSb = new StringBuilder();
        Condition condition;
        StringBuilder builder;
        // Codes missing from the index are skipped. For example, codes a (type 3), b (type 1) and
        // c (type 3) give depSb "a|c|" and orgSb "b|" before the trailing bar is trimmed.
        for (String code : selectedConditions) {
            condition = mConditionMap.get(code);
            if (condition == null) {
                continue;
            }
            if (condition.getConditionType() == 3) {
                builder = depSb;
            } else {
                builder = orgSb;
            }
            builder.append(code);
            builder.append("|");
        }
        // Removes the trailing "|", so "a|c|" becomes "a|c". An empty builder is left as it is.
        int length = depSb.length();
        if (length > 0) {
            depSb.deleteCharAt(length - 1);
        }
        length = orgSb.length();
        if (length > 0) {
            orgSb.deleteCharAt(length - 1);
        }

        // One or both strings can still be empty when every selected code was unknown or all codes
        // had the same type.
        mShowFilterList = true;
        onFilter.call(depSb.toString(), orgSb.toString());
    }

    /**
     * The mapped value is always null, so subscribers get only a completion signal; the results
     * are the field updates. More than one group selects the multi-group item and exactly one
     * selects the single-group item. An existing item of the right type is refreshed in place
     * rather than replaced, so bound views keep the same object.
     */
    public Observable<?> getConditionDataObservable() {
        return RemoteDataHelper.getConditionData(mConditionFilterConfig.getConditionType())
                .map(new Func1<Map<ConditionGroup, List<Condition>>, Object>() {
                    @Override
                    public Object call(Map<ConditionGroup, List<Condition>> conditionGroupListMap) {
                        mConditionGroupListMap = conditionGroupListMap;
                        mConditionMap = null;
                        if (conditionGroupListMap == null || conditionGroupListMap.size() == 0) {
                            isEmptyCondition = true;
                            return null;
                        }
                        isEmptyCondition = false;
                        ItemViewStubImp itemViewStubImp = null;
                        if (conditionGroupListMap.size() > 1) {
                            IViewStubDataBindingAdapterItem itemModel = mConditionModelMul.get();
                            if (itemModel instanceof ItemVsConditionMul) {
                                itemViewStubImp = (ItemVsConditionMul) itemModel;
                                ((ItemVsConditionMul) itemModel).refreshConditionGroups(conditionGroupListMap);
                            } else {
                                itemViewStubImp = new ItemVsConditionMul(conditionGroupListMap, mOnFilterChanged);
                                mConditionModelMul.set(itemViewStubImp);
                            }
                            mSingleCondition = false;
                        } else {
                            IViewStubDataBindingAdapterItem itemModel = mConditionModelSingle.get();
                            if (itemModel instanceof ItemVsConditionSingle) {
                                itemViewStubImp = (ItemVsConditionSingle) itemModel;
                                ((ItemVsConditionSingle) itemModel).refreshConditionGroups(conditionGroupListMap);
                            } else {
                                itemViewStubImp = new ItemVsConditionSingle(conditionGroupListMap, mOnFilterChanged);
                                mConditionModelSingle.set(itemViewStubImp);
                            }
                            mSingleCondition = true;
                        }
                        // Only the item for the current mode is made visible; this branch never
                        // hides the other item.
                        itemViewStubImp.getVisibility().set(View.VISIBLE);
                        return null;
                    }
                });
    }

    public ObservableField<IViewStubDataBindingAdapterItem> getConditionModelSingle() {
        return mConditionModelSingle;
    }

    public ObservableField<IViewStubDataBindingAdapterItem> getConditionModelMul() {
        return mConditionModelMul;
    }

    /**
     * The model for the current mode is cast to ISignal, so it must implement that interface. Each
     * call raises the signal by one, so the value changes on every call and observers bound to it
     * run again.
     */
    public void showConditionFilterView() {
        ISignal conditionDataBindingAdapterItem = (ISignal) (mSingleCondition ? mConditionModelSingle.get() : mConditionModelMul.get());
        conditionDataBindingAdapterItem.getSignal().set(conditionDataBindingAdapterItem.getSignal().get() + 1);
    }

    /**
     * The icon shows only when the selector parameters enable condition filtering, the last load
     * was non-empty, and the caller reports it as useful.
     */
    public void setShowIcon(boolean isUseful) {
        mConditionFilterIconVisibility.set(mSelectorContext.getSelectorParamConfig().openConditionFilter()
                && !isEmptyCondition && isUseful);
    }

    public ObservableBoolean getConditionFilterIconVisibility() {
        return mConditionFilterIconVisibility;
    }

    /**
     * True only when the last selection ended in onFilter.
     */
    public boolean isShowFilterList() {
        return mShowFilterList;
    }

    /**
     * Leaves isEmptyCondition and both item models unchanged, so the icon state and items persist
     * until the next load.
     */
    public void refresh() {
        mShowFilterList = false;
        mConditionMap = null;
        mConditionGroupListMap = null;
    }
}
