/*
 * Base binding type for the nduc_fragment_recycle_view layout: it holds the RecyclerView, a
 * toolbar ViewStub proxy and a DynamicRecycleViewViewModel slot. Subclasses supply setVm. The
 * static inflate and bind overloads either inflate that layout or attach to an existing view, and
 * by default they use DataBindingUtil's default component.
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
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.uc.nduc.view.base.viewmodel.DynamicRecycleViewViewModel;

/**
 * Abstract: the concrete subclass decides how setVm marks changes and when the views are updated.
 */
public abstract class NducFragmentRecycleViewBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;
    @Bindable
    protected DynamicRecycleViewViewModel mVm;

    /**
     * Proxy around the toolbar ViewStub, which lets the stub be addressed before it has inflated.
     */
    public final ViewStubProxy vsToolbar;

    /**
     * _localFieldCount tells the base class how many observable slots the subclass will register.
     */
    protected NducFragmentRecycleViewBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, ViewStubProxy vsToolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.vsToolbar = vsToolbar;
    }

    public DynamicRecycleViewViewModel getVm() {
        return mVm;
    }
    public abstract void setVm(@Nullable DynamicRecycleViewViewModel Vm);
    /**
     * Short overloads delegate to the deprecated ones with the default component, so every path
     * ends in inflateInternal or bind with this layout's resource id.
     */
    @NonNull
    public static NducFragmentRecycleViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static NducFragmentRecycleViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is true, the inflated layout is added to root.
        return ViewDataBinding.<NducFragmentRecycleViewBinding>inflateInternal(inflater, com.nd.sdp.uc.nduc.R.layout.nduc_fragment_recycle_view, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NducFragmentRecycleViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static NducFragmentRecycleViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates without a parent and without attaching, so the caller must add the returned
        // root view itself.
        return ViewDataBinding.<NducFragmentRecycleViewBinding>inflateInternal(inflater, com.nd.sdp.uc.nduc.R.layout.nduc_fragment_recycle_view, null, false, bindingComponent);
    }
    public static NducFragmentRecycleViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static NducFragmentRecycleViewBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds to a view already inflated from nduc_fragment_recycle_view; the cast assumes the
        // view came from that layout.
        return (NducFragmentRecycleViewBinding)bind(bindingComponent, view, com.nd.sdp.uc.nduc.R.layout.nduc_fragment_recycle_view);
    }
}
