/*
 * Binds an org-node row, made of a name TextView and a check ImageView inside a LinearLayout, to
 * an ItemTreeLeafSelMulNodeWith_Org_Node item, and turns taps on the name into the item's
 * onSelectNode. mDirtyFlags collects pending work: 0x1 when the item's watched checked-state int
 * changes, 0x2 from setBinding and 0x4 from invalidateAll. executeBindings copies and clears those
 * bits under the lock and then updates only the affected views. The checked state sets the icon
 * and the name colour, while name text and start padding are read again only for a new item or a
 * full rebind.
 */
package com.nd.sdp.nduc.selector.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nd.sdp.nduc.selector.BR;
import com.nd.sdp.nduc.selector.R;

public class NducItemTreeLeafSelMulNodeWithOrgNodeBindingImpl extends NducItemTreeLeafSelMulNodeWithOrgNodeBinding implements com.nd.sdp.nduc.selector.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @Nullable
    private final android.view.View.OnClickListener mCallback24;

    public NducItemTreeLeafSelMulNodeWithOrgNodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 3 views: the LinearLayout root, the name TextView and the check
        // ImageView, in slots 0 to 2 as cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private NducItemTreeLeafSelMulNodeWithOrgNodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable local field: slot 0, the item's checked-state ObservableInt.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback24 = new com.nd.sdp.nduc.selector.generated.callback.OnClickListener(this, 1);
        // This replaces the all-ones start value of mDirtyFlags with 0x4, which passes every mask
        // tested in executeBindings, so the first pass writes all views and the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough, because 0x4 reaches every update on its
                // own.
                mDirtyFlags = 0x4L;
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
        // Any id other than BR.binding returns false; a value of another type fails at the cast.
        if (BR.binding == variableId) {
            setBinding((com.nd.sdp.nduc.selector.binding.sel.mul.ItemTreeLeafSelMulNodeWith_Org_Node) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBinding(@Nullable com.nd.sdp.nduc.selector.binding.sel.mul.ItemTreeLeafSelMulNodeWith_Org_Node Binding) {
        this.mBinding = Binding;
        synchronized(this) {
            // Bit 0x2 refreshes the state-driven views and the name and padding, but leaves the
            // click listener alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.binding);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the ObservableInt registered in executeBindings; other ids are unhandled.
        switch (localFieldId) {
            case 0 :
                return onChangeBindingNodeCheckedState((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBindingNodeCheckedState(androidx.databinding.ObservableInt BindingNodeCheckedState, int fieldId) {
        // ObservableInt.set notifies with BR._all (id 0), so each value change marks bit 0x1.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x1 only reaches the 0x7 groups: icon and name colour are updated, while
                    // name text and padding are not.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing inside the lock means a change made during the pass sets new bits and
            // causes another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        int bindingNodeCheckedStateGet = 0;
        boolean bindingNodeCheckedStateIsChecked = false;
        boolean bindingNodeCheckedStateIsHalf = false;
        boolean bindingNodeCheckedStateHighlighted = false;
        int colorMboundView1 = 0;
        java.lang.String bindingName = null;
        int bindingLevelGapStart = 0;
        androidx.databinding.ObservableInt bindingNodeCheckedState = null;
        com.nd.sdp.nduc.selector.binding.sel.mul.ItemTreeLeafSelMulNodeWith_Org_Node binding = mBinding;

        if ((dirtyFlags & 0x7L) != 0) {


                if (binding != null) {
                    // read binding.nodeCheckedState
                    bindingNodeCheckedState = binding.getNodeCheckedState();
                }
                // Re-registering slot 0 moves the listener to the current item's state object, or
                // removes it when that is null.
                updateRegistration(0, bindingNodeCheckedState);

                if (bindingNodeCheckedState != null) {
                    // read binding.nodeCheckedState.get()
                    bindingNodeCheckedStateGet = bindingNodeCheckedState.get();
                }


                // read binding.nodeCheckedState.get() == 1
                bindingNodeCheckedStateIsChecked = bindingNodeCheckedStateGet == 1;


                // Bits 0x10 and 0x8 mark the == 1 result as true or false; 0x8 lets the == 3 test
                // below run.
                if((dirtyFlags & 0x7L) != 0) {
                    if(bindingNodeCheckedStateIsChecked) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
        }

        // Unlike the checked-state block, this one skips a state-only change (0x1). A null item
        // gives a null name and padding 0.
        if ((dirtyFlags & 0x6L) != 0) {



                if (binding != null) {
                    // read binding.name
                    bindingName = binding.getName();
                    // read binding.levelGapStart
                    bindingLevelGapStart = binding.getLevelGapStart();
                }
        }

        // Evaluated only when the state is not 1, since only then can a state of 3 change the
        // highlight.
        if ((dirtyFlags & 0x8L) != 0) {
                // read binding.nodeCheckedState.get() == 3
                bindingNodeCheckedStateIsHalf = bindingNodeCheckedStateGet == 3;
        }

        if ((dirtyFlags & 0x7L) != 0) {

                // the name is highlighted when the state is 1 or 3
                bindingNodeCheckedStateHighlighted = bindingNodeCheckedStateIsChecked ? true : bindingNodeCheckedStateIsHalf;
                if((dirtyFlags & 0x7L) != 0) {
                    if(bindingNodeCheckedStateHighlighted) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                // read highlighted ? @color/nduc_base_blue : @color/nduc_base_text_black
                colorMboundView1 = bindingNodeCheckedStateHighlighted ? getColorFromResource(mboundView1, R.color.nduc_base_blue) : getColorFromResource(mboundView1, R.color.nduc_base_text_black);
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // The row's start padding comes from the item's levelGapStart, and the name text
                // is set here too.
                androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.mboundView0, bindingLevelGapStart);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, bindingName);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Set only on a full rebind, because mCallback24 never changes.
            this.mboundView1.setOnClickListener(mCallback24);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.mboundView1.setTextColor(colorMboundView1);

            // The helper gets the raw int state and picks the icon itself.
            com.nd.sdp.nduc.selector.helper.SelectorDataBindingHelper.setNodeCheckedState(this.mboundView2, bindingNodeCheckedStateGet);
        }
    }
    /**
     * Runs for each tap on the name text with sourceId 1; with no bound item the tap is ignored.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // binding
        com.nd.sdp.nduc.selector.binding.sel.mul.ItemTreeLeafSelMulNodeWith_Org_Node binding = mBinding;
        // binding != null
        boolean bindingJavaLangObjectNull = false;



        bindingJavaLangObjectNull = (binding) != (null);
        if (bindingJavaLangObjectNull) {




            binding.onSelectNode();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: binding.nodeCheckedState
        0x2L: binding
        0x4L: rebind all
        0x8L / 0x10L: binding.nodeCheckedState.get() == 1 is false / true
        0x20L / 0x40L: name highlighted is false / true
    */
}
