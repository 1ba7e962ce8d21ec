/*
 * Looks up one anchor user through a batch follow query and hands the result to the View on the
 * main thread. requestAnchorUserInfo builds a single-id request, runs it on the io scheduler, maps
 * the response to one AnchorUser and delivers it. The subscription field doubles as an in-flight
 * flag, so overlapping requests are dropped. Failures and empty responses both reach the View as a
 * blank AnchorUser, and destroy cancels a pending request.
 */
package com.nd.sdp.live.core.play.presenter.imp;

import com.torsavio.smartbaseutils.utils.ListUtils;
import com.nd.sdp.live.core.list.bean.AnchorUser;
import com.nd.sdp.live.core.list.dao.FollowsBatchQueryDao;
import com.nd.sdp.live.core.list.dao.req.FollowsBatchQueryReq;
import com.nd.sdp.live.core.list.dao.resp.FollowsBatchQueryResp;
import com.nd.sdp.live.core.play.presenter.LiveAnchorFollowStatusContract;

import java.util.ArrayList;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class LiveAnchorFollowStatusPresenter implements LiveAnchorFollowStatusContract.Presenter{
    /**
     * Non-null while a request is pending; cleared in both the success and the error callback.
     */
    private Subscription getAnchorUserSubscription;
    private LiveAnchorFollowStatusContract.View callback;

    public LiveAnchorFollowStatusPresenter(LiveAnchorFollowStatusContract.View callback) {
        this.callback = callback;
    }

    @Override
    public void destroy() {
        if (getAnchorUserSubscription != null && !getAnchorUserSubscription.isUnsubscribed()) {
            getAnchorUserSubscription.unsubscribe();
        }
    }

    @Override
    public void requestAnchorUserInfo(long targetUserId) {
        if (callback == null) {
            return;
        }
        // A request already in flight wins: a second call before it finishes is ignored rather
        // than queued, so that call's targetUserId is never looked up.
        if (getAnchorUserSubscription != null) {
            return;
        }
        ArrayList<Long> userIds = new ArrayList<>();
        userIds.add(targetUserId);
        FollowsBatchQueryReq followsBatchQueryReq = new FollowsBatchQueryReq();
        followsBatchQueryReq.setUser_id(userIds);
        getAnchorUserSubscription = new FollowsBatchQueryDao().getObservable(followsBatchQueryReq)
                .flatMap(new Func1<FollowsBatchQueryResp, Observable<AnchorUser>>() {
                    @Override
                    public Observable<AnchorUser> call(FollowsBatchQueryResp followsBatchQueryResp) {
                        AnchorUser anchorUser;
                        // Only one id was requested, so only the first item is used; a null or
                        // empty response becomes a fresh AnchorUser instead of an error.
                        if (followsBatchQueryResp == null || ListUtils.isEmpty(followsBatchQueryResp.items)) {
                            anchorUser = new AnchorUser();
                        } else {
                            anchorUser = followsBatchQueryResp.items.get(0);
                        }
                        return Observable.just(anchorUser);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<AnchorUser>() {
                    @Override
                    public void call(AnchorUser anchorUser) {
                        if (callback != null) {
                            // If the first list item is null, the View is left untouched, but the
                            // in-flight guard below is still cleared.
                            if (anchorUser != null) {
                                callback.setLiveAnchorFollowStatus(anchorUser);
                            }
                        }
                        getAnchorUserSubscription = null;
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (callback != null && throwable != null) {
                            callback.setLiveAnchorFollowStatus(new AnchorUser());
                        }
                        getAnchorUserSubscription = null;
                    }
                });
    }
}
