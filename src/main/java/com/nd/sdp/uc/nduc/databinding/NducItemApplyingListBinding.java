/*
 * Exposes the nduc_item_applying_list layout as a binding that holds one ApplyingList variable and
 * wraps the nested recycler-view binding as includeRvContent. Every static inflate overload ends
 * in inflateInternal with that layout id, and uses DataBindingUtil's default component when the
 * caller passes none. bind() attaches to a view that was already inflated from the same layout.
 * The subclass supplies setBinding, which stores the variable and schedules a rebind; getBinding
 * only reads the protected field.
 */
package com.nd.sdp.uc.nduc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nd.sdp.nduc.base.databinding.NducBaseRecyclerViewBinding;
import com.nd.sdp.uc.nduc.R;
import com.nd.sdp.uc.nduc.binding.other.ApplyingList;

public abstract class NducItemApplyingListBinding extends ViewDataBinding {
  @NonNull
  public final NducBaseRecyclerViewBinding includeRvContent;

  @Bindable
  protected ApplyingList mBinding;

  protected NducItemApplyingListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NducBaseRecyclerViewBinding includeRvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeRvContent = includeRvContent;
    // Marks this binding as the container of includeRvContent, so this parent coordinates the
    // nested layout's rebinds.
    setContainedBinding(this.includeRvContent);
  }

  public abstract void setBinding(@Nullable ApplyingList binding);

  @Nullable
  public ApplyingList getBinding() {
    return mBinding;
  }

  @NonNull
  public static NducItemApplyingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is non-null and attachToRoot is false, root only supplies layout parameters and
    // the inflated view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NducItemApplyingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NducItemApplyingListBinding>inflateInternal(inflater, R.layout.nduc_item_applying_list, root, attachToRoot, component);
  }

  @NonNull
  public static NducItemApplyingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NducItemApplyingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated with no parent and is not attached, so it gets no layout parameters
    // from a parent.
    return ViewDataBinding.<NducItemApplyingListBinding>inflateInternal(inflater, R.layout.nduc_item_applying_list, null, false, component);
  }

  public static NducItemApplyingListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NducItemApplyingListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds when view is the root of an nduc_item_applying_list layout.
    return (NducItemApplyingListBinding)bind(component, view, R.layout.nduc_item_applying_list);
  }
}
