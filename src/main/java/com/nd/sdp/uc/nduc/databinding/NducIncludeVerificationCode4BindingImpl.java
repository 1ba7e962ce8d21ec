/*
 * Binds a VerificationCodeModel to a layout holding one EditText, four code TextViews and four
 * underline Views inside a root FrameLayout. The model's observable fields are registered under
 * local ids 0 to 3, and each change to one of them sets one bit in mDirtyFlags. setBinding sets
 * bit 0x10 and invalidateAll sets bit 0x20. executeBindings takes and clears those bits and
 * refreshes only the views that depend on them: the EditText's text, watchers and focus; the four
 * code cells from the codes list; and the underline colours from currentInputIndex. Text typed
 * into the EditText flows back into the model's inputText through an inverse listener, which is
 * attached only on a full invalidation.
 */
package com.nd.sdp.uc.nduc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.nd.sdp.uc.nduc.BR;
import com.nd.sdp.uc.nduc.R;
import com.nd.sdp.uc.nduc.model.VerificationCodeModel;

public class NducIncludeVerificationCode4BindingImpl extends NducIncludeVerificationCode4Binding  {

    /**
     * No included layouts, so mapBindings gets null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only ll_code is found by resource id, at slot 10 of the bindings array. The other bound
        // views are located by mapBindings from the layout itself.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_code, 10);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // values
    private int mOldBindingRequestFocusObGet;
    // Inverse Binding Event Handlers
    private InverseBindingListener etCodeandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Push the edited text back into binding.inputText
            String textString = TextViewBindingAdapter.getTextString(etCode);
            // Reads mBinding on every edit, so the most recently set model receives the text. If
            // the model or its inputText field is null, the edit is dropped rather than stored.
            VerificationCodeModel binding = mBinding;
            if (binding != null) {
                ObservableField<String> bindingInputText = binding.getInputText();
                if (bindingInputText != null) {
                    bindingInputText.set(textString);
                }
            }
        }
    };

    public NducIncludeVerificationCode4BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the number of view slots, indices 0 to 10, that mapBindings fills from the
        // inflated root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private NducIncludeVerificationCode4BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the count of observable fields this binding registers, matching local ids 0 to 3 in
        // onFieldChange. Slot 9 is the EditText, slot 10 is ll_code, slots 1, 3, 5 and 7 are the
        // code cells, and slots 2, 4, 6 and 8 are their underlines.
        super(bindingComponent, root, 4
            , (android.widget.EditText) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[8]
            );
        // Clears the tags mapBindings used to locate each bound view, so the tags no longer hold
        // layout markers.
        this.etCode.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCode1.setTag(null);
        this.tvCode2.setTag(null);
        this.tvCode3.setTag(null);
        this.tvCode6.setTag(null);
        this.v1.setTag(null);
        this.v2.setTag(null);
        this.v3.setTag(null);
        this.v6.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags with just the full-refresh bit, then
        // schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing. Bit 0x20 is part of every mask tested in
                // executeBindings, so this single bit forces every view to refresh and the inverse
                // text listener to be attached.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one from a field change not yet executed, counts as pending
            // work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the variable named binding is accepted. Any other id leaves state untouched and
        // returns false, so the caller can tell the variable does not belong to this layout.
        boolean variableSet = true;
        if (BR.binding == variableId) {
            setBinding((com.nd.sdp.uc.nduc.model.VerificationCodeModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBinding(@Nullable com.nd.sdp.uc.nduc.model.VerificationCodeModel Binding) {
        // The reference is stored before the dirty bit is set. executeBindings reads mBinding
        // after clearing flags, so it always sees this model or a newer one.
        this.mBinding = Binding;
        synchronized(this) {
            // Bit 0x10 appears in every field mask (0x31, 0x30, 0x32, 0x34, 0x38). A new model
            // therefore re-reads all four observables and re-registers their listeners.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.binding);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateRegistration in executeBindings: 0 for
        // requestFocusOb, 1 for currentInputIndex, 2 for inputText and 3 for codes. An unknown id
        // returns false and schedules nothing.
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
    private boolean onChangeBindingRequestFocusOb(androidx.databinding.ObservableInt BindingRequestFocusOb, int fieldId) {
        // ObservableInt, ObservableField and list changes report BR._all. Any other property id is
        // ignored and returns false, so no rebind is requested for it.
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
                    // Bit 0x2 selects the colour and comparison work guarded by mask 0x32.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBindingInputText(androidx.databinding.ObservableField<java.lang.String> BindingInputText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x4 reaches only the EditText text update, under mask 0x34.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBindingCodes(androidx.databinding.ObservableArrayList<java.lang.String> BindingCodes, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x8 reaches only the four code cells, under mask 0x38.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared inside the lock. A field change that arrives while this
        // pass runs sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String bindingCodes2 = null;
        java.lang.String bindingCodes0 = null;
        java.lang.String bindingCodes1 = null;
        java.lang.String bindingInputText = null;
        java.lang.String bindingCodes3 = null;
        com.nd.sdp.uc.nduc.adapter.TextWatcherAdapter bindingMInputTextWatcher = null;
        int bindingRequestFocusObGet = 0;
        androidx.databinding.ObservableInt bindingCurrentInputIndex = null;
        androidx.databinding.ObservableInt bindingRequestFocusOb = null;
        com.nd.sdp.uc.nduc.model.VerificationCodeModel binding = mBinding;
        int bindingCurrentInputIndexGet = 0;
        androidx.databinding.ObservableField<java.lang.String> bindingInputText1 = null;
        int v6BindingCurrentInputIndexGet5View5641631537V5divider_normal = 0;
        androidx.databinding.ObservableArrayList<java.lang.String> bindingCodes = null;
        int v1BindingCurrentInputIndexGet0View5791381450V5divider_normal = 0;
        int v2BindingCurrentInputIndexGet1View5791381450V5divider_normal = 0;
        int v3BindingCurrentInputIndexGet2View5791381450V5divider_normal = 0;
        boolean bindingCurrentInputIndexGet5 = false;
        boolean bindingCurrentInputIndexGet0 = false;
        boolean bindingCurrentInputIndexGet2 = false;
        boolean bindingCurrentInputIndexGet1 = false;

        // 0x3f covers the six primary bits from 0x1 to 0x20. When none is set, the focus, watcher
        // and colour reads are all skipped.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

                if (binding != null) {
                    // read BindingRequestFocusOb
                    bindingRequestFocusOb = binding.getRequestFocusOb();
                }
                // Registration happens even when the observable is null, which drops the listener
                // from a previous model's field. Later changes then come only from the current
                // model.
                updateRegistration(0, bindingRequestFocusOb);


                if (bindingRequestFocusOb != null) {
                    // read BindingRequestFocusOb.get()
                    bindingRequestFocusObGet = bindingRequestFocusOb.get();
                }
            }
            // The text watcher has no observable of its own. Only a model swap (0x10) or full
            // refresh (0x20) re-reads it.
            if ((dirtyFlags & 0x30L) != 0) {



                    if (binding != null) {
                        // read binding.mInputTextWatcher
                        bindingMInputTextWatcher = binding.getMInputTextWatcher();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                if (binding != null) {
                    // read binding.currentInputIndex
                    bindingCurrentInputIndex = binding.getCurrentInputIndex();
                }
                // Re-registers under id 1, so later changes to currentInputIndex set bit 0x2
                // through onFieldChange.
                updateRegistration(1, bindingCurrentInputIndex);


                if (bindingCurrentInputIndex != null) {
                    // read binding.currentInputIndex.get()
                    bindingCurrentInputIndexGet = bindingCurrentInputIndex.get();
                }


                // read (binding.currentInputIndex.get()) == (5)
                bindingCurrentInputIndexGet5 = (bindingCurrentInputIndexGet) == (5);
                // read (binding.currentInputIndex.get()) == (0)
                bindingCurrentInputIndexGet0 = (bindingCurrentInputIndexGet) == (0);
                // read (binding.currentInputIndex.get()) == (2)
                bindingCurrentInputIndexGet2 = (bindingCurrentInputIndexGet) == (2);
                // read (binding.currentInputIndex.get()) == (1)
                bindingCurrentInputIndexGet1 = (bindingCurrentInputIndexGet) == (1);
            // Records which branch each comparison took in bits 0x40 to 0x2000 of the local copy
            // only. The flag mapping at the end of the class names each bit, and none of them
            // reaches mDirtyFlags.
            if((dirtyFlags & 0x32L) != 0) {
                if(bindingCurrentInputIndexGet5) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0x32L) != 0) {
                if(bindingCurrentInputIndexGet0) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x32L) != 0) {
                if(bindingCurrentInputIndexGet2) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x32L) != 0) {
                if(bindingCurrentInputIndexGet1) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
                if((dirtyFlags & 0x32L) != 0) {
                    // read (binding.currentInputIndex.get()) == (3) ? @color/nduc_base_main : @color/nduc_base_divider_normal
                    v6BindingCurrentInputIndexGet5View5641631537V5divider_normal = ((bindingCurrentInputIndexGet) == (3)) ? (getColorFromResource(v6, R.color.nduc_base_main)) : (getColorFromResource(v6, R.color.nduc_base_divider_normal));
                }
                if((dirtyFlags & 0x32L) != 0) {
                    // read (binding.currentInputIndex.get()) == (0) ? @color/nduc_base_main : @color/nduc_base_divider_normal
                    v1BindingCurrentInputIndexGet0View5791381450V5divider_normal = ((bindingCurrentInputIndexGet) == (0)) ? (getColorFromResource(v1, R.color.nduc_base_main)) : (getColorFromResource(v1, R.color.nduc_base_divider_normal));
                }
                if((dirtyFlags & 0x32L) != 0) {
                    // read (binding.currentInputIndex.get()) == (1) ? @color/nduc_base_main : @color/nduc_base_divider_normal
                    v2BindingCurrentInputIndexGet1View5791381450V5divider_normal = ((bindingCurrentInputIndexGet) == (1)) ? (getColorFromResource(v2, R.color.nduc_base_main)) : (getColorFromResource(v2, R.color.nduc_base_divider_normal));
                }
                if((dirtyFlags & 0x32L) != 0) {
                    // read (binding.currentInputIndex.get()) == (2) ? @color/nduc_base_main : @color/nduc_base_divider_normal
                    v3BindingCurrentInputIndexGet2View5791381450V5divider_normal = ((bindingCurrentInputIndexGet) == (2)) ? (getColorFromResource(v3, R.color.nduc_base_main)) : (getColorFromResource(v3, R.color.nduc_base_divider_normal));
                }
            }
        }
        if ((dirtyFlags & 0x34L) != 0) {



                if (binding != null) {
                    // read binding.inputText
                    bindingInputText1 = binding.getInputText();
                }
                // Id 2 ties later inputText changes to bit 0x4. Registering before reading keeps
                // the listener in step with the field whose value is shown.
                updateRegistration(2, bindingInputText1);


                if (bindingInputText1 != null) {
                    // read binding.inputText.get()
                    bindingInputText = bindingInputText1.get();
                }
        }
        if ((dirtyFlags & 0x38L) != 0) {



                if (binding != null) {
                    // read binding.codes
                    bindingCodes = binding.getCodes();
                }
                updateRegistration(3, bindingCodes);


                if (bindingCodes != null) {
                    // getFromList returns null for an index outside the list. With codes ["4",
                    // "7"], tvCode1 shows 4, tvCode2 shows 7, and tvCode3 and tvCode6 get null
                    // text. Note that bindingCodes2 holds element 3 and bindingCodes3 holds
                    // element 2.
                    bindingCodes2 = getFromList(bindingCodes, 3);
                    bindingCodes1 = getFromList(bindingCodes, 1);
                    bindingCodes3 = getFromList(bindingCodes, 2);
                    bindingCodes0 = getFromList(bindingCodes, 0);
                }
        }
        // batch finished
        if ((dirtyFlags & 0x34L) != 0) {

            // The text adapter leaves the EditText unchanged when its text already matches. This
            // stops the inverse listener's write to inputText from bouncing back as a new set.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etCode, bindingInputText);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // Re-applied on model swap or full refresh, so a new model's watcher reaches the
            // EditText.
            com.nd.sdp.uc.nduc.helper.DataBindingHelper.addTextWatcher(this.etCode, bindingMInputTextWatcher);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // Both the value seen on the previous pass and the new value are passed, so the helper
            // can react to a change in the signal rather than to its level.
            // mOldBindingRequestFocusObGet is updated only at the end of the pass.
            com.nd.sdp.nduc.base.helper.DataBindingHelper.requestFocusBySignal(this.etCode, mOldBindingRequestFocusObGet, bindingRequestFocusObGet);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Attached only on full refresh (0x20). The inverse listener stays installed across
            // model swaps and always writes to whatever mBinding currently holds.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etCodeandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // tvCode1, tvCode2, tvCode3 and tvCode6 receive list elements 0, 1, 2 and 3 in that
            // order.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCode1, bindingCodes0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCode2, bindingCodes1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCode3, bindingCodes3);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCode6, bindingCodes2);
        }
        if((dirtyFlags & 0x32L) != 0) {

            // Each resolved colour int is wrapped in a drawable and set as the underline's
            // background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.v1, androidx.databinding.adapters.Converters.convertColorToDrawable(v1BindingCurrentInputIndexGet0View5791381450V5divider_normal));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.v2, androidx.databinding.adapters.Converters.convertColorToDrawable(v2BindingCurrentInputIndexGet1View5791381450V5divider_normal));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.v3, androidx.databinding.adapters.Converters.convertColorToDrawable(v3BindingCurrentInputIndexGet2View5791381450V5divider_normal));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.v6, androidx.databinding.adapters.Converters.convertColorToDrawable(v6BindingCurrentInputIndexGet5View5641631537V5divider_normal));
        }
        if ((dirtyFlags & 0x31L) != 0) {

                // Stored only after requestFocusBySignal has used the old value. The next pass
                // then compares against this pass's signal.
                mOldBindingRequestFocusObGet = bindingRequestFocusObGet;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): binding.requestFocusOb
        flag 1 (0x2L): binding.currentInputIndex
        flag 2 (0x4L): binding.inputText
        flag 3 (0x8L): binding.codes
        flag 4 (0x10L): binding
        flag 5 (0x20L): null
        flag 6 (0x40L): (binding.currentInputIndex.get()) == (0) ? @color/nduc_base_main : @color/nduc_base_divider_normal
        flag 7 (0x80L): (binding.currentInputIndex.get()) == (0) ? @color/nduc_base_main : @color/nduc_base_divider_normal
        flag 8 (0x100L): (binding.currentInputIndex.get()) == (1) ? @color/nduc_base_main : @color/nduc_base_divider_normal
        flag 9 (0x200L): (binding.currentInputIndex.get()) == (1) ? @color/nduc_base_main : @color/nduc_base_divider_normal
        flag 10 (0x400L): (binding.currentInputIndex.get()) == (2) ? @color/nduc_base_main : @color/nduc_base_divider_normal
        flag 11 (0x800L): (binding.currentInputIndex.get()) == (2) ? @color/nduc_base_main : @color/nduc_base_divider_normal
        flag 12 (0x1000L): (binding.currentInputIndex.get()) == (5) ? @color/nduc_base_main : @color/nduc_base_divider_normal
        flag 13 (0x2000L): (binding.currentInputIndex.get()) == (5) ? @color/nduc_base_main : @color/nduc_base_divider_normal
    flag mapping end*/
}
