/*
 * Guards appointment requests with a time check so that a broadcast that has already begun is not
 * sent to the appoint endpoint. The first getObservable fetches the broadcast details and the
 * server time together. It appoints only when the broadcast's begin time is later than the server
 * time, and otherwise it emits null. The second getObservable takes the begin time from the caller
 * and fetches only the server time. It always lets a subscribe through, but it blocks an
 * unsubscribe after the start with a DaoException carrying LIVE_ERROR_CODE. Both overloads reuse
 * one AppointBroadcastDao and set its bid just before subscribing to it.
 */
package com.nd.sdp.live.core.list.dao;

import android.util.Pair;

import com.torsavio.smartbaseutils.utils.TimeUtils;
import com.nd.sdp.live.core.list.dao.req.AppointBroadcastReq;
import com.nd.sdp.live.core.list.dao.resp.AppointBroadcastResp;
import com.nd.sdp.live.core.mmyzone.dao.GetServerTimeDao;
import com.nd.sdp.live.core.mmyzone.dao.resp.GetServerTimeResp;
import com.nd.sdp.live.core.play.dao.VideoLiveBroadcastQueryDao;
import com.nd.sdp.live.core.play.entity.VideoLiveBroadcast;
import com.nd.smartcan.frame.exception.DaoException;

import java.text.ParseException;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * 预约直播，带有判断方法，直播已结束，不做请求，报999999
 */
public class AppointBroadcastWithJudgeDao {
    /**
     * This dao is shared by both overloads and by every call. Its bid is overwritten right before
     * each request, which is why setBid always comes directly before getObservable.
     */
    private AppointBroadcastDao appointBroadcastDao;
    private GetServerTimeDao getServerTimeDao;
    private VideoLiveBroadcastQueryDao videoLiveBroadcastDao;
    /**
     * Error code put into the DaoException that the second overload emits when an unsubscribe
     * arrives after the broadcast has started.
     */
    public static int LIVE_ERROR_CODE = 999999;

    public AppointBroadcastWithJudgeDao() {
        appointBroadcastDao = new AppointBroadcastDao();
        getServerTimeDao = new GetServerTimeDao();
    }

    /**
     * 开始预约操作
     *
     * @param bid            直播ID
     * @param isSubscribe    是否有效的订阅
     */
    public Observable<AppointBroadcastResp> getObservable(String bid, boolean isSubscribe) {
        // Builds a new query dao for each call. The id is passed through String.valueOf, so a null
        // bid becomes the text "null".
        videoLiveBroadcastDao = new VideoLiveBroadcastQueryDao(String.valueOf(bid));

        // zip waits until both the broadcast query and the server time have emitted, then pairs
        // them. If either source fails, the combined stream fails and no appoint request is sent.
        return Observable.zip(videoLiveBroadcastDao.getObservable(), getServerTimeDao.getObservable(null), new Func2<VideoLiveBroadcast, GetServerTimeResp, Pair<VideoLiveBroadcast, GetServerTimeResp>>() {

            @Override
            public Pair<VideoLiveBroadcast, GetServerTimeResp> call(VideoLiveBroadcast videoLiveBroadcastResp, GetServerTimeResp getServerTimeResp) {

                return new Pair<VideoLiveBroadcast, GetServerTimeResp>(videoLiveBroadcastResp, getServerTimeResp);
            }
        }).flatMap(new Func1<Pair<VideoLiveBroadcast, GetServerTimeResp>, Observable<AppointBroadcastResp>>() {
            @Override
            public Observable<AppointBroadcastResp> call(final Pair<VideoLiveBroadcast, GetServerTimeResp> pair) {
                // The server time is used instead of the device clock, so a wrong phone clock
                // cannot change the decision.
                long stamp = pair.second.getServer_time();
                long begin_stamp = 0;
                // If the begin time cannot be parsed, begin_stamp stays 0. It then can never
                // exceed the server time, so the request is not sent.
                try {
                    begin_stamp = TimeUtils.getMillis(pair.first.getBegin_time(), "yyyy-MM-dd'T'HH:mm:ss.SSSz");
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // Example: a begin time one hour after the server time gives begin_stamp > stamp,
                // so the appoint request goes out. A begin time equal to the server time falls to
                // the else branch.
                if (begin_stamp > stamp) {   // 能预约
                    AppointBroadcastReq req = new AppointBroadcastReq(isSubscribe);
                    // The bid comes from the fetched broadcast, not from the argument. The id that
                    // is sent is therefore the one the server returned.
                    appointBroadcastDao.setBid(String.valueOf(pair.first.getBid()));
                    return appointBroadcastDao.getObservable(req);

                } else {

                    // When the broadcast has already begun, the stream emits a single null and
                    // completes instead of failing. Subscribers must be ready to receive a null
                    // response.
                    return Observable.create(new Observable.OnSubscribe<AppointBroadcastResp>() {
                        @Override
                        public void call(Subscriber<? super AppointBroadcastResp> subscriber) {
                            subscriber.onNext(null);
                            subscriber.onCompleted();
                        }
                    });
                }
            }
        });
    }


    /**
     * 开始预约操作
     *
     * @param bid            直播ID
     * @param isSubscribe    是否有效的订阅
     * @param begin_time     直播开始时间
     */
    public Observable<AppointBroadcastResp> getObservable(String bid, boolean isSubscribe, final String begin_time) {
        videoLiveBroadcastDao = new VideoLiveBroadcastQueryDao(String.valueOf(bid));

        // The begin time comes from the caller, so only the server time is fetched before
        // deciding.
        return getServerTimeDao.getObservable(null).flatMap(new Func1<GetServerTimeResp, Observable<AppointBroadcastResp>>() {
            @Override
            public Observable<AppointBroadcastResp> call(GetServerTimeResp pair) {
                long stamp = pair.getServer_time();
                long begin_stamp = 0;
                try {
                    begin_stamp = TimeUtils.getMillis(begin_time, "yyyy-MM-dd'T'HH:mm:ss.SSSz");
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // A subscribe request is sent whatever the time. Only an unsubscribe depends on
                // the begin time.
                if (isSubscribe) {  //预约
                    AppointBroadcastReq req = new AppointBroadcastReq(isSubscribe);
                    appointBroadcastDao.setBid(bid);
                    return appointBroadcastDao.getObservable(req);
                } else if (begin_stamp > stamp) {   // 能取消预约
                    AppointBroadcastReq req = new AppointBroadcastReq(isSubscribe);
                    appointBroadcastDao.setBid(bid);
                    return appointBroadcastDao.getObservable(req);

                } else {
                    // An unsubscribe at or after the begin time, or with a begin time that cannot
                    // be parsed, ends the stream with an error and no response. Callers can
                    // recognise this case by LIVE_ERROR_CODE.
                    return Observable.create(new Observable.OnSubscribe<AppointBroadcastResp>() {
                        @Override
                        public void call(Subscriber<? super AppointBroadcastResp> subscriber) {

                            //封装一个返回直播已经结束的异常
                            DaoException daoException = new DaoException(LIVE_ERROR_CODE, "");
                            subscriber.onError(daoException);
                        }
                    });
                }
            }
        });
    }


}
