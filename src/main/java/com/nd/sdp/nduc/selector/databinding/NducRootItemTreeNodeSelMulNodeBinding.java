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
import com.nd.sdp.nduc.selector.binding.sel.mul.RootItemTreeNodeSelMulNode;

/**
 * Base binding for nduc_root_item_tree_node_sel_mul_node. It exposes no view fields, only the bindable
 * row object.
 */
public abstract class NducRootItemTreeNodeSelMulNodeBinding extends ViewDataBinding {
  @Bindable
  protected RootItemTreeNodeSelMulNode mBinding;

  protected NducRootItemTreeNodeSelMulNodeBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations store the row object and schedule a rebind. The views change on the next
   * binding pass.
   */
  public abstract void setBinding(@Nullable RootItemTreeNodeSelMulNode binding);

  @Nullable
  public RootItemTreeNodeSelMulNode getBinding() {
    return mBinding;
  }

  @NonNull
  public static NducRootItemTreeNodeSelMulNodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NducRootItemTreeNodeSelMulNodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach the result. The caller adds the root view
    // itself.
    return (NducRootItemTreeNodeSelMulNodeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.nduc_root_item_tree_node_sel_mul_node, null, false, component);
  }

  @NonNull
  public static NducRootItemTreeNodeSelMulNodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NducRootItemTreeNodeSelMulNodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast depends on passing this class's own layout id to inflateInternal.
    return (NducRootItemTreeNodeSelMulNodeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.nduc_root_item_tree_node_sel_mul_node, root, attachToRoot, component);
  }

  @NonNull
  public static NducRootItemTreeNodeSelMulNodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NducRootItemTreeNodeSelMulNodeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of nduc_root_item_tree_node_sel_mul_node for the cast to hold.
    return (NducRootItemTreeNodeSelMulNodeBinding)bind(component, view, R.layout.nduc_root_item_tree_node_sel_mul_node);
  }
}
