/*
 * Loads the result tabs for a search by zipping two sources, custom tabs from ExtendUtils and tabs
 * from ModelUtils, on an IO thread and delivering the merged list to the view on the main thread.
 * A flag blocks a second load while one is pending. The request and resulting tabs are stored on
 * success so the analytics calls for tab switches and result counts can read the keyword, tab
 * names and counts. When both sources yield nothing, a single placeholder tab built from the
 * keyword is shown instead. destroy cancels pending loads and drops the view.
 */
package com.nd.hy.ele.android.search.view.simple.xsearch.presenter;

import android.text.TextUtils;

import com.nd.hy.ele.android.search.R;
import com.nd.hy.ele.android.search.module.Resource4GlobalGroupVo;
import com.nd.hy.ele.android.search.module.SearchKeyInfo;
import com.nd.hy.ele.android.search.module.SearchTabBean;
import com.nd.hy.ele.android.search.module.TabRequestData;
import com.nd.hy.ele.android.search.util.BuryingPointUtils;
import com.nd.hy.ele.android.search.util.ResUtils;
import com.nd.hy.ele.android.search.view.simple.xsearch.XSearchRevisionFragment;
import com.nd.hy.ele.android.search.view.simple.xsearch.extend.ExtendUtils;
import com.nd.hy.ele.android.search.view.simple.xsearch.model.ModelUtils;
import com.nd.hy.ele.android.search.view.simple.xsearch.view.ITabViewForPresenter;
import com.nd.smartcan.core.restful.LogHandler;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ITabPresenterImpl implements ITabPresenter {

    private static final String TAG = "ITabPresenterImpl";

    private ITabViewForPresenter mView;
    /**
     * Holds every load subscription so destroy can cancel them all at once; clear unsubscribes
     * them but leaves the composite usable.
     */
    private final CompositeSubscription mSubscriptions = new CompositeSubscription();
    /**
     * True from the start of a load until its success or error callback. While it is set, getTabs
     * returns at once, so a repeated search is dropped, not queued.
     */
    private boolean mIsSearching;

    private TabRequestData mRequestData;
    private List<SearchTabBean> mSearchTabs;

    public ITabPresenterImpl(ITabViewForPresenter view) {
        this.mView = view;
    }

    @Override
    public void getTabs(final TabRequestData requestData) {
        if (mView == null) {
            LogHandler.w(TAG, "getTabs, mView is null");
            return;
        }

        if (mIsSearching) {
            LogHandler.w(TAG, "getTabs，正在搜索");
            return;
        }
        mIsSearching = true;
        // Results of the previous search are dropped up front, so a tab switch reported during
        // loading finds no data and sends nothing.
        this.mRequestData = null;
        this.mSearchTabs = null;

        mView.showLoading();

        // zip waits for one list from each source and merges them in the function below. Custom
        // tabs come first, then the model tabs.
        Subscription subscribe = Observable.zip(
                ExtendUtils.getCustomTabs(requestData),
                ModelUtils.getTabs(requestData),
                new Func2<List<SearchTabBean>, List<SearchTabBean>, List<SearchTabBean>>() {
                    @Override
                    public List<SearchTabBean> call(List<SearchTabBean> t1, List<SearchTabBean> t2) {
                        List<SearchTabBean> searchTabBeens = new ArrayList<>();

                        // Either source may deliver null; a null list simply adds nothing.
                        if (t1 != null) {
                            searchTabBeens.addAll(t1);
                        }

                        if (t2 != null) {
                            searchTabBeens.addAll(t2);
                        }

                        // With no tabs at all, one "all" tab is built so a result page still
                        // appears. It carries the keyword, is marked static when the search style
                        // is "offline", and is flagged as the empty page.
                        if (searchTabBeens.isEmpty()) {
                            SearchKeyInfo emptyModel = new SearchKeyInfo();
                            emptyModel.setSearchKey(requestData.searchKeyword);
                            emptyModel.setStaticSearch(TextUtils.equals(requestData.searchStyle, "offline"));
                            emptyModel.setValue(ResUtils.getString(R.string.ele_mysearch_unit_type_all));
                            emptyModel.setTitle(ResUtils.getString(R.string.ele_mysearch_unit_type_all));
                            emptyModel.setResource4GlobalGroupVo(new Resource4GlobalGroupVo("all"));
                            emptyModel.setEmptyPage(true);

                            SearchTabBean searchTabBean = new SearchTabBean();
                            searchTabBean.tabName = emptyModel.getTitle();
                            searchTabBean.page = XSearchRevisionFragment.newInstance(emptyModel,
                                    requestData.rightAreaDataProviderName, requestData.rightAreaClickEvent);

                            searchTabBeens.add(searchTabBean);
                        }
                        return searchTabBeens;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<SearchTabBean>>() {
                    @Override
                    public void call(List<SearchTabBean> searchTabBeens) {
                        // The flag is reset and the request and tabs are stored before the
                        // analytics calls below, because both methods read these fields.
                        mIsSearching = false;
                        mRequestData = requestData;
                        mSearchTabs = searchTabBeens;

                        // The view may have been destroyed while loading, so it is checked again
                        // here.
                        if (mView != null) {
                            mView.hideLoading();
                            mView.showTabPage(searchTabBeens);
                        }

                        // The first tab, index 0, is reported as the initial switch, followed by
                        // the total count over all tabs.
                        buryingPointTabSwitch(0);
                        buryingPointResultCount();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Resetting the flag lets a later getTabs try again. The stored request
                        // and tabs stay null, as set at the start of this load.
                        mIsSearching = false;

                        LogHandler.w(TAG, "getTabs error, " + throwable);
                        throwable.printStackTrace();

                        if (mView != null) {
                            mView.hideLoading();
                            mView.failureTip(throwable, throwable.getMessage());
                        }
                    }
                });

        // Tracked so destroy can unsubscribe it; after that, neither callback runs.
        mSubscriptions.add(subscribe);
    }

    @Override
    public void destroy() {
        this.mSubscriptions.clear();
        this.mRequestData = null;
        this.mSearchTabs = null;
        this.mIsSearching = false;
        this.mView = null;
    }

    @Override
    public void tabSwitch(int position) {
        // Only reports analytics; the tab pages themselves are not touched here.
        buryingPointTabSwitch(position);
    }

    /**
     * Reports the keyword together with the name of the tab at position. Nothing is sent if either
     * value is empty or the position is past the list; e.g. position 3 with three tabs sends
     * nothing.
     */
    private void buryingPointTabSwitch(int position) {
        String searchKeyword = mRequestData != null ? mRequestData.searchKeyword : null;
        String searchType = null;
        if (mSearchTabs != null && mSearchTabs.size() > position) {
            searchType = mSearchTabs.get(position).tabName;
        }

        if (!TextUtils.isEmpty(searchKeyword) && !TextUtils.isEmpty(searchType)) {
            BuryingPointUtils.eventXSearchEnterResultswitch(searchKeyword, searchType);
        }
    }

    /**
     * Sums the count of every tab; e.g. tab counts 4, 0 and 7 report 11 for the keyword. An empty
     * keyword sends nothing, while an empty tab list reports 0.
     */
    private void buryingPointResultCount() {
        String searchKeyword = mRequestData != null ? mRequestData.searchKeyword : null;
        int count = 0;
        if (mSearchTabs != null && !mSearchTabs.isEmpty()) {
            for (int i = 0; i < mSearchTabs.size(); i++) {
                count += mSearchTabs.get(i).count;
            }
        }

        if (!TextUtils.isEmpty(searchKeyword)) {
            BuryingPointUtils.eventXSearchAndResult(searchKeyword, count);
        }
    }
}
