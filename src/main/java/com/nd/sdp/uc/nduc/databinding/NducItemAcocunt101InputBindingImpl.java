package com.nd.sdp.uc.nduc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nd.sdp.uc.nduc.BR;

/**
 * Binds the 101 account input: the text follows account101 both ways and the item watches the input.
 * Dirty bits: one per observed field (1), then 0x2 for a new binding and 0x4
 * for a full rebind.
 */
public class NducItemAcocunt101InputBindingImpl extends NducItemAcocunt101InputBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private final android.text.TextWatcher mAccountWatcher = new com.nd.sdp.uc.nduc.adapter.TextWatcherAdapter() {
        @Override
        public void afterTextChanged(android.text.Editable s) {
            // inverse binding: what is typed goes back to the item
            if (mBinding != null && mBinding.getAccount101() != null) {
                mBinding.getAccount101().set(s.toString());
            }
        }
    };
    private long mDirtyFlags = -1L;

    public NducItemAcocunt101InputBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private NducItemAcocunt101InputBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.nd.sdp.uc.nduc.custom.ClearEditText) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.etAccount101.setTag(null);
        this.etAccount101.addTextChangedListener(mAccountWatcher);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        if (BR.binding == variableId) {
            setBinding((com.nd.sdp.uc.nduc.binding.vs.ItemVsAccount101Input) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setBinding(@Nullable com.nd.sdp.uc.nduc.binding.vs.ItemVsAccount101Input binding) {
        this.mBinding = binding;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.binding);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId >= 0 && localFieldId < 1 && fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final com.nd.sdp.uc.nduc.binding.vs.ItemVsAccount101Input v = mBinding;
        // listeners read mBinding when they run, so they are set once
        final boolean full = (dirtyFlags & 0x4L) != 0;
        final boolean fresh = (dirtyFlags & 0x6L) != 0;
        androidx.databinding.ObservableField<String> account = v == null ? null : v.getAccount101();
        updateRegistration(0, account);
        if (account != null) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(etAccount101, account.get());
        }
        if (fresh && v != null) {
            com.nd.sdp.uc.nduc.helper.DataBindingHelper.addTextWatcher(etAccount101, v.getOrgUserCodeTextWatcher());
        }
    }
}
