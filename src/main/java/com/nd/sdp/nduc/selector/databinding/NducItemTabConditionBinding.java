/*
 * Declares the typed binding for the nduc_item_tab_condition layout. Callers get an instance
 * through inflate or bind and then hand it a ConditionItemTab through setBinding, which a concrete
 * subclass implements. The overloads without a component argument substitute
 * DataBindingUtil.getDefaultComponent() and defer to the component-taking forms, so every path
 * ends in inflateInternal or bind with the same layout id.
 */
package com.nd.sdp.nduc.selector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.nd.sdp.nduc.selector.R;
import com.nd.sdp.nduc.selector.binding.other.ConditionItemTab;

public abstract class NducItemTabConditionBinding extends ViewDataBinding {
  /**
   * Wraps the layout's ViewStub so the stub can be inflated later and its inflated binding reached
   * once it exists.
   */
  @NonNull
  public final ViewStubProxy vsSelectedItem;

  @Bindable
  protected ConditionItemTab mBinding;

  protected NducItemTabConditionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewStubProxy vsSelectedItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.vsSelectedItem = vsSelectedItem;
  }

  public abstract void setBinding(@Nullable ConditionItemTab binding);

  @Nullable
  public ConditionItemTab getBinding() {
    return mBinding;
  }

  @NonNull
  public static NducItemTabConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NducItemTabConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NducItemTabConditionBinding>inflateInternal(inflater, R.layout.nduc_item_tab_condition, root, attachToRoot, component);
  }

  @NonNull
  public static NducItemTabConditionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NducItemTabConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so no container layout parameters are applied to the returned root
    // view.
    return ViewDataBinding.<NducItemTabConditionBinding>inflateInternal(inflater, R.layout.nduc_item_tab_condition, null, false, component);
  }

  public static NducItemTabConditionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NducItemTabConditionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from nduc_item_tab_condition, the layout id handed to
    // bind.
    return (NducItemTabConditionBinding)bind(component, view, R.layout.nduc_item_tab_condition);
  }
}
