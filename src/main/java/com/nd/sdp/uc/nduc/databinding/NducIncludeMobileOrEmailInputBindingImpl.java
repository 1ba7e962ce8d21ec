/*
 * Connects a MobileOrEmailInputModel to a ConstraintLayout in both directions; the layout holds an
 * input EditText, an org selector view and a mobile region code TextView. Model changes arrive
 * through setBinding or observable callbacks into onFieldChange, which set bits in mDirtyFlags
 * under the instance lock. executeBindings then takes and clears those bits, re-reads only the
 * affected model properties, re-registers their observables and pushes the values onto the views.
 * In the other direction, the inverse text listener copies edits in etInput back into
 * vpInput.textString, and the two click callbacks forward taps to chooseOrg or chooseMobileRegion
 * on the model. The constructor must call invalidateAll so that the first pass installs these
 * listeners.
 */
package com.nd.sdp.uc.nduc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nd.sdp.uc.nduc.BR;
import com.nd.sdp.uc.nduc.R;

/**
 * Implements the click callback listener interface so that each click listener object built in the
 * constructor routes its tap back through _internalCallbackOnClick, tagged with its own source id.
 */
public class NducIncludeMobileOrEmailInputBindingImpl extends NducIncludeMobileOrEmailInputBinding implements com.nd.sdp.uc.nduc.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Both stay null because the layout has no included layouts and no views mapped by id alone,
     * so mapBindings locates the four views only through their binding tags.
     */
    static
    {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback10;
    /**
     * mCallback9 carries source id 1 and is set on orgCodeView; mCallback10 carries source id 2
     * and is set on tvMobileRegionCode. _internalCallbackOnClick uses these ids to pick the model
     * method to call.
     */
    private final android.view.View.OnClickListener mCallback9;
    /**
     * This listener is installed on etInput only during a pass that sees flag 0x400. Each text
     * change stores the current text into binding.vpInput.textString. That set notifies the
     * observable registered under slot 2, which marks bit 0x4 and schedules a pass that writes the
     * same text back to etInput.
     */
    private androidx.databinding.InverseBindingListener etInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vpInput.textString.get()
            //         is vpInput.textString.set((String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etInput);
            // localize variables for thread safety
            // binding
            com.nd.sdp.uc.nduc.model.MobileOrEmailInputModel binding = mBinding;
            // binding != null
            boolean bindingJavaLangObjectNull = false;
            // binding.getVpInput()
            com.nd.sdp.uc.nduc.bean.CommonViewParams bindingVpInput = null;
            // vpInput.textString
            androidx.databinding.ObservableField<java.lang.String> vpInputTextString = null;
            // vpInput
            com.nd.sdp.uc.nduc.bean.CommonViewParams vpInput = null;
            // vpInput.textString != null
            boolean vpInputTextStringJavaLangObjectNull = false;
            // binding != null
            bindingJavaLangObjectNull = (binding) != (null);
            // If the model, its vpInput or its textString is null at the moment of the edit, the
            // typed text is not stored anywhere, and nothing copies it over later when a model
            // appears.
            if (bindingJavaLangObjectNull) {
                // binding.getVpInput()
                bindingVpInput = binding.getVpInput();
                // vpInput = binding.getVpInput()
                vpInput = bindingVpInput;
                // vpInput != null
                vpInputTextStringJavaLangObjectNull = (vpInput) != (null);
                if (vpInputTextStringJavaLangObjectNull) {
                    // vpInput.textString
                    vpInputTextString = vpInput.getTextString();
                    // vpInput.textString != null
                    vpInputTextStringJavaLangObjectNull = (vpInputTextString) != (null);
                    if (vpInputTextStringJavaLangObjectNull) {
                        vpInputTextString.set(callbackArg_0);
                    }
                }
            }
        }
    };

    /**
     * mapBindings collects the root and the tagged child views into an array of 4. Index 0 is the
     * root ConstraintLayout, and indices 1 to 3 are the three child views handed to the
     * superclass.
     */
    public NducIncludeMobileOrEmailInputBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private NducIncludeMobileOrEmailInputBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 is the number of observable slots, matching the ids 0 to 8 that executeBindings
        // passes to updateRegistration and that onFieldChange switches on.
        super(bindingComponent, root, 9
            , (com.nd.sdp.uc.nduc.custom.MobileOrEmailAutoCompleteTextView) bindings[2]
            , (android.widget.EditText) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags that mapBindings used to find each view; setRootTag then links the root
        // view back to this binding object.
        this.etInput.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.orgCodeView.setTag(null);
        this.tvMobileRegionCode.setTag(null);
        setRootTag(root);
        // listeners
        mCallback10 = new com.nd.sdp.uc.nduc.generated.callback.OnClickListener(this, 2);
        mCallback9 = new com.nd.sdp.uc.nduc.generated.callback.OnClickListener(this, 1);
        // Must come after both callbacks are assigned, because the pass it schedules sets
        // mCallback9 and mCallback10 on the views. It also replaces the all-ones starting value of
        // mDirtyFlags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Bit 0x400 appears in every mask tested in
                // executeBindings, so it alone forces every property to be re-read, and through
                // its own test it also reinstalls the text watcher and click listeners.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including bits from invalidateAll or setBinding that no
        // pass has consumed yet; executeBindings zeroes the field when it takes its snapshot.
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
        if (BR.binding == variableId) {
            setBinding((com.nd.sdp.uc.nduc.model.MobileOrEmailInputModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBinding(@Nullable com.nd.sdp.uc.nduc.model.MobileOrEmailInputModel Binding) {
        this.mBinding = Binding;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        // Notifies observers of this binding's own binding property. super.requestRebind then
        // schedules executeBindings instead of running it inline.
        notifyPropertyChanged(BR.binding);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBindingVpOrgSelectorEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeBindingVpMobileRegionCodeVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeBindingVpInputTextString((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeBindingVpOrgSelectorTextString((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeBindingVpInputRequestFocus((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeBindingVpInputHint((androidx.databinding.ObservableInt) object, fieldId);
            case 6 :
                return onChangeBindingVpInputInputType((androidx.databinding.ObservableInt) object, fieldId);
            case 7 :
                return onChangeBindingVpMobileRegionCodeTextString((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeBindingVpOrgSelectorVisibility((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-value change reported as BR._all counts, which is how set() on an
     * ObservableBoolean, ObservableInt or ObservableField notifies. Returning true tells the base
     * class that a rebind is needed. The eight handlers below follow the same pattern with bits
     * 0x2 through 0x100.
     */
    private boolean onChangeBindingVpOrgSelectorEnabled(androidx.databinding.ObservableBoolean BindingVpOrgSelectorEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBindingVpMobileRegionCodeVisibility(androidx.databinding.ObservableInt BindingVpMobileRegionCodeVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBindingVpInputTextString(androidx.databinding.ObservableField<java.lang.String> BindingVpInputTextString, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBindingVpOrgSelectorTextString(androidx.databinding.ObservableField<java.lang.String> BindingVpOrgSelectorTextString, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBindingVpInputRequestFocus(androidx.databinding.ObservableBoolean BindingVpInputRequestFocus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBindingVpInputHint(androidx.databinding.ObservableInt BindingVpInputHint, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBindingVpInputInputType(androidx.databinding.ObservableInt BindingVpInputInputType, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBindingVpMobileRegionCodeTextString(androidx.databinding.ObservableField<java.lang.String> BindingVpMobileRegionCodeTextString, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBindingVpOrgSelectorVisibility(androidx.databinding.ObservableInt BindingVpOrgSelectorVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so the whole pass works on a single model even if setBinding runs
        // meanwhile.
        com.nd.sdp.uc.nduc.model.MobileOrEmailInputModel binding = mBinding;
        java.lang.String bindingEmailSuffix = null;
        android.view.View.OnFocusChangeListener bindingInputFocusChangeListener = null;
        com.nd.sdp.uc.nduc.adapter.TextWatcherAdapter bindingInputTextWatcher = null;
        com.nd.sdp.uc.nduc.adapter.TextWatcherAdapter bindingOrgSelectorTextWatcher = null;
        com.nd.sdp.uc.nduc.bean.CommonViewParams vpOrgSelector = null;
        androidx.databinding.ObservableBoolean vpOrgSelectorEnabled = null;
        boolean vpOrgSelectorEnabledGet = false;
        android.graphics.drawable.Drawable vpOrgSelectorEnabledDrawableEnd = null;
        androidx.databinding.ObservableField<java.lang.String> vpOrgSelectorTextString = null;
        java.lang.String vpOrgSelectorTextStringGet = null;
        androidx.databinding.ObservableInt vpOrgSelectorVisibility = null;
        int vpOrgSelectorVisibilityGet = 0;
        com.nd.sdp.uc.nduc.bean.CommonViewParams vpInput = null;
        androidx.databinding.ObservableField<java.lang.String> vpInputTextString = null;
        java.lang.String vpInputTextStringGet = null;
        androidx.databinding.ObservableBoolean vpInputRequestFocus = null;
        boolean vpInputRequestFocusGet = false;
        androidx.databinding.ObservableInt vpInputHint = null;
        int vpInputHintGet = 0;
        androidx.databinding.ObservableInt vpInputInputType = null;
        int vpInputInputTypeGet = 0;
        com.nd.sdp.uc.nduc.bean.CommonViewParams vpMobileRegionCode = null;
        androidx.databinding.ObservableInt vpMobileRegionCodeVisibility = null;
        int vpMobileRegionCodeVisibilityGet = 0;
        boolean vpMobileRegionCodeVisibilityViewVISIBLE = false;
        float vpMobileRegionCodeVisibilityViewVISIBLEPadding = 0;
        androidx.databinding.ObservableField<java.lang.String> vpMobileRegionCodeTextString = null;
        java.lang.String vpMobileRegionCodeTextStringGet = null;

        if ((dirtyFlags & 0x7ffL) != 0) {

            // 0x600 holds no observable bit. The two text watchers, the focus listener and the
            // email suffix are plain getters, so they are refreshed only when the model is
            // replaced or everything is invalidated.
            if ((dirtyFlags & 0x600L) != 0) {

                    if (binding != null) {
                        // read binding.orgSelectorTextWatcher
                        bindingOrgSelectorTextWatcher = binding.getOrgSelectorTextWatcher();
                        // read binding.emailSuffix
                        bindingEmailSuffix = binding.getEmailSuffix();
                        // read binding.inputFocusChangeListener
                        bindingInputFocusChangeListener = binding.getInputFocusChangeListener();
                        // read binding.inputTextWatcher
                        bindingInputTextWatcher = binding.getInputTextWatcher();
                    }
            }
            // 0x709 is the union of the three vpOrgSelector masks, so the parent object is fetched
            // once whenever any of its enabled, textString or visibility bits is set.
            if ((dirtyFlags & 0x709L) != 0) {

                    if (binding != null) {
                        // read binding.vpOrgSelector
                        vpOrgSelector = binding.getVpOrgSelector();
                    }
                if ((dirtyFlags & 0x601L) != 0) {

                        if (vpOrgSelector != null) {
                            // read binding.vpOrgSelector.enabled
                            vpOrgSelectorEnabled = vpOrgSelector.getEnabled();
                        }
                        // Registers under slot 0 even when the value is null, which drops any
                        // listener still attached to the enabled observable of an older
                        // vpOrgSelector.
                        updateRegistration(0, vpOrgSelectorEnabled);

                        if (vpOrgSelectorEnabled != null) {
                            // read binding.vpOrgSelector.enabled.get()
                            vpOrgSelectorEnabledGet = vpOrgSelectorEnabled.get();
                        }

                        if((dirtyFlags & 0x601L) != 0) {
                            if(vpOrgSelectorEnabledGet) {
                                    dirtyFlags |= 0x4000L;
                            }
                            else {
                                    dirtyFlags |= 0x2000L;
                            }
                        }

                        // read binding.vpOrgSelector.enabled.get() ? arrow icon : transparent
                        vpOrgSelectorEnabledDrawableEnd = ((vpOrgSelectorEnabledGet) ? (getDrawableFromResource(orgCodeView, R.drawable.general_arrow_right_icon_pressed)) : (getDrawableFromResource(orgCodeView, R.drawable.skin_nduc_transparent)));
                }
                if ((dirtyFlags & 0x608L) != 0) {

                        // read binding.vpOrgSelector.textString
                        if (vpOrgSelector != null) {
                            vpOrgSelectorTextString = vpOrgSelector.getTextString();
                        }
                        updateRegistration(3, vpOrgSelectorTextString);

                        if (vpOrgSelectorTextString != null) {
                            // read binding.vpOrgSelector.textString.get()
                            vpOrgSelectorTextStringGet = vpOrgSelectorTextString.get();
                        }
                }
                // 0x700 tests bit 0x100 together with 0x200 and 0x400. A null vpOrgSelector or
                // visibility observable leaves the value at 0, which shows the view as
                // View.VISIBLE.
                if ((dirtyFlags & 0x700L) != 0) {

                        // read binding.vpOrgSelector.visibility
                        if (vpOrgSelector != null) {
                            vpOrgSelectorVisibility = vpOrgSelector.getVisibility();
                        }
                        updateRegistration(8, vpOrgSelectorVisibility);

                        // read binding.vpOrgSelector.visibility.get()
                        if (vpOrgSelectorVisibility != null) {
                            vpOrgSelectorVisibilityGet = vpOrgSelectorVisibility.get();
                        }
                }
            }
            // 0x674 unions the four vpInput bits (0x4, 0x10, 0x20, 0x40) with 0x600, so vpInput is
            // read once for all of them.
            if ((dirtyFlags & 0x674L) != 0) {

                    if (binding != null) {
                        // read binding.vpInput
                        vpInput = binding.getVpInput();
                    }
                if ((dirtyFlags & 0x604L) != 0) {

                        // read binding.vpInput.textString
                        if (vpInput != null) {
                            vpInputTextString = vpInput.getTextString();
                        }
                        updateRegistration(2, vpInputTextString);

                        if (vpInputTextString != null) {
                            // read binding.vpInput.textString.get()
                            vpInputTextStringGet = vpInputTextString.get();
                        }
                }
                if ((dirtyFlags & 0x610L) != 0) {

                        // read binding.vpInput.requestFocus
                        if (vpInput != null) {
                            vpInputRequestFocus = vpInput.getRequestFocus();
                        }
                        updateRegistration(4, vpInputRequestFocus);

                        if (vpInputRequestFocus != null) {
                            // read binding.vpInput.requestFocus.get()
                            vpInputRequestFocusGet = vpInputRequestFocus.get();
                        }
                }
                if ((dirtyFlags & 0x620L) != 0) {

                        // read binding.vpInput.hint
                        if (vpInput != null) {
                            vpInputHint = vpInput.getHint();
                        }
                        updateRegistration(5, vpInputHint);

                        if (vpInputHint != null) {
                            // read binding.vpInput.hint.get()
                            vpInputHintGet = vpInputHint.get();
                        }
                }
                if ((dirtyFlags & 0x640L) != 0) {

                        // read binding.vpInput.inputType
                        if (vpInput != null) {
                            vpInputInputType = vpInput.getInputType();
                        }
                        updateRegistration(6, vpInputInputType);

                        if (vpInputInputType != null) {
                            // read binding.vpInput.inputType.get()
                            vpInputInputTypeGet = vpInputInputType.get();
                        }
                }
            }
            // 0x682 covers the region code's visibility (0x2) and textString (0x80) in the same
            // way.
            if ((dirtyFlags & 0x682L) != 0) {

                    if (binding != null) {
                        // read binding.vpMobileRegionCode
                        vpMobileRegionCode = binding.getVpMobileRegionCode();
                    }
                // Visibility controls both tvMobileRegionCode and etInput's start and end padding.
                // A value equal to View.VISIBLE picks the nd_uc_margin_very_huge dimension, and
                // INVISIBLE or GONE picks nd_uc_margin_tiny. A missing model yields 0, which
                // equals View.VISIBLE, so the wide padding applies.
                if ((dirtyFlags & 0x602L) != 0) {

                        // read binding.vpMobileRegionCode.visibility
                        if (vpMobileRegionCode != null) {
                            vpMobileRegionCodeVisibility = vpMobileRegionCode.getVisibility();
                        }
                        updateRegistration(1, vpMobileRegionCodeVisibility);

                        // read binding.vpMobileRegionCode.visibility.get()
                        if (vpMobileRegionCodeVisibility != null) {
                            vpMobileRegionCodeVisibilityGet = vpMobileRegionCodeVisibility.get();
                        }
                        // read binding.vpMobileRegionCode.visibility.get() == View.VISIBLE
                        vpMobileRegionCodeVisibilityViewVISIBLE = (vpMobileRegionCodeVisibilityGet) == (android.view.View.VISIBLE);
                    if((dirtyFlags & 0x602L) != 0) {
                        if(vpMobileRegionCodeVisibilityViewVISIBLE) {
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                    }

                        // leave room for the region code when it is shown
                        vpMobileRegionCodeVisibilityViewVISIBLEPadding = this.etInput.getResources().getDimension((vpMobileRegionCodeVisibilityViewVISIBLE) ? (R.dimen.nd_uc_margin_very_huge) : (R.dimen.nd_uc_margin_tiny));
                }
                if ((dirtyFlags & 0x680L) != 0) {

                        // read binding.vpMobileRegionCode.textString
                        if (vpMobileRegionCode != null) {
                            vpMobileRegionCodeTextString = vpMobileRegionCode.getTextString();
                        }
                        updateRegistration(7, vpMobileRegionCodeTextString);

                        if (vpMobileRegionCodeTextString != null) {
                            // read binding.vpMobileRegionCode.textString.get()
                            vpMobileRegionCodeTextStringGet = vpMobileRegionCodeTextString.get();
                        }
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x620L) != 0) {
            // Uses the int overload of setHint, so the hint observable must hold a string resource
            // id rather than the text itself.
            this.etInput.setHint(vpInputHintGet);
        }
        if ((dirtyFlags & 0x640L) != 0) {
            // setInputType is applied only when the build SDK level is 3 or higher.
            if(getBuildSdkInt() >= 3) {
                this.etInput.setInputType(vpInputInputTypeGet);
            }
        }
        // getDimension returns the padding as a pixel float, and the same value is applied to both
        // the start and the end of etInput.
        if ((dirtyFlags & 0x602L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.etInput, vpMobileRegionCodeVisibilityViewVISIBLEPadding);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.etInput, vpMobileRegionCodeVisibilityViewVISIBLEPadding);
            this.tvMobileRegionCode.setVisibility(vpMobileRegionCodeVisibilityGet);
        }
        if ((dirtyFlags & 0x604L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etInput, vpInputTextStringGet);
        }
        if ((dirtyFlags & 0x600L) != 0) {
            com.nd.sdp.nduc.base.helper.DataBindingHelper.addTextWatcher(this.etInput, bindingInputFocusChangeListener);
            com.nd.sdp.uc.nduc.helper.DataBindingHelper.addTextWatcher(this.etInput, bindingInputTextWatcher);
            com.nd.sdp.uc.nduc.helper.DataBindingHelper.addEmailSuffixList(this.etInput, bindingEmailSuffix);
            com.nd.sdp.uc.nduc.helper.DataBindingHelper.addTextWatcher(this.orgCodeView, bindingOrgSelectorTextWatcher);
        }
        if ((dirtyFlags & 0x610L) != 0) {
            com.nd.sdp.nduc.base.helper.DataBindingHelper.requestFocus(this.etInput, vpInputRequestFocusGet);
        }
        // Only bit 0x400, set by invalidateAll, reaches this block, which installs the inverse
        // text listener and the two click listeners; setBinding alone does not run it again.
        if ((dirtyFlags & 0x400L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etInputandroidTextAttrChanged);
            this.orgCodeView.setOnClickListener(mCallback9);
            this.tvMobileRegionCode.setOnClickListener(mCallback10);
        }
        // The end drawable and the enabled state change together, so a disabled selector shows the
        // transparent drawable and its clicks never reach chooseOrg.
        if ((dirtyFlags & 0x601L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableEnd(this.orgCodeView, vpOrgSelectorEnabledDrawableEnd);
            this.orgCodeView.setEnabled(vpOrgSelectorEnabledGet);
        }
        if ((dirtyFlags & 0x608L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orgCodeView, vpOrgSelectorTextStringGet);
        }
        if ((dirtyFlags & 0x700L) != 0) {
            this.orgCodeView.setVisibility(vpOrgSelectorVisibilityGet);
        }
        if ((dirtyFlags & 0x680L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMobileRegionCode, vpMobileRegionCodeTextStringGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // binding
        com.nd.sdp.uc.nduc.model.MobileOrEmailInputModel binding = mBinding;
        // binding != null
        boolean bindingJavaLangObjectNull = false;

        // Source id 1 comes from orgCodeView and runs chooseOrg; id 2 comes from
        // tvMobileRegionCode and runs chooseMobileRegion. Clicks while no model is set do nothing,
        // and unknown ids are ignored.
        switch(sourceId) {
            case 1: {
                bindingJavaLangObjectNull = (binding) != (null);
                if (bindingJavaLangObjectNull) {
                    // binding.chooseOrg()
                    binding.chooseOrg();
                }
                break;
            }
            case 2: {
                bindingJavaLangObjectNull = (binding) != (null);
                if (bindingJavaLangObjectNull) {
                    // binding.chooseMobileRegion()
                    binding.chooseMobileRegion();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): binding.vpOrgSelector.enabled
        flag 1 (0x2L): binding.vpMobileRegionCode.visibility
        flag 2 (0x4L): binding.vpInput.textString
        flag 3 (0x8L): binding.vpOrgSelector.textString
        flag 4 (0x10L): binding.vpInput.requestFocus
        flag 5 (0x20L): binding.vpInput.hint
        flag 6 (0x40L): binding.vpInput.inputType
        flag 7 (0x80L): binding.vpMobileRegionCode.textString
        flag 8 (0x100L): binding.vpOrgSelector.visibility
        flag 9 (0x200L): binding
        flag 10 (0x400L): null
        flag 11 (0x800L): binding.vpMobileRegionCode.visibility.get() != View.VISIBLE
        flag 12 (0x1000L): binding.vpMobileRegionCode.visibility.get() == View.VISIBLE
        flag 13 (0x2000L): !binding.vpOrgSelector.enabled.get()
        flag 14 (0x4000L): binding.vpOrgSelector.enabled.get()
    flag mapping end*/
}
