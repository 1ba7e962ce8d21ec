/*
 * Keeps a PasswordEditText in sync with model.CVP.textString in both directions, and hooks the
 * model's TextWatcherAdapter onto it. Model changes and text-field changes set bits in mDirtyFlags
 * and request a rebind. executeBindings takes those bits, walks model, CVP and textString with
 * null checks, re-registers the one observer, and applies the text, the watcher and the inverse
 * listener according to the mask. User edits go back through etInputandroidTextAttrChanged into
 * the same textString field.
 */
package com.nd.sdp.uc.nduc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nd.sdp.uc.nduc.BR;

public class NducItemPasswordInputBindingImpl extends NducItemPasswordInputBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Writes the input's current text into model.CVP.textString, and stops quietly if the
        // model, its CVP or the field is null. The write fires slot 0 (bit 0x1), which schedules a
        // setText of that text back onto etInput.
        @Override
        public void onChange() {
            // Inverse of model.CVP.textString
            String textStringEditable = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etInput);
            // model
            com.nd.sdp.uc.nduc.binding.other.ItemEditText model = mModel;
            // model != null
            boolean cVPTextStringEditable0 = false;
            // model.cVP
            com.nd.sdp.uc.nduc.bean.CommonViewParams cVP = null;
            // model.cVP.textString
            androidx.databinding.ObservableField<java.lang.String> cVPTextString = null;
            // null checks of model.cVP and model.cVP.textString
            boolean cVPTextStringEditable = false;

            cVPTextStringEditable0 = (model != null);
            if (cVPTextStringEditable0) {

                cVP = model.getCVP();

                cVPTextStringEditable = (cVP != null);
                if (cVPTextStringEditable) {

                    cVPTextString = cVP.getTextString();

                    cVPTextStringEditable = (cVPTextString != null);
                    if (cVPTextStringEditable) {
                        // model.cVP.textString.set(textStringEditable)
                        cVPTextString.set(textStringEditable);
                    }
                }
            }
        }
    };
    /**
     * Bits: 0x1 textString changed, 0x2 model replaced, 0x4 full invalidation. The all-ones start
     * value is replaced by 0x4 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public NducItemPasswordInputBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Only one view is mapped, and it is the root itself: bindings[0] becomes etInput.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private NducItemPasswordInputBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observer slot, slot 0, used for model.CVP.textString.
        super(bindingComponent, root, 1
            , (com.nd.sdp.uc.nduc.custom.PasswordEditText) bindings[0]
            );
        this.etInput.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside the 0x7 and 0x6 masks and alone opens the listener block, so
                // this one bit triggers the text, watcher and inverse-listener setup.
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
        if (BR.model == variableId) {
            setModel((com.nd.sdp.uc.nduc.binding.other.ItemEditText) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.nd.sdp.uc.nduc.binding.other.ItemEditText Model) {
        this.mModel = Model;
        synchronized(this) {
            // 0x2 lies inside 0x7 and 0x6, so a new model rereads the text and the watcher but
            // does not re-add the inverse listener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable, so any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeModelCVPTextString((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelCVPTextString(androidx.databinding.ObservableField<java.lang.String> ObservableModelCVPTextString, int fieldId) {
        // Only a whole-value change (BR._all) of the text field sets bit 0x1.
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
            // Bits are taken and cleared under the lock, so changes made during the bind set new
            // bits for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelCVPTextString = null;
        com.nd.sdp.uc.nduc.adapter.TextWatcherAdapter modelTextWatcherAdapter = null;
        com.nd.sdp.uc.nduc.bean.CommonViewParams modelCVP1 = null;
        // read model.CVP.textString
        androidx.databinding.ObservableField<java.lang.String> modelCVPTextString1 = null;
        // read model.CVP.textString.get()
        java.lang.String modelCVPTextStringGet = null;
        // model
        com.nd.sdp.uc.nduc.binding.other.ItemEditText model = mModel;
        // read model.CVP
        com.nd.sdp.uc.nduc.bean.CommonViewParams modelCVP2 = null;

        // Any dirty bit rereads the text, since a field change, a new model and an invalidation
        // can each change it.
        if ((dirtyFlags & 0x7L) != 0) {

            if (model != null) {
                // read model.CVP
                modelCVP2 = model.getCVP();
            }
            modelCVP1 = modelCVP2;

            if (modelCVP1 != null) {
                // read model.CVP.textString
                modelCVPTextString1 = modelCVP1.getTextString();
            }
            // Called even when the chain breaks, so a null drops the observer on the previous
            // model's field; a model with a null CVP, for example, leaves the slot empty and the
            // text null.
            updateRegistration(0, modelCVPTextString1);

            if (modelCVPTextString1 != null) {
                // read model.CVP.textString.get()
                modelCVPTextStringGet = modelCVPTextString1.get();
            }
            modelCVPTextString = modelCVPTextStringGet;
            // Example: a field change alone gives dirty 0x1, and 0x1 & 0x6 is 0, so the watcher is
            // not fetched or re-added each time typed text echoes back.
            if ((dirtyFlags & 0x6L) != 0) {

                if (model != null) {
                    // read model.textWatcherAdapter
                    modelTextWatcherAdapter = model.getTextWatcherAdapter();
                }
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etInput, modelCVPTextString);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Receives null when the model is null; how that is handled is left to
            // DataBindingHelper.
            com.nd.sdp.uc.nduc.helper.DataBindingHelper.addTextWatcher(this.etInput, modelTextWatcherAdapter);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The before, on and after callbacks are null, so only the inverse listener is
            // attached, and only when bit 0x4 is set.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etInput, (null)
                    , (null)
                    , (null)
                    , etInputandroidTextAttrChanged);
        }
    }
}
