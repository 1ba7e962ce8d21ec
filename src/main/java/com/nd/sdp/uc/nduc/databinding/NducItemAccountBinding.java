/*
 * Declares the view references and the model slot for the account list item layout. Wiring an
 * ItemAccountBinder to the views is left to a subclass through setBinding. The static inflate
 * overloads inflate R.layout.nduc_item_account, and bind attaches to a view that has already been
 * inflated. The overloads without a component pass DataBindingUtil's default component on to the
 * overloads that take one.
 */
package com.nd.sdp.uc.nduc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nd.sdp.uc.nduc.R;
import com.nd.sdp.uc.nduc.binding.account.ItemAccountBinder;

/**
 * View fields are final and set once in the constructor from the views found in the layout.
 */
public abstract class NducItemAccountBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ImageView ivApplying;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivLast;

  @NonNull
  public final TextView tvApplying;

  @NonNull
  public final TextView tvLast;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvOrgName;

  @NonNull
  public final TextView tvOrgUserCode;

  @NonNull
  public final TextView tvRecall;

  @Bindable
  protected ItemAccountBinder mBinding;

  /**
   * Hands the local observable count on to ViewDataBinding and stores each view reference in its
   * field.
   */
  protected NducItemAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkbox, ImageView ivApplying, ImageView ivAvatar, ImageView ivLast,
      TextView tvApplying, TextView tvLast, TextView tvNickName, TextView tvOrgName,
      TextView tvOrgUserCode, TextView tvRecall) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkbox = checkbox;
    this.ivApplying = ivApplying;
    this.ivAvatar = ivAvatar;
    this.ivLast = ivLast;
    this.tvApplying = tvApplying;
    this.tvLast = tvLast;
    this.tvNickName = tvNickName;
    this.tvOrgName = tvOrgName;
    this.tvOrgUserCode = tvOrgUserCode;
    this.tvRecall = tvRecall;
  }

  /**
   * The subclass stores the binder and schedules a rebind so the views show it.
   */
  public abstract void setBinding(@Nullable ItemAccountBinder binding);

  @Nullable
  public ItemAccountBinder getBinding() {
    return mBinding;
  }

  @NonNull
  public static NducItemAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NducItemAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the item layout and returns its binding, attaching it to root only
    // when attachToRoot is true.
    return ViewDataBinding.<NducItemAccountBinding>inflateInternal(inflater, R.layout.nduc_item_account, root, attachToRoot, component);
  }

  @NonNull
  public static NducItemAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NducItemAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must add the returned root view itself.
    return ViewDataBinding.<NducItemAccountBinding>inflateInternal(inflater, R.layout.nduc_item_account, null, false, component);
  }

  public static NducItemAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NducItemAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for a view already inflated from nduc_item_account and casts
    // it to this type.
    return (NducItemAccountBinding)bind(component, view, R.layout.nduc_item_account);
  }
}
