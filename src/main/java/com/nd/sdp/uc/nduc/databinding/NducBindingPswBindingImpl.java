/*
 * Two-way binds a BindingPsw model to a single PasswordEditText that is also the layout root. The
 * model's observable password string fills the field, its observable focus flag drives focus
 * requests, and its text watcher is attached to the field. Typed text flows back through
 * etPasswordandroidTextAttrChanged into the same observable string. setBinding, the two observable
 * fields in local slots 0 and 1, and invalidateAll each set bits in mDirtyFlags under the object's
 * lock. executeBindings reads and clears those bits and updates only the affected properties.
 */
package com.nd.sdp.uc.nduc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nd.sdp.uc.nduc.BR;

public class NducBindingPswBindingImpl extends NducBindingPswBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    /**
     * The bits are 0x1 for a password field change, 0x2 for a focus field change, 0x4 for a
     * replaced model and 0x8 for a full refresh.
     */
    private long mDirtyFlags = -1L;

    public NducBindingPswBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One view is mapped: the PasswordEditText at index 0, which is also the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private NducBindingPswBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are two observable slots: the password string in 0 and the focus flag in 1.
        super(bindingComponent, root, 2
            , (com.nd.sdp.uc.nduc.custom.PasswordEditText) bindings[0]
            );
        this.etPassword.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 alone satisfies mask 0x8, so the inverse-binding watcher is installed
                // only on a full refresh. The bit also lies in 0xd, 0xe and 0xc, so every other
                // property is written too.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
            setBinding((com.nd.sdp.uc.nduc.binding.BindingPsw) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBinding(@Nullable com.nd.sdp.uc.nduc.binding.BindingPsw Binding) {
        this.mBinding = Binding;
        synchronized(this) {
            // 0x4 lies in masks 0xd, 0xe and 0xc, so a new model re-reads the password, focus and
            // watcher and moves both registrations.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.binding);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The slot numbers match the updateRegistration calls in executeBindings, and that
                // is what makes these casts hold.
                return onChangeBindingPswOb((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeBindingFocusOb((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBindingPswOb(androidx.databinding.ObservableField<java.lang.String> BindingPswOb, int fieldId) {
        // Only a whole-field change marks the password bit and asks for a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBindingFocusOb(androidx.databinding.ObservableBoolean BindingFocusOb, int fieldId) {
        // The same rule applies to the focus flag, which marks bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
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
            // Clearing under the lock means flags set during this pass schedule another pass
            // instead of being lost.
            mDirtyFlags = 0;
        }
        com.nd.sdp.uc.nduc.binding.BindingPsw binding = mBinding;
        java.lang.String bindingPswObGet = null;
        com.nd.sdp.uc.nduc.adapter.TextWatcherAdapter bindingTextWatcherGet = null;
        androidx.databinding.ObservableField<java.lang.String> bindingPswOb = null;
        boolean bindingFocusObGet = false;
        androidx.databinding.ObservableBoolean bindingFocusOb = null;

        if ((dirtyFlags & 0xfL) != 0) {

            // Mask 0xd holds the password, model and full-refresh bits. For example, a focus
            // change alone gives 0x2, which skips this block and leaves the text untouched.
            if ((dirtyFlags & 0xdL) != 0) {

                if (binding != null) {
                    // read binding.pswOb
                    bindingPswOb = binding.getPswOb();
                }
                // Registering null when there is no field drops the listener on any earlier
                // password field.
                updateRegistration(0, bindingPswOb);


                if (bindingPswOb != null) {
                    // read binding.pswOb.get()
                    bindingPswObGet = bindingPswOb.get();
                }
            }
            // Mask 0xe holds the focus, model and full-refresh bits.
            if ((dirtyFlags & 0xeL) != 0) {

                if (binding != null) {
                    // read binding.focusOb
                    bindingFocusOb = binding.getFocusOb();
                }
                updateRegistration(1, bindingFocusOb);


                // With no model or field the flag stays false, so requestFocus receives false.
                if (bindingFocusOb != null) {
                    // read binding.focusOb.get()
                    bindingFocusObGet = bindingFocusOb.get();
                }
            }
            // Mask 0xc leaves out both observable bits because the watcher comes from a plain
            // getter, so it is re-read only for a new model or a full refresh.
            if ((dirtyFlags & 0xcL) != 0) {

                if (binding != null) {
                    // read binding.textWatcher
                    bindingTextWatcherGet = binding.getTextWatcher();
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // TextViewBindingAdapter.setText skips the write when the text already matches. That
            // keeps the write-back from the inverse listener from looping.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPassword, bindingPswObGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Runs for a new model or a full refresh, and passes null when the model is missing.
            com.nd.sdp.uc.nduc.helper.DataBindingHelper.addTextWatcher(this.etPassword, bindingTextWatcherGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            com.nd.sdp.nduc.base.helper.DataBindingHelper.requestFocus(this.etPassword, bindingFocusObGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The three null callbacks mean the installed watcher's only job is to call the
            // inverse listener on each text change, which carries edits to the model.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPassword, ((androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null), ((androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null), ((androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null), etPasswordandroidTextAttrChanged);
        }
    }
    /* flag mapping
        flag 0 (0x1L): BindingPswOb
        flag 1 (0x2L): BindingFocusOb
        flag 2 (0x4L): Binding
        flag 3 (0x8L): null
    flag mapping end*/
    private androidx.databinding.InverseBindingListener etPasswordandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Reads the field's current text and stores it in binding.pswOb. If the model or its field
        // is null, the edit is dropped. Storing the text marks slot 0 dirty, and the rebind that
        // follows finds the text already matching.
        @Override
        public void onChange() {
            // Inverse of binding.pswOb.get()
            //         is binding.pswOb.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPassword);
            // localize variables for thread safety
            // binding.pswOb
            androidx.databinding.ObservableField<java.lang.String> bindingPswOb = null;
            // binding
            com.nd.sdp.uc.nduc.binding.BindingPsw binding = mBinding;
            // binding != null
            boolean bindingJavaLangObjectNull = false;



            bindingJavaLangObjectNull = (binding) != (null);
            if (bindingJavaLangObjectNull) {



                // binding.pswOb != null
                boolean bindingPswObJavaLangObjectNull = false;
                // binding.pswOb
                bindingPswOb = binding.getPswOb();

                bindingPswObJavaLangObjectNull = (bindingPswOb) != (null);
                if (bindingPswObJavaLangObjectNull) {




                    bindingPswOb.set(callbackArg_0);
                }
            }
        }
    };
}
