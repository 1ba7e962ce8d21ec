/*
 * Concrete complete-button binding that takes the button's text from the string resource id in
 * model.cVP.text and its enabled state from model.cVP.enabled, and sends clicks to
 * model.onItemClick. The dirty bits are 0x1 for a text change, 0x2 for an enabled change, 0x4 for
 * a new model and 0x8 for a full invalidation. setModel and the observer callbacks set these bits
 * and request a rebind. executeBindings takes and clears the mask, then reads and re-registers
 * only the observables its bits select before it touches the view.
 */
package com.nd.sdp.uc.nduc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nd.sdp.uc.nduc.BR;

public class NducItemCompleteButtonBindingImpl extends NducItemCompleteButtonBinding implements com.nd.sdp.uc.nduc.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no includes; the FrameLayout root and the Button are bindings slots 0 and 1,
        // hence the 2 slots passed to mapBindings.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback30;

    /**
     * Starts with every bit set; invalidateAll in the constructor narrows it to 0x8.
     */
    private long mDirtyFlags = -1L;

    public NducItemCompleteButtonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private NducItemCompleteButtonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: slot 0 observes cVP.text and slot 1 observes cVP.enabled.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[1]
            );
        // assign variables
        this.btnComplete.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback30 = new com.nd.sdp.uc.nduc.generated.callback.OnClickListener(this, 1);
        // invalidate target
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of every mask tested in executeBindings (0xf, 0xd, 0xe, 0x8), so
                // this one bit refreshes everything.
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
        if (BR.model == variableId) {
            setModel((com.nd.sdp.uc.nduc.binding.other.ItemCompleteButton) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.nd.sdp.uc.nduc.binding.other.ItemCompleteButton Model) {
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
                return onChangeModelCVPText((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeModelCVPEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelCVPText(androidx.databinding.ObservableInt ModelCVPText, int fieldId) {
        // Only a whole-object notification (BR._all) marks the text as dirty; any other field id
        // returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelCVPEnabled(androidx.databinding.ObservableBoolean ModelCVPEnabled, int fieldId) {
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
        int modelCVPTextGet = 0;
        boolean modelCVPEnabledGet = false;
        com.nd.sdp.uc.nduc.binding.other.ItemCompleteButton model = mModel;
        boolean modelCVPEnabledJavaLangObjectNull = false;
        androidx.databinding.ObservableInt modelCVPText = null;
        com.nd.sdp.uc.nduc.bean.CommonViewParams modelCVP = null;
        boolean modelCVPJavaLangObjectNull = false;
        androidx.databinding.ObservableBoolean modelCVPEnabled = null;

        if ((dirtyFlags & 0xfL) != 0) {


                if (model != null) {
                    // read model.cVP
                    modelCVP = model.getCVP();
                }


                // read model.cVP != null
                modelCVPJavaLangObjectNull = (modelCVP) != (null);
            // 0xd covers the text bit, a new model or an invalidation; an enabled-only change
            // (0x2) gives 0x2 & 0xd = 0 and skips this read.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (modelCVPJavaLangObjectNull) {
                        // read model.cVP.text
                        modelCVPText = modelCVP.getText();
                    }
                    // Registering with a null observable removes the old listener from slot 0 when
                    // the chain is broken.
                    updateRegistration(0, modelCVPText);


                    if (modelCVPText != null) {
                        // read model.cVP.text.get()
                        modelCVPTextGet = modelCVPText.get();
                    }
            }
            // 0xe covers the enabled bit, a new model or an invalidation; a text-only change (0x1)
            // skips this branch.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (modelCVPJavaLangObjectNull) {
                        // read model.cVP.enabled
                        modelCVPEnabled = modelCVP.getEnabled();
                    }
                    updateRegistration(1, modelCVPEnabled);


                    // read model.cVP.enabled != null
                    modelCVPEnabledJavaLangObjectNull = (modelCVPEnabled) != (null);
                    if (modelCVPEnabledJavaLangObjectNull) {
                        // read model.cVP.enabled.get()
                        modelCVPEnabledGet = modelCVPEnabled.get();
                    }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // A missing model, cVP or enabled field leaves modelCVPEnabledGet false, which
            // disables the button.
            this.btnComplete.setEnabled(modelCVPEnabledGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The click listener is set only on a full invalidation.
            this.btnComplete.setOnClickListener(mCallback30);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // setText(int) treats the value as a string resource id, so cVP.text must hold one.
            this.btnComplete.setText(modelCVPTextGet);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // model != null
        boolean modelJavaLangObjectNull = false;
        // model
        com.nd.sdp.uc.nduc.binding.other.ItemCompleteButton model = mModel;



        // sourceId is not checked because only callback id 1 exists; a null model drops the click.
        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {


            model.onItemClick();
        }
    }
}
