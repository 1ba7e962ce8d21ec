/*
 * Drives a "search more" list backed by a single search provider. onViewAttached creates the
 * provider and settles the effective search mode. Each keyword search then builds a search
 * condition, runs the provider's observable under a ten-second timeout and merges the results into
 * the adapter section keyed by the provider's source code. loadMore fetches further windows into
 * that same section until a load yields no items. mView and mSearchProvider are only set by
 * onViewAttached, so it must run before any search, paging or source-code call.
 */
package com.nd.sdp.android.common.search_widget.presenter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.android.common.search_widget.SearchMode;
import com.nd.sdp.android.common.search_widget.provider.ISearchCondition;
import com.nd.sdp.android.common.search_widget.provider.ISearchListViewConfig;
import com.nd.sdp.android.common.search_widget.provider.ISearchProvider;
import com.nd.sdp.android.common.search_widget.provider.ISearchProviderCustomViewGetter;
import com.nd.sdp.android.common.search_widget.provider.ISearchWidgetHandler;
import com.nd.sdp.android.common.search_widget.section.SearchSection;
import com.nd.sdp.android.common.search_widget.util.ProviderPerformanceUtil;
import com.nd.sdp.android.common.search_widget.util.ProviderUtil;
import com.nd.sdp.android.common.search_widget.util.RxUtil;
import com.nd.sdp.android.common.search_widget.util.SearchWidgetUtil;
import com.nd.sdp.im.common.utils.ParamUtils;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * T is the item type the provider emits and the sections hold.
 */
public class SearchMoreFragmentPresenter<T> extends BaseSearchFragmentPresenter<T> implements ISearchMoreFragmentPresenter, ISearchWidgetHandler {
    private static final String TAG = "SearchMoreFragmentPrese";

    /**
     * Null until onViewAttached, which replaces it with a fresh instance on every attach.
     */
    private ISearchProvider<T> mSearchProvider;
    private ISearchMoreFragmentPresenter.IView mView;
    /**
     * Kept so that each attach can instantiate a new provider from the same class.
     */
    private Class<? extends ISearchProvider> mProviderClass;
    /**
     * Gates paging: true makes loadMore return at once. doSearch sets it in ALL mode, and each
     * loadMore sets it when that load collected no items.
     */
    private boolean mNoMoreData = false;
    /**
     * Makes configListView one-shot per attached view; onViewAttached resets it.
     */
    private boolean mIsConfig = false;

    /**
     * providerClass must be non-null. passedSearchMode may be null, and then the provider's own
     * mode is used when the view attaches.
     */
    public SearchMoreFragmentPresenter(Class<? extends ISearchProvider> providerClass, SearchMode passedSearchMode, Bundle params) {
        super(passedSearchMode, params);
        this.mProviderClass = ParamUtils.checkNotNull(providerClass, "providerClass null");
    }

    @Override
    public void loadMore(final int offset, final int count) {

        if (mNoMoreData) {
            Log.d(TAG, "no more data.");
            // The early return must still clear the loading indicator, or the view would keep
            // showing it.
            mView.setLoadingMore(false);
            return;
        }

        Log.d(TAG, "loadMore offset " + offset + ", count " + count);
        // Gathers every non-empty page this load emits; its size at the end decides whether paging
        // continues.
        final List<T> dataCollector = new ArrayList<>();
        // An empty keyword is filtered out, so the stream completes with no items and the
        // completion handler turns paging off.
        Subscription loadMoreSub = Observable.just(mKeyword).filter(new Func1<String, Boolean>() {
            @Override
            public Boolean call(String s) {
                return !TextUtils.isEmpty(s);
            }
        }).map(new Func1<String, ISearchCondition>() {
            @Override
            public ISearchCondition call(final String keyword) {
                // The condition captures this call's offset and count and uses the current
                // mSearchMode. Extras are read only when the provider asks for them.
                return new ISearchCondition() {
                    @Override
                    public String getKeyword() {
                        return keyword;
                    }

                    @Override
                    public SearchMode getSearchMode() {
                        return mSearchMode;
                    }

                    @Override
                    public int getOffset() {
                        return offset;
                    }

                    @Override
                    public int getCount() {
                        return count;
                    }

                    @Override
                    public Bundle getExtraParams() {
                        return getExtraParamsWrapper();
                    }
                };
            }
        }).flatMap(new Func1<ISearchCondition, Observable<List<T>>>() {
            @Override
            public Observable<List<T>> call(ISearchCondition searchCondition) {
                return loadData(mSearchProvider, searchCondition);
            }
        })
                .compose(RxUtil.applySchedulers())
                .subscribe(new Action1<List<T>>() {
                    @Override
                    public void call(List<T> list) {
                        // Null or empty pages are skipped, so they do not count as received data.
                        if (list != null && !list.isEmpty()) {
                            Log.d(TAG, "load more onNext " + mSearchProvider.getSearchSourceCode() + " got data " + list.size());
                            dataCollector.addAll(list);

                            SearchSection<T> adapterSection = getAdapterSection(mSearchProvider.getSearchSourceCode());
                            adapterSection.getData().addAll(list);

                            // The refresh covers the requested window from offset, count items
                            // wide.
                            mView.notifyItemRangeChanged(offset, count);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.setLoadingMore(false);
                        // Error and completion both end loading. If an error follows at least one
                        // page, for example 20 items, the collector is non-empty and paging stays
                        // enabled.
                        mNoMoreData = dataCollector.size() == 0;
                        Log.d(TAG, "load more exception, has more ? " + !mNoMoreData);
                    }
                }, new Action0() {
                    @Override
                    public void call() {
                        mView.setLoadingMore(false);
                        mNoMoreData = dataCollector.size() == 0;
                        Log.d(TAG, "load more complete, has more ? " + !mNoMoreData);

                    }
                });

        // Tracked with the presenter's other subscriptions in the composite subscription.
        mCompositeSubscription.add(loadMoreSub);

    }

    @Override
    public String getSearchSourceCode() {
        // Needs an attached view, because the provider is created in onViewAttached.
        return mSearchProvider.getSearchSourceCode();
    }

    @Override
    protected void resetSearchResultViews() {
        super.resetSearchResultViews();
        // The scroll listener is removed on reset; after a search completes it is only added back
        // if the section has data.
        mView.removeScrollListenerListener();
    }

    @Override
    protected Observable<String> getSearchKeyword() {
        return Observable.just(mSearchProvider).flatMap(new Func1<ISearchProvider<T>, Observable<String>>() {
            @Override
            public Observable<String> call(ISearchProvider<T> tiSearchProvider) {

                // The fire-search string is used when either the passed mode or the provider's
                // mode is NET; every other case uses the instant string.
                if (SearchMode.NET == mPassedSearchMode
                        || SearchMode.NET == tiSearchProvider.getSearchMode()) {
                    return mView.getSearchMoreFragmentCallback().getFireSearchString();
                } else {
                    return mView.getSearchMoreFragmentCallback().getInstantSearchString();

                }
            }
        });
    }

    /**
     * Wraps the provider's observable with timing hooks: it registers the source code on subscribe
     * and prints the elapsed time with the keyword on completion. A load that errors prints
     * nothing.
     */
    private Observable<List<T>> loadData(final ISearchProvider<T> provider, final ISearchCondition searchCondition) {
        return Observable.just(provider)
                .flatMap(new Func1<ISearchProvider<T>, Observable<List<T>>>() {
                    @Override
                    public Observable<List<T>> call(final ISearchProvider<T> searchProvider) {
                        return searchProvider.getSearchObservable(searchCondition)
                                .doOnSubscribe(new Action0() {
                                    @Override
                                    public void call() {
                                        ProviderPerformanceUtil.registerProvider(searchProvider.getSearchSourceCode());
                                    }
                                }).doOnCompleted(new Action0() {
                                    @Override
                                    public void call() {
                                        ProviderPerformanceUtil.printProviderExecutedTime(searchProvider.getSearchSourceCode(), searchCondition.getKeyword());
                                    }
                                });
                    }
                });
    }

    @Override
    public void onViewAttached(IPresenter.IView view) {
        // The order matters: the view is validated and stored, the config flag is reset, the
        // provider is built, and only then is the mode resolved from it. A non-null passed mode
        // overrides the provider's mode.
        super.onViewAttached(view);
        ParamUtils.checkNotNull(view, "view == null");
        ParamUtils.checkInstanceOf(view, ISearchMoreFragmentPresenter.IView.class, "view type error.");
        mView = (ISearchMoreFragmentPresenter.IView) view;
        // Cleared so that a newly attached view gets its layout manager and item decorations
        // again.
        mIsConfig = false;

        Log.i(TAG, "new search provider " + mProviderClass);
        mSearchProvider = newSearchProvider(mProviderClass);

        mSearchMode = mPassedSearchMode == null ? mSearchProvider.getSearchMode() : mPassedSearchMode;
    }

    @Override
    protected void doSearch(final SearchMode searchMode, final String keyword) {
        // With no keyword or no mode nothing is started, and the progress bar is not shown.
        if (TextUtils.isEmpty(keyword) || searchMode == null) {
            return;
        }

        Log.d(TAG, "doSearch provider " + mSearchProvider.getSearchSourceCode()
                + ", search mode " + searchMode.getDesc()
                + ", keyword " + keyword);

        mView.showProgressBar();
        // ALL mode disables paging for this result. Any other mode re-enables paging on each new
        // search.
        mNoMoreData = SearchMode.ALL == searchMode;

        mSearchSubs = Observable.just(keyword).map(new Func1<String, ISearchCondition>() {
            @Override
            public ISearchCondition call(final String keyword) {
                return new ISearchCondition() {
                    @Override
                    public String getKeyword() {
                        return keyword;
                    }

                    @Override
                    public SearchMode getSearchMode() {
                        // ALL mode always queries LOCAL; every other mode passes the requested
                        // searchMode through.
                        return SearchMode.ALL == mSearchMode ? SearchMode.LOCAL : searchMode;
                    }

                    @Override
                    public int getOffset() {
                        return 0;
                    }

                    @Override
                    public int getCount() {
                        if (SearchMode.ALL == mSearchMode) {
                            // Asking for more than the section shows lets updateSections see the
                            // overflow. For example, with a capacity of 3 the count is 7, and 4 or
                            // more results enable the footer.
                            return getSectionItemCount(mSearchProvider) + 4;
                        } else {
                            // Other modes fetch a first page of 20 from offset 0, and loadMore
                            // fetches later pages.
                            return 20;
                        }
                    }

                    @Override
                    public Bundle getExtraParams() {
                        return getExtraParamsWrapper();
                    }
                };
            }
        }).flatMap(new Func1<ISearchCondition, Observable<List<T>>>() {
            @Override
            public Observable<List<T>> call(ISearchCondition searchCondition) {
                return loadData(mSearchProvider, searchCondition);
            }
        })
                .timeout(10000L, TimeUnit.MILLISECONDS)
                .compose(RxUtil.applySchedulers())
                .subscribe(new Action1<List<T>>() {
                    @Override
                    public void call(List<T> tList) {

                        // The list is configured before the first section is added, so the layout
                        // manager is in place when sections arrive.
                        configListView(mSearchProvider);
                        updateSections(tList, mSearchProvider);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.w(TAG, mSearchProvider.getSearchSourceCode() + " onError", throwable);

                        if (throwable instanceof TimeoutException) {
                            Logger.e(TAG, mSearchProvider.getSearchSourceCode() + " provider timeout");
                        }

                        // On error no section is updated; the progress bar is hidden and the empty
                        // view is shown for this keyword.
                        mView.hideProgressBar();
                        mView.showEmptyView(keyword);

                    }
                }, new Action0() {
                    @Override
                    public void call() {
                        Log.d(TAG, mSearchProvider.getSearchSourceCode() + " onCompleted");

                        // Completion first appends any custom view, then hides progress, then
                        // re-adds the scroll listener once results exist.
                        appendCustomView(mView.getViewContext());
                        mView.hideProgressBar();

                        addScrollListenerListener(mSearchProvider);

                        // In ALL mode a net-search section is appended, naming this provider's
                        // label and source code.
                        if (SearchMode.ALL == mSearchMode) {

                            List<String> targetCodes = new ArrayList<>();
                            List<String> targetLabels = new ArrayList<>();
                            String searchSourceLabel = (String) ProviderUtil.getHeaderString(mView.getViewContext(), mSearchProvider);
                            String searchSourceCode = mSearchProvider.getSearchSourceCode();
                            targetLabels.add(searchSourceLabel);
                            targetCodes.add(searchSourceCode);

                            addNetSearchSection(targetCodes, targetLabels, keyword);
                        }

                        // Called on every completion, with or without results, and on error as
                        // well.
                        mView.showEmptyView(keyword);
                    }
                });
    }

    @Override
    protected void doOnNetSearchClicked(List<String> strings) {
        // The callback may be null, in which case the click is ignored.
        if (mView.getSearchMoreFragmentCallback() != null) {
            mView.getSearchMoreFragmentCallback().onSearchMoreNetSearchItemClicked(strings);
        }
    }

    private void addScrollListenerListener(ISearchProvider provider) {

        // The listener is added only when this provider's section exists and holds data.
        SearchSection<T> section = getAdapterSection(provider.getSearchSourceCode());
        if (section == null) {
            return;
        }
        if (ParamUtils.isListEmpty(section.getData())) {
            return;
        }

        mView.addScrollListenerListener();
    }

    private void configListView(ISearchProvider<T> provider) {
        // List configuration is applied at most once per attached view. Repeated searches would
        // otherwise stack item decorations.
        if (mIsConfig) {
            return;
        }

        // The type check is on the argument but the calls go to mSearchProvider; doSearch passes
        // that same object.
        if (provider instanceof ISearchListViewConfig) {
            LinearLayoutManager layoutManager = ((ISearchListViewConfig) mSearchProvider).getLayoutManager(mView.getViewContext());
            if (layoutManager != null) {
                mView.setLayoutManager(layoutManager);
            }
            RecyclerView.ItemDecoration itemDecoration = ((ISearchListViewConfig) mSearchProvider).getItemDecoration(mView.getViewContext());
            if (itemDecoration != null) {
                mView.addItemDecoration(itemDecoration);
            }
        }

        // Set even when the provider offers no list config, so the check is not repeated.
        mIsConfig = true;
    }

    private void updateSections(List<T> list, ISearchProvider<T> provider) {
        // A null or empty result leaves the existing sections unchanged.
        if (list == null || list.isEmpty() || provider == null) {
            return;
        }

        Log.d(TAG, "search onNext " + provider.getSearchSourceCode() + " got data " + list.size());
        if (SearchMode.ALL == mSearchMode) {

            SearchSection<T> section = getAdapterSection(provider.getSearchSourceCode());
            if (section == null) {

                // A worked case: with a capacity of 3 and 7 items, hasMore is true and the list
                // passed to the section goes through wrapSectionData with that capacity.
                boolean hasMore = list.size() > getSectionItemCount(provider);
                List<T> filtedList = SearchWidgetUtil.wrapSectionData(list, getSectionItemCount(provider));

                SearchSection<T> sec = new SearchSection<>(provider, filtedList);
                // A footer tap asks the callback to open more results for this section in LOCAL
                // mode.
                sec.setOnFooterViewClickListener(new SearchSection.OnFooterViewClickListener() {
                    @Override
                    public void onFooterClicked(View view, String sectionCode) {
                        if (mView.getSearchMoreFragmentCallback() != null) {
                            mView.getSearchMoreFragmentCallback().onSearchMoreFooterItemClicked(sectionCode, SearchMode.LOCAL);
                        }
                    }
                });
                sec.setFooterItemEnabled(hasMore);
                mView.addSection(provider.getSearchSourceCode(), sec);
                mView.notifyDataSetChanged();

            } else {
                // Later emissions are merged first. hasMore is then recomputed on the combined
                // size, and the data is replaced in place with the wrapped list.
                section.getData().addAll(list);

                boolean hasMore = section.getData().size() > getSectionItemCount(provider);
                List<T> filtedList = SearchWidgetUtil.wrapSectionData(section.getData(), getSectionItemCount(provider));

                section.getData().clear();
                section.getData().addAll(filtedList);
                section.setFooterItemEnabled(hasMore);
                mView.notifyDataSetChanged();
            }
        } else {
            SearchSection<T> section = getAdapterSection(provider.getSearchSourceCode());
            if (section == null) {
                // Outside ALL mode there is no footer; further items come through loadMore
                // instead.
                SearchSection<T> sec = new SearchSection<>(provider, list);
                sec.setHasFooter(false);
                mView.addSection(provider.getSearchSourceCode(), sec);
                mView.notifyDataSetChanged();
            } else {
                // Notifies from the old size. For example, 20 existing items plus 20 new ones
                // refresh positions 20 to 39.
                int curCount = section.getData().size();
                section.getData().addAll(list);
                mView.notifyItemRangeChanged(curCount, list.size());
            }
        }
    }

    private void appendCustomView(Context context) {

        // A custom view is added at most once per view, and only when the section has results and
        // the provider implements the getter.
        if (mView.hasCustomView()) {
            return;
        }

        if (context == null) {
            return;
        }

        SearchSection<T> section = getAdapterSection(mSearchProvider.getSearchSourceCode());
        if (section == null || section.getData() == null || section.getData().isEmpty()) {
            return;
        }

        if (mSearchProvider instanceof ISearchProviderCustomViewGetter) {
            // The presenter passes itself as the handler, so the custom view can call
            // doSearch(Bundle).
            View view = ((ISearchProviderCustomViewGetter) mSearchProvider).getCustomView(context, mKeyword, this);
            mView.addCustomView(view);
        }
    }

    @Override
    public void onViewDetached() {
        super.onViewDetached();
        // The provider is released on detach; the next attach builds a new one.
        mSearchProvider.onDestroy();
    }

    @Override
    public void doSearch(Bundle bundle) {
        // Bundle keys are merged into the extras, and same-named keys are overwritten. The search
        // is then rerun for the current keyword, and conditions read the extras through
        // getExtraParamsWrapper.
        mExtraParams.putAll(bundle);
        doAfterKeywordChanged(mKeyword);
    }
}
