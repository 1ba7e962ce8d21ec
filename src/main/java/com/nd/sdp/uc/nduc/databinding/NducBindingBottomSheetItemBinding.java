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
 * One icon of the login-mode bottom sheet, with its name under it.
 */
public abstract class NducBindingBottomSheetItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivIcon;

  @NonNull
  public final android.widget.TextView tvName;

  @Bindable
  protected com.nd.sdp.uc.nduc.binding.ItemBindingBottomSheetItem mBinding;

  protected NducBindingBottomSheetItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivIcon,
      android.widget.TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvName = tvName;
  }

  public abstract void setBinding(@Nullable com.nd.sdp.uc.nduc.binding.ItemBindingBottomSheetItem binding);

  @Nullable
  public com.nd.sdp.uc.nduc.binding.ItemBindingBottomSheetItem getBinding() {
    return mBinding;
  }

  @NonNull
  public static NducBindingBottomSheetItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NducBindingBottomSheetItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NducBindingBottomSheetItemBinding>inflateInternal(inflater, R.layout.nduc_binding_bottom_sheet_item, root, attachToRoot, component);
  }

  @NonNull
  public static NducBindingBottomSheetItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NducBindingBottomSheetItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<NducBindingBottomSheetItemBinding>inflateInternal(inflater, R.layout.nduc_binding_bottom_sheet_item, null, false, component);
  }

  public static NducBindingBottomSheetItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NducBindingBottomSheetItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (NducBindingBottomSheetItemBinding) bind(component, view, R.layout.nduc_binding_bottom_sheet_item);
  }
}
