/*
 * Holds typed references to the views of the nduc_fragment_set_psw_success layout and its
 * SetPswSuccessViewModel variable, and offers static factories that inflate that layout or bind an
 * existing view to it. Overloads without a component pass DataBindingUtil.getDefaultComponent() to
 * the deprecated overloads, which call into ViewDataBinding to create the concrete subclass. The
 * included recycler-view layout has its own binding, which the constructor registers as a child of
 * this one.
 */
package com.nd.sdp.uc.nduc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.nd.sdp.nduc.base.databinding.NducBaseRecyclerViewBinding;
import com.nd.sdp.uc.nduc.R;
import com.nd.sdp.uc.nduc.view.modifypassword.SetPswSuccessViewModel;

public abstract class NducFragmentSetPswSuccessBinding extends ViewDataBinding {
  @NonNull
  public final Button btnNext;

  /**
   * Binding of the included recycler-view layout; unlike the views it is a whole nested binding
   * with its own variables.
   */
  @NonNull
  public final NducBaseRecyclerViewBinding includeRvContent;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTipAccount;

  /**
   * Wraps the toolbar's ViewStub; the toolbar layout and its binding exist only after the stub
   * inflates.
   */
  @NonNull
  public final ViewStubProxy vsToolbar;

  @Bindable
  protected SetPswSuccessViewModel mVm;

  protected NducFragmentSetPswSuccessBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnNext, NducBaseRecyclerViewBinding includeRvContent,
      TextView tvTip, TextView tvTipAccount, ViewStubProxy vsToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.includeRvContent = includeRvContent;
    // Registers the included binding as a child, so it is tied to this binding's lifecycle owner
    // and its pending bindings run when this one executes.
    setContainedBinding(this.includeRvContent);
    this.tvTip = tvTip;
    this.tvTipAccount = tvTipAccount;
    this.vsToolbar = vsToolbar;
  }

  public abstract void setVm(@Nullable SetPswSuccessViewModel vm);

  @Nullable
  public SetPswSuccessViewModel getVm() {
    return mVm;
  }

  /**
   * When attachToRoot is true the inflated layout is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static NducFragmentSetPswSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NducFragmentSetPswSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NducFragmentSetPswSuccessBinding>inflateInternal(inflater, R.layout.nduc_fragment_set_psw_success, root, attachToRoot, component);
  }

  @NonNull
  public static NducFragmentSetPswSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NducFragmentSetPswSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NducFragmentSetPswSuccessBinding>inflateInternal(inflater, R.layout.nduc_fragment_set_psw_success, null, false, component);
  }

  /**
   * The view is expected to be the root of a hierarchy inflated from
   * nduc_fragment_set_psw_success.
   */
  @NonNull
  public static NducFragmentSetPswSuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NducFragmentSetPswSuccessBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (NducFragmentSetPswSuccessBinding)bind(component, view, R.layout.nduc_fragment_set_psw_success);
  }
}
