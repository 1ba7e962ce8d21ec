/*
 * Fills a tree-node row (a LinearLayout holding a check icon, a fold icon and a name label) from
 * the ItemTreeNodeSelMulNodeWithCustomGroup held in mBinding. Three observables of the node,
 * leafState, folding and nodeStated, are registered as local fields 0 to 2. Their changes,
 * setBinding and invalidateAll each set a bit in mDirtyFlags under this object's lock and request
 * a rebind. executeBindings takes and clears the bits, derives the values and writes only the
 * views those bits cover, while two click listeners send taps on the icons back to the node.
 * Unlike NducItemTreeNodeSelMulNodeBindingImpl, it has no fold-visibility field, no fourth icon
 * and no listener on the label.
 */
package com.nd.sdp.nduc.selector.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nd.sdp.nduc.selector.BR;
import com.nd.sdp.nduc.selector.R;

/**
 * Also serves as the Listener for its two OnClickListener instances.
 */
public class NducItemTreeNodeSelMulNodeWithCustomGroupBindingImpl extends NducItemTreeNodeSelMulNodeWithCustomGroupBinding implements com.nd.sdp.nduc.selector.generated.callback.OnClickListener.Listener {

    /**
     * Both tables are null, so mapBindings gets no include or plain-id tables.
     */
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
    private final android.widget.LinearLayout mboundView0;
    /**
     * Check icon set from nodeStated; a tap calls onChangeNodeState.
     */
    @NonNull
    private final android.widget.ImageView mboundView1;
    /**
     * Fold icon whose drawable follows folding; a tap calls onClick. Its visibility is not set by
     * this binding.
     */
    @NonNull
    private final android.widget.ImageView mboundView2;
    /**
     * Name label whose text comes from getName() and whose colour comes from leafState; it has no
     * click listener.
     */
    @NonNull
    private final android.widget.TextView mboundView3;

    /**
     * mapBindings returns the four views of the row at indexes 0 to 3.
     */
    public NducItemTreeNodeSelMulNodeWithCustomGroupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private NducItemTreeNodeSelMulNodeWithCustomGroupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observable slots: 0 leafState, 1 folding, 2 nodeStated.
        super(bindingComponent, root, 3
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        // Stores this binding on the root view so a later lookup of the binding for that view
        // returns this instance.
        setRootTag(root);
        // listeners
        mCallbackNodeState = new com.nd.sdp.nduc.selector.generated.callback.OnClickListener(this, 1);
        // Source ids 1 (check icon) and 2 (fold icon) are the values _internalCallbackOnClick
        // switches on.
        mCallbackFold = new com.nd.sdp.nduc.selector.generated.callback.OnClickListener(this, 2);
        // This must come last: it overwrites the all-ones initial value of mDirtyFlags with 0x10
        // and requests the first rebind.
        invalidateAll();
    }

    /**
     * 0x10 is part of every mask that executeBindings tests (0x19, 0x1a, 0x1c, 0x18 and 0x10), so
     * it alone refreshes every view and attaches the listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * Any bit left in mDirtyFlags counts as pending.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.binding is accepted and returns true; other ids return false. A value of another
     * type makes the cast throw ClassCastException, while null clears the node.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.binding == variableId) {
            setBinding((com.nd.sdp.nduc.selector.binding.sel.mul.ItemTreeNodeSelMulNodeWithCustomGroup) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    /**
     * Bit 0x8 makes the next pass re-read every getter on the new node and move the three
     * registrations to its observables.
     */
    @Override
    public void setBinding(@Nullable com.nd.sdp.nduc.selector.binding.sel.mul.ItemTreeNodeSelMulNodeWithCustomGroup Binding) {
        this.mBinding = Binding;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.binding);
        super.requestRebind();
    }

    /**
     * localFieldId matches the id passed to updateRegistration: 0 leafState, 1 folding, 2
     * nodeStated. True means a bit was set and a rebind is needed; any other id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBindingLeafState((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeBindingFolding((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeBindingNodeStated((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * Only BR._all, the id that set() on these observables reports, marks the field dirty; other
     * ids return false.
     */
    private boolean onChangeBindingLeafState(androidx.databinding.ObservableInt BindingLeafState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBindingFolding(androidx.databinding.ObservableBoolean BindingFolding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBindingNodeStated(androidx.databinding.ObservableInt BindingNodeStated, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Derives all values first and writes the views afterwards, each group guarded by its own
     * observable bit joined with 0x8 (new node) and 0x10 (full refresh). A null node leaves the
     * defaults: leafState and nodeStated 0, folding false, name null, gap 0.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a change arriving during the pass
        // sets a new bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int bindingNodeStatedGet = 0;
        int bindingLeafStateGet = 0;
        boolean bindingLeafStateGetInt1 = false;
        androidx.databinding.ObservableBoolean bindingFolding = null;
        androidx.databinding.ObservableInt bindingLeafState = null;
        boolean bindingFoldingGet = false;
        java.lang.String bindingName = null;
        int bindingLevelGapStart = 0;
        androidx.databinding.ObservableInt bindingNodeStated = null;
        com.nd.sdp.nduc.selector.binding.sel.mul.ItemTreeNodeSelMulNodeWithCustomGroup binding = mBinding;
        android.graphics.drawable.Drawable bindingFoldingNducSelectorIconFoldNducSelectorIconUnfold = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 covers a leafState change (0x1), a new node (0x8) or a full refresh (0x10).
            if ((dirtyFlags & 0x19L) != 0) {
                    if (binding != null) {
                        // read binding.getLeafState()
                        bindingLeafState = binding.getLeafState();
                    }
                    // Moves slot 0 to the current observable, or to none when it is null, so only
                    // that observable's set calls reach onFieldChange.
                    updateRegistration(0, bindingLeafState);


                    if (bindingLeafState != null) {
                        // read binding.leafState.get()
                        bindingLeafStateGet = bindingLeafState.get();
                    }


                // read binding.leafState.get() == 1
                bindingLeafStateGetInt1 = (bindingLeafStateGet) == (1);
                // leafState == 1 sets 0x400; otherwise 0x200 is set, which enables the == 3 test
                // below.
                if((dirtyFlags & 0x19L) != 0) {
                    if(bindingLeafStateGetInt1) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
            }
            // 0x1a covers a folding change, a new node or a full refresh.
            if ((dirtyFlags & 0x1aL) != 0) {
                    if (binding != null) {
                        // read binding.isFolding()
                        bindingFolding = binding.isFolding();
                    }
                    updateRegistration(1, bindingFolding);


                    if (bindingFolding != null) {
                        // read binding.folding.get()
                        bindingFoldingGet = bindingFolding.get();
                    }
            // 0x100 marks folding true and 0x80 marks false.
            if((dirtyFlags & 0x1aL) != 0) {
                if(bindingFoldingGet) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            }
            // 0x1c covers a nodeStated change, a new node or a full refresh.
            if ((dirtyFlags & 0x1cL) != 0) {
                    if (binding != null) {
                        // read binding.getNodeStated()
                        bindingNodeStated = binding.getNodeStated();
                    }
                    updateRegistration(2, bindingNodeStated);


                    if (bindingNodeStated != null) {
                        // read binding.nodeStated.get()
                        bindingNodeStatedGet = bindingNodeStated.get();
                    }
            }
            // Name and gap come from plain getters, so only a new node or a full refresh (0x18)
            // re-reads them.
            if ((dirtyFlags & 0x18L) != 0) {



                    if (binding != null) {
                        // read binding.getName()
                        bindingName = binding.getName();
                        // read binding.getLevelGapStart()
                        bindingLevelGapStart = binding.getLevelGapStart();
                    }
            }
        }
        boolean bindingLeafStateGetInt3 = false;
        // Evaluated only when leafState is not 1. Example: leafState 3 makes this test true,
        // giving blue; leafState 0 from a null node leaves it false, giving black.
        if ((dirtyFlags & 0x200L) != 0) {

                // read binding.leafState.get() == 3
                bindingLeafStateGetInt3 = (bindingLeafStateGet) == (3);
        }
        boolean bindingLeafStateGetInt1BindingLeafStateGetInt3 = false;
        // Short-circuit OR: true for leafState 1 or 3, false for any other value; the result sets
        // 0x40 or 0x20.
        if ((dirtyFlags & 0x19L) != 0) {

                // read binding.leafState.get() == 1 || binding.leafState.get() == 3
                bindingLeafStateGetInt1BindingLeafStateGetInt3 = ((bindingLeafStateGetInt1) ? (true) : (bindingLeafStateGetInt3));
            if((dirtyFlags & 0x19L) != 0) {
                dirtyFlags |= bindingLeafStateGetInt1BindingLeafStateGetInt3 ? 0x40L : 0x20L;
            }
        }
        // folding true picks nduc_selector_icon_fold, false picks nduc_selector_icon_unfold.
        if ((dirtyFlags & 0x1aL) != 0) {
            if(bindingFoldingGet) {
                    // read @drawable/nduc_selector_icon_fold
                    bindingFoldingNducSelectorIconFoldNducSelectorIconUnfold = getDrawableFromResource(mboundView2, R.drawable.nduc_selector_icon_fold);
            }
            else {
                    // read @drawable/nduc_selector_icon_unfold
                    bindingFoldingNducSelectorIconFoldNducSelectorIconUnfold = getDrawableFromResource(mboundView2, R.drawable.nduc_selector_icon_unfold);
            }
        }
        int bindingLeafStateGetInt1BindingLeafStateGetInt3NducBaseBlueNducBaseTextBlack = 0;
        // Resolves the label colour from resources through mboundView3: nduc_base_blue for
        // leafState 1 or 3, nduc_base_text_black otherwise.
        if ((dirtyFlags & 0x19L) != 0) {
            if(bindingLeafStateGetInt1BindingLeafStateGetInt3) {
                    // read @color/nduc_base_blue
                    bindingLeafStateGetInt1BindingLeafStateGetInt3NducBaseBlueNducBaseTextBlack = getColorFromResource(mboundView3, R.color.nduc_base_blue);
            }
            else {
                    // read @color/nduc_base_text_black
                    bindingLeafStateGetInt1BindingLeafStateGetInt3NducBaseBlueNducBaseTextBlack = getColorFromResource(mboundView3, R.color.nduc_base_text_black);
            }
        }
        // Padding and text share the 0x18 group.
        if ((dirtyFlags & 0x18L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.mboundView0, bindingLevelGapStart);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, bindingName);
        }
        // Listeners are attached only on a full refresh; a new node needs no reattachment, because
        // each callback reads mBinding when the click happens.
        if ((dirtyFlags & 0x10L) != 0) {

            this.mboundView1.setOnClickListener(mCallbackNodeState);

            this.mboundView2.setOnClickListener(mCallbackFold);
        }
        // The int read from nodeStated is handed to SelectorDataBindingHelper.setCheckedState for
        // mboundView1.
        if ((dirtyFlags & 0x1cL) != 0) {

            com.nd.sdp.nduc.selector.helper.SelectorDataBindingHelper.setCheckedState(this.mboundView1, bindingNodeStatedGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView2, bindingFoldingNducSelectorIconFoldNducSelectorIconUnfold);
        }
        // Only the label colour follows leafState here; no view receives its raw value.
        if ((dirtyFlags & 0x19L) != 0) {

            this.mboundView3.setTextColor(bindingLeafStateGetInt1BindingLeafStateGetInt3NducBaseBlueNducBaseTextBlack);
        }
    }
    // callback impls
    private final com.nd.sdp.nduc.selector.generated.callback.OnClickListener mCallbackNodeState;
    private final com.nd.sdp.nduc.selector.generated.callback.OnClickListener mCallbackFold;
    /**
     * Dispatches taps by source id: 2 calls onClick and 1 calls onChangeNodeState. With no node
     * bound a tap does nothing, and the view argument is ignored.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // binding != null
                boolean bindingJavaLangObjectNull = false;
                // binding
                com.nd.sdp.nduc.selector.binding.sel.mul.ItemTreeNodeSelMulNodeWithCustomGroup binding = mBinding;



                // mBinding is copied into a local once, so the null check and the call act on the
                // same node even if setBinding runs in between.
                bindingJavaLangObjectNull = (binding) != (null);
                if (bindingJavaLangObjectNull) {


                    binding.onClick();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // binding != null
                boolean bindingJavaLangObjectNull = false;
                // binding
                com.nd.sdp.nduc.selector.binding.sel.mul.ItemTreeNodeSelMulNodeWithCustomGroup binding = mBinding;



                bindingJavaLangObjectNull = (binding) != (null);
                if (bindingJavaLangObjectNull) {


                    binding.onChangeNodeState();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): binding.leafState
        flag 1 (0x2L): binding.folding
        flag 2 (0x4L): binding.nodeStated
        flag 3 (0x8L): binding
        flag 4 (0x10L): null
        flag 5 (0x20L): binding.leafState.get() == 1 || binding.leafState.get() == 3 ? @color/nduc_base_blue : @color/nduc_base_text_black
        flag 6 (0x40L): binding.leafState.get() == 1 || binding.leafState.get() == 3 ? @color/nduc_base_blue : @color/nduc_base_text_black
        flag 7 (0x80L): binding.folding.get() ? @drawable/nduc_selector_icon_fold : @drawable/nduc_selector_icon_unfold
        flag 8 (0x100L): binding.folding.get() ? @drawable/nduc_selector_icon_fold : @drawable/nduc_selector_icon_unfold
        flag 9 (0x200L): binding.leafState.get() == 1
        flag 10 (0x400L): binding.leafState.get() == 1
    flag mapping end*/
}
