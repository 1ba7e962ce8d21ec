/*
 * Binds the invitation screen's layout to an InvitationsViewModel. It maps the inflated views,
 * tracks six observables of the view model through bit flags, and on each rebind copies their
 * values into the title, organisation name and content text views. It also drives fade-in and
 * fade-out of the inner container and configures the toolbar ViewStub. Setting the view model or
 * calling invalidateAll marks everything dirty, while an observable change marks only its own bit.
 * executeBindings then consumes all accumulated flags in one pass. The two buttons route clicks
 * through numbered callbacks to the view model's accept and reject methods.
 */
package com.nd.sdp.uc.nduc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nd.sdp.nduc.base.helper.DataBindingHelper;
import com.nd.sdp.uc.nduc.BR;
import com.nd.sdp.uc.nduc.R;
import com.nd.sdp.uc.nduc.view.check.inviteOrg.InvitationsViewModel;

public class NducFragmentInviteOrgBindingImpl extends NducFragmentInviteOrgBinding implements com.nd.sdp.uc.nduc.generated.callback.OnClickListener.Listener {

    /**
     * There are no included layouts, so mapBindings creates no nested bindings for this layout.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that carry an id but no binding expression, mapped to their slot in the bindings
        // array; the other slots (0 and 2 to 7) are located through the layout's binding tags
        // instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.vs_toolbar, 1);
        sViewsWithIds.put(R.id.iv_envelope, 8);
        sViewsWithIds.put(R.id.tv_invitation, 9);
        sViewsWithIds.put(R.id.scrollView2, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The inner container that the fade helpers animate; the outer root mboundView0 only has its
     * tag cleared.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView2;
    // listeners
    private final android.view.View.OnClickListener mCallback6;
    /**
     * Click listeners built with source ids 1 and 2; _internalCallbackOnClick uses that id to tell
     * the accept button from the decline button.
     */
    private final android.view.View.OnClickListener mCallback7;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Maps the 11 view slots (indexes 0 to 10) found under root into an array and hands it to the
     * private constructor.
     */
    public NducFragmentInviteOrgBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private NducFragmentInviteOrgBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six is the number of observables this binding listens to, matching localFieldId 0 to 5
        // in onFieldChange; slot 1 is the toolbar ViewStub, wrapped in a ViewStubProxy so its
        // binding can be reached after it inflates.
        super(bindingComponent, root, 6
            , (android.widget.Button) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ScrollView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[1])
            );
        // Clearing the tags removes the binding markers that mapBindings read, leaving the views'
        // tags free for other use.
        this.btnAccept.setTag(null);
        this.btnDecline.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.tvContent.setTag(null);
        this.tvOrgName.setTag(null);
        this.tvTitle.setTag(null);
        // Lets the stub proxy link the binding of its inflated layout to this one.
        this.vsToolbar.setContainingBinding(this);
        setRootTag(root);
        // listeners
        mCallback6 = new com.nd.sdp.uc.nduc.generated.callback.OnClickListener(this, 1);
        mCallback7 = new com.nd.sdp.uc.nduc.generated.callback.OnClickListener(this, 2);
        // Starts with every binding pending, so the first executeBindings attaches the listeners
        // and reads all view model values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x80 means everything: every mask tested in executeBindings includes it, so
                // this one bit forces a full rebind. Bits 0x1 to 0x20 stand for the six
                // observables, and 0x40 stands for a new view model.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any bit from an observable change, a new view model or an
            // invalidation is still waiting for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the vm variable is known here; any other id leaves the state untouched and returns
        // false.
        if (BR.vm == variableId) {
            setVm((InvitationsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable InvitationsViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x40 is part of every property mask, so a new view model re-reads all six
            // observables, the duration, the fade action and the toolbar layout id. It does not
            // re-attach the click listeners, which only 0x80 does.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings, and each cast
        // must match what was registered in that slot; for example, slot 2 holds the fade-out
        // ObservableInt.
        switch (localFieldId) {
            case 0 :
                return onChangeVmContentOb((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmOrgNameOb((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmFadeOutSignalOb((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeVmTitleOb((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeVmFadeInSignalOb((androidx.databinding.ObservableInt) object, fieldId);
            case 5 :
                return onChangeVmBindingToolbarVisibility((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmContentOb(androidx.databinding.ObservableField<java.lang.String> VmContentOb, int fieldId) {
        // Only a whole-object change (BR._all, which ObservableField and ObservableInt fire on
        // set) marks the bit. Returning true makes the base class schedule a rebind, and any other
        // property id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmOrgNameOb(androidx.databinding.ObservableField<java.lang.String> VmOrgNameOb, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmFadeOutSignalOb(androidx.databinding.ObservableInt VmFadeOutSignalOb, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmTitleOb(androidx.databinding.ObservableField<java.lang.String> VmTitleOb, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmFadeInSignalOb(androidx.databinding.ObservableInt VmFadeInSignalOb, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmBindingToolbarVisibility(androidx.databinding.ObservableInt VmBindingToolbarVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means that changes arriving during this
            // pass set fresh bits and trigger another pass, instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmContentObGet = null;
        java.lang.String vmOrgNameObGet = null;
        androidx.databinding.ObservableField<java.lang.String> vmOrgNameOb = null;
        int vmFadeOutSignalObGet = 0;
        androidx.databinding.ObservableField<java.lang.String> vmTitleOb = null;
        int vmFadeInSignalObGet = 0;
        com.nd.sdp.uc.nduc.binding.BindingToolbar vmBindingToolbar = null;
        int vmBindingToolbarVisibilityGet = 0;
        androidx.databinding.ObservableField<java.lang.String> vmContentOb = null;
        rx.functions.Action0 vmFadeOutAction = null;
        androidx.databinding.ObservableInt vmFadeInSignalOb = null;
        int vmBindingToolbarItemLayoutId = 0;
        int vmDuration = 0;
        java.lang.String vmTitleObGet = null;
        androidx.databinding.ObservableInt vmFadeOutSignalOb = null;
        androidx.databinding.ObservableInt vmBindingToolbarVisibility = null;
        InvitationsViewModel vm = mVm;

        if ((dirtyFlags & 0xffL) != 0) {


            // Each block runs for its own observable bit, a new view model (0x40) or an
            // invalidation (0x80). For example, a title change sets only 0x8, which matches 0xc8
            // but not 0xc1, 0xc2, 0xc4, 0xd0, 0xe0 or 0xd4, so only tvTitle is refreshed and the
            // duration is not read.
            if ((dirtyFlags & 0xc1L) != 0) {
                    if (vm != null) {
                        // read vm.getContentOb()
                        vmContentOb = vm.getContentOb();
                    }
                // Re-registering slot 0 moves the listener to whichever ContentOb the current view
                // model returns, or drops it when vm or the getter is null; in that case the text
                // is set to null.
                updateRegistration(0, vmContentOb);


                if (vmContentOb != null) {
                    // read vm.getContentOb().get()
                    vmContentObGet = vmContentOb.get();
                }
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                    if (vm != null) {
                        // read vm.getOrgNameOb()
                        vmOrgNameOb = vm.getOrgNameOb();
                    }
                updateRegistration(1, vmOrgNameOb);


                if (vmOrgNameOb != null) {
                    // read vm.getOrgNameOb().get()
                    vmOrgNameObGet = vmOrgNameOb.get();
                }
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                    // The fade-out completion action is read together with its signal, so both
                    // come from the same view model.
                    if (vm != null) {
                        // read vm.getFadeOutSignalOb()
                        vmFadeOutSignalOb = vm.getFadeOutSignalOb();
                        // read vm.getFadeOutAction()
                        vmFadeOutAction = vm.getFadeOutAction();
                    }
                updateRegistration(2, vmFadeOutSignalOb);


                if (vmFadeOutSignalOb != null) {
                    // read vm.getFadeOutSignalOb().get()
                    vmFadeOutSignalObGet = vmFadeOutSignalOb.get();
                }
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                    if (vm != null) {
                        // read vm.getTitleOb()
                        vmTitleOb = vm.getTitleOb();
                    }
                updateRegistration(3, vmTitleOb);


                if (vmTitleOb != null) {
                    // read vm.getTitleOb().get()
                    vmTitleObGet = vmTitleOb.get();
                }
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                    if (vm != null) {
                        // read vm.getFadeInSignalOb()
                        vmFadeInSignalOb = vm.getFadeInSignalOb();
                    }
                updateRegistration(4, vmFadeInSignalOb);


                if (vmFadeInSignalOb != null) {
                    // read vm.getFadeInSignalOb().get()
                    vmFadeInSignalObGet = vmFadeInSignalOb.get();
                }
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                    if (vm != null) {
                        // read vm.getBindingToolbar()
                        vmBindingToolbar = vm.getBindingToolbar();
                    }
                    // The item layout id is read only for a new view model or an invalidation, not
                    // for a bare visibility change (0x20), because the stub's layout is set only
                    // in those cases.
                    if ((dirtyFlags & 0xc0L) != 0 && vmBindingToolbar != null) {
                        // read vm.getBindingToolbar().getItemLayoutId()
                        vmBindingToolbarItemLayoutId = vmBindingToolbar.getItemLayoutId();
                    }
                    if (vmBindingToolbar != null) {
                        // read vm.getBindingToolbar().getVisibility()
                        vmBindingToolbarVisibility = vmBindingToolbar.getVisibility();
                    }
                // Visibility is an observable nested inside the toolbar object, so slot 5 follows
                // vm.getBindingToolbar().getVisibility() and is resolved again whenever the
                // toolbar may have changed.
                updateRegistration(5, vmBindingToolbarVisibility);


                if (vmBindingToolbarVisibility != null) {
                    // read vm.getBindingToolbar().getVisibility().get()
                    vmBindingToolbarVisibilityGet = vmBindingToolbarVisibility.get();
                }
            }
            // Both fades need the duration, so its mask 0xd4 joins the fade-out bit 0x4, the
            // fade-in bit 0x10 and 0xc0; with a null vm it stays 0.
            if ((dirtyFlags & 0xd4L) != 0) {
                    if (vm != null) {
                        // read vm.getDuration()
                        vmDuration = vm.getDuration();
                    }
            }
        }
        // The listeners are fixed objects, so they are attached only on invalidation and not on
        // each view model change.
        if ((dirtyFlags & 0x80L) != 0) {
            this.btnAccept.setOnClickListener(mCallback6);
            this.btnDecline.setOnClickListener(mCallback7);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            // fadeOut receives the signal value, the duration and the view model's completion
            // action, while fadeIn just below is given no action.
            DataBindingHelper.fadeOut(this.mboundView2, vmFadeOutSignalObGet, vmDuration, vmFadeOutAction);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            DataBindingHelper.fadeIn(this.mboundView2, vmFadeInSignalObGet, vmDuration, (rx.functions.Action0) null);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContent, vmContentObGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOrgName, vmOrgNameObGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, vmTitleObGet);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            // A ViewStub's layout can be chosen only before it inflates; once it has inflated, the
            // toolbar object is passed to the inflated layout's binding under BR.binding instead.
            if (!this.vsToolbar.isInflated()) {
                this.vsToolbar.getViewStub().setLayoutResource(vmBindingToolbarItemLayoutId);
            }
            if (this.vsToolbar.isInflated()) {
                this.vsToolbar.getBinding().setVariable(BR.binding, vmBindingToolbar);
            }
        }
        // Visibility is applied to the stub only while it is not yet inflated.
        if ((dirtyFlags & 0xe0L) != 0 && !this.vsToolbar.isInflated()) {
            this.vsToolbar.getViewStub().setVisibility(vmBindingToolbarVisibilityGet);
        }
        // Runs the inflated toolbar binding right after this one, so it applies the variable set
        // above in the same pass.
        if (vsToolbar.getBinding() != null) {
            executeBindingsOn(vsToolbar.getBinding());
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm
        InvitationsViewModel vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;



        // Source id 1 comes from the accept button's listener and 2 from the decline button's;
        // when no view model is set, a click does nothing.
        switch(sourceId) {
            case 1: {
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {



                    vm.onAccept();
                }
                break;
            }
            case 2: {
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {



                    vm.onReject();
                }
                break;
            }
        }
    }
}
