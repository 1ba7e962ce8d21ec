/*
 * Declares the view fields and factory methods for the nduc_fragment_login layout, with a
 * LoginFragmentViewModel as its only bindable variable. A concrete subclass supplies setVm and the
 * binding logic. Each inflate and bind overload resolves to this layout and returns the binding
 * created for it, with the agreement module's binding nested inside.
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
import com.nd.sdp.uc.nduc.custom.MobileOrEmailAutoCompleteTextView;
import com.nd.sdp.uc.nduc.custom.OrgRecordAutoCompleteTextView;
import com.nd.sdp.uc.nduc.custom.PasswordEditText;
import com.nd.sdp.uc.nduc.view.login.LoginFragmentViewModel;

public abstract class NducFragmentLoginBinding extends ViewDataBinding {
  @NonNull
  public final NducModuleAgreementBinding agreement;

  @NonNull
  public final Button btnComplete;

  @NonNull
  public final MobileOrEmailAutoCompleteTextView etMobile;

  @NonNull
  public final PasswordEditText etPassword;

  @NonNull
  public final Guideline glEnd;

  @NonNull
  public final Guideline glStart;

  @NonNull
  public final OrgRecordAutoCompleteTextView switchItem;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvForgetPwd;

  @NonNull
  public final TextView tvGuestLogin;

  @NonNull
  public final TextView tvMobileRegion;

  @NonNull
  public final TextView tvNoAccount;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final View vInputTop;

  @NonNull
  public final View view;

  /**
   * The icon list and the toolbar start as ViewStubs; the proxies expose their views and bindings
   * once they inflate.
   */
  @NonNull
  public final ViewStubProxy vsIconList;

  @NonNull
  public final ViewStubProxy vsToolbar;

  @Bindable
  protected LoginFragmentViewModel mVm;

  /**
   * _localFieldCount is the number of observables the subclass tracks; every view arrives already
   * resolved from the inflated root.
   */
  protected NducFragmentLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NducModuleAgreementBinding agreement, Button btnComplete,
      MobileOrEmailAutoCompleteTextView etMobile, PasswordEditText etPassword, Guideline glEnd,
      Guideline glStart, OrgRecordAutoCompleteTextView switchItem, TextView tvEdit,
      TextView tvForgetPwd, TextView tvGuestLogin, TextView tvMobileRegion, TextView tvNoAccount,
      TextView tvRegister, TextView tvSubtitle, TextView tvTip, View vInputTop, View view,
      ViewStubProxy vsIconList, ViewStubProxy vsToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreement = agreement;
    // Must come after agreement is assigned, since it registers that field's binding as a child of
    // this one.
    setContainedBinding(this.agreement);
    this.btnComplete = btnComplete;
    this.etMobile = etMobile;
    this.etPassword = etPassword;
    this.glEnd = glEnd;
    this.glStart = glStart;
    this.switchItem = switchItem;
    this.tvEdit = tvEdit;
    this.tvForgetPwd = tvForgetPwd;
    this.tvGuestLogin = tvGuestLogin;
    this.tvMobileRegion = tvMobileRegion;
    this.tvNoAccount = tvNoAccount;
    this.tvRegister = tvRegister;
    this.tvSubtitle = tvSubtitle;
    this.tvTip = tvTip;
    this.vInputTop = vInputTop;
    this.view = view;
    this.vsIconList = vsIconList;
    this.vsToolbar = vsToolbar;
  }

  public abstract void setVm(@Nullable LoginFragmentViewModel vm);

  @Nullable
  public LoginFragmentViewModel getVm() {
    // Returns null until setVm has stored a view model.
    return mVm;
  }

  /**
   * Uses the default DataBindingComponent; when attachToRoot is true, the inflated view is added
   * to root.
   */
  @NonNull
  public static NducFragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NducFragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout resource and creates its binding with the given
    // component.
    return ViewDataBinding.<NducFragmentLoginBinding>inflateInternal(inflater, R.layout.nduc_fragment_login, root, attachToRoot, component);
  }

  @NonNull
  public static NducFragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NducFragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the root's layout params from a parent are not
    // applied.
    return ViewDataBinding.<NducFragmentLoginBinding>inflateInternal(inflater, R.layout.nduc_fragment_login, null, false, component);
  }

  /**
   * Binds a view that was already inflated from this layout, using the default component.
   */
  public static NducFragmentLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NducFragmentLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for view under the nduc_fragment_login layout id and casts
    // it to this type.
    return (NducFragmentLoginBinding)bind(component, view, R.layout.nduc_fragment_login);
  }
}
