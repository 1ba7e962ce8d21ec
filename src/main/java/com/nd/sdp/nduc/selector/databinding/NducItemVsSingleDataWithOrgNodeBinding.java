/*
 * Declares the typed binding for nduc_item_vs_single_data_with_org_node. It exposes no view fields
 * and holds only the ItemVsSingleDataWith_Org_Node model in mBinding. The static inflate and bind
 * overloads build an instance from a LayoutInflater or an existing view. The overloads without a
 * bindingComponent pass DataBindingUtil.getDefaultComponent() on. Subclasses implement setBinding
 * to store the model and refresh the view.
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
import com.nd.sdp.nduc.selector.binding.viewstub.ItemVsSingleDataWith_Org_Node;

public abstract class NducItemVsSingleDataWithOrgNodeBinding extends ViewDataBinding {

    @Bindable
    protected ItemVsSingleDataWith_Org_Node mBinding;

    /**
     * No view is passed in, because the layout's only view is its root, which the subclass keeps
     * itself.
     */
    protected NducItemVsSingleDataWithOrgNodeBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setBinding(@Nullable ItemVsSingleDataWith_Org_Node binding);

    @Nullable
    public ItemVsSingleDataWith_Org_Node getBinding() {
        return mBinding;
    }

    @NonNull
    public static NducItemVsSingleDataWithOrgNodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static NducItemVsSingleDataWithOrgNodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<NducItemVsSingleDataWithOrgNodeBinding>inflateInternal(inflater, R.layout.nduc_item_vs_single_data_with_org_node, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static NducItemVsSingleDataWithOrgNodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static NducItemVsSingleDataWithOrgNodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<NducItemVsSingleDataWithOrgNodeBinding>inflateInternal(inflater, R.layout.nduc_item_vs_single_data_with_org_node, null, false, bindingComponent);
    }

    @NonNull
    public static NducItemVsSingleDataWithOrgNodeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static NducItemVsSingleDataWithOrgNodeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (NducItemVsSingleDataWithOrgNodeBinding) bind(bindingComponent, view, R.layout.nduc_item_vs_single_data_with_org_node);
    }
}
