/*
 * Holds the views and model for R.layout.nduc_item_tree_node_selected_with_path: a LinearLayout
 * ll, a TextView tv and the ItemTreeNodeSelectedWithPath bound to them. The static inflate and
 * bind methods build an instance from that layout and cast it to this type.
 * NducItemTreeNodeSelectedWithPathBindingImpl supplies setBinding and the update logic.
 */
package com.nd.sdp.nduc.selector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nd.sdp.nduc.selector.R;
import com.nd.sdp.nduc.selector.binding.selected.ItemTreeNodeSelectedWithPath;

public abstract class NducItemTreeNodeSelectedWithPathBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout ll;
    @NonNull
    public final TextView tv;
    /**
     * Stays null until setBinding stores a model; getBinding returns it as is.
     */
    @Bindable
    protected ItemTreeNodeSelectedWithPath mBinding;

    /**
     * _localFieldCount is the number of observable slots the subclass may register; the Impl
     * passes 2.
     */
    protected NducItemTreeNodeSelectedWithPathBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout ll
        , TextView tv
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ll = ll;
        this.tv = tv;
    }
    public abstract void setBinding(@Nullable ItemTreeNodeSelectedWithPath Binding);
    @Nullable
    public ItemTreeNodeSelectedWithPath getBinding() {
        return mBinding;
    }

    /**
     * Uses the default component held by DataBindingUtil. attachToRoot decides whether the
     * inflated row is added to root or only takes its layout parameters.
     */
    @NonNull
    public static NducItemTreeNodeSelectedWithPathBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NducItemTreeNodeSelectedWithPathBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (NducItemTreeNodeSelectedWithPathBinding)ViewDataBinding.inflateInternal(inflater, R.layout.nduc_item_tree_node_selected_with_path, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and no attaching, so the caller must add the returned root view
     * itself.
     */
    @NonNull
    public static NducItemTreeNodeSelectedWithPathBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NducItemTreeNodeSelectedWithPathBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (NducItemTreeNodeSelectedWithPathBinding)ViewDataBinding.inflateInternal(inflater, R.layout.nduc_item_tree_node_selected_with_path, null, false, component);
    }
    /**
     * Expects a view already inflated from R.layout.nduc_item_tree_node_selected_with_path, and
     * wraps it with the default component.
     */
    @NonNull
    public static NducItemTreeNodeSelectedWithPathBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NducItemTreeNodeSelectedWithPathBinding bind(@NonNull View view, @Nullable Object component) {
        return (NducItemTreeNodeSelectedWithPathBinding)bind(component, view, R.layout.nduc_item_tree_node_selected_with_path);
    }
}
