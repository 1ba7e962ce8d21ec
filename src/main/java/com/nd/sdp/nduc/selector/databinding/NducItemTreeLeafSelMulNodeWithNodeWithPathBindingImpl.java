/*
 * Binds one tree row, made of a check icon, a name and an optional path line, to an
 * ItemTreeLeafSelMulNodeWithNodeWithPath item, and sends taps on the whole row to that item's
 * onSelectNode. Pending work is kept as bits in mDirtyFlags: a change to the item's watched
 * checked-state int sets 0x1, setBinding sets 0x2 and invalidateAll sets 0x4. requestRebind then
 * leads to executeBindings, which copies and clears the flags under the instance lock and updates
 * only the views whose inputs changed. The checked state drives both the icon and the name colour,
 * while path, name and start padding are read again only for a new item or a full rebind.
 */
package com.nd.sdp.nduc.selector.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nd.sdp.nduc.selector.BR;
import com.nd.sdp.nduc.selector.R;

public class NducItemTreeLeafSelMulNodeWithNodeWithPathBindingImpl extends NducItemTreeLeafSelMulNodeWithNodeWithPathBinding implements com.nd.sdp.nduc.selector.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback30;

    public NducItemTreeLeafSelMulNodeWithNodeWithPathBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the 4 bound views of this layout into an array whose slot 0 is the
        // ConstraintLayout root; the private constructor casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private NducItemTreeLeafSelMulNodeWithNodeWithPathBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields; only slot 0, the item's checked-state
        // ObservableInt, is watched.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.ivCheck.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView4.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback30 = new com.nd.sdp.nduc.selector.generated.callback.OnClickListener(this, 1);
        // mDirtyFlags starts as all ones, and this replaces it with 0x4. Because 0x4 passes every
        // mask tested in executeBindings (0x7, 0x6 and 0x4), the first pass writes every view and
        // attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops any other pending bits, which is harmless
                // because 0x4 alone already reaches every update.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the branch bits, until executeBindings
            // zeroes the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.binding is accepted, and any other id returns false. A value of the wrong type
        // fails at the cast with ClassCastException.
        if (BR.binding == variableId) {
            setBinding((com.nd.sdp.nduc.selector.binding.sel.mul.ItemTreeLeafSelMulNodeWithNodeWithPath) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBinding(@Nullable com.nd.sdp.nduc.selector.binding.sel.mul.ItemTreeLeafSelMulNodeWithNodeWithPath Binding) {
        // Bit 0x2 recomputes both the checked-state group and the path, name and padding group,
        // but not the click listener, which needs 0x4.
        this.mBinding = Binding;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.binding);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the ObservableInt registered through updateRegistration(0, ...) in
        // executeBindings; any other id is reported as unhandled.
        switch (localFieldId) {
            case 0 :
                return onChangeBindingNodeCheckedState((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBindingNodeCheckedState(androidx.databinding.ObservableInt BindingNodeCheckedState, int fieldId) {
        // ObservableInt.set notifies with field id 0, which is BR._all, so every value change of
        // the state lands here.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x1 falls only inside mask 0x7, so a state change refreshes the icon and
                    // the name colour but skips the path, name and padding reads.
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
            // Copying and then clearing under the lock means a change arriving during the pass
            // sets fresh bits and schedules another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        int bindingNodeCheckedStateGet = 0;
        boolean bindingNodeCheckedStateIsChecked = false;
        boolean bindingNodeCheckedStateIsHalf = false;
        boolean bindingNodeCheckedStateHighlighted = false;
        int colorTvName = 0;
        java.lang.String bindingPath = null;
        int bindingLevelGapStart = 0;
        java.lang.String bindingName = null;
        boolean bindingPathJavaLangObjectNull = false;
        androidx.databinding.ObservableInt bindingNodeCheckedState = null;
        // mBinding is read once, so the whole pass works on one item even if setBinding runs
        // meanwhile.
        com.nd.sdp.nduc.selector.binding.sel.mul.ItemTreeLeafSelMulNodeWithNodeWithPath binding = mBinding;
        int bindingPathJavaLangObjectNullViewGONEViewVISIBLE = 0;

        if ((dirtyFlags & 0x7L) != 0) {


                if (binding != null) {
                    // read binding.nodeCheckedState
                    bindingNodeCheckedState = binding.getNodeCheckedState();
                }
                // The slot is re-registered against the current item's ObservableInt, or against
                // null, so after setBinding the old item's state stops triggering rebinds.
                updateRegistration(0, bindingNodeCheckedState);

                if (bindingNodeCheckedState != null) {
                    // read binding.nodeCheckedState.get()
                    bindingNodeCheckedStateGet = bindingNodeCheckedState.get();
                }


                // read binding.nodeCheckedState.get() == 1
                bindingNodeCheckedStateIsChecked = bindingNodeCheckedStateGet == 1;


                // Bits 0x40 and 0x20 record which branch of the == 1 test was taken; 0x20 later
                // decides whether the == 3 test runs.
                if((dirtyFlags & 0x7L) != 0) {
                    if(bindingNodeCheckedStateIsChecked) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

            // This group runs for 0x2 or 0x4 but not for 0x1 alone. A null item leaves path and
            // name null and the padding 0.
            if ((dirtyFlags & 0x6L) != 0) {

                if (binding != null) {
                    // read binding.path
                    bindingPath = binding.getPath();
                    // read binding.name
                    bindingName = binding.getName();
                    // read binding.levelGapStart
                    bindingLevelGapStart = binding.getLevelGapStart();
                }


                // read binding.path == null
                bindingPathJavaLangObjectNull = bindingPath == null;
                // Example: a null path sets 0x10 and gives View.GONE; a non-null path sets 0x8 and
                // gives View.VISIBLE.
                if((dirtyFlags & 0x6L) != 0) {
                    if(bindingPathJavaLangObjectNull) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                // read binding.path == null ? View.GONE : View.VISIBLE
                bindingPathJavaLangObjectNullViewGONEViewVISIBLE = bindingPathJavaLangObjectNull ? android.view.View.GONE : android.view.View.VISIBLE;
            }
        }

        // The == 3 test matters only when the state is not 1, because a state of 1 already makes
        // the name highlighted.
        if ((dirtyFlags & 0x20L) != 0) {
                // read binding.nodeCheckedState.get() == 3
                bindingNodeCheckedStateIsHalf = bindingNodeCheckedStateGet == 3;
        }

        if ((dirtyFlags & 0x7L) != 0) {

                // the name is highlighted when the state is 1 or 3
                bindingNodeCheckedStateHighlighted = bindingNodeCheckedStateIsChecked ? true : bindingNodeCheckedStateIsHalf;
                if((dirtyFlags & 0x7L) != 0) {
                    if(bindingNodeCheckedStateHighlighted) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                // read highlighted ? @color/nduc_base_blue : @color/nduc_base_text_black
                colorTvName = bindingNodeCheckedStateHighlighted ? getColorFromResource(tvName, R.color.nduc_base_blue) : getColorFromResource(tvName, R.color.nduc_base_text_black);
        }
        if ((dirtyFlags & 0x7L) != 0) {

                // The helper receives the raw int state, so how each value maps to an icon is
                // decided in SelectorDataBindingHelper.
                com.nd.sdp.nduc.selector.helper.SelectorDataBindingHelper.setNodeCheckedState(this.ivCheck, bindingNodeCheckedStateGet);
                this.tvName.setTextColor(colorTvName);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The listener object never changes, so it is attached only on a full rebind (0x4).
            this.mboundView0.setOnClickListener(mCallback30);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The row's start padding is set from the item's levelGapStart.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.mboundView0, bindingLevelGapStart);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView4, bindingPath);
            // A null path hides the path text completely rather than leaving an empty line.
            this.textView4.setVisibility(bindingPathJavaLangObjectNullViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, bindingName);
        }
    }
    /**
     * Called for each tap on the row with sourceId 1. A tap while no item is bound does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // binding
        com.nd.sdp.nduc.selector.binding.sel.mul.ItemTreeLeafSelMulNodeWithNodeWithPath binding = mBinding;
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
        0x8L / 0x10L: binding.path == null is false / true
        0x20L / 0x40L: binding.nodeCheckedState.get() == 1 is false / true
        0x80L / 0x100L: name highlighted is false / true
    */
}
