/*
 * Declares the typed binding for the nduc_item_tree_leaf_sel_mul_leaf_with_user layout. It exposes
 * no view fields and holds an ItemTreeLeafSelMulLeafWithUser, which a subclass applies through
 * setBinding. Each inflate overload without a component falls back to
 * DataBindingUtil.getDefaultComponent() before delegating. Every inflate path therefore ends in
 * inflateInternal with this layout id, and every bind path in the component-aware bind.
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
import com.nd.sdp.nduc.selector.binding.sel.mul.ItemTreeLeafSelMulLeafWithUser;

public abstract class NducItemTreeLeafSelMulLeafWithUserBinding extends ViewDataBinding {
  @Bindable
  protected ItemTreeLeafSelMulLeafWithUser mBinding;

  protected NducItemTreeLeafSelMulLeafWithUserBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // _localFieldCount is the number of observable slots the subclass tracks through
    // updateRegistration.
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setBinding(@Nullable ItemTreeLeafSelMulLeafWithUser binding);

  @Nullable
  public ItemTreeLeafSelMulLeafWithUser getBinding() {
    return mBinding;
  }

  @NonNull
  public static NducItemTreeLeafSelMulLeafWithUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NducItemTreeLeafSelMulLeafWithUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, root becomes the parent; with false, root is used only for layout
    // parameters.
    return ViewDataBinding.<NducItemTreeLeafSelMulLeafWithUserBinding>inflateInternal(inflater, R.layout.nduc_item_tree_leaf_sel_mul_leaf_with_user, root, attachToRoot, component);
  }

  @NonNull
  public static NducItemTreeLeafSelMulLeafWithUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NducItemTreeLeafSelMulLeafWithUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so no container layout parameters are applied.
    return ViewDataBinding.<NducItemTreeLeafSelMulLeafWithUserBinding>inflateInternal(inflater, R.layout.nduc_item_tree_leaf_sel_mul_leaf_with_user, null, false, component);
  }

  public static NducItemTreeLeafSelMulLeafWithUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NducItemTreeLeafSelMulLeafWithUserBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from this layout, whose id is passed to bind.
    return (NducItemTreeLeafSelMulLeafWithUserBinding)bind(component, view, R.layout.nduc_item_tree_leaf_sel_mul_leaf_with_user);
  }
}
