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
 * One refused application line.
 */
public abstract class NducItemApplyDeclineBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvDecline;

  @Bindable
  protected com.nd.sdp.uc.nduc.binding.other.ItemApplyDecline mBinding;

  protected NducItemApplyDeclineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvDecline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDecline = tvDecline;
  }

  public abstract void setBinding(@Nullable com.nd.sdp.uc.nduc.binding.other.ItemApplyDecline binding);

  @Nullable
  public com.nd.sdp.uc.nduc.binding.other.ItemApplyDecline getBinding() {
    return mBinding;
  }

  @NonNull
  public static NducItemApplyDeclineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NducItemApplyDeclineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NducItemApplyDeclineBinding>inflateInternal(inflater, R.layout.nduc_item_apply_decline, root, attachToRoot, component);
  }

  @NonNull
  public static NducItemApplyDeclineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NducItemApplyDeclineBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<NducItemApplyDeclineBinding>inflateInternal(inflater, R.layout.nduc_item_apply_decline, null, false, component);
  }

  public static NducItemApplyDeclineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NducItemApplyDeclineBinding bind(@NonNull View view, @Nullable Object component) {
    return (NducItemApplyDeclineBinding) bind(component, view, R.layout.nduc_item_apply_decline);
  }
}
