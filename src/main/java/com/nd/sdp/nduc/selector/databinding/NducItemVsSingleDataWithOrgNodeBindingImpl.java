/*
 * Shows the name of an ItemVsSingleDataWith_Org_Node model as the text of the layout's root
 * TextView. setBinding, invalidateAll and a change to the observable name only set bits in
 * mDirtyFlags and request a rebind. executeBindings then takes the bits, re-reads the name and
 * sets the text. The only mask used is 0x7, which covers all three bits, so any pending change
 * re-reads everything.
 */
package com.nd.sdp.nduc.selector.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nd.sdp.nduc.selector.BR;
import com.nd.sdp.nduc.selector.binding.viewstub.ItemVsSingleDataWith_Org_Node;

public class NducItemVsSingleDataWithOrgNodeBindingImpl extends NducItemVsSingleDataWithOrgNodeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Both are null: the root TextView is the only view, and it is reached through slot 0 of
        // the bindings array without an id table.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final TextView mboundView0;

    public NducItemVsSingleDataWithOrgNodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private NducItemVsSingleDataWithOrgNodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives one observable slot, which is used for the name.
        super(bindingComponent, root, 1
        );
        // The root itself is the TextView whose text is bound, so no other view needs a field.
        this.mboundView0 = (android.widget.TextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flags are assigned, not ORed. 0x4 lies within mask 0x7, so the next pass fully
            // refreshes the text.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.binding == variableId) {
            setBinding((com.nd.sdp.nduc.selector.binding.viewstub.ItemVsSingleDataWith_Org_Node) variable);
        } else {
            // Any id other than BR.binding is refused with false and changes nothing.
            variableSet = false;
        }
        return variableSet;
    }

    public void setBinding(@Nullable
                           ItemVsSingleDataWith_Org_Node Binding) {
        this.mBinding = Binding;
        synchronized (this) {
            // 0x2 marks the model as replaced, so the next pass re-reads the name from the new
            // model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.binding);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeBindingName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeBindingName(androidx.databinding.ObservableField<java.lang.String> BindingName, int fieldId) {
        // Only BR._all counts as a change; other field ids return false and leave the flags as
        // they were.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copy and clear happen under one lock, so a change made during the update sets bits
            // for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String bindingNameGet = null;
        androidx.databinding.ObservableField<java.lang.String> bindingName = null;
        ItemVsSingleDataWith_Org_Node binding = mBinding;

        if ((dirtyFlags & 0x7L) != 0) {


            if (binding != null) {
                // read Binding.name
                bindingName = binding.getName();
            }
            // Slot 0 moves to the current name observable, or to null when the model or its name
            // is null. A name observable that has been replaced no longer triggers this binding.
            updateRegistration(0, bindingName);


            if (bindingName != null) {
                // read Binding.name.get()
                bindingNameGet = bindingName.get();
            }
        }
        // Example: with no model or a null name, bindingNameGet stays null, and the text is set
        // from that null.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, bindingNameGet);
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
/* flag mapping
    flag 0 (0x1L): binding.name
    flag 1 (0x2L): binding
    flag 2 (0x4L): null
flag mapping end*/
}
