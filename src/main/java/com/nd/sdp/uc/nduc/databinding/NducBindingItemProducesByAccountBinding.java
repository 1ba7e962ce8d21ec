/*
 * Declares the views of the nduc_binding_item_produces_by_account layout and a BindingItemAppInfos
 * model that a subclass binds to them. Every inflate and bind factory ends in ViewDataBinding with
 * that one layout id. The concrete subclass receives the views through the constructor and
 * implements setBinding.
 */
package com.nd.sdp.uc.nduc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nd.sdp.uc.nduc.R;
import com.nd.sdp.uc.nduc.binding.appinfos.BindingItemAppInfos;

public abstract class NducBindingItemProducesByAccountBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llAll;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final TextView tvActive;

  /**
   * Although named like a text view, this field is an ImageView; the implementation loads an
   * avatar into it.
   */
  @NonNull
  public final ImageView tvAvatar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final TextView tvThird;

  @NonNull
  public final View vBottom;

  /**
   * Written only by the subclass's setBinding and read back by getBinding; null until a model is
   * set.
   */
  @Bindable
  protected BindingItemAppInfos mBinding;

  /**
   * _localFieldCount tells the base class how many observable slots to track; the implementation
   * passes 0.
   */
  protected NducBindingItemProducesByAccountBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llAll, LinearLayout llInfo, TextView tvActive,
      ImageView tvAvatar, TextView tvName, TextView tvSecond, TextView tvThird, View vBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llAll = llAll;
    this.llInfo = llInfo;
    this.tvActive = tvActive;
    this.tvAvatar = tvAvatar;
    this.tvName = tvName;
    this.tvSecond = tvSecond;
    this.tvThird = tvThird;
    this.vBottom = vBottom;
  }

  public abstract void setBinding(@Nullable BindingItemAppInfos Binding);

  @Nullable
  public BindingItemAppInfos getBinding() {
    return mBinding;
  }

  /**
   * Uses the process-wide default DataBindingComponent. With attachToRoot false, root only
   * supplies layout parameters.
   */
  @NonNull
  public static NducBindingItemProducesByAccountBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NducBindingItemProducesByAccountBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation and the choice of the concrete binding class both depend on the layout id passed
    // here.
    return ViewDataBinding.<NducBindingItemProducesByAccountBinding>inflateInternal(inflater, R.layout.nduc_binding_item_produces_by_account, root, attachToRoot, component);
  }

  @NonNull
  public static NducBindingItemProducesByAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NducBindingItemProducesByAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NducBindingItemProducesByAccountBinding>inflateInternal(inflater, R.layout.nduc_binding_item_produces_by_account, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout, using the default component.
   */
  public static NducBindingItemProducesByAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NducBindingItemProducesByAccountBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (NducBindingItemProducesByAccountBinding)bind(component, view, R.layout.nduc_binding_item_produces_by_account);
  }
}
