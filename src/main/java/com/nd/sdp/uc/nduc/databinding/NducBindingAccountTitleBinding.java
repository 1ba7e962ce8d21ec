/*
 * Declares the typed binding for the nduc_binding_account_title layout, with one ItemAccountTitle
 * model and the TextView tvTip. Callers get an instance from inflate, which inflates the layout,
 * or from bind, which attaches to an existing view. The overloads without a component fall back to
 * DataBindingUtil's default component. The subclass implements setBinding, which stores the model
 * and schedules a rebind; getBinding returns the stored model or null.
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

import com.nd.sdp.uc.nduc.R;
import com.nd.sdp.uc.nduc.binding.account.ItemAccountTitle;

public abstract class NducBindingAccountTitleBinding extends ViewDataBinding {
  @Bindable
  protected ItemAccountTitle mBinding;

  @NonNull
  public final TextView tvTip;

  /**
   * The view comes in as a constructor argument and is held final, so it is the same instance for
   * the life of the binding.
   */
  protected NducBindingAccountTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTip = tvTip;
  }

  public abstract void setBinding(@Nullable ItemAccountTitle binding);

  @Nullable
  public ItemAccountTitle getBinding() {
    return mBinding;
  }

  @NonNull
  public static NducBindingAccountTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is used for any binding adapters that need a component instance.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NducBindingAccountTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate paths end here, with the layout id fixed to nduc_binding_account_title.
    return ViewDataBinding.<NducBindingAccountTitleBinding>inflateInternal(inflater, R.layout.nduc_binding_account_title, root, attachToRoot, component);
  }

  @NonNull
  public static NducBindingAccountTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NducBindingAccountTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NducBindingAccountTitleBinding>inflateInternal(inflater, R.layout.nduc_binding_account_title, null, false, component);
  }

  public static NducBindingAccountTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NducBindingAccountTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of an inflated nduc_binding_account_title layout; the
    // result is cast to this type.
    return (NducBindingAccountTitleBinding)bind(component, view, R.layout.nduc_binding_account_title);
  }
}
