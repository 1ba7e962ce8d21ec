/*
 * Declares the view fields and the view model slot for the nduc_fragment_user_agreement layout: a
 * retry button, an icon and two tip texts, plus a UserAgreementViewModel held in mVm. The static
 * inflate and bind methods build an instance from that layout through ViewDataBinding.
 * NducFragmentUserAgreementBindingImpl supplies setVm and the binding logic.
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
import com.nd.sdp.uc.nduc.view.fragment.viewmodel.UserAgreementViewModel;

public abstract class NducFragmentUserAgreementBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.Button btnRetry;

    @NonNull
    public final android.widget.ImageView ivIcon;

    @NonNull
    public final android.widget.TextView tvTip1;

    @NonNull
    public final android.widget.TextView tvTip2;

    /**
     * Marked bindable, so the notifyPropertyChanged(BR.vm) call in setVm lets property listeners
     * on this binding see a new view model.
     */
    @Bindable
    protected UserAgreementViewModel mVm;

    /**
     * Subclasses pass in the views already taken from the inflated layout; _localFieldCount is the
     * number of observables the subclass watches.
     */
    protected NducFragmentUserAgreementBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button btnRetry
        , android.widget.ImageView ivIcon
        , android.widget.TextView tvTip1
        , android.widget.TextView tvTip2
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnRetry = btnRetry;
        this.ivIcon = ivIcon;
        this.tvTip1 = tvTip1;
        this.tvTip2 = tvTip2;
    }

    public abstract void setVm(@Nullable UserAgreementViewModel vm);

    @Nullable
    public UserAgreementViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static NducFragmentUserAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent set through DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static NducFragmentUserAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (NducFragmentUserAgreementBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.nduc_fragment_user_agreement, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NducFragmentUserAgreementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static NducFragmentUserAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the root view
        // itself.
        return (NducFragmentUserAgreementBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.nduc_fragment_user_agreement, null, false, bindingComponent);
    }
    /**
     * For a view already inflated from nduc_fragment_user_agreement; the result is cast to this
     * type.
     */
    public static NducFragmentUserAgreementBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static NducFragmentUserAgreementBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (NducFragmentUserAgreementBinding)bind(bindingComponent, view, R.layout.nduc_fragment_user_agreement);
    }
}
