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
 * Section title of the add-org-account form.
 */
public abstract class NducItemTitleAddNewOrgAccountBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvTitle;

  @Bindable
  protected com.nd.sdp.uc.nduc.binding.other.ItemAddingOrgAccountTitle mModel;

  protected NducItemTitleAddNewOrgAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
  }

  public abstract void setModel(@Nullable com.nd.sdp.uc.nduc.binding.other.ItemAddingOrgAccountTitle model);

  @Nullable
  public com.nd.sdp.uc.nduc.binding.other.ItemAddingOrgAccountTitle getModel() {
    return mModel;
  }

  @NonNull
  public static NducItemTitleAddNewOrgAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NducItemTitleAddNewOrgAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NducItemTitleAddNewOrgAccountBinding>inflateInternal(inflater, R.layout.nduc_item_title_add_new_org_account, root, attachToRoot, component);
  }

  @NonNull
  public static NducItemTitleAddNewOrgAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NducItemTitleAddNewOrgAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<NducItemTitleAddNewOrgAccountBinding>inflateInternal(inflater, R.layout.nduc_item_title_add_new_org_account, null, false, component);
  }

  public static NducItemTitleAddNewOrgAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NducItemTitleAddNewOrgAccountBinding bind(@NonNull View view, @Nullable Object component) {
    return (NducItemTitleAddNewOrgAccountBinding) bind(component, view, R.layout.nduc_item_title_add_new_org_account);
  }
}
