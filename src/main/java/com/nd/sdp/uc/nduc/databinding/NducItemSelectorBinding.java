/*
 * Declares the abstract binding for the nduc_item_selector layout, holding an ItemSelector model
 * but no public view fields. A subclass implements setModel. Each inflate and bind method leads
 * into ViewDataBinding with this layout id, and those without a component pass DataBindingUtil's
 * default.
 */
package com.nd.sdp.uc.nduc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nd.sdp.uc.nduc.R;
import com.nd.sdp.uc.nduc.binding.other.ItemSelector;

public abstract class NducItemSelectorBinding extends ViewDataBinding {
  @Bindable
  protected ItemSelector mModel;

  /**
   * No view fields are passed up, since none of the layout's views are exposed here.
   */
  protected NducItemSelectorBinding(Object _bindingComponent, View _root, int _localFieldCount
      ) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setModel(@Nullable ItemSelector model);

  @Nullable
  public ItemSelector getModel() {
    return mModel;
  }

  @NonNull
  public static NducItemSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NducItemSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id picks the concrete binding class; attachToRoot matters only with a non-null
    // root.
    return ViewDataBinding.<NducItemSelectorBinding>inflateInternal(inflater, R.layout.nduc_item_selector, root, attachToRoot, component);
  }

  @NonNull
  public static NducItemSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NducItemSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, so the caller adds the root to a parent.
    return ViewDataBinding.<NducItemSelectorBinding>inflateInternal(inflater, R.layout.nduc_item_selector, null, false, component);
  }

  public static NducItemSelectorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NducItemSelectorBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from nduc_item_selector.
    return (NducItemSelectorBinding)bind(component, view, R.layout.nduc_item_selector);
  }
}
