/*
 * Connects one selected-user row to its views: an avatar image, a name text, a delete icon, and a
 * root ConstraintLayout whose start padding sets the tree indent. setBinding or setVariable store
 * the row model, set a dirty bit and request a rebind. executeBindings later clears the bits under
 * the object lock and pushes only the values whose bits are set. The model's canDelete observable
 * is tracked as local field 0, so its changes re-evaluate the delete icon's visibility without
 * re-reading id, name or indent. A click on the delete icon reaches the model's onDelete through
 * _internalCallbackOnClick.
 */
package com.nd.sdp.nduc.selector.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nd.sdp.nduc.selector.BR;
import com.nd.sdp.nduc.selector.generated.callback.OnClickListener;

public class NducItemTreeLeafSelecedWithUserBindingImpl extends NducItemTreeLeafSelecedWithUserBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts at -1 (every bit set), but the constructor's invalidateAll then replaces it with 0x4;
     * the bit meanings are listed in the block at the end of the class.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback16;

    public NducItemTreeLeafSelecedWithUserBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 4 views, indexed 0 for the root layout, 1 and 3 for the images and
        // 2 for the text; both lookup tables are null, so no included layouts or id-only views are
        // gathered.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private NducItemTreeLeafSelecedWithUserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of tracked observables, only canDelete, which onFieldChange handles
        // as local id 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.imageView3.setTag(null);
        this.imageView4.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback16 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment rather than an OR: pending bits are replaced by 0x4, which
                // is enough because every branch in executeBindings tests a mask (0x7, 0x6 or 0x4)
                // that contains 0x4.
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
        // Only BR.binding is accepted; any other id returns false so the caller knows this layout
        // has no such variable.
        if (BR.binding == variableId) {
            setBinding((com.nd.sdp.nduc.selector.binding.selected.ItemTreeLeafSelectedWithUser) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBinding(@Nullable com.nd.sdp.nduc.selector.binding.selected.ItemTreeLeafSelectedWithUser Binding) {
        this.mBinding = Binding;
        synchronized(this) {
            // Bit 0x2 re-reads id, name and indent (mask 0x6) and canDelete (mask 0x7), but does
            // not reattach the click listener (mask 0x4).
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.binding);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBindingCanDelete((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBindingCanDelete(androidx.databinding.ObservableBoolean BindingCanDelete, int fieldId) {
        // ObservableBoolean.set notifies with BR._all, which sets bit 0x1; any other field id is
        // ignored and returns false, so no rebind is requested.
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
        // The flags are copied and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits and causes another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String bindingName = null;
        long bindingId = 0;
        androidx.databinding.ObservableBoolean bindingCanDelete = null;
        boolean boolean1 = false;
        com.nd.sdp.nduc.selector.binding.selected.ItemTreeLeafSelectedWithUser Binding = mBinding;
        int androidxDatabindingViewDataBindingSafeUnboxBindingCanDelete0 = 0;
        int bindingLevelGapStart = 0;

        if ((dirtyFlags & 0x7L) != 0) {

            // When only canDelete fired (dirtyFlags 0x1), this block is skipped and the avatar,
            // padding and name are left untouched.
            if ((dirtyFlags & 0x6L) != 0) {

                if (Binding != null) {
                    // read Binding.id
                    bindingId = Binding.getId();
                    // read Binding.name
                    bindingName = Binding.getName();
                    // read Binding.levelGapStart
                    bindingLevelGapStart = Binding.getLevelGapStart();
                }
            }

                if (Binding != null) {
                    // read Binding.canDelete
                    bindingCanDelete = Binding.getCanDelete();
                }
            // Moves the listener to the current model's canDelete, or drops it when that is null,
            // so an earlier model's observable no longer dirties this row.
            updateRegistration(0, bindingCanDelete);


                    // With a null model or a null observable, boolean1 stays false and the icon
                    // becomes GONE.
                    if(bindingCanDelete != null) {
                        // read Binding.canDelete.get()
                        boolean1 = bindingCanDelete.get();
                    }
                // Bits 0x10 and 0x8 record whether canDelete.get() was true or false.
                if((dirtyFlags & 0x7L) != 0) {
                    if(boolean1) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                    // read Binding.canDelete.get() ? View.VISIBLE : View.GONE
                    androidxDatabindingViewDataBindingSafeUnboxBindingCanDelete0 = ((boolean1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // With a null model, id 0, indent 0 and a null name are pushed, which blanks the row.
            com.nd.sdp.nduc.selector.helper.SelectorDataBindingHelper.setAvatar(this.imageView3, bindingId);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.mboundView0, bindingLevelGapStart);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, bindingName);
        }
        // The listener is attached only on a full invalidate; it reads mBinding at click time, so
        // replacing the model needs no reattachment.
        if ((dirtyFlags & 0x4L) != 0) {

            this.imageView4.setOnClickListener(mCallback16);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.imageView4.setVisibility(androidxDatabindingViewDataBindingSafeUnboxBindingCanDelete0);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.nd.sdp.nduc.selector.binding.selected.ItemTreeLeafSelectedWithUser Binding = mBinding;
        // Binding != null
        boolean BindingJavaLangObjectNull = false;



        BindingJavaLangObjectNull = (Binding) != (null);
        if (BindingJavaLangObjectNull) {



            Binding.onDelete();
        }
    }
    /* dirty flags
        0x1L: Binding.canDelete
        0x2L: Binding
        0x4L: all bindings
        0x8L / 0x10L: Binding.canDelete.get() false / true
    */
}
