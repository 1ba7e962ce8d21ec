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

/**
 * The 101 account input row.
 */
public abstract class NducItemAcocunt101InputBinding extends ViewDataBinding {
  @NonNull
  public final com.nd.sdp.uc.nduc.custom.ClearEditText etAccount101;

  @Bindable
  protected com.nd.sdp.uc.nduc.binding.vs.ItemVsAccount101Input mBinding;

  protected NducItemAcocunt101InputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.nd.sdp.uc.nduc.custom.ClearEditText etAccount101) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etAccount101 = etAccount101;
  }

  public abstract void setBinding(@Nullable com.nd.sdp.uc.nduc.binding.vs.ItemVsAccount101Input binding);

  @Nullable
  public com.nd.sdp.uc.nduc.binding.vs.ItemVsAccount101Input getBinding() {
    return mBinding;
  }

  @NonNull
  public static NducItemAcocunt101InputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NducItemAcocunt101InputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NducItemAcocunt101InputBinding>inflateInternal(inflater, R.layout.nduc_item_acocunt_101_input, root, attachToRoot, component);
  }

  @NonNull
  public static NducItemAcocunt101InputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NducItemAcocunt101InputBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<NducItemAcocunt101InputBinding>inflateInternal(inflater, R.layout.nduc_item_acocunt_101_input, null, false, component);
  }

  public static NducItemAcocunt101InputBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NducItemAcocunt101InputBinding bind(@NonNull View view, @Nullable Object component) {
    return (NducItemAcocunt101InputBinding) bind(component, view, R.layout.nduc_item_acocunt_101_input);
  }
}
