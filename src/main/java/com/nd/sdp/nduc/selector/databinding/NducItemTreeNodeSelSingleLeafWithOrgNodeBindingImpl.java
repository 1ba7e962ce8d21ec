/*
 * Binds a leaf row made of a root LinearLayout, an ImageView fold icon and a TextView name to an
 * ItemTreeNodeSelSingleLeafWith_Org_Node. The row's start padding comes from levelGapStart, the
 * icon's visibility from the foldIconVisibility ObservableInt, and the icon's image from the
 * folding ObservableBoolean. A click on the row calls the item's onClick. Setters and observable
 * callbacks only set bits in mDirtyFlags and request a rebind. Bit 0x1 means the visibility
 * changed, 0x2 means folding changed, 0x4 means a new item, and 0x8 means a full refresh.
 * executeBindings then updates only the views those bits touch.
 */
package com.nd.sdp.nduc.selector.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nd.sdp.nduc.selector.BR;
import com.nd.sdp.nduc.selector.R;

public class NducItemTreeNodeSelSingleLeafWithOrgNodeBindingImpl extends NducItemTreeNodeSelSingleLeafWithOrgNodeBinding implements com.nd.sdp.nduc.selector.generated.callback.OnClickListener.Listener {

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
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * Forwards clicks on the root layout to _internalCallbackOnClick with source id 1. It is set
     * only on a full refresh.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback15;

    public NducItemTreeNodeSelSingleLeafWithOrgNodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the number of views mapped. With both lookup tables null, the root, the icon
        // and the text land in bindings[0] to bindings[2].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private NducItemTreeNodeSelSingleLeafWithOrgNodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves two observable slots: local field 0 for foldIconVisibility and local field 1
        // for folding.
        super(bindingComponent, root, 2
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback15 = new com.nd.sdp.nduc.selector.generated.callback.OnClickListener(this, 1);
        // Narrows the all-ones starting flags to 0x8, so the first pass applies every property,
        // including the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 falls inside every mask tested in executeBindings (0xf, 0xe, 0xd, 0xc,
                // 0x8), so it refreshes everything.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.binding == variableId) {
            setBinding((com.nd.sdp.nduc.selector.binding.sel.single.ItemTreeNodeSelSingleLeafWith_Org_Node) variable);
        }
        else {
            // Unknown variable ids are ignored, and false is returned so the caller knows the
            // variable was not applied.
            variableSet = false;
        }
            return variableSet;
    }

    public void setBinding(@Nullable com.nd.sdp.nduc.selector.binding.sel.single.ItemTreeNodeSelSingleLeafWith_Org_Node Binding) {
        this.mBinding = Binding;
        synchronized(this) {
            // Bit 0x4 is inside masks 0xc, 0xd and 0xe, so a new item refreshes padding, text,
            // icon visibility and icon image, but not the listener.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.binding);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot numbers match the updateRegistration calls in executeBindings: 0 for
                // visibility and 1 for folding.
                return onChangeBindingFoldIconVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeBindingFolding((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBindingFoldIconVisibility(androidx.databinding.ObservableInt BindingFoldIconVisibility, int fieldId) {
        // Only a whole-object notification marks bit 0x1. Any other id returns false and schedules
        // nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBindingFolding(androidx.databinding.ObservableBoolean BindingFolding, int fieldId) {
        // As above, but it marks bit 0x2, which only the icon-image block (0xe) reacts to.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are taken and cleared under the lock, so changes made during this pass set new
            // bits and trigger another pass.
            mDirtyFlags = 0;
        }
        int bindingLevelGapStart = 0;
        com.nd.sdp.nduc.selector.binding.sel.single.ItemTreeNodeSelSingleLeafWith_Org_Node binding = mBinding;
        android.graphics.drawable.Drawable androidxDatabindingAdaptersImageViewBindingAdapterSetImageDrawableMboundView1AndroidGraphicsDrawableDrawable = null;
        java.lang.String bindingName = null;
        int bindingFoldIconVisibilityGet = 0;
        androidx.databinding.ObservableInt bindingFoldIconVisibility = null;
        boolean bindingFoldingGet = false;
        androidx.databinding.ObservableBoolean bindingFolding = null;
        int bindingFoldingGetR1DimenIntJavaLangObjectIntInt = 0;

        if ((dirtyFlags & 0xfL) != 0) {



                // With a null item, padding stays 0 and the name stays null, giving zero start
                // padding and no text.
                if ((dirtyFlags & 0xcL) != 0 && binding != null) {
                    // read binding.levelGapStart
                    bindingLevelGapStart = binding.getLevelGapStart();
                    // read binding.name
                    bindingName = binding.getName();
                }


                // Runs for a visibility change, a new item or a full refresh. If only bit 0x2 is
                // set, this block is skipped, so bindingFoldIconVisibilityGet stays 0 but is never
                // applied, because the visibility block needs the same bits.
                if ((dirtyFlags & 0xdL) != 0) {

                        if (binding != null) {
                            // read binding.foldIconVisibility
                            bindingFoldIconVisibility = binding.getFoldIconVisibility();
                        }
                        // Points local field 0 at the current item's observable, so after an item
                        // swap the old item's visibility changes are no longer watched.
                        updateRegistration(0, bindingFoldIconVisibility);


                        if (bindingFoldIconVisibility != null) {
                            // read binding.foldIconVisibility.get()
                            bindingFoldIconVisibilityGet = bindingFoldIconVisibility.get();
                        }
                }
                if ((dirtyFlags & 0xeL) != 0) {


                        if (binding != null) {
                            // read binding.folding
                            bindingFolding = binding.isFolding();
                        }
                        // Points local field 1 at the current item's folding observable, for the
                        // same reason as field 0.
                        updateRegistration(1, bindingFolding);


                        if (bindingFolding != null) {
                            // read binding.folding.get()
                            bindingFoldingGet = bindingFolding.get();
                        }
                    if((dirtyFlags & 0xeL) != 0) {
                        // If folding.get() is true, the fold icon is used. If it is false, or
                        // nothing is there to read, the unfold icon is used.
                        if(bindingFoldingGet) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }


                    // read binding.folding.get() ? R.drawable.nduc_selector_icon_fold : R.drawable.nduc_selector_icon_unfold
                    bindingFoldingGetR1DimenIntJavaLangObjectIntInt = (bindingFoldingGet ? (R.drawable.nduc_selector_icon_fold) : (R.drawable.nduc_selector_icon_unfold));
                    // read getDrawableFromResource(mboundView1, binding.folding.get() ? R.drawable.nduc_selector_icon_fold : R.drawable.nduc_selector_icon_unfold)
                    androidxDatabindingAdaptersImageViewBindingAdapterSetImageDrawableMboundView1AndroidGraphicsDrawableDrawable = getDrawableFromResource(mboundView1, bindingFoldingGetR1DimenIntJavaLangObjectIntInt);
                }
        }
        // If only bit 0x1 is set, such as a visibility toggle, this block is skipped and the icon
        // image is left as it was, rather than being reset to the unfold default read above.
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView1, androidxDatabindingAdaptersImageViewBindingAdapterSetImageDrawableMboundView1AndroidGraphicsDrawableDrawable);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView0.setOnClickListener(mCallback15);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // This must sit under the same 0xd mask as the read of the value, so a stale 0 is
            // never applied when only folding changed.
            this.mboundView1.setVisibility(bindingFoldIconVisibilityGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // The padding goes on the root layout, so the indent moves both the icon and the name.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.mboundView0, bindingLevelGapStart);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, bindingName);
        }
    }

    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // binding != null
        boolean bindingJavaLangObjectNull = false;
        // binding
        com.nd.sdp.nduc.selector.binding.sel.single.ItemTreeNodeSelSingleLeafWith_Org_Node binding = mBinding;



        // mBinding is copied once so the null check and onClick act on the same item. The only
        // callback has id 1, so sourceId is not examined, and with no item the click is ignored.
        bindingJavaLangObjectNull = (binding) != (null);
        if (bindingJavaLangObjectNull) {




            binding.onClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
