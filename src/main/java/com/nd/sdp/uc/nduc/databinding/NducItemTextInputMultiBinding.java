/*
 * Declares the typed binding for the nduc_item_text_input_multi layout. It exposes the layout's
 * EditText as etInput and holds the ItemTextInputMulti model; the concrete subclass implements
 * setModel and the updates to the title, tip and input views. Every static inflate and bind
 * overload passes R.layout.nduc_item_text_input_multi to ViewDataBinding, and uses
 * DataBindingUtil's default component when the caller gives none.
 */
package com.nd.sdp.uc.nduc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nd.sdp.uc.nduc.R;
import com.nd.sdp.uc.nduc.binding.authinfo.ItemTextInputMulti;

public abstract class NducItemTextInputMultiBinding extends ViewDataBinding {
  @NonNull
  public final EditText etInput;

  /**
   * Read through getModel and by the subclass's bindings. The subclass's setModel assigns it and
   * announces BR.model.
   */
  @Bindable
  protected ItemTextInputMulti mModel;

  /**
   * The implementation passes 5 as _localFieldCount, one slot for each observable it watches.
   */
  protected NducItemTextInputMultiBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etInput = etInput;
  }

  public abstract void setModel(@Nullable ItemTextInputMulti model);

  @Nullable
  public ItemTextInputMulti getModel() {
    return mModel;
  }

  @NonNull
  public static NducItemTextInputMultiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component so that every inflation with a parent takes one path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.nduc_item_text_input_multi, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static NducItemTextInputMultiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NducItemTextInputMultiBinding>inflateInternal(inflater, R.layout.nduc_item_text_input_multi, root, attachToRoot, component);
  }

  @NonNull
  public static NducItemTextInputMultiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.nduc_item_text_input_multi, null, false, component)
   */
  @NonNull
  @Deprecated
  public static NducItemTextInputMultiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NducItemTextInputMultiBinding>inflateInternal(inflater, R.layout.nduc_item_text_input_multi, null, false, component);
  }

  /**
   * Binds an inflated view; the cast below assumes it came from nduc_item_text_input_multi.
   */
  public static NducItemTextInputMultiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static NducItemTextInputMultiBinding bind(@NonNull View view, @Nullable Object component) {
    return (NducItemTextInputMultiBinding)bind(component, view, R.layout.nduc_item_text_input_multi);
  }
}
