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

/**
 * A plain section title.
 */
public abstract class NducItemTitleCommonBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvTitle;

  @Bindable
  protected com.nd.sdp.uc.nduc.binding.other.ItemTitleCommon mModel;

  protected NducItemTitleCommonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
  }

  public abstract void setModel(@Nullable com.nd.sdp.uc.nduc.binding.other.ItemTitleCommon model);

  @Nullable
  public com.nd.sdp.uc.nduc.binding.other.ItemTitleCommon getModel() {
    return mModel;
  }

  @NonNull
  public static NducItemTitleCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NducItemTitleCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NducItemTitleCommonBinding>inflateInternal(inflater, R.layout.nduc_item_title_common, root, attachToRoot, component);
  }

  @NonNull
  public static NducItemTitleCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NducItemTitleCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<NducItemTitleCommonBinding>inflateInternal(inflater, R.layout.nduc_item_title_common, null, false, component);
  }

  public static NducItemTitleCommonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NducItemTitleCommonBinding bind(@NonNull View view, @Nullable Object component) {
    return (NducItemTitleCommonBinding) bind(component, view, R.layout.nduc_item_title_common);
  }
}
