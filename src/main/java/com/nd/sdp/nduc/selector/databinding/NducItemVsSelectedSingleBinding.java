/*
 * Declares the typed binding for the layout nduc_item_vs_selected_single. It exposes the layout's
 * button, guideline, view2 and the stub proxy vs as public final fields, and it holds the
 * ItemVsSelectedSingle model in mBinding. The static inflate and bind overloads build an instance
 * from a LayoutInflater or from a view that is already inflated. Each overload without a
 * bindingComponent passes DataBindingUtil.getDefaultComponent() to the overload that takes one.
 * Subclasses implement setBinding, which stores the model and refreshes the views.
 */
package com.nd.sdp.nduc.selector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.nd.sdp.nduc.selector.R;
import com.nd.sdp.nduc.selector.binding.viewstub.ItemVsSelectedSingle;

public abstract class NducItemVsSelectedSingleBinding extends ViewDataBinding {
    @NonNull
    public final Button button;
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final View view2;
    @NonNull
    public final ViewStubProxy vs;

    @Bindable
    protected ItemVsSelectedSingle mBinding;

    /**
     * _localFieldCount is the number of observable slots the subclass may register. The view
     * arguments are stored once here and never reassigned.
     */
    protected NducItemVsSelectedSingleBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                              Button button, Guideline guideline, View view2, ViewStubProxy vs) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.guideline = guideline;
        this.view2 = view2;
        this.vs = vs;
    }

    public abstract void setBinding(@Nullable ItemVsSelectedSingle binding);

    @Nullable
    public ItemVsSelectedSingle getBinding() {
        return mBinding;
    }

    @NonNull
    public static NducItemVsSelectedSingleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NducItemVsSelectedSingleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<NducItemVsSelectedSingleBinding>inflateInternal(inflater, R.layout.nduc_item_vs_selected_single, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NducItemVsSelectedSingleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NducItemVsSelectedSingleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<NducItemVsSelectedSingleBinding>inflateInternal(inflater, R.layout.nduc_item_vs_selected_single, null, false, bindingComponent);
    }
    @NonNull
    public static NducItemVsSelectedSingleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NducItemVsSelectedSingleBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (NducItemVsSelectedSingleBinding)bind(bindingComponent, view, R.layout.nduc_item_vs_selected_single);
    }
}
