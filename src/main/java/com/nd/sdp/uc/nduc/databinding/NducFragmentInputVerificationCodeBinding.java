/*
 * Declares the typed view handles and view-model slot for the input-verification-code layout, plus
 * static inflate and bind entry points that hand that layout to the data binding library. The
 * protected constructor receives the views from the concrete subclass and registers the nested
 * code-input binding as a contained binding. The abstract setVm is left for the subclass to
 * implement, and it must store into mVm.
 */
package com.nd.sdp.uc.nduc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.nd.sdp.uc.nduc.R;
import com.nd.sdp.uc.nduc.view.inputverificationcode.InputVerificationCodeViewModel;

public abstract class NducFragmentInputVerificationCodeBinding extends ViewDataBinding {
  /**
   * Binding of the included code-input layout rather than a plain view. Being contained, it
   * follows this binding's lifecycle owner and counts toward pending bindings.
   */
  @NonNull
  public final NducIncludeVerificationCodeBinding etInput;

  /**
   * Guidelines that the layout's constraints position content against.
   */
  @NonNull
  public final Guideline glEnd;

  @NonNull
  public final Guideline glStart;

  @NonNull
  public final TextView tvEmailTip;

  @NonNull
  public final TextView tvResendVerificationCode;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTip;

  /**
   * Wraps the toolbar ViewStub, so the stub can be configured before inflation and the inflated
   * binding can be reached afterward.
   */
  @NonNull
  public final ViewStubProxy vsToolbar;

  /**
   * Current view model, read by getVm. It stays null until the subclass's setVm stores one.
   */
  @Bindable
  protected InputVerificationCodeViewModel mVm;

  protected NducFragmentInputVerificationCodeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, NducIncludeVerificationCodeBinding etInput, Guideline glEnd,
      Guideline glStart, TextView tvEmailTip, TextView tvResendVerificationCode,
      TextView tvSubtitle, TextView tvTip, ViewStubProxy vsToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etInput = etInput;
    // Registering the include here, in the constructor, means every concrete subclass gets this
    // propagation.
    setContainedBinding(this.etInput);
    this.glEnd = glEnd;
    this.glStart = glStart;
    this.tvEmailTip = tvEmailTip;
    this.tvResendVerificationCode = tvResendVerificationCode;
    this.tvSubtitle = tvSubtitle;
    this.tvTip = tvTip;
    this.vsToolbar = vsToolbar;
  }

  public abstract void setVm(@Nullable InputVerificationCodeViewModel vm);

  public InputVerificationCodeViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static NducFragmentInputVerificationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, which is null unless one was installed through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NducFragmentInputVerificationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params, and the caller must add the
    // returned view itself.
    return ViewDataBinding.<NducFragmentInputVerificationCodeBinding>inflateInternal(inflater, R.layout.nduc_fragment_input_verification_code, root, attachToRoot, component);
  }

  @NonNull
  public static NducFragmentInputVerificationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NducFragmentInputVerificationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root is unattached and gets no container layout params.
    return ViewDataBinding.<NducFragmentInputVerificationCodeBinding>inflateInternal(inflater, R.layout.nduc_fragment_input_verification_code, null, false, component);
  }

  public static NducFragmentInputVerificationCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NducFragmentInputVerificationCodeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets the library build the binding class that matches this layout for the
    // given view. The cast assumes the view came from that layout.
    return (NducFragmentInputVerificationCodeBinding)bind(component, view, R.layout.nduc_fragment_input_verification_code);
  }
}
