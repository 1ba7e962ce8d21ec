/*
 * Reports replay watching to the server in three stages. startWatchReplayTimer sends a start
 * request, stores the returned replay id and hid, and starts a repeating heartbeat. The heartbeat
 * period is the server's heart rate in seconds, raised to at least 120. Each beat calls
 * maintainWatchReplayTimer, which uploads the presenter's current position divided by 1000.
 * stopWatchHeartBeatTimer cancels both subscriptions and, only if a heartbeat was running, calls
 * endWatchHeartBeatTimer to upload the final time. Each DAO is built on first use and then kept.
 */
package com.nd.sdp.live.core.play.monitor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.nd.sdp.live.core.play.dao.LiveReplayEndWatchDao;
import com.nd.sdp.live.core.play.dao.LiveReplayExtendWatchDao;
import com.nd.sdp.live.core.play.dao.LiveReplayStartWatchDao;
import com.nd.sdp.live.core.play.dao.request.LiveReplayExtendRequest;
import com.nd.sdp.live.core.play.dao.request.LiveReplayStartWatchRequest;
import com.nd.sdp.live.core.play.dao.resp.LiveReplayStartWatchResp;
import com.nd.sdp.live.core.play.presenter.ISmartLiveReplayContract;
import com.nd.sdp.live.core.util.Action1Subscribe;
import com.nd.sdp.live.core.util.SimpleSubscribe;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 录播状态监控器，用于资源播放过程中的状态监控
 */
public class ReplayStatusMonitor implements IReplayStatusMonitor {
    private static final String TAG = "ReplayStatusMonitor";
    /**
     * Lower bound, in seconds, for the heartbeat period. A server heart rate of 30 becomes 120,
     * while 300 stays 300.
     */
    private static final int DEFAULT_INTERVAL=120;

    private LiveReplayStartWatchDao mLiveReplayStartWatchDao;//录播开始观看计时
    private LiveReplayExtendWatchDao mLiveReplayExtendWatchDao;//录播观看时长延长
    private LiveReplayEndWatchDao mLiveReplayEndWatchDao;//录播观看时长上传
    /**
     * The pending start request, which is cancelled when a new start or a stop arrives.
     */
    private Subscription startWatchSub;
    /**
     * The repeating heartbeat, which is cleared to null by stopWatchHeartBeatTimer.
     */
    private Subscription mReplaymaintainWatchTimer;
    private String replay_id;
    private String hid;
    private ISmartLiveReplayContract.Presenter mSmartLiveReplyPresenter;

    public ReplayStatusMonitor(ISmartLiveReplayContract.Presenter mSmartLiveReplyPresenter) {
        this.mSmartLiveReplyPresenter = mSmartLiveReplyPresenter;
    }

    @Override
    public void maintainWatchReplayTimer(String replay, String hid) {
        // The DAO is built once, from the ids passed on the first call, and reused by later beats.
        if (mLiveReplayExtendWatchDao == null) {
            mLiveReplayExtendWatchDao = new LiveReplayExtendWatchDao(replay, hid);
        }

        LiveReplayExtendRequest request = new LiveReplayExtendRequest();
        // A position of 125400 divided by 1000 is sent as "125".
        request.setWatch_time(String.valueOf(mSmartLiveReplyPresenter.getCurrentPosition() / 1000));

        mLiveReplayExtendWatchDao.getObservable(request).subscribe(new SimpleSubscribe());
    }

    @Override
    public void startWatchReplayTimer(String id) {
        // Returns when a heartbeat subscription is held but already unsubscribed. A stop sets the
        // field to null, so a start after a stop goes ahead.
        if (mReplaymaintainWatchTimer != null && mReplaymaintainWatchTimer.isUnsubscribed()) {
            return;
        }
        if (mLiveReplayStartWatchDao == null) {
            mLiveReplayStartWatchDao = new LiveReplayStartWatchDao(id);
        }
        LiveReplayStartWatchRequest request = new LiveReplayStartWatchRequest("android");
        // Drops any earlier start request still in flight, so only the latest response starts a
        // heartbeat.
        if(startWatchSub!=null){
            startWatchSub.unsubscribe();
        }

        startWatchSub = mLiveReplayStartWatchDao.getObservable(request)
                .subscribe(new Action1<LiveReplayStartWatchResp>() {
                    @Override
                    public void call(LiveReplayStartWatchResp liveReplayStartWatchResp) {
                        setReplay_id(liveReplayStartWatchResp.getReplay_id());
                        setHid(liveReplayStartWatchResp.getHid());
                        int heartRate = liveReplayStartWatchResp.getHeartRate();
                        Logger.i(TAG, "startWatchReplayTimer server heartRate:" + heartRate);
                        if(heartRate<DEFAULT_INTERVAL){
                            heartRate = DEFAULT_INTERVAL;
                        }

                        // Replaces a running heartbeat, so two never beat at once.
                        if (mReplaymaintainWatchTimer != null) {
                            mReplaymaintainWatchTimer.unsubscribe();
                        }
                        mReplaymaintainWatchTimer =
                                Observable.interval(heartRate, TimeUnit.SECONDS)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Action1Subscribe<Long>() {
                                    @Override
                                    public void onNext(Long aLong) {
                                        Logger.i(TAG, "send replay heart count:" + aLong);
                                        // Uses the ids from this response directly rather than the
                                        // fields.
                                        maintainWatchReplayTimer(liveReplayStartWatchResp.getReplay_id(), liveReplayStartWatchResp.getHid());
                                    }
                                });
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed start is only printed, and no heartbeat begins.
                        if(throwable!=null){
                            throwable.printStackTrace();
                        }

                    }
                });

    }

    @Override
    public void stopWatchHeartBeatTimer(String replayId, String hid) {
        if(startWatchSub!=null){
            startWatchSub.unsubscribe();
        }
        if (mReplaymaintainWatchTimer != null) {
            mReplaymaintainWatchTimer.unsubscribe();
            mReplaymaintainWatchTimer = null;
            // The end report goes out only when a heartbeat had started. A stop before the start
            // response arrives sends nothing.
            endWatchHeartBeatTimer(replayId, hid);
        }
    }

    @Override
    public void endWatchHeartBeatTimer(String replayId, String hid) {
        // With no available network the end report is skipped, not queued.
        if(!isNetworkConnected(AppFactory.instance().getIApfApplication().getApplicationContext())){
            return;
        }
        if (mLiveReplayEndWatchDao == null) {
            mLiveReplayEndWatchDao = new LiveReplayEndWatchDao(replayId, hid);
        }
        int currentPosition = mSmartLiveReplyPresenter.getCurrentPosition();
        int displayDuring = mSmartLiveReplyPresenter.getDisplayDuring();

        // With a duration of 60000 and a position of 60000, "1" is sent. With a position of 45300,
        // "45" is sent. A duration of 0 always takes the division branch.
        String time = String.valueOf(displayDuring > 0 && currentPosition == displayDuring ? 1 : currentPosition / 1000);//看完了直接上传1

        LiveReplayExtendRequest request = new LiveReplayExtendRequest(time);
        mLiveReplayEndWatchDao.getObservable(request).subscribe(new SimpleSubscribe());
    }

    /**
     * Returns false for a null context or when there is no active network. Otherwise it returns
     * that network's availability.
     */
    private boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    public String getReplay_id() {
        return replay_id;
    }

    public String getHid() {
        return hid;
    }

    public void setHid(String hid) {
        this.hid = hid;
    }

    public void setReplay_id(String replay_id) {
        this.replay_id = replay_id;
    }
}
