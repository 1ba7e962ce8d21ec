/*
 * Declares the view handles and the model slot for the public-org tree row, plus static factories
 * that inflate nduc_item_tree_node_sel_single_node_with_public_org or bind an existing view of it.
 * Five views are exposed as final fields, two ImageViews and three TextViews, each set once by the
 * constructor. The model type is ItemTreeNodeSelSingleNodeWithPublicAbsOrg. A subclass implements
 * setBinding, and getBinding returns whatever mBinding currently holds, which is null before any
 * model is set.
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
import com.nd.sdp.nduc.selector.binding.sel.single.ItemTreeNodeSelSingleNodeWithPublicAbsOrg;

public abstract class NducItemTreeNodeSelSingleNodeWithPublicOrgBinding extends ViewDataBinding {

  @NonNull
  public final ImageView ivFold;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView tvPersonJoinType;

  /**
   * _localFieldCount goes straight to ViewDataBinding as the number of observable slots; the view
   * arguments are the views already located in this layout.
   */
  protected NducItemTreeNodeSelSingleNodeWithPublicOrgBinding(Object _bindingComponent,
      View _root, int _localFieldCount, ImageView ivFold, ImageView ivIcon, TextView textView7,
      TextView textView8, TextView tvPersonJoinType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFold = ivFold;
    this.ivIcon = ivIcon;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.tvPersonJoinType = tvPersonJoinType;
  }

  @Bindable
  protected ItemTreeNodeSelSingleNodeWithPublicAbsOrg mBinding;

  public abstract void setBinding(@Nullable ItemTreeNodeSelSingleNodeWithPublicAbsOrg Binding);

  @Nullable
  public ItemTreeNodeSelSingleNodeWithPublicAbsOrg getBinding() {
    return mBinding;
  }

  @NonNull
  public static NducItemTreeNodeSelSingleNodeWithPublicOrgBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component to the deprecated four-argument form, which performs
    // the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static NducItemTreeNodeSelSingleNodeWithPublicOrgBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<NducItemTreeNodeSelSingleNodeWithPublicOrgBinding>inflateInternal(inflater, R.layout.nduc_item_tree_node_sel_single_node_with_public_org, root, attachToRoot, component);
  }
  @NonNull
  public static NducItemTreeNodeSelSingleNodeWithPublicOrgBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static NducItemTreeNodeSelSingleNodeWithPublicOrgBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false mean the new view comes back unattached.
    return ViewDataBinding.<NducItemTreeNodeSelSingleNodeWithPublicOrgBinding>inflateInternal(inflater, R.layout.nduc_item_tree_node_sel_single_node_with_public_org, null, false, component);
  }

  @NonNull
  public static NducItemTreeNodeSelSingleNodeWithPublicOrgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static NducItemTreeNodeSelSingleNodeWithPublicOrgBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Resolves the binding for this layout id on the given view and casts it to this type.
    return (NducItemTreeNodeSelSingleNodeWithPublicOrgBinding)bind(component, view, R.layout.nduc_item_tree_node_sel_single_node_with_public_org);
  }
}
