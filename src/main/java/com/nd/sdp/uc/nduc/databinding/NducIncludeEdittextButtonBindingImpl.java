/*
 * Keeps a LinearLayout, an EditText and a Button in step with an EditTextButtonModel's visibility,
 * hint and text observables, and forwards button clicks to the model's onClick. State lives in
 * mDirtyFlags: bit 0x1 is visibility, 0x2 hint, 0x4 text, 0x8 a new model and 0x10 a full refresh.
 * setBinding, invalidateAll and onFieldChange set bits and ask for a rebind. executeBindings then
 * takes and clears the bits and updates only the views those bits cover. Text typed into the
 * EditText flows back into the model through mboundView1androidTextAttrChanged.
 */
package com.nd.sdp.uc.nduc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nd.sdp.uc.nduc.BR;

/**
 * Implementing Listener lets the OnClickListener stored in mCallback11 route clicks back into
 * _internalCallbackOnClick.
 */
public class NducIncludeEdittextButtonBindingImpl extends NducIncludeEdittextButtonBinding implements com.nd.sdp.uc.nduc.generated.callback.OnClickListener.Listener {

    /**
     * Null because this layout has no included layouts; mapBindings locates views only through
     * their binding tags.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Serves both directions: its hint and text come from the model, and its edits go back through
     * the inverse listener.
     */
    @NonNull
    private final android.widget.EditText mboundView1;
    @NonNull
    private final android.widget.Button mboundView2;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mboundView1androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Fires on each text change once setTextWatcher has been installed. The new text, set into
        // inputTextObservable, raises field 2, sets bit 0x4 and rebinds.
        // TextViewBindingAdapter.setText skips a value equal to the current text, so the round
        // trip stops there.
        @Override
        public void onChange() {
            // Inverse of binding.inputTextObservable.get()
            //         is binding.inputTextObservable.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView1);
            // localize variables for thread safety
            // binding != null
            boolean bindingJavaLangObjectNull = false;
            // binding
            com.nd.sdp.uc.nduc.view.setting.EditTextButtonModel binding = mBinding;
            // binding.inputTextObservable != null
            boolean bindingInputTextObservableJavaLangObjectNull = false;
            // binding.inputTextObservable
            androidx.databinding.ObservableField<java.lang.String> bindingInputTextObservable = null;
            // binding.inputTextObservable.set((java.lang.String) callbackArg_0)
            bindingJavaLangObjectNull = (binding) != (null);
            // With no model attached, the typed text is dropped and not stored anywhere.
            if (bindingJavaLangObjectNull) {
                bindingInputTextObservable = binding.getInputTextObservable();
                // binding.inputTextObservable != null
                bindingInputTextObservableJavaLangObjectNull = (bindingInputTextObservable) != (null);
                // The observable itself may be null, in which case the edit is likewise discarded.
                if (bindingInputTextObservableJavaLangObjectNull) {
                    bindingInputTextObservable.set(callbackArg_0);
                }
            }
        }
    };
    // State
    private long mDirtyFlags = -1L;

    /**
     * The 3 here is the count of tagged views mapBindings collects into the bindings array, root
     * included.
     */
    public NducIncludeEdittextButtonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private NducIncludeEdittextButtonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 passed up is the number of observable slots, matching ids 0 to 2 in onFieldChange
        // and updateRegistration.
        super(bindingComponent, root, 3
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find the view, so the tag no longer marks it
        // once this binding owns it.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.EditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.Button) bindings[2];
        this.mboundView2.setTag(null);
        // Ties this binding to the root view so a later bind or getBinding on that view finds it.
        setRootTag(root);
        // listeners
        mCallback11 = new com.nd.sdp.uc.nduc.generated.callback.OnClickListener(this, 1);
        // mCallback11 is assigned just above and before this call, because the first pass, under
        // bit 0x10, attaches it to the button.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x10 is part of every mask in executeBindings, so each
                // view section runs, for example 0x10 & 0x19 = 0x10, which is nonzero.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one still waiting from invalidateAll, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the binding variable is known; any other id returns false and leaves the state
        // unchanged.
        if (BR.binding == variableId) {
            setBinding((com.nd.sdp.uc.nduc.view.setting.EditTextButtonModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBinding(@Nullable com.nd.sdp.uc.nduc.view.setting.EditTextButtonModel Binding) {
        this.mBinding = Binding;
        synchronized(this) {
            // Bit 0x8 appears in masks 0x19, 0x1a and 0x1c, so a new model re-reads and
            // re-registers all three observables. It is absent from 0x10, so the listeners are not
            // attached again.
            mDirtyFlags |= 0x8L;
        }
        // Notifies observers of this binding's own binding property, separately from the view
        // refresh requested next.
        notifyPropertyChanged(BR.binding);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The localFieldId equals the slot given to updateRegistration: 0 is visibility, 1 is
        // hint, 2 is text; unknown slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeBindingVisibilityObservable((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeBindingInputHintObservable((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeBindingInputTextObservable((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBindingVisibilityObservable(androidx.databinding.ObservableInt BindingVisibilityObservable, int fieldId) {
        // ObservableInt and ObservableField report a set with BR._all; returning true tells the
        // base class to schedule executeBindings.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBindingInputHintObservable(androidx.databinding.ObservableField<java.lang.String> BindingInputHintObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBindingInputTextObservable(androidx.databinding.ObservableField<java.lang.String> BindingInputTextObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a change that arrives during this
            // pass sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field com.nd.sdp.uc.nduc.view.setting.EditTextButtonModel.inputTextObservable
        androidx.databinding.ObservableField<java.lang.String> bindingInputTextObservable = null;
        // field com.nd.sdp.uc.nduc.view.setting.EditTextButtonModel.visibilityObservable.get()
        int bindingVisibilityObservableGet = 0;
        // field com.nd.sdp.uc.nduc.view.setting.EditTextButtonModel.inputHintObservable.get()
        java.lang.String bindingInputHintObservableGet = null;
        // field com.nd.sdp.uc.nduc.view.setting.EditTextButtonModel
        com.nd.sdp.uc.nduc.view.setting.EditTextButtonModel binding = mBinding;
        // field com.nd.sdp.uc.nduc.view.setting.EditTextButtonModel.inputHintObservable
        androidx.databinding.ObservableField<java.lang.String> bindingInputHintObservable = null;
        // field com.nd.sdp.uc.nduc.view.setting.EditTextButtonModel.visibilityObservable
        androidx.databinding.ObservableInt bindingVisibilityObservable = null;
        // field com.nd.sdp.uc.nduc.view.setting.EditTextButtonModel.inputTextObservable.get()
        java.lang.String bindingInputTextObservableGet = null;

        // 0x1f covers all five bits; with none set, nothing is read from the model.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is 0x1 | 0x8 | 0x10: the visibility value changed, the model was replaced, or a
            // full refresh was asked for.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (binding != null) {
                        // read field com.nd.sdp.uc.nduc.view.setting.EditTextButtonModel.visibilityObservable
                        bindingVisibilityObservable = binding.getVisibilityObservable();
                    }
                    // Runs even when the observable is null, which unregisters slot 0 from an
                    // earlier model's observable so it stops dirtying this binding.
                    updateRegistration(0, bindingVisibilityObservable);


                    // A missing observable leaves the value at 0, the value of View.VISIBLE, so
                    // the layout is shown.
                    if (bindingVisibilityObservable != null) {
                        // read field com.nd.sdp.uc.nduc.view.setting.EditTextButtonModel.visibilityObservable.get()
                        bindingVisibilityObservableGet = bindingVisibilityObservable.get();
                    }
            }
            // 0x1a is 0x2 | 0x8 | 0x10, the hint bit plus the model and full-refresh bits.
            if ((dirtyFlags & 0x1aL) != 0) {


                    if (binding != null) {
                        // read field com.nd.sdp.uc.nduc.view.setting.EditTextButtonModel.inputHintObservable
                        bindingInputHintObservable = binding.getInputHintObservable();
                    }
                    // Swaps the listener on slot 1 to the current hint observable, or removes it
                    // when that is null.
                    updateRegistration(1, bindingInputHintObservable);


                    // Without an observable the hint stays null, and setHint(null) then clears any
                    // hint shown.
                    if (bindingInputHintObservable != null) {
                        // read field com.nd.sdp.uc.nduc.view.setting.EditTextButtonModel.inputHintObservable.get()
                        bindingInputHintObservableGet = bindingInputHintObservable.get();
                    }
            }
            // 0x1c is 0x4 | 0x8 | 0x10, the text bit plus the model and full-refresh bits.
            if ((dirtyFlags & 0x1cL) != 0) {


                    if (binding != null) {
                        // read field com.nd.sdp.uc.nduc.view.setting.EditTextButtonModel.inputTextObservable
                        bindingInputTextObservable = binding.getInputTextObservable();
                    }
                    updateRegistration(2, bindingInputTextObservable);


                    if (bindingInputTextObservable != null) {
                        // read field com.nd.sdp.uc.nduc.view.setting.EditTextButtonModel.inputTextObservable.get()
                        bindingInputTextObservableGet = bindingInputTextObservable.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x19L) != 0) {
            // api target 1

            this.mboundView0.setVisibility(bindingVisibilityObservableGet);
        }
        // Hint and text are applied separately, so a hint change alone does not reset the text.
        if ((dirtyFlags & 0x1aL) != 0) {
            // api target 1

            this.mboundView1.setHint(bindingInputHintObservableGet);
        }
        // The adapter compares the new text with the current text before setting it, which keeps
        // the cursor stable during two-way updates.
        if ((dirtyFlags & 0x1cL) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, bindingInputTextObservableGet);
        }
        // Bit 0x10 is set only by invalidateAll, so the text watcher and click listener are
        // attached on full refreshes and not after each model change.
        if ((dirtyFlags & 0x10L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView1androidTextAttrChanged);
            // Every click goes through mCallback11 to _internalCallbackOnClick with source id 1.
            this.mboundView2.setOnClickListener(mCallback11);
        }
    }
    // Listener Stub Implementations
    // callback impls
    private final android.view.View.OnClickListener mCallback11;
    /**
     * sourceId is not checked, since only one callback, id 1, exists; mBinding is read once into a
     * local.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // binding != null
        boolean bindingJavaLangObjectNull = false;
        // binding
        com.nd.sdp.uc.nduc.view.setting.EditTextButtonModel binding = mBinding;



        // binding != null
        bindingJavaLangObjectNull = (binding) != (null);
        // With no model bound, the click is ignored.
        if (bindingJavaLangObjectNull) {



            binding.onClick();
        }
    }
}
