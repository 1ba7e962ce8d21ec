/*
 * Declares two TextViews, textView22 and tvTime, and a BindingLockedDialog model for the
 * nduc_binding_locked_dialog layout. Every static inflate and bind factory passes that layout id
 * to ViewDataBinding, and a concrete subclass implements setBinding.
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
import com.nd.sdp.uc.nduc.binding.BindingLockedDialog;

public abstract class NducBindingLockedDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView textView22;

  @NonNull
  public final TextView tvTime;

  /**
   * Holds the current model. Only the subclass's setBinding writes it; getBinding returns it, or
   * null before one is set.
   */
  @Bindable
  protected BindingLockedDialog mBinding;

  /**
   * _localFieldCount is the number of observable slots the base class tracks for this layout.
   */
  protected NducBindingLockedDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView textView22, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView22 = textView22;
    this.tvTime = tvTime;
  }

  /**
   * The subclass must store the model and schedule a rebind so that the views reflect it.
   */
  public abstract void setBinding(@Nullable BindingLockedDialog Binding);

  @Nullable
  public BindingLockedDialog getBinding() {
    return mBinding;
  }

  /**
   * Uses the default DataBindingComponent. With attachToRoot false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static NducBindingLockedDialogBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NducBindingLockedDialogBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NducBindingLockedDialogBinding>inflateInternal(inflater, R.layout.nduc_binding_locked_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static NducBindingLockedDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NducBindingLockedDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NducBindingLockedDialogBinding>inflateInternal(inflater, R.layout.nduc_binding_locked_dialog, null, false, component);
  }

  /**
   * Wraps an existing view inflated from this layout, using the default component.
   */
  public static NducBindingLockedDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NducBindingLockedDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (NducBindingLockedDialogBinding)bind(component, view, R.layout.nduc_binding_locked_dialog);
  }
}
