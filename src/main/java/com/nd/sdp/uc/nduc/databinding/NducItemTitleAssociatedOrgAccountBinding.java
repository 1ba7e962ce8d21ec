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
 * Section title of the associated org account list.
 */
public abstract class NducItemTitleAssociatedOrgAccountBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvTitle;

  @Bindable
  protected com.nd.sdp.uc.nduc.binding.other.ItemTitle mBean;

  protected NducItemTitleAssociatedOrgAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
  }

  public abstract void setBean(@Nullable com.nd.sdp.uc.nduc.binding.other.ItemTitle bean);

  @Nullable
  public com.nd.sdp.uc.nduc.binding.other.ItemTitle getBean() {
    return mBean;
  }

  @NonNull
  public static NducItemTitleAssociatedOrgAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NducItemTitleAssociatedOrgAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NducItemTitleAssociatedOrgAccountBinding>inflateInternal(inflater, R.layout.nduc_item_title_associated_org_account, root, attachToRoot, component);
  }

  @NonNull
  public static NducItemTitleAssociatedOrgAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NducItemTitleAssociatedOrgAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<NducItemTitleAssociatedOrgAccountBinding>inflateInternal(inflater, R.layout.nduc_item_title_associated_org_account, null, false, component);
  }

  public static NducItemTitleAssociatedOrgAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NducItemTitleAssociatedOrgAccountBinding bind(@NonNull View view, @Nullable Object component) {
    return (NducItemTitleAssociatedOrgAccountBinding) bind(component, view, R.layout.nduc_item_title_associated_org_account);
  }
}
