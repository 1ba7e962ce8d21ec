/*
 * Base binding for the nduc_item_password_input layout: it holds the PasswordEditText etInput and
 * the bindable ItemEditText model. Its static inflate and bind methods build or attach a binding
 * for that layout, and setModel is left to the subclass that performs the view updates.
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

import com.nd.sdp.uc.nduc.R;
import com.nd.sdp.uc.nduc.binding.other.ItemEditText;

public abstract class NducItemPasswordInputBinding extends ViewDataBinding {

    @NonNull
    public final com.nd.sdp.uc.nduc.custom.PasswordEditText etInput;

    @Bindable
    protected ItemEditText mModel;

    /**
     * _localFieldCount is the number of observer slots the subclass uses; etInput arrives already
     * found among the mapped views.
     */
    protected NducItemPasswordInputBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.nd.sdp.uc.nduc.custom.PasswordEditText etInput
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etInput = etInput;
    }
    /**
     * The implementation in NducItemPasswordInputBindingImpl stores the model, sets its dirty bit
     * and requests a rebind.
     */
    public abstract void setModel(@Nullable ItemEditText Model);
    @Nullable
    public ItemEditText getModel() {
        return mModel;
    }

    @NonNull
    public static NducItemPasswordInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent; the overloads that take a component explicitly
        // are deprecated.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NducItemPasswordInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (NducItemPasswordInputBinding)inflateInternal(inflater, R.layout.nduc_item_password_input, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NducItemPasswordInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NducItemPasswordInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the root view
        // itself.
        return (NducItemPasswordInputBinding)inflateInternal(inflater, R.layout.nduc_item_password_input, null, false, bindingComponent);
    }
    @NonNull
    public static NducItemPasswordInputBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NducItemPasswordInputBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds an already inflated view; the cast assumes the view came from
        // nduc_item_password_input.
        return (NducItemPasswordInputBinding)bind(bindingComponent, view, R.layout.nduc_item_password_input);
    }
}
