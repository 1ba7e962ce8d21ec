package com.nd.sdp.nduc.selector.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nd.sdp.nduc.selector.BR;
import com.nd.sdp.nduc.selector.R;

/**
 * Binds one RootItemTreeNodeSelMulNode to a row of five views: a container, three images and a text.
 * Clicks on three of those views go through fixed listener objects into _internalCallbackOnClick,
 * keyed by source id.
 */
public class NducRootItemTreeNodeSelMulNodeBindingImpl extends NducRootItemTreeNodeSelMulNodeBinding implements com.nd.sdp.nduc.selector.generated.callback.OnClickListener.Listener {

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
    @NonNull
    private final android.widget.ImageView mboundView4;

    public NducRootItemTreeNodeSelMulNodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the number of bound views. mapBindings fills bindings[0..4] in the order the
        // casts below expect.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private NducRootItemTreeNodeSelMulNodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots. It must cover ids 0 to 3 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 4
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // mapBindings has already found each view through its tag, so the tag is cleared here.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallbackFold = new com.nd.sdp.nduc.selector.generated.callback.OnClickListener(this, 2);
        mCallbackChecked = new com.nd.sdp.nduc.selector.generated.callback.OnClickListener(this, 3);
        mCallbackNodeState = new com.nd.sdp.nduc.selector.generated.callback.OnClickListener(this, 1);
        // Schedules the first full bind. Until it runs, no view shows any value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which replaces the all-ones start value. Flag 0x20 is
                // part of every mask tested in executeBindings, so every expression is recomputed
                // and the listeners are attached.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones start value, means a bind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.binding is accepted. Any other id returns false and leaves this binding
        // unchanged. A value of the wrong type throws ClassCastException from the cast.
        if (BR.binding == variableId) {
            setBinding((com.nd.sdp.nduc.selector.binding.sel.mul.RootItemTreeNodeSelMulNode) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setBinding(@Nullable com.nd.sdp.nduc.selector.binding.sel.mul.RootItemTreeNodeSelMulNode Binding) {
        // The field is stored before the flag is raised, so the next executeBindings reads the new
        // object.
        this.mBinding = Binding;
        synchronized(this) {
            // Flag 0x10 is in every property mask (0x31, 0x32, 0x34, 0x38, 0x30). Replacing the
            // object therefore rereads every property and moves each observer registration to the
            // new observables.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.binding);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 leafState, 1 foldIconVisibility,
        // 2 folding, 3 nodeStated.
        switch (localFieldId) {
            case 0 :
                return onChangeBindingLeafState((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeBindingFoldIconVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeBindingFolding((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeBindingNodeStated((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBindingLeafState(androidx.databinding.ObservableInt BindingLeafState, int fieldId) {
        // ObservableInt and ObservableBoolean report a change as BR._all. Any other field id is
        // ignored and returns false, so no rebind is requested.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBindingFoldIconVisibility(androidx.databinding.ObservableInt BindingFoldIconVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBindingFolding(androidx.databinding.ObservableBoolean BindingFolding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBindingNodeStated(androidx.databinding.ObservableInt BindingNodeStated, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock. A change that arrives during this
            // pass sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int bindingNodeStatedGet = 0;
        int bindingLeafStateGet = 0;
        androidx.databinding.ObservableBoolean bindingFolding = null;
        androidx.databinding.ObservableInt bindingLeafState = null;
        int bindingLevelGapStart = 0;
        androidx.databinding.ObservableInt bindingNodeStated = null;
        boolean bindingLeafStateGetInt1 = false;
        androidx.databinding.ObservableInt bindingFoldIconVisibility = null;
        int bindingFoldIconVisibilityGet = 0;
        boolean bindingFoldingGet = false;
        java.lang.String bindingName = null;
        // mBinding is read once, so the whole pass uses a single object even if setBinding runs
        // meanwhile.
        com.nd.sdp.nduc.selector.binding.sel.mul.RootItemTreeNodeSelMulNode binding = mBinding;
        android.graphics.drawable.Drawable bindingFoldingNducSelectorIconFoldNducSelectorIconUnfold = null;

        // 0x3f covers flags 0 to 5. Any of them means at least one property has to be read.
        if ((dirtyFlags & 0x3fL) != 0) {


            // This block runs when leafState changed, the object changed, or everything was
            // invalidated.
            if ((dirtyFlags & 0x31L) != 0) {
                    if (binding != null) {
                        // read binding.getLeafState()
                        bindingLeafState = binding.getLeafState();
                    }
                    // This runs even when the value is null, so the listener on the previous
                    // observable is released.
                    updateRegistration(0, bindingLeafState);


                    // A null binding or null observable leaves 0. That equals neither 1 nor 3, so
                    // the text color falls back to black.
                    if (bindingLeafState != null) {
                        // read binding.leafState.get()
                        bindingLeafStateGet = bindingLeafState.get();
                    }


                // read binding.leafState.get() == 1
                bindingLeafStateGetInt1 = (bindingLeafStateGet) == (1);
                // The branch bits record the result of the ==1 test. 0x400 (not equal to 1) gates
                // the ==3 test further down, so that test runs only when needed.
                if((dirtyFlags & 0x31L) != 0) {
                    if(bindingLeafStateGetInt1) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                    if (binding != null) {
                        // read binding.getFoldIconVisibility()
                        bindingFoldIconVisibility = binding.getFoldIconVisibility();
                    }
                    updateRegistration(1, bindingFoldIconVisibility);


                    if (bindingFoldIconVisibility != null) {
                        // read binding.foldIconVisibility.get()
                        bindingFoldIconVisibilityGet = bindingFoldIconVisibility.get();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                    if (binding != null) {
                        // read binding.isFolding()
                        bindingFolding = binding.isFolding();
                    }
                    updateRegistration(2, bindingFolding);


                    if (bindingFolding != null) {
                        // read binding.folding.get()
                        bindingFoldingGet = bindingFolding.get();
                    }
            if((dirtyFlags & 0x34L) != 0) {
                if(bindingFoldingGet) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                    if (binding != null) {
                        // read binding.getNodeStated()
                        bindingNodeStated = binding.getNodeStated();
                    }
                    updateRegistration(3, bindingNodeStated);


                    if (bindingNodeStated != null) {
                        // read binding.nodeStated.get()
                        bindingNodeStatedGet = bindingNodeStated.get();
                    }
            }
            // Name and levelGapStart are plain getters with no observer. They are reread only when
            // the object changes or on full invalidation. With a null binding, the text is null
            // and the start padding is 0.
            if ((dirtyFlags & 0x30L) != 0) {



                    if (binding != null) {
                        // read binding.getName()
                        bindingName = binding.getName();
                        // read binding.getLevelGapStart()
                        bindingLevelGapStart = binding.getLevelGapStart();
                    }
            }
        }
        boolean bindingLeafStateGetInt3 = false;
        if ((dirtyFlags & 0x400L) != 0) {

                // read binding.leafState.get() == 3
                bindingLeafStateGetInt3 = (bindingLeafStateGet) == (3);
        }
        boolean bindingLeafStateGetInt1BindingLeafStateGetInt3 = false;
        // Worked example: leafState 1 or 3 selects blue; 0, 2 or any other value selects black.
        if ((dirtyFlags & 0x31L) != 0) {

                // read binding.leafState.get() == 1 || binding.leafState.get() == 3
                bindingLeafStateGetInt1BindingLeafStateGetInt3 = ((bindingLeafStateGetInt1) ? (true) : (bindingLeafStateGetInt3));
            if((dirtyFlags & 0x31L) != 0) {
                dirtyFlags |= bindingLeafStateGetInt1BindingLeafStateGetInt3 ? 0x80L : 0x40L;
            }
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // If folding is true, the fold icon is shown. If folding is false, or the observable
            // or binding is null, the unfold icon is shown.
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
        if ((dirtyFlags & 0x31L) != 0) {
            if(bindingLeafStateGetInt1BindingLeafStateGetInt3) {
                    // read @color/nduc_base_blue
                    bindingLeafStateGetInt1BindingLeafStateGetInt3NducBaseBlueNducBaseTextBlack = getColorFromResource(mboundView3, R.color.nduc_base_blue);
            }
            else {
                    // read @color/nduc_base_text_black
                    bindingLeafStateGetInt1BindingLeafStateGetInt3NducBaseBlueNducBaseTextBlack = getColorFromResource(mboundView3, R.color.nduc_base_text_black);
            }
        }
        if ((dirtyFlags & 0x30L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.mboundView0, bindingLevelGapStart);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, bindingName);
        }
        // Listeners are attached only on full invalidation. They read mBinding when clicked, so a
        // new binding object does not need them reattached.
        if ((dirtyFlags & 0x20L) != 0) {

            this.mboundView1.setOnClickListener(mCallbackNodeState);

            this.mboundView2.setOnClickListener(mCallbackFold);

            this.mboundView3.setOnClickListener(mCallbackChecked);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            com.nd.sdp.nduc.selector.helper.SelectorDataBindingHelper.setCheckedState(this.mboundView1, bindingNodeStatedGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // The int is passed straight to setVisibility, so it must be View.VISIBLE, INVISIBLE
            // or GONE. The default 0 equals VISIBLE.
            this.mboundView2.setVisibility(bindingFoldIconVisibilityGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView2, bindingFoldingNducSelectorIconFoldNducSelectorIconUnfold);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            this.mboundView3.setTextColor(bindingLeafStateGetInt1BindingLeafStateGetInt3NducBaseBlueNducBaseTextBlack);
            // mboundView4 gets the raw leafState value, not the 1-or-3 test used for the text
            // color.
            com.nd.sdp.nduc.selector.helper.SelectorDataBindingHelper.setNodeCheckedState(this.mboundView4, bindingLeafStateGet);
        }
    }
    // callback impls
    private final com.nd.sdp.nduc.selector.generated.callback.OnClickListener mCallbackFold;
    private final com.nd.sdp.nduc.selector.generated.callback.OnClickListener mCallbackChecked;
    private final com.nd.sdp.nduc.selector.generated.callback.OnClickListener mCallbackNodeState;
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // 2 is the fold icon, 3 is the name text, 1 is the state icon.
            case 2: {
                // localize variables for thread safety
                // binding != null
                boolean bindingJavaLangObjectNull = false;
                // binding
                com.nd.sdp.nduc.selector.binding.sel.mul.RootItemTreeNodeSelMulNode binding = mBinding;



                bindingJavaLangObjectNull = (binding) != (null);
                if (bindingJavaLangObjectNull) {


                    binding.onClick();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // binding != null
                boolean bindingJavaLangObjectNull = false;
                // binding
                com.nd.sdp.nduc.selector.binding.sel.mul.RootItemTreeNodeSelMulNode binding = mBinding;



                bindingJavaLangObjectNull = (binding) != (null);
                if (bindingJavaLangObjectNull) {


                    binding.onClickNodeChecked();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // binding != null
                boolean bindingJavaLangObjectNull = false;
                // binding
                com.nd.sdp.nduc.selector.binding.sel.mul.RootItemTreeNodeSelMulNode binding = mBinding;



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
        flag 1 (0x2L): binding.foldIconVisibility
        flag 2 (0x4L): binding.folding
        flag 3 (0x8L): binding.nodeStated
        flag 4 (0x10L): binding
        flag 5 (0x20L): null
        flag 6 (0x40L): binding.leafState.get() == 1 || binding.leafState.get() == 3 ? @color/nduc_base_blue : @color/nduc_base_text_black
        flag 7 (0x80L): binding.leafState.get() == 1 || binding.leafState.get() == 3 ? @color/nduc_base_blue : @color/nduc_base_text_black
        flag 8 (0x100L): binding.folding.get() ? @drawable/nduc_selector_icon_fold : @drawable/nduc_selector_icon_unfold
        flag 9 (0x200L): binding.folding.get() ? @drawable/nduc_selector_icon_fold : @drawable/nduc_selector_icon_unfold
        flag 10 (0x400L): binding.leafState.get() == 1
        flag 11 (0x800L): binding.leafState.get() == 1
    flag mapping end*/
}
