/*
 * Abstract binding type for the nduc_fragment_show_app_infos_by_account layout. It exposes two tip
 * TextViews, an included recycler-view binding and two view stubs, and holds a
 * ShowProducesListViewModel as the bindable vm. Every static inflate or bind overload ends in
 * inflateInternal or the base bind with that layout id and casts the result to this type.
 * Overloads without a component pass DataBindingUtil.getDefaultComponent() to the deprecated
 * component-taking ones.
 */
package com.nd.sdp.uc.nduc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.nd.sdp.nduc.base.databinding.NducBaseRecyclerViewBinding;
import com.nd.sdp.uc.nduc.R;
import com.nd.sdp.uc.nduc.view.modifypassword.ShowProducesListViewModel;

public abstract class NducFragmentShowAppInfosByAccountBinding extends ViewDataBinding {
  @NonNull
  public final NducBaseRecyclerViewBinding includeRvContent;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTipAccount;

  @NonNull
  public final ViewStubProxy vsComplete;

  @NonNull
  public final ViewStubProxy vsToolbar;

  @Bindable
  protected ShowProducesListViewModel mVm;

  /**
   * setContainedBinding registers the included recycler binding with this binding as its
   * container; the other views are stored as given.
   */
  protected NducFragmentShowAppInfosByAccountBinding(Object _bindingComponent, View _root,
      int _localFieldCount, NducBaseRecyclerViewBinding includeRvContent, TextView tvTip,
      TextView tvTipAccount, ViewStubProxy vsComplete, ViewStubProxy vsToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeRvContent = includeRvContent;
    setContainedBinding(this.includeRvContent);
    this.tvTip = tvTip;
    this.tvTipAccount = tvTipAccount;
    this.vsComplete = vsComplete;
    this.vsToolbar = vsToolbar;
  }

  /**
   * The concrete subclass stores the value in mVm and schedules a rebind; getVm only returns what
   * was last stored.
   */
  public abstract void setVm(@Nullable ShowProducesListViewModel vm);

  @Nullable
  public ShowProducesListViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static NducFragmentShowAppInfosByAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; the layout is attached to it only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NducFragmentShowAppInfosByAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (NducFragmentShowAppInfosByAccountBinding)inflateInternal(inflater, R.layout.nduc_fragment_show_app_infos_by_account, root, attachToRoot, component);
  }

  @NonNull
  public static NducFragmentShowAppInfosByAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NducFragmentShowAppInfosByAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller places the root view itself.
    return (NducFragmentShowAppInfosByAccountBinding)inflateInternal(inflater, R.layout.nduc_fragment_show_app_infos_by_account, null, false, component);
  }

  /**
   * The view must be the root of nduc_fragment_show_app_infos_by_account, because bind is looked
   * up by that layout id.
   */
  @NonNull
  public static NducFragmentShowAppInfosByAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NducFragmentShowAppInfosByAccountBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (NducFragmentShowAppInfosByAccountBinding)bind(component, view, R.layout.nduc_fragment_show_app_infos_by_account);
  }
}
