/*
 * Binds one tree-node row, a single TextView, to an ItemTreeNode. It shows the node name with
 * start padding taken from levelGapStart and a fold or unfold icon at the start, and it forwards
 * clicks to the node's onClick. Setters and observable callbacks only set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes those bits and updates only the view properties
 * that depend on them. Bit 0x1 means the folding observable changed, 0x2 means a new item was set,
 * and 0x4 means a full refresh.
 */
package com.nd.sdp.nduc.selector.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nd.sdp.nduc.selector.BR;
import com.nd.sdp.nduc.selector.R;

public class NducItemTreeNodeSelSingleBindingImpl extends NducItemTreeNodeSelSingleBinding implements com.nd.sdp.nduc.selector.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView0;
    /**
     * Forwards clicks to _internalCallbackOnClick with source id 1. It is attached to the row only
     * when bit 0x4 is processed.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback13;

    public NducItemTreeNodeSelSingleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of views mapped from the root. Both lookup tables are null, so only
        // the root TextView lands in bindings[0].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private NducItemTreeNodeSelSingleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves one observable slot, local field 0, which the folding ObservableBoolean uses.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.TextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback13 = new com.nd.sdp.nduc.selector.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones starting value with 0x4, so the first pass applies every property,
        // including the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 alone reaches every block in executeBindings, because each mask tested
                // there (0x7, 0x6, 0x4) includes it.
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
        if (BR.binding == variableId) {
            setBinding((com.nd.sdp.nduc.selector.binding.ItemTreeNode) variable);
        }
        else {
            // Any other variable id is ignored, and returning false tells the caller this layout
            // has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    public void setBinding(@Nullable com.nd.sdp.nduc.selector.binding.ItemTreeNode Binding) {
        this.mBinding = Binding;
        synchronized(this) {
            // A new item reruns padding, text and icon but not the click listener, which keeps
            // reading mBinding at click time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.binding);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBindingFolding((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBindingFolding(androidx.databinding.ObservableBoolean BindingFolding, int fieldId) {
        // Only a whole-object notification marks bit 0x1. Other ids return false, so no rebind is
        // scheduled.
        if (fieldId == BR._all) {
            synchronized(this) {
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
            dirtyFlags = mDirtyFlags;
            // The flags are copied and cleared under the lock, so a change that arrives during
            // this pass sets fresh bits and causes another pass instead of being lost.
            mDirtyFlags = 0;
        }
        int bindingLevelGapStart = 0;
        int bindingFoldingGetR1DimenIntJavaLangObjectIntInt = 0;
        com.nd.sdp.nduc.selector.binding.ItemTreeNode binding = mBinding;
        java.lang.String bindingName = null;
        androidx.databinding.ObservableBoolean bindingFolding = null;
        boolean bindingFoldingGet = false;
        android.graphics.drawable.Drawable androidxDatabindingAdaptersTextViewBindingAdapterGetDrawableStartMboundView0AndroidGraphicsDrawableDrawable = null;

        if ((dirtyFlags & 0x7L) != 0) {



                // Padding and name are read only for a new item or a full refresh. With a null
                // item they stay 0 and null, which gives zero start padding and no text.
                if ((dirtyFlags & 0x6L) != 0 && binding != null) {
                    // read binding.levelGapStart
                    bindingLevelGapStart = binding.getLevelGapStart();
                    // read binding.name
                    bindingName = binding.getName();
                }
                if (binding != null) {
                    // read binding.folding
                    bindingFolding = binding.isFolding();
                }
            // Points local field 0 at the current item's folding observable on every pass, so
            // after an item swap the new item's flag is watched instead of the old one.
            updateRegistration(0, bindingFolding);


            if (bindingFolding != null) {
                // read binding.folding.get()
                bindingFoldingGet = bindingFolding.get();
            }
            if((dirtyFlags & 0x7L) != 0) {
                // If folding.get() is true, the fold icon is chosen. If it is false, or the item
                // or its observable is null, bindingFoldingGet stays false and the unfold icon is
                // used.
                if(bindingFoldingGet) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


            // read binding.folding.get() ? R.drawable.nduc_selector_icon_fold : R.drawable.nduc_selector_icon_unfold
            bindingFoldingGetR1DimenIntJavaLangObjectIntInt = (bindingFoldingGet ? (R.drawable.nduc_selector_icon_fold) : (R.drawable.nduc_selector_icon_unfold));
            // read getDrawableFromResource(mboundView0, binding.folding.get() ? R.drawable.nduc_selector_icon_fold : R.drawable.nduc_selector_icon_unfold)
            androidxDatabindingAdaptersTextViewBindingAdapterGetDrawableStartMboundView0AndroidGraphicsDrawableDrawable = getDrawableFromResource(mboundView0, bindingFoldingGetR1DimenIntJavaLangObjectIntInt);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.mboundView0, androidxDatabindingAdaptersTextViewBindingAdapterGetDrawableStartMboundView0AndroidGraphicsDrawableDrawable);
        }
        // Only a full refresh sets the listener, and the constructor causes one, so the same
        // listener object is attached once and reused.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback13);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.mboundView0, bindingLevelGapStart);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, bindingName);
        }
    }

    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // binding
        com.nd.sdp.nduc.selector.binding.ItemTreeNode binding = mBinding;
        // binding != null
        boolean bindingJavaLangObjectNull = false;



        // mBinding is read once into a local, so the null check and onClick use the same item.
        // Only one callback with id 1 is created, so sourceId is not checked, and a click with no
        // item does nothing.
        bindingJavaLangObjectNull = (binding) != (null);
        if (bindingJavaLangObjectNull) {




            binding.onClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
