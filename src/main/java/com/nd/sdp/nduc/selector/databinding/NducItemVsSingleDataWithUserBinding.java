/*
 * Declares the typed binding for nduc_item_vs_single_data_with_user. It exposes the imageView2 and
 * tv views as public final fields and holds the ItemVsSingleDataWithUser model in mBinding. The
 * static inflate and bind overloads build an instance from a LayoutInflater or from an already
 * inflated view. The overloads that lack a bindingComponent pass
 * DataBindingUtil.getDefaultComponent(). Subclasses implement setBinding to store the model and
 * refresh the views.
 */
package com.nd.sdp.nduc.selector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nd.sdp.nduc.selector.R;
import com.nd.sdp.nduc.selector.binding.viewstub.ItemVsSingleDataWithUser;

public abstract class NducItemVsSingleDataWithUserBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageView2;
    @NonNull
    public final TextView tv;

    @Bindable
    protected ItemVsSingleDataWithUser mBinding;

    /**
     * The subclass hands in the two views after collecting them from the inflated layout, and they
     * are kept for the binding's lifetime.
     */
    protected NducItemVsSingleDataWithUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                  ImageView imageView2, TextView tv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView2 = imageView2;
        this.tv = tv;
    }

    public abstract void setBinding(@Nullable ItemVsSingleDataWithUser binding);

    @Nullable
    public ItemVsSingleDataWithUser getBinding() {
        return mBinding;
    }

    @NonNull
    public static NducItemVsSingleDataWithUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NducItemVsSingleDataWithUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<NducItemVsSingleDataWithUserBinding>inflateInternal(inflater, R.layout.nduc_item_vs_single_data_with_user, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NducItemVsSingleDataWithUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NducItemVsSingleDataWithUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<NducItemVsSingleDataWithUserBinding>inflateInternal(inflater, R.layout.nduc_item_vs_single_data_with_user, null, false, bindingComponent);
    }
    @NonNull
    public static NducItemVsSingleDataWithUserBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NducItemVsSingleDataWithUserBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (NducItemVsSingleDataWithUserBinding)bind(bindingComponent, view, R.layout.nduc_item_vs_single_data_with_user);
    }
}
