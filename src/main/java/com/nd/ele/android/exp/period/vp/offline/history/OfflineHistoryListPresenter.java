/*
 * Loads the user's periodic exam session list for one exam id and reports it to the view. start
 * shows the loading indicator and then fetches, while onRefreshing fetches without showing it.
 * Each fetch runs on the io scheduler, delivers on the ui scheduler, and is added to a
 * CompositeSubscription that unSubscribe clears. Both success and failure hide the loading
 * indicator first, then show the rows, the empty state or the error.
 */
package com.nd.ele.android.exp.period.vp.offline.history;

import com.nd.ele.android.exp.core.common.schedulers.BaseSchedulerProvider;
import com.nd.ele.android.exp.data.model.period.PeriodicExamSessionInfo;
import com.nd.ele.android.exp.data.service.DataLayer;

import java.util.List;

import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

class OfflineHistoryListPresenter implements OfflineHistoryListContract.Presenter {

    private final CompositeSubscription mSubscriptions;
    private final DataLayer.OnlineExamGatewayService mOnlineExamGatewayService;
    private final OfflineHistoryListContract.View mView;
    private final BaseSchedulerProvider mSchedulerProvider;
    private final String mOnlineExamId;

    OfflineHistoryListPresenter(DataLayer.OnlineExamGatewayService onlineExamGatewayService,
                                OfflineHistoryListContract.View view,
                                BaseSchedulerProvider schedulerProvider,
                                String onlineExamId) {
        mOnlineExamGatewayService = onlineExamGatewayService;
        mView = view;
        mSchedulerProvider = schedulerProvider;
        mOnlineExamId = onlineExamId;
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void start() {
        mView.setLoadingIndicator(true);
        getUserExamSessionList();
    }

    @Override
    public void unSubscribe() {
        // clear unsubscribes every pending fetch but keeps the composite usable, so start can
        // still be called afterwards.
        if (mSubscriptions != null) {
            mSubscriptions.clear();
        }
    }

    private void getUserExamSessionList() {
        Subscription subscription = mOnlineExamGatewayService.
                getPeriodicExamSessionInfos(mOnlineExamId)
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe(
                        new Action1<List<PeriodicExamSessionInfo>>() {
                            @Override
                            public void call(List<PeriodicExamSessionInfo> list) {
                                mView.setLoadingIndicator(false);
                                // A null or empty result shows the empty state, and this path does
                                // not touch rows the view is already showing.
                                if (list == null || list.isEmpty()) {
                                    mView.showEmpty();
                                } else {
                                    mView.addHistoryListAndClearOld(list);
                                }
                            }
                        },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable e) {
                                mView.setLoadingIndicator(false);
                                mView.showErrorIndicator(e);
                            }
                        }
                );
        // Each refresh adds another subscription, and finished ones stay in the composite until
        // unSubscribe clears them.
        mSubscriptions.add(subscription);
    }

    @Override
    public void onRefreshing() {
        getUserExamSessionList();
    }
}
