/*
 * Declares the typed binding for the nduc_item_tree_leaf_sel_mul_node_with_node_with_path layout.
 * It exposes a check icon and two text views to callers and holds an
 * ItemTreeLeafSelMulNodeWithNodeWithPath model. Instances come from the inflate or bind factories,
 * and setBinding is left to a subclass. This class therefore only stores the views it is
 * constructed with and returns mBinding. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent() on to the component-taking forms.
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
import com.nd.sdp.nduc.selector.binding.sel.mul.ItemTreeLeafSelMulNodeWithNodeWithPath;

public abstract class NducItemTreeLeafSelMulNodeWithNodeWithPathBinding extends ViewDataBinding {
  /**
   * Public so callers can reach the check icon directly; set once in the constructor and never
   * reassigned.
   */
  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView tvName;

  @Bindable
  protected ItemTreeLeafSelMulNodeWithNodeWithPath mBinding;

  protected NducItemTreeLeafSelMulNodeWithNodeWithPathBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivCheck, TextView textView4, TextView tvName) {
    // The views arrive already resolved, so this constructor only stores them.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCheck = ivCheck;
    this.textView4 = textView4;
    this.tvName = tvName;
  }

  public abstract void setBinding(@Nullable ItemTreeLeafSelMulNodeWithNodeWithPath binding);

  @Nullable
  public ItemTreeLeafSelMulNodeWithNodeWithPath getBinding() {
    return mBinding;
  }

  @NonNull
  public static NducItemTreeLeafSelMulNodeWithNodeWithPathBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NducItemTreeLeafSelMulNodeWithNodeWithPathBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true the result is added to root; with false, root supplies only layout
    // parameters.
    return ViewDataBinding.<NducItemTreeLeafSelMulNodeWithNodeWithPathBinding>inflateInternal(inflater, R.layout.nduc_item_tree_leaf_sel_mul_node_with_node_with_path, root, attachToRoot, component);
  }

  @NonNull
  public static NducItemTreeLeafSelMulNodeWithNodeWithPathBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NducItemTreeLeafSelMulNodeWithNodeWithPathBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so no container layout parameters apply.
    return ViewDataBinding.<NducItemTreeLeafSelMulNodeWithNodeWithPathBinding>inflateInternal(inflater, R.layout.nduc_item_tree_leaf_sel_mul_node_with_node_with_path, null, false, component);
  }

  public static NducItemTreeLeafSelMulNodeWithNodeWithPathBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NducItemTreeLeafSelMulNodeWithNodeWithPathBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from this layout, whose id is passed to bind.
    return (NducItemTreeLeafSelMulNodeWithNodeWithPathBinding)bind(component, view, R.layout.nduc_item_tree_leaf_sel_mul_node_with_node_with_path);
  }
}
