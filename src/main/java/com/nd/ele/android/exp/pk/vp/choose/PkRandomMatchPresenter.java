/*
 * Loads the data for the random-match opponent screen and pushes it into the view. start shows the
 * loading indicator and fires two independent requests, one for the current user's PK record and
 * one for a page of random opponents, with no ordering between their replies. Each request runs on
 * the io scheduler and reports on the ui scheduler. Every subscription is held in one
 * CompositeSubscription, which unSubscribe clears. onRefreshing asks only for a new set of
 * opponents.
 */
package com.nd.ele.android.exp.pk.vp.choose;

import com.nd.ele.android.exp.core.common.schedulers.BaseSchedulerProvider;
import com.nd.ele.android.exp.data.model.pk.PkRandomUser;
import com.nd.ele.android.exp.data.model.pk.PkUser;
import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.ele.android.exp.data.util.UcManagerUtil;
import com.nd.ele.android.exp.pk.R;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.ele.common.widget.model.CommonEmptyDataException;

import java.util.List;

import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

class PkRandomMatchPresenter implements PkRandomMatchContract.Presenter {
    /**
     * Number of opponents requested per match call.
     */
    private static final int PAGE_SIZE = 5;
    private final DataLayer.PkGatewayService mPkGatewayService;
    private final PkRandomMatchContract.View mView;
    private final BaseSchedulerProvider mSchedulerProvider;
    private final CompositeSubscription mSubscriptions;
    private final String mPkId;

    PkRandomMatchPresenter(DataLayer.PkGatewayService pkGatewayService, PkRandomMatchContract.View v, BaseSchedulerProvider schedulerProvider, String pkId) {
        mPkGatewayService = pkGatewayService;
        mView = v;
        mSchedulerProvider = schedulerProvider;
        mSubscriptions = new CompositeSubscription();
        mPkId = pkId;
    }

    @Override
    public void start() {
        mView.setLoadingIndicator(true);
        getPkUser();
        pkRandomMatchV2();
    }

    @Override
    public void unSubscribe() {
        if (mSubscriptions != null) {
            // clear unsubscribes every held request but, unlike unsubscribe, leaves the composite
            // usable, so requests can still be added after it.
            mSubscriptions.clear();
        }
    }

    private void getPkUser() {
        // The current user's id comes from UcManagerUtil. A null reply is ignored and errors are
        // only printed, so in those cases the view gets no user record.
        Subscription subscription = mPkGatewayService.getPkUser(mPkId, UcManagerUtil.getUserIdLong())
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe(new Action1<PkUser>() {
                               @Override
                               public void call(PkUser pkUser) {
                                   if (pkUser != null) {
                                       mView.setPkUser(pkUser);
                                   }
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                throwable.printStackTrace();
                            }
                        });
        mSubscriptions.add(subscription);
    }

    private void pkRandomMatchV2() {
        Subscription subscription = mPkGatewayService.pkRandomMatchV2(mPkId, PAGE_SIZE)
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe(new Action1<List<PkRandomUser>>() {
                               @Override
                               public void call(List<PkRandomUser> pkRandomUsers) {
                                   // Any reply, empty or not, ends the loading state before it is
                                   // handled.
                                   mView.setLoadingIndicator(false);
                                   // Only a null list becomes an empty-data error with the
                                   // screen's empty message; a non-null list, even one with no
                                   // entries, goes to addHistoryList.
                                   if (pkRandomUsers == null) {
                                       mView.showErrorIndicator(new CommonEmptyDataException(AppContextUtil.getString(R.string.ele_exp_pk_random_match_empty)));
                                       return;
                                   }
                                   mView.addHistoryList(pkRandomUsers);
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // Request failures go straight to the error indicator.
                                mView.showErrorIndicator(throwable);
                            }
                        });
        mSubscriptions.add(subscription);
    }

    @Override
    public void onRefreshing() {
        // Reuses the match request; the user record is not fetched again.
        pkRandomMatchV2();
    }
}
