/*
 * Takes a seat in a live broadcast by posting a seat-in request to that broadcast's seat action.
 * getObservable builds the request from the entry check type and its secret.
 * getObservableWithBroadcast sends a plain request and pairs the response with the broadcast it
 * was made for. Both store the broadcast id in the shared bid field, which getResourceUri reads
 * when post runs.
 */
package com.nd.sdp.live.core.play.dao;

import android.os.Looper;
import android.util.Pair;

import com.nd.sdp.live.core.play.dao.request.LiveSeatInRequest;
import com.nd.sdp.live.core.play.dao.resp.LiveSeatResp;
import com.nd.sdp.live.core.play.entity.VideoLiveBroadcast;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;
import com.nd.smartcan.frame.exception.DaoException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 入座
 */
public class LiveSeatInDao extends BaseDao<LiveSeatResp> {
    private final String TAG = "LiveSeatInDao";
    private String bid;

    @Override
    protected String getResourceUri() {
        return String.format(SmartLiveEnvironment.getLiveSecondServerHost()
                + "/api/broadcasts/%s/actions/seat", bid);
    }

    public Observable<LiveSeatResp> getObservable(String bid,
                                                  final long loginType,
                                                  final String password,
                                                  final boolean NeedInvite_code) {
        this.bid = bid;

        Observable<LiveSeatResp> resultObservable = Observable.create(new Observable.OnSubscribe<LiveSeatResp>() {
            @Override
            public void call(Subscriber<? super LiveSeatResp> subscriber) {
                try {

                    LiveSeatInRequest request = new LiveSeatInRequest();
                    request.setPlat("android");


                    // loginType 1 sends the value as a password. Type 2 sends it as the invite
                    // code only when NeedInvite_code is true. Any other type, and type 2 without
                    // the flag, send an empty invite code and no password.
                    if (loginType == 1) {           // 0 无需校验, 1 直播密码, 2 报名码 等
                        request.setPassword(password);
                        request.setInvite_code("");
                    } else if (loginType == 2) {

                        if(NeedInvite_code){
                            request.setInvite_code(password);
                        }else {
                            request.setInvite_code("");
                        }
                    }else {
                        request.setInvite_code("");
                    }


                    LiveSeatResp result = post(request);


                    subscriber.onNext(result);

                } catch (DaoException e) {
                    subscriber.onError(e);
                }catch (Exception e){
                    e.printStackTrace();
                    subscriber.onError(e);
                }

                subscriber.onCompleted();
            }
        });

        // Threads are switched only when called on the main thread. From any other thread, the
        // request runs on and is delivered to whichever thread subscribes.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            resultObservable = resultObservable
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        return resultObservable;
    }


    public Observable<Pair<VideoLiveBroadcast,LiveSeatResp>> getObservableWithBroadcast(final VideoLiveBroadcast broadcast){
        // No schedulers are applied here, so the subscriber decides the threads. The invite code
        // is always empty and no password is set.
        bid = broadcast.getBid();
        return Observable.create(new Observable.OnSubscribe<Pair<VideoLiveBroadcast, LiveSeatResp>>() {
            @Override
            public void call(Subscriber<? super Pair<VideoLiveBroadcast, LiveSeatResp>> subscriber) {
                try {

                    LiveSeatInRequest request = new LiveSeatInRequest();
                    request.setPlat("android");
                    request.setInvite_code("");

                    LiveSeatResp result = post(request);
                    subscriber.onNext(new Pair<VideoLiveBroadcast, LiveSeatResp>(broadcast,result));

                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }

                subscriber.onCompleted();
            }
        });
    }
}
