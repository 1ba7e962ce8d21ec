/*
 * Keeps a six-cell verification-code input in step with a VerificationCodeModel. The model's four
 * observables (focus signal, current index, input text, code list) are watched under local field
 * ids 0 to 3, and onFieldChange turns each change into one bit of mDirtyFlags. setBinding adds bit
 * 0x10 and invalidateAll sets bit 0x20. executeBindings takes and clears those bits under the
 * lock, then refreshes only the views whose mask matches: the EditText's text, watcher and focus,
 * the six digit TextViews and the six underline colours. Text typed into the EditText goes back
 * into the model through etCodeTextListener.
 */
package com.nd.sdp.uc.nduc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.nd.sdp.uc.nduc.BR;
import com.nd.sdp.uc.nduc.R;
import com.nd.sdp.uc.nduc.adapter.TextWatcherAdapter;
import com.nd.sdp.uc.nduc.helper.DataBindingHelper;
import com.nd.sdp.uc.nduc.model.VerificationCodeModel;

/**
 * Concrete binding for the verification-code include layout; the view fields it fills are declared
 * in NducIncludeVerificationCodeBinding.
 */
public class NducIncludeVerificationCodeBindingImpl extends NducIncludeVerificationCodeBinding  {

    /**
     * No nested include layouts, so mapBindings gets null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // ll_code has an id but no binding expression, so it is mapped by id into slot 14 of the
        // 15-slot bindings array; the other views reach slots 0 to 13 through their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_code, 14);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    // Inverse Binding Event Handlers
    private InverseBindingListener etCodeTextListener = new InverseBindingListener() {
        // Runs when the EditText text changes. The new text is written into binding.inputText only
        // when both the model and its inputText field are non-null; otherwise the typed text is
        // dropped. The model is read once into a local so a concurrent setBinding cannot swap it
        // halfway through.
        @Override
        public void onChange() {
            // Inverse of binding.inputText.get()
            //         is binding.inputText.set((String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etCode);
            // localize variables for thread safety
            boolean bindingJavaLangObjectNull = false;
            // binding.inputText
            ObservableField<String> bindingInputText = null;
            // binding
            VerificationCodeModel binding = mBinding;
            // binding != null
            bindingJavaLangObjectNull = (binding) != (null);



            if (bindingJavaLangObjectNull) {


                // binding.inputText != null
                boolean bindingInputTextJavaLangObjectNull = false;

                // inputText may be absent on the model, so it is null-checked before set() is
                // called.
                bindingInputText = binding.getInputText();

                bindingInputTextJavaLangObjectNull = (bindingInputText) != (null);
                if (bindingInputTextJavaLangObjectNull) {


                    bindingInputText.set(callbackArg_0);
                }
            }
        }
    };

    // property field values
    private int mOldRequestFocusValue;

    // Dirty flags
    private  long mDirtyFlags = -1L;

    /**
     * Scans the inflated tree into a 15-slot array: slot 0 is the root FrameLayout, slots 1 to 13
     * are the tagged views and slot 14 is ll_code.
     */
    public NducIncludeVerificationCodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private NducIncludeVerificationCodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable local fields, matching ids 0 to 3 in onFieldChange and
        // in the updateRegistration calls.
        super(bindingComponent, root, 4
            , (android.widget.EditText) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[12]
            );
        // Clears the binding tags from the layout so these views are not treated as unbound
        // markers again.
        this.etCode.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvCode1.setTag(null);
        this.tvCode2.setTag(null);
        this.tvCode3.setTag(null);
        this.tvCode4.setTag(null);
        this.tvCode5.setTag(null);
        this.tvCode6.setTag(null);
        this.v1.setTag(null);
        this.v2.setTag(null);
        this.v3.setTag(null);
        this.v4.setTag(null);
        this.v5.setTag(null);
        this.v6.setTag(null);
        // Stores this binding on the root view so the static bind lookup can find it later.
        setRootTag(root);
        // Schedules the first full pass. It replaces the initial -1L, which until now reported
        // every flag as pending.
        invalidateAll();
    }

    /**
     * Assigns 0x20 instead of ORing it in. 0x20 alone matches every mask in executeBindings (0x31,
     * 0x34, 0x30, 0x32, 0x38), so the next pass rebuilds every view. It is also the only bit that
     * attaches etCodeTextListener.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is still waiting for executeBindings.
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
     * Only BR.binding is accepted. Any other id leaves state untouched and returns false so the
     * caller knows the variable does not belong here.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.binding == variableId) {
            setBinding((VerificationCodeModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks bit 0x10, which is part of every mask except the 0x20-only one. The next pass
     * therefore re-reads every model observable and moves the registrations to the new model's
     * fields. A null model clears the text fields and resets the index to 0.
     */
    @Override
    public void setBinding(@Nullable VerificationCodeModel Binding) {
        this.mBinding = Binding;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.binding);
        super.requestRebind();
    }

    /**
     * Routes a change from a registered observable to its flag bit. The localFieldId is the id
     * given to updateRegistration in executeBindings. Ids 0 to 3 map to bits 0x1, 0x2, 0x4 and
     * 0x8.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBindingRequestFocusOb((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeBindingCurrentInputIndex((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeBindingInputText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeBindingCodes((androidx.databinding.ObservableArrayList<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all), which is what ObservableInt reports on set(), marks
     * the bit. Returning true requests a rebind; any other fieldId is ignored. The three handlers
     * below follow the same pattern.
     */
    private boolean onChangeBindingRequestFocusOb(androidx.databinding.ObservableInt BindingRequestFocusOb, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBindingCurrentInputIndex(androidx.databinding.ObservableInt BindingCurrentInputIndex, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBindingInputText(androidx.databinding.ObservableField<java.lang.String> BindingInputText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBindingCodes(androidx.databinding.ObservableArrayList<java.lang.String> BindingCodes, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock. A change that arrives while this pass
        // runs therefore sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // binding.requestFocusOb
        androidx.databinding.ObservableInt bindingRequestFocusOb = null;
        // int requestFocusObGet
        int requestFocusObGet = 0;
        // binding.inputText
        androidx.databinding.ObservableField<java.lang.String> bindingInputText = null;
        // String inputTextGet
        java.lang.String inputTextGet = null;
        // String codesGet3
        java.lang.String codesGet3 = null;
        // binding.currentInputIndex
        androidx.databinding.ObservableInt bindingCurrentInputIndex = null;
        // int codesGet2Code5CurrentInputIndex
        int codesGet2Code5CurrentInputIndex = 0;
        // String codesGet5
        java.lang.String codesGet5 = null;
        // String codesGet1
        java.lang.String codesGet1 = null;
        // String codesGet0
        java.lang.String codesGet0 = null;
        // binding.mInputTextWatcher
        TextWatcherAdapter bindingMInputTextWatcher = null;
        // binding.codes
        androidx.databinding.ObservableArrayList<java.lang.String> bindingCodes = null;
        // boolean codesCurrentInputIndexCode5
        boolean codesCurrentInputIndexCode5 = false;
        // int codesCurrentInputIndexCode5BindingColorNducBaseMainV6BindingColorNducBaseDividerNormal
        int codesCurrentInputIndexCode5BindingColorNducBaseMainV6BindingColorNducBaseDividerNormal = 0;
        // boolean codesCurrentInputIndexCode2
        boolean codesCurrentInputIndexCode2 = false;
        // boolean codesCurrentInputIndexCode3
        boolean codesCurrentInputIndexCode3 = false;
        // String codesGet4
        java.lang.String codesGet4 = null;
        // String codesGet2
        java.lang.String codesGet2 = null;
        // boolean codesCurrentInputIndexCode0
        boolean codesCurrentInputIndexCode0 = false;
        // int codesCurrentInputIndexCode0BindingColorNducBaseMainV1BindingColorNducBaseDividerNormal
        int codesCurrentInputIndexCode0BindingColorNducBaseMainV1BindingColorNducBaseDividerNormal = 0;
        // boolean codesCurrentInputIndexCode4
        boolean codesCurrentInputIndexCode4 = false;
        // boolean codesCurrentInputIndexCode1
        boolean codesCurrentInputIndexCode1 = false;
        // int codesCurrentInputIndexCode2BindingColorNducBaseMainV3BindingColorNducBaseDividerNormal
        int codesCurrentInputIndexCode2BindingColorNducBaseMainV3BindingColorNducBaseDividerNormal = 0;
        // int codesCurrentInputIndexCode3BindingColorNducBaseMainV4BindingColorNducBaseDividerNormal
        int codesCurrentInputIndexCode3BindingColorNducBaseMainV4BindingColorNducBaseDividerNormal = 0;
        // int codesCurrentInputIndexCode4BindingColorNducBaseMainV5BindingColorNducBaseDividerNormal
        int codesCurrentInputIndexCode4BindingColorNducBaseMainV5BindingColorNducBaseDividerNormal = 0;
        // int codesCurrentInputIndexCode1BindingColorNducBaseMainV2BindingColorNducBaseDividerNormal
        int codesCurrentInputIndexCode1BindingColorNducBaseMainV2BindingColorNducBaseDividerNormal = 0;
        // binding
        VerificationCodeModel binding = mBinding;

        // 0x3f covers all six flags, so model values are read only when something is dirty.
        if ((dirtyFlags & 0x3fL) != 0) {

            // 0x31 is requestFocusOb, a new model or a full invalidation.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (binding != null) {
                        // read binding.requestFocusOb
                        bindingRequestFocusOb = binding.getRequestFocusOb();
                    }
                    // Moves the id-0 listener to the current observable. Passing null drops the
                    // old registration when the model or field is missing.
                    updateRegistration(0, bindingRequestFocusOb);


                    // With no observable the focus value stays 0.
                    if (bindingRequestFocusOb != null) {
                        // read binding.requestFocusOb.get()
                        requestFocusObGet = bindingRequestFocusOb.get();
                    }
            }
            // 0x34 is inputText, a new model or a full invalidation.
            if ((dirtyFlags & 0x34L) != 0) {

                    if (binding != null) {
                        // read binding.inputText
                        bindingInputText = binding.getInputText();
                    }
                    updateRegistration(2, bindingInputText);


                    if (bindingInputText != null) {
                        // read binding.inputText.get()
                        inputTextGet = bindingInputText.get();
                    }
            }
            // The text watcher is not observable, so it is re-read only for a new model or a full
            // invalidation.
            if ((dirtyFlags & 0x30L) != 0) {

                    if (binding != null) {
                        // read binding.mInputTextWatcher
                        bindingMInputTextWatcher = binding.getMInputTextWatcher();
                    }
            }
            // 0x32 is currentInputIndex, a new model or a full invalidation.
            if ((dirtyFlags & 0x32L) != 0) {

                    if (binding != null) {
                        // read binding.currentInputIndex
                        bindingCurrentInputIndex = binding.getCurrentInputIndex();
                    }
                    updateRegistration(1, bindingCurrentInputIndex);


                    // A missing index stays 0, so the first underline is highlighted by default.
                    if (bindingCurrentInputIndex != null) {
                        // read binding.currentInputIndex.get()
                        codesGet2Code5CurrentInputIndex = bindingCurrentInputIndex.get();
                    }


                    // read (binding.currentInputIndex == 5)
                    codesCurrentInputIndexCode5 = (codesGet2Code5CurrentInputIndex) == (5);
                    // read (binding.currentInputIndex == 2)
                    codesCurrentInputIndexCode2 = (codesGet2Code5CurrentInputIndex) == (2);
                    // read (binding.currentInputIndex == 3)
                    codesCurrentInputIndexCode3 = (codesGet2Code5CurrentInputIndex) == (3);
                    // read (binding.currentInputIndex == 0)
                    codesCurrentInputIndexCode0 = (codesGet2Code5CurrentInputIndex) == (0);
                    // read (binding.currentInputIndex == 4)
                    codesCurrentInputIndexCode4 = (codesGet2Code5CurrentInputIndex) == (4);
                    // read (binding.currentInputIndex == 1)
                    codesCurrentInputIndexCode1 = (codesGet2Code5CurrentInputIndex) == (1);
                if((dirtyFlags & 0x32L) != 0) {
                    if(codesCurrentInputIndexCode5) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                if((dirtyFlags & 0x32L) != 0) {
                    if(codesCurrentInputIndexCode2) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                if((dirtyFlags & 0x32L) != 0) {
                    if(codesCurrentInputIndexCode3) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                if((dirtyFlags & 0x32L) != 0) {
                    if(codesCurrentInputIndexCode0) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                if((dirtyFlags & 0x32L) != 0) {
                    if(codesCurrentInputIndexCode4) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                if((dirtyFlags & 0x32L) != 0) {
                    if(codesCurrentInputIndexCode1) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                    // Exactly one underline gets the main colour: the view at position index+1.
                    // For example, index 2 turns v3 to nduc_base_main while v1, v2, v4, v5 and v6
                    // get nduc_base_divider_normal. An index outside 0 to 5 leaves all six in the
                    // divider colour.
                    if(codesCurrentInputIndexCode5) {
                        codesCurrentInputIndexCode5BindingColorNducBaseMainV6BindingColorNducBaseDividerNormal = getColorFromResource(v6, R.color.nduc_base_main);
                    } else {
                        codesCurrentInputIndexCode5BindingColorNducBaseMainV6BindingColorNducBaseDividerNormal = getColorFromResource(v6, R.color.nduc_base_divider_normal);
                    }
                    if(codesCurrentInputIndexCode2) {
                        codesCurrentInputIndexCode2BindingColorNducBaseMainV3BindingColorNducBaseDividerNormal = getColorFromResource(v3, R.color.nduc_base_main);
                    } else {
                        codesCurrentInputIndexCode2BindingColorNducBaseMainV3BindingColorNducBaseDividerNormal = getColorFromResource(v3, R.color.nduc_base_divider_normal);
                    }
                    if(codesCurrentInputIndexCode3) {
                        codesCurrentInputIndexCode3BindingColorNducBaseMainV4BindingColorNducBaseDividerNormal = getColorFromResource(v4, R.color.nduc_base_main);
                    } else {
                        codesCurrentInputIndexCode3BindingColorNducBaseMainV4BindingColorNducBaseDividerNormal = getColorFromResource(v4, R.color.nduc_base_divider_normal);
                    }
                    if(codesCurrentInputIndexCode0) {
                        codesCurrentInputIndexCode0BindingColorNducBaseMainV1BindingColorNducBaseDividerNormal = getColorFromResource(v1, R.color.nduc_base_main);
                    } else {
                        codesCurrentInputIndexCode0BindingColorNducBaseMainV1BindingColorNducBaseDividerNormal = getColorFromResource(v1, R.color.nduc_base_divider_normal);
                    }
                    if(codesCurrentInputIndexCode4) {
                        codesCurrentInputIndexCode4BindingColorNducBaseMainV5BindingColorNducBaseDividerNormal = getColorFromResource(v5, R.color.nduc_base_main);
                    } else {
                        codesCurrentInputIndexCode4BindingColorNducBaseMainV5BindingColorNducBaseDividerNormal = getColorFromResource(v5, R.color.nduc_base_divider_normal);
                    }
                    if(codesCurrentInputIndexCode1) {
                        codesCurrentInputIndexCode1BindingColorNducBaseMainV2BindingColorNducBaseDividerNormal = getColorFromResource(v2, R.color.nduc_base_main);
                    } else {
                        codesCurrentInputIndexCode1BindingColorNducBaseMainV2BindingColorNducBaseDividerNormal = getColorFromResource(v2, R.color.nduc_base_divider_normal);
                    }
            }
            // 0x38 is codes, a new model or a full invalidation.
            if ((dirtyFlags & 0x38L) != 0) {

                    if (binding != null) {
                        // read binding.codes
                        bindingCodes = binding.getCodes();
                    }
                    updateRegistration(3, bindingCodes);


                    // Reads positions 0 to 5 through the base class's list getter, which gives
                    // null for positions past the end. A list with three entries therefore fills
                    // cells 1 to 3 and blanks cells 4 to 6. If the list itself is null, all six
                    // stay null.
                    if (bindingCodes != null) {
                        // read binding.codes.get(5)
                        codesGet5 = getFromList(bindingCodes, 5);
                        // read binding.codes.get(1)
                        codesGet1 = getFromList(bindingCodes, 1);
                        // read binding.codes.get(0)
                        codesGet0 = getFromList(bindingCodes, 0);
                        // read binding.codes.get(3)
                        codesGet3 = getFromList(bindingCodes, 3);
                        // read binding.codes.get(2)
                        codesGet2 = getFromList(bindingCodes, 2);
                        // read binding.codes.get(4)
                        codesGet4 = getFromList(bindingCodes, 4);
                    }
            }
        }

        // The adapter skips the write when the text already matches. This keeps the model write
        // made by etCodeTextListener from setting the same text again in a loop.
        if ((dirtyFlags & 0x34L) != 0) {

            TextViewBindingAdapter.setText(this.etCode, inputTextGet);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // Reapplied whenever the model changes, so the watcher from the current model is the
            // one handed to the helper.
            DataBindingHelper.addTextWatcher(this.etCode, bindingMInputTextWatcher);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // Passes the previous and the current focus signal so the helper can compare them.
            // mOldRequestFocusValue is only updated afterwards, so the old value must be read here
            // first.
            com.nd.sdp.nduc.base.helper.DataBindingHelper.requestFocusBySignal(this.etCode, mOldRequestFocusValue, requestFocusObGet);
        }
        // Only a full invalidation attaches the inverse listener. That happens once, from the
        // constructor, so the EditText gets it a single time.
        if ((dirtyFlags & 0x20L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.etCode, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etCodeTextListener);
        }
        // Position 0 of codes goes to tvCode1, and so on up to position 5 in tvCode6.
        if ((dirtyFlags & 0x38L) != 0) {

            TextViewBindingAdapter.setText(this.tvCode1, codesGet0);
            TextViewBindingAdapter.setText(this.tvCode2, codesGet1);
            TextViewBindingAdapter.setText(this.tvCode3, codesGet2);
            TextViewBindingAdapter.setText(this.tvCode4, codesGet3);
            TextViewBindingAdapter.setText(this.tvCode5, codesGet4);
            TextViewBindingAdapter.setText(this.tvCode6, codesGet5);
        }
        // Each colour int is wrapped in a drawable and set as the background of the underline
        // view.
        if ((dirtyFlags & 0x32L) != 0) {

            ViewBindingAdapter.setBackground(this.v1, Converters.convertColorToDrawable(codesCurrentInputIndexCode0BindingColorNducBaseMainV1BindingColorNducBaseDividerNormal));
            ViewBindingAdapter.setBackground(this.v2, Converters.convertColorToDrawable(codesCurrentInputIndexCode1BindingColorNducBaseMainV2BindingColorNducBaseDividerNormal));
            ViewBindingAdapter.setBackground(this.v3, Converters.convertColorToDrawable(codesCurrentInputIndexCode2BindingColorNducBaseMainV3BindingColorNducBaseDividerNormal));
            ViewBindingAdapter.setBackground(this.v4, Converters.convertColorToDrawable(codesCurrentInputIndexCode3BindingColorNducBaseMainV4BindingColorNducBaseDividerNormal));
            ViewBindingAdapter.setBackground(this.v5, Converters.convertColorToDrawable(codesCurrentInputIndexCode4BindingColorNducBaseMainV5BindingColorNducBaseDividerNormal));
            ViewBindingAdapter.setBackground(this.v6, Converters.convertColorToDrawable(codesCurrentInputIndexCode5BindingColorNducBaseMainV6BindingColorNducBaseDividerNormal));
        }
        // Saves the focus signal that was just applied, so the next pass passes it as the old
        // value.
        if ((dirtyFlags & 0x31L) != 0) {

            this.mOldRequestFocusValue = requestFocusObGet;
        }
    }
    /* flag mapping
        flag 0 (0x1L): binding.requestFocusOb
        flag 1 (0x2L): binding.currentInputIndex
        flag 2 (0x4L): binding.inputText
        flag 3 (0x8L): binding.codes
        flag 4 (0x10L): binding
        flag 5 (0x20L): null
    flag mapping end*/
}
