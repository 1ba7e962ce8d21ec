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
 * Base binding for nduc_fragment_setting_go.
 */
public abstract class NducFragmentSettingGoBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button button3;

  @NonNull
  public final android.widget.Button button4;

  @NonNull
  public final android.widget.Button button5;

  @NonNull
  public final android.widget.EditText editText;

  @NonNull
  public final android.widget.EditText editText2;

  @NonNull
  public final android.widget.EditText editText3;

  @Bindable
  protected com.nd.sdp.uc.nduc.view.setting.SettingGoViewModel mVm;

  protected NducFragmentSettingGoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button button3,
      android.widget.Button button4,
      android.widget.Button button5,
      android.widget.EditText editText,
      android.widget.EditText editText2,
      android.widget.EditText editText3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button3 = button3;
    this.button4 = button4;
    this.button5 = button5;
    this.editText = editText;
    this.editText2 = editText2;
    this.editText3 = editText3;
  }

  public abstract void setVm(@Nullable com.nd.sdp.uc.nduc.view.setting.SettingGoViewModel vm);

  @Nullable
  public com.nd.sdp.uc.nduc.view.setting.SettingGoViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static NducFragmentSettingGoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NducFragmentSettingGoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NducFragmentSettingGoBinding>inflateInternal(inflater, R.layout.nduc_fragment_setting_go, root, attachToRoot, component);
  }

  @NonNull
  public static NducFragmentSettingGoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NducFragmentSettingGoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<NducFragmentSettingGoBinding>inflateInternal(inflater, R.layout.nduc_fragment_setting_go, null, false, component);
  }

  public static NducFragmentSettingGoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NducFragmentSettingGoBinding bind(@NonNull View view, @Nullable Object component) {
    return (NducFragmentSettingGoBinding)bind(component, view, R.layout.nduc_fragment_setting_go);
  }
}
