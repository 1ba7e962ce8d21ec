package com.nd.sdp.uc.nduc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nd.sdp.uc.nduc.BR;

/**
 * Binds the setting demo page: the avatar of the current user and one button per action.
 * Dirty bits: one per observed field (0), then 0x1 for a new vm and 0x2
 * for a full rebind.
 */
public class NducFragmentSettingBindingImpl extends NducFragmentSettingBinding {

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
    private long mDirtyFlags = -1L;

    public NducFragmentSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private NducFragmentSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.ivAvatar.setTag(null);
        this.btnEditAvatar.setTag(null);
        this.btnGoFunc.setTag(null);
        this.btnSecureCenter.setTag(null);
        this.btnLogout.setTag(null);
        this.btnCustom1.setTag(null);
        this.btnCustom2.setTag(null);
        this.btnCustom3.setTag(null);
        this.btnCustom4.setTag(null);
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.vm == variableId) {
            setVm((com.nd.sdp.uc.nduc.view.setting.SettingViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(@Nullable com.nd.sdp.uc.nduc.view.setting.SettingViewModel vm) {
        this.mVm = vm;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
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
        final com.nd.sdp.uc.nduc.view.setting.SettingViewModel v = mVm;
        // listeners read mVm when they run, so they are set once
        final boolean full = (dirtyFlags & 0x2L) != 0;
        final boolean fresh = (dirtyFlags & 0x3L) != 0;
        if (fresh && v != null) {
            com.nd.sdp.uc.nduc.helper.DataBindingHelper.loadAvatar(ivAvatar, v.getUid(), "person");
        }
        if (full) {
            BindingSupport.onClick(ivAvatar, new Runnable() { @Override public void run() { if (mVm != null) mVm.editAvatar(); } });
            BindingSupport.onClick(btnEditAvatar, new Runnable() { @Override public void run() { if (mVm != null) mVm.editAvatar(); } });
            BindingSupport.onClick(btnGoFunc, new Runnable() { @Override public void run() { if (mVm != null) mVm.goFunc(); } });
            BindingSupport.onClick(btnSecureCenter, new Runnable() { @Override public void run() { if (mVm != null) mVm.secureCenter(); } });
            BindingSupport.onClick(btnLogout, new Runnable() { @Override public void run() { if (mVm != null) mVm.logout(); } });
            BindingSupport.onClick(btnCustom1, new Runnable() { @Override public void run() { if (mVm != null) mVm.custom1(); } });
            BindingSupport.onClick(btnCustom2, new Runnable() { @Override public void run() { if (mVm != null) mVm.custom2(); } });
            BindingSupport.onClick(btnCustom3, new Runnable() { @Override public void run() { if (mVm != null) mVm.custom3(); } });
            BindingSupport.onClick(btnCustom4, new Runnable() { @Override public void run() { if (mVm != null) mVm.custom4(); } });
        }
    }
}
