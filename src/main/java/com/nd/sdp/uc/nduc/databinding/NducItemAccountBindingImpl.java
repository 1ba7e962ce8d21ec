package com.nd.sdp.uc.nduc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nd.sdp.uc.nduc.BR;

/**
 * Binds one account of the account list: avatar, three rows, the last-login and applying marks and the selection.
 * Dirty bits: one per observed field (1), then 0x2 for a new binding and 0x4
 * for a full rebind.
 */
public class NducItemAccountBindingImpl extends NducItemAccountBinding {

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

    public NducItemAccountBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private NducItemAccountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.CheckBox) bindings[10]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.checkbox.setTag(null);
        this.ivApplying.setTag(null);
        this.ivAvatar.setTag(null);
        this.ivLast.setTag(null);
        this.tvApplying.setTag(null);
        this.tvLast.setTag(null);
        this.tvNickName.setTag(null);
        this.tvOrgName.setTag(null);
        this.tvOrgUserCode.setTag(null);
        this.tvRecall.setTag(null);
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
            setBinding((com.nd.sdp.uc.nduc.binding.account.ItemAccountBinder) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setBinding(@Nullable com.nd.sdp.uc.nduc.binding.account.ItemAccountBinder binding) {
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
        final com.nd.sdp.uc.nduc.binding.account.ItemAccountBinder v = mBinding;
        // listeners read mBinding when they run, so they are set once
        final boolean full = (dirtyFlags & 0x4L) != 0;
        final boolean fresh = (dirtyFlags & 0x6L) != 0;
        androidx.databinding.ObservableBoolean selected = v == null ? null : v.isSelected();
        updateRegistration(0, selected);
        if (selected != null) {
            checkbox.setChecked(selected.get());
        }
        if (fresh && v != null) {
            tvNickName.setText(v.getFirstRow());
            tvOrgName.setText(v.getSecondRow());
            tvOrgUserCode.setText(v.getThirdRow());
            tvOrgUserCode.setVisibility(android.text.TextUtils.isEmpty(v.getThirdRow()) ? View.GONE : View.VISIBLE);
            int last = v.isLast() ? View.VISIBLE : View.GONE;
            ivLast.setVisibility(last);
            tvLast.setVisibility(last);
            int applying = v.isApplying() ? View.VISIBLE : View.GONE;
            ivApplying.setVisibility(applying);
            tvApplying.setVisibility(applying);
            tvRecall.setVisibility(applying);
            checkbox.setVisibility(v.isApplying() ? View.GONE : View.VISIBLE);
            com.nd.sdp.uc.nduc.helper.DataBindingHelper.loadAvatar(ivAvatar, v.getId(), v.getAccountType());
        }
        if (full) {
            Runnable select = new Runnable() {
                @Override
                public void run() {
                    if (mBinding != null) {
                        mBinding.onClick();
                    }
                }
            };
            BindingSupport.onClick(mboundView0, select);
            BindingSupport.onClick(checkbox, select);
            BindingSupport.onClick(tvRecall, new Runnable() {
                @Override
                public void run() {
                    if (mBinding != null) {
                        mBinding.onCancelApplication();
                    }
                }
            });
        }
    }
}
