/*
 * Presenter that reports a live room's online member count to its view. startRequestMember fires
 * one immediate request, then subscribes to a polling request with a 1000*60 interval argument.
 * Both requests deliver getRealNum to the view only when the callback is an
 * EntertainmentLiveInteractionFragment. Only the polling subscription is stored, and
 * stopRequestMember cancels it. Errors from either request are ignored.
 */
package com.nd.sdp.livepush.core.mlivepush.presenter.imp;

import com.nd.sdp.livepush.core.mlivepush.dao.GetOnlineMemberDao;
import com.nd.sdp.livepush.core.mlivepush.dao.resp.OnlineMemberResp;
import com.nd.sdp.livepush.core.mlivepush.presenter.LiveMemberContract;
import com.nd.sdp.livepush.imp.mlivepush.fragment.EntertainmentLiveInteractionFragment;

import rx.Subscription;
import rx.functions.Action1;

public class LiveMemberPresenter implements LiveMemberContract.Presenter{

    private final String TAG = "LiveMemberPresenter";

    private LiveMemberContract.View callback;

    private GetOnlineMemberDao dao;

    private Subscription subscription;

    private String bid;

    private String beginTime;

    private long slotTime;

    public LiveMemberPresenter(LiveMemberContract.View callback, String bid, String beginTime, long slotTime) {
        this.callback = callback;
        this.bid = bid;
        this.beginTime = beginTime;
        this.slotTime = slotTime;
        // The DAO is bound to the bid once here; the one-off and polling requests both reuse it.
        dao = new GetOnlineMemberDao(bid);
    }

    @Override
    public void startRequestMember() {
        // Guards against a double start: while polling is active, a second call returns without
        // making the immediate request either.
        if(subscription != null && !subscription.isUnsubscribed()) {
            return;
        }
        // This immediate fetch shows a count without waiting for the first poll. Its Subscription
        // is not stored, so stopRequestMember cannot cancel it.
        dao.getObservable(null).subscribe(new Action1<OnlineMemberResp>() {
            @Override
            public void call(OnlineMemberResp onlineMemberResp) {
                if(callback != null && onlineMemberResp != null) {
                    // The update goes through the fragment type, so views of any other type
                    // receive no counts.
                    if(callback instanceof EntertainmentLiveInteractionFragment) {
                        ((EntertainmentLiveInteractionFragment)callback).refreshLiveMember(onlineMemberResp.getRealNum());
                    }
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        });

        // Passes 60000 (1000*60) as the polling argument. Storing this subscription is what the
        // start guard and stopRequestMember check.
        subscription = dao.getObservableByPolling(1000*60, null)
                .subscribe(new Action1<OnlineMemberResp>() {
                    @Override
                    public void call(OnlineMemberResp onlineMemberResp) {
                        if(callback != null && onlineMemberResp != null) {
                            if(callback instanceof EntertainmentLiveInteractionFragment) {
                                ((EntertainmentLiveInteractionFragment)callback).refreshLiveMember(onlineMemberResp.getRealNum());
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    @Override
    public void stopRequestMember() {
        // Setting the field to null after unsubscribing lets startRequestMember poll again.
        if(subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            subscription = null;
        }
    }

    /**
     * Does not stop polling; callers must call stopRequestMember themselves.
     */
    @Override
    public void destroy() {

    }
}
