package com.nd.sdp.uc.nduc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nd.sdp.uc.nduc.BR;

/**
 * Binds the associated org accounts page to its AccountListViewModel.
 * Dirty bits: one per observed field (4), then 0x10 for a new vm and 0x20
 * for a full rebind.
 */
public class NducFragmentAccountListBindingImpl extends NducFragmentAccountListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0,
            new String[] {"nduc_base_recycler_view"},
            new int[] {3},
            new int[] {com.nd.sdp.nduc.base.R.layout.nduc_base_recycler_view});
        // a ViewStub keeps no tag, so the toolbar stub is found by its id
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.nd.sdp.uc.nduc.R.id.vs_toolbar, 1);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public NducFragmentAccountListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private NducFragmentAccountListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
            , (android.widget.Button) bindings[6]
            , (com.nd.sdp.nduc.base.databinding.NducBaseRecyclerViewBinding) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[4]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[1])
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.btnComplete.setTag(null);
        this.tvAddNewAccount.setTag(null);
        this.tvTip.setTag(null);
        this.vTopShadow.setTag(null);
        this.vsToolbar.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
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
            setVm((com.nd.sdp.uc.nduc.view.check.bindorgaccount.viewmodel.AccountListViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(@Nullable com.nd.sdp.uc.nduc.view.check.bindorgaccount.viewmodel.AccountListViewModel vm) {
        this.mVm = vm;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId >= 0 && localFieldId < 4 && fieldId == BR._all) {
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
        final com.nd.sdp.uc.nduc.view.check.bindorgaccount.viewmodel.AccountListViewModel v = mVm;
        // listeners read mVm when they run, so they are set once
        final boolean full = (dirtyFlags & 0x20L) != 0;
        final boolean fresh = (dirtyFlags & 0x30L) != 0;
        androidx.databinding.ObservableInt toolbarVisibility = v == null || v.getBindingToolbar() == null ? null : v.getBindingToolbar().getVisibility();
        updateRegistration(0, toolbarVisibility);
        if (v != null) {
            BindingSupport.bindViewStub(vsToolbar, v.getBindingToolbar(), toolbarVisibility == null ? View.GONE : toolbarVisibility.get());
        }
        com.nd.sdp.uc.nduc.view.check.bindorgaccount.viewmodel.AccountListBindingParams params = v == null ? null : v.getBindingParams();
        androidx.databinding.ObservableInt tip = params == null ? null : params.getVisibilityOfTip();
        androidx.databinding.ObservableBoolean complete = params == null ? null : params.getEnableOfComplete();
        androidx.databinding.ObservableInt shadow = params == null ? null : params.getTopShadowVisibilityOb();
        updateRegistration(1, tip);
        updateRegistration(2, complete);
        updateRegistration(3, shadow);
        if (tip != null) {
            tvTip.setVisibility(tip.get());
        }
        if (complete != null) {
            btnComplete.setEnabled(complete.get());
        }
        if (shadow != null) {
            vTopShadow.setVisibility(shadow.get());
        }
        if (fresh && v != null) {
            // recyclerViewModel is set in the view model's onCreate, before the page binds
            includeRvContent.setBinding(v.getBindingParams().getRecyclerViewModel());
        }
        if (full) {
            BindingSupport.onClick(btnComplete, new Runnable() {
                @Override
                public void run() {
                    if (mVm != null) {
                        mVm.onComplete();
                    }
                }
            });
            BindingSupport.onClick(tvAddNewAccount, new Runnable() {
                @Override
                public void run() {
                    if (mVm != null) {
                        mVm.onAddNewAccount();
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
