/*
 * Declares the typed binding for the nduc_binding_account_input_mix layout, which carries one
 * AIMMix model variable. Callers get an instance from inflate, which inflates the layout, or from
 * bind, which attaches to a view already inflated from it. The overloads without a component
 * argument pass DataBindingUtil's default component. The concrete subclass implements setBinding,
 * which stores the model and schedules a rebind, while getBinding returns whatever was stored
 * last, which may be null.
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
import com.nd.sdp.uc.nduc.model.accountinput.AIMMix;

public abstract class NducBindingAccountInputMixBinding extends ViewDataBinding {
  /**
   * Model read by the subclass's executeBindings and by its inverse text listener; it stays null
   * until setBinding runs.
   */
  @Bindable
  protected AIMMix mBinding;

  /**
   * _localFieldCount is the number of observable slots the base class tracks; the implementation
   * passes 1, for the account text field.
   */
  protected NducBindingAccountInputMixBinding(Object _bindingComponent, View _root,
      int _localFieldCount
      ) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setBinding(@Nullable AIMMix binding);

  @Nullable
  public AIMMix getBinding() {
    return mBinding;
  }

  @NonNull
  public static NducBindingAccountInputMixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing attachToRoot as true adds the inflated view to root; passing false only uses root
    // for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NducBindingAccountInputMixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both inflate paths end here, with the layout id fixed, so the binding type always matches
    // nduc_binding_account_input_mix.
    return ViewDataBinding.<NducBindingAccountInputMixBinding>inflateInternal(inflater, R.layout.nduc_binding_account_input_mix, root, attachToRoot, component);
  }

  @NonNull
  public static NducBindingAccountInputMixBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NducBindingAccountInputMixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NducBindingAccountInputMixBinding>inflateInternal(inflater, R.layout.nduc_binding_account_input_mix, null, false, component);
  }

  /**
   * The view is expected to be the root of an inflated nduc_binding_account_input_mix layout; the
   * result is cast to this type.
   */
  public static NducBindingAccountInputMixBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NducBindingAccountInputMixBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (NducBindingAccountInputMixBinding)bind(component, view, R.layout.nduc_binding_account_input_mix);
  }
}
