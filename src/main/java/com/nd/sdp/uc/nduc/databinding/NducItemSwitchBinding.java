/*
 * Declares the typed binding for the nduc_item_switch layout. It holds an ItemSwitch model in a
 * @Bindable field whose setter a subclass supplies so it can schedule a refresh. The static
 * inflate and bind overloads without a component use DataBindingUtil's default one and forward to
 * the deprecated overloads, which call ViewDataBinding.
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
import com.nd.sdp.uc.nduc.binding.authinfo.ItemSwitch;

public abstract class NducItemSwitchBinding extends ViewDataBinding {
   @Bindable
   protected ItemSwitch mBinding;

   protected NducItemSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount) {
      super(_bindingComponent, _root, _localFieldCount);
   }

   public abstract void setBinding(ItemSwitch binding);

   public ItemSwitch getBinding() {
      return this.mBinding;
   }

   @NonNull
   public static NducItemSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   @NonNull
   public static NducItemSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      // The cast relies on nduc_item_switch being bound to this type. The root is attached only
      // when attachToRoot is true.
      return (NducItemSwitchBinding)ViewDataBinding.inflateInternal(inflater, R.layout.nduc_item_switch, root, attachToRoot, component);
   }

   @NonNull
   public static NducItemSwitchBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   @NonNull
   public static NducItemSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
      // Inflates with no parent and without attaching, so the caller adds the root view.
      return (NducItemSwitchBinding)ViewDataBinding.inflateInternal(inflater, R.layout.nduc_item_switch, null, false, component);
   }

   public static NducItemSwitchBinding bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   public static NducItemSwitchBinding bind(@NonNull View view, @Nullable Object component) {
      // Expects a view inflated from nduc_item_switch; the layout id selects the binding.
      return (NducItemSwitchBinding)bind(component, view, R.layout.nduc_item_switch);
   }
}
