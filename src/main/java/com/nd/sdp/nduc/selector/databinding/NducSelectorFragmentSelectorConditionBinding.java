/*
 * Binding type for the condition selector fragment's layout. It holds a proxy for the view stub
 * that hosts the condition filter, plus the `ConditionSelectorViewModel` variable that the
 * subclass pushes into the views. The `inflate` and `bind` overloads without a component pass
 * `DataBindingUtil`'s default component to the overloads that take one. Those overloads call
 * `ViewDataBinding`'s `inflateInternal` or `bind` with this layout id. The subclass supplies
 * `setBinding` and the rebinding logic.
 */
package com.nd.sdp.nduc.selector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.nd.sdp.nduc.selector.R;
import com.nd.sdp.nduc.selector.viewmodel.ConditionSelectorViewModel;

public abstract class NducSelectorFragmentSelectorConditionBinding extends ViewDataBinding {
    /**
     * Proxy around the filter view stub. The subclass builds it from the mapped views and passes
     * it in; it is never null, even before the stub inflates.
     */
    @NonNull
    public final ViewStubProxy vsConditionFilter;
    /**
     * Current view model. Only the subclass's `setBinding` assigns it, and `getBinding` returns
     * it, so it is null until a model is set.
     */
    @Bindable
    protected ConditionSelectorViewModel mBinding;

    protected NducSelectorFragmentSelectorConditionBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ViewStubProxy vsConditionFilter) {
        super(_bindingComponent, _root, _localFieldCount);
        this.vsConditionFilter = vsConditionFilter;
    }

    /**
     * Implementations store the model, mark it dirty and schedule a rebind; passing null clears
     * every value bound from it.
     */
    public abstract void setBinding(@Nullable ConditionSelectorViewModel binding);

    @Nullable
    public ConditionSelectorViewModel getBinding() {
        return mBinding;
    }

    @NonNull
    public static NducSelectorFragmentSelectorConditionBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // `root` may be null; with `attachToRoot` false, the parent is only used to build layout
        // params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static NducSelectorFragmentSelectorConditionBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // `inflateInternal` inflates this layout id and returns the binding created for it, cast
        // to this type.
        return ViewDataBinding
                .<NducSelectorFragmentSelectorConditionBinding>inflateInternal(inflater, R.layout
                        .nduc_selector_fragment_selector_condition, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static NducSelectorFragmentSelectorConditionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static NducSelectorFragmentSelectorConditionBinding inflate(@NonNull LayoutInflater inflater,
            Object bindingComponent) {
        // With no parent and no attachment, the root view gets no layout params from a container;
        // the caller adds it later.
        return ViewDataBinding
                .<NducSelectorFragmentSelectorConditionBinding>inflateInternal(inflater, R.layout
                        .nduc_selector_fragment_selector_condition, null, false, bindingComponent);
    }

    public static NducSelectorFragmentSelectorConditionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NducSelectorFragmentSelectorConditionBinding bind(@NonNull View view, Object bindingComponent) {
        // Binds a view already inflated from this layout. The layout id lets the library choose
        // the binding class; the result is then cast to this type.
        return (NducSelectorFragmentSelectorConditionBinding) bind(bindingComponent, view, R.layout
                .nduc_selector_fragment_selector_condition);
    }
}
