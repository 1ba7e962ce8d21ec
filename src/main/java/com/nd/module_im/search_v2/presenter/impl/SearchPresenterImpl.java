/*
 * Runs a debounced search over several sources and loads further pages from one provider. search
 * escapes the text and pushes it into a PublishSubject; after 500 ms without a new value, the
 * latest request reaches realSearch on the main thread. realSearch merges recent-list results with
 * every provider of the search type and streams each new result to the view. A shared key set
 * removes duplicates across sources, and mLastOffset counts the items the paging provider
 * returned, which decides whether more can be loaded and where searchMore resumes. Running
 * searches live in a CompositeSubscription that each new search or research replaces.
 */
package com.nd.module_im.search_v2.presenter.impl;

import android.text.TextUtils;

import com.nd.android.im.orgtree_adapter.INode;
import com.nd.android.im.orgtree_adapter.OrgTreeAdapterManager;
import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.common.utils.CrashReportManager;
import com.nd.module_im.search_v2.pojo.SearchResult;
import com.nd.module_im.search_v2.presenter.ISearchPresenter;
import com.nd.module_im.search_v2.provider.SearchProvider;
import com.nd.module_im.search_v2.type.ISearchType;
import com.nd.module_im.search_v2.utils.SearchUtils;
import com.nd.sdp.im.common.executor.ImComExecutor;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import nd.sdp.android.im.core.utils.NetWorkUtils;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

public class SearchPresenterImpl implements ISearchPresenter {
    /**
     * Pairs the query text with the forceNet flag so both travel through the debounced subject
     * together.
     */
    private static class SearchParam{
        public static SearchParam newInstance(boolean forceNet,String text){
            SearchParam searchParam = new SearchParam();
            searchParam.forceNet = forceNet;
            searchParam.text = text;
            return searchParam;
        }

        boolean forceNet;
        String text;
    }

    /**
     * Sets the page size for paging providers; a provider that returns exactly this many items is
     * treated as having more.
     */
    public static final int SEARCH_PAGE_SIZE = 20;
    private final ArrayList<SearchProvider> mSearchProvider;
    /**
     * Holds the first provider whose supportPage is true, or null when none pages; only this
     * provider serves searchMore.
     */
    private SearchProvider mSupportMoreProvider;
    /**
     * Holds the keys of results already sent to the view for the current keyword; realSearch
     * replaces the set, while searchMore keeps it.
     */
    HashSet<String> mAllresult = new HashSet<>();
    private final PublishSubject<SearchParam> mSearchString = PublishSubject.create();
    private View mView;
    private Subscription mSearchSubscription;
    private Subscription mGetCurOrgSub;
    /**
     * Counts the items returned by paging providers for the current keyword, before duplicate
     * removal, and serves as the next offset.
     */
    private int mLastOffset;
    private Subscription mSearchMoreSubscription;
    private String mKeyword;
    private boolean mForceNet;
    private ISearchType mSearchType;

    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    public SearchPresenterImpl(View view,ISearchType type){
        mView = view;
        mSearchType = type;
        mSearchProvider = type.getSearchProvider();
        // Resets to null on each pass and breaks once set, so the loop ends holding the first
        // paging provider or null.
        for(SearchProvider searchProvider : mSearchProvider){
            mSupportMoreProvider = null;
            if(searchProvider.supportPage()){
                mSupportMoreProvider = searchProvider;
            }

            if(mSupportMoreProvider != null){
                break;
            }
        }


        // Debounces on the IO scheduler: while calls keep arriving less than 500 ms apart, only
        // the last one is searched.
        mSearchString.debounce(500, TimeUnit.MILLISECONDS,ImComExecutor.getInstance().getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SearchParam>() {
                    @Override
                            public void call(SearchParam s) {
                        final String text = s.text;
                        // Empty text switches the view to its empty state instead of running a
                        // query.
                        if(TextUtils.isEmpty(text)){
                            mView.searchEmpty();
                            return ;
                        }
                        realSearch(text,s.forceNet);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        CrashReportManager.postException(throwable);
                    }
                });
    }

    private void realSearch(String text,boolean forceNet){
        // Resets the paging state and the duplicate set before querying, so results from an
        // earlier keyword do not count against this one.
        mView.showProgress();
        mForceNet = forceNet;
        mLastOffset = 0;
        mAllresult = new HashSet<>();
        mKeyword = text;
        // Uses offset 0 and all providers for a fresh search; the work runs on the network
        // scheduler and the callbacks on the main thread.
        Subscription subscription = getSearchResult(Observable.from(mSearchProvider),text,0).
                observeOn(AndroidSchedulers.mainThread()).
                subscribeOn(ImComExecutor.getInstance().getNetScheduler()).
                subscribe(new Action1<SearchResult>() {
                    @Override
                    public void call(SearchResult searchResult) {
                        mView.addResultToView(searchResult);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                            throwable.printStackTrace();
                            mView.searchError(throwable);
                    }
                }, new Action0() {
                    @Override
                    public void call() {
                        // Reports more as possible only when a paging provider exists and filled a
                        // whole page; for example, 20 items give true and 13 give false.
                        mView.searchComplete(mSupportMoreProvider != null && (mLastOffset == SEARCH_PAGE_SIZE));
                    }
                });

        mSearchSubscription = subscription;
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void search(String text,boolean forceNet) {
        // Cancels any running search or searchMore before queueing the new text, then starts a
        // fresh container, because an unsubscribed CompositeSubscription immediately unsubscribes
        // anything added to it later.
        if( mCompositeSubscription != null &&  !mCompositeSubscription.isUnsubscribed() ) {
            mCompositeSubscription.unsubscribe();
        }
        mCompositeSubscription = new CompositeSubscription();

        text = SearchUtils.escapeSql(text);
        mSearchString.onNext(SearchParam.newInstance(forceNet,text));
    }

    private Observable<SearchResult> getSearchResult(Observable<SearchProvider> searchProviderObservable,final String text,final int offset) {
        // Merges in the recent list from searchRecent on every call, including searchMore, where
        // its items are already in mAllresult and are therefore dropped by the key filter.
        Observable<SearchResult> searchResultObservable = Observable.merge(
                searchRecent(text),
                searchProviderObservable.flatMap(new Func1<SearchProvider, Observable<List<? extends SearchResult>>>() {
                    @Override
                    public Observable<List<? extends SearchResult>> call(final SearchProvider searchProvider) {
                        return Observable.create(new Observable.OnSubscribe<List<? extends SearchResult>>() {
                            @Override
                            public void call(Subscriber<? super List<? extends SearchResult>> subscriber) {
                                try {
                                    boolean supportPage = searchProvider.supportPage();
                                    // Paging providers get a page of SEARCH_PAGE_SIZE items
                                    // starting at offset; other providers are asked for everything
                                    // with Integer.MAX_VALUE.
                                    List<? extends SearchResult> list = searchProvider.search(text, offset, supportPage?SEARCH_PAGE_SIZE:Integer.MAX_VALUE,mForceNet);
                                    // If the search was cancelled while the provider ran, neither
                                    // the offset nor the view is updated.
                                    if(subscriber.isUnsubscribed()){
                                        return;
                                    }
                                    if(supportPage){
                                        // Counts the raw list size, so results removed later as
                                        // duplicates still advance the offset.
                                        mLastOffset += list.size();
                                    }
                                    subscriber.onNext(list);
                                }
                                catch (Throwable e){
                                    e.printStackTrace();
                                }
                                // Completes whether or not the provider threw, so one failing
                                // provider is only logged and does not abort the merged search or
                                // the other providers.
                                subscriber.onCompleted();
                            }
                        });
                    }
                }))
                .filter(new Func1<List<? extends SearchResult>, Boolean>() {
                    @Override
                    public Boolean call(List<? extends SearchResult> searchResults) {
                        // Drops null or empty lists before they are flattened into single results.
                        return searchResults != null && !searchResults.isEmpty();
                    }
                }).flatMapIterable(new Func1<List<? extends SearchResult>, Iterable<? extends SearchResult>>() {
                    @Override
                    public Iterable<? extends SearchResult> call(List<? extends SearchResult> searchResults) {
                        return searchResults;
                    }
                })
                .filter(new Func1<SearchResult, Boolean>() {
                    @Override
                    public Boolean call(SearchResult searchResult) {
                        // Lets through only the first result seen for each key and records that
                        // key, so the same entry from two sources appears once.
                        final boolean b = mAllresult.contains(searchResult.getKey());
                        if (!b) {
                            mAllresult.add(searchResult.getKey());
                        }

                        return !b;
                    }
                });
        return searchResultObservable;
    }

    private Observable<List<? extends SearchResult>> searchRecent(final String text) {
        return Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                // Asks the search type for matches in the recent list, passing the view's context.
                subscriber.onNext(SearchPresenterImpl.this.mSearchType.searchRecentList(mView.getContext(), text,true));
                subscriber.onCompleted();
            }
        }).map(new Func1<Object, List<? extends SearchResult>>() {
            @Override
            public List<? extends SearchResult> call(Object o) {
                return (List<? extends SearchResult> ) o;
            }
        });
    }

    @Override
    public void searchMore() {
        // Takes a snapshot of the offset before this page, so the completion callback can tell how
        // many items the page added.
        final int last = mLastOffset;
        // Queries only the paging provider, starting at the current offset with the stored
        // keyword; mLastOffset and mAllresult carry over from realSearch.
        Observable<SearchResult> searchResultObservable = getSearchResult(Observable.just(mSupportMoreProvider),mKeyword,mLastOffset);
        Subscription subscription = searchResultObservable.
                observeOn(AndroidSchedulers.mainThread()).
                subscribeOn(ImComExecutor.getInstance().getNetScheduler()).
                subscribe(new Action1<SearchResult>() {
                    @Override
                    public void call(SearchResult searchResult) {
                        mView.addResultToView(searchResult);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.searchError(throwable);
                    }
                }, new Action0() {
                    @Override
                    public void call() {
                        // Reports another page as possible only when this page added a full page;
                        // for example, an offset going from 20 to 40 gives true and from 20 to 33
                        // gives false.
                        mView.searchMoreComplete(mLastOffset-last == SEARCH_PAGE_SIZE);
                    }
                });
        mSearchMoreSubscription = subscription;
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void onDestory() {
        if( mCompositeSubscription != null ) {
            mCompositeSubscription.unsubscribe();
        }

        if(mGetCurOrgSub != null){
            mGetCurOrgSub.unsubscribe();
        }
    }

    @Override
    public void research() {
        // mKeyword is set only by realSearch, so this returns early until a non-empty search has
        // run.
        if(TextUtils.isEmpty(mKeyword)){
            return ;
        }
        if( mCompositeSubscription != null &&  !mCompositeSubscription.isUnsubscribed() ) {
            mCompositeSubscription.unsubscribe();
        }
        mCompositeSubscription = new CompositeSubscription();
        // mKeyword is already escaped, so it is sent on as it is.
        mSearchString.onNext(SearchParam.newInstance(mForceNet,mKeyword));
    }

    @Override
    public void getCurrOrg() {
        // A non-null subscription means a lookup is still running, so a second call is ignored;
        // both terminal callbacks reset it to null.
        if(mGetCurOrgSub != null){
            return ;
        }
        mGetCurOrgSub = Observable.create(new Observable.OnSubscribe<INode>() {
            @Override
            public void call(Subscriber<? super INode> subscriber) {

                try {
                    // Starts from the locally known current organization and, when the network is
                    // up and isVOrgAvailable returns true, reloads the node by its id through
                    // getOrganization.
                    INode curOrg = OrgTreeAdapterManager.getInstances().getUcOrgAdapter().getCurOrg();
                    if(NetWorkUtils.isNetworkAvaiable(IMGlobalVariable.getContext())
                            && OrgTreeAdapterManager.getInstances().getUcOrgAdapter().isVOrgAvailable()){
                        curOrg = OrgTreeAdapterManager.getInstances().getUcOrgAdapter().getOrganization(curOrg.getNodeId());
                    }
                    subscriber.onNext(curOrg);
                    subscriber.onCompleted();
                }
                catch (Exception e){
                    // Any exception during the lookup goes to onError, which only logs it; the
                    // view gets no callback.
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(ImComExecutor.getInstance().getNetScheduler()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<INode>() {
                    @Override
                    public void onCompleted() {
                        mGetCurOrgSub = null;
                    }

                    @Override
                    public void onError(Throwable e) {
                        mGetCurOrgSub = null;
                        e.printStackTrace();

                    }

                    @Override
                    public void onNext(INode iNode) {
                        mView.onGetCurrOrgSucs(iNode);
                    }

                });
    }

}
