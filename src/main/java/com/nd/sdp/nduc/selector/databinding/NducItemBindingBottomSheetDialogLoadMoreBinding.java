/*
 * Abstract binding for the bottom-sheet load-more layout. It exposes that layout's views as public
 * final fields and holds the ItemBindingBottomSheetDialogLoadMore variable. Its static inflate and
 * bind factories all target the same layout resource. The generated subclass supplies setBinding
 * and the rebinding logic, and the factories without a component argument pass DataBindingUtil's
 * default component.
 */
package com.nd.sdp.nduc.selector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nd.sdp.nduc.base.databinding.NducBaseRecyclerViewBinding;
import com.nd.sdp.nduc.selector.R;
import com.nd.sdp.nduc.selector.binding.viewstub.ItemBindingBottomSheetDialogLoadMore;

public abstract class NducItemBindingBottomSheetDialogLoadMoreBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clSelectedTitle;

  @NonNull
  public final FrameLayout cover;

  /**
   * Binding of the included recycler-view layout, not a plain view; its own variable is set by the
   * subclass.
   */
  @NonNull
  public final NducBaseRecyclerViewBinding include;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final View view;

  /**
   * Current bound item; null until setBinding is called, and the subclass reads it on every rebind
   * and click.
   */
  @Bindable
  protected ItemBindingBottomSheetDialogLoadMore mBinding;

  protected NducItemBindingBottomSheetDialogLoadMoreBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clSelectedTitle, FrameLayout cover,
      NducBaseRecyclerViewBinding include, TextView textView5, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clSelectedTitle = clSelectedTitle;
    this.cover = cover;
    this.include = include;
    // Registers the included binding as contained by this one, so the data-binding runtime treats
    // it as a child of this layout rather than a separate root.
    setContainedBinding(this.include);
    this.textView5 = textView5;
    this.view = view;
  }

  public abstract void setBinding(@Nullable ItemBindingBottomSheetDialogLoadMore item);

  @Nullable
  public ItemBindingBottomSheetDialogLoadMore getBinding() {
    return mBinding;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller adds the returned
   * root view itself.
   */
  @NonNull
  public static NducItemBindingBottomSheetDialogLoadMoreBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NducItemBindingBottomSheetDialogLoadMoreBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<NducItemBindingBottomSheetDialogLoadMoreBinding>inflateInternal(inflater, R.layout.nduc_item_binding_bottom_sheet_dialog_load_more, root, attachToRoot, component);
  }

  @NonNull
  public static NducItemBindingBottomSheetDialogLoadMoreBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false, so the inflated view is unattached and gets no parent layout
   * parameters.
   */
  @NonNull
  @Deprecated
  public static NducItemBindingBottomSheetDialogLoadMoreBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<NducItemBindingBottomSheetDialogLoadMoreBinding>inflateInternal(inflater, R.layout.nduc_item_binding_bottom_sheet_dialog_load_more, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static NducItemBindingBottomSheetDialogLoadMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NducItemBindingBottomSheetDialogLoadMoreBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (NducItemBindingBottomSheetDialogLoadMoreBinding)bind(component, view, R.layout.nduc_item_binding_bottom_sheet_dialog_load_more);
  }
}
