package com.nd.sdp.uc.nduc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nd.sdp.uc.nduc.BR;

/**
 * Binds the bottom sheet of choices: its title, the list and the cancel button.
 * Dirty bits: one per observed field (0), then 0x1 for a new binding and 0x2
 * for a full rebind.
 */
public class NducDialogBottomSheetRecyclerBindingImpl extends NducDialogBottomSheetRecyclerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,
            new String[] {"nduc_base_recycler_view"},
            new int[] {2},
            new int[] {com.nd.sdp.nduc.base.R.layout.nduc_base_recycler_view});
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.nd.sdp.nduc.base.databinding.NducBaseRecyclerViewBinding mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    private long mDirtyFlags = -1L;

    public NducDialogBottomSheetRecyclerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private NducDialogBottomSheetRecyclerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTitle.setTag(null);
        this.mboundView2 = (com.nd.sdp.nduc.base.databinding.NducBaseRecyclerViewBinding) bindings[2];
        setContainedBinding(this.mboundView2);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView3.setText(com.nd.sdp.uc.nduc.R.string.nduc_cancel);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.binding == variableId) {
            setBinding((com.nd.sdp.uc.nduc.mld.handler.BottomSheetDialogRecyclerViewMldHandler) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setBinding(@Nullable com.nd.sdp.uc.nduc.mld.handler.BottomSheetDialogRecyclerViewMldHandler binding) {
        this.mBinding = binding;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.binding);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId >= 0 && localFieldId < 0 && fieldId == BR._all) {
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
        final com.nd.sdp.uc.nduc.mld.handler.BottomSheetDialogRecyclerViewMldHandler v = mBinding;
        // listeners read mBinding when they run, so they are set once
        final boolean full = (dirtyFlags & 0x2L) != 0;
        final boolean fresh = (dirtyFlags & 0x3L) != 0;
        if (fresh && v != null) {
            BindingSupport.setTextId(tvTitle, v.getTitleId());
            mboundView2.setBinding(v.getRecyclerViewModel());
        }
        if (full) {
            BindingSupport.onClick(mboundView3, new Runnable() {
                @Override
                public void run() {
                    if (mBinding != null) {
                        mBinding.onCancel();
                    }
                }
            });
        }
        executeBindingsOn(mboundView2);
    }
}
