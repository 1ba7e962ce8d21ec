/*
 * Abstract binding for the tab item layout. It holds the ItemTab variable and offers static
 * inflate and bind factories that all use that one layout resource. It declares no view fields;
 * the generated subclass implements setBinding and the view updates.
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
import com.nd.sdp.nduc.selector.binding.other.ItemTab;

public abstract class NducItemTabBinding extends ViewDataBinding {
  /**
   * Tab item whose name and selection state the layout shows; null until setBinding.
   */
  @Bindable
  protected ItemTab mBinding;

  protected NducItemTabBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setBinding(@Nullable ItemTab item);

  @Nullable
  public ItemTab getBinding() {
    return mBinding;
  }

  /**
   * root only lends layout parameters when attachToRoot is false; the caller then adds the view.
   */
  @NonNull
  public static NducItemTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NducItemTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NducItemTabBinding>inflateInternal(inflater, R.layout.nduc_item_tab, root, attachToRoot, component);
  }

  @NonNull
  public static NducItemTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent is given, so the view is returned detached.
   */
  @NonNull
  @Deprecated
  public static NducItemTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NducItemTabBinding>inflateInternal(inflater, R.layout.nduc_item_tab, null, false, component);
  }

  /**
   * Binds an existing view inflated from this layout, with the default component.
   */
  public static NducItemTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NducItemTabBinding bind(@NonNull View view, @Nullable Object component) {
    return (NducItemTabBinding)bind(component, view, R.layout.nduc_item_tab);
  }
}
