/*
 * Gives typed access to the nduc_item_tree_leaf_sel_single_node_with_public_org row layout: it
 * holds the four views the layout exposes and the bound ItemTreeLeafSelSingleNodeWithPublicOrg
 * item. Callers get an instance only through the static inflate or bind factories, which pass this
 * layout resource to ViewDataBinding and return the concrete subclass. They then push an item in
 * with setBinding, which the subclass implements and which schedules the views to be refreshed.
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
import com.nd.sdp.nduc.selector.binding.sel.single.ItemTreeLeafSelSingleNodeWithPublicOrg;

public abstract class NducItemTreeLeafSelSingleNodeWithPublicOrgBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView tvPersonJoinType;

  /**
   * Stays null until the first setBinding call; the subclass writes it and getBinding only reads
   * it.
   */
  @Bindable
  protected ItemTreeLeafSelSingleNodeWithPublicOrg mBinding;

  /**
   * Called only by the subclass, which supplies the views it located in the inflated hierarchy;
   * these final references never change afterwards.
   */
  protected NducItemTreeLeafSelSingleNodeWithPublicOrgBinding(Object _bindingComponent,
      View _root, int _localFieldCount, ImageView ivIcon, TextView textView7, TextView textView8,
      TextView tvPersonJoinType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.tvPersonJoinType = tvPersonJoinType;
  }

  public abstract void setBinding(
      @Nullable ItemTreeLeafSelSingleNodeWithPublicOrg binding);

  @Nullable
  public ItemTreeLeafSelSingleNodeWithPublicOrg getBinding() {
    return mBinding;
  }

  /**
   * Uses the default binding component; the new row is added to root only when attachToRoot is
   * true, and root may be null.
   */
  @NonNull
  public static NducItemTreeLeafSelSingleNodeWithPublicOrgBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NducItemTreeLeafSelSingleNodeWithPublicOrgBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<NducItemTreeLeafSelSingleNodeWithPublicOrgBinding>inflateInternal(inflater, R.layout.nduc_item_tree_leaf_sel_single_node_with_public_org, root, attachToRoot, component);
  }

  @NonNull
  public static NducItemTreeLeafSelSingleNodeWithPublicOrgBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Always inflates detached, with a null parent and attachToRoot false, whatever component is
   * given.
   */
  @NonNull
  @Deprecated
  public static NducItemTreeLeafSelSingleNodeWithPublicOrgBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<NducItemTreeLeafSelSingleNodeWithPublicOrgBinding>inflateInternal(inflater, R.layout.nduc_item_tree_leaf_sel_single_node_with_public_org, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static NducItemTreeLeafSelSingleNodeWithPublicOrgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NducItemTreeLeafSelSingleNodeWithPublicOrgBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (NducItemTreeLeafSelSingleNodeWithPublicOrgBinding)bind(component, view, R.layout.nduc_item_tree_leaf_sel_single_node_with_public_org);
  }
}
