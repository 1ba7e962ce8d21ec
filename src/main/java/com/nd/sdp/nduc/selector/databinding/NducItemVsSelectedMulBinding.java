/*
 * Defines the binding type for the nduc_item_vs_selected_mul layout: one final field per view the
 * layout exposes, plus a bindable ItemVsSelectedMul model that the concrete subclass turns into
 * view state. The static inflate and bind methods are the entry points; each one ends in
 * ViewDataBinding.inflateInternal or bind with this layout's id, so callers get a binding already
 * attached to its views. The subclass must supply setBinding, because only it knows which views
 * react to the model.
 */
package com.nd.sdp.nduc.selector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.nd.android.skin.compat.SkinSearchView;
import com.nd.sdp.nduc.selector.R;
import com.nd.sdp.nduc.selector.binding.viewstub.ItemVsSelectedMul;

public abstract class NducItemVsSelectedMulBinding extends ViewDataBinding {
  public final Button button;

  public final Button button8;

  public final ConstraintLayout clSelectedTitle;

  public final FrameLayout cover;

  public final Guideline guideline;

  public final ImageView imageView;

  /**
   * Wraps the layout's ViewStub, so its child binding exists only after the stub has been
   * inflated.
   */
  public final ViewStubProxy include;

  public final SkinSearchView sv;

  public final TextView textView2;

  public final TextView textView3;

  public final TextView textView5;

  public final TextView textView6;

  public final View view;

  public final View view2;

  /**
   * Holds the model for this item; it may be null, and the subclass writes it in setBinding while
   * getBinding only reads it back.
   */
  @Bindable
  protected ItemVsSelectedMul mBinding;

  /**
   * Receives views the caller has already located and typed, and only stores them;
   * _localFieldCount is the number of observable slots the subclass tracks.
   */
  protected NducItemVsSelectedMulBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, Button button8, ConstraintLayout clSelectedTitle, FrameLayout cover,
      Guideline guideline, ImageView imageView, ViewStubProxy include, SkinSearchView sv,
      TextView textView2, TextView textView3, TextView textView5, TextView textView6, View view,
      View view2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.button8 = button8;
    this.clSelectedTitle = clSelectedTitle;
    this.cover = cover;
    this.guideline = guideline;
    this.imageView = imageView;
    this.include = include;
    this.sv = sv;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.view = view;
    this.view2 = view2;
  }

  /**
   * Implementations must store the model and schedule a rebind; a null model is allowed.
   */
  public abstract void setBinding(@Nullable ItemVsSelectedMul binding);

  @Nullable
  public ItemVsSelectedMul getBinding() {
    return mBinding;
  }

  @NonNull
  public static NducItemVsSelectedMulBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes whatever default component DataBindingUtil currently holds, so behaviour follows the
    // app-wide setting at call time.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.nduc_item_vs_selected_mul, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static NducItemVsSelectedMulBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.nduc_item_vs_selected_mul under root and returns its binding cast to this
    // type; attachToRoot decides whether the new view is added to root.
    return ViewDataBinding.<NducItemVsSelectedMulBinding>inflateInternal(inflater, R.layout.nduc_item_vs_selected_mul, root, attachToRoot, component);
  }

  @NonNull
  public static NducItemVsSelectedMulBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.nduc_item_vs_selected_mul, null, false, component)
   */
  @NonNull
  @Deprecated
  public static NducItemVsSelectedMulBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null root with attachToRoot false, so the inflated view is returned detached and its
    // layout params come from no parent.
    return ViewDataBinding.<NducItemVsSelectedMulBinding>inflateInternal(inflater, R.layout.nduc_item_vs_selected_mul, null, false, component);
  }

  public static NducItemVsSelectedMulBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static NducItemVsSelectedMulBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an R.layout.nduc_item_vs_selected_mul layout.
    return (NducItemVsSelectedMulBinding)bind(component, view, R.layout.nduc_item_vs_selected_mul);
  }
}
