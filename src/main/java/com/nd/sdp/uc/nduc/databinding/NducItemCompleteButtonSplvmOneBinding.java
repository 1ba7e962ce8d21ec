/*
 * Binds the nduc_item_complete_button_splvm_one layout to one ItemVsSPLVMCompleteOne variable
 * named binding and exposes its Button, btnComplete. Every inflate overload resolves to
 * inflateInternal with that layout id, and takes DataBindingUtil's default component when the
 * caller gives none. bind() wraps a view already inflated from the layout. setBinding is abstract,
 * so the subclass stores the variable and schedules the rebind; getBinding returns mBinding as
 * last stored.
 */
package com.nd.sdp.uc.nduc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nd.sdp.uc.nduc.R;
import com.nd.sdp.uc.nduc.binding.vs.ItemVsSPLVMCompleteOne;

public abstract class NducItemCompleteButtonSplvmOneBinding extends ViewDataBinding {
  @NonNull
  public final Button btnComplete;

  /**
   * Stays null until the subclass's setBinding stores a value.
   */
  @Bindable
  protected ItemVsSPLVMCompleteOne mBinding;

  protected NducItemCompleteButtonSplvmOneBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnComplete) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnComplete = btnComplete;
  }

  public abstract void setBinding(@Nullable ItemVsSPLVMCompleteOne binding);

  @Nullable
  public ItemVsSPLVMCompleteOne getBinding() {
    return mBinding;
  }

  @NonNull
  public static NducItemCompleteButtonSplvmOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NducItemCompleteButtonSplvmOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout parameters and the view is not added to
    // it.
    return ViewDataBinding.<NducItemCompleteButtonSplvmOneBinding>inflateInternal(inflater, R.layout.nduc_item_complete_button_splvm_one, root, attachToRoot, component);
  }

  @NonNull
  public static NducItemCompleteButtonSplvmOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NducItemCompleteButtonSplvmOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the view has no parent layout parameters until it is attached.
    return ViewDataBinding.<NducItemCompleteButtonSplvmOneBinding>inflateInternal(inflater, R.layout.nduc_item_complete_button_splvm_one, null, false, component);
  }

  public static NducItemCompleteButtonSplvmOneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NducItemCompleteButtonSplvmOneBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for the root view of an nduc_item_complete_button_splvm_one layout.
    return (NducItemCompleteButtonSplvmOneBinding)bind(component, view, R.layout.nduc_item_complete_button_splvm_one);
  }
}
