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
 * The add-new-account page: only its toolbar is bound.
 */
public abstract class NducFragmentAddingNewAccountBinding extends ViewDataBinding {
  @NonNull
  public final androidx.databinding.ViewStubProxy vsToolbar;

  @Bindable
  protected com.nd.sdp.uc.nduc.view.check.bindorgaccount.viewmodel.AddingNewOrgAccountViewModel mVm;

  protected NducFragmentAddingNewAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.databinding.ViewStubProxy vsToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.vsToolbar = vsToolbar;
  }

  public abstract void setVm(@Nullable com.nd.sdp.uc.nduc.view.check.bindorgaccount.viewmodel.AddingNewOrgAccountViewModel vm);

  @Nullable
  public com.nd.sdp.uc.nduc.view.check.bindorgaccount.viewmodel.AddingNewOrgAccountViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static NducFragmentAddingNewAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NducFragmentAddingNewAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NducFragmentAddingNewAccountBinding>inflateInternal(inflater, R.layout.nduc_fragment_adding_new_account, root, attachToRoot, component);
  }

  @NonNull
  public static NducFragmentAddingNewAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NducFragmentAddingNewAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<NducFragmentAddingNewAccountBinding>inflateInternal(inflater, R.layout.nduc_fragment_adding_new_account, null, false, component);
  }

  public static NducFragmentAddingNewAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NducFragmentAddingNewAccountBinding bind(@NonNull View view, @Nullable Object component) {
    return (NducFragmentAddingNewAccountBinding) bind(component, view, R.layout.nduc_fragment_adding_new_account);
  }
}
