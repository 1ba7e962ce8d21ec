/*
 * Binds an AIMMix model to a FrameLayout that holds a ClearEditText, in both directions.
 * executeBindings pushes binding.vpAccountItem.textString into the edit text and adds the model's
 * account TextWatcher, while an inverse listener writes typed text back into the same
 * ObservableField. Bits in mDirtyFlags decide which parts rerun: 0x1 for a change in the observed
 * text field, 0x2 for a new model from setBinding and 0x4 for a full invalidation. setBinding,
 * invalidateAll and onFieldChange set these bits under the object's lock, and executeBindings
 * takes and clears them in one synchronized step before it touches any view.
 */
package com.nd.sdp.uc.nduc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nd.sdp.uc.nduc.BR;

public class NducBindingAccountInputMixBindingImpl extends NducBindingAccountInputMixBinding   {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final com.nd.sdp.uc.nduc.custom.ClearEditText mboundView1;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mboundView1androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back to binding.vpAccountItem.textString
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView1);
            com.nd.sdp.uc.nduc.model.accountinput.AIMMix binding = mBinding;
            if (binding != null) {
                com.nd.sdp.uc.nduc.bean.CommonViewParams bindingVpAccountItem = binding.getVpAccountItem();
                if (bindingVpAccountItem != null) {
                    androidx.databinding.ObservableField<java.lang.String> bindingVpAccountItemTextString = bindingVpAccountItem.getTextString();
                    if (bindingVpAccountItemTextString != null) {
                        // Setting the field fires the registration made in executeBindings, which
                        // sets bit 0x1 and schedules a rebind that pushes the same text back into
                        // the view.
                        bindingVpAccountItemTextString.set(callbackArg_0);
                    }
                }
            }
        }
    };

    public NducBindingAccountInputMixBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 2 views: index 0 is the root FrameLayout and index 1 is the
        // ClearEditText.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private NducBindingAccountInputMixBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local slot, slot 0, which is later taken by the textString ObservableField through
        // updateRegistration.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The tags that mapBindings used to find the views are cleared once the views are held in
        // fields.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.nd.sdp.uc.nduc.custom.ClearEditText) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Starts with a full invalidation so the first executeBindings sets the text, the watcher
        // and the inverse listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. 0x4 alone passes every mask in executeBindings
                // (0x4 & 0x7, 0x4 & 0x6 and 0x4 & 0x4 are all nonzero), so every block runs.
                mDirtyFlags = 0x4L;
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
        // Only BR.binding is accepted; for any other id it returns false so the caller knows the
        // variable was not set.
        if (BR.binding == variableId) {
            setBinding((com.nd.sdp.uc.nduc.model.accountinput.AIMMix) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBinding(@Nullable com.nd.sdp.uc.nduc.model.accountinput.AIMMix Binding) {
        this.mBinding = Binding;
        synchronized(this) {
            // Bit 0x2 makes the next pass read the watcher again (mask 0x6) and the text (mask
            // 0x7), but it does not attach the inverse listener again (mask 0x4).
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.binding);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the only tracked observable; executeBindings registers it with
            // updateRegistration(0, ...).
            case 0 :
                return onChangeBindingVpAccountItemTextString((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBindingVpAccountItemTextString(androidx.databinding.ObservableField<java.lang.String> BindingVpAccountItemTextString, int fieldId) {
        // Only a BR._all notice counts as a change, and ObservableField.set sends that notice.
        // Returning true makes the base class schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared in one locked step, so a change that arrives during
            // the pass sets fresh bits for the next rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String bindingVpAccountItemTextStringJavaLangObjectNull = null;
        androidx.databinding.ObservableField<java.lang.String> bindingVpAccountItemTextString = null;
        com.nd.sdp.uc.nduc.adapter.TextWatcherAdapter bindingAccountTextWatcher = null;
        com.nd.sdp.uc.nduc.bean.CommonViewParams bindingVpAccountItem = null;
        com.nd.sdp.uc.nduc.model.accountinput.AIMMix binding = mBinding;

        if ((dirtyFlags & 0x7L) != 0) {


                // The watcher is read only when the model changed or on a full invalidation. A
                // lone text change (0x1) leaves it null, and the addTextWatcher step below is
                // skipped as well because 0x1 & 0x6 is 0.
                if ((dirtyFlags & 0x6L) != 0) {
                    if (binding != null) {
                        // read binding.accountTextWatcher
                        bindingAccountTextWatcher = binding.getAccountTextWatcher();
                    }
                }

                if (binding != null) {
                    // read binding.vpAccountItem
                    bindingVpAccountItem = binding.getVpAccountItem();
                }


                if (bindingVpAccountItem != null) {
                    // read binding.vpAccountItem.textString
                    bindingVpAccountItemTextString = bindingVpAccountItem.getTextString();
                }
                // Registers slot 0 again on every pass. This moves observation to the current
                // field, or drops it when the field is null.
                updateRegistration(0, bindingVpAccountItemTextString);


                if (bindingVpAccountItemTextString != null) {
                    // read binding.vpAccountItem.textString.get()
                    bindingVpAccountItemTextStringJavaLangObjectNull = bindingVpAccountItemTextString.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // With no model, item or field, the text is set to null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, bindingVpAccountItemTextStringJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Runs only for masks 0x2 or 0x4, so the watcher is added again each time the model is
            // replaced.
            com.nd.sdp.uc.nduc.helper.DataBindingHelper.addTextWatcher(this.mboundView1, bindingAccountTextWatcher);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The before, on and after handlers are null; only mboundView1androidTextAttrChanged
            // is hooked up, once per full invalidation.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView1androidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
