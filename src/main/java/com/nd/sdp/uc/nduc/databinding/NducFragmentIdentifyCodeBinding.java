/*
 * Declares the typed view handles and the view-model slot for the identify-code layout, and gives
 * static entry points that either inflate that layout or bind an already-inflated view. Every
 * entry point passes the layout resource to the data binding library. The library builds the
 * concrete subclass, which fills these fields through the protected constructor and implements
 * setVm.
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
import androidx.databinding.ViewStubProxy;

import com.nd.sdp.uc.nduc.R;
import com.nd.sdp.uc.nduc.view.verificationcode.IdentifyCodeViewModel;

public abstract class NducFragmentIdentifyCodeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final ViewStubProxy vsToolbar;

  /**
   * Holds the current view model. getVm reads it and the concrete setVm writes it before
   * scheduling a rebind, so it stays null until setVm runs.
   */
  @Bindable
  protected IdentifyCodeViewModel mVm;

  protected NducFragmentIdentifyCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView4, ImageView imageView5, TextView textView4, ViewStubProxy vsToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.textView4 = textView4;
    this.vsToolbar = vsToolbar;
  }

  public abstract void setVm(@Nullable IdentifyCodeViewModel vm);

  public IdentifyCodeViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static NducFragmentIdentifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, which is null unless one was installed through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NducFragmentIdentifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params, and the caller must add the
    // returned root view itself.
    return ViewDataBinding.<NducFragmentIdentifyCodeBinding>inflateInternal(inflater, R.layout.nduc_fragment_identify_code, root, attachToRoot, component);
  }

  @NonNull
  public static NducFragmentIdentifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NducFragmentIdentifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so the inflated root gets no container layout params and is not attached
    // anywhere.
    return ViewDataBinding.<NducFragmentIdentifyCodeBinding>inflateInternal(inflater, R.layout.nduc_fragment_identify_code, null, false, component);
  }

  public static NducFragmentIdentifyCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NducFragmentIdentifyCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is passed so the library builds the binding that matches this layout. The cast
    // relies on the view having been inflated from it.
    return (NducFragmentIdentifyCodeBinding)bind(component, view, R.layout.nduc_fragment_identify_code);
  }
}
