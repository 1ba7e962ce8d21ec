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
 * Base binding for nduc_fragment_setting_common.
 */
public abstract class NducFragmentSettingCommonBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button button0;

  @NonNull
  public final android.widget.Button button1;

  @NonNull
  public final android.widget.Button button10;

  @NonNull
  public final android.widget.Button button11;

  @NonNull
  public final android.widget.Button button12;

  @NonNull
  public final android.widget.Button button13;

  @NonNull
  public final android.widget.Button button14;

  @NonNull
  public final android.widget.Button button15;

  @NonNull
  public final android.widget.Button button16;

  @NonNull
  public final android.widget.Button button17;

  @NonNull
  public final android.widget.Button button18;

  @NonNull
  public final android.widget.Button button19;

  @NonNull
  public final android.widget.Button button2;

  @NonNull
  public final android.widget.Button button20;

  @NonNull
  public final android.widget.Button button21;

  @NonNull
  public final android.widget.Button button3;

  @NonNull
  public final android.widget.Button button4;

  @NonNull
  public final android.widget.Button button5;

  @NonNull
  public final android.widget.Button button6;

  @NonNull
  public final android.widget.Button button7;

  @NonNull
  public final android.widget.Button button8;

  @NonNull
  public final android.widget.Button button9;

  @NonNull
  public final android.widget.Switch switch0;

  @NonNull
  public final android.widget.Switch switch1;

  @NonNull
  public final android.widget.Switch switch2;

  @NonNull
  public final android.widget.Switch switch3;

  @NonNull
  public final android.widget.Switch switch4;

  @NonNull
  public final android.widget.Switch switch5;

  @Bindable
  protected com.nd.sdp.uc.nduc.view.setting.SettingCommonViewModel mVm;

  protected NducFragmentSettingCommonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button button0,
      android.widget.Button button1,
      android.widget.Button button10,
      android.widget.Button button11,
      android.widget.Button button12,
      android.widget.Button button13,
      android.widget.Button button14,
      android.widget.Button button15,
      android.widget.Button button16,
      android.widget.Button button17,
      android.widget.Button button18,
      android.widget.Button button19,
      android.widget.Button button2,
      android.widget.Button button20,
      android.widget.Button button21,
      android.widget.Button button3,
      android.widget.Button button4,
      android.widget.Button button5,
      android.widget.Button button6,
      android.widget.Button button7,
      android.widget.Button button8,
      android.widget.Button button9,
      android.widget.Switch switch0,
      android.widget.Switch switch1,
      android.widget.Switch switch2,
      android.widget.Switch switch3,
      android.widget.Switch switch4,
      android.widget.Switch switch5) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button0 = button0;
    this.button1 = button1;
    this.button10 = button10;
    this.button11 = button11;
    this.button12 = button12;
    this.button13 = button13;
    this.button14 = button14;
    this.button15 = button15;
    this.button16 = button16;
    this.button17 = button17;
    this.button18 = button18;
    this.button19 = button19;
    this.button2 = button2;
    this.button20 = button20;
    this.button21 = button21;
    this.button3 = button3;
    this.button4 = button4;
    this.button5 = button5;
    this.button6 = button6;
    this.button7 = button7;
    this.button8 = button8;
    this.button9 = button9;
    this.switch0 = switch0;
    this.switch1 = switch1;
    this.switch2 = switch2;
    this.switch3 = switch3;
    this.switch4 = switch4;
    this.switch5 = switch5;
  }

  public abstract void setVm(@Nullable com.nd.sdp.uc.nduc.view.setting.SettingCommonViewModel vm);

  @Nullable
  public com.nd.sdp.uc.nduc.view.setting.SettingCommonViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static NducFragmentSettingCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NducFragmentSettingCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NducFragmentSettingCommonBinding>inflateInternal(inflater, R.layout.nduc_fragment_setting_common, root, attachToRoot, component);
  }

  @NonNull
  public static NducFragmentSettingCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NducFragmentSettingCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<NducFragmentSettingCommonBinding>inflateInternal(inflater, R.layout.nduc_fragment_setting_common, null, false, component);
  }

  public static NducFragmentSettingCommonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NducFragmentSettingCommonBinding bind(@NonNull View view, @Nullable Object component) {
    return (NducFragmentSettingCommonBinding)bind(component, view, R.layout.nduc_fragment_setting_common);
  }
}
