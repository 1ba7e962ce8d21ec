/*
 * Binds a login form to a HistoryLoginViewModel. The form has a password field, a completion
 * button, two text views, a forgot-password link, a toolbar view stub and an included agreement
 * layout. setVm and the observable values in the model record what changed as bits in mDirtyFlags,
 * always under synchronized(this), and then request a rebind. executeBindings takes and clears
 * those bits, reads only the model values whose bits are set, and re-subscribes to the observables
 * it reads. It then pushes the values into the views. Text the user types flows back into the
 * model's ObservableFields through three inverse listeners, and three click callbacks are routed
 * by id into model methods.
 */
package com.nd.sdp.uc.nduc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.nd.sdp.uc.nduc.BR;
import com.nd.sdp.uc.nduc.R;
import com.nd.sdp.uc.nduc.adapter.TextWatcherAdapter;
import com.nd.sdp.uc.nduc.bean.CommonViewParams;
import com.nd.sdp.uc.nduc.binding.BindingToolbar;
import com.nd.sdp.uc.nduc.custom.PasswordEditText;
import com.nd.sdp.uc.nduc.generated.callback.OnClickListener;
import com.nd.sdp.uc.nduc.helper.DataBindingHelper;
import com.nd.sdp.uc.nduc.model.agreement.AMLogin;
import com.nd.sdp.uc.nduc.view.login.history.viewmodel.HistoryLoginViewModel;

public class NducFragmentHistoryLoginBindingSw600dpLandImpl extends NducFragmentHistoryLoginBinding implements OnClickListener.Listener {

    /**
     * Slot 0 (the root) has one included layout, the agreement module, whose binding is stored in
     * bindings slot 9.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding slots for views that are found by id, because they carry no binding
     * expression.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        // 13 is the total number of binding slots, indices 0 to 12. It must match the count passed
        // to mapBindings in the public constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, 
            new String[] {"nduc_module_agreement"},
            new int[] {9},
            new int[] {R.layout.nduc_module_agreement});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vs_toolbar, 1);
        sViewsWithIds.put(R.id.gl_start, 10);
        sViewsWithIds.put(R.id.gl_end, 11);
        sViewsWithIds.put(R.id.v_input_top, 12);
    }
    // views
    private final ConstraintLayout mboundView0;
    // variables
    private final OnClickListener mCallback17;
    /**
     * Click callbacks carry source ids 1, 2 and 3, and _internalCallbackOnClick switches on these
     * ids to choose the model method to call.
     */
    private final OnClickListener mCallback18;
    private final OnClickListener mCallback20;

    public NducFragmentHistoryLoginBindingSw600dpLandImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated view tree once and fills a 13-element array, indexed by
        // the slot numbers used in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private NducFragmentHistoryLoginBindingSw600dpLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 11 is the number of observable slots (local field ids 0 to 10) that updateRegistration
        // and onFieldChange use. Each cast below takes a view from its fixed slot, e.g. slot 6 is
        // the completion button.
        super(bindingComponent, root, 11
            , (NducModuleAgreementBinding) bindings[9]
            , (Button) bindings[6]
            , (PasswordEditText) bindings[5]
            , (Guideline) bindings[11]
            , (Guideline) bindings[10]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            , (View) bindings[12]
            , new ViewStubProxy((ViewStub) bindings[1])
            );
        // Clears the tags that mapBindings used to locate these views, so the views' tags are free
        // again once binding is set up.
        this.btnComplete.setTag(null);
        this.etPwd1.setTag(null);
        this.loginImg.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView1.setTag(null);
        this.textView2.setTag(null);
        this.tvForgetPwd.setTag(null);
        this.tvTip.setTag(null);
        // Links the toolbar stub to this binding, so the binding created when the stub inflates is
        // tied to this one and can be driven from executeBindings.
        this.vsToolbar.setContainingBinding(this);
        setRootTag(root);
        // listeners
        mCallback17 = new OnClickListener(this, 1);
        // The second argument is the source id passed back to _internalCallbackOnClick: 1 is the
        // button, 2 is tvTip and 3 is tvForgetPwd.
        mCallback18 = new OnClickListener(this, 2);
        mCallback20 = new OnClickListener(this, 3);
        // Forces a first full binding pass, so listeners get attached and all values get read even
        // before a model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 4096 is 0x1000, flag 12. Every mask tested in executeBindings includes 0x1000,
                // so this single bit makes a pass rebind everything; e.g. 0x1000 & 0x1802 is
                // non-zero, so the button text is set. It also replaces the all-ones start value
                // of mDirtyFlags.
                mDirtyFlags = 4096;
        }
        // The included agreement binding keeps its own dirty state, so it has to be invalidated
        // separately.
        agreement.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Bindings are pending when this object has any dirty bit set or when the included
        // agreement binding still has work to do.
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
    public boolean setVariable(int variableId, Object variable)  {
        // Only BR.vm is recognised; any other id leaves the binding unchanged and returns false,
        // so the caller can tell the variable does not belong to this layout.
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((HistoryLoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(HistoryLoginViewModel Vm) {
        // The field is written before the flag is raised, so the rebind that follows reads the new
        // model.
        this.mVm = Vm;
        synchronized(this) {
            // Flag 11 (0x800) is part of every read mask except the listener-only mask 0x1000, so
            // a new model causes every model-derived value to be re-read and re-registered.
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The lifecycle owner is forwarded so that the included layout observes with the same
        // owner as this binding.
        agreement.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateRegistration in executeBindings, e.g.
        // slot 9 is the password text. Ids with no case return false, and nothing is marked dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeVmPasswordVpRequestFocus((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeVmLoginButtonVpText((ObservableInt) object, fieldId);
            case 2 :
                return onChangeVmPasswordVpVisibility((ObservableInt) object, fieldId);
            case 3 :
                return onChangeVmAccountInputVpTextString((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeAgreement((NducModuleAgreementBinding) object, fieldId);
            case 5 :
                return onChangeVmBindingToolbarVisibility((ObservableInt) object, fieldId);
            case 6 :
                return onChangeVmLoginButtonVpEnabled((ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeVmVpForgetPasswordVisibility((ObservableInt) object, fieldId);
            case 8 :
                return onChangeVmOrgNameVpTextString((ObservableField<String>) object, fieldId);
            case 9 :
                return onChangeVmPasswordVpTextString((ObservableField<String>) object, fieldId);
            case 10 :
                return onChangeVmOrgNameVpVisibility((ObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler below sets its own bit only when fieldId is BR._all, which is the id an
     * observable value reports when its whole value changes. Any other id returns false and
     * schedules nothing.
     */
    private boolean onChangeVmPasswordVpRequestFocus(ObservableBoolean VmPasswordVpRequestFocus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmLoginButtonVpText(ObservableInt VmLoginButtonVpText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPasswordVpVisibility(ObservableInt VmPasswordVpVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmAccountInputVpTextString(ObservableField<String> VmAccountInputVpTextString, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 is not in the 0x1fef mask at the start of executeBindings, so an agreement change
     * reads no model values. The included binding is refreshed by executeBindingsOn at the end of
     * that method.
     */
    private boolean onChangeAgreement(NducModuleAgreementBinding Agreement, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmBindingToolbarVisibility(ObservableInt VmBindingToolbarVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmLoginButtonVpEnabled(ObservableBoolean VmLoginButtonVpEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmVpForgetPasswordVisibility(ObservableInt VmVpForgetPasswordVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmOrgNameVpTextString(ObservableField<String> VmOrgNameVpTextString, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPasswordVpTextString(ObservableField<String> VmPasswordVpTextString, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmOrgNameVpVisibility(ObservableInt VmOrgNameVpVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are taken and cleared together under the lock. A change that arrives while
            // views are being updated therefore sets a fresh bit for the next pass instead of
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mVm is read once, so the whole pass uses one model even if setVm runs on another thread
        // meanwhile.
        HistoryLoginViewModel vm = mVm;
        AMLogin vmAgreementModule = null;
        TextWatcherAdapter vmPasswordTextWatcher = null;
        long vmUid = 0;
        CommonViewParams vmOrgNameVp = null;
        ObservableField<String> vmOrgNameVpTextString = null;
        String vmOrgNameVpTextStringGet = null;
        ObservableInt vmOrgNameVpVisibility = null;
        int vmOrgNameVpVisibilityGet = 0;
        CommonViewParams vmLoginButtonVp = null;
        ObservableInt vmLoginButtonVpText = null;
        int vmLoginButtonVpTextGet = 0;
        ObservableBoolean vmLoginButtonVpEnabled = null;
        boolean vmLoginButtonVpEnabledGet = false;
        CommonViewParams vmAccountInputVp = null;
        ObservableField<String> vmAccountInputVpTextString = null;
        String vmAccountInputVpTextStringGet = null;
        CommonViewParams vmPasswordVp = null;
        ObservableBoolean vmPasswordVpRequestFocus = null;
        boolean vmPasswordVpRequestFocusGet = false;
        ObservableInt vmPasswordVpVisibility = null;
        int vmPasswordVpVisibilityGet = 0;
        ObservableField<String> vmPasswordVpTextString = null;
        String vmPasswordVpTextStringGet = null;
        CommonViewParams vmVpForgetPassword = null;
        ObservableInt vmVpForgetPasswordVisibility = null;
        int vmVpForgetPasswordVisibilityGet = 0;
        BindingToolbar vmBindingToolbar = null;
        ObservableInt vmBindingToolbarVisibility = null;
        int vmBindingToolbarVisibilityGet = 0;
        int vmBindingToolbarItemLayoutId = 0;

        // 0x1fef covers every flag except the agreement bit 0x10. Any other change therefore needs
        // at least one model read.
        if ((dirtyFlags & 0x1fefL) != 0) {
            // The agreement module, uid, password watcher and toolbar layout id are plain getters,
            // not observables. They are re-read only when the model itself changes (0x800) or on a
            // full pass (0x1000).
            if ((dirtyFlags & 0x1800L) != 0) {

                    if (vm != null) {
                        // read vm.agreementModule
                        vmAgreementModule = vm.getAgreementModule();
                        // read vm.uid
                        vmUid = vm.getUid();
                        // read vm.passwordTextWatcher
                        vmPasswordTextWatcher = vm.getPasswordTextWatcher();
                    }
            }
            // 0x1d00 joins 0x100 (organisation text) and 0x400 (organisation visibility) to the
            // model and full-pass bits. orgNameVp is fetched if either of its two observables
            // needs reading.
            if ((dirtyFlags & 0x1d00L) != 0) {

                    if (vm != null) {
                        // read vm.orgNameVp
                        vmOrgNameVp = vm.getOrgNameVp();
                    }

                if ((dirtyFlags & 0x1900L) != 0) {

                        if (vmOrgNameVp != null) {
                            // read vm.orgNameVp.textString
                            vmOrgNameVpTextString = vmOrgNameVp.getTextString();
                        }
                        // Moves the slot-8 listener onto the field now held. Later set() calls on
                        // that field then reach onFieldChange case 8 and mark 0x100.
                        updateRegistration(8, vmOrgNameVpTextString);

                        if (vmOrgNameVpTextString != null) {
                            // read vm.orgNameVp.textString.get()
                            vmOrgNameVpTextStringGet = vmOrgNameVpTextString.get();
                        }
                }
                if ((dirtyFlags & 0x1c00L) != 0) {

                        if (vmOrgNameVp != null) {
                            // read vm.orgNameVp.visibility
                            vmOrgNameVpVisibility = vmOrgNameVp.getVisibility();
                        }
                        // Slot 10 tracks the organisation visibility, so a change to it sets 0x400
                        // and reaches the textView2 visibility update.
                        updateRegistration(10, vmOrgNameVpVisibility);

                        if (vmOrgNameVpVisibility != null) {
                            // read vm.orgNameVp.visibility.get()
                            vmOrgNameVpVisibilityGet = vmOrgNameVpVisibility.get();
                        }
                }
            }
            // 0x1842 joins 0x2 (button text) and 0x40 (button enabled), so loginButtonVp is
            // fetched when either one changes.
            if ((dirtyFlags & 0x1842L) != 0) {

                    if (vm != null) {
                        // read vm.loginButtonVp
                        vmLoginButtonVp = vm.getLoginButtonVp();
                    }

                if ((dirtyFlags & 0x1802L) != 0) {

                        if (vmLoginButtonVp != null) {
                            // read vm.loginButtonVp.text
                            vmLoginButtonVpText = vmLoginButtonVp.getText();
                        }
                        // Slot 1 follows the button's text resource id, an ObservableInt.
                        updateRegistration(1, vmLoginButtonVpText);

                        if (vmLoginButtonVpText != null) {
                            // read vm.loginButtonVp.text.get()
                            vmLoginButtonVpTextGet = vmLoginButtonVpText.get();
                        }
                }
                if ((dirtyFlags & 0x1840L) != 0) {

                        if (vmLoginButtonVp != null) {
                            // read vm.loginButtonVp.enabled
                            vmLoginButtonVpEnabled = vmLoginButtonVp.getEnabled();
                        }
                        // Slot 6 follows the enabled flag; a change sets 0x40, which rebinds only
                        // setEnabled.
                        updateRegistration(6, vmLoginButtonVpEnabled);

                        if (vmLoginButtonVpEnabled != null) {
                            // read vm.loginButtonVp.enabled.get()
                            vmLoginButtonVpEnabledGet = vmLoginButtonVpEnabled.get();
                        }
                }
            }
            // The account text has a single observable, so the model-level and field-level checks
            // share the mask 0x1808.
            if ((dirtyFlags & 0x1808L) != 0) {

                    if (vm != null) {
                        // read vm.accountInputVp
                        vmAccountInputVp = vm.getAccountInputVp();
                    }


                    if (vmAccountInputVp != null) {
                        // read vm.accountInputVp.textString
                        vmAccountInputVpTextString = vmAccountInputVp.getTextString();
                    }
                    // Slot 3 follows the account text, so a model-side change reaches textView1
                    // through flag 0x8.
                    updateRegistration(3, vmAccountInputVpTextString);


                    if (vmAccountInputVpTextString != null) {
                        // read vm.accountInputVp.textString.get()
                        vmAccountInputVpTextStringGet = vmAccountInputVpTextString.get();
                    }
            }
            // 0x1a05 joins 0x1 (focus request), 0x4 (visibility) and 0x200 (text), which are all
            // the observables under passwordVp.
            if ((dirtyFlags & 0x1a05L) != 0) {

                    if (vm != null) {
                        // read vm.passwordVp
                        vmPasswordVp = vm.getPasswordVp();
                    }

                if ((dirtyFlags & 0x1801L) != 0) {

                        if (vmPasswordVp != null) {
                            // read vm.passwordVp.requestFocus
                            vmPasswordVpRequestFocus = vmPasswordVp.getRequestFocus();
                        }
                        // Slot 0 follows the focus request. It is registered even when null, which
                        // drops any listener left on a previous field.
                        updateRegistration(0, vmPasswordVpRequestFocus);

                        if (vmPasswordVpRequestFocus != null) {
                            // read vm.passwordVp.requestFocus.get()
                            vmPasswordVpRequestFocusGet = vmPasswordVpRequestFocus.get();
                        }
                }
                if ((dirtyFlags & 0x1804L) != 0) {

                        if (vmPasswordVp != null) {
                            // read vm.passwordVp.visibility
                            vmPasswordVpVisibility = vmPasswordVp.getVisibility();
                        }
                        // Slot 2 follows the password field's visibility.
                        updateRegistration(2, vmPasswordVpVisibility);

                        if (vmPasswordVpVisibility != null) {
                            // read vm.passwordVp.visibility.get()
                            vmPasswordVpVisibilityGet = vmPasswordVpVisibility.get();
                        }
                }
                if ((dirtyFlags & 0x1a00L) != 0) {

                        if (vmPasswordVp != null) {
                            // read vm.passwordVp.textString
                            vmPasswordVpTextString = vmPasswordVp.getTextString();
                        }
                        // Slot 9 follows the password text; it is also written by the etPwd1
                        // inverse listener.
                        updateRegistration(9, vmPasswordVpTextString);

                        if (vmPasswordVpTextString != null) {
                            // read vm.passwordVp.textString.get()
                            vmPasswordVpTextStringGet = vmPasswordVpTextString.get();
                        }
                }
            }
            // 0x1880 joins flag 0x80, the forgot-password link visibility.
            if ((dirtyFlags & 0x1880L) != 0) {

                    if (vm != null) {
                        // read vm.vpForgetPassword
                        vmVpForgetPassword = vm.getVpForgetPassword();
                    }


                    if (vmVpForgetPassword != null) {
                        // read vm.vpForgetPassword.visibility
                        vmVpForgetPasswordVisibility = vmVpForgetPassword.getVisibility();
                    }
                    // Slot 7 follows the forgot-password visibility.
                    updateRegistration(7, vmVpForgetPasswordVisibility);


                    if (vmVpForgetPasswordVisibility != null) {
                        // read vm.vpForgetPassword.visibility.get()
                        vmVpForgetPasswordVisibilityGet = vmVpForgetPasswordVisibility.get();
                    }
            }
            // 0x1820 joins flag 0x20, the toolbar visibility.
            if ((dirtyFlags & 0x1820L) != 0) {

                    if (vm != null) {
                        // read vm.bindingToolbar
                        vmBindingToolbar = vm.getBindingToolbar();
                    }


                    if (vmBindingToolbar != null) {
                        // read vm.bindingToolbar.visibility
                        vmBindingToolbarVisibility = vmBindingToolbar.getVisibility();
                    }
                    // Slot 5 follows the toolbar visibility.
                    updateRegistration(5, vmBindingToolbarVisibility);


                    if (vmBindingToolbarVisibility != null) {
                        // read vm.bindingToolbar.visibility.get()
                        vmBindingToolbarVisibilityGet = vmBindingToolbarVisibility.get();
                    }


                // The item layout id is a plain value, so unlike the visibility it is refreshed
                // only on a model change or full pass.
                if((dirtyFlags & 0x1800L) != 0) {


                        if (vmBindingToolbar != null) {
                            // read vm.bindingToolbar.itemLayoutId
                            vmBindingToolbarItemLayoutId = vmBindingToolbar.getItemLayoutId();
                        }
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1800L) != 0) {

            // These four updates are grouped under 0x1800 because their inputs are the plain
            // values read under the same mask.
            this.agreement.setAm(vmAgreementModule);
            // Hands the model's watcher to etPwd1 through the project helper, alongside the
            // inverse text listener attached in the full-pass block.
            DataBindingHelper.addTextWatcher(this.etPwd1, vmPasswordTextWatcher);
            // Passes the uid read from the model to the helper that loads the image into loginImg;
            // uid stays 0 when there is no model.
            DataBindingHelper.loadOrgAvatar(this.loginImg, vmUid);
                // A ViewStub's layout can only be chosen before inflation. After inflation the
                // stub no longer holds the view, so only the first branch can apply.
                if (!this.vsToolbar.isInflated()) {
                    this.vsToolbar.getViewStub().setLayoutResource(vmBindingToolbarItemLayoutId);
                }
                if (this.vsToolbar.isInflated()) {
                    // Once the stub has inflated, the toolbar object reaches the inflated layout
                    // as its BR.binding variable instead.
                    this.vsToolbar.getBinding().setVariable(BR.binding, vmBindingToolbar);
                }
        }
        if ((dirtyFlags & 0x1840L) != 0) {

                // The value stays false when the model or the enabled field is null, so the button
                // is disabled until a model supplies true.
                this.btnComplete.setEnabled(vmLoginButtonVpEnabledGet);
        }
        // This block runs only on a full pass (flag 12), so listeners and watchers are attached
        // once and not again on each value change.
        if ((dirtyFlags & 0x1000L) != 0) {

                this.btnComplete.setOnClickListener(mCallback17);
                PasswordEditText etPwd1 = this.etPwd1;
                // The last argument is the inverse listener, which makes the password text
                // two-way: user edits are written back to passwordVp.textString.
                TextViewBindingAdapter.setTextWatcher(etPwd1, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etPwd1androidTextAttrChanged);
                // Makes the account text two-way through textView1androidTextAttrChanged.
                TextViewBindingAdapter.setTextWatcher(this.textView1, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, textView1androidTextAttrChanged);
                // Makes the organisation text two-way through textView2androidTextAttrChanged.
                TextViewBindingAdapter.setTextWatcher(this.textView2, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, textView2androidTextAttrChanged);
                this.tvForgetPwd.setOnClickListener(mCallback20);
                this.tvTip.setOnClickListener(mCallback18);
        }
        if ((dirtyFlags & 0x1802L) != 0) {

                // TextView.setText(int) treats the value as a string resource id, so the model's
                // ObservableInt holds a resource id, not characters.
                this.btnComplete.setText(vmLoginButtonVpTextGet);
        }
        if ((dirtyFlags & 0x1a00L) != 0) {

                // The TextViewBindingAdapter setter leaves the view alone when the text is
                // unchanged. This stops the loop where an edit writes to the model, the model
                // rebinds the field, and the cursor moves.
                TextViewBindingAdapter.setText(this.etPwd1, vmPasswordVpTextStringGet);
        }
        if ((dirtyFlags & 0x1804L) != 0) {

                // A visibility int from the model, e.g. View.GONE, is applied directly to the
                // password field.
                this.etPwd1.setVisibility(vmPasswordVpVisibilityGet);
        }
        if ((dirtyFlags & 0x1801L) != 0) {

                // Uses the base-package helper of the same simple name, so the name is fully
                // qualified to avoid clashing with the imported DataBindingHelper.
                com.nd.sdp.nduc.base.helper.DataBindingHelper.requestFocus(this.etPwd1, vmPasswordVpRequestFocusGet);
        }
        if ((dirtyFlags & 0x1808L) != 0) {

                TextViewBindingAdapter.setText(this.textView1, vmAccountInputVpTextStringGet);
        }
        if ((dirtyFlags & 0x1900L) != 0) {

                TextViewBindingAdapter.setText(this.textView2, vmOrgNameVpTextStringGet);
        }
        if ((dirtyFlags & 0x1c00L) != 0) {

                // Organisation text and visibility use separate flags (0x100 and 0x400), so each
                // can update without touching the other.
                this.textView2.setVisibility(vmOrgNameVpVisibilityGet);
        }
        if ((dirtyFlags & 0x1880L) != 0) {

                this.tvForgetPwd.setVisibility(vmVpForgetPasswordVisibilityGet);
        }
        if ((dirtyFlags & 0x1820L) != 0) {

                // Visibility is applied to the stub only while it is uninflated; after inflation
                // this binding leaves the toolbar's visibility alone.
                if (!this.vsToolbar.isInflated()) {
                    this.vsToolbar.getViewStub().setVisibility(vmBindingToolbarVisibilityGet);
                }
        }
        // The included and stub bindings are executed after this layout's own updates, so they see
        // the variables set above in this same pass.
        executeBindingsOn(agreement);
        if(this.vsToolbar.getBinding() != null) {
            executeBindingsOn(this.vsToolbar.getBinding());
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // sourceId matches the id given to each OnClickListener in the constructor: 1 calls
        // onComplete, 2 calls onSwitch and 3 calls onForgetPassword.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // vm
                HistoryLoginViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;


                // With no model set, a click is ignored rather than failing.
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.onComplete();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // vm
                HistoryLoginViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;


                // Same guard as case 1: tvTip clicks do nothing until a model exists.
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.onSwitch();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // vm
                HistoryLoginViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;


                // Same guard: the forgot-password link is inert without a model.
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.onForgetPassword();
                }
                break;
            }
        }
    }
    // Inverse Binding Event Handlers
    private InverseBindingListener etPwd1androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.passwordVp.textString
            String callbackArg0 = TextViewBindingAdapter.getTextString(etPwd1);
            // localize variables for thread safety
            // vm.passwordVp
            CommonViewParams vmPasswordVp = null;
            // vm.passwordVp.textString
            ObservableField<String> vmPasswordVpTextString = null;
            // vm.passwordVp != null
            boolean vmPasswordVpJavaLangObjectNull = false;
            // vm
            HistoryLoginViewModel vmJavaLangObjectNull = null;
            // vm != null
            boolean vmJavaLangObjectNull1 = false;
            // vm.passwordVp.textString != null
            boolean vmPasswordVpTextStringJavaLangObjectNull = false;



            // mVm is read once, so every step below acts on the same model.
            vmJavaLangObjectNull = mVm;

            vmJavaLangObjectNull1 = (vmJavaLangObjectNull) != (null);
            // Each link in the vm.passwordVp.textString chain is checked in turn; if any link is
            // null, the typed text is dropped.
            if (vmJavaLangObjectNull1) {



                if(vmJavaLangObjectNull != null) {
                    vmPasswordVp = vmJavaLangObjectNull.getPasswordVp();
                }

                vmPasswordVpJavaLangObjectNull = (vmPasswordVp) != (null);
                if (vmPasswordVpJavaLangObjectNull) {




                    vmPasswordVpTextString = vmPasswordVp.getTextString();

                    vmPasswordVpTextStringJavaLangObjectNull = (vmPasswordVpTextString) != (null);
                    if (vmPasswordVpTextStringJavaLangObjectNull) {




                        // set() with an equal string does not notify, so a value that is already
                        // in sync causes no extra rebind.
                        vmPasswordVpTextString.set(callbackArg0);
                    }
                }
            }
        }
    };
    /**
     * Mirrors the password listener for textView1: the view's text is written into
     * vm.accountInputVp.textString, with the same null checks at each level.
     */
    private InverseBindingListener textView1androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.accountInputVp.textString
            String callbackArg0 = TextViewBindingAdapter.getTextString(textView1);
            // localize variables for thread safety
            // vm.accountInputVp.textString != null
            boolean vmAccountInputVpTextStringJavaLangObjectNull = false;
            // vm.accountInputVp.textString
            ObservableField<String> vmAccountInputVpTextString = null;
            // vm
            HistoryLoginViewModel vmJavaLangObjectNull = null;
            // vm.accountInputVp
            CommonViewParams vmAccountInputVp = null;
            // vm.accountInputVp != null
            boolean vmAccountInputVpJavaLangObjectNull = false;
            // vm != null
            boolean vmJavaLangObjectNull1 = false;



            vmJavaLangObjectNull = mVm;

            vmJavaLangObjectNull1 = (vmJavaLangObjectNull) != (null);
            // Without a model, account text edits are not stored anywhere.
            if (vmJavaLangObjectNull1) {



                if(vmJavaLangObjectNull != null) {
                    vmAccountInputVp = vmJavaLangObjectNull.getAccountInputVp();
                }

                vmAccountInputVpJavaLangObjectNull = (vmAccountInputVp) != (null);
                if (vmAccountInputVpJavaLangObjectNull) {




                    vmAccountInputVpTextString = vmAccountInputVp.getTextString();

                    vmAccountInputVpTextStringJavaLangObjectNull = (vmAccountInputVpTextString) != (null);
                    if (vmAccountInputVpTextStringJavaLangObjectNull) {




                        // The write notifies slot 3 (flag 0x8) when the value differs, which
                        // schedules a rebind of textView1 from the model.
                        vmAccountInputVpTextString.set(callbackArg0);
                    }
                }
            }
        }
    };
    /**
     * Mirrors the other inverse listeners for textView2, writing into vm.orgNameVp.textString.
     */
    private InverseBindingListener textView2androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.orgNameVp.textString
            String callbackArg0 = TextViewBindingAdapter.getTextString(textView2);
            // localize variables for thread safety
            // vm.orgNameVp
            CommonViewParams vmOrgNameVp = null;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.orgNameVp != null
            boolean vmOrgNameVpJavaLangObjectNull = false;
            // vm.orgNameVp.textString != null
            boolean vmOrgNameVpTextStringJavaLangObjectNull = false;
            // vm
            HistoryLoginViewModel vmJavaLangObjectNull1 = null;
            // vm.orgNameVp.textString
            ObservableField<String> vmOrgNameVpTextString = null;



            vmJavaLangObjectNull1 = mVm;

            vmJavaLangObjectNull = (vmJavaLangObjectNull1) != (null);
            // If the model, orgNameVp or its text field is null, the edit is ignored.
            if (vmJavaLangObjectNull) {



                if(vmJavaLangObjectNull1 != null) {
                    vmOrgNameVp = vmJavaLangObjectNull1.getOrgNameVp();
                }

                vmOrgNameVpJavaLangObjectNull = (vmOrgNameVp) != (null);
                if (vmOrgNameVpJavaLangObjectNull) {




                    vmOrgNameVpTextString = vmOrgNameVp.getTextString();

                    vmOrgNameVpTextStringJavaLangObjectNull = (vmOrgNameVpTextString) != (null);
                    if (vmOrgNameVpTextStringJavaLangObjectNull) {




                        // A differing value notifies slot 8 (flag 0x100), and the following pass
                        // rewrites textView2 only if the text actually differs.
                        vmOrgNameVpTextString.set(callbackArg0);
                    }
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.passwordVp.requestFocus
        flag 1 (0x2L): vm.loginButtonVp.text
        flag 2 (0x4L): vm.passwordVp.visibility
        flag 3 (0x8L): vm.accountInputVp.textString
        flag 4 (0x10L): agreement
        flag 5 (0x20L): vm.bindingToolbar.visibility
        flag 6 (0x40L): vm.loginButtonVp.enabled
        flag 7 (0x80L): vm.vpForgetPassword.visibility
        flag 8 (0x100L): vm.orgNameVp.textString
        flag 9 (0x200L): vm.passwordVp.textString
        flag 10 (0x400L): vm.orgNameVp.visibility
        flag 11 (0x800L): vm
        flag 12 (0x1000L): null
    flag mapping end*/
}
