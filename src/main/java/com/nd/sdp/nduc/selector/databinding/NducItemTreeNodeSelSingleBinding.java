/*
 * Declares the typed view binding for the nduc_item_tree_node_sel_single layout, holding one
 * ItemTreeNode as its only variable. The static factories either inflate that layout or attach to
 * a view already built from it. Each factory without a component argument passes DataBindingUtil's
 * default component to its deprecated twin, and that twin calls ViewDataBinding's inflateInternal
 * or bind with this layout's id. A concrete subclass implements setBinding to write mBinding, and
 * getBinding reads the field back.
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
import com.nd.sdp.nduc.selector.binding.ItemTreeNode;

public abstract class NducItemTreeNodeSelSingleBinding extends ViewDataBinding {
  /**
   * Written only through the subclass's setBinding and read by getBinding; it stays null until an
   * item is set.
   */
  @Bindable
  protected ItemTreeNode mBinding;

  protected NducItemTreeNodeSelSingleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The implementation stores the item, marks it dirty and requests a rebind, so the views change
   * on the next binding pass, not inside this call.
   */
  public abstract void setBinding(@Nullable ItemTreeNode binding);

  @Nullable
  public ItemTreeNode getBinding() {
    return mBinding;
  }

  @NonNull
  public static NducItemTreeNodeSelSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NducItemTreeNodeSelSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NducItemTreeNodeSelSingleBinding>inflateInternal(inflater, R.layout.nduc_item_tree_node_sel_single, root, attachToRoot, component);
  }

  @NonNull
  public static NducItemTreeNodeSelSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NducItemTreeNodeSelSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attach, the inflated root gets no parent layout params, and the
    // caller must add it to a hierarchy.
    return ViewDataBinding.<NducItemTreeNodeSelSingleBinding>inflateInternal(inflater, R.layout.nduc_item_tree_node_sel_single, null, false, component);
  }

  public static NducItemTreeNodeSelSingleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NducItemTreeNodeSelSingleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Attaches to a view that was inflated earlier, such as a recycled row, without inflating the
    // layout again.
    return (NducItemTreeNodeSelSingleBinding)bind(component, view, R.layout.nduc_item_tree_node_sel_single);
  }
}
