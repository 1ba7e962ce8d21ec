/*
 * Gets the number of people in a broadcast room as an RxJava Observable. The bid is stored in a
 * field, getResourceUri formats it into "/api/broadcasts/{bid}/num", and the inherited get returns
 * the body as a String that is then parsed as JSON. A polling variant issues the same request
 * again on each timer tick.
 */
package com.nd.sdp.live.core.play.dao;

import com.nd.sdp.live.core.base.utils.AppDebugUtils;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 聊天室人数
 */

public class ChatRoomAccountDao extends BaseDao<String> {

    private String TAG = ChatRoomAccountDao.class.getSimpleName();
    /**
     * This field is set by getObservalble0 before the Observable is created and is read when get
     * runs on subscription.
     */
    String bid;

    @Override
    protected String getResourceUri() {
        return String.format(SmartLiveEnvironment.getLiveServerHost() + "/api/broadcasts/%s/num", bid);
    }

    public Observable<Integer> getObservalble0(final String bid) {
        AppDebugUtils.logd(TAG, "请求聊天室人数");
        this.bid = bid;
        return Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                try {
                    String str = get();
                    JSONObject obj = new JSONObject(str);
                    int mNum = 0;

                    // A response without "num" emits 0 rather than an error.
                    if (obj.has("num")) {
                        mNum = obj.optInt("num");
                    }
                    AppDebugUtils.logd(TAG, "直播间人数="+mNum);
                    subscriber.onNext(mNum);
                    subscriber.onCompleted();
                } catch (DaoException e) {
                    subscriber.onError(e);
                } catch (JSONException je) {
                    subscriber.onError(je);
                }
            }
        }).subscribeOn(Schedulers.io());

    }


    public Observable<Integer> getObservableByPolling0(int duration, final String bid) {
        // interval emits its first tick after duration milliseconds and then repeats at that
        // period. flatMap subscribes a new request for each tick, so a slow response can arrive
        // after a later one.
        return Observable.interval(duration, TimeUnit.MILLISECONDS).flatMap(new Func1<Long, Observable<Integer>>() {
            @Override
            public Observable<Integer> call(Long aLong) {
                return ChatRoomAccountDao.this.getObservalble0(bid);
            }
        }).subscribeOn(Schedulers.io());
    }

}
