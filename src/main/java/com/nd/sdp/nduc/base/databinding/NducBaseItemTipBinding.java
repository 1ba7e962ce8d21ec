/*
 * Abstract binding for the nduc_base_item_tip layout. It exposes the complete button and the image
 * view and holds one ItemTip variable. All static inflate and bind factories resolve to
 * ViewDataBinding's inflateInternal or bind with that layout id, and use the default binding
 * component when none is passed. NducBaseItemTipBindingImpl implements setBinding and writes the
 * tip's texts, image and button into the views.
 */
package com.nd.sdp.nduc.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nd.sdp.nduc.base.R;
import com.nd.sdp.nduc.base.binding.ItemTip;

public abstract class NducBaseItemTipBinding extends ViewDataBinding {
  @NonNull
  public final Button btnComplete;

  @NonNull
  public final ImageView imageView;

  /**
   * Marked Bindable so that notifyPropertyChanged(BR.binding) in the concrete setter reports a new
   * model; getBinding returns it.
   */
  @Bindable
  protected ItemTip mBinding;

  /**
   * The Impl passes 0 for _localFieldCount because ItemTip is read only through plain getters and
   * has no observable fields.
   */
  protected NducBaseItemTipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnComplete, ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnComplete = btnComplete;
    this.imageView = imageView;
  }

  public abstract void setBinding(@Nullable ItemTip binding);

  @Nullable
  public ItemTip getBinding() {
    return mBinding;
  }

  @NonNull
  public static NducBaseItemTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NducBaseItemTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the caller adds the returned
    // root view.
    return ViewDataBinding.<NducBaseItemTipBinding>inflateInternal(inflater, R.layout.nduc_base_item_tip, root, attachToRoot, component);
  }

  @NonNull
  public static NducBaseItemTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NducBaseItemTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NducBaseItemTipBinding>inflateInternal(inflater, R.layout.nduc_base_item_tip, null, false, component);
  }

  public static NducBaseItemTipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NducBaseItemTipBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from nduc_base_item_tip, since bind picks the
    // binding class by that layout id.
    return (NducBaseItemTipBinding)bind(component, view, R.layout.nduc_base_item_tip);
  }
}
