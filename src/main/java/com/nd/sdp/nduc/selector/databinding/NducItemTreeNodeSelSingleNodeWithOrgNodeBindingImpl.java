/*
 * Connects one tree row to an ItemTreeNodeSelSingleNodeWith_Org_Node model; the row is a
 * LinearLayout root that holds an ImageView and a TextView. setBinding, and changes in three
 * observables on the model, set bits in mDirtyFlags and ask for a rebind. executeBindings later
 * takes and clears those bits and pushes only the affected values into the views. Bits 0x1, 0x2
 * and 0x4 come from checkedState, foldIconVisibility and folding, 0x8 from a new model and 0x10
 * from invalidateAll. Clicks reach _internalCallbackOnClick through two listeners tagged 1 and 2,
 * which forward to the model's onClick or onSelectNode.
 */
package com.nd.sdp.nduc.selector.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nd.sdp.nduc.selector.BR;
import com.nd.sdp.nduc.selector.R;

public class NducItemTreeNodeSelSingleNodeWithOrgNodeBindingImpl extends NducItemTreeNodeSelSingleNodeWithOrgNodeBinding implements com.nd.sdp.nduc.selector.generated.callback.OnClickListener.Listener {

    /**
     * Both are null because the layout has no included layouts and no views found by id alone.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback38;
    /**
     * mCallback38, tagged 2, is set on the TextView and leads to onSelectNode; mCallback37, tagged
     * 1, is set on the ImageView and leads to onClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback37;

    /**
     * mapBindings collects the three tagged views under root into an array indexed 0 to 2, which
     * the private constructor casts to the root layout, the image and the text view.
     */
    public NducItemTreeNodeSelSingleNodeWithOrgNodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private NducItemTreeNodeSelSingleNodeWithOrgNodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots, matching localFieldId cases 0 to 2 in
        // onFieldChange.
        super(bindingComponent, root, 3
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tags served only to locate the views during mapping, so each is cleared once its
        // view is taken.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        // Links root to this binding so a later bind on the same view finds this instance.
        setRootTag(root);
        // listeners
        mCallback38 = new com.nd.sdp.nduc.selector.generated.callback.OnClickListener(this, 2);
        mCallback37 = new com.nd.sdp.nduc.selector.generated.callback.OnClickListener(this, 1);
        // Ends with invalidateAll so the first executeBindings installs the listeners and every
        // value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than OR-ing into them. 0x10 lies in every mask
                // executeBindings tests (0x19, 0x18, 0x1a, 0x1c), so this one bit re-reads every
                // value, and it is the only bit that installs the click listeners.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including the all-ones starting value, means executeBindings still
            // has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.binding is accepted; any other id changes nothing and returns false. A value of
        // the wrong type fails the cast with ClassCastException.
        if (BR.binding == variableId) {
            setBinding((com.nd.sdp.nduc.selector.binding.sel.single.ItemTreeNodeSelSingleNodeWith_Org_Node) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBinding(@Nullable com.nd.sdp.nduc.selector.binding.sel.single.ItemTreeNodeSelSingleNodeWith_Org_Node Binding) {
        this.mBinding = Binding;
        synchronized(this) {
            // 0x8 lies in masks 0x19, 0x18, 0x1a and 0x1c but not in 0x10. A new model therefore
            // refreshes name, padding, color, visibility and drawable and re-registers the
            // observables, but does not reinstall the listeners.
            mDirtyFlags |= 0x8L;
        }
        // mBinding is @Bindable in the base class, so observers of BR.binding are notified before
        // the rebind is requested.
        notifyPropertyChanged(BR.binding);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings: 0 for
        // checkedState, 1 for foldIconVisibility, 2 for folding. Unknown slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeBindingCheckedState((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeBindingFoldIconVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeBindingFolding((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBindingCheckedState(androidx.databinding.ObservableInt BindingCheckedState, int fieldId) {
        // Only a whole-value notification (BR._all, which an ObservableInt sends when set) marks
        // bit 0x1 and returns true to ask for a rebind; other field ids are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBindingFoldIconVisibility(androidx.databinding.ObservableInt BindingFoldIconVisibility, int fieldId) {
        // Same rule as above, marking bit 0x2 for foldIconVisibility.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBindingFolding(androidx.databinding.ObservableBoolean BindingFolding, int fieldId) {
        // Same rule as above, marking bit 0x4 for folding.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock, so a change arriving while the views are
        // being updated sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.nd.sdp.nduc.selector.binding.sel.single.ItemTreeNodeSelSingleNodeWith_Org_Node bindingObj = mBinding;
        androidx.databinding.ObservableInt bindingCheckedState = null;
        int bindingCheckedStateGet = 0;
        boolean bindingCheckedStateGetEqualsOne = false;
        int bindingCheckedStateTextColorRes = 0;
        int colorNdUcBaseTextBlackColorNdUcBaseBlue = 0;
        java.lang.String bindingName = null;
        androidx.databinding.ObservableInt bindingFoldIconVisibility = null;
        int bindingFoldIconVisibilityGet = 0;
        androidx.databinding.ObservableBoolean bindingFolding = null;
        boolean bindingFoldingGet = false;
        android.graphics.drawable.Drawable drawableNducSelectorIconFoldDrawableNducSelectorIconUnfold = null;
        int bindingLevelGapStart = 0;

        // 0x1f is the union of bits 0x1 to 0x10, and every later mask is a subset of it, so with
        // none of these set nothing below changes.
        if ((dirtyFlags & 0x1fL) != 0) {


            // Runs for checkedState, model or full invalidation. A missing model or observable
            // leaves the value at 0, so 0, 2 or any value other than 1 picks the black text color
            // and only 1 picks blue, resolved against the TextView.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (bindingObj != null) {
                        // read binding.checkedState
                        bindingCheckedState = bindingObj.getCheckedState();
                    }
                    // Points slot 0 at the model's current checkedState, or clears it when none
                    // exists, so later sets on that ObservableInt reach
                    // onChangeBindingCheckedState.
                    updateRegistration(0, bindingCheckedState);


                    if (bindingCheckedState != null) {
                        // read binding.checkedState.get()
                        bindingCheckedStateGet = bindingCheckedState.get();
                    }
                    // read binding.checkedState.get() == 1
                    bindingCheckedStateGetEqualsOne = (bindingCheckedStateGet) == (1);
                if((dirtyFlags & 0x19L) != 0) {
                    if(bindingCheckedStateGetEqualsOne) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read binding.checkedState.get() == 1 ? @color/nduc_base_blue : @color/nduc_base_text_black
                    bindingCheckedStateTextColorRes = ((bindingCheckedStateGetEqualsOne) ? (R.color.nduc_base_blue) : (R.color.nduc_base_text_black));

                    // read @color/nduc_base_blue : @color/nduc_base_text_black
                    colorNdUcBaseTextBlackColorNdUcBaseBlue = getColorFromResource(mboundView2, bindingCheckedStateTextColorRes);
            }


            // Name and levelGapStart are plain getters, not observables, so they refresh only for
            // a new model (0x8) or invalidateAll (0x10). With no model they fall back to null text
            // and 0 padding.
            if ((dirtyFlags & 0x18L) != 0) {



                    if (bindingObj != null) {
                        // read binding.name
                        bindingName = bindingObj.getName();
                        // read binding.levelGapStart
                        bindingLevelGapStart = bindingObj.getLevelGapStart();
                    }
            }
            // A missing model or observable gives 0, which View.setVisibility treats as VISIBLE.
            if ((dirtyFlags & 0x1aL) != 0) {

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
            // A true folding value selects the fold drawable; false or missing selects unfold. For
            // example, folding.set(true) marks only 0x4, so just this block and the image update
            // below run.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (bindingObj != null) {
                        // read binding.folding
                        bindingFolding = bindingObj.isFolding();
                    }
                    updateRegistration(2, bindingFolding);


                    if (bindingFolding != null) {
                        // read binding.folding.get()
                        bindingFoldingGet = bindingFolding.get();
                    }
                if((dirtyFlags & 0x1cL) != 0) {
                    if(bindingFoldingGet) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read binding.folding.get() ? @drawable/nduc_selector_icon_fold : @drawable/nduc_selector_icon_unfold
                    drawableNducSelectorIconFoldDrawableNducSelectorIconUnfold = ((bindingFoldingGet) ? (getDrawableFromResource(mboundView1, R.drawable.nduc_selector_icon_fold)) : (getDrawableFromResource(mboundView1, R.drawable.nduc_selector_icon_unfold)));
            }
        }
        // Applied only for model replacement or full invalidation; levelGapStart becomes the
        // root's start padding.
        if ((dirtyFlags & 0x18L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.mboundView0, bindingLevelGapStart);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, bindingName);
        }
        // The listener objects are fixed at construction, so they are attached only on
        // invalidateAll and a later setBinding leaves them in place.
        if ((dirtyFlags & 0x10L) != 0) {

            this.mboundView1.setOnClickListener(mCallback37);
            this.mboundView2.setOnClickListener(mCallback38);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.mboundView1.setVisibility(bindingFoldIconVisibilityGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView1, drawableNducSelectorIconFoldDrawableNducSelectorIconUnfold);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.mboundView2.setTextColor(colorNdUcBaseTextBlackColorNdUcBaseBlue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {


        // sourceId is the number given to each listener in the constructor: 2 for the TextView, 1
        // for the ImageView.
        switch(sourceId) {
            case 2: {

                // localize variables for thread safety
                // binding
                com.nd.sdp.nduc.selector.binding.sel.single.ItemTreeNodeSelSingleNodeWith_Org_Node bindingObj = mBinding;
                // binding != null
                boolean bindingObjJavaLangObjectNull = false;



                // mBinding is read once into a local, so a concurrent setBinding cannot swap it
                // between the null check and the call. A click with no model does nothing.
                bindingObjJavaLangObjectNull = (bindingObj) != (null);
                if (bindingObjJavaLangObjectNull) {


                    bindingObj.onSelectNode();
                }
                break;
            }
            case 1: {

                // localize variables for thread safety
                // binding
                com.nd.sdp.nduc.selector.binding.sel.single.ItemTreeNodeSelSingleNodeWith_Org_Node bindingObj = mBinding;
                // binding != null
                boolean bindingObjJavaLangObjectNull = false;



                // Same single read and null guard; an ImageView click goes to onClick instead of
                // onSelectNode.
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
        flag 0 (0x1L): binding.checkedState
        flag 1 (0x2L): binding.foldIconVisibility
        flag 2 (0x4L): binding.folding
        flag 3 (0x8L): binding
        flag 4 (0x10L): null
        flag 5 (0x20L): binding.folding.get() ? @drawable/nduc_selector_icon_fold : @drawable/nduc_selector_icon_unfold
        flag 6 (0x40L): binding.folding.get() ? @drawable/nduc_selector_icon_fold : @drawable/nduc_selector_icon_unfold
        flag 7 (0x80L): binding.checkedState.get() == 1 ? @color/nduc_base_blue : @color/nduc_base_text_black
        flag 8 (0x100L): binding.checkedState.get() == 1 ? @color/nduc_base_blue : @color/nduc_base_text_black
    flag mapping end*/
}
