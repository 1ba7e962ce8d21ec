/*
 * Loads one page of groups per request and delivers it to an IGroupView. Subclasses supply the
 * blocking fetch for a given offset and limit. getGroups runs that fetch on the network scheduler
 * and passes results, errors and completion to the view on the main thread. The append flag is
 * passed through unchanged. release cancels the request that is in flight.
 */
package com.nd.module_im.group.presenter.impl;

import com.nd.module_im.group.presenter.IGroupPresenter;
import com.nd.sdp.im.common.executor.ImComExecutor;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public abstract class GroupPresenterImpl<T> implements IGroupPresenter {

    private IGroupView mView;

    private Subscription mGroupSubscription;

    public GroupPresenterImpl(IGroupView view) {
        mView = view;
    }

    @Override
    public void getGroups(final int offset, final int limit, final boolean append) {

        // The previous request is cancelled before the new one starts, so an older page cannot
        // arrive after a newer one.
        Observable<List<T>> groupObservable = getGroupObservable(offset, limit);

        if (mGroupSubscription != null) {
            mGroupSubscription.unsubscribe();
        }

        mGroupSubscription = groupObservable.subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<T>>() {

                    @Override
                    public void onCompleted() {
                        // Each callback checks mView for null before use.
                        if (mView != null) {
                            mView.onGetComplete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.onGetError(e);
                        }
                    }

                    @Override
                    public void onNext(List<T> list) {
                        if (mView != null) {
                            // append is passed through unchanged; the view decides whether to add
                            // to the list it shows or replace it.
                            mView.onGetResult(list, append);
                        }

                    }
                });
    }

    private Observable<List<T>> getGroupObservable(final int offset, final int limit) {
        Observable<List<T>> groupObservable = Observable.create(new Observable.OnSubscribe<List<T>>() {

            @Override
            public void call(Subscriber<? super List<T>> subscriber) {
                try {
                    // The subclass fetch runs on the network scheduler. Any exception it throws
                    // reaches the view through onGetError.
                    List<T> list = getGroups(offset, limit);
                    subscriber.onNext(list);
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                } finally {
                    subscriber.onCompleted();
                }
            }
        });
        return groupObservable;
    }

    @Override
    public void release() {

        // Unsubscribing stops results from reaching the view. Setting the field to null makes a
        // second release do nothing.
        if (mGroupSubscription != null) {
            mGroupSubscription.unsubscribe();
            mGroupSubscription = null;
        }
    }

    /**
     * Must block until the page is loaded, and may throw.
     */
    public abstract List<T> getGroups(int offset, int limit) throws Exception;
}
