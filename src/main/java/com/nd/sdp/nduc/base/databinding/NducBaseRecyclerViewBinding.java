/*
 * Abstract binding for the nduc_base_recycler_view layout, whose single view is a RecyclerView,
 * with one RecyclerViewModel variable. The inflate and bind factories all route to
 * ViewDataBinding's inflateInternal or bind with that layout id, using the default binding
 * component when none is given. NducBaseRecyclerViewBindingImpl implements setBinding and
 * configures the list from the model.
 */
package com.nd.sdp.nduc.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.nduc.base.R;
import com.nd.sdp.nduc.base.frame.RecyclerViewModel;

public abstract class NducBaseRecyclerViewBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Marked Bindable so that the concrete setter's notifyPropertyChanged(BR.binding) announces a
   * replaced model; getBinding reads it back.
   */
  @Bindable
  protected RecyclerViewModel mBinding;

  /**
   * The Impl passes 2 for _localFieldCount, one slot for the visibility ObservableInt and one for
   * scrollToPosition.
   */
  protected NducBaseRecyclerViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public abstract void setBinding(@Nullable RecyclerViewModel binding);

  @Nullable
  public RecyclerViewModel getBinding() {
    return mBinding;
  }

  @NonNull
  public static NducBaseRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NducBaseRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NducBaseRecyclerViewBinding>inflateInternal(inflater, R.layout.nduc_base_recycler_view, root, attachToRoot, component);
  }

  @NonNull
  public static NducBaseRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NducBaseRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached and without a parent, so the caller is responsible for adding the
    // RecyclerView to a hierarchy.
    return ViewDataBinding.<NducBaseRecyclerViewBinding>inflateInternal(inflater, R.layout.nduc_base_recycler_view, null, false, component);
  }

  public static NducBaseRecyclerViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NducBaseRecyclerViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires a view inflated from nduc_base_recycler_view, because bind chooses the
    // binding class by that layout id.
    return (NducBaseRecyclerViewBinding)bind(component, view, R.layout.nduc_base_recycler_view);
  }
}
