/*
 * Declares the view fields and factory methods for the nduc_fragment_login_new layout, bound to a
 * LoginFragmentViewModel whose setter a concrete subclass implements. The toolbar, the icon list
 * and the input items all sit behind ViewStubs, so their views are reached through proxies only
 * after they inflate. The agreement section's binding is nested as a child.
 */
package com.nd.sdp.uc.nduc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.nd.sdp.uc.nduc.R;
import com.nd.sdp.uc.nduc.view.login.LoginFragmentViewModel;

public abstract class NducFragmentLoginNewBinding extends ViewDataBinding {
  @NonNull
  public final NducModuleAgreementBinding agreement;

  @NonNull
  public final Button btnComplete;

  @NonNull
  public final Guideline glEnd;

  @NonNull
  public final Guideline glStart;

  @NonNull
  public final TextView tvForgetPwd;

  @NonNull
  public final TextView tvGuestLogin;

  @NonNull
  public final TextView tvNoAccount;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final ViewStubProxy vsIconList;

  /**
   * Proxy for the input-items stub; its root and binding are null until the stub inflates.
   */
  @NonNull
  public final ViewStubProxy vsInputItems;

  @NonNull
  public final ViewStubProxy vsToolbar;

  @Bindable
  protected LoginFragmentViewModel mVm;

  /**
   * Every view arrives already resolved from the inflated root, in parameter order;
   * _localFieldCount is the number of observables the subclass tracks.
   */
  protected NducFragmentLoginNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NducModuleAgreementBinding agreement, Button btnComplete, Guideline glEnd,
      Guideline glStart, TextView tvForgetPwd, TextView tvGuestLogin, TextView tvNoAccount,
      TextView tvRegister, TextView tvSubtitle, TextView tvTip, ViewStubProxy vsIconList,
      ViewStubProxy vsInputItems, ViewStubProxy vsToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreement = agreement;
    // Registers the agreement's binding as a child, so it is rebound whenever this binding
    // executes.
    setContainedBinding(this.agreement);
    this.btnComplete = btnComplete;
    this.glEnd = glEnd;
    this.glStart = glStart;
    this.tvForgetPwd = tvForgetPwd;
    this.tvGuestLogin = tvGuestLogin;
    this.tvNoAccount = tvNoAccount;
    this.tvRegister = tvRegister;
    this.tvSubtitle = tvSubtitle;
    this.tvTip = tvTip;
    this.vsIconList = vsIconList;
    this.vsInputItems = vsInputItems;
    this.vsToolbar = vsToolbar;
  }

  public abstract void setVm(@Nullable LoginFragmentViewModel vm);

  @Nullable
  public LoginFragmentViewModel getVm() {
    // Returns null until setVm has stored a view model.
    return mVm;
  }

  @NonNull
  public static NducFragmentLoginNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent; when attachToRoot is true, the inflated view is added
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NducFragmentLoginNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout resource and creates its binding with the given
    // component.
    return ViewDataBinding.<NducFragmentLoginNewBinding>inflateInternal(inflater, R.layout.nduc_fragment_login_new, root, attachToRoot, component);
  }

  @NonNull
  public static NducFragmentLoginNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NducFragmentLoginNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment.
    return ViewDataBinding.<NducFragmentLoginNewBinding>inflateInternal(inflater, R.layout.nduc_fragment_login_new, null, false, component);
  }

  public static NducFragmentLoginNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NducFragmentLoginNewBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for view under the nduc_fragment_login_new layout id and
    // casts it to this type.
    return (NducFragmentLoginNewBinding)bind(component, view, R.layout.nduc_fragment_login_new);
  }
}
