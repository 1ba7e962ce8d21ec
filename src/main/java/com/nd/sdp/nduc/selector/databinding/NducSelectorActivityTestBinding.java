package com.nd.sdp.nduc.selector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nd.sdp.nduc.selector.R;

/**
 * Binding for nduc_selector_activity_test, the selector demo page. The layout binds no variable; the
 * page finds its buttons by id.
 */
public abstract class NducSelectorActivityTestBinding extends ViewDataBinding {

    protected NducSelectorActivityTestBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static NducSelectorActivityTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (NducSelectorActivityTestBinding) ViewDataBinding.inflateInternal(inflater, R.layout.nduc_selector_activity_test, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static NducSelectorActivityTestBinding bind(@NonNull View view) {
        return (NducSelectorActivityTestBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.nduc_selector_activity_test);
    }
}
