/*
 * Declares the typed binding for the nduc_fragment_adding_org_account_tip layout. It exposes the
 * toolbar ViewStubProxy and the AddingOrgAccountTipViewModel held in mVm, and provides static
 * inflate and bind factories. Each non-deprecated factory passes DataBindingUtil's default
 * component to its deprecated overload, which inflates or binds that layout through
 * ViewDataBinding. NducFragmentAddingOrgAccountTipBindingImpl supplies setVm and the update logic.
 */
package com.nd.sdp.uc.nduc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.nd.sdp.uc.nduc.R;

public abstract class NducFragmentAddingOrgAccountTipBinding extends ViewDataBinding {

    // views
    @NonNull
    public final androidx.databinding.ViewStubProxy vsToolbar;

    // variables
    @Bindable
    @Nullable
    protected com.nd.sdp.uc.nduc.view.check.bindorgaccount.viewmodel.AddingOrgAccountTipViewModel mVm;

    /**
     * _localFieldCount is the number of observable slots the subclass tracks and is passed to
     * ViewDataBinding unchanged.
     */
    protected NducFragmentAddingOrgAccountTipBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.databinding.ViewStubProxy vsToolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.vsToolbar = vsToolbar;
    }

    /**
     * Abstract so the subclass can mark its dirty bit and request a rebind after storing mVm.
     */
    public abstract void setVm(@Nullable com.nd.sdp.uc.nduc.view.check.bindorgaccount.viewmodel.AddingOrgAccountTipViewModel vm);

    @Nullable
    public com.nd.sdp.uc.nduc.view.check.bindorgaccount.viewmodel.AddingOrgAccountTipViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static NducFragmentAddingOrgAccountTipBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NducFragmentAddingOrgAccountTipBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, LayoutInflater uses root only for layout params.
        return ViewDataBinding.<NducFragmentAddingOrgAccountTipBinding>inflateInternal(inflater, R.layout.nduc_fragment_adding_org_account_tip, root, attachToRoot, component);
    }
    @NonNull
    public static NducFragmentAddingOrgAccountTipBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NducFragmentAddingOrgAccountTipBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the result is not attached anywhere.
        return ViewDataBinding.<NducFragmentAddingOrgAccountTipBinding>inflateInternal(inflater, R.layout.nduc_fragment_adding_org_account_tip, null, false, component);
    }
    @NonNull
    public static NducFragmentAddingOrgAccountTipBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NducFragmentAddingOrgAccountTipBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Wraps a view already inflated from this layout; the cast holds only when the view came
        // from that layout.
        return (NducFragmentAddingOrgAccountTipBinding)bind(component, view, R.layout.nduc_fragment_adding_org_account_tip);
    }
}
