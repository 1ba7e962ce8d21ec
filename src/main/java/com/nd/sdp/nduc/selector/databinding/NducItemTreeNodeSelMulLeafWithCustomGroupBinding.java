/*
 * Abstract binding type for the multi-select tree node layout with a custom group. It holds the
 * row model in mBinding and offers static inflate and bind factories that tie
 * R.layout.nduc_item_tree_node_sel_mul_leaf_with_custom_group to a binding object. The overloads
 * without a component pass DataBindingUtil's default component to the deprecated overloads, which
 * call inflateInternal or bind with the layout id and cast the result to this type. Storing the
 * model, setting dirty flags and rebinding happen in the concrete subclass's setBinding.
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
import com.nd.sdp.nduc.selector.binding.sel.mul.ItemTreeNodeSelMulLeafWithCustomGroup;

public abstract class NducItemTreeNodeSelMulLeafWithCustomGroupBinding extends ViewDataBinding {

    @Bindable
    protected ItemTreeNodeSelMulLeafWithCustomGroup mBinding;
    /**
     * _localFieldCount is the number of observables the subclass tracks; the custom group subclass
     * passes 2.
     */
    protected NducItemTreeNodeSelMulLeafWithCustomGroupBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setBinding(@Nullable ItemTreeNodeSelMulLeafWithCustomGroup Binding);
    @Nullable
    public ItemTreeNodeSelMulLeafWithCustomGroup getBinding() {
        return mBinding;
    }

    @NonNull
    public static NducItemTreeNodeSelMulLeafWithCustomGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NducItemTreeNodeSelMulLeafWithCustomGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Follows LayoutInflater rules: when attachToRoot is false, root only supplies layout
        // parameters and the new view is not added to it.
        return (NducItemTreeNodeSelMulLeafWithCustomGroupBinding) ViewDataBinding.inflateInternal(inflater, R.layout.nduc_item_tree_node_sel_mul_leaf_with_custom_group, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static NducItemTreeNodeSelMulLeafWithCustomGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NducItemTreeNodeSelMulLeafWithCustomGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null root and no attach, the returned root view has no parent and gets no layout
        // parameters from one.
        return (NducItemTreeNodeSelMulLeafWithCustomGroupBinding) ViewDataBinding.inflateInternal(inflater, R.layout.nduc_item_tree_node_sel_mul_leaf_with_custom_group, null, false, bindingComponent);
    }

    @NonNull
    public static NducItemTreeNodeSelMulLeafWithCustomGroupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NducItemTreeNodeSelMulLeafWithCustomGroupBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds a view that has already been inflated from this layout, instead of inflating a new
        // one.
        return (NducItemTreeNodeSelMulLeafWithCustomGroupBinding) bind(bindingComponent, view, R.layout.nduc_item_tree_node_sel_mul_leaf_with_custom_group);
    }
}
