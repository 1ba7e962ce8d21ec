/*
 * Declares the binding for a layout that holds one RecyclerView, together with the
 * RecyclerViewModel that configures it. The inflate and bind overloads that take no component
 * supply DataBindingUtil's default component and delegate to the deprecated overloads. Those
 * overloads inflate or bind R.layout.nduc_recycler_view through the ViewDataBinding base. The
 * subclass implements setBinding, so assigning a model schedules a rebind.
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
import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.uc.nduc.R;
import com.nd.sdp.uc.nduc.model.RecyclerViewModel;

/**
 * Binding class for R.layout.nduc_recycler_view.
 */
public abstract class NducRecyclerViewBinding extends ViewDataBinding {
  /**
   * The only view in the layout; it is final and set once in the constructor.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @Bindable
  protected RecyclerViewModel mBinding;

  /**
   * _localFieldCount tells the base class how many observables this binding may track.
   */
  protected NducRecyclerViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  /**
   * The subclass implements this because assigning the model must also mark its dirty flags and
   * request a rebind.
   */
  public abstract void setBinding(@Nullable RecyclerViewModel binding);

  @Nullable
  public RecyclerViewModel getBinding() {
    return mBinding;
  }

  @NonNull
  public static NducRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NducRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the inflated tree is not
    // added to it.
    return ViewDataBinding.<NducRecyclerViewBinding>inflateInternal(inflater, R.layout.nduc_recycler_view, root, attachToRoot, component);
  }

  @NonNull
  public static NducRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NducRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false keep the inflated view detached and without parent layout
    // parameters.
    return ViewDataBinding.<NducRecyclerViewBinding>inflateInternal(inflater, R.layout.nduc_recycler_view, null, false, component);
  }

  @NonNull
  public static NducRecyclerViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NducRecyclerViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from this layout.
    return (NducRecyclerViewBinding)bind(component, view, R.layout.nduc_recycler_view);
  }
}
