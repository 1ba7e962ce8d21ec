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
import com.nd.sdp.uc.nduc.binding.other.ItemEditText;
import com.nd.sdp.uc.nduc.custom.ClearEditText;

/**
 * Binding for the nduc_item_text_input_single layout. The subclass implements setModel and decides which
 * views a model change refreshes.
 */
public abstract class NducItemTextInputSingleBinding extends ViewDataBinding {
  @NonNull
  public final ClearEditText etInput;

  @Bindable
  protected ItemEditText mModel;

  /**
   * _localFieldCount is the number of observable slots the subclass may register. etInput must be
   * the ClearEditText already found in the inflated layout.
   */
  protected NducItemTextInputSingleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ClearEditText etInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etInput = etInput;
  }

  public abstract void setModel(@Nullable ItemEditText model);

  @Nullable
  public ItemEditText getModel() {
    return mModel;
  }

  @NonNull
  public static NducItemTextInputSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so binding adapters registered there also apply to this layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.nduc_item_text_input_single, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static NducItemTextInputSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout resource fixes the binding type. The result is only valid for
    // nduc_item_text_input_single.
    return ViewDataBinding.<NducItemTextInputSingleBinding>inflateInternal(inflater, R.layout.nduc_item_text_input_single, root, attachToRoot, component);
  }

  @NonNull
  public static NducItemTextInputSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.nduc_item_text_input_single, null, false, component)
   */
  @NonNull
  @Deprecated
  public static NducItemTextInputSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NducItemTextInputSingleBinding>inflateInternal(inflater, R.layout.nduc_item_text_input_single, null, false, component);
  }

  public static NducItemTextInputSingleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static NducItemTextInputSingleBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from nduc_item_text_input_single, or the cast to this type fails.
    return (NducItemTextInputSingleBinding)bind(component, view, R.layout.nduc_item_text_input_single);
  }
}
