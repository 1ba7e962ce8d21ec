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
 * The setting demo page: the current user's avatar and one button per SettingViewModel action.
 */
public abstract class NducFragmentSettingBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivAvatar;

  @NonNull
  public final android.widget.Button btnEditAvatar;

  @NonNull
  public final android.widget.Button btnGoFunc;

  @NonNull
  public final android.widget.Button btnSecureCenter;

  @NonNull
  public final android.widget.Button btnLogout;

  @NonNull
  public final android.widget.Button btnCustom1;

  @NonNull
  public final android.widget.Button btnCustom2;

  @NonNull
  public final android.widget.Button btnCustom3;

  @NonNull
  public final android.widget.Button btnCustom4;

  @Bindable
  protected com.nd.sdp.uc.nduc.view.setting.SettingViewModel mVm;

  protected NducFragmentSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivAvatar,
      android.widget.Button btnEditAvatar,
      android.widget.Button btnGoFunc,
      android.widget.Button btnSecureCenter,
      android.widget.Button btnLogout,
      android.widget.Button btnCustom1,
      android.widget.Button btnCustom2,
      android.widget.Button btnCustom3,
      android.widget.Button btnCustom4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.btnEditAvatar = btnEditAvatar;
    this.btnGoFunc = btnGoFunc;
    this.btnSecureCenter = btnSecureCenter;
    this.btnLogout = btnLogout;
    this.btnCustom1 = btnCustom1;
    this.btnCustom2 = btnCustom2;
    this.btnCustom3 = btnCustom3;
    this.btnCustom4 = btnCustom4;
  }

  public abstract void setVm(@Nullable com.nd.sdp.uc.nduc.view.setting.SettingViewModel vm);

  @Nullable
  public com.nd.sdp.uc.nduc.view.setting.SettingViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static NducFragmentSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NducFragmentSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NducFragmentSettingBinding>inflateInternal(inflater, R.layout.nduc_fragment_setting, root, attachToRoot, component);
  }

  @NonNull
  public static NducFragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NducFragmentSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<NducFragmentSettingBinding>inflateInternal(inflater, R.layout.nduc_fragment_setting, null, false, component);
  }

  public static NducFragmentSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NducFragmentSettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (NducFragmentSettingBinding) bind(component, view, R.layout.nduc_fragment_setting);
  }
}
