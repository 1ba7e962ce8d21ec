/*
 * Produces a broadcast together with its play parameters as one Observable. The broadcast is
 * either passed in or fetched by the subclass. A seat id, if given, is applied to it, and
 * LiveChargingStartDao is then asked for play parameters. When that request fails with anything
 * other than the watch-number-limit or not-playing codes, the broadcast's first play URL is used
 * instead. The whole chain is retried up to twice, 2 ms apart, for errors that
 * ErrorCode.ifNeedRetry accepts, and it runs on the io scheduler.
 */
package com.nd.sdp.live.core.play.dao;

import android.text.TextUtils;

import com.nd.sdp.live.core.base.BaseException;
import com.nd.sdp.live.core.play.entity.PlayParams;
import com.nd.sdp.live.core.play.entity.VideoLiveBroadcast;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ExtraErrorInfo;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 视频直播流程统一入口，不管其细节（详见方法描述）
 * 构造方法可以指定直播间标识，或者其他参数，
 * 目前约定1L为：课节id，其他暂无
 */
public abstract class IVideoLiveBroadcastDao<T extends VideoLiveBroadcast> extends BaseDao<T> {
    private final String TAG = "IVideoLiveBroadcastDao";

    /**
     * Counts retries on this instance. getObservable resets it to zero, so starting a new request
     * also resets the count of one still in progress.
     */
    int retryCount;

    public static final int START_FROM_CMP = 0;  //跳转链接从门户进入
    public static final int START_FROM_LIST = 1; //从展示列表进入

    public IVideoLiveBroadcastDao() {
        retryCount = 0;
    }

    /**
     * 负责初始化IVideoLiveBroadcastDao
     *
     * @param type 表示参数{@param args}的课节
     * @param args 根据{@param type}的不同,它的长度可以为0或者n
     */
    @SuppressWarnings("unchecked")
    public static IVideoLiveBroadcastDao newInstance(long type, String... args) {
        // Type 1 builds a query DAO from args[0], so args must hold at least one element in that
        // case. Every other type builds the recommend DAO and ignores args.
        if (1L == type) {
            return new VideoLiveBroadcastQueryDao(args[0]);
        }

        return new VideoLiveBroadcastRecommendDao();
    }


    public Observable<T> getObservable() {
        return getObservable(null, null, null);
    }

    public Observable<T> getObservable(String seatHid, final T broadcast) {
        return getObservable(seatHid, null, broadcast);
    }

    public Observable<T> getObservable(final String seat_hid, final Long watchType, final T broadcast) {
        retryCount = 0;
        return Observable.create(new Observable.OnSubscribe<T>() {
            @SuppressWarnings("unchecked")
            @Override
            public void call(Subscriber<? super T> subscriber) {

                // A broadcast passed in by the caller skips the fetch on the first attempt and on
                // every retry.
                T broadcast_result = broadcast; //如果已经获取了直播间，则无需再请求；

                if (broadcast_result == null) {
                    try {
                        broadcast_result = requestBroadcastBySynchronization();
                    } catch (Exception e) {
                        Logger.e(TAG, "requestBroadcastBySynchronization error:" + e.getMessage());
                        subscriber.onError(e);
                        return;
                    }
                }

                if (!TextUtils.isEmpty(seat_hid)) {
                    broadcast_result.setSeat_hid(seat_hid);
                }

                PlayParams playParams = null;
                try {
                    playParams = requestPlayParamsBySynchronization(broadcast_result, watchType);
                } catch (Exception e) {
                    Logger.e(TAG, "获取PlayParams发生错误:" + e.getMessage());
                    // Only these two server codes end the flow with an error. Every other failure,
                    // with or without a code, falls back to the broadcast's own play URL.
                    if (e instanceof DaoException) {
                        ExtraErrorInfo extraErrorInfo =
                                ((DaoException) e).getExtraErrorInfo();
                        if (extraErrorInfo != null) {
                            String errorCode = extraErrorInfo.getCode();
                            if (ErrorCode.WATCH_NUM_LIMIT.equals(errorCode) //人数达到上限，或未开播
                                    || ErrorCode.BROADCAST_NOPLAY.equals(errorCode)) {
                                subscriber.onError(e);
                                return;
                            }
                        }

                    }
                    playParams = new PlayParams();
                    // The fallback uses the first play URL in the broadcast's param, so that list
                    // must not be empty.
                    playParams.setPlayurl(broadcast_result.getParam().getPlayurl().get(0));
                }

                broadcast_result.setPlayParams(playParams);
                subscriber.onNext(broadcast_result);
                subscriber.onCompleted();
            }
        }).retryWhen(new Func1<Observable<? extends Throwable>, Observable<?>>() {
            @Override
            public Observable<?> call(Observable<? extends Throwable> errorObservable) {
                return errorObservable.flatMap(new Func1<Throwable, Observable<?>>() {
                    @Override
                    public Observable<?> call(Throwable throwable) {
                        // 无错误码的异常最多重试2次，每次延迟2毫秒
                        retryCount++;
                        // For example, the first error sets the count to 1 and the second to 2,
                        // and both are retried after 2 ms. The third error sets it to 3 and is
                        // passed on to the subscriber.
                        if (ErrorCode.ifNeedRetry(throwable)
                                && retryCount <= 2) {
                            return Observable.timer(2L, TimeUnit.MILLISECONDS);
                        }

                        return Observable.error(throwable);


                    }
                });
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * 请求一个直播间
     *
     * @return 请求到的直播间
     */
    protected abstract T requestBroadcastBySynchronization() throws BaseException, DaoException;

    /**
     * 请求一个playParam
     *
     * @param broadcast 直播间
     * @param watchType 播放类型
     * @return 请求到的playParam
     */
    private PlayParams requestPlayParamsBySynchronization(T broadcast, Long watchType) throws BaseException, DaoException {
        LiveChargingStartDao chargingStartDao = new LiveChargingStartDao();

        PlayParams playParams = null;
        // A null watchType falls back to the broadcast's default watch type; both branches pass
        // the bid as a String along with the seat id.
        if (watchType == null) {
            playParams =
                    chargingStartDao.requestPlayParams(String.valueOf(broadcast.getBid()), broadcast.getDefaultWatchType(), broadcast.getSeat_hid());
        } else {
            playParams =
                    chargingStartDao.requestPlayParams(String.valueOf(broadcast.getBid()), watchType, broadcast.getSeat_hid());
        }

        return playParams;
    }
}
