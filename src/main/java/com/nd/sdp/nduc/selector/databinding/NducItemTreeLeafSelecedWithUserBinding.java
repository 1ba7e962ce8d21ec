/*
 * Gives typed access to the nduc_item_tree_leaf_seleced_with_user row layout, holding two
 * ImageViews, a TextView and the bound ItemTreeLeafSelectedWithUser item. Each static inflate or
 * bind factory passes this layout resource to ViewDataBinding and returns the concrete subclass.
 * That subclass implements setBinding and decides how the item fills the views.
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
import com.nd.sdp.nduc.selector.binding.selected.ItemTreeLeafSelectedWithUser;

public abstract class NducItemTreeLeafSelecedWithUserBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final TextView textView;

  /**
   * Stays null until setBinding runs; getBinding only reads it.
   */
  @Bindable
  protected ItemTreeLeafSelectedWithUser mBinding;

  /**
   * The subclass passes in the views it located, so these final fields never change after
   * construction.
   */
  protected NducItemTreeLeafSelecedWithUserBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageView3, ImageView imageView4, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.textView = textView;
  }

  public abstract void setBinding(@Nullable ItemTreeLeafSelectedWithUser binding);

  @Nullable
  public ItemTreeLeafSelectedWithUser getBinding() {
    return mBinding;
  }

  /**
   * Uses the default binding component; the row is added to root only when attachToRoot is true.
   */
  @NonNull
  public static NducItemTreeLeafSelecedWithUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NducItemTreeLeafSelecedWithUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NducItemTreeLeafSelecedWithUserBinding>inflateInternal(inflater, R.layout.nduc_item_tree_leaf_seleced_with_user, root, attachToRoot, component);
  }

  @NonNull
  public static NducItemTreeLeafSelecedWithUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Always inflates without a parent and unattached, whatever component is given.
   */
  @NonNull
  @Deprecated
  public static NducItemTreeLeafSelecedWithUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NducItemTreeLeafSelecedWithUserBinding>inflateInternal(inflater, R.layout.nduc_item_tree_leaf_seleced_with_user, null, false, component);
  }

  /**
   * Binds to an existing view inflated from this layout instead of creating a new one.
   */
  public static NducItemTreeLeafSelecedWithUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NducItemTreeLeafSelecedWithUserBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (NducItemTreeLeafSelecedWithUserBinding)bind(component, view, R.layout.nduc_item_tree_leaf_seleced_with_user);
  }
}
