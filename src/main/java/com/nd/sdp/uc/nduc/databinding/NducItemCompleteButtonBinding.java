/*
 * Binds the nduc_item_complete_button layout to one ItemCompleteButton model and exposes its
 * Button, btnComplete. All inflate overloads funnel into inflateInternal with that layout id and
 * default the component through DataBindingUtil. bind() attaches to a view that was already
 * inflated. Storing the model and scheduling a rebind are left to the subclass's setModel;
 * getModel only reads mModel.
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
import com.nd.sdp.uc.nduc.binding.other.ItemCompleteButton;

public abstract class NducItemCompleteButtonBinding extends ViewDataBinding {
  @NonNull
  public final Button btnComplete;

  @Bindable
  protected ItemCompleteButton mModel;

  protected NducItemCompleteButtonBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnComplete) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnComplete = btnComplete;
  }

  public abstract void setModel(@Nullable ItemCompleteButton model);

  @Nullable
  public ItemCompleteButton getModel() {
    return mModel;
  }

  @NonNull
  public static NducItemCompleteButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NducItemCompleteButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated layout is added to root or only takes root's
    // layout parameters.
    return ViewDataBinding.<NducItemCompleteButtonBinding>inflateInternal(inflater, R.layout.nduc_item_complete_button, root, attachToRoot, component);
  }

  @NonNull
  public static NducItemCompleteButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NducItemCompleteButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates the layout detached, with no layout parameters from a parent.
    return ViewDataBinding.<NducItemCompleteButtonBinding>inflateInternal(inflater, R.layout.nduc_item_complete_button, null, false, component);
  }

  public static NducItemCompleteButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NducItemCompleteButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from nduc_item_complete_button for the cast to hold.
    return (NducItemCompleteButtonBinding)bind(component, view, R.layout.nduc_item_complete_button);
  }
}
