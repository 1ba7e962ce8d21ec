/*
 * Turns taps on a TextView into a call of the Kotlin Function0 returned by
 * BindingAddNewAccount.getOnClick. The constructor creates a single click listener with source id
 * 1, and executeBindings attaches it only on a full invalidation (bit 0x2). setBinding (bit 0x1)
 * does not attach it again. Nothing needs to be attached again, because _internalCallbackOnClick
 * reads mBinding at tap time, so a tap always uses the model that is current when it happens.
 */
package com.nd.sdp.uc.nduc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nd.sdp.uc.nduc.BR;

public class NducBindingAddNewAccountBindingImpl extends NducBindingAddNewAccountBinding implements com.nd.sdp.uc.nduc.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.TextView mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback;

    public NducBindingAddNewAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One view is collected, index 0, which is the root TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private NducBindingAddNewAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.TextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new com.nd.sdp.uc.nduc.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned alone; 0x2 is the only bit that makes executeBindings attach the
                // listener.
                mDirtyFlags = 0x2L;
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
            setBinding((com.nd.sdp.uc.nduc.binding.BindingAddNewAccount) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBinding(@Nullable com.nd.sdp.uc.nduc.binding.BindingAddNewAccount Binding) {
        this.mBinding = Binding;
        synchronized(this) {
            // Bit 0x1 does not match the 0x2 test in executeBindings, so replacing the model
            // changes no view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.binding);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.nd.sdp.uc.nduc.binding.BindingAddNewAccount binding = mBinding;
        if ((dirtyFlags & 0x2L) != 0) {

            // Attached once per full invalidation; the same listener instance is reused every
            // time.
            this.mboundView0.setOnClickListener(mCallback);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // binding != null
        boolean binding_1Null = false;
        // binding
        com.nd.sdp.uc.nduc.binding.BindingAddNewAccount binding = mBinding;
        // binding.getOnClick()
        kotlin.jvm.functions.Function0 bindingGetOnClick = null;
        // binding != null
        binding_1Null = (binding) != (null);
        // The check and the call both use the local copy, so a setBinding on another thread cannot
        // null the model between them.
        if (binding_1Null) {




            bindingGetOnClick = binding.getOnClick();
        }
        // A tap with no model, or with a null onClick, does nothing.
        if (bindingGetOnClick != null) {
            // invoke interface method binding.getOnClick().invoke() (kotlin.jvm.functions.Function0)
            bindingGetOnClick.invoke();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
