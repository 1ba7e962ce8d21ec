/*
 * Abstract binding for layout nduc_binding_toolbar that exposes the back icon, action text and
 * title views and holds the BindingToolbar model. The factory methods inflate or bind through
 * ViewDataBinding with this layout id. When no component is supplied, they use DataBindingUtil's
 * default. The concrete generated class fills in the views and wires the model and click handling.
 */
package com.nd.sdp.uc.nduc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nd.sdp.uc.nduc.R;
import com.nd.sdp.uc.nduc.binding.BindingToolbar;

public abstract class NducBindingToolbarBinding extends ViewDataBinding {
  /**
   * The view references are set once in the constructor from the mapped layout and never change.
   */
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected BindingToolbar mBinding;

  protected NducBindingToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, TextView tvAction, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.tvAction = tvAction;
    this.tvTitle = tvTitle;
  }

  /**
   * The implementation stores the model, marks it dirty and requests a rebind that re-reads every
   * toolbar value.
   */
  public abstract void setBinding(@Nullable BindingToolbar binding);

  @Nullable
  public BindingToolbar getBinding() {
    return mBinding;
  }

  @NonNull
  public static NducBindingToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component so the deprecated overload below does the
    // inflating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NducBindingToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return inflateInternal(inflater, R.layout.nduc_binding_toolbar, root, attachToRoot, component);
  }

  @NonNull
  public static NducBindingToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NducBindingToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller places the toolbar root itself.
    return inflateInternal(inflater, R.layout.nduc_binding_toolbar, null, false, component);
  }

  @NonNull
  public static NducBindingToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NducBindingToolbarBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a nduc_binding_toolbar layout for this cast to hold.
    return (NducBindingToolbarBinding)bind(component, view, R.layout.nduc_binding_toolbar);
  }
}
