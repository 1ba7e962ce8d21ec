/*
 * Binds a SendVerificationCodeViewModel to a screen with a complete button, a subtitle, a tip, two
 * switch texts and stubs for a toolbar, an input item and an agreement. Assigning the view model,
 * or a change in one of four observed fields, ORs a bit into mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears those bits, reads only the values they call for and writes
 * them to views and stubs. Each pass re-registers the observed fields, so later changes reach
 * onFieldChange. Clicks on the button and both switch texts go to _internalCallbackOnClick, which
 * forwards them to the view model when one is set.
 */
package com.nd.sdp.uc.nduc.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewStubProxy;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.nd.sdp.nduc.base.binding.IViewStubDataBindingAdapterItem;
import com.nd.sdp.uc.nduc.BR;
import com.nd.sdp.uc.nduc.R;
import com.nd.sdp.uc.nduc.view.sendverificationcode.SendVerificationCodeViewModel;

/**
 * The dirty bits used here are 0x1 for input item visibility, 0x2 for agreement visibility, 0x4
 * for toolbar visibility, 0x8 for the complete-enable flag, 0x10 for a new view model and 0x20 for
 * a full invalidate. Bits from 0x40 up exist only in the local copy inside executeBindings.
 */
public class NducFragmentSendVerificationCodeBindingImpl extends NducFragmentSendVerificationCodeBinding implements com.nd.sdp.uc.nduc.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only views without binding tags need ids here. mapBindings fills the other slots (0, 2,
        // 3, 5, 7, 8) from tagged views, and the constructor then clears those tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.vs_toolbar, 1);
        sViewsWithIds.put(R.id.vs_input_item, 4);
        sViewsWithIds.put(R.id.agreement, 6);
        sViewsWithIds.put(R.id.gl_start, 9);
        sViewsWithIds.put(R.id.gl_end, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback57;
    /**
     * Each listener forwards to _internalCallbackOnClick with its own source id: mCallback55 sends
     * 1 (complete button), mCallback56 sends 2 (top switch text) and mCallback57 sends 3 (bottom
     * switch text).
     */
    private final android.view.View.OnClickListener mCallback55;
    private final android.view.View.OnClickListener mCallback56;
    // dirty flags
    private long mDirtyFlags = -1L;

    public NducFragmentSendVerificationCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and returns an 11-slot array, indexed by sViewsWithIds for
        // untagged views and by the layout's tags for the rest.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private NducFragmentSendVerificationCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots, matching localFieldId cases 0 to 3 in
        // onFieldChange.
        super(bindingComponent, root, 4
            , new ViewStubProxy((ViewStub) bindings[6])
            , (android.widget.Button) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , new ViewStubProxy((ViewStub) bindings[4])
            , new ViewStubProxy((ViewStub) bindings[1])
            );
        this.agreement.setContainingBinding(this);
        // Each tag read by mapBindings is reset to null once its view is held in a field.
        this.btnComplete.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvSubtitle.setTag(null);
        this.tvSwitch.setTag(null);
        this.tvSwitchBottom.setTag(null);
        this.tvTip.setTag(null);
        this.vsInputItem.setContainingBinding(this);
        this.vsToolbar.setContainingBinding(this);
        setRootTag(root);
        // listeners
        mCallback57 = new com.nd.sdp.uc.nduc.generated.callback.OnClickListener(this, 3);
        mCallback55 = new com.nd.sdp.uc.nduc.generated.callback.OnClickListener(this, 1);
        mCallback56 = new com.nd.sdp.uc.nduc.generated.callback.OnClickListener(this, 2);
        // Runs last so the first pass sees every field assigned, the listeners included, and does
        // a full write.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x20 alone. That bit lies in every mask executeBindings tests (0x3f,
     * 0x30, 0x31, 0x32, 0x34, 0x38, 0x20), so one pass rewrites every view and reattaches the
     * click listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * Stays true after any state change until executeBindings zeroes mDirtyFlags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.vm is accepted; any other id returns false and changes nothing. A value that is not
     * a SendVerificationCodeViewModel fails at the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (BR.vm == variableId) {
                setVm((com.nd.sdp.uc.nduc.view.sendverificationcode.SendVerificationCodeViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Bit 0x10 makes the next pass re-read every view-model value and re-register all four
     * observed fields. Unlike 0x20, it does not reattach the click listeners, which read mVm at
     * click time anyway.
     */
    public void setVm(@Nullable com.nd.sdp.uc.nduc.view.sendverificationcode.SendVerificationCodeViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    /**
     * The slot numbers match the updateRegistration calls in executeBindings: 0 is input item
     * visibility, 1 agreement visibility, 2 toolbar visibility and 3 the complete-enable flag.
     * Unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmInputItemVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeVmAmLoginVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeVmBindingToolbarVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeVmCompleteEnableOb((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all, which plain ObservableInt and ObservableBoolean updates
     * report) marks bit 0x1. Any other field id returns false and leaves the flags unchanged.
     */
    private boolean onChangeVmInputItemVisibility(androidx.databinding.ObservableInt VmInputItemVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern with bit 0x2, so a pass recomputes only the agreement stub's visibility.
     */
    private boolean onChangeVmAmLoginVisibility(androidx.databinding.ObservableInt VmAmLoginVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern with bit 0x4, so a pass recomputes only the toolbar stub's visibility.
     */
    private boolean onChangeVmBindingToolbarVisibility(androidx.databinding.ObservableInt VmBindingToolbarVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern with bit 0x8, so a pass recomputes only the button's enabled state.
     */
    private boolean onChangeVmCompleteEnableOb(androidx.databinding.ObservableBoolean VmCompleteEnableOb, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copying and zeroing mDirtyFlags under the lock means a change that lands mid-pass sets a
     * fresh bit for another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so the whole pass works on one view model even if setVm runs meanwhile.
        SendVerificationCodeViewModel vmVm = mVm;
        java.lang.CharSequence vmTip = null;
        boolean vmRegisterPage = false;
        com.nd.sdp.uc.nduc.model.agreement.AMLogin vmAmLogin = null;
        int vmSubtitleId = 0;
        com.nd.sdp.uc.nduc.binding.BindingToolbar vmBindingToolbar = null;
        int vmTipVisibility = 0;
        androidx.databinding.ObservableInt vmAmLoginVisibility = null;
        ObservableInt vmInputItemVisibility = null;
        java.lang.CharSequence vmSwitchTextBottom = null;
        Drawable vmRegisterPageDrawable = null;
        int vmAmLoginVisibilityInt0 = 0;
        java.lang.CharSequence vmSwitchText = null;
        boolean vmSwitchTextBottomNull = false;
        boolean vmSwitchTextNull = false;
        int vmInputItemVisibilityInt0 = 0;
        boolean vmCompleteEnableObGet = false;
        androidx.databinding.ObservableInt vmBindingToolbarVisibility = null;
        int vmCompleteTextId = 0;
        int vmBindingToolbarVisibilityInt0 = 0;
        int vmBindingToolbarItemLayoutId = 0;
        IViewStubDataBindingAdapterItem vmInputItem = null;
        boolean vmTipEmpty = false;
        int vmSwitchTextVisibility = 0;
        int vmSwitchTextBottomVisibility = 0;
        int vmInputItemLayoutId = 0;
        androidx.databinding.ObservableBoolean vmCompleteEnableOb = null;
        int vmAmLoginLayoutId = 0;

        // 0x3f covers all six input bits. When none is set, every local keeps its default.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x30 means a new view model or a full invalidate. The plain getters, which are not
            // observed, are read only then. With a null view model the texts stay null, the
            // resource ids stay 0 and registerPage stays false.
            if ((dirtyFlags & 0x30L) != 0) {

                    if (vmVm != null) {
                        // read vm.switchTextBottom
                        vmSwitchTextBottom = vmVm.getSwitchTextBottom();
                        // read vm.switchText
                        vmSwitchText = vmVm.getSwitchText();
                        // read vm.subtitleId
                        vmSubtitleId = vmVm.getSubtitleId();
                        // read vm.registerPage
                        vmRegisterPage = vmVm.isRegisterPage();
                        // read vm.tip
                        vmTip = vmVm.getTip();
                        // read vm.completeTextId
                        vmCompleteTextId = vmVm.getCompleteTextId();
                    }
                // Bits 0x100 to 0x2000 record, in the local copy only, which side of each
                // condition was taken. They lie above every mask tested later and never reach
                // mDirtyFlags.
                if ((dirtyFlags & 0x30L) != 0) {
                    if(vmRegisterPage) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read vm.switchTextBottom == null
                    vmSwitchTextBottomNull = (vmSwitchTextBottom) == (null);
                    // read vm.switchText == null
                    vmSwitchTextNull = (vmSwitchText) == (null);
                    // read vm.registerPage ? @drawable/nduc_register_page_bg : null
                    vmRegisterPageDrawable = ((vmRegisterPage) ? (getDrawableFromResource(mboundView0, R.drawable.nduc_register_page_bg)) : (null));
                    // read TextUtils.isEmpty(vm.tip)
                    vmTipEmpty = TextUtils.isEmpty(vmTip);
                if ((dirtyFlags & 0x30L) != 0) {
                    if(vmSwitchTextBottomNull) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                if ((dirtyFlags & 0x30L) != 0) {
                    if(vmSwitchTextNull) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                // For example, switchText "Log in", switchTextBottom null and tip "" give tvSwitch
                // VISIBLE, tvSwitchBottom GONE and tvTip GONE. The switch texts hide only on null,
                // so an empty switch text leaves a visible empty view, while the tip hides on null
                // or empty.
                if ((dirtyFlags & 0x30L) != 0) {
                    if(vmTipEmpty) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read vm.switchTextBottom == null ? View.GONE : View.VISIBLE
                    vmSwitchTextBottomVisibility = ((vmSwitchTextBottomNull) ? (View.GONE) : (View.VISIBLE));
                    // read vm.switchText == null ? View.GONE : View.VISIBLE
                    vmSwitchTextVisibility = ((vmSwitchTextNull) ? (View.GONE) : (View.VISIBLE));
                    // read TextUtils.isEmpty(vm.tip) ? View.GONE : View.VISIBLE
                    vmTipVisibility = ((vmTipEmpty) ? (View.GONE) : (View.VISIBLE));
            }
            // 0x32 means the agreement visibility changed or the view model was replaced. The
            // agreement object is re-read either way so its visibility can be re-registered in
            // slot 1. Passing null there drops the old registration, and the visibility then
            // defaults to 0, which is View.VISIBLE.
            if ((dirtyFlags & 0x32L) != 0) {

                    if (vmVm != null) {
                        // read vm.amLogin
                        vmAmLogin = vmVm.getAmLogin();
                    }


                    if (vmAmLogin != null) {
                        // read vm.amLogin.visibility
                        vmAmLoginVisibility = vmAmLogin.getVisibility();
                    }
                    updateRegistration(1, vmAmLoginVisibility);


                    if (vmAmLoginVisibility != null) {
                        // read vm.amLogin.visibility.get()
                        vmAmLoginVisibilityInt0 = vmAmLoginVisibility.get();
                    }
                // The layout id is not observed, so it is re-read only on 0x30.
                if ((dirtyFlags & 0x30L) != 0) {

                        if (vmAmLogin != null) {
                            // read vm.amLogin.itemLayoutId
                            vmAmLoginLayoutId = vmAmLogin.getItemLayoutId();
                        }
                }
            }
            // With no view model or no flag object the button ends up disabled, since the default
            // is false.
            if ((dirtyFlags & 0x38L) != 0) {

                    if (vmVm != null) {
                        // read vm.completeEnableOb
                        vmCompleteEnableOb = vmVm.getCompleteEnableOb();
                    }
                    updateRegistration(3, vmCompleteEnableOb);


                    if (vmCompleteEnableOb != null) {
                        // read vm.completeEnableOb.get()
                        vmCompleteEnableObGet = vmCompleteEnableOb.get();
                    }
            }
            // The toolbar follows the agreement's pattern, with slot 2 and the layout id read only
            // on 0x30.
            if ((dirtyFlags & 0x34L) != 0) {

                    if (vmVm != null) {
                        // read vm.bindingToolbar
                        vmBindingToolbar = vmVm.getBindingToolbar();
                    }
                if ((dirtyFlags & 0x30L) != 0) {

                        if (vmBindingToolbar != null) {
                            // read vm.bindingToolbar.itemLayoutId
                            vmBindingToolbarItemLayoutId = vmBindingToolbar.getItemLayoutId();
                        }
                }


                    if (vmBindingToolbar != null) {
                        // read vm.bindingToolbar.visibility
                        vmBindingToolbarVisibility = vmBindingToolbar.getVisibility();
                    }
                    updateRegistration(2, vmBindingToolbarVisibility);


                    if (vmBindingToolbarVisibility != null) {
                        // read vm.bindingToolbar.visibility.get()
                        vmBindingToolbarVisibilityInt0 = vmBindingToolbarVisibility.get();
                    }
            }
            // The input item follows the same pattern, registered in slot 0.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (vmVm != null) {
                        // read vm.inputItem
                        vmInputItem = vmVm.getInputItem();
                    }


                    if (vmInputItem != null) {
                        // read vm.inputItem.visibility
                        vmInputItemVisibility = vmInputItem.getVisibility();
                    }
                    updateRegistration(0, vmInputItemVisibility);


                    if (vmInputItemVisibility != null) {
                        // read vm.inputItem.visibility.get()
                        vmInputItemVisibilityInt0 = vmInputItemVisibility.get();
                    }
                if ((dirtyFlags & 0x30L) != 0) {

                        if (vmInputItem != null) {
                            // read vm.inputItem.itemLayoutId
                            vmInputItemLayoutId = vmInputItem.getItemLayoutId();
                        }
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x30L) != 0) {

                // A stub's layout can only be chosen before it inflates. While uninflated, the
                // layout id goes to the ViewStub; once inflated, the AMLogin goes to the inflated
                // layout's binding as BR.am. Nothing in this pass inflates the stub.
                if (!this.agreement.isInflated()) {
                    this.agreement.getViewStub().setLayoutResource(vmAmLoginLayoutId);
                }
                if (this.agreement.isInflated()) {
                    this.agreement.getBinding().setVariable(BR.am, vmAmLogin);
                }
            this.btnComplete.setText(vmCompleteTextId);
            // The register-page background appears only when registerPage is true; otherwise null
            // clears the background.
            ViewBindingAdapter.setBackground(this.mboundView0, vmRegisterPageDrawable);
            this.tvSubtitle.setText(vmSubtitleId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSwitch, vmSwitchText);
            this.tvSwitch.setVisibility(vmSwitchTextVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSwitchBottom, vmSwitchTextBottom);
            this.tvSwitchBottom.setVisibility(vmSwitchTextBottomVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTip, vmTip);
            this.tvTip.setVisibility(vmTipVisibility);

                // Same before-and-after-inflation split as the agreement, with the input item
                // passed as BR.binding.
                if (!this.vsInputItem.isInflated()) {
                    this.vsInputItem.getViewStub().setLayoutResource(vmInputItemLayoutId);
                }
                if (this.vsInputItem.isInflated()) {
                    this.vsInputItem.getBinding().setVariable(BR.binding, vmInputItem);
                }

                if (!this.vsToolbar.isInflated()) {
                    this.vsToolbar.getViewStub().setLayoutResource(vmBindingToolbarItemLayoutId);
                }
                if (this.vsToolbar.isInflated()) {
                    this.vsToolbar.getBinding().setVariable(BR.binding, vmBindingToolbar);
                }
        }
        // Visibility is written to the stub only before inflation. Once inflated, this binding no
        // longer applies slot 1 changes to those views.
        if ((dirtyFlags & 0x32L) != 0) {

                if (!this.agreement.isInflated()) {
                    this.agreement.getViewStub().setVisibility(vmAmLoginVisibilityInt0);
                }
        }
        if ((dirtyFlags & 0x38L) != 0) {

            this.btnComplete.setEnabled(vmCompleteEnableObGet);
        }
        // The listeners never change, so they are attached only on a full invalidate, which the
        // constructor triggers.
        if ((dirtyFlags & 0x20L) != 0) {

            this.btnComplete.setOnClickListener(mCallback55);
            this.tvSwitch.setOnClickListener(mCallback56);
            this.tvSwitchBottom.setOnClickListener(mCallback57);
        }
        if ((dirtyFlags & 0x31L) != 0) {

                if (!this.vsInputItem.isInflated()) {
                    this.vsInputItem.getViewStub().setVisibility(vmInputItemVisibilityInt0);
                }
        }
        if ((dirtyFlags & 0x34L) != 0) {

                if (!this.vsToolbar.isInflated()) {
                    this.vsToolbar.getViewStub().setVisibility(vmBindingToolbarVisibilityInt0);
                }
        }
        // Runs the inflated stubs' own pending bindings now, so variables set on them above take
        // effect in this same pass.
        if (agreement.getBinding() != null) {
            executeBindingsOn(agreement.getBinding());
        }
        if (vsInputItem.getBinding() != null) {
            executeBindingsOn(vsInputItem.getBinding());
        }
        if (vsToolbar.getBinding() != null) {
            executeBindingsOn(vsToolbar.getBinding());
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm
        com.nd.sdp.uc.nduc.view.sendverificationcode.SendVerificationCodeViewModel vmVm = mVm;
        // vm != null
        boolean vmVmJavaLangObjectNull = false;


        // Clicks that arrive while no view model is set are ignored.
        vmVmJavaLangObjectNull = (vmVm) != (null);
        if (vmVmJavaLangObjectNull) {





            // Source ids come from the listeners built in the constructor: 1 is the complete
            // button, 2 the top switch text and 3 the bottom switch text.
            switch(sourceId) {
                case 3: {
                    vmVm.onSwitchBottom();
                    break;
                }
                case 1: {
                    vmVm.onComplete();
                    break;
                }
                case 2: {
                    vmVm.onSwitch();
                    break;
                }
            }
        }
    }
}
