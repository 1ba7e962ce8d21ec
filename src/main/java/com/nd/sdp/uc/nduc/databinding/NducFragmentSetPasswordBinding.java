/*
 * Holds typed references to the views of the nduc_fragment_set_password layout and the
 * set-password view model variable, and offers static factories that build a binding for it. Each
 * inflate and bind overload without a component passes DataBindingUtil.getDefaultComponent() to
 * the matching deprecated overload. Those overloads call into ViewDataBinding, which creates the
 * concrete subclass for this layout. The subclass constructor hands the located views to this
 * constructor, and its setVm stores the view model and schedules a rebind.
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
import com.nd.sdp.uc.nduc.view.setpassword.SetPasswordViewModel;

public abstract class NducFragmentSetPasswordBinding extends ViewDataBinding {
  @NonNull
  public final Button btnComplete;

  @NonNull
  public final PasswordEditText etPasswordInput;

  @NonNull
  public final Guideline glEnd;

  @NonNull
  public final Guideline glStart;

  @NonNull
  public final ImageView ivComposeTip;

  @NonNull
  public final ImageView ivLengthTip;

  @NonNull
  public final TextView tvComposeTip;

  @NonNull
  public final TextView tvLengthTip;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTip;

  /**
   * Wraps the toolbar's ViewStub, so the toolbar layout is only created when the stub is inflated;
   * until then the proxy has no inner binding.
   */
  @NonNull
  public final ViewStubProxy vsToolbar;

  @Bindable
  protected SetPasswordViewModel mVm;

  /**
   * The views arrive already looked up by the subclass; _localFieldCount is the number of
   * observable slots the subclass watches (7 in NducFragmentSetPasswordBindingImpl, one per case
   * of its onFieldChange).
   */
  protected NducFragmentSetPasswordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnComplete, PasswordEditText etPasswordInput, Guideline glEnd,
      Guideline glStart, ImageView ivComposeTip, ImageView ivLengthTip, TextView tvComposeTip,
      TextView tvLengthTip, TextView tvSubtitle, TextView tvTip, ViewStubProxy vsToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnComplete = btnComplete;
    this.etPasswordInput = etPasswordInput;
    this.glEnd = glEnd;
    this.glStart = glStart;
    this.ivComposeTip = ivComposeTip;
    this.ivLengthTip = ivLengthTip;
    this.tvComposeTip = tvComposeTip;
    this.tvLengthTip = tvLengthTip;
    this.tvSubtitle = tvSubtitle;
    this.tvTip = tvTip;
    this.vsToolbar = vsToolbar;
  }

  public abstract void setVm(@Nullable SetPasswordViewModel vm);

  @Nullable
  public SetPasswordViewModel getVm() {
    return mVm;
  }

  /**
   * When attachToRoot is true the inflated layout is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static NducFragmentSetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NducFragmentSetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NducFragmentSetPasswordBinding>inflateInternal(inflater, R.layout.nduc_fragment_set_password, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, the same as the three-argument form with a null
   * root and false.
   */
  @NonNull
  public static NducFragmentSetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NducFragmentSetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NducFragmentSetPasswordBinding>inflateInternal(inflater, R.layout.nduc_fragment_set_password, null, false, component);
  }

  /**
   * The view is expected to be the root of a hierarchy inflated from nduc_fragment_set_password.
   */
  @NonNull
  public static NducFragmentSetPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NducFragmentSetPasswordBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (NducFragmentSetPasswordBinding)bind(component, view, R.layout.nduc_fragment_set_password);
  }
}
