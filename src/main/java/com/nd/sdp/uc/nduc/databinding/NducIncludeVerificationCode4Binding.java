/*
 * Declares the view fields and factory methods for the nduc_include_verification_code_4 layout,
 * holding an EditText, a LinearLayout, four TextViews, four plain Views and a
 * VerificationCodeModel. A concrete subclass supplies setBinding and the binding logic. The static
 * inflate and bind methods create or attach an instance through ViewDataBinding, using
 * DataBindingUtil's default component when none is given.
 */
package com.nd.sdp.uc.nduc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.nd.sdp.uc.nduc.R;

public abstract class NducIncludeVerificationCode4Binding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.EditText etCode;
    @NonNull
    public final android.widget.LinearLayout llCode;
    @NonNull
    public final android.widget.TextView tvCode1;
    @NonNull
    public final android.widget.TextView tvCode2;
    @NonNull
    public final android.widget.TextView tvCode3;
    @NonNull
    public final android.widget.TextView tvCode6;
    @NonNull
    public final android.view.View v1;
    @NonNull
    public final android.view.View v2;
    @NonNull
    public final android.view.View v3;
    @NonNull
    public final android.view.View v6;
    @Bindable
    protected com.nd.sdp.uc.nduc.model.VerificationCodeModel mBinding;

    /**
     * Receives views already located in the inflated layout and keeps them as final fields;
     * _localFieldCount tells the base class how many observable slots the subclass uses.
     */
    protected NducIncludeVerificationCode4Binding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText etCode
        , android.widget.LinearLayout llCode
        , android.widget.TextView tvCode1
        , android.widget.TextView tvCode2
        , android.widget.TextView tvCode3
        , android.widget.TextView tvCode6
        , android.view.View v1
        , android.view.View v2
        , android.view.View v3
        , android.view.View v6
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etCode = etCode;
        this.llCode = llCode;
        this.tvCode1 = tvCode1;
        this.tvCode2 = tvCode2;
        this.tvCode3 = tvCode3;
        this.tvCode6 = tvCode6;
        this.v1 = v1;
        this.v2 = v2;
        this.v3 = v3;
        this.v6 = v6;
    }
    public abstract void setBinding(@Nullable com.nd.sdp.uc.nduc.model.VerificationCodeModel binding);
    @Nullable
    public com.nd.sdp.uc.nduc.model.VerificationCodeModel getBinding() {
        return mBinding;
    }
    /**
     * The overloads without a component pass the default component on; every inflate path ends in
     * inflateInternal with R.layout.nduc_include_verification_code_4.
     */
    @NonNull
    public static NducIncludeVerificationCode4Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NducIncludeVerificationCode4Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<NducIncludeVerificationCode4Binding>inflateInternal(inflater, R.layout.nduc_include_verification_code_4, root, attachToRoot, component);
    }
    @NonNull
    public static NducIncludeVerificationCode4Binding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NducIncludeVerificationCode4Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent and without attaching, so the caller must add the returned
        // root view to a hierarchy itself.
        return androidx.databinding.ViewDataBinding.<NducIncludeVerificationCode4Binding>inflateInternal(inflater, R.layout.nduc_include_verification_code_4, null, false, component);
    }
    public static NducIncludeVerificationCode4Binding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static NducIncludeVerificationCode4Binding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Attaches a binding to a view already inflated from this layout, passing the layout id so
        // the base class can match the view against it.
        return (NducIncludeVerificationCode4Binding)bind(component, view, R.layout.nduc_include_verification_code_4);
    }
}
