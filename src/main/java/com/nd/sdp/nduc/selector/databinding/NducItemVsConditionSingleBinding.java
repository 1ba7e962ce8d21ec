/*
 * Declares the typed binding for the nduc_item_vs_condition_single layout, holding one
 * ItemVsConditionSingle model. The static inflate and bind factories create or attach the concrete
 * binding and cast the result to this type. Subclasses implement setBinding to store the model and
 * schedule a rebind.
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

import com.nd.sdp.nduc.selector.R;
import com.nd.sdp.nduc.selector.binding.viewstub.ItemVsConditionSingle;

public abstract class NducItemVsConditionSingleBinding extends ViewDataBinding {

    /**
     * Model read by the concrete binding's executeBindings; it is null until setBinding is called.
     */
    @Bindable
    protected ItemVsConditionSingle mBinding;


    /**
     * _localFieldCount tells the base class how many observable slots the subclass will register.
     */
    protected NducItemVsConditionSingleBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public ItemVsConditionSingle getBinding() {
        return mBinding;
    }

    public abstract void setBinding(@Nullable ItemVsConditionSingle Binding);

    @NonNull
    public static NducItemVsConditionSingleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, so the result depends on what DataBindingUtil
        // currently has configured.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static NducItemVsConditionSingleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        return (NducItemVsConditionSingleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.nduc_item_vs_condition_single, root, attachToRoot, _bindingComponent);
    }

    @NonNull
    public static NducItemVsConditionSingleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static NducItemVsConditionSingleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {
        // Passes a null parent and attachToRoot false, so the returned root view is detached and
        // the caller must add it to a hierarchy.
        return (NducItemVsConditionSingleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.nduc_item_vs_condition_single, null, false, _bindingComponent);
    }
    public static NducItemVsConditionSingleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NducItemVsConditionSingleBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Attaches to an already-inflated view; the cast succeeds only if that view came from the
        // nduc_item_vs_condition_single layout.
        return (NducItemVsConditionSingleBinding)bind(bindingComponent, view, R.layout.nduc_item_vs_condition_single);
    }
}
