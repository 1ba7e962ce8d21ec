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
 * The associated org accounts page: tip, account list, add-account entry and complete button.
 */
public abstract class NducFragmentAccountListBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnComplete;

  @NonNull
  public final com.nd.sdp.nduc.base.databinding.NducBaseRecyclerViewBinding includeRvContent;

  @NonNull
  public final android.widget.TextView tvAddNewAccount;

  @NonNull
  public final android.widget.TextView tvTip;

  @NonNull
  public final android.view.View vTopShadow;

  @NonNull
  public final androidx.databinding.ViewStubProxy vsToolbar;

  @Bindable
  protected com.nd.sdp.uc.nduc.view.check.bindorgaccount.viewmodel.AccountListViewModel mVm;

  protected NducFragmentAccountListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btnComplete,
      com.nd.sdp.nduc.base.databinding.NducBaseRecyclerViewBinding includeRvContent,
      android.widget.TextView tvAddNewAccount,
      android.widget.TextView tvTip,
      android.view.View vTopShadow,
      androidx.databinding.ViewStubProxy vsToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnComplete = btnComplete;
    this.includeRvContent = includeRvContent;
    setContainedBinding(this.includeRvContent);
    this.tvAddNewAccount = tvAddNewAccount;
    this.tvTip = tvTip;
    this.vTopShadow = vTopShadow;
    this.vsToolbar = vsToolbar;
  }

  public abstract void setVm(@Nullable com.nd.sdp.uc.nduc.view.check.bindorgaccount.viewmodel.AccountListViewModel vm);

  @Nullable
  public com.nd.sdp.uc.nduc.view.check.bindorgaccount.viewmodel.AccountListViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static NducFragmentAccountListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NducFragmentAccountListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NducFragmentAccountListBinding>inflateInternal(inflater, R.layout.nduc_fragment_account_list, root, attachToRoot, component);
  }

  @NonNull
  public static NducFragmentAccountListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NducFragmentAccountListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<NducFragmentAccountListBinding>inflateInternal(inflater, R.layout.nduc_fragment_account_list, null, false, component);
  }

  public static NducFragmentAccountListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NducFragmentAccountListBinding bind(@NonNull View view, @Nullable Object component) {
    return (NducFragmentAccountListBinding) bind(component, view, R.layout.nduc_fragment_account_list);
  }
}
