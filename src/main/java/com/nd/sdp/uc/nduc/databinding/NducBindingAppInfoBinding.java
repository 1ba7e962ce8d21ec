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
 * One row of up to three app icons with their names.
 */
public abstract class NducBindingAppInfoBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivLeft;

  @NonNull
  public final android.widget.TextView tvLeft;

  @NonNull
  public final android.widget.LinearLayout llCenter;

  @NonNull
  public final android.widget.ImageView ivCenter;

  @NonNull
  public final android.widget.TextView tvCenter;

  @NonNull
  public final android.widget.LinearLayout llRight;

  @NonNull
  public final android.widget.ImageView ivRight;

  @NonNull
  public final android.widget.TextView tvRight;

  @Bindable
  protected com.nd.sdp.uc.nduc.binding.appinfos.BindingAppInfo mBinding;

  protected NducBindingAppInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivLeft,
      android.widget.TextView tvLeft,
      android.widget.LinearLayout llCenter,
      android.widget.ImageView ivCenter,
      android.widget.TextView tvCenter,
      android.widget.LinearLayout llRight,
      android.widget.ImageView ivRight,
      android.widget.TextView tvRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLeft = ivLeft;
    this.tvLeft = tvLeft;
    this.llCenter = llCenter;
    this.ivCenter = ivCenter;
    this.tvCenter = tvCenter;
    this.llRight = llRight;
    this.ivRight = ivRight;
    this.tvRight = tvRight;
  }

  public abstract void setBinding(@Nullable com.nd.sdp.uc.nduc.binding.appinfos.BindingAppInfo binding);

  @Nullable
  public com.nd.sdp.uc.nduc.binding.appinfos.BindingAppInfo getBinding() {
    return mBinding;
  }

  @NonNull
  public static NducBindingAppInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NducBindingAppInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NducBindingAppInfoBinding>inflateInternal(inflater, R.layout.nduc_binding_app_info, root, attachToRoot, component);
  }

  @NonNull
  public static NducBindingAppInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NducBindingAppInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<NducBindingAppInfoBinding>inflateInternal(inflater, R.layout.nduc_binding_app_info, null, false, component);
  }

  public static NducBindingAppInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NducBindingAppInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (NducBindingAppInfoBinding) bind(component, view, R.layout.nduc_binding_app_info);
  }
}
