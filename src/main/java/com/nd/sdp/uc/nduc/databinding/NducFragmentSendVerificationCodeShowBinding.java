/*
 * Declares the views and bindable view model for the nduc_fragment_send_verification_code_show
 * layout: a complete button, two guidelines, three text views and a toolbar stub proxy, each
 * stored once by the constructor. Concrete subclasses supply setVm. Every static inflate or bind
 * call resolves to that layout through ViewDataBinding.inflateInternal or bind, using the default
 * binding component when none is passed.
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
import com.nd.sdp.uc.nduc.view.realnameauth.SendVerificationCodeShowViewModel;

public abstract class NducFragmentSendVerificationCodeShowBinding extends ViewDataBinding {
  @NonNull
  public final Button btnComplete;

  @NonNull
  public final Guideline glEnd;

  @NonNull
  public final Guideline glStart;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final ViewStubProxy vsToolbar;

  /**
   * Returned by getVm; the subclass assigns it in setVm and schedules a rebind.
   */
  @Bindable
  protected SendVerificationCodeShowViewModel mVm;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks; the view arguments are
   * stored in the final fields as given.
   */
  protected NducFragmentSendVerificationCodeShowBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnComplete, Guideline glEnd, Guideline glStart, TextView tvMobile,
      TextView tvSubtitle, TextView tvTip, ViewStubProxy vsToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnComplete = btnComplete;
    this.glEnd = glEnd;
    this.glStart = glStart;
    this.tvMobile = tvMobile;
    this.tvSubtitle = tvSubtitle;
    this.tvTip = tvTip;
    this.vsToolbar = vsToolbar;
  }

  @Nullable
  public SendVerificationCodeShowViewModel getVm() {
    return mVm;
  }

  public abstract void setVm(@Nullable SendVerificationCodeShowViewModel vm);

  @NonNull
  public static NducFragmentSendVerificationCodeShowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. attachToRoot follows LayoutInflater, so the inflated
    // view is added to root only when it is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NducFragmentSendVerificationCodeShowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<NducFragmentSendVerificationCodeShowBinding>inflateInternal(inflater, R.layout.nduc_fragment_send_verification_code_show, root, attachToRoot, component);
  }

  @NonNull
  public static NducFragmentSendVerificationCodeShowBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NducFragmentSendVerificationCodeShowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the result is not attached anywhere.
    return ViewDataBinding.<NducFragmentSendVerificationCodeShowBinding>inflateInternal(inflater, R.layout.nduc_fragment_send_verification_code_show, null, false, component);
  }

  public static NducFragmentSendVerificationCodeShowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NducFragmentSendVerificationCodeShowBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an already inflated view of the same layout and casts the result to this type.
    return (NducFragmentSendVerificationCodeShowBinding)bind(component, view, R.layout.nduc_fragment_send_verification_code_show);
  }
}
