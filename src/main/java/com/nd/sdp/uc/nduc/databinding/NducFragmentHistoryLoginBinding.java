/*
 * Declares the binding for the nduc_fragment_history_login layout: it exposes its views, among
 * them the nested binding of the included agreement module, the password field, two guidelines and
 * a proxy for the toolbar ViewStub. It holds the HistoryLoginViewModel that a subclass supplies
 * through setVm. Every static inflate or bind overload leads to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind for that layout, and the overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). The constructor fills each field from its arguments and
 * registers the agreement binding as a child.
 */
package com.nd.sdp.uc.nduc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.nd.sdp.uc.nduc.R;
import com.nd.sdp.uc.nduc.custom.PasswordEditText;
import com.nd.sdp.uc.nduc.view.login.history.viewmodel.HistoryLoginViewModel;

public abstract class NducFragmentHistoryLoginBinding extends ViewDataBinding {
  @NonNull
  public final NducModuleAgreementBinding agreement;

  @NonNull
  public final Button btnComplete;

  @NonNull
  public final PasswordEditText etPwd1;

  @NonNull
  public final Guideline glEnd;

  @NonNull
  public final Guideline glStart;

  @NonNull
  public final ImageView loginImg;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView tvForgetPwd;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final View vInputTop;

  /**
   * Holds the toolbar ViewStub before inflation and the inflated view and its binding afterwards.
   */
  @NonNull
  public final ViewStubProxy vsToolbar;

  /**
   * Stays null until setVm is called; getVm returns it as it is.
   */
  @Bindable
  protected HistoryLoginViewModel mVm;

  /**
   * A subclass must pass the views in exactly this order, since each argument is assigned to the
   * field of the same name.
   */
  protected NducFragmentHistoryLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NducModuleAgreementBinding agreement, Button btnComplete, PasswordEditText etPwd1, Guideline glEnd,
      Guideline glStart, ImageView loginImg, TextView textView1, TextView textView2, TextView tvForgetPwd,
      TextView tvTip, View vInputTop, ViewStubProxy vsToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreement = agreement;
    // Must follow the assignment above, since it is given this.agreement; it makes this binding
    // the agreement binding's container, so a rebind requested on the agreement binding goes
    // through this binding.
    setContainedBinding(this.agreement);
    this.btnComplete = btnComplete;
    this.etPwd1 = etPwd1;
    this.glEnd = glEnd;
    this.glStart = glStart;
    this.loginImg = loginImg;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.tvForgetPwd = tvForgetPwd;
    this.tvTip = tvTip;
    this.vInputTop = vInputTop;
    this.vsToolbar = vsToolbar;
  }

  public abstract void setVm(HistoryLoginViewModel vm);

  @Nullable
  public HistoryLoginViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static NducFragmentHistoryLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the default component, so inflating from a fragment needs no component of its own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NducFragmentHistoryLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root; the layout is attached to root only when
    // attachToRoot is true.
    return ViewDataBinding.<NducFragmentHistoryLoginBinding>inflateInternal(inflater, R.layout.nduc_fragment_history_login, root, attachToRoot, component);
  }

  @NonNull
  public static NducFragmentHistoryLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NducFragmentHistoryLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent the inflated root is not attached, and the root element's layout_
    // attributes get no parent to be resolved against.
    return ViewDataBinding.<NducFragmentHistoryLoginBinding>inflateInternal(inflater, R.layout.nduc_fragment_history_login, null, false, component);
  }

  public static NducFragmentHistoryLoginBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NducFragmentHistoryLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of nduc_fragment_history_login for the cast to this type to hold.
    return (NducFragmentHistoryLoginBinding)bind(component, view, R.layout.nduc_fragment_history_login);
  }
}
