/*
 * Binds a login screen's views to the LoginFragmentViewModel held in mVm, in both directions. The
 * constructor finds the views, wires the two ViewStubs and the included agreement binding, creates
 * seven click callbacks and ends with invalidateAll. Pending work is tracked as bits in the shared
 * mDirtyFlags long: setVm sets bit 20, invalidateAll sets bit 21, and each registered observable
 * reports through onFieldChange, which sets one bit per slot. executeBindings takes and clears
 * those bits, reads only the view-model values they cover, re-registers what it read and pushes
 * results to views, stubs and child bindings. Typing and clicks travel back through the two
 * InverseBindingListener fields and _internalCallbackOnClick.
 */
package com.nd.sdp.uc.nduc.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.nd.sdp.nduc.base.helper.DataBindingHelper;
import com.nd.sdp.uc.nduc.BR;
import com.nd.sdp.uc.nduc.R;
import com.nd.sdp.uc.nduc.adapter.TextWatcherAdapter;
import com.nd.sdp.uc.nduc.bean.CommonViewParams;
import com.nd.sdp.uc.nduc.bean.OrgRecord;
import com.nd.sdp.uc.nduc.binding.BindingToolbar;
import com.nd.sdp.uc.nduc.binding.vs.ItemVsIconLoginModeList;
import com.nd.sdp.uc.nduc.model.AccountInputModule;
import com.nd.sdp.uc.nduc.model.agreement.AMLogin;
import com.nd.sdp.uc.nduc.view.login.LoginFragmentViewModel;

import rx.functions.Action1;

/**
 * Serves as the OnClickListener.Listener for all seven click callbacks it creates. Every click on
 * a bound view therefore arrives in _internalCallbackOnClick, carrying the source id the callback
 * was built with.
 */
public class NducFragmentLoginBindingImpl extends NducFragmentLoginBinding implements com.nd.sdp.uc.nduc.generated.callback.OnClickListener.Listener {

    /**
     * Describes the single included layout. Root slot 0 contains one include of
     * R.layout.nduc_module_agreement, and mapBindings places its binding at slot 17. The 22 is the
     * size of the bindings array, slots 0 to 21.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that carry no binding expression to their slots, so mapBindings can collect
     * them along with bound views. For example, R.id.vs_toolbar goes to 1 and R.id.vs_icon_list
     * goes to 16.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(22);
        // The three arrays run in parallel: include tag name, slot index and layout resource, one
        // entry each for the single include.
        sIncludes.setIncludes(0, 
            new String[] {"nduc_module_agreement"},
            new int[] {17},
            new int[] {R.layout.nduc_module_agreement});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.vs_toolbar, 1);
        sViewsWithIds.put(R.id.vs_icon_list, 16);
        // The two guidelines (18, 19) and the plain views at 20 and 21 are only handed to the
        // superclass. No expression in this class writes to them.
        sViewsWithIds.put(R.id.gl_start, 18);
        sViewsWithIds.put(R.id.gl_end, 19);
        sViewsWithIds.put(R.id.v_input_top, 20);
        sViewsWithIds.put(R.id.view, 21);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The two Group views only receive a visibility. mboundView5 follows vpSwitchItem.visibility
     * and mboundView6 follows vpSwitchItemEdit.visibility. A ConstraintLayout Group applies that
     * visibility to every view it references.
     */
    @NonNull
    private final androidx.constraintlayout.widget.Group mboundView5;
    @NonNull
    private final androidx.constraintlayout.widget.Group mboundView6;
    // listeners
    private final View.OnClickListener mCallback44;
    /**
     * Each callback wraps this binding with a fixed source id set in the constructor. The id, not
     * the field name, picks the case in _internalCallbackOnClick; mCallback49, for instance,
     * carries id 6 and leads to onGuestLogin.
     */
    private final View.OnClickListener mCallback49;
    private final View.OnClickListener mCallback47;
    private final View.OnClickListener mCallback50;
    private final View.OnClickListener mCallback48;
    private final View.OnClickListener mCallback45;
    private final View.OnClickListener mCallback46;
    // Inverse Binding Event Handlers
    private InverseBindingListener etMobileandroidTextAttrChanged = new InverseBindingListener() {
        // Runs when etMobile's text changes. It is installed as the text watcher's
        // attribute-changed listener, which happens only on a full rebind. It copies the current
        // text into vm.accountInputModule.vpAccountItem.textString, the field registered in slot
        // 14.
        @Override
        public void onChange() {
            // Inverse of vm.accountInputModule.vpAccountItem.textString.get()
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etMobile);
            // mVm is read once into a local, so every step of the null-checked chain below works
            // on the same model object.
            LoginFragmentViewModel vm = mVm;
            // If the model, the module, vpAccountItem or its textString is null, the typed text is
            // not stored anywhere. There is no exception and no retry, and the view simply keeps
            // what the user typed.
            if (vm != null) {
                AccountInputModule vmAccountInputModule = vm.getAccountInputModule();
                if (vmAccountInputModule != null) {
                    CommonViewParams vmAccountInputModuleVpAccountItem = vmAccountInputModule.getVpAccountItem();
                    if (vmAccountInputModuleVpAccountItem != null) {
                        ObservableField<java.lang.String> vmAccountInputModuleVpAccountItemTextString = vmAccountInputModuleVpAccountItem.getTextString();
                        if (vmAccountInputModuleVpAccountItemTextString != null) {
                            // Setting the field notifies its listener in slot 14. That sets bit
                            // 0x4000 and schedules a pass, which writes the same string back to
                            // etMobile through TextViewBindingAdapter.setText.
                            vmAccountInputModuleVpAccountItemTextString.set(callbackArg_0);
                        }
                    }
                }
            }
        }
    };
    private InverseBindingListener etPasswordandroidTextAttrChanged = new InverseBindingListener() {
        // Same pattern for the password. Text typed into etPassword is copied into
        // vm.vpPassword.textString, which is registered in slot 11 (bit 0x800), so the next pass
        // writes it back to etPassword.
        @Override
        public void onChange() {
            // Inverse of vm.vpPassword.textString.get()
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etPassword);
            LoginFragmentViewModel vm = mVm;
            if (vm != null) {
                CommonViewParams vmVpPassword = vm.getVpPassword();
                if (vmVpPassword != null) {
                    ObservableField<java.lang.String> vmVpPasswordTextString = vmVpPassword.getTextString();
                    if (vmVpPasswordTextString != null) {
                        // A null vm, vpPassword or textString drops the typed value silently,
                        // exactly as for the account field.
                        vmVpPasswordTextString.set(callbackArg_0);
                    }
                }
            }
        }
    };

    /**
     * mapBindings walks the inflated tree under root and fills a 22-slot array. Views are found by
     * their binding tags, by the ids in sViewsWithIds, or for slot 17 by the include description.
     * That array is what the private constructor consumes.
     */
    public NducFragmentLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    /**
     * Reads every view out of the slot array, so slot numbers here must agree with sIncludes,
     * sViewsWithIds and the layout's binding tags.
     */
    private NducFragmentLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 20 is the number of observable registration slots. It matches local field ids 0 to
        // 19, which are used by updateRegistration and onFieldChange. The remaining arguments pass
        // each slot's view, cast to its type, to the superclass. The stubs at 16 and 1 are wrapped
        // in ViewStubProxy, so they can be configured before inflation and reached afterwards.
        super(bindingComponent, root, 20
            , (com.nd.sdp.uc.nduc.databinding.NducModuleAgreementBinding) bindings[17]
            , (android.widget.Button) bindings[11]
            , (com.nd.sdp.uc.nduc.custom.MobileOrEmailAutoCompleteTextView) bindings[8]
            , (com.nd.sdp.uc.nduc.custom.PasswordEditText) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[19]
            , (androidx.constraintlayout.widget.Guideline) bindings[18]
            , (com.nd.sdp.uc.nduc.custom.OrgRecordAutoCompleteTextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[21]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[16])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[1])
            );
        // Clearing the tags removes the binding markers mapBindings used to locate these views, so
        // the tag property no longer holds them.
        this.btnComplete.setTag(null);
        this.etMobile.setTag(null);
        this.etPassword.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (androidx.constraintlayout.widget.Group) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (androidx.constraintlayout.widget.Group) bindings[6];
        this.mboundView6.setTag(null);
        this.switchItem.setTag(null);
        this.tvEdit.setTag(null);
        this.tvForgetPwd.setTag(null);
        this.tvGuestLogin.setTag(null);
        this.tvMobileRegion.setTag(null);
        this.tvNoAccount.setTag(null);
        this.tvRegister.setTag(null);
        this.tvSubtitle.setTag(null);
        this.tvTip.setTag(null);
        // Both proxies need this containing binding, so that when a stub inflates, the child
        // binding it produces is reachable through getBinding in executeBindings.
        this.vsIconList.setContainingBinding(this);
        this.vsToolbar.setContainingBinding(this);
        // Associates root with this binding, so binding lookups made on the root view return this
        // instance.
        setRootTag(root);
        // listeners
        mCallback44 = new com.nd.sdp.uc.nduc.generated.callback.OnClickListener(this, 1);
        // Source ids and their views, as assigned by setOnClickListener in executeBindings: 1
        // switchItem, 2 tvEdit, 3 tvMobileRegion, 4 btnComplete, 5 tvRegister, 6 tvGuestLogin, 7
        // tvForgetPwd.
        mCallback49 = new com.nd.sdp.uc.nduc.generated.callback.OnClickListener(this, 6);
        mCallback47 = new com.nd.sdp.uc.nduc.generated.callback.OnClickListener(this, 4);
        mCallback50 = new com.nd.sdp.uc.nduc.generated.callback.OnClickListener(this, 7);
        mCallback48 = new com.nd.sdp.uc.nduc.generated.callback.OnClickListener(this, 5);
        mCallback45 = new com.nd.sdp.uc.nduc.generated.callback.OnClickListener(this, 2);
        mCallback46 = new com.nd.sdp.uc.nduc.generated.callback.OnClickListener(this, 3);
        // Must come after the callbacks are created. It sets bit 21, and the first pass attaches
        // these callbacks and the two inverse text listeners only under that bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing discards other pending bits, which bit 21 already
                // covers. It also replaces the all-ones initial value of mDirtyFlags.
                mDirtyFlags = 0x200000L;
        }
        // The included agreement binding keeps its own dirty state, so it has to be invalidated
        // separately.
        agreement.invalidateAll();
        // Only schedules a pass. The views change when executeBindings runs later, not during this
        // call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock guards mDirtyFlags, which is also written by setVm, invalidateAll and the
        // onFieldChange handlers.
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

    @Override
    public void setVm(@Nullable com.nd.sdp.uc.nduc.view.login.LoginFragmentViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        agreement.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmAccountInputModuleVpAccountItemRequestFocus((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeVmAccountInputModuleVpSwitchItemEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeVmAccountInputModuleOrgRecord((androidx.databinding.ObservableField<com.nd.sdp.uc.nduc.bean.OrgRecord>) object, fieldId);
            case 3 :
                return onChangeVmBindingToolbarVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeVmAccountInputModuleVpSwitchItemVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 5 :
                return onChangeVmAccountInputModuleVpSwitchItemEditVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 6 :
                return onChangeVmAccountInputModuleVpAccountItemHint((androidx.databinding.ObservableInt) object, fieldId);
            case 7 :
                return onChangeVmItemVsIconLoginModeListVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 8 :
                return onChangeVmAccountInputModuleVpMobileRegionItemTextString((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeVmAccountInputModuleVpMobileRegionItemVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 10 :
                return onChangeVmVpGuestLoginVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 11 :
                return onChangeVmVpPasswordTextString((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 12 :
                return onChangeVmAccountInputModuleVpSwitchItemTextString((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 13 :
                return onChangeVmVpPasswordRequestFocus((androidx.databinding.ObservableBoolean) object, fieldId);
            case 14 :
                return onChangeVmAccountInputModuleVpAccountItemTextString((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 15 :
                return onChangeAgreement((com.nd.sdp.uc.nduc.databinding.NducModuleAgreementBinding) object, fieldId);
            case 16 :
                return onChangeVmAccountInputModuleVpSwitchItemHint((androidx.databinding.ObservableInt) object, fieldId);
            case 17 :
                return onChangeVmVpPasswordVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 18 :
                return onChangeVmAccountInputModuleVpAccountItemInputType((androidx.databinding.ObservableInt) object, fieldId);
            case 19 :
                return onChangeVmCompleteEnableOb((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Counts only whole-object notifications (BR._all), which ObservableBoolean, ObservableInt and
     * ObservableField send from set. Any other property id returns false and schedules nothing.
     * Bit 0x1 later drives requestFocus on etMobile.
     */
    private boolean onChangeVmAccountInputModuleVpAccountItemRequestFocus(androidx.databinding.ObservableBoolean VmAccountInputModuleVpAccountItemRequestFocus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 later drives switchItem.setEnabled.
     */
    private boolean onChangeVmAccountInputModuleVpSwitchItemEnabled(androidx.databinding.ObservableBoolean VmAccountInputModuleVpSwitchItemEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 later re-applies addOrgRecord on switchItem with the field's current OrgRecord.
     */
    private boolean onChangeVmAccountInputModuleOrgRecord(androidx.databinding.ObservableField<com.nd.sdp.uc.nduc.bean.OrgRecord> VmAccountInputModuleOrgRecord, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 refreshes the toolbar stub's visibility, which is applied only while the stub has
     * not been inflated.
     */
    private boolean onChangeVmBindingToolbarVisibility(androidx.databinding.ObservableInt VmBindingToolbarVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 later drives the visibility of the Group in slot 5.
     */
    private boolean onChangeVmAccountInputModuleVpSwitchItemVisibility(androidx.databinding.ObservableInt VmAccountInputModuleVpSwitchItemVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 later drives the visibility of the Group in slot 6.
     */
    private boolean onChangeVmAccountInputModuleVpSwitchItemEditVisibility(androidx.databinding.ObservableInt VmAccountInputModuleVpSwitchItemEditVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 later sets etMobile's hint from the int this field holds.
     */
    private boolean onChangeVmAccountInputModuleVpAccountItemHint(androidx.databinding.ObservableInt VmAccountInputModuleVpAccountItemHint, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 refreshes the icon-list stub's visibility, again only while that stub is not
     * inflated.
     */
    private boolean onChangeVmItemVsIconLoginModeListVisibility(androidx.databinding.ObservableInt VmItemVsIconLoginModeListVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 later sets tvMobileRegion's text.
     */
    private boolean onChangeVmAccountInputModuleVpMobileRegionItemTextString(androidx.databinding.ObservableField<java.lang.String> VmAccountInputModuleVpMobileRegionItemTextString, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 drives two outputs together: tvMobileRegion's visibility and etMobile's start
     * padding.
     */
    private boolean onChangeVmAccountInputModuleVpMobileRegionItemVisibility(androidx.databinding.ObservableInt VmAccountInputModuleVpMobileRegionItemVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 later drives tvGuestLogin's visibility.
     */
    private boolean onChangeVmVpGuestLoginVisibility(androidx.databinding.ObservableInt VmVpGuestLoginVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800 is also the path by which password text stored by the inverse listener comes back
     * to etPassword.
     */
    private boolean onChangeVmVpPasswordTextString(androidx.databinding.ObservableField<java.lang.String> VmVpPasswordTextString, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1000 later sets switchItem's text.
     */
    private boolean onChangeVmAccountInputModuleVpSwitchItemTextString(androidx.databinding.ObservableField<java.lang.String> VmAccountInputModuleVpSwitchItemTextString, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2000 later drives requestFocus on etPassword.
     */
    private boolean onChangeVmVpPasswordRequestFocus(androidx.databinding.ObservableBoolean VmVpPasswordRequestFocus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4000 is also the path by which account text stored by the inverse listener comes back
     * to etMobile.
     */
    private boolean onChangeVmAccountInputModuleVpAccountItemTextString(androidx.databinding.ObservableField<java.lang.String> VmAccountInputModuleVpAccountItemTextString, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8000 is left out of the read mask in executeBindings. A change reported for the
     * agreement binding therefore reads nothing from the model and only reaches
     * executeBindingsOn(agreement).
     */
    private boolean onChangeAgreement(com.nd.sdp.uc.nduc.databinding.NducModuleAgreementBinding Agreement, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10000 later sets switchItem's hint.
     */
    private boolean onChangeVmAccountInputModuleVpSwitchItemHint(androidx.databinding.ObservableInt VmAccountInputModuleVpSwitchItemHint, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20000 later drives etPassword's visibility.
     */
    private boolean onChangeVmVpPasswordVisibility(androidx.databinding.ObservableInt VmVpPasswordVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40000 later sets etMobile's input type.
     */
    private boolean onChangeVmAccountInputModuleVpAccountItemInputType(androidx.databinding.ObservableInt VmAccountInputModuleVpAccountItemInputType, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80000 later drives btnComplete.setEnabled.
     */
    private boolean onChangeVmCompleteEnableOb(androidx.databinding.ObservableBoolean VmCompleteEnableOb, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear happen under one lock. A change that arrives while this pass is running
        // sets a fresh bit in mDirtyFlags, so the next pass picks it up instead of the change
        // being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every read and write below uses this one snapshot of mVm.
        LoginFragmentViewModel vm = mVm;
        // Locals start at 0, false or null. A value whose chain meets a null keeps its default,
        // and that default is what its write block hands to the view.
        ItemVsIconLoginModeList vmItemVsIconLoginModeList = null;
        int vmItemVsIconLoginModeListVisibilityGet = 0;
        int vmItemVsIconLoginModeListItemLayoutId = 0;
        AMLogin vmAgreementModule = null;
        int vmCompleteTextId = 0;
        int vmSubtitleId = 0;
        TextWatcherAdapter vmPasswordInputTextWatcher = null;
        java.lang.String vmTip = null;
        int vmRegisterVisibility = 0;
        int vmForgetPswVisibility = 0;
        int vmTipIsEmptyViewGONEViewVISIBLE = 0;
        int vmVpGuestLoginVisibilityGet = 0;
        java.lang.String vmVpPasswordTextStringGet = null;
        boolean vmVpPasswordRequestFocusGet = false;
        int vmVpPasswordVisibilityGet = 0;
        BindingToolbar vmBindingToolbar = null;
        int vmBindingToolbarVisibilityGet = 0;
        int vmBindingToolbarItemLayoutId = 0;
        TextWatcherAdapter vmAccountInputModuleAccountTextWatcher = null;
        Action1<OrgRecord> vmAccountInputModuleOrgRecordAction1 = null;
        View.OnFocusChangeListener vmAccountInputModuleOnAccountItemFocusChangeListener = null;
        java.lang.String vmAccountInputModuleEmailSuffix = null;
        OrgRecord vmAccountInputModuleOrgRecordGet = null;
        boolean vmAccountInputModuleVpAccountItemRequestFocusGet = false;
        int vmAccountInputModuleVpAccountItemHintGet = 0;
        java.lang.String vmAccountInputModuleVpAccountItemTextStringGet = null;
        int vmAccountInputModuleVpAccountItemInputTypeGet = 0;
        java.lang.String vmAccountInputModuleVpMobileRegionItemTextStringGet = null;
        int vmAccountInputModuleVpMobileRegionItemVisibilityGet = 0;
        float vmAccountInputModuleVpMobileRegionItemPaddingStart = 0.0f;
        int vmAccountInputModuleVpSwitchItemEditVisibilityGet = 0;
        boolean vmAccountInputModuleVpSwitchItemEnabledGet = false;
        int vmAccountInputModuleVpSwitchItemVisibilityGet = 0;
        java.lang.String vmAccountInputModuleVpSwitchItemTextStringGet = null;
        int vmAccountInputModuleVpSwitchItemHintGet = 0;
        boolean vmCompleteEnableObGet = false;

        // Mask 0x3f7fff covers bits 0 to 14 and 16 to 21, everything except bit 15. A pass
        // triggered only by the agreement bit therefore skips all model reads.
        if ((dirtyFlags & 0x3f7fffL) != 0) {


                // Runs on the icon list's visibility bit (0x80) or on bits 20 and 21.
                if ((dirtyFlags & 0x300080L) != 0) {
                        if(vm != null) {
                            // read vm.itemVsIconLoginModeList
                            vmItemVsIconLoginModeList = vm.getItemVsIconLoginModeList();
                        }
                        ObservableInt vmItemVsIconLoginModeListVisibility = null;
                        if(vmItemVsIconLoginModeList != null) {
                            // read vm.itemVsIconLoginModeList.visibility
                            vmItemVsIconLoginModeListVisibility = vmItemVsIconLoginModeList.getVisibility();
                        }
                        // Re-registering slot 7 on every run of this block drops any earlier
                        // ObservableInt. Passing null when the chain breaks does the same, so only
                        // the current object can set bit 0x80.
                        updateRegistration(7, vmItemVsIconLoginModeListVisibility);


                        if(vmItemVsIconLoginModeListVisibility != null) {
                            // read vm.itemVsIconLoginModeList.visibility.get()
                            vmItemVsIconLoginModeListVisibilityGet = vmItemVsIconLoginModeListVisibility.get();
                        }
                        // itemLayoutId is not observable. It is re-read only for a new model or a
                        // full invalidate, not when only the visibility changed.
                        if ((dirtyFlags & 0x300000L) != 0 && vmItemVsIconLoginModeList != null) {
                            // read vm.itemVsIconLoginModeList.itemLayoutId
                            vmItemVsIconLoginModeListItemLayoutId = vmItemVsIconLoginModeList.getItemLayoutId();
                        }
                }
                // None of these values is observable. They are refreshed only when bit 20 or bit
                // 21 is set, and later changes inside the model are not seen until the next setVm
                // or invalidateAll.
                if ((dirtyFlags & 0x300000L) != 0) {
                        if(vm != null) {
                            // read vm.agreementModule
                            vmAgreementModule = vm.getAgreementModule();
                            // read vm.completeTextId
                            vmCompleteTextId = vm.getCompleteTextId();
                            // read vm.subtitleId
                            vmSubtitleId = vm.getSubtitleId();
                            // read vm.passwordInputTextWatcher
                            vmPasswordInputTextWatcher = vm.getPasswordInputTextWatcher();
                            // read vm.tip
                            vmTip = vm.getTip();
                            // read vm.registerVisibility()
                            vmRegisterVisibility = vm.registerVisibility();
                            // read vm.forgetPswVisibility()
                            vmForgetPswVisibility = vm.forgetPswVisibility();
                        }


                        // read TextUtils.isEmpty(vm.tip)
                        boolean vmTipIsEmpty = TextUtils.isEmpty(vmTip);
                        // A null or empty tip selects View.GONE, anything else View.VISIBLE. For
                        // example, tip "" hides tvTip and tip "x" shows it. The branch taken is
                        // also recorded in bit 23 (empty) or bit 22 of the local copy only.
                        if((dirtyFlags & 0x300000L) != 0) {
                            if(vmTipIsEmpty) {
                                    dirtyFlags |= 0x800000L;
                            }
                            else {
                                    dirtyFlags |= 0x400000L;
                            }
                        }


                        // read TextUtils.isEmpty(vm.tip) ? View.GONE : View.VISIBLE
                        vmTipIsEmptyViewGONEViewVISIBLE = (vmTipIsEmpty) ? (View.GONE) : (View.VISIBLE);
                }
                // Guest-login visibility is registered in slot 10. Its write runs under the same
                // mask, 0x300400.
                if ((dirtyFlags & 0x300400L) != 0) {
                        CommonViewParams vmVpGuestLogin = null;
                        if(vm != null) {
                            // read vm.vpGuestLogin
                            vmVpGuestLogin = vm.getVpGuestLogin();
                        }
                        ObservableInt vmVpGuestLoginVisibility = null;
                        if(vmVpGuestLogin != null) {
                            // read vm.vpGuestLogin.visibility
                            vmVpGuestLoginVisibility = vmVpGuestLogin.getVisibility();
                        }
                        updateRegistration(10, vmVpGuestLoginVisibility);


                        if(vmVpGuestLoginVisibility != null) {
                            // read vm.vpGuestLogin.visibility.get()
                            vmVpGuestLoginVisibilityGet = vmVpGuestLoginVisibility.get();
                        }
                }
                // vpPassword is fetched once and shared by three sub-blocks. Each sub-block runs
                // only for its own bit or for bits 20 and 21: 0x800 for text, 0x2000 for focus,
                // 0x20000 for visibility.
                if ((dirtyFlags & 0x322800L) != 0) {
                        CommonViewParams vmVpPassword = null;
                        if(vm != null) {
                            // read vm.vpPassword
                            vmVpPassword = vm.getVpPassword();
                        }


                        if ((dirtyFlags & 0x300800L) != 0) {
                                ObservableField<java.lang.String> vmVpPasswordTextString = null;
                                if(vmVpPassword != null) {
                                    // read vm.vpPassword.textString
                                    vmVpPasswordTextString = vmVpPassword.getTextString();
                                }
                            // Runs even when vpPassword is null. Registering null clears slot 11,
                            // so a password field from a previous model no longer triggers passes.
                            updateRegistration(11, vmVpPasswordTextString);


                                if(vmVpPasswordTextString != null) {
                                    // read vm.vpPassword.textString.get()
                                    vmVpPasswordTextStringGet = vmVpPasswordTextString.get();
                                }
                        }
                        if ((dirtyFlags & 0x302000L) != 0) {
                                ObservableBoolean vmVpPasswordRequestFocus = null;
                                if(vmVpPassword != null) {
                                    // read vm.vpPassword.requestFocus
                                    vmVpPasswordRequestFocus = vmVpPassword.getRequestFocus();
                                }
                            updateRegistration(13, vmVpPasswordRequestFocus);


                                if(vmVpPasswordRequestFocus != null) {
                                    // read vm.vpPassword.requestFocus.get()
                                    vmVpPasswordRequestFocusGet = vmVpPasswordRequestFocus.get();
                                }
                        }
                        if ((dirtyFlags & 0x320000L) != 0) {
                                ObservableInt vmVpPasswordVisibility = null;
                                if(vmVpPassword != null) {
                                    // read vm.vpPassword.visibility
                                    vmVpPasswordVisibility = vmVpPassword.getVisibility();
                                }
                            updateRegistration(17, vmVpPasswordVisibility);


                                if(vmVpPasswordVisibility != null) {
                                    // read vm.vpPassword.visibility.get()
                                    vmVpPasswordVisibilityGet = vmVpPasswordVisibility.get();
                                }
                        }
                }
                // Toolbar block: visibility is observable through slot 3, while the layout id is
                // read only on bits 20 and 21.
                if ((dirtyFlags & 0x300008L) != 0) {
                        if(vm != null) {
                            // read vm.bindingToolbar
                            vmBindingToolbar = vm.getBindingToolbar();
                        }
                        ObservableInt vmBindingToolbarVisibility = null;
                        if(vmBindingToolbar != null) {
                            // read vm.bindingToolbar.visibility
                            vmBindingToolbarVisibility = vmBindingToolbar.getVisibility();
                        }
                        updateRegistration(3, vmBindingToolbarVisibility);


                        if(vmBindingToolbarVisibility != null) {
                            // read vm.bindingToolbar.visibility.get()
                            vmBindingToolbarVisibilityGet = vmBindingToolbarVisibility.get();
                        }
                        // The layout id matters only until the stub inflates, because it is
                        // applied to the ViewStub just before the stub's visibility is written.
                        if ((dirtyFlags & 0x300000L) != 0 && vmBindingToolbar != null) {
                            // read vm.bindingToolbar.itemLayoutId
                            vmBindingToolbarItemLayoutId = vmBindingToolbar.getItemLayoutId();
                        }
                }
                // Mask 0x355377 is the union of every bit derived from accountInputModule (0, 1,
                // 2, 4, 5, 6, 8, 9, 12, 14, 16, 18) plus bits 20 and 21. The module is fetched
                // only if at least one of those values needs refreshing.
                if ((dirtyFlags & 0x355377L) != 0) {
                        AccountInputModule vmAccountInputModule = null;
                        if(vm != null) {
                            // read vm.accountInputModule
                            vmAccountInputModule = vm.getAccountInputModule();
                        }


                        // The focus listener, text watcher, org-record action and email suffix are
                        // plain getters. They are read only on a new model or a full invalidate.
                        if ((dirtyFlags & 0x300000L) != 0 && vmAccountInputModule != null) {
                            // read vm.accountInputModule.accountTextWatcher
                            vmAccountInputModuleAccountTextWatcher = vmAccountInputModule.getAccountTextWatcher();
                            // read vm.accountInputModule.orgRecordAction1
                            vmAccountInputModuleOrgRecordAction1 = vmAccountInputModule.getOrgRecordAction1();
                            // read vm.accountInputModule.onAccountItemFocusChangeListener
                            vmAccountInputModuleOnAccountItemFocusChangeListener = vmAccountInputModule.getOnAccountItemFocusChangeListener();
                            // read vm.accountInputModule.emailSuffix
                            vmAccountInputModuleEmailSuffix = vmAccountInputModule.getEmailSuffix();
                        }
                        // orgRecord sits directly on the module in slot 2. Its current value may
                        // be null, and it is passed to addOrgRecord as is.
                        if ((dirtyFlags & 0x300004L) != 0) {
                                ObservableField<OrgRecord> vmAccountInputModuleOrgRecord = null;
                                if(vmAccountInputModule != null) {
                                    // read vm.accountInputModule.orgRecord
                                    vmAccountInputModuleOrgRecord = vmAccountInputModule.getOrgRecord();
                                }
                            updateRegistration(2, vmAccountInputModuleOrgRecord);


                                if(vmAccountInputModuleOrgRecord != null) {
                                    // read vm.accountInputModule.orgRecord.get()
                                    vmAccountInputModuleOrgRecordGet = vmAccountInputModuleOrgRecord.get();
                                }
                        }
                        // Mask 0x344041 groups vpAccountItem's four observables: requestFocus
                        // (0x1), hint (0x40), textString (0x4000) and inputType (0x40000).
                        if ((dirtyFlags & 0x344041L) != 0) {
                                CommonViewParams vmAccountInputModuleVpAccountItem = null;
                                if(vmAccountInputModule != null) {
                                    // read vm.accountInputModule.vpAccountItem
                                    vmAccountInputModuleVpAccountItem = vmAccountInputModule.getVpAccountItem();
                                }


                                if ((dirtyFlags & 0x300001L) != 0) {
                                        ObservableBoolean vmAccountInputModuleVpAccountItemRequestFocus = null;
                                        if(vmAccountInputModuleVpAccountItem != null) {
                                            // read vm.accountInputModule.vpAccountItem.requestFocus
                                            vmAccountInputModuleVpAccountItemRequestFocus = vmAccountInputModuleVpAccountItem.getRequestFocus();
                                        }
                                    updateRegistration(0, vmAccountInputModuleVpAccountItemRequestFocus);


                                        if(vmAccountInputModuleVpAccountItemRequestFocus != null) {
                                            // read vm.accountInputModule.vpAccountItem.requestFocus.get()
                                            vmAccountInputModuleVpAccountItemRequestFocusGet = vmAccountInputModuleVpAccountItemRequestFocus.get();
                                        }
                                }
                                if ((dirtyFlags & 0x300040L) != 0) {
                                        ObservableInt vmAccountInputModuleVpAccountItemHint = null;
                                        if(vmAccountInputModuleVpAccountItem != null) {
                                            // read vm.accountInputModule.vpAccountItem.hint
                                            vmAccountInputModuleVpAccountItemHint = vmAccountInputModuleVpAccountItem.getHint();
                                        }
                                    updateRegistration(6, vmAccountInputModuleVpAccountItemHint);


                                        if(vmAccountInputModuleVpAccountItemHint != null) {
                                            // read vm.accountInputModule.vpAccountItem.hint.get()
                                            vmAccountInputModuleVpAccountItemHintGet = vmAccountInputModuleVpAccountItemHint.get();
                                        }
                                }
                                if ((dirtyFlags & 0x304000L) != 0) {
                                        ObservableField<java.lang.String> vmAccountInputModuleVpAccountItemTextString = null;
                                        if(vmAccountInputModuleVpAccountItem != null) {
                                            // read vm.accountInputModule.vpAccountItem.textString
                                            vmAccountInputModuleVpAccountItemTextString = vmAccountInputModuleVpAccountItem.getTextString();
                                        }
                                    updateRegistration(14, vmAccountInputModuleVpAccountItemTextString);


                                        if(vmAccountInputModuleVpAccountItemTextString != null) {
                                            // read vm.accountInputModule.vpAccountItem.textString.get()
                                            vmAccountInputModuleVpAccountItemTextStringGet = vmAccountInputModuleVpAccountItemTextString.get();
                                        }
                                }
                                if ((dirtyFlags & 0x340000L) != 0) {
                                        ObservableInt vmAccountInputModuleVpAccountItemInputType = null;
                                        if(vmAccountInputModuleVpAccountItem != null) {
                                            // read vm.accountInputModule.vpAccountItem.inputType
                                            vmAccountInputModuleVpAccountItemInputType = vmAccountInputModuleVpAccountItem.getInputType();
                                        }
                                    updateRegistration(18, vmAccountInputModuleVpAccountItemInputType);


                                        if(vmAccountInputModuleVpAccountItemInputType != null) {
                                            // read vm.accountInputModule.vpAccountItem.inputType.get()
                                            vmAccountInputModuleVpAccountItemInputTypeGet = vmAccountInputModuleVpAccountItemInputType.get();
                                        }
                                }
                        }
                        // Region item: text uses 0x100 (slot 8) and visibility uses 0x200 (slot
                        // 9), so either bit fetches vpMobileRegionItem.
                        if ((dirtyFlags & 0x300300L) != 0) {
                                CommonViewParams vmAccountInputModuleVpMobileRegionItem = null;
                                if(vmAccountInputModule != null) {
                                    // read vm.accountInputModule.vpMobileRegionItem
                                    vmAccountInputModuleVpMobileRegionItem = vmAccountInputModule.getVpMobileRegionItem();
                                }


                                if ((dirtyFlags & 0x300100L) != 0) {
                                        ObservableField<java.lang.String> vmAccountInputModuleVpMobileRegionItemTextString = null;
                                        if(vmAccountInputModuleVpMobileRegionItem != null) {
                                            // read vm.accountInputModule.vpMobileRegionItem.textString
                                            vmAccountInputModuleVpMobileRegionItemTextString = vmAccountInputModuleVpMobileRegionItem.getTextString();
                                        }
                                    updateRegistration(8, vmAccountInputModuleVpMobileRegionItemTextString);


                                        if(vmAccountInputModuleVpMobileRegionItemTextString != null) {
                                            // read vm.accountInputModule.vpMobileRegionItem.textString.get()
                                            vmAccountInputModuleVpMobileRegionItemTextStringGet = vmAccountInputModuleVpMobileRegionItemTextString.get();
                                        }
                                }
                                if ((dirtyFlags & 0x300200L) != 0) {
                                        ObservableInt vmAccountInputModuleVpMobileRegionItemVisibility = null;
                                        if(vmAccountInputModuleVpMobileRegionItem != null) {
                                            // read vm.accountInputModule.vpMobileRegionItem.visibility
                                            vmAccountInputModuleVpMobileRegionItemVisibility = vmAccountInputModuleVpMobileRegionItem.getVisibility();
                                        }
                                    updateRegistration(9, vmAccountInputModuleVpMobileRegionItemVisibility);


                                        if(vmAccountInputModuleVpMobileRegionItemVisibility != null) {
                                            // read vm.accountInputModule.vpMobileRegionItem.visibility.get()
                                            vmAccountInputModuleVpMobileRegionItemVisibilityGet = vmAccountInputModuleVpMobileRegionItemVisibility.get();
                                        }


                                        // read vm.accountInputModule.vpMobileRegionItem.visibility == View.VISIBLE
                                        boolean vmAccountInputModuleVpMobileRegionItemVisible = vmAccountInputModuleVpMobileRegionItemVisibilityGet == View.VISIBLE;
                                        // The start padding follows the visibility just read.
                                        // View.VISIBLE selects R.dimen.nd_uc_margin_very_huge, and
                                        // any other value selects R.dimen.nd_uc_margin_tiny, read
                                        // as pixels through etMobile's resources. The default 0
                                        // equals View.VISIBLE, so a null region item or field also
                                        // gives the large padding and a visible tvMobileRegion.
                                        if((dirtyFlags & 0x300200L) != 0) {
                                            if(vmAccountInputModuleVpMobileRegionItemVisible) {
                                                    dirtyFlags |= 0x2000000L;
                                            }
                                            else {
                                                    dirtyFlags |= 0x1000000L;
                                            }
                                        }


                                        // read vm.accountInputModule.vpMobileRegionItem.visibility == View.VISIBLE ? R.dimen.nd_uc_margin_very_huge : R.dimen.nd_uc_margin_tiny
                                        vmAccountInputModuleVpMobileRegionItemPaddingStart = this.etMobile.getResources().getDimension(vmAccountInputModuleVpMobileRegionItemVisible ? R.dimen.nd_uc_margin_very_huge : R.dimen.nd_uc_margin_tiny);
                                }
                        }
                        // vpSwitchItemEdit contributes only a visibility, in slot 5, which later
                        // goes to the Group in slot 6.
                        if ((dirtyFlags & 0x300020L) != 0) {
                                CommonViewParams vmAccountInputModuleVpSwitchItemEdit = null;
                                if(vmAccountInputModule != null) {
                                    // read vm.accountInputModule.vpSwitchItemEdit
                                    vmAccountInputModuleVpSwitchItemEdit = vmAccountInputModule.getVpSwitchItemEdit();
                                }
                                ObservableInt vmAccountInputModuleVpSwitchItemEditVisibility = null;
                                if(vmAccountInputModuleVpSwitchItemEdit != null) {
                                    // read vm.accountInputModule.vpSwitchItemEdit.visibility
                                    vmAccountInputModuleVpSwitchItemEditVisibility = vmAccountInputModuleVpSwitchItemEdit.getVisibility();
                                }
                            updateRegistration(5, vmAccountInputModuleVpSwitchItemEditVisibility);


                                if(vmAccountInputModuleVpSwitchItemEditVisibility != null) {
                                    // read vm.accountInputModule.vpSwitchItemEdit.visibility.get()
                                    vmAccountInputModuleVpSwitchItemEditVisibilityGet = vmAccountInputModuleVpSwitchItemEditVisibility.get();
                                }
                        }
                        // Mask 0x311012 groups vpSwitchItem's enabled (0x2), visibility (0x10),
                        // textString (0x1000) and hint (0x10000).
                        if ((dirtyFlags & 0x311012L) != 0) {
                                CommonViewParams vmAccountInputModuleVpSwitchItem = null;
                                if(vmAccountInputModule != null) {
                                    // read vm.accountInputModule.vpSwitchItem
                                    vmAccountInputModuleVpSwitchItem = vmAccountInputModule.getVpSwitchItem();
                                }


                                if ((dirtyFlags & 0x300002L) != 0) {
                                        ObservableBoolean vmAccountInputModuleVpSwitchItemEnabled = null;
                                        if(vmAccountInputModuleVpSwitchItem != null) {
                                            // read vm.accountInputModule.vpSwitchItem.enabled
                                            vmAccountInputModuleVpSwitchItemEnabled = vmAccountInputModuleVpSwitchItem.getEnabled();
                                        }
                                    updateRegistration(1, vmAccountInputModuleVpSwitchItemEnabled);


                                        if(vmAccountInputModuleVpSwitchItemEnabled != null) {
                                            // read vm.accountInputModule.vpSwitchItem.enabled.get()
                                            vmAccountInputModuleVpSwitchItemEnabledGet = vmAccountInputModuleVpSwitchItemEnabled.get();
                                        }
                                }
                                if ((dirtyFlags & 0x300010L) != 0) {
                                        ObservableInt vmAccountInputModuleVpSwitchItemVisibility = null;
                                        if(vmAccountInputModuleVpSwitchItem != null) {
                                            // read vm.accountInputModule.vpSwitchItem.visibility
                                            vmAccountInputModuleVpSwitchItemVisibility = vmAccountInputModuleVpSwitchItem.getVisibility();
                                        }
                                    updateRegistration(4, vmAccountInputModuleVpSwitchItemVisibility);


                                        if(vmAccountInputModuleVpSwitchItemVisibility != null) {
                                            // read vm.accountInputModule.vpSwitchItem.visibility.get()
                                            vmAccountInputModuleVpSwitchItemVisibilityGet = vmAccountInputModuleVpSwitchItemVisibility.get();
                                        }
                                }
                                if ((dirtyFlags & 0x301000L) != 0) {
                                        ObservableField<java.lang.String> vmAccountInputModuleVpSwitchItemTextString = null;
                                        if(vmAccountInputModuleVpSwitchItem != null) {
                                            // read vm.accountInputModule.vpSwitchItem.textString
                                            vmAccountInputModuleVpSwitchItemTextString = vmAccountInputModuleVpSwitchItem.getTextString();
                                        }
                                    updateRegistration(12, vmAccountInputModuleVpSwitchItemTextString);


                                        if(vmAccountInputModuleVpSwitchItemTextString != null) {
                                            // read vm.accountInputModule.vpSwitchItem.textString.get()
                                            vmAccountInputModuleVpSwitchItemTextStringGet = vmAccountInputModuleVpSwitchItemTextString.get();
                                        }
                                }
                                if ((dirtyFlags & 0x310000L) != 0) {
                                        ObservableInt vmAccountInputModuleVpSwitchItemHint = null;
                                        if(vmAccountInputModuleVpSwitchItem != null) {
                                            // read vm.accountInputModule.vpSwitchItem.hint
                                            vmAccountInputModuleVpSwitchItemHint = vmAccountInputModuleVpSwitchItem.getHint();
                                        }
                                    updateRegistration(16, vmAccountInputModuleVpSwitchItemHint);


                                        if(vmAccountInputModuleVpSwitchItemHint != null) {
                                            // read vm.accountInputModule.vpSwitchItem.hint.get()
                                            vmAccountInputModuleVpSwitchItemHintGet = vmAccountInputModuleVpSwitchItemHint.get();
                                        }
                                }
                        }
                }
                // completeEnableOb hangs directly off the model, in slot 19, with its own bit
                // 0x80000.
                if ((dirtyFlags & 0x380000L) != 0) {
                        ObservableBoolean vmCompleteEnableOb = null;
                        if(vm != null) {
                            // read vm.completeEnableOb
                            vmCompleteEnableOb = vm.getCompleteEnableOb();
                        }
                        updateRegistration(19, vmCompleteEnableOb);


                        if(vmCompleteEnableOb != null) {
                            // read vm.completeEnableOb.get()
                            vmCompleteEnableObGet = vmCompleteEnableOb.get();
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x300000L) != 0) {
            // api target 1

            this.agreement.setAm(vmAgreementModule);
            // Everything in this block is non-observable and is pushed only for a new model or a
            // full invalidate. btnComplete and tvSubtitle receive resource ids from the model, not
            // strings.
            this.btnComplete.setText(vmCompleteTextId);
            // This call goes to the imported com.nd.sdp.nduc.base.helper.DataBindingHelper. The
            // three calls below use the differently packaged
            // com.nd.sdp.uc.nduc.helper.DataBindingHelper, so the two classes are distinct.
            DataBindingHelper.addTextWatcher(this.etMobile, vmAccountInputModuleOnAccountItemFocusChangeListener);
            com.nd.sdp.uc.nduc.helper.DataBindingHelper.addTextWatcher(this.etMobile, vmAccountInputModuleAccountTextWatcher);
            // Gives the mobile-or-email field its email suffix list, read from the module on this
            // same bit set.
            com.nd.sdp.uc.nduc.helper.DataBindingHelper.addEmailSuffixList(this.etMobile, vmAccountInputModuleEmailSuffix);
            com.nd.sdp.uc.nduc.helper.DataBindingHelper.addTextWatcher(this.etPassword, vmPasswordInputTextWatcher);
            // The action supplied by the module receives the OrgRecord chosen in switchItem.
            com.nd.sdp.uc.nduc.helper.DataBindingHelper.setOnOrgRecordSelectItemAction1(this.switchItem, vmAccountInputModuleOrgRecordAction1);
            this.tvForgetPwd.setVisibility(vmForgetPswVisibility);
            // tvNoAccount and tvRegister share the single value from vm.registerVisibility().
            this.tvNoAccount.setVisibility(vmRegisterVisibility);
            this.tvRegister.setVisibility(vmRegisterVisibility);
            this.tvSubtitle.setText(vmSubtitleId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTip, vmTip);
            // Uses the GONE or VISIBLE value worked out from the tip in the read stage.
            this.tvTip.setVisibility(vmTipIsEmptyViewGONEViewVISIBLE);
                // Before inflation, the stub is told which layout to inflate. This must precede
                // the visibility write further down, because making a ViewStub visible can inflate
                // it.
                if (!vsIconList.isInflated()) {
                        this.vsIconList.getViewStub().setLayoutResource(vmItemVsIconLoginModeListItemLayoutId);
                }
            // After inflation, the layout can no longer change, so the model object is handed to
            // the child binding as BR.binding.
            if (vsIconList.isInflated()) {
                    vsIconList.getBinding().setVariable(BR.binding, vmItemVsIconLoginModeList);
            }
                // Same two-step handling for the toolbar stub: set the layout while not inflated,
                // bind the child once inflated.
                if (!vsToolbar.isInflated()) {
                        this.vsToolbar.getViewStub().setLayoutResource(vmBindingToolbarItemLayoutId);
                }
            if (vsToolbar.isInflated()) {
                    vsToolbar.getBinding().setVariable(BR.binding, vmBindingToolbar);
            }
        }
        // Enables or disables the button; with the default false (no model or no field) it stays
        // disabled.
        if ((dirtyFlags & 0x380000L) != 0) {
            // api target 1

            this.btnComplete.setEnabled(vmCompleteEnableObGet);
        }
        // Runs on bit 21 only, so listeners and watchers are attached on the constructor's first
        // pass and on later invalidateAll calls, never on setVm alone. That works because each
        // handler reads mVm when it fires, not when it is attached.
        if ((dirtyFlags & 0x200000L) != 0) {
            // api target 1

            this.btnComplete.setOnClickListener(mCallback47);
            // Installs only the attribute-changed listener. The adapter tracks the watcher it
            // added and replaces it, so repeated full invalidations do not stack watchers on the
            // same field.
            TextViewBindingAdapter.setTextWatcher(this.etMobile, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etMobileandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etPassword, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etPasswordandroidTextAttrChanged);
            this.switchItem.setOnClickListener(mCallback44);
            this.tvEdit.setOnClickListener(mCallback45);
            this.tvForgetPwd.setOnClickListener(mCallback50);
            this.tvGuestLogin.setOnClickListener(mCallback49);
            this.tvMobileRegion.setOnClickListener(mCallback46);
            this.tvRegister.setOnClickListener(mCallback48);
        }
        // The hint is the int held by vpAccountItem.hint, passed to setHint as a resource id.
        if ((dirtyFlags & 0x300040L) != 0) {
            // api target 1

            this.etMobile.setHint(vmAccountInputModuleVpAccountItemHintGet);
        }
        // The getBuildSdkInt() >= 3 check gates setInputType. On SDK 3 and above, the observable's
        // value is applied directly.
        if ((dirtyFlags & 0x340000L) != 0) {
                // api target 3
            if (getBuildSdkInt() >= 3) {

                this.etMobile.setInputType(vmAccountInputModuleVpAccountItemInputTypeGet);
            }
        }
        // The padding and tvMobileRegion's visibility both come from bit 0x200, so they always
        // change in the same pass.
        if ((dirtyFlags & 0x300200L) != 0) {
            // api target 1

            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.etMobile, vmAccountInputModuleVpMobileRegionItemPaddingStart);
            this.tvMobileRegion.setVisibility(vmAccountInputModuleVpMobileRegionItemVisibilityGet);
        }
        // Also carries text back after the inverse listener has stored the user's typing in the
        // same field.
        if ((dirtyFlags & 0x304000L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etMobile, vmAccountInputModuleVpAccountItemTextStringGet);
        }
        // The focus request is applied through the base helper with the current boolean, whether
        // true or false.
        if ((dirtyFlags & 0x300001L) != 0) {
            // api target 1

            com.nd.sdp.nduc.base.helper.DataBindingHelper.requestFocus(this.etMobile, vmAccountInputModuleVpAccountItemRequestFocusGet);
        }
        // Writes back the password text, including text that came from the user through the
        // inverse listener.
        if ((dirtyFlags & 0x300800L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPassword, vmVpPasswordTextStringGet);
        }
        // Password visibility is independent of the text and focus values and changes only with
        // bit 0x20000.
        if ((dirtyFlags & 0x320000L) != 0) {
            // api target 1

            this.etPassword.setVisibility(vmVpPasswordVisibilityGet);
        }
        // Focus for the password field, driven by vm.vpPassword.requestFocus through slot 13.
        if ((dirtyFlags & 0x302000L) != 0) {
            // api target 1

            com.nd.sdp.nduc.base.helper.DataBindingHelper.requestFocus(this.etPassword, vmVpPasswordRequestFocusGet);
        }
        // The Group in slot 5 mirrors vpSwitchItem.visibility, hiding or showing every view it
        // references.
        if ((dirtyFlags & 0x300010L) != 0) {
            // api target 1

            this.mboundView5.setVisibility(vmAccountInputModuleVpSwitchItemVisibilityGet);
        }
        // The Group in slot 6 mirrors vpSwitchItemEdit.visibility.
        if ((dirtyFlags & 0x300020L) != 0) {
            // api target 1

            this.mboundView6.setVisibility(vmAccountInputModuleVpSwitchItemEditVisibilityGet);
        }
        // switchItem's enabled state comes from vpSwitchItem.enabled and defaults to false when
        // any link is missing.
        if ((dirtyFlags & 0x300002L) != 0) {
            // api target 1

            this.switchItem.setEnabled(vmAccountInputModuleVpSwitchItemEnabledGet);
        }
        // switchItem's hint is the int held by vpSwitchItem.hint.
        if ((dirtyFlags & 0x310000L) != 0) {
            // api target 1

            this.switchItem.setHint(vmAccountInputModuleVpSwitchItemHintGet);
        }
        // switchItem's text comes from vpSwitchItem.textString and is null when any link is
        // missing.
        if ((dirtyFlags & 0x301000L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.switchItem, vmAccountInputModuleVpSwitchItemTextStringGet);
        }
        // Applied whenever the orgRecord field itself changes, independent of the action wired on
        // bits 20 and 21.
        if ((dirtyFlags & 0x300004L) != 0) {
            // api target 1

            com.nd.sdp.uc.nduc.helper.DataBindingHelper.addOrgRecord(this.switchItem, vmAccountInputModuleOrgRecordGet);
        }
        // tvGuestLogin visibility, default 0, which equals View.VISIBLE, when no value was read.
        if ((dirtyFlags & 0x300400L) != 0) {
            // api target 1

            this.tvGuestLogin.setVisibility(vmVpGuestLoginVisibilityGet);
        }
        // tvMobileRegion's text comes from the region item's textString.
        if ((dirtyFlags & 0x300100L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMobileRegion, vmAccountInputModuleVpMobileRegionItemTextStringGet);
        }
        // The visibility goes to the stub only before inflation. Once inflated, the child binding
        // gets the model through BR.binding instead.
        if ((dirtyFlags & 0x300080L) != 0) {
            // api target 1

                if (!vsIconList.isInflated()) {
                    this.vsIconList.getViewStub().setVisibility(vmItemVsIconLoginModeListVisibilityGet);
                }
        }
        // The toolbar stub follows the same rule: visibility is written to the stub only while it
        // is not inflated.
        if ((dirtyFlags & 0x300008L) != 0) {
            // api target 1

                if (!vsToolbar.isInflated()) {
                    this.vsToolbar.getViewStub().setVisibility(vmBindingToolbarVisibilityGet);
                }
        }
        // Child bindings run last, after this pass has handed them their inputs (setAm,
        // BR.binding), so they render this pass's values.
        executeBindingsOn(agreement);
        // A stub has a child binding only after it has inflated, hence the null checks.
        if (vsIconList.getBinding() != null) {
            executeBindingsOn(vsIconList.getBinding());
        }
        if (vsToolbar.getBinding() != null) {
            executeBindingsOn(vsToolbar.getBinding());
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int mSourceId , android.view.View callbackArg_0) {
        // mSourceId is the id fixed when the callback was built in the constructor. Each case
        // reads mVm at click time, so clicks follow the current model, and a click while the model
        // or module is null does nothing.
        switch(mSourceId) {
            // Ids 1 and 2 (switchItem and tvEdit) trigger the same accountInputModule.onSwitch.
            case 1: {
                // vm.accountInputModule.onSwitch()
                LoginFragmentViewModel vm = mVm;
                if (vm != null) {
                    AccountInputModule vmAccountInputModule = vm.getAccountInputModule();
                    if (vmAccountInputModule != null) {
                        vmAccountInputModule.onSwitch();
                    }
                }
                break;
            }
            case 2: {
                // vm.accountInputModule.onSwitch()
                LoginFragmentViewModel vm = mVm;
                if (vm != null) {
                    AccountInputModule vmAccountInputModule = vm.getAccountInputModule();
                    if (vmAccountInputModule != null) {
                        vmAccountInputModule.onSwitch();
                    }
                }
                break;
            }
            // Id 3 comes from tvMobileRegion.
            case 3: {
                // vm.accountInputModule.onSelectMobileRegion()
                LoginFragmentViewModel vm = mVm;
                if (vm != null) {
                    AccountInputModule vmAccountInputModule = vm.getAccountInputModule();
                    if (vmAccountInputModule != null) {
                        vmAccountInputModule.onSelectMobileRegion();
                    }
                }
                break;
            }
            // Id 4 comes from btnComplete. While completeEnableOb is false the button is disabled,
            // and a disabled view delivers no clicks.
            case 4: {
                // vm.onComplete()
                LoginFragmentViewModel vm = mVm;
                if (vm != null) {
                    vm.onComplete();
                }
                break;
            }
            // Id 5 comes from tvRegister, whose visibility follows vm.registerVisibility().
            case 5: {
                // vm.onRegister()
                LoginFragmentViewModel vm = mVm;
                if (vm != null) {
                    vm.onRegister();
                }
                break;
            }
            // Id 6 comes from tvGuestLogin, whose visibility follows vm.vpGuestLogin.visibility.
            case 6: {
                // vm.onGuestLogin()
                LoginFragmentViewModel vm = mVm;
                if (vm != null) {
                    vm.onGuestLogin();
                }
                break;
            }
            // Id 7 comes from tvForgetPwd, whose visibility follows vm.forgetPswVisibility().
            case 7: {
                // vm.onForgetPassword()
                LoginFragmentViewModel vm = mVm;
                if (vm != null) {
                    vm.onForgetPassword();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.accountInputModule.vpAccountItem.requestFocus
        flag 1 (0x2L): vm.accountInputModule.vpSwitchItem.enabled
        flag 2 (0x4L): vm.accountInputModule.orgRecord
        flag 3 (0x8L): vm.bindingToolbar.visibility
        flag 4 (0x10L): vm.accountInputModule.vpSwitchItem.visibility
        flag 5 (0x20L): vm.accountInputModule.vpSwitchItemEdit.visibility
        flag 6 (0x40L): vm.accountInputModule.vpAccountItem.hint
        flag 7 (0x80L): vm.itemVsIconLoginModeList.visibility
        flag 8 (0x100L): vm.accountInputModule.vpMobileRegionItem.textString
        flag 9 (0x200L): vm.accountInputModule.vpMobileRegionItem.visibility
        flag 10 (0x400L): vm.vpGuestLogin.visibility
        flag 11 (0x800L): vm.vpPassword.textString
        flag 12 (0x1000L): vm.accountInputModule.vpSwitchItem.textString
        flag 13 (0x2000L): vm.vpPassword.requestFocus
        flag 14 (0x4000L): vm.accountInputModule.vpAccountItem.textString
        flag 15 (0x8000L): agreement
        flag 16 (0x10000L): vm.accountInputModule.vpSwitchItem.hint
        flag 17 (0x20000L): vm.vpPassword.visibility
        flag 18 (0x40000L): vm.accountInputModule.vpAccountItem.inputType
        flag 19 (0x80000L): vm.completeEnableOb
        flag 20 (0x100000L): vm
        flag 21 (0x200000L): null
        flag 22 (0x400000L): TextUtils.isEmpty(vm.tip) ? View.GONE : View.VISIBLE
        flag 23 (0x800000L): TextUtils.isEmpty(vm.tip) ? View.GONE : View.VISIBLE
        flag 24 (0x1000000L): vm.accountInputModule.vpMobileRegionItem.visibility == View.VISIBLE ? R.dimen.nd_uc_margin_very_huge : R.dimen.nd_uc_margin_tiny
        flag 25 (0x2000000L): vm.accountInputModule.vpMobileRegionItem.visibility == View.VISIBLE ? R.dimen.nd_uc_margin_very_huge : R.dimen.nd_uc_margin_tiny
    flag mapping end*/
}
