/*
 * Shows search results drawn from two or more provider classes in the base fragment's section
 * list. newInstance validates and stores the provider list, search mode and extra params as
 * arguments. onActivityCreated builds a SectionSearchFragmentPresenter from them, attaches this
 * view and subscribes to keywords, and onDestroy detaches it. The host must implement
 * ISectionSearchFragmentCallback, which receives focus-clear requests when the list is dragged.
 */
package com.nd.sdp.android.common.search_widget.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.nd.sdp.android.common.search_widget.SearchMode;
import com.nd.sdp.android.common.search_widget.presenter.ISectionSearchFragmentPresenter;
import com.nd.sdp.android.common.search_widget.presenter.SectionSearchFragmentPresenter;
import com.nd.sdp.android.common.search_widget.provider.ISearchProvider;
import com.nd.sdp.im.common.utils.ParamUtils;

import java.io.Serializable;
import java.util.List;

/**
 *  搜索结果页.
 */

public class SectionSearchFragment extends BaseSearchFragment implements ISectionSearchFragmentPresenter.IView {
    private static final String PARAM_PROVIDER_CLASS_LIST = "PARAM_PROVIDER_CLASS_LIST";
    private static final String TAG = SectionSearchFragment.class.getSimpleName();
    private ISectionSearchFragmentCallback mSectionSearchFragmentCallback;
    private ISectionSearchFragmentPresenter mPresenter;

    /**
     * 构建搜索结果页实例.
     *
     * @param providerClassList 资源提供者列表
     * @param searchMode        搜索模式: 实时搜索或键盘回车搜索
     * @param extraParams       扩展参数传递
     * @return SectionSearchFragment结果页
     */
    public static SectionSearchFragment newInstance(
            List<Class<? extends ISearchProvider>> providerClassList,
            SearchMode searchMode,
            Bundle extraParams) {
        // ParamUtils.checkNotEmpty is applied to the list, and any list of fewer than two classes
        // throws IllegalStateException, so a one-element list is rejected here.
        ParamUtils.checkNotEmpty(providerClassList, "providerClassList empty.");
        if (providerClassList.size() < 2) {
            throw new IllegalStateException("SectionSearchFragment should has 2 providerIds at least.");
        }

        SectionSearchFragment fragment = new SectionSearchFragment();
        Bundle args = new Bundle();
        // The cast succeeds only when the runtime list class is Serializable, such as ArrayList;
        // otherwise a ClassCastException is thrown here.
        args.putSerializable(PARAM_PROVIDER_CLASS_LIST, (Serializable) providerClassList);
        args.putSerializable(PARAM_PASSED_SEARCH_MODE, searchMode);
        args.putBundle(PARAM_EXTRA_PARAMS, extraParams);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Base onCreate has already read search mode and extra params, which the presenter
        // receives together with the provider list.
        mPresenter = initPresenter();
        mPresenter.onViewAttached(this);
        mPresenter.subscribeKeyword();
    }

    private ISectionSearchFragmentPresenter initPresenter() {
        if (getArguments() == null) {
            throw new IllegalStateException("section search fragment should pass param, please "
                    + "create fragment with newInstance method.");
        }
        // Unchecked cast of the list stored by newInstance.
        List<Class<? extends ISearchProvider>> providerClasses =
                (List<Class<? extends ISearchProvider>>) getArguments().getSerializable(
                        PARAM_PROVIDER_CLASS_LIST);
        return new SectionSearchFragmentPresenter<>(providerClasses, mPassedSearchMode, mExtraParams);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Checked after the base ISearchFragmentCallback check; this interface extends it, so one
        // host implementation satisfies both.
        if (!(context instanceof ISectionSearchFragmentCallback)) {
            throw new RuntimeException(context.toString()
                    + " must implement ISectionSearchFragmentCallback");
        }

        mSectionSearchFragmentCallback = (ISectionSearchFragmentCallback) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mSectionSearchFragmentCallback = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Relies on the presenter created in onActivityCreated.
        mPresenter.onViewDetached();
        Log.d(TAG, "onDestroy");
    }

    @Override
    protected void onSearchListScrolled() {
        super.onSearchListScrolled();
        // Passes list drags to the host so it clears search-view focus; this works only while
        // attached, since onDetach nulls the callback.
        mSectionSearchFragmentCallback.onSearchViewFocusClear();
    }

    @Override
    public ISectionSearchFragmentCallback getSectionSearchFragmentCallback() {
        return mSectionSearchFragmentCallback;
    }

    /**
     * SearchFragment的外层交互Callback.
     */
    public interface ISectionSearchFragmentCallback extends BaseSearchFragment.ISearchFragmentCallback {
        /**
         * Host hooks for footer and network-search item clicks, added to the base focus and
         * search-text contract.
         */
        void onSectionSearchFooterItemClicked(String keyword, SearchMode searchMode);

        void onSectionSearchNetSearchItemClicked(List<String> params);
    }
}
