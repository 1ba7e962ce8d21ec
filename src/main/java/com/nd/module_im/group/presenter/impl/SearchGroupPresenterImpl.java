/*
 * Runs keyword group searches for a search screen. A new search (append false) goes through a
 * PublishSubject debounced by 500 ms, so only the last request before a pause reaches
 * startSearchGroupAsync. A paging request (append true) skips the debounce and starts at once.
 * startSearchGroupAsync cancels the previous search and runs MyGroups.searchGroup on the IO
 * scheduler, reporting results, errors and completion to the view on the main thread. All
 * subscriptions live in one CompositeSubscription, which release cancels.
 */
package com.nd.module_im.group.presenter.impl;

import com.nd.module_im.R;
import com.nd.module_im.common.utils.CrashReportManager;
import com.nd.module_im.group.presenter.ISearchGroupPresenter;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.List;
import java.util.concurrent.TimeUnit;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.enumConst.GroupSearchType;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

public class SearchGroupPresenterImpl implements ISearchGroupPresenter {

    private ISearchGroupView mView;
    /**
     * Holds the debounce subscription and every search subscription; release sets it to null.
     */
    private CompositeSubscription compositeSubscription;
    /**
     * Only the latest search; it is cancelled before the next one starts, so an older result
     * cannot arrive after a newer one.
     */
    private Subscription searchGroupSubscription;
    private Subscription recommendGroupSubscription;

    /**
     * mSearchSubject is declared lower down, but field initializers run before the constructor
     * body, so it already exists here.
     */
    public SearchGroupPresenterImpl(ISearchGroupView pView) {
        mView = pView;
        compositeSubscription = new CompositeSubscription();

        // Debounce example: keyword "a" at 0 ms and "ab" at 200 ms, then a pause, emit only "ab"
        // at about 700 ms. observeOn puts startSearchGroupAsync on the main thread, as on the
        // paging path.
        Subscription subscription =  mSearchSubject.debounce(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<SearchGroupParam>() {

            @Override
            public void call(SearchGroupParam param) {
                // Skips a null parameter.
                if (param != null) {
                    startSearchGroupAsync(param.key, param.start, param.size, param.append);
                }
            }
        }, new Action1<Throwable>() {

            @Override
            public void call(Throwable throwable) {
                CrashReportManager.postException(throwable);
            }
        });
        compositeSubscription.add(subscription);
    }

    @Override
    public void searchGroupByKey(String keyword, int pStart, int pSize, boolean append) {
        // Paging must not wait for the debounce and must not be dropped by it, so it starts
        // directly.
        if(append){
            startSearchGroupAsync(keyword, pStart, pSize, append);
        }else {
            mSearchSubject.onNext(new SearchGroupParam(keyword, pStart, pSize, append));
        }
    }

    private void startSearchGroupAsync(String keyword, int pStart, int pSize, final boolean append) {

        Observable<List<Group>> observable = getSearchGroupObservable(keyword, pStart, pSize);
        // The cancelled subscription stays in the composite until release.
        if (searchGroupSubscription != null) {
            searchGroupSubscription.unsubscribe();
        }

        /**
         *  onComplete的时候不调用 mView.onSearchResult
         */
        searchGroupSubscription = observable.subscribe(
                new Subscriber<List<Group>>() {

                    @Override
                    public void onCompleted() {
                        // onSearchComplete follows a successful result only. After onError, the
                        // onCompleted sent from the finally block is dropped by Rx, because a
                        // stream accepts one terminal event.
                        if (mView != null) {
                            mView.onSearchComplete();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Each callback checks mView before use.
                        if(mView != null) {
                            mView.onSearchError(throwable);
                        }
                        if(throwable != null) {
                            throwable.printStackTrace();
                        }
                    }

                    @Override
                    public void onNext(List<Group> pGroups) {
                        if(mView != null) {
                            mView.onSearchResult(pGroups, append);
                        }
                    }
                }
        );
        compositeSubscription.add(searchGroupSubscription);
    }

    private Observable<List<Group>> getSearchGroupObservable(final String pKeyWord, final int pStart, final int pSize) {
        return Observable.create(new Observable.OnSubscribe<List<Group>>() {

            @Override
            public void call(Subscriber<? super List<Group>> subscriber) {
                try {
                    // Searches by keyword with pStart and pSize for paging. A null result becomes
                    // an error carrying the localized not-found string, and exceptions also become
                    // errors.
                    List<Group> groups = _IMManager.instance.getMyGroups().searchGroup(GroupSearchType.GroupSearchByKeyword,
                            pKeyWord, pStart, pSize);
                    if (groups == null) {
                        subscriber.onError(new Throwable(AppFactory.instance().getApplicationContext().getString(R.string.im_chat_group_not_found_by_keyword)));
                    } else {
                        subscriber.onNext(groups);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                } finally {
                    // Runs after both outcomes; it ends the stream only after onNext, because an
                    // error has already ended it.
                    subscriber.onCompleted();
                }
            }
        }).subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Fetches hot groups by page; whatever getHotGroup returns, including null, is emitted as the
     * result.
     */
    private Observable<List<Group>> getRecommendGroupObservable(final int pStart, final int pSize) {
        return Observable.create(new Observable.OnSubscribe<List<Group>>() {

            @Override
            public void call(Subscriber<? super List<Group>> subscriber) {
                try {
                    List<Group> groups = _IMManager.instance.getMyGroups().getHotGroup(pStart, pSize);
                    subscriber.onNext(groups);
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                } finally {
                    subscriber.onCompleted();
                }
            }
        }).subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void release() {
        // Cancels the debounce and all searches; later calls that reach compositeSubscription
        // would find it null.
        if(compositeSubscription != null) {
            compositeSubscription.unsubscribe();
            compositeSubscription = null;
        }
    }

    // Reactive
    private final PublishSubject<SearchGroupParam> mSearchSubject = PublishSubject.create();

    /**
     * Bundles one request so it can travel through the subject and be unpacked after the debounce.
     */
    private static class SearchGroupParam {

        String key;
        int start;
        int size;
        boolean append;

        public SearchGroupParam(String key, int start, int size, boolean append) {
            this.key = key;
            this.start = start;
            this.size = size;
            this.append = append;
        }
    }
}
