package com.nd.sdp.nduc.selector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nd.sdp.nduc.selector.R;
import com.nd.sdp.nduc.selector.binding.sel.mul.RootItemTreeNodeSelMulLeaf;

/**
 * Base binding for nduc_root_item_tree_node_sel_mul_leaf. It exposes the row container ll and
 * the text tv for direct use by callers.
 */
public abstract class NducRootItemTreeNodeSelMulLeafBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final TextView tv;

  @Bindable
  protected RootItemTreeNodeSelMulLeaf mBinding;

  protected NducRootItemTreeNodeSelMulLeafBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout ll, TextView tv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ll = ll;
    this.tv = tv;
  }

  /**
   * Implementations store the row object and schedule a rebind. Views update on the next binding
   * pass, not immediately.
   */
  public abstract void setBinding(@Nullable RootItemTreeNodeSelMulLeaf binding);

  @Nullable
  public RootItemTreeNodeSelMulLeaf getBinding() {
    return mBinding;
  }

  @NonNull
  public static NducRootItemTreeNodeSelMulLeafBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching. The caller adds the returned root view
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NducRootItemTreeNodeSelMulLeafBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (NducRootItemTreeNodeSelMulLeafBinding) ViewDataBinding.inflateInternal(inflater, R.layout.nduc_root_item_tree_node_sel_mul_leaf, null, false, component);
  }

  @NonNull
  public static NducRootItemTreeNodeSelMulLeafBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NducRootItemTreeNodeSelMulLeafBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The cast holds only because inflateInternal is given this class's own layout id.
    return (NducRootItemTreeNodeSelMulLeafBinding) ViewDataBinding.inflateInternal(inflater, R.layout.nduc_root_item_tree_node_sel_mul_leaf, root, attachToRoot, component);
  }

  @NonNull
  public static NducRootItemTreeNodeSelMulLeafBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NducRootItemTreeNodeSelMulLeafBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of nduc_root_item_tree_node_sel_mul_leaf. Otherwise the result is
    // not this binding type.
    return (NducRootItemTreeNodeSelMulLeafBinding)bind(component, view, R.layout.nduc_root_item_tree_node_sel_mul_leaf);
  }
}
