/*
 * Drives a SingleFilterView from an ItemVsConditionSingle model using the same dirty-bit scheme as
 * the multi-condition variant. setBinding, invalidateAll and the two observable callbacks only set
 * bits and request a rebind. executeBindings then reads the model's listener, condition-group map
 * and signal and passes them to SelectorDataBindingHelper. The one difference is that the root
 * view is kept in a private field rather than a public one from the base class.
 */
package com.nd.sdp.nduc.selector.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.nd.sdp.android.ele.common.ui.filter.view.SingleFilterView;
import com.nd.sdp.nduc.selector.BR;
import com.nd.sdp.nduc.selector.binding.viewstub.ItemVsConditionSingle;
import com.nd.sdp.nduc.selector.helper.SelectorDataBindingHelper;
import com.nd.uc.account.bean.Condition;
import com.nd.uc.account.bean.ConditionGroup;

import java.util.List;
import java.util.Map;

import rx.functions.Action1;

public class NducItemVsConditionSingleBindingImpl extends NducItemVsConditionSingleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final SingleFilterView mboundView0;
    // variables
    private int mOldBindingSignalGet;

    private long mDirtyFlags = -1L;

    public NducItemVsConditionSingleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private NducItemVsConditionSingleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
        );
        // mapBindings was asked for 1 view with no id table, so index 0 is the layout root, cast
        // here to SingleFilterView.
        mboundView0 = (SingleFilterView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Forces an initial pass so the filter view is set up even if no model is ever assigned;
        // each helper then receives null or 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than BR.binding returns false, which lets the caller know the variable does
        // not belong to this layout.
        if (BR.binding == variableId) {
            setBinding((ItemVsConditionSingle) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBinding(@Nullable ItemVsConditionSingle Binding) {
        this.mBinding = Binding;
        synchronized(this) {
            // OR-ing keeps any bits already pending from the observables, so one pass can serve
            // both a model swap and a field change.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.binding);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the condition-group map and slot 1 is the signal; these numbers must match the
        // updateRegistration calls below.
        switch (localFieldId) {
            case 0 :
                return onChangeBindingConditionGroupListMap((ObservableField<Map<ConditionGroup, List<Condition>>>) object, fieldId);
            case 1 :
                return onChangeBindingSignal((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBindingConditionGroupListMap(ObservableField<Map<ConditionGroup, List<Condition>>> BindingConditionGroupListMap, int fieldId) {
        // Only whole-object notifications mark bit 0x1; ObservableField and ObservableInt report
        // BR._all when their value is set.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBindingSignal(ObservableInt BindingSignal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reset inside the lock so a concurrent setBinding after this point adds bits for the
            // next pass.
            mDirtyFlags = 0;
        }
        Map<ConditionGroup, List<Condition>> bindingConditionGroupListMapGet = null;
        int bindingGetSignalGet = 0;
        ObservableInt bindingSignalGet = null;
        ObservableField<Map<ConditionGroup, List<Condition>>> bindingConditionGroupListMap = null;
        Action1 bindingOnFilterChangeAction1 = null;
        ItemVsConditionSingle binding = mBinding;

        // A new model (0x4) or a full invalidation (0x8) is the only case in which the
        // filter-change action is re-read and re-added.
        if ((dirtyFlags & 0xcL) != 0) {



                if (binding != null) {
                    // read binding.getOnFilterChangeAction1()
                    bindingOnFilterChangeAction1 = binding.getOnFilterChangeAction1();
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {



                if (binding != null) {
                    // read binding.getConditionGroupListMap()
                    bindingConditionGroupListMap = binding.getConditionGroupListMap();
                }
                // Re-registering on every matching pass moves slot 0 to the new model's map and
                // drops the old one, including when the new value is null.
                updateRegistration(0, bindingConditionGroupListMap);


                if (bindingConditionGroupListMap != null) {
                    // read binding.conditionGroupListMap.get()
                    bindingConditionGroupListMapGet = bindingConditionGroupListMap.get();
                }
        }
        // Matches bit 0x2 from a signal change as well as 0x4 and 0x8. For example, dirtyFlags 0x1
        // gives 0x1 & 0xe == 0, so a map change leaves the signal untouched.
        if ((dirtyFlags & 0xeL) != 0) {



                if (binding != null) {
                    // read binding.getSignal()
                    bindingSignalGet = binding.getSignal();
                }
                updateRegistration(1, bindingSignalGet);


                if (bindingSignalGet != null) {
                    // read binding.signal.get()
                    bindingGetSignalGet = bindingSignalGet.get();
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            SelectorDataBindingHelper.addFilterChangedListener(this.mboundView0, bindingOnFilterChangeAction1);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            SelectorDataBindingHelper.setConditionView(this.mboundView0, bindingConditionGroupListMapGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The helper gets both the previous and the current value, so it can tell whether the
            // signal moved; with no model, the current value is 0.
            SelectorDataBindingHelper.performClickBySignal(this.mboundView0, mOldBindingSignalGet, bindingGetSignalGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            {
                // Only updated in passes that read the signal, so the old value survives passes
                // driven only by 0x1.
                mOldBindingSignalGet = bindingGetSignalGet;
            }
        }
    }
}
