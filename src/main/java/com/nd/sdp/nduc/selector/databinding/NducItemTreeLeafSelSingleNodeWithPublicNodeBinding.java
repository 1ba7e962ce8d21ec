/*
 * Declares the typed binding for the public-node row layout. It exposes the icon and two text
 * views as final fields and holds the bound item in mBinding. Its static factories inflate
 * R.layout.nduc_item_tree_leaf_sel_single_node_with_public_node or attach to an existing view
 * through ViewDataBinding.inflateInternal or bind, while setBinding is left to the subclass, which
 * schedules the rebind.
 */
package com.nd.sdp.nduc.selector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nd.sdp.nduc.selector.R;
import com.nd.sdp.nduc.selector.binding.sel.single.ItemTreeLeafSelSingleNodeWithPublicNode;

public abstract class NducItemTreeLeafSelSingleNodeWithPublicNodeBinding extends ViewDataBinding {

    /**
     * Set once in the constructor; the subclass constructor decides which mapped view fills each
     * of ivIcon, textView7 and textView8.
     */
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final TextView textView7;
    @NonNull
    public final TextView textView8;

    @Bindable
    protected ItemTreeLeafSelSingleNodeWithPublicNode mBinding;

    /**
     * The subclass passes the three views in the order icon, textView7, textView8, together with
     * its observable slot count.
     */
    protected NducItemTreeLeafSelSingleNodeWithPublicNodeBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivIcon, TextView textView7, TextView textView8) {
        super(bindingComponent, root, localFieldCount);
        this.ivIcon = ivIcon;
        this.textView7 = textView7;
        this.textView8 = textView8;
    }

    /**
     * Implementations store the item, mark it dirty and request a rebind.
     */
    public abstract void setBinding(@Nullable ItemTreeLeafSelSingleNodeWithPublicNode binding);

    @Nullable
    public ItemTreeLeafSelSingleNodeWithPublicNode getBinding() {
        return this.mBinding;
    }

    /**
     * Uses the default DataBindingComponent; attachToRoot decides whether the row is added to
     * root.
     */
    @NonNull
    public static NducItemTreeLeafSelSingleNodeWithPublicNodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Explicit-component form that the parent-taking overload delegates to; the result is cast to
     * this type.
     */
    @NonNull
    @Deprecated
    public static NducItemTreeLeafSelSingleNodeWithPublicNodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (NducItemTreeLeafSelSingleNodeWithPublicNodeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.nduc_item_tree_leaf_sel_single_node_with_public_node, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and does not attach, using the default component.
     */
    @NonNull
    public static NducItemTreeLeafSelSingleNodeWithPublicNodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static NducItemTreeLeafSelSingleNodeWithPublicNodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (NducItemTreeLeafSelSingleNodeWithPublicNodeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.nduc_item_tree_leaf_sel_single_node_with_public_node, (ViewGroup) null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout, using the default component.
     */
    public static NducItemTreeLeafSelSingleNodeWithPublicNodeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Explicit-component form of bind; the result is cast to this type.
     */
    @Deprecated
    public static NducItemTreeLeafSelSingleNodeWithPublicNodeBinding bind(@NonNull View view, @Nullable Object component) {
        return (NducItemTreeLeafSelSingleNodeWithPublicNodeBinding) bind(component, view, R.layout.nduc_item_tree_leaf_sel_single_node_with_public_node);
    }

}
