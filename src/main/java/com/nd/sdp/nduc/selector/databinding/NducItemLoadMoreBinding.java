/*
 * Abstract binding for the tree load-more row layout. It holds the ItemTreeLoadMore variable and
 * provides static inflate and bind factories for that single layout resource. It exposes no view
 * fields, and the generated subclass does the setBinding and rebinding work.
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
import com.nd.sdp.nduc.selector.binding.other.ItemTreeLoadMore;

public abstract class NducItemLoadMoreBinding extends ViewDataBinding {
  /**
   * Item shown by this row; null until setBinding runs.
   */
  @Bindable
  protected ItemTreeLoadMore mBinding;

  /**
   * The local field count is the number of observable fields the subclass watches; the shown
   * subclass passes 0.
   */
  protected NducItemLoadMoreBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setBinding(@Nullable ItemTreeLoadMore item);

  @Nullable
  public ItemTreeLoadMore getBinding() {
    return mBinding;
  }

  /**
   * With attachToRoot false, root only lends layout parameters and the caller must add the view
   * itself.
   */
  @NonNull
  public static NducItemLoadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NducItemLoadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NducItemLoadMoreBinding>inflateInternal(inflater, R.layout.nduc_item_load_more, root, attachToRoot, component);
  }

  @NonNull
  public static NducItemLoadMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the returned view is detached.
   */
  @NonNull
  @Deprecated
  public static NducItemLoadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NducItemLoadMoreBinding>inflateInternal(inflater, R.layout.nduc_item_load_more, null, false, component);
  }

  /**
   * Wraps an existing view inflated from this layout, using the default component.
   */
  public static NducItemLoadMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NducItemLoadMoreBinding bind(@NonNull View view, @Nullable Object component) {
    return (NducItemLoadMoreBinding)bind(component, view, R.layout.nduc_item_load_more);
  }
}
