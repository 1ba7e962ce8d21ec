/*
 * Binds the verification-code input screen to an InputVerificationCodeViewModel. Setting the view
 * model, or a change in its observed countdown or toolbar visibility, sets bits in mDirtyFlags and
 * requests a rebind. executeBindings then copies and clears those bits under the lock, reads only
 * the view-model values those bits cover, and pushes them into the tip, resend text, email-missing
 * tip, the included code-input binding and the toolbar stub. Resend and email-missing clicks reach
 * _internalCallbackOnClick by source id and are forwarded to the view model if one is set. The
 * included etInput binding shares invalidation, lifecycle owner and pending-work checks with this
 * binding.
 */
package com.nd.sdp.uc.nduc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nd.sdp.uc.nduc.BR;

public class NducFragmentInputVerificationCodeBindingImpl extends NducFragmentInputVerificationCodeBinding implements com.nd.sdp.uc.nduc.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine binding slots are mapped: slot 0 is the root ConstraintLayout and slot 5 receives
        // the included nduc_include_verification_code layout.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"nduc_include_verification_code"},
            new int[] {5},
            new int[] {com.nd.sdp.uc.nduc.R.layout.nduc_include_verification_code});
        sViewsWithIds = new android.util.SparseIntArray();
        // Views that have an id but no binding expression are found by id and stored at these slot
        // indexes, which the private constructor reads back.
        sViewsWithIds.put(com.nd.sdp.uc.nduc.R.id.vs_toolbar, 1);
        sViewsWithIds.put(com.nd.sdp.uc.nduc.R.id.gl_start, 6);
        sViewsWithIds.put(com.nd.sdp.uc.nduc.R.id.gl_end, 7);
        sViewsWithIds.put(com.nd.sdp.uc.nduc.R.id.tv_subtitle, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallbackEmailMissing;
    private final android.view.View.OnClickListener mCallbackResend;

    public NducFragmentInputVerificationCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree once and fills a 9-element array by slot index,
        // so the private constructor only has to cast each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private NducFragmentInputVerificationCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of locally observed fields; it matches the ids 0 to 2 handled in
        // onFieldChange (etInput, leftTimeOb, toolbar visibility).
        super(bindingComponent, root, 3
            , (com.nd.sdp.uc.nduc.databinding.NducIncludeVerificationCodeBinding) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[1])
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Tags on bound views are cleared after the mapping pass has used them.
        this.mboundView0.setTag(null);
        this.tvEmailTip.setTag(null);
        this.tvResendVerificationCode.setTag(null);
        this.tvTip.setTag(null);
        // Links the toolbar stub to this binding so that, once the stub inflates, its inner
        // binding can be reached and run from executeBindings.
        this.vsToolbar.setContainingBinding(this);
        setRootTag(root);
        // listeners
        mCallbackEmailMissing = new com.nd.sdp.uc.nduc.generated.callback.OnClickListener(this, 2);
        mCallbackResend = new com.nd.sdp.uc.nduc.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x10 alone is enough because each group mask tested in executeBindings
                // (0x18, 0x1a, 0x1c) contains it. One pass therefore refreshes every view and also
                // installs the email-tip listener, which only 0x10 triggers.
                mDirtyFlags = 0x10L;
        }
        // The included binding is invalidated as well, because executeBindings always runs it
        // through executeBindingsOn.
        etInput.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included code-input binding also counts as pending for this screen.
        if (etInput.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.vm belongs to this layout. Any other id returns false, so a caller can tell that
        // the variable was not applied.
        if (BR.vm == variableId) {
            setVm((com.nd.sdp.uc.nduc.view.inputverificationcode.InputVerificationCodeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.nd.sdp.uc.nduc.view.inputverificationcode.InputVerificationCodeViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x8 lies inside masks 0x18, 0x1a and 0x1c, so swapping the view model refreshes
            // every view-model-driven view. The email-tip listener is not reinstalled, because
            // that step tests 0x10 only.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same lifecycle owner so its observation follows the same
        // lifecycle.
        etInput.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration, or slot 0 for the included
        // binding. Any other id is ignored and returns false, so no rebind is scheduled.
        switch (localFieldId) {
            case 0 :
                return onChangeEtInput((com.nd.sdp.uc.nduc.databinding.NducIncludeVerificationCodeBinding) object, fieldId);
            case 1 :
                return onChangeVmLeftTimeOb((androidx.databinding.ObservableLong) object, fieldId);
            case 2 :
                return onChangeVmBindingToolbarVisibility((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEtInput(com.nd.sdp.uc.nduc.databinding.NducIncludeVerificationCodeBinding EtInput, int fieldId) {
        // Only a whole-object change (BR._all) marks the flag. A change reported for a single
        // property id returns false and schedules nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmLeftTimeOb(androidx.databinding.ObservableLong VmLeftTimeOb, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // 0x2 falls only in masks 0x1e and 0x1a. A countdown tick therefore rebuilds
                    // the resend text, colour and clickability, and leaves the tip and toolbar
                    // alone.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmBindingToolbarVisibility(androidx.databinding.ObservableInt VmBindingToolbarVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // 0x4 falls in 0x1e and 0x1c but not in 0x18. A visibility change updates the
                    // stub's visibility without re-reading the toolbar layout id.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the same lock the setters use. A change that
        // arrives during this pass then sets fresh bits and schedules another pass instead of
        // being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        long vmLeftTimeObGet = 0;
        boolean vmTipTextIsEmpty = false;
        java.lang.String vmResendTextJavaLangStringFormatTvResendVerificationCodeGetResourcesGetStringR_string_nduc_count_downVmLeftTimeObGet = null;
        android.text.SpannableString vmTipText = null;
        boolean vmLeftTimeObGetLong0L = false;
        int vmBindingToolbarVisibilityGet = 0;
        int vmTextColorColor1 = 0;
        java.lang.String vmResendText1 = null;
        com.nd.sdp.uc.nduc.model.VerificationCodeModel verificationCodeModel = null;
        com.nd.sdp.uc.nduc.view.inputverificationcode.InputVerificationCodeViewModel vm = mVm;
        com.nd.sdp.uc.nduc.binding.BindingToolbar vmBindingToolbar = null;
        int tvTipVisibility = 0;
        int vmEmailMissingTipVisibility = 0;
        boolean vmLeftTimeObGetLong0L2 = false;
        int vmBindingToolbarItemLayoutIdI = 0;
        java.lang.String vmResendText = null;
        androidx.databinding.ObservableInt vmBindingToolbarVisibility = null;
        int vmBindingToolbarVisibility1 = 0;
        androidx.databinding.ObservableLong vmLeftTimeOb = null;

        // 0x1e covers leftTimeOb, toolbar visibility, vm and a full refresh. A change to etInput
        // alone (0x1) skips every view-model read and only reaches executeBindingsOn(etInput).
        if ((dirtyFlags & 0x1eL) != 0) {


            if ((dirtyFlags & 0x18L) != 0) {

                    // With a null vm, the model and tip stay null and the email-tip visibility
                    // stays 0, which is View.VISIBLE. The tip then resolves to empty text and
                    // GONE.
                    if (vm != null) {
                        // read vm.verificationCodeModel
                        verificationCodeModel = vm.getVerificationCodeModel();
                        // read vm.tipText
                        vmTipText = vm.getTipText();
                        // read vm.emailMissingTipVisibility
                        vmEmailMissingTipVisibility = vm.getEmailMissingTipVisibility();
                    }


                    // read TextUtils.isEmpty(vm.tipText)
                    vmTipTextIsEmpty = android.text.TextUtils.isEmpty(vmTipText);
                if((dirtyFlags & 0x18L) != 0) {
                    if(vmTipTextIsEmpty) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                    // read TextUtils.isEmpty(vm.tipText) ? View.GONE : View.VISIBLE
                    tvTipVisibility = ((vmTipTextIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }


            // Runs for a countdown change, a new vm or a full refresh.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (vm != null) {
                        // read vm.leftTimeOb
                        vmLeftTimeOb = vm.getLeftTimeOb();
                    }
                    // Registration runs even when vmLeftTimeOb is null, so the counter of a
                    // previous view model stops being observed. Changes to the current counter
                    // arrive as localFieldId 1.
                    updateRegistration(1, vmLeftTimeOb);


                    if (vmLeftTimeOb != null) {
                        // read vm.leftTimeOb.get()
                        vmLeftTimeObGet = vmLeftTimeOb.get();
                    }


                    // read vm.leftTimeOb.get() >= 0L
                    vmLeftTimeObGetLong0L = (vmLeftTimeObGet) >= (0L);
                    // read vm.leftTimeOb.get() <= 0L
                    vmLeftTimeObGetLong0L2 = (vmLeftTimeObGet) <= (0L);
                if((dirtyFlags & 0x1aL) != 0) {
                    // The two comparisons overlap at exactly 0. At >= 0 the resend view shows the
                    // countdown text in the secondary colour; at <= 0 it becomes clickable.
                    if(vmLeftTimeObGetLong0L) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                }

                    // read vm.leftTimeOb.get() >= 0L ? @color/nduc_base_text_secondary : @color/nduc_base_main
                    vmTextColorColor1 = ((vmLeftTimeObGetLong0L)?(getColorFromResource(tvResendVerificationCode, com.nd.sdp.uc.nduc.R.color.nduc_base_text_secondary)):(getColorFromResource(tvResendVerificationCode, com.nd.sdp.uc.nduc.R.color.nduc_base_main)));
            }
        // Picks the resend text. For example, 30 formats nduc_count_down with 30, while -1 shows
        // nduc_reget_code. With a null vm the value stays 0, so the countdown string is formatted
        // with 0.
        if ((dirtyFlags & 0x1aL) != 0) {
            if(vmLeftTimeObGetLong0L) {
                    // read String.format(tvResendVerificationCode.getResources().getString(R.string.nduc_count_down), vm.leftTimeOb.get())
                    vmResendTextJavaLangStringFormatTvResendVerificationCodeGetResourcesGetStringR_string_nduc_count_downVmLeftTimeObGet = java.lang.String.format(tvResendVerificationCode.getResources().getString(com.nd.sdp.uc.nduc.R.string.nduc_count_down), vmLeftTimeObGet);
            }
            if(!vmLeftTimeObGetLong0L) {
                    // read tvResendVerificationCode.getResources().getString(R.string.nduc_reget_code)
                    vmResendText1 = tvResendVerificationCode.getResources().getString(com.nd.sdp.uc.nduc.R.string.nduc_reget_code);
            }
            // read vm.leftTimeOb.get() >= 0L ? String.format(tvResendVerificationCode.getResources().getString(R.string.nduc_count_down), vm.leftTimeOb.get()) : tvResendVerificationCode.getResources().getString(R.string.nduc_reget_code)
            vmResendText = ((vmLeftTimeObGetLong0L)?(vmResendTextJavaLangStringFormatTvResendVerificationCodeGetResourcesGetStringR_string_nduc_count_downVmLeftTimeObGet):(vmResendText1));
        }


            // 0x1c covers a toolbar-visibility change, a new vm or a full refresh.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (vm != null) {
                        // read vm.bindingToolbar
                        vmBindingToolbar = vm.getBindingToolbar();
                    }


                    // The toolbar layout id is read only on a new vm or a full refresh; a
                    // visibility change alone leaves it at 0 and unused.
                    if ((dirtyFlags & 0x18L) != 0) {

                            if (vmBindingToolbar != null) {
                                // read vm.bindingToolbar.itemLayoutId
                                vmBindingToolbarItemLayoutIdI = vmBindingToolbar.getItemLayoutId();
                            }
                    }
                    if (vmBindingToolbar != null) {
                        // read vm.bindingToolbar.visibility
                        vmBindingToolbarVisibility = vmBindingToolbar.getVisibility();
                    }
                    // Registration runs even with a null toolbar, replacing any earlier observed
                    // visibility. Its changes arrive as localFieldId 2.
                    updateRegistration(2, vmBindingToolbarVisibility);


                    if (vmBindingToolbarVisibility != null) {
                        // read vm.bindingToolbar.visibility.get()
                        vmBindingToolbarVisibilityGet = vmBindingToolbarVisibility.get();
                    }
                    // read vm.bindingToolbar.visibility.get()
                    vmBindingToolbarVisibility1 = vmBindingToolbarVisibilityGet;
            }
        }

        // The tip, email tip, included model and toolbar content change only with the view model
        // or a full refresh.
        if ((dirtyFlags & 0x18L) != 0) {

            this.etInput.setBinding(verificationCodeModel);
            this.tvEmailTip.setVisibility(vmEmailMissingTipVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTip, vmTipText);
            this.tvTip.setVisibility(tvTipVisibility);
            // A layout resource can be set on the stub only before it inflates. Once inflated, the
            // toolbar's own binding receives vmBindingToolbar through its binding variable.
            if (!this.vsToolbar.isInflated()) {
                this.vsToolbar.getViewStub().setLayoutResource(vmBindingToolbarItemLayoutIdI);

            }
            if (this.vsToolbar.isInflated()) {
                this.vsToolbar.getBinding().setVariable(com.nd.sdp.uc.nduc.BR.binding, (vmBindingToolbar));
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // The listener does not depend on the view model, so it is set only on a full refresh.
            this.tvEmailTip.setOnClickListener(mCallbackEmailMissing);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvResendVerificationCode, vmResendText);
            this.tvResendVerificationCode.setTextColor(vmTextColorColor1);
            // Clickability follows leftTimeOb <= 0. For example, 30 is not clickable, while 0 or
            // -1 lets the click reach vm.onResend().
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.tvResendVerificationCode, mCallbackResend, vmLeftTimeObGetLong0L2);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            if (!this.vsToolbar.isInflated()) {
                // Visibility is applied to the stub only while it is uninflated. After inflation
                // this pass leaves the toolbar's visibility unchanged.
                this.vsToolbar.getViewStub().setVisibility(vmBindingToolbarVisibility1);

            }
        }
        // Child bindings run after this pass, so they see the model set on etInput and the toolbar
        // variable set above in the same frame.
        executeBindingsOn(etInput);
        // The toolbar binding exists only after the stub has inflated.
        if (this.vsToolbar.getBinding() != null) {
            executeBindingsOn(this.vsToolbar.getBinding());
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // sourceId comes from the callbacks built in the constructor: 2 is the email-missing tip
        // and 1 is the resend view.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // vm
                com.nd.sdp.uc.nduc.view.inputverificationcode.InputVerificationCodeViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                // A click that arrives while no view model is set is ignored.
                if (vmJavaLangObjectNull) {




                    vm.onEmailMissing();
                }
                break;
            }
            // Resend clicks reach here only while setOnClick has left the view clickable, that is,
            // while leftTimeOb was <= 0 at the last binding pass.
            case 1: {
                // localize variables for thread safety
                // vm
                com.nd.sdp.uc.nduc.view.inputverificationcode.InputVerificationCodeViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {




                    vm.onResend();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): etInput
        flag 1 (0x2L): vm.leftTimeOb
        flag 2 (0x4L): vm.bindingToolbar.visibility
        flag 3 (0x8L): vm
        flag 4 (0x10L): null
        flag 5 (0x20L): TextUtils.isEmpty(vm.tipText) is false
        flag 6 (0x40L): TextUtils.isEmpty(vm.tipText) is true
        flag 7 (0x80L): vm.leftTimeOb.get() >= 0L is false
        flag 8 (0x100L): vm.leftTimeOb.get() >= 0L is true
        flag 9 (0x200L): vm.leftTimeOb.get() >= 0L is false
        flag 10 (0x400L): vm.leftTimeOb.get() >= 0L is true
    flag mapping end*/
}
