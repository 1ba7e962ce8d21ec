/*
 * Declares the typed binding for the nduc_fragment_guardian_check_adult_state layout. It exposes
 * the tvSubtitle text view, the toolbar ViewStubProxy and the GuardianCheckAdultStateViewModel in
 * mVm, and provides static inflate and bind factories. Each non-deprecated factory passes
 * DataBindingUtil's default component to a deprecated overload, which inflates or binds that
 * layout through ViewDataBinding. A concrete subclass has to implement setVm.
 */
package com.nd.sdp.uc.nduc.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.nd.sdp.uc.nduc.R;
import com.nd.sdp.uc.nduc.view.guardian.GuardianCheckAdultStateViewModel;

public abstract class NducFragmentGuardianCheckAdultStateBinding extends ViewDataBinding {

    // views
    @NonNull
    public final TextView tvSubtitle;
    @NonNull
    public final androidx.databinding.ViewStubProxy vsToolbar;

    // variables
    @Bindable
    @Nullable
    protected GuardianCheckAdultStateViewModel mVm;

    /**
     * The subclass passes in the views it located and its observable slot count; this constructor
     * only stores them.
     */
    protected NducFragmentGuardianCheckAdultStateBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvSubtitle, androidx.databinding.ViewStubProxy vsToolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvSubtitle = tvSubtitle;
        this.vsToolbar = vsToolbar;
    }

    /**
     * Left abstract so the implementing subclass can record the change and schedule a rebind along
     * with storing mVm.
     */
    public abstract void setVm(@Nullable GuardianCheckAdultStateViewModel vm);

    @Nullable
    public GuardianCheckAdultStateViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static NducFragmentGuardianCheckAdultStateBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, so callers do not have to supply one.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NducFragmentGuardianCheckAdultStateBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, LayoutInflater uses root only for layout params.
        return ViewDataBinding.<NducFragmentGuardianCheckAdultStateBinding>inflateInternal(inflater, R.layout.nduc_fragment_guardian_check_adult_state, root, attachToRoot, component);
    }
    @NonNull
    public static NducFragmentGuardianCheckAdultStateBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NducFragmentGuardianCheckAdultStateBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the result is detached.
        return ViewDataBinding.<NducFragmentGuardianCheckAdultStateBinding>inflateInternal(inflater, R.layout.nduc_fragment_guardian_check_adult_state, null, false, component);
    }
    @NonNull
    public static NducFragmentGuardianCheckAdultStateBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NducFragmentGuardianCheckAdultStateBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Binds a view already inflated from this layout; the cast holds only for views from that
        // layout.
        return (NducFragmentGuardianCheckAdultStateBinding)bind(component, view, R.layout.nduc_fragment_guardian_check_adult_state);
    }
}
