/*
 * Declares the typed binding for the org-node row layout. It holds the bound item in mBinding and
 * offers static factories that either inflate
 * R.layout.nduc_item_tree_leaf_sel_single_node_with_org_node or attach to an existing view. All
 * factories go through ViewDataBinding.inflateInternal or bind, and setBinding is left to the
 * concrete subclass so that it can schedule the rebind.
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
import com.nd.sdp.nduc.selector.binding.sel.single.ItemTreeLeafSelSingleNodeWith_Org_Node;

public abstract class NducItemTreeLeafSelSingleNodeWithOrgNodeBinding extends ViewDataBinding {

    @Bindable
    protected ItemTreeLeafSelSingleNodeWith_Org_Node mBinding;

    /**
     * localFieldCount is the number of observable slots the subclass needs, which is 1 for the
     * checked state.
     */
    protected NducItemTreeLeafSelSingleNodeWithOrgNodeBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    /**
     * Implementations store the item, mark it dirty and request a rebind.
     */
    public abstract void setBinding(@Nullable ItemTreeLeafSelSingleNodeWith_Org_Node binding);

    @Nullable
    public ItemTreeLeafSelSingleNodeWith_Org_Node getBinding() {
        return this.mBinding;
    }

    /**
     * Uses the default DataBindingComponent; with attachToRoot true the inflated row is added to
     * root.
     */
    @NonNull
    public static NducItemTreeLeafSelSingleNodeWithOrgNodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Explicit-component form that the other factories with a parent delegate to; the returned
     * binding is cast to this type.
     */
    @NonNull
    @Deprecated
    public static NducItemTreeLeafSelSingleNodeWithOrgNodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (NducItemTreeLeafSelSingleNodeWithOrgNodeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.nduc_item_tree_leaf_sel_single_node_with_org_node, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and no attaching, using the default component.
     */
    @NonNull
    public static NducItemTreeLeafSelSingleNodeWithOrgNodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static NducItemTreeLeafSelSingleNodeWithOrgNodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (NducItemTreeLeafSelSingleNodeWithOrgNodeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.nduc_item_tree_leaf_sel_single_node_with_org_node, (ViewGroup) null, false, component);
    }

    /**
     * Wraps a view already inflated from this row layout, using the default component.
     */
    public static NducItemTreeLeafSelSingleNodeWithOrgNodeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NducItemTreeLeafSelSingleNodeWithOrgNodeBinding bind(@NonNull View view, @Nullable Object component) {
        return (NducItemTreeLeafSelSingleNodeWithOrgNodeBinding) bind(component, view, R.layout.nduc_item_tree_leaf_sel_single_node_with_org_node);
    }

}
