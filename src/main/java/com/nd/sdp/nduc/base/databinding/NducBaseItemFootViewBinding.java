/*
 * Abstract binding for the nduc_base_item_foot_view layout. It exposes the layout's progress bar
 * and text view and holds one ItemRecycleViewFootView variable. Every static inflate and bind
 * factory ends up in ViewDataBinding's inflateInternal or bind with that layout id, and uses the
 * default binding component when the caller gives none. NducBaseItemFootViewBindingImpl supplies
 * setBinding and the code that turns the model's state into view changes.
 */
package com.nd.sdp.nduc.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nd.sdp.nduc.base.R;
import com.nd.sdp.nduc.base.binding.ItemRecycleViewFootView;

public abstract class NducBaseItemFootViewBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textView;

  /**
   * Marked Bindable so that the subclass setter's notifyPropertyChanged(BR.binding) reports a
   * replaced model to listeners; it is read back through getBinding.
   */
  @Bindable
  protected ItemRecycleViewFootView mBinding;

  /**
   * _localFieldCount is the number of observable fields the concrete class tracks. The Impl passes
   * 1, for the state ObservableInt.
   */
  protected NducBaseItemFootViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.textView = textView;
  }

  public abstract void setBinding(@Nullable ItemRecycleViewFootView binding);

  @Nullable
  public ItemRecycleViewFootView getBinding() {
    return mBinding;
  }

  @NonNull
  public static NducBaseItemFootViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NducBaseItemFootViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NducBaseItemFootViewBinding>inflateInternal(inflater, R.layout.nduc_base_item_foot_view, root, attachToRoot, component);
  }

  @NonNull
  public static NducBaseItemFootViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NducBaseItemFootViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so layout params from a parent are not
    // applied and the caller must add the root view itself.
    return ViewDataBinding.<NducBaseItemFootViewBinding>inflateInternal(inflater, R.layout.nduc_base_item_foot_view, null, false, component);
  }

  public static NducBaseItemFootViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NducBaseItemFootViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from nduc_base_item_foot_view, because bind
    // resolves the binding class by that layout id.
    return (NducBaseItemFootViewBinding)bind(component, view, R.layout.nduc_base_item_foot_view);
  }
}
