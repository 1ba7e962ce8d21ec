/*
 * Declares the binding for the nduc_fragment_guardian_verify layout: it exposes the subtitle
 * TextView and a proxy for the toolbar ViewStub, and holds the GuardianVerifyViewModel the screen
 * shows. Every static inflate or bind overload leads to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind for that layout, and the overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). NducFragmentGuardianVerifyBindingImpl implements setVm
 * and pushes the view-model's values into the views.
 */
package com.nd.sdp.uc.nduc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.nd.sdp.uc.nduc.R;
import com.nd.sdp.uc.nduc.view.guardian.GuardianVerifyViewModel;

public abstract class NducFragmentGuardianVerifyBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final ViewStubProxy vsToolbar;

  /**
   * Stays null until setVm is called; getVm returns it as it is.
   */
  @Bindable
  protected GuardianVerifyViewModel mVm;

  /**
   * _localFieldCount is the number of observable slots the subclass can register;
   * NducFragmentGuardianVerifyBindingImpl passes 2.
   */
  protected NducFragmentGuardianVerifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvSubtitle, ViewStubProxy vsToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvSubtitle = tvSubtitle;
    this.vsToolbar = vsToolbar;
  }

  public abstract void setVm(GuardianVerifyViewModel vm);

  @Nullable
  public GuardianVerifyViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static NducFragmentGuardianVerifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NducFragmentGuardianVerifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root; the layout is attached to root only when
    // attachToRoot is true.
    return ViewDataBinding.<NducFragmentGuardianVerifyBinding>inflateInternal(inflater, R.layout.nduc_fragment_guardian_verify, root, attachToRoot, component);
  }

  @NonNull
  public static NducFragmentGuardianVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NducFragmentGuardianVerifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent the inflated root is not attached, and the root element's layout_
    // attributes get no parent to be resolved against.
    return ViewDataBinding.<NducFragmentGuardianVerifyBinding>inflateInternal(inflater, R.layout.nduc_fragment_guardian_verify, null, false, component);
  }

  public static NducFragmentGuardianVerifyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NducFragmentGuardianVerifyBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of nduc_fragment_guardian_verify for the cast to this type to
    // hold.
    return (NducFragmentGuardianVerifyBinding)bind(component, view, R.layout.nduc_fragment_guardian_verify);
  }
}
