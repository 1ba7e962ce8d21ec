/*
 * Binding item for a single-choice condition filter. It stores the condition group map in an
 * observable field for the bound layout, lets refreshConditionGroups swap in a new map, and
 * exposes the filter-change callback and the ISignal integer. Unlike the multi-choice item, its
 * constructor accepts a null or empty map.
 */
package com.nd.sdp.nduc.selector.binding.viewstub;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.nd.sdp.android.ele.common.ui.filter.data.SingleFilterResult;
import com.nd.sdp.nduc.base.adapter.viewstub.ItemViewStubImp;
import com.nd.sdp.nduc.selector.R;
import com.nd.sdp.nduc.selector.binding.interfaces.ISignal;
import com.nd.uc.account.bean.Condition;
import com.nd.uc.account.bean.ConditionGroup;

import java.util.List;
import java.util.Map;

import rx.functions.Action1;

/**
 * 单选条件筛选类
 */
public class ItemVsConditionSingle extends ItemViewStubImp implements ISignal {
    private ObservableField<Map<ConditionGroup, List<Condition>>> mConditionGroups = new ObservableField<>();
    /**
     * Exposed through ISignal. Nothing in this class changes its value, which starts at 0.
     */
    private ObservableInt mSignal = new ObservableInt();
    private Action1<List<SingleFilterResult>> mOnFilterChangeAction1;

    public ItemVsConditionSingle(Map<ConditionGroup, List<Condition>> conditionGroups, Action1<List<SingleFilterResult>> onFilterChange) {
        this.mOnFilterChangeAction1 = onFilterChange;
        this.mConditionGroups.set(conditionGroups);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.nduc_item_vs_condition_single;
    }

    public ObservableField<Map<ConditionGroup, List<Condition>>> getConditionGroupListMap() {
        return mConditionGroups;
    }

    /**
     * Replaces the whole map. Setting the field notifies the observers bound to it, which is how
     * the view picks up the new groups.
     */
    public void refreshConditionGroups(Map<ConditionGroup, List<Condition>> conditionGroups) {
        mConditionGroups.set(conditionGroups);
    }

    @Override
    public ObservableInt getSignal() {
        return mSignal;
    }

    public Action1<List<SingleFilterResult>> getOnFilterChangeAction1() {
        return mOnFilterChangeAction1;
    }
}
