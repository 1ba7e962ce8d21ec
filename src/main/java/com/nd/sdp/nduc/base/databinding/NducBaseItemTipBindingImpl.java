/*
 * Concrete tip binding that fills an image, a main text, a sub text and a button from an ItemTip;
 * the button's label, visibility and click all come from the model. setBinding sets dirty bit 0x1
 * and invalidateAll sets 0x2. executeBindings reads the model's getters and writes the values
 * through binding adapters, and attaches the click listener only on a full refresh. A button click
 * goes through mCallback1 into _internalCallbackOnClick, which calls onClickButton on whichever
 * model is bound at that moment.
 */
package com.nd.sdp.nduc.base.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nd.sdp.nduc.base.BR;

public class NducBaseItemTipBindingImpl extends NducBaseItemTipBinding implements com.nd.sdp.nduc.base.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    // listeners
    private final android.view.View.OnClickListener mCallback1;

    public NducBaseItemTipBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 5 views: 0 the LinearLayout root, 1 the image, 2 the main text, 3
        // the sub text and 4 the button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private NducBaseItemTipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields are tracked, so changes inside an ItemTip appear only after
        // setBinding or invalidateAll runs again.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (android.widget.ImageView) bindings[1]
            );
        this.btnComplete.setTag(null);
        this.imageView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.nd.sdp.nduc.base.generated.callback.OnClickListener(this, 1);
        // Runs after mCallback1 is created, so the first executeBindings, which sees bit 0x2, has
        // a listener to attach to the button.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit; together with 0x1 (model replaced) it forms the 0x3
                // mask.
                mDirtyFlags = 0x2L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.binding == variableId) {
            setBinding((com.nd.sdp.nduc.base.binding.ItemTip) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBinding(@Nullable com.nd.sdp.nduc.base.binding.ItemTip Binding) {
        this.mBinding = Binding;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.binding);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is ever registered, so no field change is handled and the method
        // always reports none.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a setBinding call made during this
            // pass causes another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String BindingButtonText = null;
        java.lang.String BindingMainText = null;
        com.nd.sdp.nduc.base.binding.ItemTip Binding = mBinding;
        int BindingDrawableId = 0;
        java.lang.String BindingSubText = null;
        int btnCompleteVisibilityInt = 0;
        boolean BindingButtonTextIsEmpty = false;

        if ((dirtyFlags & 0x3L) != 0) {



                // With no model, the three texts stay null and the drawable id stays 0. The null
                // button text then counts as empty, which hides the button.
                if (Binding != null) {
                    // read Binding.buttonText
                    BindingButtonText = Binding.getButtonText();
                    // read Binding.mainText
                    BindingMainText = Binding.getMainText();
                    // read Binding.drawableId
                    BindingDrawableId = Binding.getDrawableId();
                    // read Binding.subText
                    BindingSubText = Binding.getSubText();
                }


                // read TextUtils.isEmpty(Binding.buttonText)
                BindingButtonTextIsEmpty = android.text.TextUtils.isEmpty(BindingButtonText);
            // Bits 0x8 and 0x4 record whether the button text was empty; only the local copy of
            // the flags changes.
            if((dirtyFlags & 0x3L) != 0) {
                if(BindingButtonTextIsEmpty) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }
                // read TextUtils.isEmpty(Binding.buttonText) ? View.GONE : View.VISIBLE
                btnCompleteVisibilityInt = ((BindingButtonTextIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // The listener is set only on a full refresh, not on every setBinding, because it looks up
        // the current model at click time.
        if ((dirtyFlags & 0x2L) != 0) {

            this.btnComplete.setOnClickListener(mCallback1);
        }
        // Example: a button text of null or "" sets the button GONE; a text such as "OK" makes it
        // VISIBLE with that label.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnComplete, BindingButtonText);
            this.btnComplete.setVisibility(btnCompleteVisibilityInt);
            // The drawable id is 0 when no model is bound; how setImageUri treats 0 is decided
            // inside that adapter.
            com.nd.sdp.nduc.base.adapter.binding.imageview.ViewBindingAdapter.setImageUri(this.imageView, BindingDrawableId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, BindingMainText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, BindingSubText);
        }
    }
    /**
     * sourceId is always 1 here, since mCallback1 is the only listener, and it is not checked. A
     * click while no model is bound does nothing.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.nd.sdp.nduc.base.binding.ItemTip Binding = mBinding;
        // Binding != null
        boolean BindingJavaLangObjectNull = false;



        BindingJavaLangObjectNull = (Binding) != (null);
        if (BindingJavaLangObjectNull) {




            Binding.onClickButton();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
