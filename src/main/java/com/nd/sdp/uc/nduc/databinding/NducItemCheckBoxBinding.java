/*
 * Binds the nduc_item_check_box layout, whose root is the CheckBox radioButton, to one
 * ItemCheckButton model. Each inflate overload ends in inflateInternal with that layout id and
 * falls back to DataBindingUtil's default component. bind() wraps a view that already exists. The
 * subclass implements setModel, which stores the model and schedules a rebind; getModel returns
 * the stored field.
 */
package com.nd.sdp.uc.nduc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nd.sdp.uc.nduc.R;
import com.nd.sdp.uc.nduc.binding.other.ItemCheckButton;

public abstract class NducItemCheckBoxBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox radioButton;

  @Bindable
  protected ItemCheckButton mModel;

  protected NducItemCheckBoxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox radioButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.radioButton = radioButton;
  }

  public abstract void setModel(@Nullable ItemCheckButton model);

  @Nullable
  public ItemCheckButton getModel() {
    return mModel;
  }

  @NonNull
  public static NducItemCheckBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NducItemCheckBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated CheckBox is added to root; with false, root only lends
    // its layout parameters.
    return ViewDataBinding.<NducItemCheckBoxBinding>inflateInternal(inflater, R.layout.nduc_item_check_box, root, attachToRoot, component);
  }

  @NonNull
  public static NducItemCheckBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NducItemCheckBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the CheckBox has no parent layout parameters until it is added to a view
    // group.
    return ViewDataBinding.<NducItemCheckBoxBinding>inflateInternal(inflater, R.layout.nduc_item_check_box, null, false, component);
  }

  public static NducItemCheckBoxBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NducItemCheckBoxBinding bind(@NonNull View view, @Nullable Object component) {
    // Only a view inflated from nduc_item_check_box maps to this type.
    return (NducItemCheckBoxBinding)bind(component, view, R.layout.nduc_item_check_box);
  }
}
