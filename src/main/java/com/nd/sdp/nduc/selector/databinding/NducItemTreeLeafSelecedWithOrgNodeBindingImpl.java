/*
 * Fills the selected-item row: it shows the item's name with its indent, shows the delete icon
 * only while the item's canDelete ObservableBoolean is true, and sends taps on that icon to the
 * item's onDelete. mDirtyFlags, guarded by synchronized(this), tracks three causes: 0x1 when the
 * observed canDelete changes, 0x2 when setBinding supplies a new item, and 0x4 for a full refresh.
 * executeBindings clears them in one locked step and updates only the views each cause touches.
 * Because canDelete is watched through slot 0, toggling it redraws the icon without another
 * setBinding.
 */
package com.nd.sdp.nduc.selector.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nd.sdp.nduc.selector.BR;

public class NducItemTreeLeafSelecedWithOrgNodeBindingImpl extends NducItemTreeLeafSelecedWithOrgNodeBinding implements com.nd.sdp.nduc.selector.generated.callback.OnClickListener.Listener {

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

    public NducItemTreeLeafSelecedWithOrgNodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 3 slots here: 0 is the root ConstraintLayout, 1 the text view and 2
        // the icon, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private NducItemTreeLeafSelecedWithOrgNodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved for the canDelete observable that executeBindings
        // registers.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.imageView5.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback25 = new com.nd.sdp.nduc.selector.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 matches the 0x4, 0x6 and 0x7 masks, so the first pass installs the listener
                // and writes every view.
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
            setBinding((com.nd.sdp.nduc.selector.binding.selected.ItemTreeLeafSelected) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBinding(@Nullable com.nd.sdp.nduc.selector.binding.selected.ItemTreeLeafSelected Binding) {
        this.mBinding = Binding;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.binding);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the only registered observable, the canDelete value.
            case 0 :
                return onChangeBindingCanDelete((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBindingCanDelete(androidx.databinding.ObservableBoolean BindingCanDelete, int fieldId) {
        // Only a whole-object notification (BR._all) marks bit 0x1 and returns true so a rebind is
        // scheduled; any other field id is ignored.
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
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean bindingCanDelete = null;
        boolean bindingCanDeleteGet = false;
        int bindingLevelGapStart = 0;
        int androidxDatabindingViewDataBindingSafeUnboxBindingCanDeleteViewVISIBLEViewGONE = 0;
        com.nd.sdp.nduc.selector.binding.selected.ItemTreeLeafSelected binding = mBinding;
        java.lang.String bindingName = null;

        if ((dirtyFlags & 0x7L) != 0) {


            // Indent and name are reread only when the item changed or a full refresh is due; a
            // canDelete toggle alone (0x1) skips them.
            if ((dirtyFlags & 0x6L) != 0) {
                if (binding != null) {
                    // read binding.levelGapStart
                    bindingLevelGapStart = binding.getLevelGapStart();
                    // read binding.name
                    bindingName = binding.getName();
                }
            }

                // canDelete is fetched on every pass, so if the item now returns a different
                // ObservableBoolean or null, updateRegistration moves slot 0 to it and stops
                // listening to the old one.
                if (binding != null) {
                    // read binding.canDelete
                    bindingCanDelete = binding.getCanDelete();
                }
            updateRegistration(0, bindingCanDelete);


            // A null item or null canDelete leaves bindingCanDeleteGet false, so the icon is GONE.
            // Example: canDelete.set(true) sets 0x1, and the next pass shows the icon without
            // touching padding or text.
            if (bindingCanDelete != null) {
                // read binding.canDelete.get()
                bindingCanDeleteGet = bindingCanDelete.get();
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(bindingCanDeleteGet) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read binding.canDelete.get() ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxBindingCanDeleteViewVISIBLEViewGONE = ((bindingCanDeleteGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.imageView5.setOnClickListener(mCallback25);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.imageView5.setVisibility(androidxDatabindingViewDataBindingSafeUnboxBindingCanDeleteViewVISIBLEViewGONE);
        }
        // Example: levelGapStart 32 gives the root a start padding of 32 before the name is
        // written.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.mboundView0, bindingLevelGapStart);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, bindingName);
        }
    }
    // callback impls
    private final com.nd.sdp.nduc.selector.generated.callback.OnClickListener mCallback25;
    // callback functions
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Calls onDelete only when an item is bound; a tap with no item does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // binding
                com.nd.sdp.nduc.selector.binding.selected.ItemTreeLeafSelected binding = mBinding;
                // binding != null
                boolean bindingJavaLangObjectNull = false;



                bindingJavaLangObjectNull = (binding) != (null);
                if (bindingJavaLangObjectNull) {


                    binding.onDelete();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
