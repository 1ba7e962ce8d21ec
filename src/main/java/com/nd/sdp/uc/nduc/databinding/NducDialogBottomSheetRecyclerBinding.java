/*
 * Abstract binding for layout nduc_dialog_bottom_sheet_recycler that exposes its title TextView
 * and holds a BottomSheetDialogRecyclerViewMldHandler as its bindable variable. The static
 * factories inflate or bind with this layout id. They use DataBindingUtil's default component
 * unless one is supplied. Each returns the concrete binding that the data binding mapper creates
 * for the layout, and that binding supplies setBinding.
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

import com.nd.sdp.uc.nduc.R;
import com.nd.sdp.uc.nduc.mld.handler.BottomSheetDialogRecyclerViewMldHandler;

public abstract class NducDialogBottomSheetRecyclerBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the mapped layout and never reassigned.
   */
  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected BottomSheetDialogRecyclerViewMldHandler mBinding;

  protected NducDialogBottomSheetRecyclerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
  }

  /**
   * The implementation stores the handler and schedules a rebind of the views that depend on it.
   */
  public abstract void setBinding(@Nullable BottomSheetDialogRecyclerViewMldHandler binding);

  @Nullable
  public BottomSheetDialogRecyclerViewMldHandler getBinding() {
    return mBinding;
  }

  @NonNull
  public static NducDialogBottomSheetRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The non-deprecated overloads fill in the default component and delegate to the deprecated
    // ones, which do the inflating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NducDialogBottomSheetRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies the layout params, and attachToRoot decides whether the inflated view is added
    // to it.
    return inflateInternal(inflater, R.layout.nduc_dialog_bottom_sheet_recycler, root, attachToRoot, component);
  }

  @NonNull
  public static NducDialogBottomSheetRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NducDialogBottomSheetRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller adds the root view to the
    // dialog.
    return inflateInternal(inflater, R.layout.nduc_dialog_bottom_sheet_recycler, null, false, component);
  }

  @NonNull
  public static NducDialogBottomSheetRecyclerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NducDialogBottomSheetRecyclerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of a nduc_dialog_bottom_sheet_recycler layout for the cast to
    // hold.
    return (NducDialogBottomSheetRecyclerBinding)bind(component, view, R.layout.nduc_dialog_bottom_sheet_recycler);
  }
}
