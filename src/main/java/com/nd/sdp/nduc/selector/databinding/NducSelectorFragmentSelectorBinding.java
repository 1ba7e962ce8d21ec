package com.nd.sdp.nduc.selector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.nd.sdp.nduc.base.databinding.NducBaseRecyclerViewBinding;
import com.nd.sdp.nduc.selector.R;
import com.nd.sdp.nduc.selector.viewmodel.SelectorViewModel;

/**
 * Binding for nduc_selector_fragment_selector. It exposes the selector page's views, the included
 * tab and content lists, the load-more block, and the view stubs of the search, selected-items and
 * condition-filter areas, and holds the SelectorViewModel.
 */
public abstract class NducSelectorFragmentSelectorBinding extends ViewDataBinding {

    public final View bottomBlock;
    public final FrameLayout flSv;
    public final NducBaseRecyclerViewBinding includeRvContent;
    public final ViewStubProxy includeRvSearch;
    public final NducBaseRecyclerViewBinding includeRvTab;
    public final View includeToolbar;
    public final TextView tvLocation;
    public final ViewStubProxy vsConditionFilterMul;
    public final ViewStubProxy vsConditionFilterSingle;
    public final NducItemVsLoadMoreBinding vsLoadMore;
    public final ViewStubProxy vsSelectedItem;

    @Bindable
    protected SelectorViewModel mBinding;

    protected NducSelectorFragmentSelectorBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View bottomBlock, FrameLayout flSv, NducBaseRecyclerViewBinding includeRvContent,
            ViewStubProxy includeRvSearch, NducBaseRecyclerViewBinding includeRvTab, View includeToolbar,
            TextView tvLocation, ViewStubProxy vsConditionFilterMul, ViewStubProxy vsConditionFilterSingle,
            NducItemVsLoadMoreBinding vsLoadMore, ViewStubProxy vsSelectedItem) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomBlock = bottomBlock;
        this.flSv = flSv;
        this.includeRvContent = includeRvContent;
        setContainedBinding(this.includeRvContent);
        this.includeRvSearch = includeRvSearch;
        this.includeRvTab = includeRvTab;
        setContainedBinding(this.includeRvTab);
        this.includeToolbar = includeToolbar;
        this.tvLocation = tvLocation;
        this.vsConditionFilterMul = vsConditionFilterMul;
        this.vsConditionFilterSingle = vsConditionFilterSingle;
        this.vsLoadMore = vsLoadMore;
        setContainedBinding(this.vsLoadMore);
        this.vsSelectedItem = vsSelectedItem;
    }

    public SelectorViewModel getBinding() {
        return mBinding;
    }

    /**
     * Implementations are expected to store the view model and schedule a rebind.
     */
    public abstract void setBinding(@Nullable SelectorViewModel Binding);

    @NonNull
    public static NducSelectorFragmentSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static NducSelectorFragmentSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        return (NducSelectorFragmentSelectorBinding) ViewDataBinding.inflateInternal(inflater, R.layout.nduc_selector_fragment_selector, root, attachToRoot, _bindingComponent);
    }

    @NonNull
    public static NducSelectorFragmentSelectorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static NducSelectorFragmentSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {
        return (NducSelectorFragmentSelectorBinding) ViewDataBinding.inflateInternal(inflater, R.layout.nduc_selector_fragment_selector, null, false, _bindingComponent);
    }

    public static NducSelectorFragmentSelectorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NducSelectorFragmentSelectorBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (NducSelectorFragmentSelectorBinding) bind(bindingComponent, view, R.layout.nduc_selector_fragment_selector);
    }
}
