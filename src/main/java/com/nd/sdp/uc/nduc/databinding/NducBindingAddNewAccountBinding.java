/*
 * Declares the typed binding for the nduc_binding_add_new_account layout, which carries one
 * BindingAddNewAccount model. inflate creates the layout and binds it, and bind attaches to a view
 * that is already inflated. The overloads without a component use DataBindingUtil's default
 * component. The subclass implements setBinding; getBinding returns the last stored model, which
 * may be null.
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
import com.nd.sdp.uc.nduc.binding.BindingAddNewAccount;

public abstract class NducBindingAddNewAccountBinding extends ViewDataBinding {
  /**
   * Model whose onClick function the subclass reads when the view is tapped; it is null until
   * setBinding runs.
   */
  @Bindable
  protected BindingAddNewAccount mBinding;

  /**
   * The implementation passes 0 local field slots, since nothing in the model is observed.
   */
  protected NducBindingAddNewAccountBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setBinding(@Nullable BindingAddNewAccount binding);

  @Nullable
  public BindingAddNewAccount getBinding() {
    return mBinding;
  }

  @NonNull
  public static NducBindingAddNewAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing attachToRoot as true adds the inflated view to root; passing false only uses root
    // for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NducBindingAddNewAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate paths end here, with the layout id fixed to nduc_binding_add_new_account.
    return ViewDataBinding.<NducBindingAddNewAccountBinding>inflateInternal(inflater, R.layout.nduc_binding_add_new_account, root, attachToRoot, component);
  }

  @NonNull
  public static NducBindingAddNewAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NducBindingAddNewAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NducBindingAddNewAccountBinding>inflateInternal(inflater, R.layout.nduc_binding_add_new_account, null, false, component);
  }

  public static NducBindingAddNewAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NducBindingAddNewAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of an inflated nduc_binding_add_new_account layout; the
    // result is cast to this type.
    return (NducBindingAddNewAccountBinding)bind(component, view, R.layout.nduc_binding_add_new_account);
  }
}
