/*
 * Binds an IdentifyCodeViewModel to the identify-code layout. The image URL is loaded into
 * imageView4, and clicks on imageView5 ask the view model to refresh the code. The
 * verification-code model goes into an included layout, and a toolbar stub takes its layout,
 * visibility and binding object from the view model's toolbar. Setters and observable callbacks
 * only set bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those
 * bits, reads just the values they call for, re-registers the two watched observables, writes the
 * views and finally runs the nested bindings.
 */
package com.nd.sdp.uc.nduc.databinding;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.nd.sdp.uc.nduc.BR;

public class NducFragmentIdentifyCodeBindingImpl extends NducFragmentIdentifyCodeBinding implements com.nd.sdp.uc.nduc.generated.callback.OnClickListener.Listener {

    /**
     * Maps root slot 0 to the included verification-code layout, whose binding lands in slot 4 of
     * the six-slot bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"nduc_include_verification_code_4"},
            new int[] {4},
            new int[] {com.nd.sdp.uc.nduc.R.layout.nduc_include_verification_code_4});
        // Gives the id-only views their slots: the toolbar stub goes to 1 and textView4 to 5. The
        // other slots come from the layout's binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.nd.sdp.uc.nduc.R.id.vs_toolbar, 1);
        sViewsWithIds.put(com.nd.sdp.uc.nduc.R.id.textView4, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final com.nd.sdp.uc.nduc.databinding.NducIncludeVerificationCode4Binding mboundView01;
    /**
     * A single click callback with source id 1, shared by imageView5. It routes clicks to
     * _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    /**
     * Bit 0x1 means the URL observable changed, 0x2 the toolbar visibility observable, 0x4 a new
     * view model, and 0x8 a full invalidation. It starts at -1 so every bit reads dirty until the
     * constructor's invalidateAll sets it to 0x8.
     */
    private long mDirtyFlags = -1L;

    
    public NducFragmentIdentifyCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private NducFragmentIdentifyCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares two observable slots: 0 for the URL field and 1 for the toolbar visibility. The
        // slot numbers must match onFieldChange and updateRegistration.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , new ViewStubProxy((ViewStub) bindings[1])
            );
        // Clears the tags that were used to find these views, so no stale marker is left on them.
        this.imageView4.setTag(null);
        this.imageView5.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (com.nd.sdp.uc.nduc.databinding.NducIncludeVerificationCode4Binding) bindings[4];
        // Registers the include so lifecycle changes and pending-binding checks reach it.
        setContainedBinding(this.mboundView01);
        this.vsToolbar.setContainingBinding(this);
        // Tags the root with this binding so later lookups on the root view find it.
        setRootTag(root);
        mCallback2 = new com.nd.sdp.uc.nduc.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x8 still runs every branch of executeBindings, because each mask
                // (0xf, 0xc, 0xd, 0xe) contains 0x8. This mark also makes the one-time
                // click-listener assignment happen.
                mDirtyFlags = 0x8L;
        }
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The include can have work pending even when this binding's own flags are clear.
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.nd.sdp.uc.nduc.view.verificationcode.IdentifyCodeViewModel) variable);
        }
        else {
            // Returns false for any id other than vm, so callers can tell that the variable does
            // not belong to this layout.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable com.nd.sdp.uc.nduc.view.verificationcode.IdentifyCodeViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Marking 0x4 makes the next pass re-read everything derived from vm: the models, the
            // toolbar, the URL and the visibility.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * @return true if the field data are invalid.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns true to request a rebind. Slot numbers follow the registrations made in
        // executeBindings, and any other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeVmIdentifyCodeUrl((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmBindingToolbarVisibility((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmIdentifyCodeUrl(androidx.databinding.ObservableField<java.lang.String> Vm, int fieldId) {
        // Only whole-object notifications (BR._all) are treated as changes. These are what an
        // ObservableField raises on set.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmBindingToolbarVisibility(androidx.databinding.ObservableInt Vm, int fieldId) {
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
        // The flags are snapshotted and cleared under the lock, so a change that arrives during
        // this pass sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmIdentifyCodeUrlGet = null;
        int vmBindingToolbarVisibilityGet = 0;
        com.nd.sdp.uc.nduc.model.VerificationCodeModel vmVerificationCodeModel = null;
        com.nd.sdp.uc.nduc.binding.BindingToolbar vmBindingToolbar = null;
        int vmBindingToolbarItemLayoutId = 0;
        com.nd.sdp.uc.nduc.view.verificationcode.IdentifyCodeViewModel vm = mVm;
        androidx.databinding.ObservableField<java.lang.String> vmIdentifyCodeUrl = null;
        androidx.databinding.ObservableInt vmBindingToolbarVisibility = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // Masks 0xc (vm set or full invalidation) read the models and the toolbar layout id. A
            // null vm or a null toolbar leaves them null or 0.
            if ((dirtyFlags & 0xcL) != 0) {

                    if (vm != null) {
                        // read vm.verificationCodeModel
                        vmVerificationCodeModel = vm.getVerificationCodeModel();
                        // read vm.bindingToolbar
                        vmBindingToolbar = vm.getBindingToolbar();
                    }


                    if (vmBindingToolbar != null) {
                        // read vm.bindingToolbar.itemLayoutId
                        vmBindingToolbarItemLayoutId = vmBindingToolbar.getItemLayoutId();
                    }
            }
            // Mask 0xd covers a URL change, a new vm or a full invalidation. For example, flags of
            // 0x1 alone reach this branch and the image load, but skip the 0xc and 0xe branches.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (vm != null) {
                        // read vm.identifyCodeUrl
                        vmIdentifyCodeUrl = vm.getIdentifyCodeUrl();
                    }
                    // Moves the slot 0 listener to the current observable, or drops it when vm or
                    // its field is null, so only the live field triggers onFieldChange.
                    updateRegistration(0, vmIdentifyCodeUrl);


                    if (vmIdentifyCodeUrl != null) {
                        // read vm.identifyCodeUrl.get()
                        vmIdentifyCodeUrlGet = vmIdentifyCodeUrl.get();
                    }
            }
            // The toolbar is read again here because a visibility-only change (0x2) skips the 0xc
            // branch that would have loaded it.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (vm != null) {
                        // read vm.bindingToolbar
                        vmBindingToolbar = vm.getBindingToolbar();
                    }


                    if (vmBindingToolbar != null) {
                        // read vm.bindingToolbar.visibility
                        vmBindingToolbarVisibility = vmBindingToolbar.getVisibility();
                    }
                    // Same swap for slot 1. A null toolbar leaves visibility at 0, which is
                    // View.VISIBLE.
                    updateRegistration(1, vmBindingToolbarVisibility);


                    if (vmBindingToolbarVisibility != null) {
                        // read vm.bindingToolbar.visibility.get()
                        vmBindingToolbarVisibilityGet = vmBindingToolbarVisibility.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {

            com.nd.sdp.uc.nduc.helper.DataBindingHelper.loadImage(this.imageView4, vmIdentifyCodeUrlGet);
        }
        // Only full invalidation sets the listener; setting a new vm does not reassign it, because
        // the callback reads mVm at click time.
        if ((dirtyFlags & 0x8L) != 0) {

            this.imageView5.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.mboundView01.setBinding(vmVerificationCodeModel);
                // The layout resource is set while the stub is uninflated. The 0xe branch runs
                // after this, so the stub already has its layout if a visibility write inflates
                // it. ViewStub inflates on VISIBLE or INVISIBLE and throws when no layout is set.
                if (!this.vsToolbar.isInflated()) {
                    this.vsToolbar.getViewStub().setLayoutResource(vmBindingToolbarItemLayoutId);
                }
                // After inflation, the toolbar object is passed to the inflated layout's binding
                // through its binding variable.
                if (this.vsToolbar.isInflated()) {
                    this.vsToolbar.getBinding().setVariable(com.nd.sdp.uc.nduc.BR.binding, vmBindingToolbar);
                }

        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Visibility is written only to an uninflated stub. After inflation, this branch
            // changes nothing.
            if (!this.vsToolbar.isInflated()) {
                this.vsToolbar.getViewStub().setVisibility(vmBindingToolbarVisibilityGet);
            }
        }
        // Runs the nested bindings after this pass has pushed new values into them.
        executeBindingsOn(mboundView01);
        if (this.vsToolbar.getBinding() != null) {
            executeBindingsOn(this.vsToolbar.getBinding());
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm
        com.nd.sdp.uc.nduc.view.verificationcode.IdentifyCodeViewModel vm = mVm;



        // mVm is copied to a local once, so the null check and the refreshCode call use the same
        // reference even if setVm runs concurrently.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {



            vm.refreshCode();
        }
    }

}
