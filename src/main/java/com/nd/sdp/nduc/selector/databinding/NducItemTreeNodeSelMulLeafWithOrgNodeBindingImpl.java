/*
 * Binds one tree row (a LinearLayout holding two ImageViews and a TextView) to an
 * ItemTreeNodeSelMulLeafWith_Org_Node model, and refreshes only the views whose inputs changed.
 * setBinding, invalidateAll and the three onChange handlers set bits in mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits, reads only the model values the set
 * bits cover, re-registers the observable fields, then pushes the values into the views. Clicks on
 * the three views go through numbered listeners to _internalCallbackOnClick, which calls whichever
 * model is current at click time. mDirtyFlags is shared between threads, so every read or write of
 * it holds the lock on this.
 */
package com.nd.sdp.nduc.selector.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nd.sdp.nduc.selector.BR;
import com.nd.sdp.nduc.selector.R;

public class NducItemTreeNodeSelMulLeafWithOrgNodeBindingImpl extends NducItemTreeNodeSelMulLeafWithOrgNodeBinding implements com.nd.sdp.nduc.selector.generated.callback.OnClickListener.Listener {

    /**
     * Both this and sViewsWithIds are null, so mapBindings is told of no included layouts and no
     * id-only views; it finds just the four bound views, indexed 0 to 3.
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
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback54;
    @Nullable
    private final android.view.View.OnClickListener mCallback55;
    @Nullable
    private final android.view.View.OnClickListener mCallback53;

    public NducItemTreeNodeSelMulLeafWithOrgNodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the size of the bindings array that mapBindings fills, one slot per bound view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private NducItemTreeNodeSelMulLeafWithOrgNodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable fields this binding can watch, matching local field ids 0
        // to 2 in onFieldChange.
        super(bindingComponent, root, 3
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the lookup tag that mapBindings used to find this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        // Attaches this binding to the root view so that later lookups of the root's binding find
        // this instance.
        setRootTag(root);
        // listeners
        mCallback54 = new com.nd.sdp.nduc.selector.generated.callback.OnClickListener(this, 2);
        mCallback55 = new com.nd.sdp.nduc.selector.generated.callback.OnClickListener(this, 3);
        mCallback53 = new com.nd.sdp.nduc.selector.generated.callback.OnClickListener(this, 1);
        // Forces a full first pass, which is also the only pass that attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x10 instead of OR-ing is enough: 0x10 lies inside every mask that
                // executeBindings tests (0x1f, 0x18, 0x19, 0x1a, 0x1c), so every view is refreshed
                // and the listeners are attached again.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a change is still waiting for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false so the caller knows the variable was not taken; a value of
        // the wrong type fails the cast with ClassCastException.
        if (BR.binding == variableId) {
            setBinding((com.nd.sdp.nduc.selector.binding.sel.mul.ItemTreeNodeSelMulLeafWith_Org_Node) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    public void setBinding(@Nullable com.nd.sdp.nduc.selector.binding.sel.mul.ItemTreeNodeSelMulLeafWith_Org_Node Binding) {
        this.mBinding = Binding;
        synchronized(this) {
            // Bit 0x8 marks a new model; it lies in masks 0x18, 0x19, 0x1a and 0x1c, so all
            // model-driven views refresh, but not the 0x10 listener wiring, because the callbacks
            // read mBinding at click time.
            mDirtyFlags |= 0x8L;
        }
        // Notifies observers of this binding that the variable changed, then schedules
        // executeBindings.
        notifyPropertyChanged(BR.binding);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings: 0 is
        // checkBoxState, 1 is folding, 2 is foldIconVisibility; unknown slots return false and
        // cause no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeBindingCheckBoxState((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeBindingFolding((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeBindingFoldIconVisibility((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBindingCheckBoxState(androidx.databinding.ObservableInt BindingCheckBoxState, int fieldId) {
        // Only a whole-object change (BR._all) marks bit 0x1 and returns true; any other fieldId
        // is ignored.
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
    private boolean onChangeBindingFoldIconVisibility(androidx.databinding.ObservableInt BindingFoldIconVisibility, int fieldId) {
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
        // The bits are copied and cleared in one locked step, so a change that arrives while views
        // are being updated sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int bindingCheckBoxStateGet = 0;
        boolean bindingFoldingGet = false;
        int bindingFoldIconVisibilityGet = 0;
        java.lang.String bindingName = null;
        int bindingLevelGapStart = 0;
        com.nd.sdp.nduc.selector.binding.sel.mul.ItemTreeNodeSelMulLeafWith_Org_Node Binding = mBinding;
        androidx.databinding.ObservableInt bindingCheckBoxState = null;
        androidx.databinding.ObservableBoolean bindingFolding = null;
        android.graphics.drawable.Drawable bindingFoldingIcon = null;
        androidx.databinding.ObservableInt bindingFoldIconVisibility = null;

        // 0x1f covers all five input bits; with none set, nothing is read from the model.
        if ((dirtyFlags & 0x1fL) != 0) {


            // name and levelGapStart are plain getters that nobody observes, so they are read
            // again only for a new model (0x8) or a full refresh (0x10).
            if ((dirtyFlags & 0x18L) != 0) {

                    if (Binding != null) {
                        // read Binding.name
                        bindingName = Binding.getName();
                        // read Binding.levelGapStart
                        bindingLevelGapStart = Binding.getLevelGapStart();
                    }
            }
            // 0x19 is a checkBoxState change (0x1), a new model (0x8) or a full refresh (0x10);
            // for example, flags 0x1 & 0x19 = 0x1 re-reads only the checkbox.
            if ((dirtyFlags & 0x19L) != 0) {


                    if (Binding != null) {
                        // read Binding.checkBoxState
                        bindingCheckBoxState = Binding.getCheckBoxState();
                    }
                    // This runs even with null, so swapping to a null model or field stops
                    // listening to the previous ObservableInt, and later changes to the new one
                    // come back through slot 0.
                    updateRegistration(0, bindingCheckBoxState);


                    // With a null model or field the state stays 0.
                    if (bindingCheckBoxState != null) {
                        // read Binding.checkBoxState.get()
                        bindingCheckBoxStateGet = bindingCheckBoxState.get();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {


                    if (Binding != null) {
                        // read Binding.folding
                        bindingFolding = Binding.isFolding();
                    }
                    // Slot 1 re-registers folding the same way; its changes arrive as bit 0x2.
                    updateRegistration(1, bindingFolding);


                    if (bindingFolding != null) {
                        // read Binding.folding.get()
                        bindingFoldingGet = bindingFolding.get();
                    }
                if((dirtyFlags & 0x1aL) != 0) {
                    // true picks the fold icon and false (also a null model or field) picks the
                    // unfold icon, both loaded through mboundView2.
                    if(bindingFoldingGet) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                // read Binding.folding.get() ? @drawable/nduc_selector_icon_fold : @drawable/nduc_selector_icon_unfold
                bindingFoldingIcon = bindingFoldingGet ? getDrawableFromResource(mboundView2, R.drawable.nduc_selector_icon_fold) : getDrawableFromResource(mboundView2, R.drawable.nduc_selector_icon_unfold);
            }
            // 0x1c is a foldIconVisibility change (0x4), a new model or a full refresh.
            if ((dirtyFlags & 0x1cL) != 0) {


                    if (Binding != null) {
                        // read Binding.foldIconVisibility
                        bindingFoldIconVisibility = Binding.getFoldIconVisibility();
                    }
                    updateRegistration(2, bindingFoldIconVisibility);


                    // With a null model or field the value stays 0, which is View.VISIBLE, so the
                    // fold icon shows.
                    if (bindingFoldIconVisibility != null) {
                        // read Binding.foldIconVisibility.get()
                        bindingFoldIconVisibilityGet = bindingFoldIconVisibility.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x18L) != 0) {

            // Padding and text share mask 0x18, so both are set together from the same model read.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.mboundView0, bindingLevelGapStart);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, bindingName);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Image 1 goes to source id 1, image 2 to id 2 and the text to id 3.
            this.mboundView1.setOnClickListener(mCallback53);
            this.mboundView2.setOnClickListener(mCallback54);
            this.mboundView3.setOnClickListener(mCallback55);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The int state is turned into mboundView1's look by
            // SelectorDataBindingHelper.setCheckedState.
            com.nd.sdp.nduc.selector.helper.SelectorDataBindingHelper.setCheckedState(this.mboundView1, bindingCheckBoxStateGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView2, bindingFoldingIcon);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // The int is passed as is, so the model must supply View.VISIBLE, INVISIBLE or GONE.
            this.mboundView2.setVisibility(bindingFoldIconVisibilityGet);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // binding
        com.nd.sdp.nduc.selector.binding.sel.mul.ItemTreeNodeSelMulLeafWith_Org_Node Binding = mBinding;
        // binding != null
        boolean androidxDatabindingViewDataBindingSafeUnboxBindingNull = false;
        // binding != null
        androidxDatabindingViewDataBindingSafeUnboxBindingNull = (Binding) != (null);




        // Binding is read once into a local, so a setBinding on another thread cannot swap it
        // between the null check and the call; with no model the click does nothing. Ids 3 and 2
        // (text and fold icon) both call onClick, and id 1 (the first image) calls
        // onClickChildrenChecked.
        switch(sourceId) {
            case 3: {
                // binding != null
                if (androidxDatabindingViewDataBindingSafeUnboxBindingNull) {


                    // binding.onClick()
                    Binding.onClick();
                }
                break;
            }
            case 2: {
                // binding != null
                if (androidxDatabindingViewDataBindingSafeUnboxBindingNull) {


                    // binding.onClick()
                    Binding.onClick();
                }
                break;
            }
            case 1: {
                // binding != null
                if (androidxDatabindingViewDataBindingSafeUnboxBindingNull) {


                    // binding.onClickChildrenChecked()
                    Binding.onClickChildrenChecked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): binding.checkBoxState
        flag 1 (0x2L): binding.folding
        flag 2 (0x4L): binding.foldIconVisibility
        flag 3 (0x8L): binding
        flag 4 (0x10L): null
        flag 5 (0x20L): !binding.folding.get() -> @drawable/nduc_selector_icon_unfold
        flag 6 (0x40L): binding.folding.get() -> @drawable/nduc_selector_icon_fold
    flag mapping end*/
}
