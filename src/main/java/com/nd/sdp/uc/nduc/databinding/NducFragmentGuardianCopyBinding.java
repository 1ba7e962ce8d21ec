/*
 * Abstract binding for the nduc_fragment_guardian_copy layout, holding a guardian-copy view model
 * and references to the layout's views, guidelines, included recycler-view binding and toolbar
 * stub proxy. A subclass supplies every reference through the constructor and implements setVm.
 * The static inflate and bind methods pass this layout id to the data binding runtime and cast the
 * returned binding to this type. The overloads without a component argument use DataBindingUtil's
 * default component.
 */
package com.nd.sdp.uc.nduc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.nd.sdp.uc.nduc.R;

public abstract class NducFragmentGuardianCopyBinding extends ViewDataBinding {

    @Bindable
    protected com.nd.sdp.uc.nduc.view.guardian.GuardianCopyViewModel mVm;

    public final android.widget.Button button;
    public final androidx.constraintlayout.widget.Guideline glEnd;
    public final androidx.constraintlayout.widget.Guideline glStart;
    public final androidx.constraintlayout.widget.Guideline guideline;
    public final androidx.constraintlayout.widget.Guideline guideline2;
    @NonNull
    public final NducRecyclerViewBinding include;
    public final android.widget.TextView textView10;
    public final android.widget.TextView textView7;
    public final android.widget.TextView textView9;
    public final android.view.View view5;
    public final androidx.databinding.ViewStubProxy vsToolbar;
    // getters and abstract setters
    abstract public void setVm(@Nullable com.nd.sdp.uc.nduc.view.guardian.GuardianCopyViewModel vm);
    @Nullable
    public com.nd.sdp.uc.nduc.view.guardian.GuardianCopyViewModel getVm() {
        return mVm;
    }

    // constructors
    protected NducFragmentGuardianCopyBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.Button button
        , androidx.constraintlayout.widget.Guideline glEnd
        , androidx.constraintlayout.widget.Guideline glStart
        , androidx.constraintlayout.widget.Guideline guideline
        , androidx.constraintlayout.widget.Guideline guideline2
        , NducRecyclerViewBinding include
        , android.widget.TextView textView10
        , android.widget.TextView textView7
        , android.widget.TextView textView9
        , android.view.View view5
        , androidx.databinding.ViewStubProxy vsToolbar
    ) {
        // localFieldCount tells the base class how many observable slots the subclass will
        // register.
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.glEnd = glEnd;
        this.glStart = glStart;
        this.guideline = guideline;
        this.guideline2 = guideline2;
        this.include = include;
        // Links the included recycler-view binding to this one as its container, right after the
        // reference is stored.
        setContainedBinding(this.include);
        this.textView10 = textView10;
        this.textView7 = textView7;
        this.textView9 = textView9;
        this.view5 = view5;
        this.vsToolbar = vsToolbar;
    }

    // static methods
    @NonNull
    public static NducFragmentGuardianCopyBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component; the layout is attached to root only when
        // attachToRoot is true.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NducFragmentGuardianCopyBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (NducFragmentGuardianCopyBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.nduc_fragment_guardian_copy, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NducFragmentGuardianCopyBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NducFragmentGuardianCopyBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates without a parent and without attaching, so the caller must add the root view to
        // a container.
        return (NducFragmentGuardianCopyBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.nduc_fragment_guardian_copy, null, false, bindingComponent);
    }
    @NonNull
    public static NducFragmentGuardianCopyBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NducFragmentGuardianCopyBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // Binds an already inflated view of this layout instead of inflating a new one.
        return (NducFragmentGuardianCopyBinding)bind(bindingComponent, view, R.layout.nduc_fragment_guardian_copy);
    }
}
