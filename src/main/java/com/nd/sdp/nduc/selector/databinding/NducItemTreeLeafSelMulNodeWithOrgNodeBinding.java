/*
 * Abstract binding for an org-node row of the multi-select tree: it holds the bound
 * ItemTreeLeafSelMulNodeWith_Org_Node item and offers static factories that inflate or attach
 * R.layout.nduc_item_tree_leaf_sel_mul_node_with_org_node. The factories go through
 * ViewDataBinding.inflateInternal or bind, and the result is cast to this type. A subclass
 * supplies setBinding, which must store the item and schedule a rebind.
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

public abstract class NducItemTreeLeafSelMulNodeWithOrgNodeBinding extends ViewDataBinding {
    protected NducItemTreeLeafSelMulNodeWithOrgNodeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    /**
     * Implementations store the item in mBinding; null is allowed, so the views fall back to their
     * empty values.
     */
    public abstract void setBinding(@Nullable com.nd.sdp.nduc.selector.binding.sel.mul.ItemTreeLeafSelMulNodeWith_Org_Node binding);

    @Nullable
    public com.nd.sdp.nduc.selector.binding.sel.mul.ItemTreeLeafSelMulNodeWith_Org_Node getBinding() {
        return mBinding;
    }

    @Bindable
    @Nullable
    protected com.nd.sdp.nduc.selector.binding.sel.mul.ItemTreeLeafSelMulNodeWith_Org_Node mBinding;

    @NonNull
    public static NducItemTreeLeafSelMulNodeWithOrgNodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The overloads without a component use DataBindingUtil.getDefaultComponent(); the
        // deprecated overloads take an explicit component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NducItemTreeLeafSelMulNodeWithOrgNodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (NducItemTreeLeafSelMulNodeWithOrgNodeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.nduc_item_tree_leaf_sel_mul_node_with_org_node, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NducItemTreeLeafSelMulNodeWithOrgNodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NducItemTreeLeafSelMulNodeWithOrgNodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // The view is inflated with no parent and not attached, so the caller must add the
        // returned root view to a container itself.
        return ViewDataBinding.<NducItemTreeLeafSelMulNodeWithOrgNodeBinding>inflateInternal(inflater, R.layout.nduc_item_tree_leaf_sel_mul_node_with_org_node, null, false, bindingComponent);
    }
    @NonNull
    public static NducItemTreeLeafSelMulNodeWithOrgNodeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NducItemTreeLeafSelMulNodeWithOrgNodeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The result is cast to this type, so the view must have been inflated from this same
        // layout.
        return (NducItemTreeLeafSelMulNodeWithOrgNodeBinding)bind(bindingComponent, view, R.layout.nduc_item_tree_leaf_sel_mul_node_with_org_node);
    }
}
