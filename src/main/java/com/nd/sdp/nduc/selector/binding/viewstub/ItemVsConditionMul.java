/*
 * Binding item for a multi-choice condition filter. It holds a map from each condition group to
 * its conditions in an observable field, so a bound view can redraw when refreshConditionGroups
 * replaces the map. It also exposes a signal integer through ISignal and hands out the callback
 * that receives the list of filter results. Construction requires a non-empty map, but later
 * refreshes are not checked.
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
 * 多选条件筛选类
 */
public class ItemVsConditionMul extends ItemViewStubImp implements ISignal {
    private ObservableField<Map<ConditionGroup, List<Condition>>> mConditionGroups = new ObservableField<>();
    private ObservableInt mSignal = new ObservableInt();
    private Action1<List<SingleFilterResult>> mOnFilterChangeAction1;

    public ItemVsConditionMul(Map<ConditionGroup, List<Condition>> conditionGroup, Action1<List<SingleFilterResult>> onFilterChange) {
        this.mConditionGroups.set(conditionGroup);
        this.mOnFilterChangeAction1 = onFilterChange;
        // The map and callback are stored before this check. A null or empty map still aborts
        // construction with IllegalArgumentException, so such an object is never returned.
        if (conditionGroup == null || conditionGroup.size() == 0) {
            throw new IllegalArgumentException("条件列表不可为空！");
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.nduc_item_vs_condition_mul;
    }

    /**
     * Replacing the field's value notifies bound observers. Unlike the constructor, this accepts
     * null or an empty map.
     */
    public void refreshConditionGroups(Map<ConditionGroup, List<Condition>> conditionGroups) {
        this.mConditionGroups.set(conditionGroups);
    }

    public ObservableField<Map<ConditionGroup, List<Condition>>> getConditionGroups() {
        return mConditionGroups;
    }

    @Override
    public ObservableInt getSignal() {
        return mSignal;
    }

    public Action1<List<SingleFilterResult>> getOnFilterChangeAction1() {
        return mOnFilterChangeAction1;
    }
}
