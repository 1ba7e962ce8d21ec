/*
 * Binds the layout nduc_include_edittext_button to an EditTextButtonModel held in mBinding. A
 * concrete subclass implements setBinding and pushes model values into the views. The static
 * inflate and bind methods give callers a typed binding. The overloads without a component fill in
 * DataBindingUtil's default component and pass it to the deprecated overloads. Those overloads in
 * turn call ViewDataBinding's inflateInternal or bind with this layout's id.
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
import com.nd.sdp.uc.nduc.view.setting.EditTextButtonModel;

public abstract class NducIncludeEdittextButtonBinding extends ViewDataBinding {
  /**
   * Read through getBinding and written only by the subclass's setBinding, which must store it
   * here before rebinding so that executeBindings and click handling see the new model.
   */
  @Bindable
  protected EditTextButtonModel mBinding;

  protected NducIncludeEdittextButtonBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations store the model, mark it dirty and request a rebind; null is allowed and
   * leaves the views without model data.
   */
  public abstract void setBinding(@Nullable EditTextButtonModel Binding);

  @Nullable
  public EditTextButtonModel getBinding() {
    return mBinding;
  }

  @NonNull
  public static NducIncludeEdittextButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component from DataBindingUtil, which may be null if none was
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * backwards compatibility
   */
  @Deprecated
  @NonNull
  public static NducIncludeEdittextButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which layout is inflated; root and attachToRoot decide the parent and
    // whether the inflated view is attached to it.
    return ViewDataBinding.<NducIncludeEdittextButtonBinding>inflateInternal(inflater, R.layout.nduc_include_edittext_button, root, attachToRoot, component);
  }

  @NonNull
  public static NducIncludeEdittextButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * backwards compatibility
   */
  @Deprecated
  @NonNull
  public static NducIncludeEdittextButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root view is not attached to any view group.
    return ViewDataBinding.<NducIncludeEdittextButtonBinding>inflateInternal(inflater, R.layout.nduc_include_edittext_button, null, false, component);
  }

  public static NducIncludeEdittextButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * backwards compatibility
   */
  @Deprecated
  public static NducIncludeEdittextButtonBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view came from this layout; the layout id given here selects
    // the binding class.
    return (NducIncludeEdittextButtonBinding)bind(component, view, R.layout.nduc_include_edittext_button);
  }
}
