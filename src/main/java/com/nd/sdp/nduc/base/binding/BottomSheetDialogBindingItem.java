/*
 * Base class for items shown in a bottom sheet. A subclass supplies the layout, and getView
 * inflates it and binds this item as the binding variable. dismiss lets bound layout code ask the
 * host to close, through a callback that must be registered first.
 */
package com.nd.sdp.nduc.base.binding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nd.sdp.nduc.base.BR;

import rx.functions.Action0;

/**
 * BottomSheetDialog使用的数据绑定适配器Item
 * <p>
 * 与BindingBottomSheetDialog配合，完成数据绑定
 */
public abstract class BottomSheetDialogBindingItem implements IDataBindingAdapterItem {
    private Action0 mOnDismissDialogAction;
    private ViewDataBinding mBinding;

    /**
     * 设置dismiss事件的回调
     *
     * @param mOnDismissDialogAction the m on dismiss dialog action
     */
    public void setOnDismissDialogAction(Action0 mOnDismissDialogAction) {
        this.mOnDismissDialogAction = mOnDismissDialogAction;
    }

    /**
     * 通知BindingBottomSheetDialog的dismiss事件
     */
    protected void dismiss() {
        // If no callback has been registered, dismiss does nothing.
        if (mOnDismissDialogAction == null) {
            return;
        }
        mOnDismissDialogAction.call();
    }

    /**
     * 通过layout生成View，并且进行数据绑定
     *
     * @param context the context
     * @return view
     */
    public View getView(Context context) {
        if (mBinding != null) {
            // Each call replaces the previous binding. The old binding is unbound first, so it
            // stops updating the earlier view from this item.
            mBinding.unbind();
        }
        // No parent is passed, so the view comes back unattached and whoever adds it decides its
        // layout params.
        mBinding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                getItemLayoutId(),
                null,
                false);
        mBinding.setVariable(BR.binding, this);
        return mBinding.getRoot();
    }
}
