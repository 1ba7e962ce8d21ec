package com.nd.sdp.uc.nduc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nd.sdp.uc.nduc.BR;

/**
 * Binds the page shown after the password is set: the apps that use it and the next button.
 * Dirty bits: one per observed field (1), then 0x2 for a new vm and 0x4
 * for a full rebind.
 */
public class NducFragmentSetPswSuccessBindingImpl extends NducFragmentSetPswSuccessBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0,
            new String[] {"nduc_base_recycler_view"},
            new int[] {4},
            new int[] {com.nd.sdp.nduc.base.R.layout.nduc_base_recycler_view});
        // a ViewStub keeps no tag, so the toolbar stub is found by its id
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.nd.sdp.uc.nduc.R.id.vs_toolbar, 1);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public NducFragmentSetPswSuccessBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private NducFragmentSetPswSuccessBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[5]
            , (com.nd.sdp.nduc.base.databinding.NducBaseRecyclerViewBinding) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[1])
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.btnNext.setTag(null);
        this.tvTip.setTag(null);
        this.tvTipAccount.setTag(null);
        this.vsToolbar.setContainingBinding(this);
        this.tvTip.setText(com.nd.sdp.uc.nduc.R.string.nduc_show_produces_tip);
        this.btnNext.setText(com.nd.sdp.uc.nduc.R.string.nduc_show_produces_complete_text);
        this.tvTipAccount.setVisibility(View.GONE);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        includeRvContent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeRvContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.vm == variableId) {
            setVm((com.nd.sdp.uc.nduc.view.modifypassword.SetPswSuccessViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(@Nullable com.nd.sdp.uc.nduc.view.modifypassword.SetPswSuccessViewModel vm) {
        this.mVm = vm;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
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
        final com.nd.sdp.uc.nduc.view.modifypassword.SetPswSuccessViewModel v = mVm;
        // listeners read mVm when they run, so they are set once
        final boolean full = (dirtyFlags & 0x4L) != 0;
        final boolean fresh = (dirtyFlags & 0x6L) != 0;
        androidx.databinding.ObservableInt toolbarVisibility = v == null || v.getBindingToolbar() == null ? null : v.getBindingToolbar().getVisibility();
        updateRegistration(0, toolbarVisibility);
        if (v != null) {
            BindingSupport.bindViewStub(vsToolbar, v.getBindingToolbar(), toolbarVisibility == null ? View.GONE : toolbarVisibility.get());
        }
        if (fresh && v != null) {
            includeRvContent.setBinding(v.getRecyclerViewModel());
        }
        if (full) {
            BindingSupport.onClick(btnNext, new Runnable() {
                @Override
                public void run() {
                    if (mVm != null) {
                        mVm.onComplete();
                    }
                }
            });
        }
        executeBindingsOn(includeRvContent);
        if (vsToolbar.getBinding() != null) {
            executeBindingsOn(vsToolbar.getBinding());
        }
    }
}
