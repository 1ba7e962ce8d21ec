/*
 * Binds a row that shows a selected tree node: a fold arrow, the node name and a delete button,
 * with the row indented by level. setBinding marks bit 0x4. The model's observable canDelete and
 * folding fields, watched in slots 0 and 1, mark bits 0x1 and 0x2 through onFieldChange.
 * executeBindings takes and clears these bits, rereads only the values whose masks match, and
 * writes them to the views. Clicks come back through _internalCallbackOnClick to the current
 * model.
 */
package com.nd.sdp.nduc.selector.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nd.sdp.nduc.selector.BR;
import com.nd.sdp.nduc.selector.generated.callback.OnClickListener;

public class NducItemTreeNodeSelectedWithPathBindingImpl extends NducItemTreeNodeSelectedWithPathBinding implements com.nd.sdp.nduc.selector.generated.callback.OnClickListener.Listener {

    /**
     * Both are null, so views are found only through their binding tags.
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
    private final android.widget.ImageView ivDelete;
    /**
     * ivFold and ivDelete are kept here because the base class exposes only ll and tv. The
     * constructor fills them from bindings slots 1 and 3.
     */
    @NonNull
    private final android.widget.ImageView ivFold;
    // listeners
    private final View.OnClickListener deleteListener;
    private final View.OnClickListener clickListener;
    private final View.OnClickListener foldListener;

    /**
     * mapBindings collects the 4 tagged views: ll in slot 0, ivFold in 1, tv in 2 and ivDelete in
     * 3.
     */
    public NducItemTreeNodeSelectedWithPathBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private NducItemTreeNodeSelectedWithPathBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        this.ll.setTag(null);
        this.ivFold = (android.widget.ImageView) bindings[1];
        this.ivFold.setTag(null);
        this.ivDelete = (android.widget.ImageView) bindings[3];
        this.ivDelete.setTag(null);
        this.tv.setTag(null);
        setRootTag(root);
        // listeners
        this.deleteListener = new OnClickListener(this, 3);
        this.foldListener = new OnClickListener(this, 1);
        this.clickListener = new OnClickListener(this, 2);
        // Runs after the listeners exist, because the pass it requests attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // All masks used in executeBindings (0xc, 0xd and 0xe) contain 0x8, so this single
                // bit forces a full refresh, including the listeners.
                mDirtyFlags = 0x8L;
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

    /**
     * Any id other than BR.binding returns false; a value of the wrong type fails in the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.binding == variableId) {
            setBinding((com.nd.sdp.nduc.selector.binding.selected.ItemTreeNodeSelectedWithPath) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x4 lies in every mask, so a new model rereads all values and re-registers slots 0 and 1
     * on its own observables.
     */
    @Override
    public void setBinding(@Nullable com.nd.sdp.nduc.selector.binding.selected.ItemTreeNodeSelectedWithPath Binding) {
        this.mBinding = Binding;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.binding);
        super.requestRebind();
    }

    /**
     * Slot 0 is canDelete and slot 1 is folding, matching the updateRegistration calls in
     * executeBindings.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBindingCanDelete((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeBindingFolding((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Only whole-object notifications mark a flag; any other field id returns false and requests
     * no rebind.
     */
    private boolean onChangeBindingCanDelete(androidx.databinding.ObservableBoolean BindingCanDelete, int fieldId) {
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

    @Override
    protected void executeBindings() {
        // Flags are swapped for zero under the lock, so changes made during the pass set fresh
        // bits for a later pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable bindingFoldingDrawableIvFoldAndroidDrawableGeneralArrowRightIconIvFoldAndroidDrawableGeneralArrowDownIcon = null;
        int bindingCanDeleteViewGONEViewVISIBLE = 0;
        int bindingLevelGapStart = 0;
        boolean bindingCanDelete = false;
        java.lang.String bindingName = null;
        boolean bindingFolding = false;
        androidx.databinding.ObservableBoolean bindingCanDelete1 = null;
        com.nd.sdp.nduc.selector.binding.selected.ItemTreeNodeSelectedWithPath Binding = mBinding;
        androidx.databinding.ObservableBoolean bindingFolding1 = null;

        // For example, if only canDelete changed to true, dirtyFlags is 0x1. That passes 0xd
        // alone, so only ivDelete becomes VISIBLE; the name, padding and arrow are left alone.
        if ((dirtyFlags & 0xfL) != 0) {


                // With a null model the name stays null and the padding stays 0.
                if ((dirtyFlags & 0xcL) != 0) {
                        if (Binding != null) {
                            // read binding.name
                            bindingName = Binding.getName();
                            // read binding.levelGapStart
                            bindingLevelGapStart = Binding.getLevelGapStart();
                        }
                }

                // Reread on every model change, since a new model may hold a different
                // ObservableBoolean.
                if ((dirtyFlags & 0xdL) != 0) {


                        if (Binding != null) {
                            // read binding.canDelete
                            bindingCanDelete1 = Binding.getCanDelete();
                        }
                        // Points slot 0 at the current observable, or clears the slot when it is
                        // null, so an observable from an earlier model stops causing rebinds.
                        updateRegistration(0, bindingCanDelete1);


                        // A missing observable reads as false, which hides the delete button.
                        if (bindingCanDelete1 != null) {
                            // read binding.canDelete.get()
                            bindingCanDelete = bindingCanDelete1.get();
                        }
                    if((dirtyFlags & 0xdL) != 0) {
                        if(bindingCanDelete) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }
                        // read binding.canDelete.get() ? View.VISIBLE : View.GONE
                        bindingCanDeleteViewGONEViewVISIBLE = ((bindingCanDelete) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }

                // Same pattern as canDelete, using slot 1 and mask 0xe.
                if ((dirtyFlags & 0xeL) != 0) {


                        if (Binding != null) {
                            // read binding.folding
                            bindingFolding1 = Binding.isFolding();
                        }
                        // Keeps slot 1 on the current model's folding observable, so its later set
                        // calls reach onFieldChange case 1.
                        updateRegistration(1, bindingFolding1);


                        // True shows general_arrow_right_icon. False, or a missing observable,
                        // shows general_arrow_down_icon.
                        if (bindingFolding1 != null) {
                            // read binding.folding.get()
                            bindingFolding = bindingFolding1.get();
                        }
                    if((dirtyFlags & 0xeL) != 0) {
                        if(bindingFolding) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }
                        // read binding.folding.get() ? @drawable/general_arrow_right_icon : @drawable/general_arrow_down_icon
                        bindingFoldingDrawableIvFoldAndroidDrawableGeneralArrowRightIconIvFoldAndroidDrawableGeneralArrowDownIcon = ((bindingFolding) ? (getDrawableFromResource(this.ivFold, com.nd.sdp.nduc.selector.R.drawable.general_arrow_right_icon)) : (getDrawableFromResource(this.ivFold, com.nd.sdp.nduc.selector.R.drawable.general_arrow_down_icon)));
                }
        }
        // The node's level gap becomes the row's start padding, indenting deeper nodes.
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.ll, bindingLevelGapStart);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tv, bindingName);
        }
        // Attached only on a full invalidate. Each listener reads mBinding at click time, so it
        // never needs rebinding.
        if ((dirtyFlags & 0x8L) != 0) {

            this.ivFold.setOnClickListener(foldListener);
            this.ivDelete.setOnClickListener(deleteListener);
            this.tv.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivFold, bindingFoldingDrawableIvFoldAndroidDrawableGeneralArrowRightIconIvFoldAndroidDrawableGeneralArrowDownIcon);
        }
        // Written under the same mask that computed the visibility, so the button changes only
        // when canDelete or the model changed.
        if ((dirtyFlags & 0xdL) != 0) {

            this.ivDelete.setVisibility(bindingCanDeleteViewGONEViewVISIBLE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The delete button (3) calls onDelete, while both the name text (2) and the fold arrow
        // (1) call onClick. With no model set, a click is ignored.
        switch(sourceId) {
            case 3: {
                // localize variables for thread safety
                // binding
                com.nd.sdp.nduc.selector.binding.selected.ItemTreeNodeSelectedWithPath binding = mBinding;
                // binding != null
                boolean bindingJavaLangObjectNull = false;



                bindingJavaLangObjectNull = (binding) != (null);
                if (bindingJavaLangObjectNull) {


                    binding.onDelete();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // binding
                com.nd.sdp.nduc.selector.binding.selected.ItemTreeNodeSelectedWithPath binding = mBinding;
                // binding != null
                boolean bindingJavaLangObjectNull = false;



                bindingJavaLangObjectNull = (binding) != (null);
                if (bindingJavaLangObjectNull) {


                    binding.onClick();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // binding
                com.nd.sdp.nduc.selector.binding.selected.ItemTreeNodeSelectedWithPath binding = mBinding;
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
    /* flag mapping
        flag 0 (0x1L): binding.canDelete
        flag 1 (0x2L): binding.folding
        flag 2 (0x4L): binding
        flag 3 (0x8L): null
        flag 4 (0x10L): binding.folding.get() ? @drawable/general_arrow_right_icon : @drawable/general_arrow_down_icon
        flag 5 (0x20L): binding.folding.get() ? @drawable/general_arrow_right_icon : @drawable/general_arrow_down_icon
        flag 6 (0x40L): binding.canDelete.get() ? View.VISIBLE : View.GONE
        flag 7 (0x80L): binding.canDelete.get() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
