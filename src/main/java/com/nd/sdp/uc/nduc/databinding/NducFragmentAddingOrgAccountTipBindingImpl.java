/*
 * Binds a LinearLayout root, a button and a toolbar ViewStub to the AddingOrgAccountTipViewModel
 * in mVm, using three dirty bits: 0x1 for the toolbar visibility, 0x2 for the view model and 0x4
 * for a full rebind. setVm and the visibility observable only set bits and request a rebind.
 * executeBindings then re-reads the toolbar from the view model, moves its single listener, and
 * configures the stub or its nested binding. A click on the button goes through mCallback32 to the
 * view model's onComplete.
 */
package com.nd.sdp.uc.nduc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nd.sdp.uc.nduc.BR;
import com.nd.sdp.uc.nduc.R;
import com.nd.sdp.uc.nduc.generated.callback.OnClickListener;

public class NducFragmentAddingOrgAccountTipBindingImpl extends NducFragmentAddingOrgAccountTipBinding implements com.nd.sdp.uc.nduc.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Index 1 must match the ViewStub cast in the private constructor; the button at index 2
        // is located through its binding tag instead.
        sViewsWithIds.put(R.id.vs_toolbar, 1);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.Button mboundView2;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback32;

    public NducFragmentAddingOrgAccountTipBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 3 view slots: 0 root, 1 stub, 2 button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private NducFragmentAddingOrgAccountTipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only one observable slot (id 0, the toolbar visibility) is tracked, though three views
        // are mapped.
        super(bindingComponent, root, 1
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[1])
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.Button) bindings[2];
        this.mboundView2.setTag(null);
        this.vsToolbar.setContainingBinding(this);
        setRootTag(root);
        // listeners
        mCallback32 = new OnClickListener(this, 1);
        // Sets the full-rebind bit so the first pass installs the click listener and configures
        // the stub.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is included in masks 0x7, 0x6 and 0x4, so every step of the next pass runs.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the vm variable is accepted; any other id returns false.
        if (BR.vm == variableId) {
            setVm((com.nd.sdp.uc.nduc.view.check.bindorgaccount.viewmodel.AddingOrgAccountTipViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.nd.sdp.uc.nduc.view.check.bindorgaccount.viewmodel.AddingOrgAccountTipViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x2 re-reads the toolbar and its layout id (mask 0x6) but leaves the click listener
            // alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only one registered, through updateRegistration(0, ...) in
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeVmBindingToolbarVisibility((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmBindingToolbarVisibility(androidx.databinding.ObservableInt VmBindingToolbarVisibility, int fieldId) {
        // Only a whole-object change notification marks 0x1; other ids return false.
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
            // Taking and clearing the bits under the lock keeps changes that arrive during the
            // pass for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.nd.sdp.uc.nduc.view.check.bindorgaccount.viewmodel.AddingOrgAccountTipViewModel vm = mVm;
        androidx.databinding.ObservableInt bindingToolbarVisibilityGet = null;
        int bindingToolbarVisibilityGetGet = 0;
        com.nd.sdp.uc.nduc.binding.BindingToolbar bindingToolbar = null;
        int bindingToolbarItemLayoutId = 0;

        // 0x7 covers all three bits, so the toolbar is re-read for any change.
        if ((dirtyFlags & 0x7L) != 0) {



                if (vm != null) {
                    // read vm.bindingToolbar
                    bindingToolbar = vm.getBindingToolbar();
                }
                // The layout id is not observable, so it is re-read only for a new view model or a
                // full rebind (0x6).
                if ((dirtyFlags & 0x6L) != 0) {

                        if (bindingToolbar != null) {
                            // read bindingToolbar.itemLayoutId
                            bindingToolbarItemLayoutId = bindingToolbar.getItemLayoutId();
                        }
                }

                    if (bindingToolbar != null) {
                        // read bindingToolbar.visibility
                        bindingToolbarVisibilityGet = bindingToolbar.getVisibility();
                    }
                    // Moves slot 0's listener to the current visibility observable; null leaves
                    // the slot unwatched.
                    updateRegistration(0, bindingToolbarVisibilityGet);


                    if (bindingToolbarVisibilityGet != null) {
                        // read bindingToolbar.visibility.get()
                        bindingToolbarVisibilityGetGet = bindingToolbarVisibilityGet.get();
                    }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Installed only on a full rebind, since the callback reads mVm at click time.
            this.mboundView2.setOnClickListener(mCallback32);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The stub takes a layout resource only before inflation. After inflation,
            // bindingToolbar goes to the nested binding instead.
            if (!this.vsToolbar.isInflated()) {this.vsToolbar.getViewStub().setLayoutResource(bindingToolbarItemLayoutId);
            }
            if (this.vsToolbar.isInflated()) {this.vsToolbar.getBinding().setVariable(com.nd.sdp.uc.nduc.BR.binding, bindingToolbar);
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // A visibility of 0 when a chain is null shows the stub; visibility is applied only
            // before inflation.
            if (!this.vsToolbar.isInflated()) {this.vsToolbar.getViewStub().setVisibility(bindingToolbarVisibilityGetGet);
            }
        }
        // Runs the nested toolbar binding's pending work in the same pass.
        if (vsToolbar.getBinding() != null) {
            executeBindingsOn(vsToolbar.getBinding());
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.nd.sdp.uc.nduc.view.check.bindorgaccount.viewmodel.AddingOrgAccountTipViewModel vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;



        // sourceId is not checked because mCallback32, with id 1, is the only callback; a null mVm
        // makes the click do nothing.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {



            vm.onComplete();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.bindingToolbar.visibility
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
    flag mapping end*/
}
