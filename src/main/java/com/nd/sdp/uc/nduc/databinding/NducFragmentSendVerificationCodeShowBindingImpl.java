/*
 * Binds a SendVerificationCodeShowViewModel to a screen showing a mobile-number text, a complete
 * button and a toolbar stub. mDirtyFlags uses 0x1 for a toolbar visibility change, 0x2 for a new
 * view model and 0x4 for a full invalidate. executeBindings takes and clears those bits and
 * re-reads the toolbar and its visibility on any bit, but the mobile text and toolbar layout only
 * on 0x2 or 0x4. It re-registers the visibility in slot 0 and writes the views. The button's click
 * goes through mCallback58 to onComplete when a view model is set.
 */
package com.nd.sdp.uc.nduc.databinding;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewStubProxy;

import com.nd.sdp.uc.nduc.BR;
import com.nd.sdp.uc.nduc.R;
import com.nd.sdp.uc.nduc.view.realnameauth.SendVerificationCodeShowViewModel;

public class NducFragmentSendVerificationCodeShowBindingImpl extends NducFragmentSendVerificationCodeShowBinding implements com.nd.sdp.uc.nduc.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Subtitle and tip are located by id but never written here. The tagged slots 0, 2 and 3
        // (root, tvMobile, btnComplete) come from binding tags that the constructor clears.
        sViewsWithIds.put(R.id.vs_toolbar, 1);
        sViewsWithIds.put(R.id.gl_start, 4);
        sViewsWithIds.put(R.id.gl_end, 5);
        sViewsWithIds.put(R.id.tv_subtitle, 6);
        sViewsWithIds.put(R.id.tv_tip, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback58;
    // dirty flags
    private long mDirtyFlags = -1L;

    public NducFragmentSendVerificationCodeShowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 8 slots, indexed 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private NducFragmentSendVerificationCodeShowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot: the toolbar visibility handled by onFieldChange case 0.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , new ViewStubProxy((ViewStub) bindings[1])
            );
        this.btnComplete.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvMobile.setTag(null);
        this.vsToolbar.setContainingBinding(this);
        setRootTag(root);
        // listeners
        mCallback58 = new com.nd.sdp.uc.nduc.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside every mask executeBindings tests (0x7, 0x6, 0x4), so a full
                // invalidate rewrites the text, the stub and the click listener.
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
            if (BR.vm == variableId) {
                setVm((com.nd.sdp.uc.nduc.view.realnameauth.SendVerificationCodeShowViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setVm(@Nullable com.nd.sdp.uc.nduc.view.realnameauth.SendVerificationCodeShowViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x2 refreshes the text and the toolbar but not the listener, which reads mVm
            // only when clicked.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmBindingToolbarVisibility((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * A whole-object change of the visibility marks 0x1; any other field id is ignored and returns
     * false.
     */
    private boolean onChangeVmBindingToolbarVisibility(androidx.databinding.ObservableInt VmBindingToolbarVisibility, int fieldId) {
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
        // Flags are taken and zeroed under the lock, so changes during the pass set bits for the
        // next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SendVerificationCodeShowViewModel vmVm = mVm;
        java.lang.CharSequence mobileTip = null;
        com.nd.sdp.uc.nduc.binding.BindingToolbar bindingToolbar = null;
        androidx.databinding.ObservableInt bindingToolbarVisibility = null;
        int bindingToolbarItemLayoutId = 0;
        int bindingToolbarVisibilityInt0 = 0;

        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x6L) != 0) {

                    if (vmVm != null) {
                        // read vm.mobileTip
                        mobileTip = vmVm.getMobileTip();
                    }
            }

                // The toolbar is read for every bit, 0x1 included, because the visibility
                // observable is reached through it. A null view model or toolbar leaves the layout
                // id and the visibility at 0.
                if (vmVm != null) {
                    // read vm.bindingToolbar
                    bindingToolbar = vmVm.getBindingToolbar();
                }
            if ((dirtyFlags & 0x6L) != 0) {

                    if (bindingToolbar != null) {
                        // read vm.bindingToolbar.itemLayoutId
                        bindingToolbarItemLayoutId = bindingToolbar.getItemLayoutId();
                    }
            }


                if (bindingToolbar != null) {
                    // read vm.bindingToolbar.visibility
                    bindingToolbarVisibility = bindingToolbar.getVisibility();
                }
                // Re-registers slot 0 each pass. Passing null drops the previous observable, so
                // later changes to it no longer cause rebinds.
                updateRegistration(0, bindingToolbarVisibility);


                if (bindingToolbarVisibility != null) {
                    // read vm.bindingToolbar.visibility.get()
                    bindingToolbarVisibilityInt0 = bindingToolbarVisibility.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {

            // Attached only on a full invalidate, since mCallback58 never changes.
            this.btnComplete.setOnClickListener(mCallback58);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMobile, mobileTip);

                // The layout can only be set before inflation; afterward the toolbar goes to the
                // inflated layout's binding as BR.binding instead.
                if (!this.vsToolbar.isInflated()) {
                    this.vsToolbar.getViewStub().setLayoutResource(bindingToolbarItemLayoutId);
                }
                if (this.vsToolbar.isInflated()) {
                    this.vsToolbar.getBinding().setVariable(BR.binding, bindingToolbar);
                }
        }
        // Visibility is applied on any bit, but only to an uninflated stub. For example, a
        // visibility change alone (0x1) skips the 0x6 block and updates only the stub's
        // visibility.
        if ((dirtyFlags & 0x7L) != 0) {

                if (!this.vsToolbar.isInflated()) {
                    this.vsToolbar.getViewStub().setVisibility(bindingToolbarVisibilityInt0);
                }
        }
        // Runs the pending bindings of an inflated toolbar within this pass.
        if (vsToolbar.getBinding() != null) {
            executeBindingsOn(vsToolbar.getBinding());
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm
        com.nd.sdp.uc.nduc.view.realnameauth.SendVerificationCodeShowViewModel vmVm = mVm;
        // vm != null
        boolean vmVmJavaLangObjectNull = false;


        // Clicks are ignored while no view model is set.
        vmVmJavaLangObjectNull = (vmVm) != (null);
        if (vmVmJavaLangObjectNull) {



            vmVm.onComplete();
        }
    }
}
