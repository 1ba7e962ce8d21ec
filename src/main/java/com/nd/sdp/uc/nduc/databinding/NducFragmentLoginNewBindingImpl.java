/*
 * Binds a LoginFragmentViewModel to the login screen layout: texts, visibilities and the complete
 * button's enabled state, three ViewStub slots (toolbar, input items, icon list) and an included
 * agreement layout. Each change records a bit in mDirtyFlags and requests a rebind; the change can
 * come from setVm, from an observable routed through onFieldChange, or from invalidateAll.
 * executeBindings later takes and clears those bits and updates only the views tied to them.
 * Clicks on four views go through _internalCallbackOnClick to view-model actions. The constructor
 * maps the views, creates the click callbacks and then calls invalidateAll, so the first pass
 * applies every value and wires the listeners.
 */
package com.nd.sdp.uc.nduc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nd.sdp.uc.nduc.BR;
import com.nd.sdp.uc.nduc.generated.callback.OnClickListener;

/**
 * Implements the OnClickListener.Listener interface so that each OnClickListener created with a
 * source id reports back into _internalCallbackOnClick.
 */
public class NducFragmentLoginNewBindingImpl extends NducFragmentLoginNewBinding implements com.nd.sdp.uc.nduc.generated.callback.OnClickListener.Listener {

    /**
     * Describes the included agreement layout so mapBindings can create its nested binding instead
     * of a plain view.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps view ids without a binding expression to their slot in the bindings array so
     * mapBindings still places them there.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Fourteen slots, matching the count passed to mapBindings; index 0 is the root
        // ConstraintLayout.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        // Inside the root (index 0), the nduc_module_agreement include is stored at index 11 and
        // becomes the agreement binding passed to super.
        sIncludes.setIncludes(0,
            new String[]{"nduc_module_agreement"},
            new int[]{11},
            new int[]{com.nd.sdp.uc.nduc.R.layout.nduc_module_agreement});
        sViewsWithIds = new android.util.SparseIntArray();
        // The indexes given here are the ones the private constructor reads: 1, 4 and 10 as
        // ViewStubs and 12, 13 as Guidelines.
        sViewsWithIds.put(com.nd.sdp.uc.nduc.R.id.vs_toolbar, 1);
        sViewsWithIds.put(com.nd.sdp.uc.nduc.R.id.vs_input_items, 4);
        sViewsWithIds.put(com.nd.sdp.uc.nduc.R.id.vs_icon_list, 10);
        sViewsWithIds.put(com.nd.sdp.uc.nduc.R.id.gl_start, 12);
        sViewsWithIds.put(com.nd.sdp.uc.nduc.R.id.gl_end, 13);
    }

    /**
     * Four click callbacks with source ids 1 to 4; they are attached once, in the pass where the
     * 0x80 bit is set.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback90;
    @Nullable
    private final android.view.View.OnClickListener mCallback91;
    @Nullable
    private final android.view.View.OnClickListener mCallback92;
    @Nullable
    private final android.view.View.OnClickListener mCallback93;

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Pending-change bits: 0x1 agreement, 0x2 toolbar visibility, 0x4 icon list visibility, 0x8
     * input items visibility, 0x10 complete enabled, 0x20 guest login visibility, 0x40 vm
     * replaced, 0x80 full invalidate. It starts with all bits set until the constructor's
     * invalidateAll sets it to 0x80.
     */
    private long mDirtyFlags = -1L;

    /**
     * Public entry point: inflates nothing itself, it walks the existing root to fill the 14-slot
     * bindings array and hands it to the private constructor.
     */
    public NducFragmentLoginNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private NducFragmentLoginNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six local observable fields, one per case 0 to 5 in onFieldChange; the bindings indexes
        // here must agree with sIncludes and sViewsWithIds.
        super(bindingComponent, root, 6
            , (com.nd.sdp.uc.nduc.databinding.NducModuleAgreementBinding) bindings[11]
            , (android.widget.Button) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[10])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[4])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[1])
            );
        // Clearing the tags removes the layout markers so these views are not matched again by
        // later binding lookups.
        this.btnComplete.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvForgetPwd.setTag(null);
        this.tvGuestLogin.setTag(null);
        this.tvNoAccount.setTag(null);
        this.tvRegister.setTag(null);
        this.tvSubtitle.setTag(null);
        this.tvTip.setTag(null);
        // Lets each stub proxy bind its inflated layout with this binding's component and
        // lifecycle once the stub inflates.
        this.vsIconList.setContainingBinding(this);
        this.vsInputItems.setContainingBinding(this);
        this.vsToolbar.setContainingBinding(this);
        setRootTag(root);
        // listeners
        mCallback90 = new OnClickListener(this, 1);
        // The source id passed here selects the branch in _internalCallbackOnClick: 1 complete, 2
        // register, 3 guest login, 4 forget password.
        mCallback91 = new OnClickListener(this, 2);
        mCallback92 = new OnClickListener(this, 3);
        mCallback93 = new OnClickListener(this, 4);
        // Must come after the callbacks are created, because the first executeBindings pass reads
        // them to attach the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: a full invalidate makes every other bit redundant, since
                // every block in executeBindings tests a mask that includes 0x80.
                mDirtyFlags = 0x80L;
        }
        // The included agreement binding keeps its own dirty state, so it is invalidated
        // separately.
        agreement.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if either this binding or the included agreement binding still has bits
     * set.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (agreement.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only BR.vm is accepted; any other id leaves state untouched and returns false so the caller
     * knows the variable does not belong to this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.nd.sdp.uc.nduc.view.login.LoginFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks 0x40, which reaches every block in executeBindings, so replacing the view model
     * rereads every value and re-registers every observable from the new instance.
     */
    @Override
    public void setVm(@Nullable com.nd.sdp.uc.nduc.view.login.LoginFragmentViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    /**
     * Forwards the owner to the included agreement binding, which would otherwise not receive it.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        agreement.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called when a registered observable notifies; localFieldId is the id passed to
     * updateRegistration. Returning true makes the base class schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAgreement((com.nd.sdp.uc.nduc.databinding.NducModuleAgreementBinding) object, fieldId);
            case 1 :
                return onChangeVmBindingToolbarVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeVmItemVsIconLoginModeListVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeVmInputItemsVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeVmCompleteEnableOb((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeVmVpGuestLoginVisibility((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * Like the handlers below, only a whole-object notification (BR._all) sets the bit;
     * notifications for any other field id return false and trigger no rebind.
     */
    private boolean onChangeAgreement(com.nd.sdp.uc.nduc.databinding.NducModuleAgreementBinding Agreement, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmBindingToolbarVisibility(androidx.databinding.ObservableInt VmBindingToolbarVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmItemVsIconLoginModeListVisibility(androidx.databinding.ObservableInt VmItemVsIconLoginModeListVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmInputItemsVisibility(androidx.databinding.ObservableInt VmInputItemsVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCompleteEnableOb(androidx.databinding.ObservableBoolean VmCompleteEnableOb, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmVpGuestLoginVisibility(androidx.databinding.ObservableInt VmVpGuestLoginVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs on the rebind pass. It reads only the view-model values whose masks match the snapshot
     * of dirty bits, and then writes only the views whose masks match.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are taken and cleared under the lock, so a change that arrives during this pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        com.nd.sdp.uc.nduc.view.login.LoginFragmentViewModel vm = mVm;
        androidx.databinding.ObservableBoolean vmCompleteEnableOb = null;
        int vmItemVsIconLoginModeListItemLayoutId = 0;
        androidx.databinding.ObservableInt vmBindingToolbarVisibility = null;
        java.lang.String vmTip = null;
        int vmInputItemsItemLayoutId = 0;
        int vmCompleteTextId = 0;
        com.nd.sdp.uc.nduc.bean.CommonViewParams vmVpGuestLogin = null;
        com.nd.sdp.uc.nduc.binding.BindingToolbar vmBindingToolbar = null;
        androidx.databinding.ObservableInt vmItemVsIconLoginModeListVisibility = null;
        int vmSubtitleId = 0;
        androidx.databinding.ObservableInt vmVpGuestLoginVisibility = null;
        int vmGuestLoginVisibility = 0;
        androidx.databinding.ObservableInt vmInputItemsVisibility = null;
        int vmInputItemsVisibility2 = 0;
        int vmItemVsIconLoginModeListVisibility2 = 0;
        boolean vmCompleteEnableOb2 = false;
        int vmBindingToolbarVisibility2 = 0;
        com.nd.sdp.uc.nduc.binding.vs.ItemVsIconLoginModeList vmItemVsIconLoginModeList = null;
        int vmForgetPswVisibility = 0;
        com.nd.sdp.uc.nduc.model.agreement.AMLogin vmAgreementModule = null;
        int vmBindingToolbarItemLayoutId = 0;
        int vmRegisterVisibility = 0;
        int vmTipVisibility = 0;
        com.nd.sdp.nduc.base.binding.IViewStubDataBindingAdapterItem vmInputItems = null;

        // 0xfe is every bit except 0x1, so a change that only touches the agreement binding skips
        // all view-model reads.
        if ((dirtyFlags & 0xfeL) != 0) {


            // 0xc4 covers vm replaced, full invalidate or icon-list visibility changed. The layout
            // id inside it is read only for 0xc0, because the layout id is not observable.
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (vm != null) {
                        // read vm.itemVsIconLoginModeList
                        vmItemVsIconLoginModeList = vm.getItemVsIconLoginModeList();
                    }

                if (((dirtyFlags & 0xc0L) != 0)) {

                        if (vmItemVsIconLoginModeList != null) {
                            // read vm.itemVsIconLoginModeList.itemLayoutId
                            vmItemVsIconLoginModeListItemLayoutId = vmItemVsIconLoginModeList.getItemLayoutId();
                        }
                }
                if ((dirtyFlags & 0xc4L) != 0) {

                        if (vmItemVsIconLoginModeList != null) {
                            // read vm.itemVsIconLoginModeList.visibility
                            vmItemVsIconLoginModeListVisibility = vmItemVsIconLoginModeList.getVisibility();
                        }
                    // Moves local field 2 to the current ObservableInt; a null value just drops
                    // the old listener. For example, after setVm with a new vm, the old list's
                    // visibility stops triggering rebinds here.
                    updateRegistration(2, vmItemVsIconLoginModeListVisibility);


                    if (vmItemVsIconLoginModeListVisibility != null) {
                        // read vm.itemVsIconLoginModeList.visibility.get()
                        vmItemVsIconLoginModeListVisibility2 = vmItemVsIconLoginModeListVisibility.get();
                    }
                }
            }
            // Non-observable values are read only when the vm is new or everything is invalidated;
            // a change to a single observable never rereads them.
            if ((dirtyFlags & 0xc0L) != 0) {

                    if (vm != null) {
                        // read vm.agreementModule
                        vmAgreementModule = vm.getAgreementModule();
                        // read vm.tip
                        vmTip = vm.getTip();
                        // read vm.completeTextId
                        vmCompleteTextId = vm.getCompleteTextId();
                        // read vm.registerVisibility()
                        vmRegisterVisibility = vm.registerVisibility();
                        // read vm.subtitleId
                        vmSubtitleId = vm.getSubtitleId();
                        // read vm.forgetPswVisibility()
                        vmForgetPswVisibility = vm.forgetPswVisibility();
                    }


                    // read TextUtils.isEmpty(vm.tip)
                    boolean vmTipIsEmpty = android.text.TextUtils.isEmpty(vmTip);
                if((dirtyFlags & 0xc0L) != 0) {
                    if(vmTipIsEmpty) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read TextUtils.isEmpty(vm.tip) ? View.GONE : View.VISIBLE
                    vmTipVisibility = ((vmTipIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // Guest login visibility comes from vm.vpGuestLogin's ObservableInt, registered as
            // field 5; it stays 0 if vm or vpGuestLogin is null.
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (vm != null) {
                        // read vm.vpGuestLogin
                        vmVpGuestLogin = vm.getVpGuestLogin();
                    }


                    if (vmVpGuestLogin != null) {
                        // read vm.vpGuestLogin.visibility
                        vmVpGuestLoginVisibility = vmVpGuestLogin.getVisibility();
                    }
                    updateRegistration(5, vmVpGuestLoginVisibility);


                    if (vmVpGuestLoginVisibility != null) {
                        // read vm.vpGuestLogin.visibility.get()
                        vmGuestLoginVisibility = vmVpGuestLoginVisibility.get();
                    }
            }
            // Same pattern as the icon list: the input items layout id is read only for 0xc0, and
            // the visibility observable is read and registered as field 3 for 0xc8.
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (vm != null) {
                        // read vm.inputItems
                        vmInputItems = vm.getInputItems();
                    }

                if (((dirtyFlags & 0xc0L) != 0)) {

                        if (vmInputItems != null) {
                            // read vm.inputItems.itemLayoutId
                            vmInputItemsItemLayoutId = vmInputItems.getItemLayoutId();
                        }
                }
                if ((dirtyFlags & 0xc8L) != 0) {

                        if (vmInputItems != null) {
                            // read vm.inputItems.visibility
                            vmInputItemsVisibility = vmInputItems.getVisibility();
                        }
                    updateRegistration(3, vmInputItemsVisibility);


                    if (vmInputItemsVisibility != null) {
                        // read vm.inputItems.visibility.get()
                        vmInputItemsVisibility2 = vmInputItemsVisibility.get();
                    }
                }
            }
            // For example, a ObservableBoolean change sets only 0x10; the snapshot is then 0x10,
            // only this block and the setEnabled block below match, and the button's enabled state
            // is the only write.
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (vm != null) {
                        // read vm.completeEnableOb
                        vmCompleteEnableOb = vm.getCompleteEnableOb();
                    }
                    updateRegistration(4, vmCompleteEnableOb);


                    if (vmCompleteEnableOb != null) {
                        // read vm.completeEnableOb.get()
                        vmCompleteEnableOb2 = vmCompleteEnableOb.get();
                    }
            }
            // Toolbar block: the layout id is read only for 0xc0, and the visibility observable is
            // registered as field 1 for 0xc2.
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (vm != null) {
                        // read vm.bindingToolbar
                        vmBindingToolbar = vm.getBindingToolbar();
                    }

                if (((dirtyFlags & 0xc0L) != 0)) {

                        if (vmBindingToolbar != null) {
                            // read vm.bindingToolbar.itemLayoutId
                            vmBindingToolbarItemLayoutId = vmBindingToolbar.getItemLayoutId();
                        }
                }
                if ((dirtyFlags & 0xc2L) != 0) {

                        if (vmBindingToolbar != null) {
                            // read vm.bindingToolbar.visibility
                            vmBindingToolbarVisibility = vmBindingToolbar.getVisibility();
                        }
                    updateRegistration(1, vmBindingToolbarVisibility);


                    if (vmBindingToolbarVisibility != null) {
                        // read vm.bindingToolbar.visibility.get()
                        vmBindingToolbarVisibility2 = vmBindingToolbarVisibility.get();
                    }
                }
            }
        }
        // Writes every non-observable value together, including the agreement module passed to the
        // included binding and the tip text, which is hidden (GONE) when it is null or empty.
        if ((dirtyFlags & 0xc0L) != 0) {

            this.agreement.setAm(vmAgreementModule);
            this.btnComplete.setText(vmCompleteTextId);
            this.tvForgetPwd.setVisibility(vmForgetPswVisibility);
            this.tvNoAccount.setVisibility(vmRegisterVisibility);
            this.tvRegister.setVisibility(vmRegisterVisibility);
            this.tvSubtitle.setText(vmSubtitleId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTip, vmTip);
            this.tvTip.setVisibility(vmTipVisibility);
            // The layout resource can be changed only before the stub inflates, so once it has
            // inflated the new item object is passed to the inflated binding's BR.binding variable
            // instead.
            if (!this.vsIconList.isInflated()) {
                this.vsIconList.getViewStub().setLayoutResource(vmItemVsIconLoginModeListItemLayoutId);
            }
            if (this.vsIconList.isInflated()) {
                this.vsIconList.getBinding().setVariable(com.nd.sdp.uc.nduc.BR.binding, vmItemVsIconLoginModeList);
            }
            if (!this.vsInputItems.isInflated()) {
                this.vsInputItems.getViewStub().setLayoutResource(vmInputItemsItemLayoutId);
            }
            if (this.vsInputItems.isInflated()) {
                this.vsInputItems.getBinding().setVariable(com.nd.sdp.uc.nduc.BR.binding, vmInputItems);
            }
            if (!this.vsToolbar.isInflated()) {
                this.vsToolbar.getViewStub().setLayoutResource(vmBindingToolbarItemLayoutId);
            }
            if (this.vsToolbar.isInflated()) {
                this.vsToolbar.getBinding().setVariable(com.nd.sdp.uc.nduc.BR.binding, vmBindingToolbar);
            }
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            this.btnComplete.setEnabled(vmCompleteEnableOb2);
        }
        // Listeners are set only on a full invalidate; because each callback reads mVm at click
        // time, replacing vm later does not require reattaching them.
        if ((dirtyFlags & 0x80L) != 0) {

            this.btnComplete.setOnClickListener(mCallback90);
            this.tvForgetPwd.setOnClickListener(mCallback93);
            this.tvGuestLogin.setOnClickListener(mCallback92);
            this.tvRegister.setOnClickListener(mCallback91);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            this.tvGuestLogin.setVisibility(vmGuestLoginVisibility);
        }
        // Observable visibility is applied to the ViewStub only while it is still uninflated; once
        // it has inflated, the stub is no longer in the view tree.
        if ((dirtyFlags & 0xc4L) != 0) {

            if (!this.vsIconList.isInflated()){
                this.vsIconList.getViewStub().setVisibility(vmItemVsIconLoginModeListVisibility2);
            }
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            if (!this.vsInputItems.isInflated()){
                this.vsInputItems.getViewStub().setVisibility(vmInputItemsVisibility2);
            }
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            if (!this.vsToolbar.isInflated()){
                this.vsToolbar.getViewStub().setVisibility(vmBindingToolbarVisibility2);
            }
        }
        // Nested bindings are flushed after this binding's own writes so that values just handed
        // to them, such as the agreement module or a BR.binding variable, show in the same pass.
        executeBindingsOn(agreement);
        if (this.vsIconList.getBinding() != null) {
            executeBindingsOn(this.vsIconList.getBinding());
        }
        if (this.vsInputItems.getBinding() != null) {
            executeBindingsOn(this.vsInputItems.getBinding());
        }
        if (this.vsToolbar.getBinding() != null) {
            executeBindingsOn(this.vsToolbar.getBinding());
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each branch reads mVm into a local once and calls its action only when that local is
        // non-null, so a click before setVm, or after setting a null vm, does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // vm
                com.nd.sdp.uc.nduc.view.login.LoginFragmentViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {




                    vm.onComplete();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // vm
                com.nd.sdp.uc.nduc.view.login.LoginFragmentViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {




                    vm.onRegister();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // vm
                com.nd.sdp.uc.nduc.view.login.LoginFragmentViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {




                    vm.onGuestLogin();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // vm
                com.nd.sdp.uc.nduc.view.login.LoginFragmentViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {




                    vm.onForgetPassword();
                }
                break;
            }
        }
    }
}
