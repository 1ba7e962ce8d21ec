/*
 * Keeps a user row in step with an ItemVsSingleDataWithUser model. The observable name becomes the
 * text of tv, and the observable id is handed with imageView2 to
 * SelectorDataBindingHelper.setAvatar. Every change path only sets bits in mDirtyFlags and
 * requests a rebind. executeBindings later takes the bits and updates only the views they affect.
 * A name change alone leaves the avatar untouched and an id change alone leaves the text
 * untouched, while a new model or invalidateAll refreshes both.
 */
package com.nd.sdp.nduc.selector.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nd.sdp.nduc.selector.BR;

public class NducItemVsSingleDataWithUserBindingImpl extends NducItemVsSingleDataWithUserBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id table, the root and both views are found only through the slots of the
        // bindings array.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public NducItemVsSingleDataWithUserBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills three slots: the root LinearLayout in 0, imageView2 in 1 and tv in 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private NducItemVsSingleDataWithUserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are two observable slots: 0 for the name and 1 for the id.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // The tags on all three views are cleared once the views are held in fields.
        this.imageView2.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x8. That bit lies in both 0xd and 0xe, so the
                // next pass sets both the avatar and the text.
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
            setBinding((com.nd.sdp.nduc.selector.binding.viewstub.ItemVsSingleDataWithUser) variable);
        }
        else {
            // An id other than BR.binding returns false and changes nothing.
            variableSet = false;
        }
            return variableSet;
    }

    public void setBinding(@Nullable com.nd.sdp.nduc.selector.binding.viewstub.ItemVsSingleDataWithUser Binding) {
        this.mBinding = Binding;
        synchronized(this) {
            // 0x4 lies in both 0xd and 0xe, so a new model re-reads both the name and the id.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.binding);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the slot given to updateRegistration in executeBindings; any slot
        // other than 0 or 1 is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeBindingName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeBindingId((androidx.databinding.ObservableLong) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBindingName(androidx.databinding.ObservableField<java.lang.String> BindingName, int fieldId) {
        // Only BR._all marks the name dirty with 0x1; other field ids return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBindingId(androidx.databinding.ObservableLong BindingId, int fieldId) {
        // 0x2 lies only in mask 0xe, so an id change updates the avatar alone.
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
            // The flags are taken and cleared under the lock, so bits set during the update wait
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String bindingNameGet = null;
        long bindingIdGet = 0;
        androidx.databinding.ObservableField<java.lang.String> bindingName = null;
        androidx.databinding.ObservableLong bindingId = null;
        com.nd.sdp.nduc.selector.binding.viewstub.ItemVsSingleDataWithUser binding = mBinding;

        if ((dirtyFlags & 0xfL) != 0) {



                // Example: with dirtyFlags 0x1, 0x1 & 0xd is 0x1 but 0x1 & 0xe is 0. Only the name
                // is re-read, and only tv is updated.
                if ((dirtyFlags & 0xdL) != 0) {

                        if (binding != null) {
                            // read Binding.name
                            bindingName = binding.getName();
                        }
                    // Slot 0 follows the current name observable, or null when the model or its
                    // name is null; in that case bindingNameGet stays null.
                    updateRegistration(0, bindingName);


                    if (bindingName != null) {
                        // read Binding.name.get()
                        bindingNameGet = bindingName.get();
                    }
                }
                if ((dirtyFlags & 0xeL) != 0) {

                        if (binding != null) {
                            // read Binding.id
                            bindingId = binding.getId();
                        }
                    // Slot 1 follows the id observable. With no model or no id, bindingIdGet stays
                    // 0.
                    updateRegistration(1, bindingId);


                    if (bindingId != null) {
                        // read Binding.id.get()
                        bindingIdGet = bindingId.get();
                    }
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // setAvatar receives the id read in this pass, or 0 when it could not be read.
            com.nd.sdp.nduc.selector.helper.SelectorDataBindingHelper.setAvatar(this.imageView2, bindingIdGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tv, bindingNameGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): binding.name
        flag 1 (0x2L): binding.id
        flag 2 (0x4L): binding
        flag 3 (0x8L): null
    flag mapping end*/
}
