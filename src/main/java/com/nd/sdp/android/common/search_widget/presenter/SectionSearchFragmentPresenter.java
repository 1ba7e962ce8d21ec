/*
 * Runs one keyword search across several search providers and shows each provider's results as its
 * own section in the attached view. When a view attaches, the provider classes are created and
 * sorted into a local list and a network list by the mode each provider reports. doSearch picks
 * one list by mode and builds a search condition. loadData then starts every provider at once on
 * io threads and buffers each one in a ReplaySubject, and the subjects are chained so that
 * updateSections receives results in provider-list order. doSearch relies on onViewAttached having
 * already filled the provider lists and mView.
 */
package com.nd.sdp.android.common.search_widget.presenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;

import com.nd.sdp.android.common.search_widget.SearchMode;
import com.nd.sdp.android.common.search_widget.provider.ISearchCondition;
import com.nd.sdp.android.common.search_widget.provider.ISearchProvider;
import com.nd.sdp.android.common.search_widget.section.SearchSection;
import com.nd.sdp.android.common.search_widget.util.ProviderPerformanceUtil;
import com.nd.sdp.android.common.search_widget.util.ProviderUtil;
import com.nd.sdp.android.common.search_widget.util.RxUtil;
import com.nd.sdp.android.common.search_widget.util.SearchWidgetUtil;
import com.nd.sdp.im.common.utils.ParamUtils;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.ReplaySubject;
import rx.subscriptions.CompositeSubscription;

/**
 * 分段式搜索表现层实现
 *
 * @param <T> 支持的搜索对象字段
 */
public class SectionSearchFragmentPresenter<T> extends BaseSearchFragmentPresenter<T> implements ISectionSearchFragmentPresenter {
    private static final String TAG = "SectionSearchFragmentPr";
    /**
     * Providers reporting LOCAL or ALL; an ALL provider sits in this list and the network list as
     * the same instance.
     */
    private List<ISearchProvider<T>> mSearchProvidersSupportLocal = new ArrayList<>();
    /**
     * Providers reporting NET or ALL; searched for NET mode, and also used to build the
     * network-search entry after a search while the main mode is not NET.
     */
    private List<ISearchProvider<T>> mSearchProvidersSupportNet = new ArrayList<>();
    /**
     * Provider classes from the constructor; they are only turned into instances in
     * onViewAttached.
     */
    private List<Class<? extends ISearchProvider>> mProviderClassList;
    private ISectionSearchFragmentPresenter.IView mView;
    /**
     * Holds each provider's own subscription from loadData, so unSubscribeSearch can stop
     * providers that are still running; mSearchSubs only covers the chained result stream.
     */
    private CompositeSubscription mProviderCompositeSubscription = new CompositeSubscription();

    public SectionSearchFragmentPresenter(List<Class<? extends ISearchProvider>> searchProviderClassList, SearchMode passedSearchMode
            , Bundle fragmentArgument) {
        super(passedSearchMode, fragmentArgument);
        mProviderClassList = searchProviderClassList;
        mPassedSearchMode = passedSearchMode;
    }

    @Override
    public void onViewAttached(com.nd.sdp.android.common.search_widget.presenter.IPresenter.IView view) {
        super.onViewAttached(view);
        ParamUtils.checkNotNull(view, "view == null");
        mView = (ISectionSearchFragmentPresenter.IView) ParamUtils.checkInstanceOf(view,
                ISectionSearchFragmentPresenter.IView.class, "view type error.");
        // Providers must be sorted before the mode below is chosen: with no passed mode, the
        // result is NET only when no provider supports local search, e.g. a single NET provider
        // gives NET while a single ALL provider gives LOCAL.
        initProviders(mProviderClassList);
        // 设置搜索类型后，确定主搜索框的模式
        mSearchMode = mPassedSearchMode == null ? (mSearchProvidersSupportLocal.isEmpty() ? SearchMode.NET : SearchMode.LOCAL) : mPassedSearchMode;
    }

    /**
     * 初始化Provider
     *
     * @param providerClassList Provider类列表
     */
    private void initProviders(List<Class<? extends ISearchProvider>> providerClassList) {
        // A provider whose mode matches none of the three cases ends up in neither list, so it is
        // never searched or destroyed.
        for (Class<? extends ISearchProvider> classStr : providerClassList) {
            ISearchProvider<T> provider = newSearchProvider(classStr);
            switch (provider.getSearchMode()) {
                case LOCAL:
                    mSearchProvidersSupportLocal.add(provider);
                    break;
                case NET:
                    mSearchProvidersSupportNet.add(provider);
                    break;
                case ALL:
                    mSearchProvidersSupportLocal.add(provider);
                    mSearchProvidersSupportNet.add(provider);
                    break;
                default:
            }
        }
    }

    @Override
    public void onViewDetached() {
        super.onViewDetached();
        // Local providers are destroyed first, and the network loop skips any provider also held
        // in the local list, so an ALL provider gets onDestroy once, not twice.
        for (ISearchProvider<T> provider : mSearchProvidersSupportLocal) {
            provider.onDestroy();
        }
        for (ISearchProvider<T> provider : mSearchProvidersSupportNet) {
            if (mSearchProvidersSupportLocal.contains(provider)) {
                continue;
            }
            provider.onDestroy();
        }
    }

    /**
     * Joins provider source codes for logging, e.g. codes A and B give "A, B"; a null or empty
     * list gives "no provider".
     */
    private String getProvidersString(List<ISearchProvider<T>> providers) {
        if (providers == null || providers.isEmpty()) {
            return "no provider";
        }
        StringBuilder result = new StringBuilder();
        Iterator<ISearchProvider<T>> iterator = providers.iterator();
        while (iterator.hasNext()) {
            result.append(iterator.next().getSearchSourceCode());
            if (iterator.hasNext()) {
                result.append(", ");
            }
        }
        return result.toString();
    }

    @Override
    protected void doSearch(SearchMode searchMode, final String keyword) {
        // An empty keyword or null mode returns without touching the progress bar or the view.
        if (TextUtils.isEmpty(keyword) || searchMode == null) {
            return;
        }
        // NET selects the network providers; LOCAL and ALL both select the local providers.
        final List<ISearchProvider<T>> searchProviders
                = searchMode == SearchMode.NET ? mSearchProvidersSupportNet : mSearchProvidersSupportLocal;
        if (searchProviders == null || searchProviders.isEmpty()) {
            return;
        }

        Log.d(TAG, "doSectionSearch provider " + getProvidersString(searchProviders) + ", search mode "
                + searchMode.getDesc() + ", keyword " + keyword);
        mView.showProgressBar();
        final SearchMode localSearchMode = searchMode;
        // The base condition asks for 7 items from offset 0, but loadData wraps it for each
        // provider with its own count, so only its keyword, mode and offset reach providers.
        mSearchSubs = Observable.just(keyword).map(new Func1<String, ISearchCondition>() {
            @Override
            public ISearchCondition call(final String s) {
                return new ISearchCondition() {
                    @Override
                    public String getKeyword() {
                        return s;
                    }

                    @Override
                    public SearchMode getSearchMode() {
                        return localSearchMode;
                    }

                    @Override
                    public Bundle getExtraParams() {
                        // Extra params are fetched again on each call rather than captured once.
                        return getExtraParamsWrapper();
                    }

                    @Override
                    public int getCount() {
                        return 7;
                    }

                    @Override
                    public int getOffset() {
                        return 0;
                    }
                };
            }
        }).flatMap(new Func1<ISearchCondition, Observable<Pair<ISearchProvider<T>, List<T>>>>() {
            @Override
            public Observable<Pair<ISearchProvider<T>, List<T>>> call(ISearchCondition condition) {
                return loadData(searchProviders, condition);
            }
        }).compose(RxUtil.<Pair<ISearchProvider<T>, List<T>>>applySchedulers())
                .subscribe(new Action1<Pair<ISearchProvider<T>, List<T>>>() {
                    @Override
                    public void call(Pair<ISearchProvider<T>, List<T>> providerListPair) {
                        // 显示请求到的数据
                        ISearchProvider<T> provider = providerListPair.first;
                        List<T> data = providerListPair.second;
                        // Pairs arrive grouped by provider in list order, because loadData
                        // concatenates the per-provider subjects.
                        updateSections(provider, data);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Provider errors and timeouts are turned into completions inside
                        // loadData, so this path only runs for failures after those streams, such
                        // as an exception thrown while updating sections.
                        mView.hideProgressBar();
                        mView.showEmptyView(keyword);
                    }
                }, new Action0() {
                    @Override
                    public void call() {
                        Log.d(TAG, "do search completed.");
                        mView.hideProgressBar();
                        // 添加扩大搜索范围的网络搜索结果
                        if (SearchMode.NET != mSearchMode) {
                            List<String> headerList = new ArrayList<>();
                            List<String> searchSourceCodeList = new ArrayList<>();
                            for (ISearchProvider provider : mSearchProvidersSupportNet) {
                                String header = (String) ProviderUtil.getHeaderString(mView.getViewContext(), provider);
                                String sourceCode = provider.getSearchSourceCode();
                                // A provider missing a header or source code is skipped for both
                                // lists, keeping header and source code at matching indexes.
                                if (TextUtils.isEmpty(header) || TextUtils.isEmpty(sourceCode)) {
                                    continue;
                                }
                                searchSourceCodeList.add(sourceCode);
                                headerList.add(header);
                            }
                            addNetSearchSection(searchSourceCodeList, headerList, keyword);
                        }
                        // Called after every completed search with the keyword, whether or not any
                        // section was added.
                        mView.showEmptyView(keyword);
                    }
                });
    }

    @Override
    protected void doOnNetSearchClicked(List<String> searchProviderList) {
        // The callback may be absent; then the click is dropped.
        if (mView.getSectionSearchFragmentCallback() != null) {
            mView.getSectionSearchFragmentCallback().onSectionSearchNetSearchItemClicked(searchProviderList);
        }
    }

    @Override
    protected Observable<String> getSearchKeyword() {
        // The local provider count is read when getSearchKeyword is called. A NET main mode always
        // uses the fire string; otherwise, e.g. a LOCAL main mode with zero local providers falls
        // back to the fire string, and one or more use the instant string.
        return Observable.just(mSearchProvidersSupportLocal.size()).flatMap(new Func1<Integer, Observable<String>>() {
            @Override
            public Observable<String> call(Integer providerSize) {
                // 系统搜索支持网络搜索时，一律使用确认搜索
                if (SearchMode.NET == mSearchMode) {
                    return mView.getSectionSearchFragmentCallback().getFireSearchString();
                }
                // 系统搜索支持本地搜索时，支持本地及网络的用即时搜索，其他一律使用确认搜索
                return providerSize > 0 ?
                        mView.getSectionSearchFragmentCallback().getInstantSearchString() : mView.getSectionSearchFragmentCallback().getFireSearchString();
            }
        });
    }

    private void updateSections(ISearchProvider<T> provider, List<T> data) {
        // A null provider or empty result adds nothing, so a provider that finds nothing gets no
        // section.
        if (provider == null || ParamUtils.isListEmpty(data)) {
            return;
        }
        Log.d(TAG, "onNext " + provider.getSearchSourceCode() + " got data " + data.size());
        // Sections are looked up by the provider's source code, the same key used when adding
        // them.
        SearchSection<T> section = getAdapterSection(provider.getSearchSourceCode());
        if (section == null) { // 没有数据，插入新的SearchSection
            // The footer is enabled only when results exceed the section limit, e.g. with a limit
            // of 3, five results enable it and three do not. The provider was asked for the limit
            // plus 4, so extra items can show that more results exist.
            boolean isExceedNumLimit = data.size() > getSectionItemCount(provider);
            List<T> sectionData = SearchWidgetUtil.wrapSectionData(data, getSectionItemCount(provider));
            section = new SearchSection<>(provider, sectionData);
            section.setOnFooterViewClickListener(new SearchSection.OnFooterViewClickListener() {
                @Override
                public void onFooterClicked(View view, String providerSearchSourceCode) {
                    if (mView.getSectionSearchFragmentCallback() != null) {
                        mView.getSectionSearchFragmentCallback().onSectionSearchFooterItemClicked(providerSearchSourceCode, mSearchMode);
                    }
                }
            });
            section.setFooterItemEnabled(isExceedNumLimit);
            mView.addSection(provider.getSearchSourceCode(), section);
            mView.notifyDataSetChanged();
        } else { // 已有数据，只更新数据，不更新styles
            // An existing section, reached when a provider emits more than once, gets the new
            // items appended. The combined list is then checked against the limit again and
            // rewritten through getData(). sectionData is computed before the clear because it is
            // derived from the list being cleared.
            section.getData().addAll(data);
            boolean isExceedNumLimit = section.getData().size() > getSectionItemCount(provider);
            List<T> sectionData = SearchWidgetUtil.wrapSectionData(section.getData(), getSectionItemCount(provider));
            section.getData().clear();
            section.getData().addAll(sectionData);
            section.setFooterItemEnabled(isExceedNumLimit);
            mView.notifyDataSetChanged();
        }
    }

    private Observable<Pair<ISearchProvider<T>, List<T>>> loadData(
            final List<ISearchProvider<T>> providerList, final ISearchCondition condition) {
        // Stays null for an empty provider list; doSearch returns before calling this in that
        // case.
        Observable<Pair<ISearchProvider<T>, List<T>>> mainObservable = null;
        for (final ISearchProvider<T> provider : providerList) {
            final ISearchCondition revisedSearchCondition = getRevisedSearchCondition(provider, condition);
            // The subject keeps every item and the completion, so a provider that finishes before
            // the concatenation reaches its subject loses nothing.
            final ReplaySubject<Pair<ISearchProvider<T>, List<T>>> replaySubject = ReplaySubject.create();
            // Subscribing here starts every provider immediately on io threads, so all run
            // concurrently even though their results are delivered one provider at a time.
            Subscription subscription = Observable.just(provider).flatMap(new Func1<ISearchProvider<T>, Observable<List<T>>>() {
                @Override
                public Observable<List<T>> call(final ISearchProvider<T> provider) {
                    return provider.getSearchObservable(revisedSearchCondition)
                            .doOnSubscribe(new Action0() {
                                @Override
                                public void call() {
                                    // Timing starts on subscription and is printed on successful
                                    // completion only; a provider that errors or times out prints
                                    // no time.
                                    ProviderPerformanceUtil.registerProvider(provider.getSearchSourceCode());
                                }
                            })
                            .doOnCompleted(new Action0() {
                                @Override
                                public void call() {
                                    ProviderPerformanceUtil.printProviderExecutedTime(provider.getSearchSourceCode()
                                            , revisedSearchCondition.getKeyword());
                                }
                            });
                }
            }).map(new Func1<List<T>, Pair<ISearchProvider<T>, List<T>>>() {
                @Override
                public Pair<ISearchProvider<T>, List<T>> call(List<T> list) {
                    return Pair.create(provider, list);
                }
            }).timeout(10000, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<Pair<ISearchProvider<T>, List<T>>>() {
                        // The 10 second timeout before this subscriber applies to the first item
                        // and to each gap between items, and ends the provider with a
                        // TimeoutException.
                        @Override
                        public void onCompleted() {
                            Log.d(TAG, provider.getSearchSourceCode() + " onCompleted");
                            replaySubject.onCompleted();
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.w(TAG, provider.getSearchSourceCode() + " onError", e);
                            if (e instanceof TimeoutException) {
                                Logger.e(TAG, provider.getSearchSourceCode() + " provider timeout");
                            }
                            // Errors, timeouts included, complete the subject instead of failing
                            // it, so a failing provider just ends its own results and the chain
                            // moves on to the next provider.
                            replaySubject.onCompleted();
                        }

                        @Override
                        public void onNext(Pair<ISearchProvider<T>, List<T>> searchProviderListPair) {
                            replaySubject.onNext(searchProviderListPair);
                        }
                    });
            // Without this, cancelling the search would stop only the chained stream while the
            // providers kept running.
            mProviderCompositeSubscription.add(subscription);
            if (mainObservable == null) {
                mainObservable = replaySubject;
            } else {
                // concatWith subscribes to each subject only after the previous one completes,
                // e.g. if provider B finishes before A, B's results wait in its subject until A
                // completes.
                mainObservable = mainObservable.concatWith(replaySubject);
            }
        }
        return mainObservable;
    }

    @Override
    protected void unSubscribeSearch() {
        super.unSubscribeSearch();
        // clear() unsubscribes every provider subscription but keeps the composite usable, so the
        // next search can add new ones.
        mProviderCompositeSubscription.clear();
    }

    /**
     * 适配各搜索Provider的搜索条件
     *
     * @param provider        搜索器Provider
     * @param searchCondition 原始搜索条件
     */
    private ISearchCondition getRevisedSearchCondition(final ISearchProvider provider, final ISearchCondition searchCondition) {
        // Keyword, mode and offset pass through unchanged, while the count becomes the provider's
        // section item count plus 4, e.g. a section count of 3 asks for 7 items; extra params are
        // reread from the wrapper on each call.
        return new ISearchCondition() {
            @Override
            public String getKeyword() {
                return searchCondition.getKeyword();
            }

            @Override
            public SearchMode getSearchMode() {
                return searchCondition.getSearchMode();
            }

            @Override
            public int getOffset() {
                return searchCondition.getOffset();
            }

            @Override
            public int getCount() {
                return getSectionItemCount(provider) + 4;
            }

            @Override
            public Bundle getExtraParams() {
                return getExtraParamsWrapper();
            }
        };
    }
}
