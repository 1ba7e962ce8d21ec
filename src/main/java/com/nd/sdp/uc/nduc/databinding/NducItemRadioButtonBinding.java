/*
 * Declares the abstract binding for the nduc_item_radio_button layout. It holds the RadioButton
 * view and an ItemCheckButton model, and a subclass must implement setModel to push model changes
 * into the view. The static inflate and bind methods all lead into ViewDataBinding with this
 * layout id. Calls without a component use DataBindingUtil's default component.
 */
package com.nd.sdp.uc.nduc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nd.sdp.uc.nduc.R;
import com.nd.sdp.uc.nduc.binding.other.ItemCheckButton;

public abstract class NducItemRadioButtonBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton radioButton;

  @Bindable
  protected ItemCheckButton mModel;

  /**
   * _localFieldCount is the number of observer slots the subclass reserves for observables read
   * from the model.
   */
  protected NducItemRadioButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton radioButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.radioButton = radioButton;
  }

  public abstract void setModel(@Nullable ItemCheckButton model);

  @Nullable
  public ItemCheckButton getModel() {
    return mModel;
  }

  @NonNull
  public static NducItemRadioButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component, which may be null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NducItemRadioButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which concrete binding class ViewDataBinding builds; attachToRoot only
    // has effect with a non-null root.
    return ViewDataBinding.<NducItemRadioButtonBinding>inflateInternal(inflater, R.layout.nduc_item_radio_button, root, attachToRoot, component);
  }

  @NonNull
  public static NducItemRadioButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NducItemRadioButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the caller must add the root view to a container
    // itself.
    return ViewDataBinding.<NducItemRadioButtonBinding>inflateInternal(inflater, R.layout.nduc_item_radio_button, null, false, component);
  }

  public static NducItemRadioButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NducItemRadioButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout; the cast holds only if the view came from
    // nduc_item_radio_button.
    return (NducItemRadioButtonBinding)bind(component, view, R.layout.nduc_item_radio_button);
  }
}
