/*
 * Holds a PanelFilterView named menuFilterView and the ItemVsConditionMul model for
 * R.layout.nduc_item_vs_condition_mul. The static inflate and bind methods build an instance from
 * that layout and cast it to this type, and a subclass supplies setBinding.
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

import com.nd.sdp.android.ele.common.ui.filter.view.PanelFilterView;
import com.nd.sdp.nduc.selector.R;
import com.nd.sdp.nduc.selector.binding.viewstub.ItemVsConditionMul;

public abstract class NducItemVsConditionMulBinding extends ViewDataBinding {

    @NonNull
    public final PanelFilterView menuFilterView;
    /**
     * Stays null until setBinding stores a model; getBinding hands it back unchanged.
     */
    @Bindable
    protected ItemVsConditionMul mBinding;

    /**
     * _localFieldCount is the number of observable slots the subclass registers.
     */
    protected NducItemVsConditionMulBinding(Object _bindingComponent, View _root, int _localFieldCount
        , PanelFilterView menuFilterView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.menuFilterView = menuFilterView;
    }
    public abstract void setBinding(@Nullable ItemVsConditionMul Binding);
    @Nullable
    public ItemVsConditionMul getBinding() {
        return mBinding;
    }

    /**
     * Uses DataBindingUtil's default component. attachToRoot chooses between adding the view to
     * root and only taking root's layout parameters.
     */
    @NonNull
    public static NducItemVsConditionMulBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NducItemVsConditionMulBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (NducItemVsConditionMulBinding)ViewDataBinding.inflateInternal(inflater, R.layout.nduc_item_vs_condition_mul, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and without attaching, so the caller must add the view to a
     * hierarchy.
     */
    @NonNull
    public static NducItemVsConditionMulBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NducItemVsConditionMulBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (NducItemVsConditionMulBinding)ViewDataBinding.inflateInternal(inflater, R.layout.nduc_item_vs_condition_mul, null, false, component);
    }
    /**
     * Expects a view already inflated from R.layout.nduc_item_vs_condition_mul, and binds it with
     * the default component.
     */
    @NonNull
    public static NducItemVsConditionMulBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NducItemVsConditionMulBinding bind(@NonNull View view, @Nullable Object component) {
        return (NducItemVsConditionMulBinding)bind(component, view, R.layout.nduc_item_vs_condition_mul);
    }
}
