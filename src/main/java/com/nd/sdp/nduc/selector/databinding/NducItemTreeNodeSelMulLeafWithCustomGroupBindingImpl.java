/*
 * Connects a multi-select tree node row (a root LinearLayout, a check-state ImageView and a name
 * TextView) to its model. Two of the model's observables are tracked as local fields:
 * checkBoxState as id 0 (dirty bit 0x1) and folding as id 1 (bit 0x2). A new model sets bit 0x4
 * and a full invalidate sets 0x8. executeBindings groups its work by mask, so a checkbox change
 * re-reads only the check state, a folding change only the fold drawable, and a new model
 * everything. A click on the image calls the model's onClickChildrenChecked and a click on the
 * text calls onClick, chosen by source ids 1 and 2.
 */
package com.nd.sdp.nduc.selector.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nd.sdp.nduc.selector.BR;
import com.nd.sdp.nduc.selector.R;
import com.nd.sdp.nduc.selector.generated.callback.OnClickListener;

public class NducItemTreeNodeSelMulLeafWithCustomGroupBindingImpl extends NducItemTreeNodeSelMulLeafWithCustomGroupBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts with every bit set, then the constructor's invalidateAll replaces it with 0x8.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback47;
    @Nullable
    private final android.view.View.OnClickListener mCallback48;

    public NducItemTreeNodeSelMulLeafWithCustomGroupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 3 views: 0 the root layout, 1 the check image and 2 the name text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private NducItemTreeNodeSelMulLeafWithCustomGroupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two tracked observables, matching the updateRegistration calls with ids 0 and 1.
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
        mCallback47 = new OnClickListener(this, 1);
        mCallback48 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 falls inside every mask tested in executeBindings (0xc, 0xd, 0xe and 0x8),
                // so the first pass pushes every value and attaches both listeners.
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
            setBinding((com.nd.sdp.nduc.selector.binding.sel.mul.ItemTreeNodeSelMulLeafWithCustomGroup) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBinding(@Nullable com.nd.sdp.nduc.selector.binding.sel.mul.ItemTreeNodeSelMulLeafWithCustomGroup Binding) {
        this.mBinding = Binding;
        synchronized(this) {
            // Bit 0x4 falls in masks 0xc, 0xd and 0xe but not 0x8, so a new model refreshes every
            // value without reattaching the listeners.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.binding);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // An unknown local id returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeBindingCheckBoxState((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeBindingFolding((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBindingCheckBoxState(androidx.databinding.ObservableInt BindingCheckBoxState, int fieldId) {
        // Only BR._all, the id that ObservableInt.set notifies with, marks the check state dirty.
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean bindingFolding = null;
        androidx.databinding.ObservableInt bindingCheckBoxState = null;
        com.nd.sdp.nduc.selector.binding.sel.mul.ItemTreeNodeSelMulLeafWithCustomGroup Binding = mBinding;
        int androidxDatabindingViewDataBindingSafeUnboxBindingCheckBoxState0 = 0;
        java.lang.String bindingName = null;
        boolean bindingFolding1 = false;
        android.graphics.drawable.Drawable javaLangObjectRawTypeBindingFolding0 = null;
        int bindingLevelGapStart = 0;

        // Mask 0xc matches a new model or a full invalidate; name and indent are read only then.
        if ((dirtyFlags & 0xcL) != 0) {


                if (Binding != null) {
                    // read Binding.name
                    bindingName = Binding.getName();
                    // read Binding.levelGapStart
                    bindingLevelGapStart = Binding.getLevelGapStart();
                }
        }
        // Example: checkBoxState receives a new value, onChangeBindingCheckBoxState sets 0x1, and
        // with dirtyFlags 0x1 only this block and setCheckedState run, since 0x1 shares no bits
        // with 0xc or 0xe.
        if ((dirtyFlags & 0xdL) != 0) {


                if (Binding != null) {
                    // read Binding.checkBoxState
                    bindingCheckBoxState = Binding.getCheckBoxState();
                }
            // Moves the listener to the current model's observable, or drops it when that is null,
            // so an earlier model's checkBoxState stops dirtying this row.
            updateRegistration(0, bindingCheckBoxState);


                // A null model or observable leaves the state at 0, which is what setCheckedState
                // receives.
                if (bindingCheckBoxState != null) {
                    // read Binding.checkBoxState.get()
                    androidxDatabindingViewDataBindingSafeUnboxBindingCheckBoxState0 = bindingCheckBoxState.get();
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {


                if (Binding != null) {
                    // read Binding.folding
                    bindingFolding = Binding.isFolding();
                }
            updateRegistration(1, bindingFolding);


                if (bindingFolding != null) {
                    // read Binding.folding.get()
                    bindingFolding1 = bindingFolding.get();
                }
            // Bits 0x20 and 0x10 record whether folding.get() was true or false.
            if((dirtyFlags & 0xeL) != 0) {
                if(bindingFolding1) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read (Binding.folding.get()) ? (@drawable/nduc_selector_icon_fold) : (@drawable/nduc_selector_icon_unfold)
                javaLangObjectRawTypeBindingFolding0 = getDrawableFromResource(mboundView2, (bindingFolding1) ? (R.drawable.nduc_selector_icon_fold) : (R.drawable.nduc_selector_icon_unfold));
        }
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.mboundView0, bindingLevelGapStart);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, bindingName);
        }
        // Listeners are attached only on a full invalidate; each reads mBinding at click time, so
        // a model swap needs no reattachment.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView1.setOnClickListener(mCallback47);
            this.mboundView2.setOnClickListener(mCallback48);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Runs under the same 0xd mask as the read, so the image always shows the state read
            // in this pass.
            com.nd.sdp.nduc.selector.helper.SelectorDataBindingHelper.setCheckedState(this.mboundView1, androidxDatabindingViewDataBindingSafeUnboxBindingCheckBoxState0);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The fold icon goes at the start of the name text, which is also the view whose click
            // calls onClick.
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.mboundView2, javaLangObjectRawTypeBindingFolding0);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.nd.sdp.nduc.selector.binding.sel.mul.ItemTreeNodeSelMulLeafWithCustomGroup Binding = mBinding;
                // Binding != null
                boolean BindingJavaLangObjectNull = false;



                BindingJavaLangObjectNull = (Binding) != (null);
                if (BindingJavaLangObjectNull) {




                    Binding.onClickChildrenChecked();
                }
                break;
            }
            // Source id 2 comes from the listener on the name text.
            case 2: {
                // localize variables for thread safety
                com.nd.sdp.nduc.selector.binding.sel.mul.ItemTreeNodeSelMulLeafWithCustomGroup Binding = mBinding;
                // Binding != null
                boolean BindingJavaLangObjectNull = false;



                BindingJavaLangObjectNull = (Binding) != (null);
                if (BindingJavaLangObjectNull) {



                    Binding.onClick();
                }
                break;
            }
        }
    }
    /* dirty flags
        0x1L: Binding.checkBoxState
        0x2L: Binding.folding
        0x4L: Binding
        0x8L: all bindings
        0x10L / 0x20L: Binding.folding.get() false / true
    */
}
