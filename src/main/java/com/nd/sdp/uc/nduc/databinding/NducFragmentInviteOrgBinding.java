/*
 * Declares the views and view-model slot for the nduc_fragment_invite_org layout, plus static
 * factories to obtain a binding. The inflate methods create the view tree from that layout
 * together with its binding, and the bind methods attach a binding to a view that already exists.
 * A concrete subclass supplies setVm, while getVm reads the shared mVm field. The overloads
 * without a bindingComponent pass DataBindingUtil's default component.
 */
package com.nd.sdp.uc.nduc.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.nd.sdp.uc.nduc.view.check.inviteOrg.InvitationsViewModel;

/**
 * The view fields are assigned once in the constructor and stay fixed for the binding's life.
 */
public abstract class NducFragmentInviteOrgBinding extends ViewDataBinding {
    @NonNull
    public final Button btnAccept;
    @NonNull
    public final TextView btnDecline;
    @NonNull
    public final ImageView ivEnvelope;
    @NonNull
    public final ScrollView scrollView2;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvInvitation;
    @NonNull
    public final TextView tvOrgName;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final ViewStubProxy vsToolbar;
    @Bindable
    protected InvitationsViewModel mVm;

    protected NducFragmentInviteOrgBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnAccept
        , TextView btnDecline
        , ImageView ivEnvelope
        , ScrollView scrollView2
        , TextView tvContent
        , TextView tvInvitation
        , TextView tvOrgName
        , TextView tvTitle
        , ViewStubProxy vsToolbar
    ) {
        // _localFieldCount tells the base class how many observable fields the subclass will
        // register.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAccept = btnAccept;
        this.btnDecline = btnDecline;
        this.ivEnvelope = ivEnvelope;
        this.scrollView2 = scrollView2;
        this.tvContent = tvContent;
        this.tvInvitation = tvInvitation;
        this.tvOrgName = tvOrgName;
        this.tvTitle = tvTitle;
        this.vsToolbar = vsToolbar;
    }
    public abstract void setVm(@Nullable InvitationsViewModel Vm);
    @Nullable
    public InvitationsViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static NducFragmentInviteOrgBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NducFragmentInviteOrgBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates this layout id, attaching it to root only when attachToRoot is
        // true, and returns the matching binding.
        return androidx.databinding.ViewDataBinding.<NducFragmentInviteOrgBinding>inflateInternal(inflater, com.nd.sdp.uc.nduc.R.layout.nduc_fragment_invite_org, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NducFragmentInviteOrgBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NducFragmentInviteOrgBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // The view is inflated with no parent and is not attached, so the caller must add the
        // returned root view itself.
        return androidx.databinding.ViewDataBinding.<NducFragmentInviteOrgBinding>inflateInternal(inflater, com.nd.sdp.uc.nduc.R.layout.nduc_fragment_invite_org, null, false, bindingComponent);
    }
    @NonNull
    public static NducFragmentInviteOrgBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NducFragmentInviteOrgBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // Binds to an already-inflated view by using this layout id, then casts the result to this
        // type.
        return (NducFragmentInviteOrgBinding)bind(bindingComponent, view, com.nd.sdp.uc.nduc.R.layout.nduc_fragment_invite_org);
    }
}
