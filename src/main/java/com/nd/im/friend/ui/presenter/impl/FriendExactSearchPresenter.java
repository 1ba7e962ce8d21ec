/*
 * Looks up users by an exact phone-style login credential and reports them to a view. The input is
 * stripped of spaces and normalized to a plus-prefixed form. The account is resolved through the
 * UC account manager, and every user related to that account except the current user is collected
 * with a display name from the contact cache. The work runs on the network scheduler and results
 * arrive on the main thread. An empty input, an unknown account, an empty result or any exception
 * is reported as a failure.
 */
package com.nd.im.friend.ui.presenter.impl;

import android.text.TextUtils;

import com.nd.im.contactscache.ContactCacheManager;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.im.friend.ui.presenter.ExactSearchResult;
import com.nd.im.friend.ui.presenter.IFriendExactSearchPresenter;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.bean.AccountPublicInfo;
import com.nd.uc.account.bean.AccountRelation;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 精确查找用户 Presenter
 * @see IFriendExactSearchPresenter
 *
 */
public class FriendExactSearchPresenter implements IFriendExactSearchPresenter {
    /**
     * Receives success and failure callbacks on the main thread.
     */
    IFriendExactSearchPresenter.View view;
    /**
     * Non-null and still subscribed while a search is in flight.
     */
    Subscription searchSubscription;

    public FriendExactSearchPresenter(View view) {
        this.view = view;
    }

    @Override
    public void release() {
        // Cancelling stops any pending result or error from reaching the view.
        if (searchSubscription != null && !searchSubscription.isUnsubscribed())
            searchSubscription.unsubscribe();
    }

    @Override
    public void searchResult(final String s) {
        // A call made while a search is still running is ignored, not queued, so only the first
        // query's result is delivered.
        if (searchSubscription == null || searchSubscription.isUnsubscribed()) {
            searchSubscription = Observable.create(new Observable.OnSubscribe<List<ExactSearchResult>>() {
                @Override
                public void call(Subscriber<? super List<ExactSearchResult>> subscriber) {
                    // Empty or null input is reported as a failure without any network call.
                    if (TextUtils.isEmpty(s))
                        subscriber.onError(new Exception("input is null"));
                    else {
                        // Normalization examples: "138 0000 0000" becomes "13800000000" and then
                        // "+8613800000000"; "8613800000000" becomes "+8613800000000"; "+1 555"
                        // becomes "+1555" and is left as is.
                        String s1 = s.replace(" ", "");
                        boolean isPrefix86 = s1.startsWith("+86");
                        boolean isPrefix = s1.startsWith("+");
                        boolean isPrefixNo = s1.startsWith("86");
                        if (!isPrefix86 && !isPrefix) {
                            if (isPrefixNo) {
                                s1 = "+"+s1;
                            } else {
                                s1 = "+86"+s1; }

                        }
                        try {
                            List<ExactSearchResult> list = new ArrayList<ExactSearchResult>();
                            Logger.v("FriendExactSearchPresenter", "query num "+s1);
                            AccountPublicInfo ni = NdUc.getIAccountManager()
                                    .getAccountPublicInfoByLoginCredential(s1,null);
                            // No matching account is a failure rather than an empty success.
                            if (!ni.isHasAccount())
                                subscriber.onError(new Exception("uc no found user"));
                            else {
                                List<? extends AccountRelation> accountRelations = NdUc.getIAccountManager()
                                        .getAccountRelationList(ni.getAccountId(), 0, 100, null);
                                // The signed-in user is left out of the results even when related
                                // to the looked-up account.
                                for (AccountRelation ar : accountRelations) {
                                    if (UCManager.getInstance().getCurrentUserId() == ar.getUserId())
                                        continue;
                                    Logger.v("FriendExactSearchPresenter", "query isHasAccount and print ");
                                    // Blocking is acceptable here because this already runs on the
                                    // network scheduler, not the main thread; each user costs one
                                    // cache lookup in sequence.
                                    CharSequence charSequence = ContactCacheManager.getInstance().
                                            getDisplayName(ContactCacheType.USER, String.valueOf(ar.getUserId()))
                                            .toBlocking()
                                            .first();
                                    list.add(new ExactSearchResult(ar.getUserId(), ar.getAccountId(), charSequence.toString()));
                                }
                                // If only the current user was related, the list is empty and this
                                // is reported as a failure.
                                if(list.size() == 0)
                                    subscriber.onError(new Exception("list.size() == 0"));
                                else {
                                    subscriber.onNext(list);
                                    subscriber.onCompleted();
                                }
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                            // The view gets a new exception with no message; the original is only
                            // printed.
                            subscriber.onError(new Exception());
                        }
                    }
                }
            }).subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<List<ExactSearchResult>>() {
                        @Override
                        public void call(List<ExactSearchResult> result) {
                            view.notifyFriendGroupListSuccess(result);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // The view is notified even when the throwable is null.
                            if(throwable!=null)
                            throwable.printStackTrace();
                            view.notifySearchListFail(throwable);
                        }
                    });
        }
    }
}
