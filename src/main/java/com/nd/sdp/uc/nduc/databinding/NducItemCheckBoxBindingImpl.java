/*
 * Concrete check-box binding that shows model.cVP.textString as the label, keeps the checked state
 * in two-way sync with model.cVP.checked, and forwards clicks to model.onItemClick. The dirty bits
 * are 0x1 for a textString change, 0x2 for a checked change, 0x4 for a new model and 0x8 for a
 * full invalidation. setModel and the observable callbacks set these bits. executeBindings clears
 * the mask, re-reads only the branches its bits select, re-registers observers on the current
 * observables and updates the view. The inverse listener writes the user's toggles back into the
 * ObservableBoolean, and that change then returns through onFieldChange.
 */
package com.nd.sdp.uc.nduc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.nd.sdp.uc.nduc.BR;

public class NducItemCheckBoxBindingImpl extends NducItemCheckBoxBinding implements com.nd.sdp.uc.nduc.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts and no id-only views; the single CheckBox is bindings slot
        // 0.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // listeners
    private final View.OnClickListener mCallback99;
    // Inverse Binding Event Handlers
    private InverseBindingListener radioButtonandroidCheckedAttrChanged = new InverseBindingListener() {
        // Each link of model.cVP.checked is null-checked, and if any link is null the user's
        // toggle is dropped and the model is left unchanged.
        @Override
        public void onChange() {
            // Writes the check box state back to model.cVP.checked
            boolean callbackArg_0 = radioButton.isChecked();
            // localize variables for thread safety
            // model
            com.nd.sdp.uc.nduc.binding.other.ItemCheckButton model = mModel;
            // model.cVP
            com.nd.sdp.uc.nduc.bean.CommonViewParams modelCVP = null;
            // model.cVP.checked
            androidx.databinding.ObservableBoolean modelCVPChecked = null;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.cVP != null
            boolean modelCVPJavaLangObjectNull = false;
            // model.cVP.checked != null
            boolean modelCVPCheckedJavaLangObjectNull = false;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelCVP = model.getCVP();

                modelCVPJavaLangObjectNull = (modelCVP) != (null);
                if (modelCVPJavaLangObjectNull) {


                    modelCVPChecked = modelCVP.getChecked();

                    modelCVPCheckedJavaLangObjectNull = (modelCVPChecked) != (null);
                    if (modelCVPCheckedJavaLangObjectNull) {




                        // Setting the ObservableBoolean notifies observer slot 1, which sets 0x2
                        // and pushes the value back to the CheckBox; setChecked skips the write
                        // when the state already matches, so the loop ends there.
                        modelCVPChecked.set(((java.lang.Boolean) (callbackArg_0)).booleanValue());
                    }
                }
            }
        }
    };

    /**
     * Starts with every bit set; invalidateAll in the constructor resets it to 0x8.
     */
    private long mDirtyFlags = -1L;

    public NducItemCheckBoxBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private NducItemCheckBoxBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 gives observer slot 0 to textString and slot 1 to checked,
        // matching onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.CheckBox) bindings[0]
            );
        // assign variables
        this.radioButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback99 = new com.nd.sdp.uc.nduc.generated.callback.OnClickListener(this, 1);
        // invalidate target
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone triggers every branch in executeBindings, because each mask tested
                // there (0xf, 0xd, 0xe, 0x8) includes it.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than BR.model returns false, which tells the caller the variable does not
        // belong to this layout.
        if (BR.model == variableId) {
            setModel((com.nd.sdp.uc.nduc.binding.other.ItemCheckButton) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.nd.sdp.uc.nduc.binding.other.ItemCheckButton Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelCVPTextString((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelCVPChecked((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelCVPTextString(androidx.databinding.ObservableField<java.lang.String> ModelCVPTextString, int fieldId) {
        // Only BR._all counts; a notification for any other field id leaves the flags untouched
        // and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelCVPChecked(androidx.databinding.ObservableBoolean ModelCVPChecked, int fieldId) {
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
            mDirtyFlags = 0;
        }
        java.lang.String modelCVPTextStringJavaLangStringModelCVPTextGet = null;
        com.nd.sdp.uc.nduc.binding.other.ItemCheckButton model = mModel;
        boolean modelCVPCheckedJavaLangObjectNull = false;
        androidx.databinding.ObservableBoolean modelCVPChecked = null;
        androidx.databinding.ObservableField<java.lang.String> modelCVPTextString = null;
        boolean modelCVPCheckedGet = false;
        com.nd.sdp.uc.nduc.bean.CommonViewParams modelCVP = null;
        boolean modelCVPJavaLangObjectNull = false;

        // 0xf means any dirty bit needs model.cVP, which both branches below share.
        if ((dirtyFlags & 0xfL) != 0) {


                if (model != null) {
                    // read model.cVP
                    modelCVP = model.getCVP();
                }


                // read model.cVP != null
                modelCVPJavaLangObjectNull = (modelCVP) != (null);
            // 0xd covers the text bit, a new model or an invalidation; for example, dirty 0x2
            // gives 0x2 & 0xd = 0, so a checked-only change leaves the label alone.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (modelCVPJavaLangObjectNull) {
                        // read model.cVP.textString
                        modelCVPTextString = modelCVP.getTextString();
                    }
                    // This is called even when the observable is null, so slot 0 drops any
                    // listener still attached to a previous model's field.
                    updateRegistration(0, modelCVPTextString);


                    if (modelCVPTextString != null) {
                        // read model.cVP.textString.get()
                        modelCVPTextStringJavaLangStringModelCVPTextGet = modelCVPTextString.get();
                    }
            }
            // 0xe covers the checked bit, a new model or an invalidation; dirty 0x1 skips this
            // branch.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (modelCVPJavaLangObjectNull) {
                        // read model.cVP.checked
                        modelCVPChecked = modelCVP.getChecked();
                    }
                    updateRegistration(1, modelCVPChecked);


                    // read model.cVP.checked != null
                    modelCVPCheckedJavaLangObjectNull = (modelCVPChecked) != (null);
                    if (modelCVPCheckedJavaLangObjectNull) {
                        // read model.cVP.checked.get()
                        modelCVPCheckedGet = modelCVPChecked.get();
                    }
            }
        }
        // When the chain is null the box is unchecked, because modelCVPCheckedGet stays false.
        if ((dirtyFlags & 0xeL) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioButton, modelCVPCheckedGet);
        }
        // Listeners are attached only on a full invalidation; the null first argument adds no
        // checked-change listener besides the inverse one.
        if ((dirtyFlags & 0x8L) != 0) {
            this.radioButton.setOnClickListener(mCallback99);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.radioButton, (null), radioButtonandroidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // When the chain is broken, null reaches the adapter as the label text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.radioButton, modelCVPTextStringJavaLangStringModelCVPTextGet);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // model != null
        boolean modelJavaLangObjectNull = false;
        // model
        com.nd.sdp.uc.nduc.binding.other.ItemCheckButton model = mModel;



        // sourceId is not checked because this layout registers only click callback id 1; with no
        // model the click does nothing.
        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {


            model.onItemClick();
        }
    }
}
