/*
 * Connects a public-node tree row to an ItemTreeNodeSelSingleNodeWithPublicAbsNode model; the row
 * is a ConstraintLayout root with a fold ImageView, an icon ImageView and a TextView. setBinding,
 * and the model's folding and foldIconVisibility observables, set bits in mDirtyFlags and request
 * a rebind. executeBindings takes and clears those bits and refreshes only the affected views.
 * Bits 0x1 and 0x2 come from folding and foldIconVisibility, 0x4 from a new model and 0x8 from
 * invalidateAll. Three click listeners tagged 1 to 3 come back through _internalCallbackOnClick to
 * the model's onClick or onSelectNode.
 */
package com.nd.sdp.nduc.selector.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nd.sdp.nduc.selector.BR;
import com.nd.sdp.nduc.selector.R;

public class NducItemTreeNodeSelSingleNodeWithPublicNodeBindingImpl extends NducItemTreeNodeSelSingleNodeWithPublicNodeBinding implements com.nd.sdp.nduc.selector.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    /**
     * mCallback1 (tag 1) goes on ivFold, mCallback2 (tag 2) on ivIcon and mCallback3 (tag 3) on
     * textView8.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public NducItemTreeNodeSelSingleNodeWithPublicNodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns four views: index 0 is the root, and indexes 1 to 3 are the fold
        // image, the icon and the text, which become the base class fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private NducItemTreeNodeSelSingleNodeWithPublicNodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for folding and 1 for foldIconVisibility.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
        );
        this.ivFold.setTag(null);
        this.ivIcon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView8.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.nd.sdp.nduc.selector.generated.callback.OnClickListener(this, 3);
        mCallback1 = new com.nd.sdp.nduc.selector.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.nd.sdp.nduc.selector.generated.callback.OnClickListener(this, 2);
        // Ends with invalidateAll so the first pass installs the listeners and every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in every mask executeBindings tests (0xc, 0xd, 0xe and 0x8 itself), so
                // this bit refreshes every value and is the only way the listeners get attached.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including the all-ones starting value, means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.binding is accepted; other ids return false, and a value of the wrong type fails
        // the cast.
        if (BR.binding == variableId) {
            setBinding((com.nd.sdp.nduc.selector.binding.sel.single.ItemTreeNodeSelSingleNodeWithPublicAbsNode) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBinding(@Nullable com.nd.sdp.nduc.selector.binding.sel.single.ItemTreeNodeSelSingleNodeWithPublicAbsNode Binding) {
        this.mBinding = Binding;
        synchronized(this) {
            // 0x4 falls in masks 0xc, 0xd and 0xe, so a new model refreshes text, padding, fold
            // drawable and visibility and re-registers both observables, but leaves the listeners
            // alone.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.binding);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers match updateRegistration in executeBindings: 0 for folding, 1 for
        // foldIconVisibility.
        switch (localFieldId) {
            case 0 :
                return onChangeBindingFolding((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeBindingFoldIconVisibility((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBindingFolding(androidx.databinding.ObservableBoolean BindingFolding, int fieldId) {
        // Only a whole-value BR._all notification marks bit 0x1 and returns true to request a
        // rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBindingFoldIconVisibility(androidx.databinding.ObservableInt BindingFoldIconVisibility, int fieldId) {
        // Same rule, marking bit 0x2 for foldIconVisibility.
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
        // Snapshots and clears the flags under the lock, so changes made during the pass queue
        // another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.nd.sdp.nduc.selector.binding.sel.single.ItemTreeNodeSelSingleNodeWithPublicAbsNode bindingObj = mBinding;
        androidx.databinding.ObservableBoolean bindingFolding = null;
        boolean bindingFoldingGet = false;
        int bindingLevelGapStart = 0;
        android.graphics.drawable.Drawable drawableNducSelectorIconFoldDrawableNducSelectorIconUnfold = null;
        androidx.databinding.ObservableInt bindingFoldIconVisibility = null;
        int bindingFoldIconVisibilityGet = 0;
        java.lang.String bindingName = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // Name and levelGapStart have no observable behind them, so they are read only for a
            // new model or full invalidation. With no model the text is null and the padding is 0.
            if ((dirtyFlags & 0xcL) != 0) {



                    if (bindingObj != null) {
                        // read binding.name
                        bindingName = bindingObj.getName();
                        // read binding.levelGapStart
                        bindingLevelGapStart = bindingObj.getLevelGapStart();
                    }
            }
            // Example: folding.set(false) marks 0x1, which lies in 0xd but not in 0xc or 0xe, so
            // only this block runs and ivFold gets the unfold drawable. A missing model or
            // observable also yields unfold.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (bindingObj != null) {
                        // read binding.folding
                        bindingFolding = bindingObj.isFolding();
                    }
                    // Points slot 0 at the current folding observable, or clears it when there is
                    // none, so its later changes reach onChangeBindingFolding.
                    updateRegistration(0, bindingFolding);


                    if (bindingFolding != null) {
                        // read binding.folding.get()
                        bindingFoldingGet = bindingFolding.get();
                    }
                if((dirtyFlags & 0xdL) != 0) {
                    if(bindingFoldingGet) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read binding.folding.get() ? @drawable/nduc_selector_icon_fold : @drawable/nduc_selector_icon_unfold
                    drawableNducSelectorIconFoldDrawableNducSelectorIconUnfold = ((bindingFoldingGet) ? (getDrawableFromResource(this.ivFold, R.drawable.nduc_selector_icon_fold)) : (getDrawableFromResource(this.ivFold, R.drawable.nduc_selector_icon_unfold)));
            }
            // A missing model or observable gives 0, which setVisibility treats as VISIBLE.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (bindingObj != null) {
                        // read binding.foldIconVisibility
                        bindingFoldIconVisibility = bindingObj.getFoldIconVisibility();
                    }
                    updateRegistration(1, bindingFoldIconVisibility);


                    if (bindingFoldIconVisibility != null) {
                        // read binding.foldIconVisibility.get()
                        bindingFoldIconVisibilityGet = bindingFoldIconVisibility.get();
                    }
            }
        }
        // The listener objects never change, so they are attached only on full invalidation.
        if ((dirtyFlags & 0x8L) != 0) {

            this.ivFold.setOnClickListener(mCallback1);
            this.ivIcon.setOnClickListener(mCallback2);
            this.textView8.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivFold, drawableNducSelectorIconFoldDrawableNducSelectorIconUnfold);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.ivFold.setVisibility(bindingFoldIconVisibilityGet);
        }
        // Applied only for a new model or invalidateAll: levelGapStart becomes the root's start
        // padding and name fills textView8.
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.mboundView0, bindingLevelGapStart);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView8, bindingName);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {


        // sourceId 1 is ivFold and 2 is ivIcon, both calling onClick; 3 is textView8, which calls
        // onSelectNode.
        switch(sourceId) {
            case 3: {

                // localize variables for thread safety
                // binding
                com.nd.sdp.nduc.selector.binding.sel.single.ItemTreeNodeSelSingleNodeWithPublicAbsNode bindingObj = mBinding;
                // binding != null
                boolean bindingObjJavaLangObjectNull = false;



                // mBinding is read once into a local so a concurrent setBinding cannot change it
                // between the null check and the call; with no model the click is dropped.
                bindingObjJavaLangObjectNull = (bindingObj) != (null);
                if (bindingObjJavaLangObjectNull) {


                    bindingObj.onSelectNode();
                }
                break;
            }
            case 1: {

                // localize variables for thread safety
                // binding
                com.nd.sdp.nduc.selector.binding.sel.single.ItemTreeNodeSelSingleNodeWithPublicAbsNode bindingObj = mBinding;
                // binding != null
                boolean bindingObjJavaLangObjectNull = false;



                // Same single read and null guard; a tap on ivFold calls onClick.
                bindingObjJavaLangObjectNull = (bindingObj) != (null);
                if (bindingObjJavaLangObjectNull) {


                    bindingObj.onClick();
                }
                break;
            }
            case 2: {

                // localize variables for thread safety
                // binding
                com.nd.sdp.nduc.selector.binding.sel.single.ItemTreeNodeSelSingleNodeWithPublicAbsNode bindingObj = mBinding;
                // binding != null
                boolean bindingObjJavaLangObjectNull = false;



                // Same single read and null guard; a tap on ivIcon also calls onClick.
                bindingObjJavaLangObjectNull = (bindingObj) != (null);
                if (bindingObjJavaLangObjectNull) {


                    bindingObj.onClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): binding.folding
        flag 1 (0x2L): binding.foldIconVisibility
        flag 2 (0x4L): binding
        flag 3 (0x8L): null
        flag 4 (0x10L): binding.folding.get() ? @drawable/nduc_selector_icon_fold : @drawable/nduc_selector_icon_unfold
        flag 5 (0x20L): binding.folding.get() ? @drawable/nduc_selector_icon_fold : @drawable/nduc_selector_icon_unfold
    flag mapping end*/
}
