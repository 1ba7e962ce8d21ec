/*
 * Binds a HistoryLoginViewModel to the history-login screen: account, organisation and password
 * text views, a completion button, a biometric icon, tip and forget-password links, a toolbar view
 * stub and an included agreement layout. The constructor maps the views, wires the click callbacks
 * and marks everything dirty. setVm then stores the model and raises a dirty bit. Observables read
 * from the model report changes through onFieldChange, which only ORs further bits into
 * mDirtyFlags. executeBindings later takes and clears those bits under the lock and pushes only
 * the affected values to the views, while three inverse listeners copy user-typed text back into
 * the model's ObservableFields; clicks come back through _internalCallbackOnClick, which forwards
 * to the model only when one is set.
 */
package com.nd.sdp.uc.nduc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nd.sdp.uc.nduc.BR;
import com.nd.sdp.uc.nduc.R;

/**
 * This object acts both as the binding and as the click target: each OnClickListener built in the
 * constructor carries a numeric id and hands its clicks back to _internalCallbackOnClick with that
 * id.
 */
public class NducFragmentHistoryLoginBindingImpl extends NducFragmentHistoryLoginBinding implements
        com.nd.sdp.uc.nduc.generated.callback.OnClickListener.Listener {

    /**
     * Describes the one included layout; it is built once per class and passed to mapBindings for
     * every instance.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Size 14 matches the bindings array length requested in the public constructor, so slot
        // indices run from 0 to 13.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        // The include nested under the root view (slot 0) is inflated from nduc_module_agreement,
        // and its binding lands in slot 10, which the private constructor casts to
        // NducModuleAgreementBinding.
        sIncludes.setIncludes(0, 
                    new String[] {"nduc_module_agreement"},
                    new int[] {10},
                    new int[] {R.layout.nduc_module_agreement});
        // Holds views that are looked up by id but carry no binding expressions; each id maps to
        // the slot it fills, e.g. vs_toolbar to slot 1, which is later wrapped in a ViewStubProxy.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.nd.sdp.uc.nduc.R.id.vs_toolbar, 1);
        sViewsWithIds.put(R.id.gl_start, 11);
        sViewsWithIds.put(com.nd.sdp.uc.nduc.R.id.gl_end, 12);
        sViewsWithIds.put(com.nd.sdp.uc.nduc.R.id.v_input_top, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Slot 7 is not passed to the parent constructor, so this class holds the view itself; it
     * receives the biometric icon, its visibility and click id 2.
     */
    @NonNull
    private final android.widget.ImageView mboundView7;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etPwd1androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs after the user edits etPwd1, through the watcher installed during the first binding
        // pass, and writes the new text into vm.passwordVp.textString.
        @Override
        public void onChange() {
            // Inverse of vm.passwordVp.textString.get()
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPwd1);
            // Reads mVm once into a local, so the null checks and the write below all use the same
            // model even if setVm runs in between.
            com.nd.sdp.uc.nduc.view.login.history.viewmodel.HistoryLoginViewModel vm = mVm;
            // Any link of the chain may be null; a missing model, params object or field drops the
            // typed text without throwing.
            if (vm != null) {
                com.nd.sdp.uc.nduc.bean.CommonViewParams vmPasswordVp = vm.getPasswordVp();
                if (vmPasswordVp != null) {
                    androidx.databinding.ObservableField<java.lang.String> vmPasswordVpTextString = vmPasswordVp.getTextString();
                    if (vmPasswordVpTextString != null) {
                        // Setting the field notifies its observers, which marks bit 0x400 and
                        // reruns setText on etPwd1; TextViewBindingAdapter.setText returns early
                        // when the text already matches, so the round trip ends there.
                        vmPasswordVpTextString.set(callbackArg_0);
                    }
                }
            }
        }
    };
    /**
     * Same inverse path for textView1, writing into vm.accountInputVp.textString; the forward
     * direction of this value uses bit 0x8.
     */
    private androidx.databinding.InverseBindingListener textView1androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.accountInputVp.textString.get()
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(textView1);
            com.nd.sdp.uc.nduc.view.login.history.viewmodel.HistoryLoginViewModel vm = mVm;
            if (vm != null) {
                com.nd.sdp.uc.nduc.bean.CommonViewParams vmAccountInputVp = vm.getAccountInputVp();
                if (vmAccountInputVp != null) {
                    androidx.databinding.ObservableField<java.lang.String> vmAccountInputVpTextString = vmAccountInputVp.getTextString();
                    if (vmAccountInputVpTextString != null) {
                        vmAccountInputVpTextString.set(callbackArg_0);
                    }
                }
            }
        }
    };
    /**
     * Same inverse path for textView2, writing into vm.orgNameVp.textString; the forward direction
     * of this value uses bit 0x200.
     */
    private androidx.databinding.InverseBindingListener textView2androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.orgNameVp.textString.get()
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(textView2);
            com.nd.sdp.uc.nduc.view.login.history.viewmodel.HistoryLoginViewModel vm = mVm;
            if (vm != null) {
                com.nd.sdp.uc.nduc.bean.CommonViewParams vmOrgNameVp = vm.getOrgNameVp();
                if (vmOrgNameVp != null) {
                    androidx.databinding.ObservableField<java.lang.String> vmOrgNameVpTextString = vmOrgNameVp.getTextString();
                    if (vmOrgNameVpTextString != null) {
                        vmOrgNameVpTextString.set(callbackArg_0);
                    }
                }
            }
        }
    };

    /**
     * mapBindings walks the root view once and returns 14 slots holding the tagged views, the
     * agreement include binding and the id-only views; the private constructor then distributes
     * them.
     */
    public NducFragmentHistoryLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private NducFragmentHistoryLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 13 tells the base class how many observable slots to track, matching local ids 0 to
        // 12 in onFieldChange. The positional order must match the parent constructor's
        // parameters; note that slot 12 (gl_end) is passed before slot 11 (gl_start).
        super(bindingComponent, root, 13
            , (com.nd.sdp.uc.nduc.databinding.NducModuleAgreementBinding) bindings[10]
            , (android.widget.Button) bindings[6]
            , (com.nd.sdp.uc.nduc.custom.PasswordEditText) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[13]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[1])
            );
        // Clears the tag each bound view carried so that mapBindings could find it; the root view
        // gets its own tag just below through setRootTag.
        this.btnComplete.setTag(null);
        this.etPwd1.setTag(null);
        this.loginImg.setTag(null);
        // The root ConstraintLayout (slot 0) and the icon (slot 7) are kept in this class because
        // the parent constructor receives neither.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.textView1.setTag(null);
        this.textView2.setTag(null);
        this.tvForgetPwd.setTag(null);
        this.tvTip.setTag(null);
        // Lets the proxy create the toolbar's own binding, with this object as its container, once
        // the stub is inflated.
        this.vsToolbar.setContainingBinding(this);
        setRootTag(root);
        // listeners
        mCallback82 = new com.nd.sdp.uc.nduc.generated.callback.OnClickListener(this, 2);
        // Ids 1 to 4 must stay in step with the switch cases in _internalCallbackOnClick; each
        // listener is attached to its view only in a pass that carries bit 0x4000.
        mCallback83 = new com.nd.sdp.uc.nduc.generated.callback.OnClickListener(this, 3);
        mCallback84 = new com.nd.sdp.uc.nduc.generated.callback.OnClickListener(this, 4);
        mCallback81 = new com.nd.sdp.uc.nduc.generated.callback.OnClickListener(this, 1);
        // Sets bit 0x4000 and requests a rebind, so the first executeBindings wires the listeners
        // and text watchers. The field's all-ones starting value is already replaced here, because
        // field initializers run before this constructor body.
        invalidateAll();
    }

    /**
     * Overwrites the flags rather than ORing them. Because 0x4000 is part of every mask tested in
     * executeBindings, the next pass rereads all values and reattaches the listeners; the
     * agreement include is invalidated as well so it refreshes together with this binding.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4000L;
        }
        agreement.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if any own dirty bit is set or if the agreement include has work of its
     * own; the lock guards only the read of mDirtyFlags.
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
     * Accepts only BR.vm; any other id leaves state untouched and returns false, so callers can
     * tell the variable does not belong to this layout. For BR.vm, the cast throws
     * ClassCastException when the object is not a HistoryLoginViewModel.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.nd.sdp.uc.nduc.view.login.history.viewmodel.HistoryLoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model and sets bit 0x2000, which every read mask in executeBindings contains, so
     * the next pass rereads every property and re-registers each observable slot. With a null
     * model, all locals keep their defaults, e.g. visibilities of 0 (View.VISIBLE) and null text.
     */
    public void setVm(@Nullable com.nd.sdp.uc.nduc.view.login.history.viewmodel.HistoryLoginViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    /**
     * Forwards the owner to the agreement include, so its bindings follow the same lifecycle as
     * this one.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        agreement.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Local ids are the slots passed to updateRegistration in executeBindings, plus 4 for the
     * agreement include. Each handler maps its id to bit 1 << id, e.g. id 7 to 0x80. Returning
     * true makes the base class request a rebind, while an unknown id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmPasswordVpRequestFocus((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeVmLoginButtonVpText((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeVmPasswordVpVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeVmAccountInputVpTextString((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeAgreement((com.nd.sdp.uc.nduc.databinding.NducModuleAgreementBinding) object, fieldId);
            case 5 :
                return onChangeVmBindingToolbarVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 6 :
                return onChangeVmBiometricIcon((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 7 :
                return onChangeVmLoginButtonVpEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeVmVpForgetPasswordVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 9 :
                return onChangeVmOrgNameVpTextString((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeVmPasswordVpTextString((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeVmBiometricVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 12 :
                return onChangeVmOrgNameVpVisibility((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler reacts only to BR._all, the id that ObservableBoolean, ObservableInt and
     * ObservableField send when their value is set; any other property id is ignored and returns
     * false.
     */
    private boolean onChangeVmPasswordVpRequestFocus(androidx.databinding.ObservableBoolean VmPasswordVpRequestFocus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmLoginButtonVpText(androidx.databinding.ObservableInt VmLoginButtonVpText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPasswordVpVisibility(androidx.databinding.ObservableInt VmPasswordVpVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmAccountInputVpTextString(androidx.databinding.ObservableField<java.lang.String> VmAccountInputVpTextString, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * The agreement bit 0x10 appears in no mask in executeBindings; that include is refreshed
     * instead by the executeBindingsOn call at the end of every pass.
     */
    private boolean onChangeAgreement(com.nd.sdp.uc.nduc.databinding.NducModuleAgreementBinding Agreement, int fieldId) {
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
    private boolean onChangeVmBiometricIcon(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> VmBiometricIcon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmLoginButtonVpEnabled(androidx.databinding.ObservableBoolean VmLoginButtonVpEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmVpForgetPasswordVisibility(androidx.databinding.ObservableInt VmVpForgetPasswordVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmOrgNameVpTextString(androidx.databinding.ObservableField<java.lang.String> VmOrgNameVpTextString, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPasswordVpTextString(androidx.databinding.ObservableField<java.lang.String> VmPasswordVpTextString, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmBiometricVisibility(androidx.databinding.ObservableInt VmBiometricVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmOrgNameVpVisibility(androidx.databinding.ObservableInt VmOrgNameVpVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs on a rebind request. It snapshots and clears the flags, reads from the model only the
     * values whose masks intersect the snapshot and re-registers each observable it touches, then
     * writes only to the views those bits cover. Example: after loginButtonVp.enabled.set(false),
     * the flags are 0x80, so the 0x6082 branch reads loginButtonVp, only its 0x6080 sub-branch
     * runs, and the only view write is btnComplete.setEnabled(false).
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the same lock the handlers use means a change that
        // arrives mid-pass sets a fresh bit for the following pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every read starts as null, 0 or false, and these defaults reach the views whenever vm or
        // an intermediate object is null.
        java.lang.String vmAccountInputVpTextStringGet = null;
        int vmVpForgetPasswordVisibilityGet = 0;
        com.nd.sdp.uc.nduc.view.login.history.viewmodel.HistoryLoginViewModel vm = mVm;
        java.lang.String vmPasswordVpTextStringGet = null;
        int vmOrgNameVpVisibilityGet = 0;
        int vmPasswordVpVisibilityGet = 0;
        com.nd.sdp.uc.nduc.bean.CommonViewParams vmPasswordVp = null;
        int vmLoginButtonVpTextGet = 0;
        com.nd.sdp.uc.nduc.bean.CommonViewParams vmOrgNameVp = null;
        boolean vmLoginButtonVpEnabledGet = false;
        android.graphics.drawable.Drawable vmBiometricIconGet = null;
        int vmBiometricVisibilityGet = 0;
        int vmBindingToolbarVisibilityGet = 0;
        com.nd.sdp.uc.nduc.model.agreement.AMLogin vmAgreementModule = null;
        java.lang.String vmOrgNameVpTextStringGet = null;
        com.nd.sdp.uc.nduc.adapter.TextWatcherAdapter vmPasswordTextWatcher = null;
        com.nd.sdp.uc.nduc.binding.BindingToolbar vmBindingToolbar = null;
        com.nd.sdp.uc.nduc.bean.CommonViewParams vmAccountInputVp = null;
        com.nd.sdp.uc.nduc.bean.CommonViewParams vmLoginButtonVp = null;
        androidx.databinding.ObservableBoolean vmPasswordVpRequestFocus = null;
        androidx.databinding.ObservableField<android.graphics.drawable.Drawable> vmBiometricIcon = null;
        com.nd.sdp.uc.nduc.bean.CommonViewParams vmVpForgetPassword = null;
        int vmBindingToolbarItemLayoutId = 0;
        long vmUid = 0;
        boolean vmPasswordVpRequestFocusGet = false;
        androidx.databinding.ObservableInt vmPasswordVpVisibility = null;
        androidx.databinding.ObservableField<java.lang.String> vmPasswordVpTextString = null;
        androidx.databinding.ObservableInt vmBindingToolbarVisibility = null;
        androidx.databinding.ObservableField<java.lang.String> vmAccountInputVpTextString = null;
        androidx.databinding.ObservableInt vmLoginButtonVpText = null;
        androidx.databinding.ObservableBoolean vmLoginButtonVpEnabled = null;
        androidx.databinding.ObservableField<java.lang.String> vmOrgNameVpTextString = null;
        androidx.databinding.ObservableInt vmOrgNameVpVisibility = null;
        androidx.databinding.ObservableInt vmBiometricVisibility = null;
        androidx.databinding.ObservableInt vmVpForgetPasswordVisibility = null;

        // 0x7fef covers bits 0 to 14 except bit 4, so a change that touches only the agreement
        // include skips all model reads.
        if ((dirtyFlags & 0x7fefL) != 0) {


            // The password params object is fetched once and shared by three sub-branches:
            // requestFocus (0x1), visibility (0x4) and textString (0x400).
            if ((dirtyFlags & 0x6405L) != 0) {

                    if (vm != null) {
                        // read vm.passwordVp
                        vmPasswordVp = vm.getPasswordVp();
                    }


                    if ((dirtyFlags & 0x6001L) != 0) {

                            if (vmPasswordVp != null) {
                                // read vm.passwordVp.requestFocus
                                vmPasswordVpRequestFocus = vmPasswordVp.getRequestFocus();
                            }
                            // Registers the current requestFocus observable in slot 0, replacing
                            // any earlier one, so later sets reach onFieldChange as id 0; passing
                            // null only drops the old registration.
                            updateRegistration(0, vmPasswordVpRequestFocus);


                            if (vmPasswordVpRequestFocus != null) {
                                // read vm.passwordVp.requestFocus.get()
                                vmPasswordVpRequestFocusGet = vmPasswordVpRequestFocus.get();
                            }
                    }
                    if ((dirtyFlags & 0x6004L) != 0) {

                            if (vmPasswordVp != null) {
                                // read vm.passwordVp.visibility
                                vmPasswordVpVisibility = vmPasswordVp.getVisibility();
                            }
                            updateRegistration(2, vmPasswordVpVisibility);


                            if (vmPasswordVpVisibility != null) {
                                // read vm.passwordVp.visibility.get()
                                vmPasswordVpVisibilityGet = vmPasswordVpVisibility.get();
                            }
                    }

                    if ((dirtyFlags & 0x6400L) != 0) {

                            if (vmPasswordVp != null) {
                                // read vm.passwordVp.textString
                                vmPasswordVpTextString = vmPasswordVp.getTextString();
                            }
                            // Slot 10 must stay registered for a write from
                            // etPwd1androidTextAttrChanged to come back as bit 0x400 and a rebind.
                            updateRegistration(10, vmPasswordVpTextString);


                            if (vmPasswordVpTextString != null) {
                                // read vm.passwordVp.textString.get()
                                vmPasswordVpTextStringGet = vmPasswordVpTextString.get();
                            }
                    }
            }
            // The toolbar object is read when its visibility bit or the model changes.
            // itemLayoutId below is a plain getter with no observable, so it is refreshed only
            // under 0x6000.
            if ((dirtyFlags & 0x6020L) != 0) {

                    if (vm != null) {
                        // read vm.bindingToolbar
                        vmBindingToolbar = vm.getBindingToolbar();
                    }
                if((dirtyFlags & 0x6000L) != 0) {





                    if (vmBindingToolbar != null) {
                        // read vm.bindingToolbar.itemLayoutId
                        vmBindingToolbarItemLayoutId = vmBindingToolbar.getItemLayoutId();
                    }
                }
                if ((dirtyFlags & 0x6020L) != 0) {



                        if (vmBindingToolbar != null) {
                            // read vm.bindingToolbar.visibility
                            vmBindingToolbarVisibility = vmBindingToolbar.getVisibility();
                        }
                        // Slot 5 makes toolbar visibility changes set bit 0x20; that bit later
                        // updates only the stub's visibility.
                        updateRegistration(5, vmBindingToolbarVisibility);


                        if (vmBindingToolbarVisibility != null) {
                            // read vm.bindingToolbar.visibility.get()
                            vmBindingToolbarVisibilityGet = vmBindingToolbarVisibility.get();
                        }
                }
            }
            // biometricIcon is an ObservableField of Drawable held directly on the model and
            // registered in slot 6, so a new icon sets bit 0x40.
            if ((dirtyFlags & 0x6040L) != 0) {

                    if (vm != null) {
                        // read vm.biometricIcon
                        vmBiometricIcon = vm.getBiometricIcon();
                    }
                    updateRegistration(6, vmBiometricIcon);


                    if (vmBiometricIcon != null) {
                        // read vm.biometricIcon.get()
                        vmBiometricIconGet = vmBiometricIcon.get();
                    }
            }
            // Account text uses slot 3 and bit 0x8; textView1androidTextAttrChanged writes back
            // into the same field.
            if ((dirtyFlags & 0x6008L) != 0) {

                    if (vm != null) {
                        // read vm.accountInputVp
                        vmAccountInputVp = vm.getAccountInputVp();
                    }


                    if (vmAccountInputVp != null) {
                        // read vm.accountInputVp.textString
                        vmAccountInputVpTextString = vmAccountInputVp.getTextString();
                    }
                    updateRegistration(3, vmAccountInputVpTextString);


                    if (vmAccountInputVpTextString != null) {
                        // read vm.accountInputVp.textString.get()
                        vmAccountInputVpTextStringGet = vmAccountInputVpTextString.get();
                    }
            }
            // loginButtonVp feeds two sub-branches: text (bit 0x2, an int passed to Button.setText
            // and therefore a string resource id) and enabled (bit 0x80).
            if ((dirtyFlags & 0x6082L) != 0) {

                    if (vm != null) {
                        // read vm.loginButtonVp
                        vmLoginButtonVp = vm.getLoginButtonVp();
                    }


                    if ((dirtyFlags & 0x6002L) != 0) {

                            if (vmLoginButtonVp != null) {
                                // read vm.loginButtonVp.text
                                vmLoginButtonVpText = vmLoginButtonVp.getText();
                            }
                            updateRegistration(1, vmLoginButtonVpText);


                            if (vmLoginButtonVpText != null) {
                                // read vm.loginButtonVp.text.get()
                                vmLoginButtonVpTextGet = vmLoginButtonVpText.get();
                            }
                    }
                    if ((dirtyFlags & 0x6080L) != 0) {

                            if (vmLoginButtonVp != null) {
                                // read vm.loginButtonVp.enabled
                                vmLoginButtonVpEnabled = vmLoginButtonVp.getEnabled();
                            }
                            updateRegistration(7, vmLoginButtonVpEnabled);


                            if (vmLoginButtonVpEnabled != null) {
                                // read vm.loginButtonVp.enabled.get()
                                vmLoginButtonVpEnabledGet = vmLoginButtonVpEnabled.get();
                            }
                    }
            }
            // agreementModule, uid and passwordTextWatcher are plain getters, so they are reread
            // only when the model is replaced or everything is invalidated; changing them on a
            // live model has no effect until setVm or invalidateAll.
            if ((dirtyFlags & 0x6000L) != 0) {

                    if (vm != null) {
                        // read vm.agreementModule
                        vmAgreementModule = vm.getAgreementModule();
                        // read vm.uid
                        vmUid = vm.getUid();
                        // read vm.passwordTextWatcher
                        vmPasswordTextWatcher = vm.getPasswordTextWatcher();
                    }
            }
            // orgNameVp is fetched for its text (0x200) or its visibility (0x1000); 0x7200 covers
            // both of these plus the model and invalidate bits.
            if ((dirtyFlags & 0x7200L) != 0) {

                    if (vm != null) {
                        // read vm.orgNameVp
                        vmOrgNameVp = vm.getOrgNameVp();
                    }


                    if ((dirtyFlags & 0x6200L) != 0) {

                            if (vmOrgNameVp != null) {
                                // read vm.orgNameVp.textString
                                vmOrgNameVpTextString = vmOrgNameVp.getTextString();
                            }
                            updateRegistration(9, vmOrgNameVpTextString);


                            if (vmOrgNameVpTextString != null) {
                                // read vm.orgNameVp.textString.get()
                                vmOrgNameVpTextStringGet = vmOrgNameVpTextString.get();
                            }
                    }
                    if ((dirtyFlags & 0x7000L) != 0) {

                            if (vmOrgNameVp != null) {
                                // read vm.orgNameVp.visibility
                                vmOrgNameVpVisibility = vmOrgNameVp.getVisibility();
                            }
                            updateRegistration(12, vmOrgNameVpVisibility);


                            if (vmOrgNameVpVisibility != null) {
                                // read vm.orgNameVp.visibility.get()
                                vmOrgNameVpVisibilityGet = vmOrgNameVpVisibility.get();
                            }
                    }
            }
            // biometricVisibility sits directly on the model, in slot 11 with bit 0x800, separate
            // from the icon's bit, so each change updates only its own property.
            if ((dirtyFlags & 0x6800L) != 0) {

                    if (vm != null) {
                        // read vm.biometricVisibility
                        vmBiometricVisibility = vm.getBiometricVisibility();
                    }
                    updateRegistration(11, vmBiometricVisibility);


                    if (vmBiometricVisibility != null) {
                        // read vm.biometricVisibility.get()
                        vmBiometricVisibilityGet = vmBiometricVisibility.get();
                    }
            }
            // The forget-password params are read only for their visibility, which uses slot 8 and
            // bit 0x100.
            if ((dirtyFlags & 0x6100L) != 0) {

                    if (vm != null) {
                        // read vm.vpForgetPassword
                        vmVpForgetPassword = vm.getVpForgetPassword();
                    }


                    if (vmVpForgetPassword != null) {
                        // read vm.vpForgetPassword.visibility
                        vmVpForgetPasswordVisibility = vmVpForgetPassword.getVisibility();
                    }
                    updateRegistration(8, vmVpForgetPasswordVisibility);


                    if (vmVpForgetPasswordVisibility != null) {
                        // read vm.vpForgetPassword.visibility.get()
                        vmVpForgetPasswordVisibilityGet = vmVpForgetPasswordVisibility.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x6000L) != 0) {
            // Values that are not observable are pushed to the views only here, when the model
            // changes or on invalidateAll: the agreement module, the password watcher, the uid
            // used for the avatar, and the toolbar.
            this.agreement.setAm(vmAgreementModule);
            com.nd.sdp.uc.nduc.helper.DataBindingHelper.addTextWatcher(this.etPwd1, vmPasswordTextWatcher);
            com.nd.sdp.uc.nduc.helper.DataBindingHelper.loadOrgAvatar(this.loginImg, vmUid);
            // Before inflation the stub only learns which layout to inflate; after inflation the
            // toolbar binding receives the object itself as its binding variable, so a later
            // layout id is not applied to an already inflated stub.
            if (this.vsToolbar.isInflated()) {
                this.vsToolbar.getBinding().setVariable(BR.binding, vmBindingToolbar);
            }
            else {
                this.vsToolbar.getViewStub().setLayoutResource(vmBindingToolbarItemLayoutId);
            }
        }
        if ((dirtyFlags & 0x6080L) != 0) {
            this.btnComplete.setEnabled(vmLoginButtonVpEnabledGet);
        }
        // Only the invalidate bit wires these listeners, so they are attached once per
        // invalidateAll rather than on every model swap; the three text watchers feed the inverse
        // listeners declared above.
        if ((dirtyFlags & 0x4000L) != 0) {
            this.btnComplete.setOnClickListener(mCallback81);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPwd1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPwd1androidTextAttrChanged);
            this.mboundView7.setOnClickListener(mCallback82);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textView1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textView1androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textView2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textView2androidTextAttrChanged);
            this.tvForgetPwd.setOnClickListener(mCallback84);
            this.tvTip.setOnClickListener(mCallback83);
        }
        if ((dirtyFlags & 0x6002L) != 0) {
            this.btnComplete.setText(vmLoginButtonVpTextGet);
        }
        if ((dirtyFlags & 0x6400L) != 0) {
            // The text comes from the same field that etPwd1androidTextAttrChanged writes, so
            // typing and model updates meet here.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPwd1, vmPasswordVpTextStringGet);
        }
        if ((dirtyFlags & 0x6004L) != 0) {
            this.etPwd1.setVisibility(vmPasswordVpVisibilityGet);
        }
        if ((dirtyFlags & 0x6001L) != 0) {
            // This branch also runs on the first pass, and with no model set it passes false.
            com.nd.sdp.nduc.base.helper.DataBindingHelper.requestFocus(this.etPwd1, vmPasswordVpRequestFocusGet);
        }
        if ((dirtyFlags & 0x6040L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView7, vmBiometricIconGet);
        }
        if ((dirtyFlags & 0x6800L) != 0) {
            this.mboundView7.setVisibility(vmBiometricVisibilityGet);
        }
        if ((dirtyFlags & 0x6008L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView1, vmAccountInputVpTextStringGet);
        }
        if ((dirtyFlags & 0x6200L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView2, vmOrgNameVpTextStringGet);
        }
        // textView2 visibility uses mask 0x7000 because bit 12 is its own flag, on top of the
        // model and invalidate bits.
        if ((dirtyFlags & 0x7000L) != 0) {
            this.textView2.setVisibility(vmOrgNameVpVisibilityGet);
        }
        if ((dirtyFlags & 0x6100L) != 0) {
            this.tvForgetPwd.setVisibility(vmVpForgetPasswordVisibilityGet);
        }
        if ((dirtyFlags & 0x6020L) != 0) {
            // An inflated ViewStub replaces itself in the hierarchy, so visibility is applied only
            // while the stub is still in place; an inflated toolbar gets its state through its own
            // binding.
            if (!this.vsToolbar.isInflated()) {
                this.vsToolbar.getViewStub().setVisibility(vmBindingToolbarVisibilityGet);
            }
        }
        // The agreement include is asked to run its bindings on every pass regardless of flags; it
        // consults its own dirty state before doing work.
        executeBindingsOn(agreement);
        // The toolbar binding exists only after the stub is inflated, hence the null check.
        if(this.vsToolbar.getBinding() != null) {
            executeBindingsOn(this.vsToolbar.getBinding());
        }
    }
    // callback impls
    private final android.view.View.OnClickListener mCallback82;
    private final android.view.View.OnClickListener mCallback83;
    private final android.view.View.OnClickListener mCallback84;
    private final android.view.View.OnClickListener mCallback81;
    /**
     * Receives clicks from the four OnClickListener instances by id: 1 sends btnComplete clicks to
     * onComplete, 2 sends biometric icon clicks to onBiometricClick, 3 sends tvTip clicks to
     * onSwitch, and 4 sends tvForgetPwd clicks to onForgetPassword. Each case reads mVm once and
     * does nothing when no model is set, so clicks before setVm are dropped.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 2: {
                // vm
                com.nd.sdp.uc.nduc.view.login.history.viewmodel.HistoryLoginViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.onBiometricClick();
                }
                break;
            }
            case 3: {
                // vm
                com.nd.sdp.uc.nduc.view.login.history.viewmodel.HistoryLoginViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.onSwitch();
                }
                break;
            }
            case 4: {
                // vm
                com.nd.sdp.uc.nduc.view.login.history.viewmodel.HistoryLoginViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.onForgetPassword();
                }
                break;
            }
            case 1: {
                // vm != null
                boolean vmJavaLangObjectNull = false;
                // vm
                com.nd.sdp.uc.nduc.view.login.history.viewmodel.HistoryLoginViewModel vm = mVm;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.onComplete();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.passwordVp.requestFocus
        flag 1 (0x2L): vm.loginButtonVp.text
        flag 2 (0x4L): vm.passwordVp.visibility
        flag 3 (0x8L): vm.accountInputVp.textString
        flag 4 (0x10L): agreement
        flag 5 (0x20L): vm.bindingToolbar.visibility
        flag 6 (0x40L): vm.biometricIcon
        flag 7 (0x80L): vm.loginButtonVp.enabled
        flag 8 (0x100L): vm.vpForgetPassword.visibility
        flag 9 (0x200L): vm.orgNameVp.textString
        flag 10 (0x400L): vm.passwordVp.textString
        flag 11 (0x800L): vm.biometricVisibility
        flag 12 (0x1000L): vm.orgNameVp.visibility
        flag 13 (0x2000L): vm
        flag 14 (0x4000L): null
    flag mapping end*/
}
