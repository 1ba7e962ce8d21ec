/*
 * Fills the single-select row: it copies the item's indent, area info, name and person-join-type
 * settings into the views and sends taps on the row or the icon to the item's onClick. Shared
 * state is mDirtyFlags, a bit set guarded by synchronized(this): setBinding sets 0x1 and
 * invalidateAll sets 0x2. executeBindings, run after requestRebind, takes and clears those bits in
 * one locked step and updates only the views they cover. Because the constructor ends with
 * invalidateAll, the first pass installs the listeners and writes every view even before an item
 * is set.
 */
package com.nd.sdp.nduc.selector.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nd.sdp.nduc.selector.BR;

public class NducItemTreeLeafSelSingleNodeWithPublicOrgBindingImpl extends NducItemTreeLeafSelSingleNodeWithPublicOrgBinding implements com.nd.sdp.nduc.selector.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public NducItemTreeLeafSelSingleNodeWithPublicOrgBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 5 slots: 0 is the root ConstraintLayout, 1 the icon, 2 textView8, 3
        // textView7 and 4 the join-type tag. The private constructor casts them in exactly that
        // order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private NducItemTreeLeafSelSingleNodeWithPublicOrgBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0 because nothing here is observed field by field, which is also why
        // onFieldChange matches no id and always returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // Clearing each view's tag drops the marker mapBindings used to find it; setRootTag then
        // tags the root with this binding so it can be looked up from the view.
        this.ivIcon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView7.setTag(null);
        this.textView8.setTag(null);
        this.tvPersonJoinType.setTag(null);
        setRootTag(root);
        // listeners
        mCallback39 = new com.nd.sdp.nduc.selector.generated.callback.OnClickListener(this, 1);
        mCallback40 = new com.nd.sdp.nduc.selector.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing the all-ones starting value; 0x2 alone
                // matches both the 0x2 and the 0x3 masks in executeBindings.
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
        // Returns false for any id other than BR.binding, so the caller can tell this layout does
        // not declare that variable.
        boolean variableSet = true;
        if (BR.binding == variableId) {
            setBinding((com.nd.sdp.nduc.selector.binding.sel.single.ItemTreeLeafSelSingleNodeWithPublicOrg) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBinding(@Nullable com.nd.sdp.nduc.selector.binding.sel.single.ItemTreeLeafSelSingleNodeWithPublicOrg Binding) {
        // Only the dirty bit is set under the lock; the requestRebind that follows makes the next
        // executeBindings read the new field.
        this.mBinding = Binding;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.binding);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags in one locked block means a setBinding racing with
            // this pass leaves its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int bindingLevelGapStart = 0;
        java.lang.String bindingAreaInfo = null;
        int androidxDatabindingViewDataBindingSafeUnboxBindingShowPersonJoinTypeTagViewGONEViewVISIBLE = 0;
        java.lang.String bindingName = null;
        com.nd.sdp.nduc.selector.binding.sel.single.ItemTreeLeafSelSingleNodeWithPublicOrg binding = mBinding;
        boolean bindingShowPersonJoinTypeTag = false;
        boolean textUtilsIsEmptyBindingAreaInfo = false;
        int bindingPersonJoinType = 0;
        int textView7AndroidViewViewGONEViewVISIBLE = 0;

        // Runs for a new item (0x1) or a full refresh (0x2). With a null item every value keeps
        // its default: indent 0, null text, and both optional views GONE, since
        // TextUtils.isEmpty(null) is true and showPersonJoinTypeTag stays false.
        if ((dirtyFlags & 0x3L) != 0) {



                if (binding != null) {
                    // read binding.levelGapStart
                    bindingLevelGapStart = binding.getLevelGapStart();
                    // read binding.areaInfo
                    bindingAreaInfo = binding.getAreaInfo();
                    // read binding.showPersonJoinTypeTag
                    bindingShowPersonJoinTypeTag = binding.isShowPersonJoinTypeTag();
                    // read binding.name
                    bindingName = binding.getName();
                    // read binding.personJoinType
                    bindingPersonJoinType = binding.getPersonJoinType();
                }


                // read binding.showPersonJoinTypeTag ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxBindingShowPersonJoinTypeTagViewGONEViewVISIBLE = ((bindingShowPersonJoinTypeTag) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            if((dirtyFlags & 0x3L) != 0) {
                if(bindingShowPersonJoinTypeTag) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // read android.text.TextUtils.isEmpty(binding.areaInfo)
                textUtilsIsEmptyBindingAreaInfo = android.text.TextUtils.isEmpty(bindingAreaInfo);
            if((dirtyFlags & 0x3L) != 0) {
                if(textUtilsIsEmptyBindingAreaInfo) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // read android.text.TextUtils.isEmpty(binding.areaInfo) ? View.GONE : View.VISIBLE
                textView7AndroidViewViewGONEViewVISIBLE = ((textUtilsIsEmptyBindingAreaInfo) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Only a full refresh sets the listeners; a new item needs no reset because the callbacks
        // read mBinding at tap time.
        if ((dirtyFlags & 0x2L) != 0) {

            this.ivIcon.setOnClickListener(mCallback40);
            this.mboundView0.setOnClickListener(mCallback39);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: levelGapStart 48 gives the row a start padding of 48, an empty areaInfo
            // hides textView7, and a non-empty one shows it with that text.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.mboundView0, bindingLevelGapStart);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView7, bindingAreaInfo);
            this.textView7.setVisibility(textView7AndroidViewViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView8, bindingName);
            this.tvPersonJoinType.setVisibility(androidxDatabindingViewDataBindingSafeUnboxBindingShowPersonJoinTypeTagViewGONEViewVISIBLE);
            // A false showPersonJoinTypeTag hides the tag view, but personJoinType is still handed
            // to SelectorDataBindingHelper.
            com.nd.sdp.nduc.selector.helper.SelectorDataBindingHelper.setPersonJoinType(this.tvPersonJoinType, bindingPersonJoinType);
        }
    }
    // callback impls
    private final com.nd.sdp.nduc.selector.generated.callback.OnClickListener mCallback39;
    private final com.nd.sdp.nduc.selector.generated.callback.OnClickListener mCallback40;
    // callback functions
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Both ids call the same onClick, so tapping the icon or the row behaves alike; with no
        // item bound the tap is dropped.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // binding
                com.nd.sdp.nduc.selector.binding.sel.single.ItemTreeLeafSelSingleNodeWithPublicOrg binding = mBinding;
                // binding != null
                boolean bindingJavaLangObjectNull = false;



                bindingJavaLangObjectNull = (binding) != (null);
                if (bindingJavaLangObjectNull) {


                    binding.onClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // binding
                com.nd.sdp.nduc.selector.binding.sel.single.ItemTreeLeafSelSingleNodeWithPublicOrg binding = mBinding;
                // binding != null
                boolean bindingJavaLangObjectNull = false;



                bindingJavaLangObjectNull = (binding) != (null);
                if (bindingJavaLangObjectNull) {


                    binding.onClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
