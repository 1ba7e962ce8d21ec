/*
 * Binds the layout nduc_include_mobile_or_email_input to a MobileOrEmailInputModel and exposes
 * three of its views as typed fields. The constructor sets these fields once, and they stay fixed
 * for the binding's lifetime. A subclass implements setBinding to push model data into the views.
 * The static inflate and bind methods fill in DataBindingUtil's default component where none is
 * given. They then pass this layout's id to ViewDataBinding's inflateInternal or bind.
 */
package com.nd.sdp.uc.nduc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nd.sdp.uc.nduc.R;
import com.nd.sdp.uc.nduc.custom.MobileOrEmailAutoCompleteTextView;
import com.nd.sdp.uc.nduc.model.MobileOrEmailInputModel;

public abstract class NducIncludeMobileOrEmailInputBinding extends ViewDataBinding {
  /**
   * The mobile-or-email input field, a custom auto-complete text view found in the inflated
   * layout.
   */
  @NonNull
  public final MobileOrEmailAutoCompleteTextView etInput;

  /**
   * Edit field for the org code, exposed so callers can reach it directly.
   */
  @NonNull
  public final EditText orgCodeView;

  /**
   * Shows the mobile region code next to the input.
   */
  @NonNull
  public final TextView tvMobileRegionCode;

  /**
   * Written only through the subclass's setBinding and read by getBinding; null means no model is
   * attached.
   */
  @Bindable
  protected MobileOrEmailInputModel mBinding;

  protected NducIncludeMobileOrEmailInputBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MobileOrEmailAutoCompleteTextView etInput, EditText orgCodeView,
      TextView tvMobileRegionCode) {
    // The base class is built first; the view references are then stored as final fields and
    // cannot be swapped later.
    super(_bindingComponent, _root, _localFieldCount);
    this.etInput = etInput;
    this.orgCodeView = orgCodeView;
    this.tvMobileRegionCode = tvMobileRegionCode;
  }

  /**
   * Implementations must store the model in mBinding and schedule a rebind.
   */
  public abstract void setBinding(@Nullable MobileOrEmailInputModel Binding);

  @Nullable
  public MobileOrEmailInputModel getBinding() {
    return mBinding;
  }

  @NonNull
  public static NducIncludeMobileOrEmailInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * backwards compatibility
   */
  @Deprecated
  @NonNull
  public static NducIncludeMobileOrEmailInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects which layout is inflated; root and attachToRoot decide its parent and
    // whether it is attached.
    return ViewDataBinding.<NducIncludeMobileOrEmailInputBinding>inflateInternal(inflater, R.layout.nduc_include_mobile_or_email_input, root, attachToRoot, component);
  }

  @NonNull
  public static NducIncludeMobileOrEmailInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * backwards compatibility
   */
  @Deprecated
  @NonNull
  public static NducIncludeMobileOrEmailInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and false, so the root view is returned unattached.
    return ViewDataBinding.<NducIncludeMobileOrEmailInputBinding>inflateInternal(inflater, R.layout.nduc_include_mobile_or_email_input, null, false, component);
  }

  public static NducIncludeMobileOrEmailInputBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * backwards compatibility
   */
  @Deprecated
  public static NducIncludeMobileOrEmailInputBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from this layout, since the layout id picks the
    // binding class that is created.
    return (NducIncludeMobileOrEmailInputBinding)bind(component, view, R.layout.nduc_include_mobile_or_email_input);
  }
}
