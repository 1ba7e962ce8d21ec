/*
 * Declares the typed binding for the nduc_item_vs_load_more layout, exposing its title bar, cover,
 * included recycler-view binding, image, text and plain view as final fields. It holds one
 * ItemVsLoadMore model. The static inflate and bind factories create or attach the concrete
 * binding, which fills these fields through the constructor.
 */
package com.nd.sdp.nduc.selector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nd.sdp.nduc.base.databinding.NducBaseRecyclerViewBinding;
import com.nd.sdp.nduc.selector.R;
import com.nd.sdp.nduc.selector.binding.viewstub.ItemVsLoadMore;

public abstract class NducItemVsLoadMoreBinding extends ViewDataBinding {

    public final ConstraintLayout clSelectedTitle;
    public final FrameLayout cover;
    /**
     * Binding of an included layout rather than a plain view; its own views are reached through
     * this object.
     */
    public final NducBaseRecyclerViewBinding include;
    public final ImageView ivAll;
    public final TextView textView5;
    public final View view;

    @Bindable
    protected ItemVsLoadMore mBinding;


    /**
     * The subclass passes the views already located in the inflated layout, in the same order as
     * the fields.
     */
    protected NducItemVsLoadMoreBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clSelectedTitle, FrameLayout cover, NducBaseRecyclerViewBinding include, ImageView ivAll, TextView textView5, View view) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clSelectedTitle = clSelectedTitle;
        this.cover = cover;
        this.include = include;
        // Registers the included binding as a child, so its rebinding and lifecycle follow this
        // parent; without it, the nested views would not refresh together with this layout.
        setContainedBinding(this.include);
        this.ivAll = ivAll;
        this.textView5 = textView5;
        this.view = view;
    }

    /**
     * Returns whatever setBinding stored last, so it is null until a model is assigned.
     */
    public ItemVsLoadMore getBinding() {
        return mBinding;
    }

    public abstract void setBinding(@Nullable ItemVsLoadMore Binding);

    @NonNull
    public static NducItemVsLoadMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static NducItemVsLoadMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        return (NducItemVsLoadMoreBinding) ViewDataBinding.inflateInternal(inflater, R.layout.nduc_item_vs_load_more, root, attachToRoot, _bindingComponent);
    }

    @NonNull
    public static NducItemVsLoadMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static NducItemVsLoadMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {
        // Inflates without a parent, so layout params from a container are not applied and the
        // root is left detached.
        return (NducItemVsLoadMoreBinding) ViewDataBinding.inflateInternal(inflater, R.layout.nduc_item_vs_load_more, null, false, _bindingComponent);
    }
    public static NducItemVsLoadMoreBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NducItemVsLoadMoreBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast holds only for a view inflated from nduc_item_vs_load_more; other layouts yield
        // a different binding class.
        return (NducItemVsLoadMoreBinding)bind(bindingComponent, view, R.layout.nduc_item_vs_load_more);
    }
}
