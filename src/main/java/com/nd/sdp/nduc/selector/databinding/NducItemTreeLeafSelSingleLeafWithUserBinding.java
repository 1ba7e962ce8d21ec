/*
 * Abstract binding for a single-select leaf row backed by an ItemTreeLeafSelSingleLeafWithUser
 * item, offering static factories that inflate or attach
 * R.layout.nduc_item_tree_leaf_sel_single_leaf_with_user. Each factory goes through
 * ViewDataBinding.inflateInternal or bind and casts the result to this type. A subclass supplies
 * setBinding, which must store the item in mBinding and schedule a rebind.
 */
package com.nd.sdp.nduc.selector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nd.sdp.nduc.selector.R;

public abstract class NducItemTreeLeafSelSingleLeafWithUserBinding extends ViewDataBinding {
    protected NducItemTreeLeafSelSingleLeafWithUserBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    /**
     * Implementations keep the item in mBinding; passing null is allowed.
     */
    public abstract void setBinding(@Nullable com.nd.sdp.nduc.selector.binding.sel.single.ItemTreeLeafSelSingleLeafWithUser binding);

    @Nullable
    public com.nd.sdp.nduc.selector.binding.sel.single.ItemTreeLeafSelSingleLeafWithUser getBinding() {
        return mBinding;
    }

    @Bindable
    @Nullable
    protected com.nd.sdp.nduc.selector.binding.sel.single.ItemTreeLeafSelSingleLeafWithUser mBinding;

    @NonNull
    public static NducItemTreeLeafSelSingleLeafWithUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The shorter overloads pass DataBindingUtil.getDefaultComponent(); the deprecated ones
        // take the component from the caller.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NducItemTreeLeafSelSingleLeafWithUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (NducItemTreeLeafSelSingleLeafWithUserBinding) ViewDataBinding.inflateInternal(inflater, R.layout.nduc_item_tree_leaf_sel_single_leaf_with_user, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NducItemTreeLeafSelSingleLeafWithUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NducItemTreeLeafSelSingleLeafWithUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // The view is inflated without a parent and not attached, so the caller adds the root view
        // to its container.
        return ViewDataBinding.<NducItemTreeLeafSelSingleLeafWithUserBinding>inflateInternal(inflater, R.layout.nduc_item_tree_leaf_sel_single_leaf_with_user, null, false, bindingComponent);
    }
    @NonNull
    public static NducItemTreeLeafSelSingleLeafWithUserBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NducItemTreeLeafSelSingleLeafWithUserBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast requires the view to have been inflated from this same layout.
        return (NducItemTreeLeafSelSingleLeafWithUserBinding)bind(bindingComponent, view, R.layout.nduc_item_tree_leaf_sel_single_leaf_with_user);
    }
}
