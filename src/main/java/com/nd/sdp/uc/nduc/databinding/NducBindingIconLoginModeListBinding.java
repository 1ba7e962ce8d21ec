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
import android.widget.ImageView;
import android.widget.TextView;
import com.nd.sdp.uc.nduc.binding.vs.ItemVsIconLoginModeList;

/**
 * Base binding for nduc_binding_icon_login_mode_list.
 */
public abstract class NducBindingIconLoginModeListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView iv3;

  @NonNull
  public final ImageView iv4;

  @NonNull
  public final ImageView iv5;

  @NonNull
  public final TextView tvRecently;

  @Bindable
  protected ItemVsIconLoginModeList mBinding;

  protected NducBindingIconLoginModeListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iv1,
      ImageView iv2,
      ImageView iv3,
      ImageView iv4,
      ImageView iv5,
      TextView tvRecently) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.iv4 = iv4;
    this.iv5 = iv5;
    this.tvRecently = tvRecently;
  }

  public abstract void setBinding(@Nullable ItemVsIconLoginModeList binding);

  @Nullable
  public ItemVsIconLoginModeList getBinding() {
    return mBinding;
  }

  @NonNull
  public static NducBindingIconLoginModeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NducBindingIconLoginModeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NducBindingIconLoginModeListBinding>inflateInternal(inflater, R.layout.nduc_binding_icon_login_mode_list, root, attachToRoot, component);
  }

  @NonNull
  public static NducBindingIconLoginModeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NducBindingIconLoginModeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<NducBindingIconLoginModeListBinding>inflateInternal(inflater, R.layout.nduc_binding_icon_login_mode_list, null, false, component);
  }

  public static NducBindingIconLoginModeListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NducBindingIconLoginModeListBinding bind(@NonNull View view, @Nullable Object component) {
    return (NducBindingIconLoginModeListBinding)bind(component, view, R.layout.nduc_binding_icon_login_mode_list);
  }
}
