/*
 * Declares the typed binding for the nduc_binding_agreement_dialog layout. It exposes six views of
 * the layout as final fields, among them two buttons, a Guideline named gl and three TextViews,
 * together with one BindingAgreementDialog model. Instances come from inflate, which creates the
 * layout, or from bind, which attaches to an existing view. The shorter overloads use
 * DataBindingUtil's default component. A subclass implements setBinding; getBinding returns the
 * stored model or null.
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

import com.nd.sdp.uc.nduc.R;
import com.nd.sdp.uc.nduc.binding.BindingAgreementDialog;

public abstract class NducBindingAgreementDialogBinding extends ViewDataBinding {
  /**
   * Model that the subclass's setBinding stores; it is null until that call.
   */
  @Bindable
  protected BindingAgreementDialog mBinding;

  @NonNull
  public final Button btnAgree;

  @NonNull
  public final Button btnDisagree;

  @NonNull
  public final Guideline gl;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  /**
   * The views come in through the constructor and are held final, so they are the same instances
   * for the life of the binding. The argument order must match the field order of the subclass's
   * call.
   */
  protected NducBindingAgreementDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnAgree, Button btnDisagree, Guideline gl, TextView tvAgreement,
      TextView tvTip, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAgree = btnAgree;
    this.btnDisagree = btnDisagree;
    this.gl = gl;
    this.tvAgreement = tvAgreement;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  public abstract void setBinding(@Nullable BindingAgreementDialog binding);

  @Nullable
  public BindingAgreementDialog getBinding() {
    return mBinding;
  }

  @NonNull
  public static NducBindingAgreementDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing attachToRoot as true adds the inflated view to root; passing false only uses root
    // for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NducBindingAgreementDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate paths end here, with the layout id fixed to nduc_binding_agreement_dialog.
    return ViewDataBinding.<NducBindingAgreementDialogBinding>inflateInternal(inflater, R.layout.nduc_binding_agreement_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static NducBindingAgreementDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NducBindingAgreementDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NducBindingAgreementDialogBinding>inflateInternal(inflater, R.layout.nduc_binding_agreement_dialog, null, false, component);
  }

  public static NducBindingAgreementDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NducBindingAgreementDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view is expected to be the root of an inflated nduc_binding_agreement_dialog layout; the
    // result is cast to this type.
    return (NducBindingAgreementDialogBinding)bind(component, view, R.layout.nduc_binding_agreement_dialog);
  }
}
