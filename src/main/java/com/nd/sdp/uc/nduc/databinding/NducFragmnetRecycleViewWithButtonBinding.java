/*
 * Declares the fields and the view model slot for the nduc_fragmnet_recycle_view_with_button
 * layout: a next button and a proxy for the toolbar's view stub, plus a
 * DynamicRecycleViewWithButtonViewModel held in mVm. The static inflate and bind methods create an
 * instance from that layout through ViewDataBinding. NducFragmnetRecycleViewWithButtonBindingImpl
 * supplies setVm and the binding work.
 */
package com.nd.sdp.uc.nduc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.nd.sdp.uc.nduc.R;
import com.nd.sdp.uc.nduc.view.base.viewmodel.DynamicRecycleViewWithButtonViewModel;

public abstract class NducFragmnetRecycleViewWithButtonBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.Button btnNext;

    /**
     * This is a proxy rather than a view: the stub is replaced when it inflates, and the proxy
     * then holds the inflated view and its binding.
     */
    @NonNull
    public final androidx.databinding.ViewStubProxy vsToolbar;

    /**
     * Marked bindable, so the notifyPropertyChanged(BR.vm) call in setVm reaches this binding's
     * property listeners.
     */
    @Bindable
    protected DynamicRecycleViewWithButtonViewModel mVm;

    /**
     * The RecyclerView is not a field here; the subclass keeps it private.
     */
    protected NducFragmnetRecycleViewWithButtonBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button btnNext
        , androidx.databinding.ViewStubProxy vsToolbar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnNext = btnNext;
        this.vsToolbar = vsToolbar;
    }

    public abstract void setVm(@Nullable DynamicRecycleViewWithButtonViewModel vm);

    @Nullable
    public DynamicRecycleViewWithButtonViewModel getVm() {
        // Returns null until setVm is called with a value.
        return mVm;
    }

    @NonNull
    public static NducFragmnetRecycleViewWithButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static NducFragmnetRecycleViewWithButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (NducFragmnetRecycleViewWithButtonBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.nduc_fragmnet_recycle_view_with_button, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NducFragmnetRecycleViewWithButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static NducFragmnetRecycleViewWithButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent and no attaching; the caller adds the root view itself.
        return (NducFragmnetRecycleViewWithButtonBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.nduc_fragmnet_recycle_view_with_button, null, false, bindingComponent);
    }
    public static NducFragmnetRecycleViewWithButtonBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static NducFragmnetRecycleViewWithButtonBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Expects a view that was inflated from nduc_fragmnet_recycle_view_with_button.
        return (NducFragmnetRecycleViewWithButtonBinding)bind(bindingComponent, view, R.layout.nduc_fragmnet_recycle_view_with_button);
    }
}
