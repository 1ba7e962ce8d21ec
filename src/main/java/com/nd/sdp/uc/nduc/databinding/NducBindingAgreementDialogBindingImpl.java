package com.nd.sdp.uc.nduc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nd.sdp.uc.nduc.BR;
import com.nd.sdp.uc.nduc.R;
import com.nd.sdp.uc.nduc.binding.BindingAgreementDialog;
import com.nd.sdp.uc.nduc.helper.DataBindingHelper;

/**
 * Binds the agreement dialog: title, agreement text with clickable links, tip and the two buttons.
 * Bit 0x1 marks a new binding object, bit 0x2 a full rebind.
 */
public class NducBindingAgreementDialogBindingImpl extends NducBindingAgreementDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gl, 6);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    public NducBindingAgreementDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private NducBindingAgreementDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.btnAgree.setTag(null);
        this.btnDisagree.setTag(null);
        this.tvAgreement.setTag(null);
        this.tvTip.setTag(null);
        this.tvTitle.setTag(null);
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.binding == variableId) {
            setBinding((BindingAgreementDialog) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setBinding(@Nullable BindingAgreementDialog binding) {
        this.mBinding = binding;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.binding);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final BindingAgreementDialog binding = mBinding;
        if ((dirtyFlags & 0x2L) != 0) {
            // The listeners read mBinding when clicked, so a later binding needs no new ones.
            this.btnAgree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mBinding != null) {
                        mBinding.onAgreeClick();
                    }
                }
            });
            this.btnDisagree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mBinding != null) {
                        mBinding.onDisagreeClick();
                    }
                }
            });
        }
        if ((dirtyFlags & 0x3L) != 0 && binding != null) {
            setTextId(this.tvTitle, binding.getTitle());
            DataBindingHelper.setAgreementText(this.tvAgreement, binding.getMsg());
            // tipId is the text of the refusing button ("不同意", "不同意并退出")
            setTextId(this.btnDisagree, binding.getTipId());
            this.tvTip.setVisibility(View.GONE);
            setTextId(this.btnAgree, binding.getAgreeTextId());
        }
    }

    /**
     * A 0 id leaves the view empty and hides it, instead of failing the resource lookup.
     */
    private static void setTextId(android.widget.TextView view, int id) {
        if (id == 0) {
            view.setText(null);
            view.setVisibility(View.GONE);
        } else {
            view.setText(id);
            view.setVisibility(View.VISIBLE);
        }
    }
}
