/*
 * Declares the base binding for the send-verification-code fragment layout. It holds public final
 * references to the layout's button, guidelines, text views and three view stubs. It also holds
 * the bindable view model field, whose setter a subclass implements. The static inflate and bind
 * factories all resolve to the nduc_fragment_send_verification_code layout, using the default
 * binding component when none is given.
 */
package com.nd.sdp.uc.nduc.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.nd.sdp.uc.nduc.R;

public abstract class NducFragmentSendVerificationCodeBinding extends androidx.databinding.ViewDataBinding {

    // views
    public final androidx.databinding.ViewStubProxy agreement;
    public final Button btnComplete;
    public final androidx.constraintlayout.widget.Guideline glEnd;
    public final androidx.constraintlayout.widget.Guideline glStart;
    public final TextView tvSubtitle;
    public final TextView tvSwitch;
    public final TextView tvSwitchBottom;
    public final TextView tvTip;
    /**
     * The stubs are wrapped in ViewStubProxy so the layouts they inflate later can still be
     * reached and bound.
     */
    public final androidx.databinding.ViewStubProxy vsInputItem;
    public final androidx.databinding.ViewStubProxy vsToolbar;
    // variables
    @androidx.databinding.Bindable
    protected com.nd.sdp.uc.nduc.view.sendverificationcode.SendVerificationCodeViewModel mVm;

    /**
     * Only stores the view references the subclass resolved; _localFieldCount goes to the
     * superclass for observable tracking.
     */
    protected NducFragmentSendVerificationCodeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.databinding.ViewStubProxy agreement
        , Button btnComplete
        , androidx.constraintlayout.widget.Guideline glEnd
        , androidx.constraintlayout.widget.Guideline glStart
        , TextView tvSubtitle
        , TextView tvSwitch
        , TextView tvSwitchBottom
        , TextView tvTip
        , androidx.databinding.ViewStubProxy vsInputItem
        , androidx.databinding.ViewStubProxy vsToolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.agreement = agreement;
        this.btnComplete = btnComplete;
        this.glEnd = glEnd;
        this.glStart = glStart;
        this.tvSubtitle = tvSubtitle;
        this.tvSwitch = tvSwitch;
        this.tvSwitchBottom = tvSwitchBottom;
        this.tvTip = tvTip;
        this.vsInputItem = vsInputItem;
        this.vsToolbar = vsToolbar;
    }

    /**
     * Implemented by the subclass, which stores the model and schedules a rebind.
     */
    public abstract void setVm(com.nd.sdp.uc.nduc.view.sendverificationcode.SendVerificationCodeViewModel Vm);

    /**
     * Returns null until setVm has been called.
     */
    public com.nd.sdp.uc.nduc.view.sendverificationcode.SendVerificationCodeViewModel getVm() {
        return mVm;
    }

    public static NducFragmentSendVerificationCodeBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * The inflated view is attached to root only when attachToRoot is true.
     */
    @Deprecated
    public static NducFragmentSendVerificationCodeBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return androidx.databinding.ViewDataBinding.inflateInternal(
            inflater, R.layout.nduc_fragment_send_verification_code, root, attachToRoot, bindingComponent);
    }

    public static NducFragmentSendVerificationCodeBinding inflate(android.view.LayoutInflater inflater) {
        // Uses the default binding component.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NducFragmentSendVerificationCodeBinding inflate(android.view.LayoutInflater inflater, Object bindingComponent) {
        // A null parent and false mean the inflated view comes back unattached, with no parent
        // layout parameters applied.
        return androidx.databinding.ViewDataBinding.<NducFragmentSendVerificationCodeBinding>inflateInternal(
            inflater, R.layout.nduc_fragment_send_verification_code, null, false, bindingComponent);
    }

    public static NducFragmentSendVerificationCodeBinding bind(View view) {
        // Uses the default binding component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NducFragmentSendVerificationCodeBinding bind(View view, Object bindingComponent) {
        // Creates a binding for a view that has already been inflated from this layout.
        return (NducFragmentSendVerificationCodeBinding)bind(bindingComponent, view, R.layout.nduc_fragment_send_verification_code);
    }

}
