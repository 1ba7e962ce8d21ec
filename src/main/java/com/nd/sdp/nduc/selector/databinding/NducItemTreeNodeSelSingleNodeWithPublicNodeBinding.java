/*
 * Declares the view handles and the model slot for the public-node tree row, plus static entry
 * points that build its binding. inflate creates a new view from
 * nduc_item_tree_node_sel_single_node_with_public_node, while bind attaches to a view already
 * inflated from it. The non-deprecated overloads pass the default binding component. The subclass
 * supplies setBinding, which stores the model in mBinding for getBinding to return.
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
import com.nd.sdp.nduc.selector.binding.sel.single.ItemTreeNodeSelSingleNodeWithPublicAbsNode;

public abstract class NducItemTreeNodeSelSingleNodeWithPublicNodeBinding extends ViewDataBinding {

  @NonNull
  public final ImageView ivFold;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView textView8;

  /**
   * _localFieldCount is the number of observable slots the subclass registers. The three views are
   * located before this constructor runs and are kept as final fields.
   */
  protected NducItemTreeNodeSelSingleNodeWithPublicNodeBinding(Object _bindingComponent,
      View _root, int _localFieldCount, ImageView ivFold, ImageView ivIcon, TextView textView8) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFold = ivFold;
    this.ivIcon = ivIcon;
    this.textView8 = textView8;
  }

  @Bindable
  protected ItemTreeNodeSelSingleNodeWithPublicAbsNode mBinding;

  public abstract void setBinding(@Nullable ItemTreeNodeSelSingleNodeWithPublicAbsNode Binding);

  @Nullable
  public ItemTreeNodeSelSingleNodeWithPublicAbsNode getBinding() {
    return mBinding;
  }

  @NonNull
  public static NducItemTreeNodeSelSingleNodeWithPublicNodeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated four-argument form with the default component, which does the
    // actual inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static NducItemTreeNodeSelSingleNodeWithPublicNodeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<NducItemTreeNodeSelSingleNodeWithPublicNodeBinding>inflateInternal(inflater, R.layout.nduc_item_tree_node_sel_single_node_with_public_node, root, attachToRoot, component);
  }
  @NonNull
  public static NducItemTreeNodeSelSingleNodeWithPublicNodeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static NducItemTreeNodeSelSingleNodeWithPublicNodeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false mean the new view is returned unattached.
    return ViewDataBinding.<NducItemTreeNodeSelSingleNodeWithPublicNodeBinding>inflateInternal(inflater, R.layout.nduc_item_tree_node_sel_single_node_with_public_node, null, false, component);
  }

  @NonNull
  public static NducItemTreeNodeSelSingleNodeWithPublicNodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static NducItemTreeNodeSelSingleNodeWithPublicNodeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for this layout id on the given view and casts the result to this type.
    return (NducItemTreeNodeSelSingleNodeWithPublicNodeBinding)bind(component, view, R.layout.nduc_item_tree_node_sel_single_node_with_public_node);
  }
}
