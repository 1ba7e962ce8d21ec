/*
 * Abstract binding for layout nduc_binding_psw that exposes its PasswordEditText and holds the
 * BindingPsw model, which the generated implementation pushes into the field. Every inflate and
 * bind helper routes to ViewDataBinding's inflateInternal or bind with this layout id. When no
 * component is given, they use DataBindingUtil's default component. The object returned is the
 * concrete binding that the data binding mapper creates for the layout.
 */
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
import com.nd.sdp.uc.nduc.binding.BindingPsw;
import com.nd.sdp.uc.nduc.custom.PasswordEditText;

public abstract class NducBindingPswBinding extends ViewDataBinding {
  @NonNull
  public final PasswordEditText etPassword;

  @Bindable
  protected BindingPsw mBinding;

  protected NducBindingPswBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PasswordEditText etPassword) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etPassword = etPassword;
  }

  /**
   * The implementation stores the model, marks it dirty and requests a rebind.
   */
  public abstract void setBinding(@Nullable BindingPsw binding);

  @Nullable
  public BindingPsw getBinding() {
    return mBinding;
  }

  @NonNull
  public static NducBindingPswBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is null, the layout is inflated without a parent and attachToRoot has no effect.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NducBindingPswBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return inflateInternal(inflater, R.layout.nduc_binding_psw, root, attachToRoot, component);
  }

  @NonNull
  public static NducBindingPswBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NducBindingPswBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller must add the root view to a
    // container.
    return inflateInternal(inflater, R.layout.nduc_binding_psw, null, false, component);
  }

  @NonNull
  public static NducBindingPswBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NducBindingPswBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a nduc_binding_psw layout for the cast to hold.
    return (NducBindingPswBinding)bind(component, view, R.layout.nduc_binding_psw);
  }
}
