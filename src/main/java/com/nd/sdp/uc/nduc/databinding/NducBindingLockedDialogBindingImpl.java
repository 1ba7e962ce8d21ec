/*
 * Binds a BindingLockedDialog model to a ConstraintLayout root holding two TextViews: a message
 * text and a countdown text that follows an observable string. Each change is recorded as a bit in
 * mDirtyFlags under the object's lock and a rebind is requested. executeBindings later takes and
 * clears those bits and writes only the views the bits affect. setBinding marks the model bit. The
 * countdown field, registered in local slot 0, marks its own bit when it changes, so a countdown
 * tick refreshes only tvTime.
 */
package com.nd.sdp.uc.nduc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nd.sdp.uc.nduc.BR;

public class NducBindingLockedDialogBindingImpl extends NducBindingLockedDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Starts with every bit set, and invalidateAll in the constructor then narrows it to the
     * full-refresh bit. The bits are 0x1 for a countdown field change, 0x2 for a replaced model
     * and 0x4 for a full refresh.
     */
    private long mDirtyFlags = -1L;

    public NducBindingLockedDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the number of views mapped into the bindings array: the root at 0, the message
        // TextView at 1 and the time TextView at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private NducBindingLockedDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields this binding can register, here only the
        // countdown field in slot 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Tags that the layout placed for view lookup are cleared once the views are mapped.
        this.mboundView0.setTag(null);
        this.textView22.setTag(null);
        this.tvTime.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Both masks in executeBindings, 0x7 and 0x6, include the full-refresh bit 0x4, so
                // every view is rewritten on the next pass.
                mDirtyFlags = 0x4L;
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
        // Only BR.binding is accepted, and any other id returns false. The cast throws
        // ClassCastException for a value of the wrong type.
        if (BR.binding == variableId) {
            setBinding((com.nd.sdp.uc.nduc.binding.BindingLockedDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBinding(@Nullable com.nd.sdp.uc.nduc.binding.BindingLockedDialog Binding) {
        this.mBinding = Binding;
        synchronized(this) {
            // Bit 0x2 is in both masks, so the message and countdown are both re-read from the new
            // model, and the countdown registration moves to the new model's field.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.binding);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the countdown field registered in executeBindings. No other slot is
                // used, so other ids report no change.
                return onChangeBindingCountDownTime((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBindingCountDownTime(androidx.databinding.ObservableField<java.lang.String> BindingCountDownTime, int fieldId) {
        // Only a whole-field change (BR._all), which is what ObservableField.set reports, marks
        // the countdown bit. Returning true tells the base class to schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock means a change that arrives during the
            // pass sets fresh bits and triggers another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.nd.sdp.uc.nduc.binding.BindingLockedDialog binding = mBinding;
        androidx.databinding.ObservableField<java.lang.String> bindingCountDownTime = null;
        java.lang.String bindingCountDownTimeGet = null;
        java.lang.String bindingMsgGet = null;

        // For example, a countdown tick gives 0x1. That passes 0x7 but not 0x6, so only tvTime is
        // updated.
        if ((dirtyFlags & 0x7L) != 0) {



                if (binding != null) {
                    // read binding.countDownTime
                    bindingCountDownTime = binding.getCountDownTime();
                }
                // If the model or its field is missing, null is registered, which drops the
                // listener on any earlier field so an old model can no longer trigger rebinds.
                updateRegistration(0, bindingCountDownTime);


                if (bindingCountDownTime != null) {
                    // read binding.countDownTime.get()
                    bindingCountDownTimeGet = bindingCountDownTime.get();
                }
        }
        // The countdown bit is left out because msg comes from a plain getter with no change
        // notice. It is re-read only for a new model or a full refresh.
        if ((dirtyFlags & 0x6L) != 0) {

                if (binding != null) {
                    // read binding.msg
                    bindingMsgGet = binding.getMsg();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView22, bindingMsgGet);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // With no model or field, bindingCountDownTimeGet stays null and null text is passed
            // to the adapter.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, bindingCountDownTimeGet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): bindingCountDownTime
        flag 1 (0x2L): binding
        flag 2 (0x4L): null
    flag mapping end*/
}
