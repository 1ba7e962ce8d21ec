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
import com.nd.sdp.uc.nduc.model.VerificationCodeModel;

/**
 * Base binding for nduc_include_verification_code.
 */
public abstract class NducIncludeVerificationCodeBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText etCode;

  @NonNull
  public final android.widget.LinearLayout llCode;

  @NonNull
  public final android.widget.TextView tvCode1;

  @NonNull
  public final android.widget.TextView tvCode2;

  @NonNull
  public final android.widget.TextView tvCode3;

  @NonNull
  public final android.widget.TextView tvCode4;

  @NonNull
  public final android.widget.TextView tvCode5;

  @NonNull
  public final android.widget.TextView tvCode6;

  @NonNull
  public final android.view.View v1;

  @NonNull
  public final android.view.View v2;

  @NonNull
  public final android.view.View v3;

  @NonNull
  public final android.view.View v4;

  @NonNull
  public final android.view.View v5;

  @NonNull
  public final android.view.View v6;

  @Bindable
  protected VerificationCodeModel mBinding;

  protected NducIncludeVerificationCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.EditText etCode,
      android.widget.LinearLayout llCode,
      android.widget.TextView tvCode1,
      android.widget.TextView tvCode2,
      android.widget.TextView tvCode3,
      android.widget.TextView tvCode4,
      android.widget.TextView tvCode5,
      android.widget.TextView tvCode6,
      android.view.View v1,
      android.view.View v2,
      android.view.View v3,
      android.view.View v4,
      android.view.View v5,
      android.view.View v6) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etCode = etCode;
    this.llCode = llCode;
    this.tvCode1 = tvCode1;
    this.tvCode2 = tvCode2;
    this.tvCode3 = tvCode3;
    this.tvCode4 = tvCode4;
    this.tvCode5 = tvCode5;
    this.tvCode6 = tvCode6;
    this.v1 = v1;
    this.v2 = v2;
    this.v3 = v3;
    this.v4 = v4;
    this.v5 = v5;
    this.v6 = v6;
  }

  public abstract void setBinding(@Nullable VerificationCodeModel binding);

  @Nullable
  public VerificationCodeModel getBinding() {
    return mBinding;
  }

  @NonNull
  public static NducIncludeVerificationCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NducIncludeVerificationCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NducIncludeVerificationCodeBinding>inflateInternal(inflater, R.layout.nduc_include_verification_code, root, attachToRoot, component);
  }

  @NonNull
  public static NducIncludeVerificationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NducIncludeVerificationCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<NducIncludeVerificationCodeBinding>inflateInternal(inflater, R.layout.nduc_include_verification_code, null, false, component);
  }

  public static NducIncludeVerificationCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NducIncludeVerificationCodeBinding bind(@NonNull View view, @Nullable Object component) {
    return (NducIncludeVerificationCodeBinding)bind(component, view, R.layout.nduc_include_verification_code);
  }
}
