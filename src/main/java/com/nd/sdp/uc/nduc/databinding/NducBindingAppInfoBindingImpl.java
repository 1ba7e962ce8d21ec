package com.nd.sdp.uc.nduc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nd.sdp.uc.nduc.BR;

/**
 * Binds a row of up to three apps: icon and name each; the center and right slots follow their visibility.
 * Dirty bits: one per observed field (0), then 0x1 for a new binding and 0x2
 * for a full rebind.
 */
public class NducBindingAppInfoBindingImpl extends NducBindingAppInfoBinding {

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

    public NducBindingAppInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private NducBindingAppInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.ivLeft.setTag(null);
        this.tvLeft.setTag(null);
        this.llCenter.setTag(null);
        this.ivCenter.setTag(null);
        this.tvCenter.setTag(null);
        this.llRight.setTag(null);
        this.ivRight.setTag(null);
        this.tvRight.setTag(null);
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
        if (BR.binding == variableId) {
            setBinding((com.nd.sdp.uc.nduc.binding.appinfos.BindingAppInfo) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setBinding(@Nullable com.nd.sdp.uc.nduc.binding.appinfos.BindingAppInfo binding) {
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
        final com.nd.sdp.uc.nduc.binding.appinfos.BindingAppInfo v = mBinding;
        // listeners read mBinding when they run, so they are set once
        final boolean full = (dirtyFlags & 0x2L) != 0;
        final boolean fresh = (dirtyFlags & 0x3L) != 0;
        if (fresh && v != null) {
            com.nd.sdp.uc.nduc.helper.DataBindingHelper.loadAppInfoUrl(ivLeft, v.getLeftUrl());
            tvLeft.setText(v.getLeftAppName());
            llCenter.setVisibility(v.getCenterVisibility());
            ivCenter.setVisibility(v.getCenterVisibility());
            tvCenter.setVisibility(v.getCenterVisibility());
            com.nd.sdp.uc.nduc.helper.DataBindingHelper.loadAppInfoUrl(ivCenter, v.getCentertUrl());
            tvCenter.setText(v.getCenterAppName());
            llRight.setVisibility(v.getRightVisibility());
            ivRight.setVisibility(v.getRightVisibility());
            tvRight.setVisibility(v.getRightVisibility());
            com.nd.sdp.uc.nduc.helper.DataBindingHelper.loadAppInfoUrl(ivRight, v.getRightUrl());
            tvRight.setText(v.getRightAppName());
        }
    }
}
