/*
 * Declares the abstract binding for the nduc_item_tree_node_sel_mul_node_with_custom_group layout,
 * with static entry points that either inflate that layout or attach to a view already inflated
 * from it. Each entry point delegates to ViewDataBinding, using DataBindingUtil's default
 * component unless one is passed. A subclass supplies setBinding and fills the views from the
 * ItemTreeNodeSelMulNodeWithCustomGroup kept in mBinding.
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
import com.nd.sdp.nduc.selector.binding.sel.mul.ItemTreeNodeSelMulNodeWithCustomGroup;

@SuppressWarnings("unchecked")
public abstract class NducItemTreeNodeSelMulNodeWithCustomGroupBinding extends ViewDataBinding {
    @NonNull
    public static NducItemTreeNodeSelMulNodeWithCustomGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static NducItemTreeNodeSelMulNodeWithCustomGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<NducItemTreeNodeSelMulNodeWithCustomGroupBinding>inflateInternal(inflater, R.layout.nduc_item_tree_node_sel_mul_node_with_custom_group, root, attachToRoot, component);
    }

    @NonNull
    public static NducItemTreeNodeSelMulNodeWithCustomGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static NducItemTreeNodeSelMulNodeWithCustomGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<NducItemTreeNodeSelMulNodeWithCustomGroupBinding>inflateInternal(inflater, R.layout.nduc_item_tree_node_sel_mul_node_with_custom_group, null, false, component);
    }

    /**
     * Wraps a view that already holds this layout and casts the result to this type.
     */
    public static NducItemTreeNodeSelMulNodeWithCustomGroupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NducItemTreeNodeSelMulNodeWithCustomGroupBinding bind(@NonNull View view, @Nullable Object component) {
        return (NducItemTreeNodeSelMulNodeWithCustomGroupBinding)bind(component, view, R.layout.nduc_item_tree_node_sel_mul_node_with_custom_group);
    }

    /**
     * _localFieldCount is the number of observable slots the subclass registers.
     */
    protected NducItemTreeNodeSelMulNodeWithCustomGroupBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * NducItemTreeNodeSelMulNodeWithCustomGroupBindingImpl stores the node in mBinding, marks it
     * dirty and schedules a rebind.
     */
    public abstract void setBinding(@Nullable ItemTreeNodeSelMulNodeWithCustomGroup binding);

    @Nullable
    public ItemTreeNodeSelMulNodeWithCustomGroup getBinding() {
        return mBinding;
    }

    @Bindable
    protected ItemTreeNodeSelMulNodeWithCustomGroup mBinding;
}
