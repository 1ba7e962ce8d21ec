/*
 * Declares the binding for the agreement layout. It holds the checkbox and text view from that
 * layout and the AMLogin model they show, and it offers static inflate and bind entry points. The
 * inflate and bind overloads that take no component pass DataBindingUtil's default component to
 * the deprecated overloads, which build the binding for R.layout.nduc_module_agreement through the
 * ViewDataBinding base. A subclass supplies setAm, which is how a new model reaches the views.
 */
package com.nd.sdp.uc.nduc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nd.sdp.uc.nduc.R;
import com.nd.sdp.uc.nduc.model.agreement.AMLogin;

/**
 * Binding class for R.layout.nduc_module_agreement.
 */
public abstract class NducModuleAgreementBinding extends ViewDataBinding {
  /**
   * The checkbox that shows the agreement's checked state and, through the subclass's inverse
   * listener, writes it back; it is final and set once in the constructor.
   */
  @NonNull
  public final CheckBox cbProtocol;

  @NonNull
  public final TextView tvProtocol;

  @Bindable
  protected AMLogin mAm;

  /**
   * _localFieldCount tells the base class how many observables this binding may track; the views
   * arrive already located in the inflated layout.
   */
  protected NducModuleAgreementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbProtocol, TextView tvProtocol) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbProtocol = cbProtocol;
    this.tvProtocol = tvProtocol;
  }

  /**
   * Assigning the model must also mark dirty flags and request a rebind, so the subclass that owns
   * those flags implements this.
   */
  public abstract void setAm(@Nullable AMLogin am);

  @Nullable
  public AMLogin getAm() {
    return mAm;
  }

  @NonNull
  public static NducModuleAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NducModuleAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the inflated tree is not
    // added to it.
    return ViewDataBinding.<NducModuleAgreementBinding>inflateInternal(inflater, R.layout.nduc_module_agreement, root, attachToRoot, component);
  }

  @NonNull
  public static NducModuleAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NducModuleAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the inflated views stay detached and get no
    // parent layout parameters.
    return ViewDataBinding.<NducModuleAgreementBinding>inflateInternal(inflater, R.layout.nduc_module_agreement, null, false, component);
  }

  @NonNull
  public static NducModuleAgreementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NducModuleAgreementBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that is already inflated; the cast holds only when the view came from this
    // layout.
    return (NducModuleAgreementBinding)bind(component, view, R.layout.nduc_module_agreement);
  }
}
