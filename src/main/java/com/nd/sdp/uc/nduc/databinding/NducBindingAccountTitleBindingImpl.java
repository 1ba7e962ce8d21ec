/*
 * Shows an ItemAccountTitle in a single TextView, tvTip, with the text and color chosen by
 * showOnlyFirst. No observable slots are used, and onFieldChange always returns false, so nothing
 * inside the model is observed here. The view is refreshed only after setBinding (bit 0x1) or
 * invalidateAll (bit 0x2), and each of these schedules executeBindings through requestRebind.
 * executeBindings takes and clears the flags under the lock, then picks the string resource and
 * color resource together from the same boolean.
 */
package com.nd.sdp.uc.nduc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nd.sdp.uc.nduc.BR;

public class NducBindingAccountTitleBindingImpl extends NducBindingAccountTitleBinding   {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public NducBindingAccountTitleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One view is collected, index 0, which is the root and which becomes tvTip.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private NducBindingAccountTitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 here means no local observable slots, which matches onFieldChange always returning
        // false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[0]
            );
        this.tvTip.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned alone. 0x2 & 0x3 is nonzero, so a full invalidation reruns the single
                // text-and-color block.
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
        // Any id other than BR.binding is refused and returns false.
        if (BR.binding == variableId) {
            setBinding((com.nd.sdp.uc.nduc.binding.account.ItemAccountTitle) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBinding(@Nullable com.nd.sdp.uc.nduc.binding.account.ItemAccountTitle Binding) {
        this.mBinding = Binding;
        synchronized(this) {
            // Bit 0x1 marks a replaced model; 0x1 & 0x3 is nonzero, so the next pass recomputes
            // text and color.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.binding);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock, so a setBinding during the pass schedules another
            // rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.nd.sdp.uc.nduc.binding.account.ItemAccountTitle binding = mBinding;
        java.lang.String bindingTvTipAndroidStringNduc_account_list_page_tipMBindingShowOnlyFirstTvTipAndroidStringNduc_account_list_page_tip_show_only_firstInt0 = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxMBindingShowOnlyFirst = false;
        int bindingTvTipAndroidColorNduc_base_mainMBindingShowOnlyFirstBooleanTvTipAndroidColorNduc_base_text_secondaryInt1 = 0;

        // A null model counts as showOnlyFirst false.
        if ((dirtyFlags & 0x3L) != 0) {


            // read androidx.databinding.ViewDataBinding.safeUnbox(binding.showOnlyFirst())
            androidxDatabindingViewDataBindingSafeUnboxMBindingShowOnlyFirst = androidx.databinding.ViewDataBinding.safeUnbox(binding != null ? binding.showOnlyFirst() : false);
            if((dirtyFlags & 0x3L) != 0) {
                // Worked case: showOnlyFirst true gives nduc_account_list_page_tip_show_only_first
                // in nduc_base_main; false, or no model, gives nduc_account_list_page_tip in
                // nduc_base_text_secondary.
                if(androidxDatabindingViewDataBindingSafeUnboxMBindingShowOnlyFirst) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }



                // read androidx.databinding.ViewDataBinding.safeUnbox(binding.showOnlyFirst()) ? R.string.nduc_account_list_page_tip_show_only_first : R.string.nduc_account_list_page_tip
                bindingTvTipAndroidStringNduc_account_list_page_tipMBindingShowOnlyFirstTvTipAndroidStringNduc_account_list_page_tip_show_only_firstInt0 = tvTip.getResources().getString((androidxDatabindingViewDataBindingSafeUnboxMBindingShowOnlyFirst) ? (com.nd.sdp.uc.nduc.R.string.nduc_account_list_page_tip_show_only_first) : (com.nd.sdp.uc.nduc.R.string.nduc_account_list_page_tip));
                // read androidx.databinding.ViewDataBinding.safeUnbox(binding.showOnlyFirst()) ? R.color.nduc_base_main : R.color.nduc_base_text_secondary
                bindingTvTipAndroidColorNduc_base_mainMBindingShowOnlyFirstBooleanTvTipAndroidColorNduc_base_text_secondaryInt1 = ((androidxDatabindingViewDataBindingSafeUnboxMBindingShowOnlyFirst) ? (com.nd.sdp.uc.nduc.R.color.nduc_base_main) : (com.nd.sdp.uc.nduc.R.color.nduc_base_text_secondary));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTip, bindingTvTipAndroidStringNduc_account_list_page_tipMBindingShowOnlyFirstTvTipAndroidStringNduc_account_list_page_tip_show_only_firstInt0);
            // The color value is a resource id; getColorFromResource resolves it through the
            // view's resources before setTextColor.
            this.tvTip.setTextColor(getColorFromResource(tvTip, bindingTvTipAndroidColorNduc_base_mainMBindingShowOnlyFirstBooleanTvTipAndroidColorNduc_base_text_secondaryInt1));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
