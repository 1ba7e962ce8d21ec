/*
 * Declares the typed view binding for the nduc_item_tree_node_sel_single_leaf_with_org_node
 * layout, whose single variable is an ItemTreeNodeSelSingleLeafWith_Org_Node. It offers static
 * factories that inflate that layout, optionally into a parent, or bind to a view already inflated
 * from it. The overloads without a component pass DataBindingUtil's default component to the
 * deprecated overloads. Those overloads call ViewDataBinding's inflateInternal or bind with this
 * layout's id. A concrete subclass implements setBinding and writes mBinding, which getBinding
 * returns.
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
import com.nd.sdp.nduc.selector.binding.sel.single.ItemTreeNodeSelSingleLeafWith_Org_Node;

public abstract class NducItemTreeNodeSelSingleLeafWithOrgNodeBinding extends ViewDataBinding {
  /**
   * Holds the row's item between binding passes. It is null until setBinding is first called.
   */
  @Bindable
  protected ItemTreeNodeSelSingleLeafWith_Org_Node mBinding;

  protected NducItemTreeNodeSelSingleLeafWithOrgNodeBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations store the item, mark it dirty and request a rebind, so the views update on a
   * later pass rather than immediately.
   */
  public abstract void setBinding(@Nullable ItemTreeNodeSelSingleLeafWith_Org_Node binding);

  @Nullable
  public ItemTreeNodeSelSingleLeafWith_Org_Node getBinding() {
    return mBinding;
  }

  @NonNull
  public static NducItemTreeNodeSelSingleLeafWithOrgNodeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated root is added to the given parent. Otherwise the
    // parent only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NducItemTreeNodeSelSingleLeafWithOrgNodeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<NducItemTreeNodeSelSingleLeafWithOrgNodeBinding>inflateInternal(inflater, R.layout.nduc_item_tree_node_sel_single_leaf_with_org_node, root, attachToRoot, component);
  }

  @NonNull
  public static NducItemTreeNodeSelSingleLeafWithOrgNodeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NducItemTreeNodeSelSingleLeafWithOrgNodeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passing null and false means the root is neither given parent layout params nor attached.
    // The caller places it.
    return ViewDataBinding.<NducItemTreeNodeSelSingleLeafWithOrgNodeBinding>inflateInternal(inflater, R.layout.nduc_item_tree_node_sel_single_leaf_with_org_node, null, false, component);
  }

  public static NducItemTreeNodeSelSingleLeafWithOrgNodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NducItemTreeNodeSelSingleLeafWithOrgNodeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Reuses an already inflated view, for example a recycled list row, without inflating again.
    return (NducItemTreeNodeSelSingleLeafWithOrgNodeBinding)bind(component, view, R.layout.nduc_item_tree_node_sel_single_leaf_with_org_node);
  }
}
