/*
 * Declares the typed binding for the nduc_item_text_can_click layout. It holds an
 * ItemCompleteButton in a @Bindable field whose setter is left to a subclass, so that setting a
 * model can also schedule a refresh. The static inflate and bind overloads without a component
 * pass DataBindingUtil's default component to the deprecated overloads, which call
 * ViewDataBinding.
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

import com.nd.sdp.uc.nduc.R;
import com.nd.sdp.uc.nduc.binding.other.ItemCompleteButton;

public abstract class NducItemTextCanClickBinding extends ViewDataBinding {
   @Bindable
   protected ItemCompleteButton mBinding;

   protected NducItemTextCanClickBinding(Object _bindingComponent, View _root, int _localFieldCount) {
      super(_bindingComponent, _root, _localFieldCount);
   }

   public abstract void setBinding(ItemCompleteButton binding);

   public ItemCompleteButton getBinding() {
      return this.mBinding;
   }

   @NonNull
   public static NducItemTextCanClickBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   @NonNull
   public static NducItemTextCanClickBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      // The cast relies on nduc_item_text_can_click being bound to this type. The root is attached
      // only when attachToRoot is true.
      return (NducItemTextCanClickBinding)ViewDataBinding.inflateInternal(inflater, R.layout.nduc_item_text_can_click, root, attachToRoot, component);
   }

   @NonNull
   public static NducItemTextCanClickBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   @NonNull
   public static NducItemTextCanClickBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
      // No parent and no attaching, so the caller places the returned root view.
      return (NducItemTextCanClickBinding)ViewDataBinding.inflateInternal(inflater, R.layout.nduc_item_text_can_click, null, false, component);
   }

   public static NducItemTextCanClickBinding bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   public static NducItemTextCanClickBinding bind(@NonNull View view, @Nullable Object component) {
      // Expects a view inflated from the same layout; the layout id selects the binding.
      return (NducItemTextCanClickBinding)bind(component, view, R.layout.nduc_item_text_can_click);
   }
}
