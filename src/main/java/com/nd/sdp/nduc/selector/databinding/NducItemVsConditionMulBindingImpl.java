/*
 * Connects an ItemVsConditionMul model to a PanelFilterView. Setting the model or invalidating
 * marks dirty bits, and changes to the model's observable condition map and signal int arrive
 * through onFieldChange. executeBindings then reads the bits once to decide which
 * SelectorDataBindingHelper calls to repeat on the view. Bit 0x1 stands for the map, 0x2 for the
 * signal, 0x4 for a new model and 0x8 for a full invalidation; each view update runs when its own
 * bit or either of the last two is set. The previous signal value is kept between passes so the
 * click helper sees both old and new values.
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

import com.nd.sdp.android.ele.common.ui.filter.view.PanelFilterView;
import com.nd.sdp.nduc.selector.BR;
import com.nd.sdp.nduc.selector.binding.viewstub.ItemVsConditionMul;
import com.nd.sdp.nduc.selector.helper.SelectorDataBindingHelper;
import com.nd.uc.account.bean.Condition;
import com.nd.uc.account.bean.ConditionGroup;

import java.util.List;
import java.util.Map;

import rx.functions.Action1;

public class NducItemVsConditionMulBindingImpl extends NducItemVsConditionMulBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // variables
    private int mOldBindingSignalGet;

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x8; every
     * read and write of it happens under the instance lock.
     */
    private long mDirtyFlags = -1L;

    public NducItemVsConditionMulBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private NducItemVsConditionMulBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable slots: slot 0 watches the condition map and slot 1 watches
        // the signal.
        super(bindingComponent, root, 2
            , (PanelFilterView) bindings[0]
            );
        this.menuFilterView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops pending narrower bits, which is harmless
                // because 0x8 alone already matches every mask in executeBindings.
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
        if (BR.binding == variableId) {
            setBinding((ItemVsConditionMul) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBinding(@Nullable ItemVsConditionMul Binding) {
        this.mBinding = Binding;
        synchronized(this) {
            // 0x4 is in all three masks, so a new model reapplies the listener, the conditions and
            // the signal.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.binding);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBindingConditionGroups((ObservableField<Map<ConditionGroup, List<Condition>>>) object, fieldId);
            case 1 :
                return onChangeBindingSignal((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBindingConditionGroups(ObservableField<Map<ConditionGroup, List<Condition>>> BindingConditionGroups, int fieldId) {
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
            // Copying and clearing under the lock means a change that arrives during the pass sets
            // fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Map<ConditionGroup, List<Condition>> bindingConditionGroupsGet = null;
        ObservableInt bindingSignalGet = null;
        int bindingGetSignalGet = 0;
        Action1 bindingOnFilterChangeAction1 = null;
        ObservableField<Map<ConditionGroup, List<Condition>>> bindingConditionGroups = null;
        ItemVsConditionMul binding = mBinding;

        // 0xc is 0x4 | 0x8, so the listener is re-read only when the model is replaced or
        // everything is invalidated, not on map or signal changes.
        if ((dirtyFlags & 0xcL) != 0) {



                if (binding != null) {
                    // read binding.getOnFilterChangeAction1()
                    bindingOnFilterChangeAction1 = binding.getOnFilterChangeAction1();
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {



                if (binding != null) {
                    // read binding.getConditionGroups()
                    bindingConditionGroups = binding.getConditionGroups();
                }
                // Runs even when the field is null, so slot 0 always tracks the current model's
                // field and stops watching the field of a replaced model.
                updateRegistration(0, bindingConditionGroups);


                if (bindingConditionGroups != null) {
                    // read binding.conditionGroups.get()
                    bindingConditionGroupsGet = bindingConditionGroups.get();
                }
        }
        // 0xe is 0x2 | 0x4 | 0x8. A signal change alone sets 0x2: 0x2 & 0xe is non-zero, so this
        // block and its click call run, but 0x2 & 0xd is 0, so the conditions are not reapplied.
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

            SelectorDataBindingHelper.addFilterChangedListener(this.menuFilterView, bindingOnFilterChangeAction1);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            SelectorDataBindingHelper.setConditionView(this.menuFilterView, bindingConditionGroupsGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            SelectorDataBindingHelper.performClickBySignal(this.menuFilterView, mOldBindingSignalGet, bindingGetSignalGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            {
                // Stored after the helper call so that the next pass compares against the value
                // just applied.
                mOldBindingSignalGet = bindingGetSignalGet;
            }
        }
    }
}
