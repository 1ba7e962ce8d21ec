/*
 * Gives typed access to the nduc_item_tree_leaf_seleced_with_org_node row layout, holding its
 * ImageView, its TextView and the bound ItemTreeLeafSelected item. Instances come only from the
 * static inflate and bind factories, which pass this layout resource to ViewDataBinding. The
 * concrete subclass implements setBinding and performs the view updates.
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
import com.nd.sdp.nduc.selector.binding.selected.ItemTreeLeafSelected;

public abstract class NducItemTreeLeafSelecedWithOrgNodeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final TextView textView;

  /**
   * Null until the first setBinding; the subclass sets it and getBinding returns it unchanged.
   */
  @Bindable
  protected ItemTreeLeafSelected mBinding;

  /**
   * Called only by the subclass, which supplies the views it found in the inflated hierarchy.
   */
  protected NducItemTreeLeafSelecedWithOrgNodeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageView5, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView5 = imageView5;
    this.textView = textView;
  }

  public abstract void setBinding(@Nullable ItemTreeLeafSelected binding);

  @Nullable
  public ItemTreeLeafSelected getBinding() {
    return mBinding;
  }

  /**
   * Uses the default binding component; the row is added to root only when attachToRoot is true.
   */
  @NonNull
  public static NducItemTreeLeafSelecedWithOrgNodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NducItemTreeLeafSelecedWithOrgNodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NducItemTreeLeafSelecedWithOrgNodeBinding>inflateInternal(inflater, R.layout.nduc_item_tree_leaf_seleced_with_org_node, root, attachToRoot, component);
  }

  @NonNull
  public static NducItemTreeLeafSelecedWithOrgNodeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Always inflates detached, with no parent and attachToRoot false, whatever component is given.
   */
  @NonNull
  @Deprecated
  public static NducItemTreeLeafSelecedWithOrgNodeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<NducItemTreeLeafSelecedWithOrgNodeBinding>inflateInternal(inflater, R.layout.nduc_item_tree_leaf_seleced_with_org_node, null, false, component);
  }

  /**
   * Attaches a binding to a view already inflated from this layout rather than inflating a new
   * one.
   */
  public static NducItemTreeLeafSelecedWithOrgNodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NducItemTreeLeafSelecedWithOrgNodeBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (NducItemTreeLeafSelecedWithOrgNodeBinding)bind(component, view, R.layout.nduc_item_tree_leaf_seleced_with_org_node);
  }
}
