/*
 * Sends the replay-watch heartbeat for one replay session and throttles it. A post that takes
 * longer than three seconds disables further posts for thirty minutes, and during that time doNet
 * returns null without touching the network. The replay id and hid fill the URI path. The shared
 * isSendRequest flag links doNet to the RxJava timer that turns it back on.
 */
package com.nd.sdp.live.core.play.dao;

import android.text.TextUtils;

import com.nd.sdp.live.core.play.dao.request.LiveReplayExtendRequest;
import com.nd.sdp.live.core.play.dao.resp.LiveSeatResp;
import com.nd.sdp.live.host.core.alarm.dao.MarsBaseDao;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class LiveReplayExtendWatchDao extends MarsBaseDao<LiveSeatResp, LiveReplayExtendRequest> {
    private final String TAG = "LiveReplayExtendWatchDao";
    /**
     * replay_id and hid are read by getResourceUri on each request, so the setters change the
     * target of the next heartbeat.
     */
    private String replay_id;
    private String hid;
    private boolean isSendRequest = true;//回放心跳响应超过3秒则暂停心跳30分钟

    public LiveReplayExtendWatchDao(String replay_id, String hid) {
        this.replay_id = replay_id;
        this.hid = hid;
    }

    public String getReplay_id() {
        return replay_id;
    }

    public void setReplay_id(String replay_id) {
        this.replay_id = replay_id;
    }

    public String getHid() {
        return hid;
    }

    public void setHid(String hid) {
        this.hid = hid;
    }

    @Override
    protected String getResourceUri() {
        return String.format(SmartLiveEnvironment.getLiveSecondServerHost()
                + "/api/replays/%s/actions/watch/%s", replay_id, hid);
    }

    @Override
    protected LiveSeatResp doNet(LiveReplayExtendRequest request) throws DaoException {
        // Example: a post that finishes in 3200 ms clears the flag, and calls in the next 1800
        // seconds take the else branch and return null. If post throws, the flag stays set because
        // the timing check is never reached.
        if (isSendRequest) {
            long starttime = System.currentTimeMillis();
            Logger.d(TAG, "发送回放心跳");
            LiveSeatResp ret = post(request);
            if (System.currentTimeMillis() - starttime > 3000) {
                isSendRequest = false;
                Logger.d(TAG, "发送回放心跳，超时3秒，30分钟后再发");
                // The slow response is still returned below. The timer only restores the flag, on
                // the main thread, once the 30 minutes pass.
                Observable.timer(1800, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Long>() {
                            @Override
                            public void call(Long aLong) {
                                isSendRequest = true;
                            }
                        });
            }

            return ret;
        } else {
            Logger.d(TAG, "回放心跳30分钟后恢复");
            return null;
        }
    }

    @Override
    public List<Header> constructHeadList() {
        // TextUtils.isEmpty covers both null and the empty string, and either one yields a null
        // header list instead of an empty one.
        if (TextUtils.isEmpty(SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE)) {
            return null;
        }

        List<Header> headerList = new ArrayList<Header>();
        headerList.add(new BasicHeader("sdp-biz-type", SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE));
        return headerList;
    }
}
