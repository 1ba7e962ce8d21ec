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
 * Base binding for nduc_fragment_adding_org_account_result.
 */
public abstract class NducFragmentAddingOrgAccountResultBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnNext;

  @NonNull
  public final android.widget.ImageView ivIcon;

  @NonNull
  public final android.widget.TextView tvLeft;

  @NonNull
  public final android.widget.TextView tvSecond;

  @NonNull
  public final android.widget.TextView tvThird;

  @NonNull
  public final androidx.databinding.ViewStubProxy vsToolbar;

  @Bindable
  protected com.nd.sdp.uc.nduc.view.check.bindorgaccount.viewmodel.AddingOrgAccountResultViewModel mVm;

  protected NducFragmentAddingOrgAccountResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btnNext,
      android.widget.ImageView ivIcon,
      android.widget.TextView tvLeft,
      android.widget.TextView tvSecond,
      android.widget.TextView tvThird,
      androidx.databinding.ViewStubProxy vsToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.ivIcon = ivIcon;
    this.tvLeft = tvLeft;
    this.tvSecond = tvSecond;
    this.tvThird = tvThird;
    this.vsToolbar = vsToolbar;
  }

  public abstract void setVm(@Nullable com.nd.sdp.uc.nduc.view.check.bindorgaccount.viewmodel.AddingOrgAccountResultViewModel vm);

  @Nullable
  public com.nd.sdp.uc.nduc.view.check.bindorgaccount.viewmodel.AddingOrgAccountResultViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static NducFragmentAddingOrgAccountResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NducFragmentAddingOrgAccountResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NducFragmentAddingOrgAccountResultBinding>inflateInternal(inflater, R.layout.nduc_fragment_adding_org_account_result, root, attachToRoot, component);
  }

  @NonNull
  public static NducFragmentAddingOrgAccountResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NducFragmentAddingOrgAccountResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<NducFragmentAddingOrgAccountResultBinding>inflateInternal(inflater, R.layout.nduc_fragment_adding_org_account_result, null, false, component);
  }

  public static NducFragmentAddingOrgAccountResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NducFragmentAddingOrgAccountResultBinding bind(@NonNull View view, @Nullable Object component) {
    return (NducFragmentAddingOrgAccountResultBinding)bind(component, view, R.layout.nduc_fragment_adding_org_account_result);
  }
}
