/*
 * Fills a toolbar layout from a BindingToolbar model: the back icon's image and visibility, the
 * action text's resource and visibility, and the title text. Clicks on the back icon and the
 * action text are forwarded to the model. The model exposes only plain getters, so no fields are
 * registered, and every value is re-read when the model is replaced or all is invalidated. The two
 * click listeners are callback objects created once in the constructor with source ids 1 and 2,
 * and both route back into _internalCallbackOnClick.
 */
package com.nd.sdp.uc.nduc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nd.sdp.uc.nduc.BR;

public class NducBindingToolbarBindingImpl extends NducBindingToolbarBinding implements com.nd.sdp.uc.nduc.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback56;
    /**
     * mCallback57 forwards action-text clicks with source id 2. mCallback56 above does the same
     * for the back icon with id 1.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback57;

    /**
     * The bits are 0x1 for a replaced model and 0x2 for a full refresh.
     */
    private long mDirtyFlags = -1L;

    public NducBindingToolbarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four views are mapped: the root at 0, the back icon at 1, the title at 2 and the action
        // at 3. The constructor passes index 3 as tvAction and index 2 as tvTitle.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private NducBindingToolbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields, so onFieldChange never has a registered field to report.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.ivBack.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAction.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback56 = new com.nd.sdp.uc.nduc.generated.callback.OnClickListener(this, 1);
        mCallback57 = new com.nd.sdp.uc.nduc.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The full-refresh bit is the only one that passes mask 0x2 and attaches the click
                // listeners, so they are set once and stay across model changes.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.binding == variableId) {
            setBinding((com.nd.sdp.uc.nduc.binding.BindingToolbar) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBinding(@Nullable com.nd.sdp.uc.nduc.binding.BindingToolbar Binding) {
        this.mBinding = Binding;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.binding);
        // Bit 0x1 passes mask 0x3, so all five toolbar values are re-read from the new model.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int bindingActionVisibility = 0;
        int bindingBackIconVisibility = 0;
        int bindingBackIconId = 0;
        java.lang.String bindingTitle = null;
        int bindingActionId = 0;
        com.nd.sdp.uc.nduc.binding.BindingToolbar binding = mBinding;

        if ((dirtyFlags & 0x3L) != 0) {



                // With no model, the defaults stay 0 and null, and visibility 0 is View.VISIBLE.
                if (binding != null) {
                    // read binding.actionVisibility
                    bindingActionVisibility = binding.getActionVisibility();
                    // read binding.backIconVisibility
                    bindingBackIconVisibility = binding.getBackIconVisibility();
                    // read binding.backIconId
                    bindingBackIconId = binding.getBackIconId();
                    // read binding.title
                    bindingTitle = binding.getTitle();
                    // read binding.actionId
                    bindingActionId = binding.getActionId();
                }
        }
        if ((dirtyFlags & 0x2L) != 0) {

            this.ivBack.setOnClickListener(mCallback56);
            this.tvAction.setOnClickListener(mCallback57);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.nd.sdp.nduc.base.adapter.binding.imageview.ViewBindingAdapter.setImageUri(this.ivBack, bindingBackIconId);
            this.ivBack.setVisibility(bindingBackIconVisibility);
            // TextView.setText(int) treats bindingActionId as a string resource id.
            this.tvAction.setText(bindingActionId);
            this.tvAction.setVisibility(bindingActionVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, bindingTitle);
        }
    }
    /**
     * Dispatches by source id. Id 1 calls onBackClick and id 2 calls onActionClick, each only when
     * mBinding is non-null at click time. Clicks with no model and any other id do nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // binding != null
        boolean bindingJavaLangObjectNull = false;
        // binding
        com.nd.sdp.uc.nduc.binding.BindingToolbar binding = mBinding;
        // binding
        com.nd.sdp.uc.nduc.binding.BindingToolbar binding1 = mBinding;



        switch(sourceId) {
            case 1: {
                // binding
                bindingJavaLangObjectNull = (binding) != (null);
                if (bindingJavaLangObjectNull) {



                    // binding != null
                    boolean bindingJavaLangObjectNull1 = false;
                    // binding
                    com.nd.sdp.uc.nduc.binding.BindingToolbar binding4 = mBinding;
                    // binding != null
                    bindingJavaLangObjectNull1 = (binding4) != (null);
                    if (bindingJavaLangObjectNull1) {




                        binding4.onBackClick();
                    }
                }
                break;
            }
            case 2: {
                if (binding1 != null) {
                    // binding != null
                    boolean bindingJavaLangObjectNull2 = false;
                    // binding
                    com.nd.sdp.uc.nduc.binding.BindingToolbar binding5 = mBinding;
                    // binding != null
                    bindingJavaLangObjectNull2 = (binding5) != (null);
                    if (bindingJavaLangObjectNull2) {




                        binding5.onActionClick();
                    }
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): binding
        flag 1 (0x2L): null
    flag mapping end*/
}
