/*
 * Uploads the current user's roll-call sign status to
 * "/api/signs/actions/active/upload/{bid}/{sid}". The request is built from organisation user
 * info, with the user id used as a fallback for missing names and code. The call is wrapped in
 * Retry(1), runs on the io scheduler, and delivers its results on the Android main thread.
 */
package com.nd.sdp.live.core.play.dao;

import android.text.TextUtils;

import com.nd.sdp.live.core.play.dao.request.LiveRollCallRequest;
import com.nd.sdp.live.core.play.dao.resp.LiveRollCallResp;
import com.nd.sdp.live.host.core.alarm.dao.Retry;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.social3.org.Org;
import com.nd.social3.org.UserInfo;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 点名>>点名开始 Dao.
 *
 */

public class LiveActiveRollCallDao extends BaseDao<LiveRollCallResp> {

    /**
     * bid and sid are set by getObservable before the Observable is created and are read by
     * getResourceUri during post.
     */
    private String bid;
    private String sid;

    @Override
    protected String getResourceUri() {
        String url = String.format(SmartLiveEnvironment.getLiveServerHost() + "/api/signs/actions" +
                "/active/upload/%s/%s", bid, sid);
        return url;
    }

    public Observable<LiveRollCallResp> getObservable(final String bid, final String sid, final
    String sign_status) {

        this.bid = bid;
        this.sid = sid;
        return Observable.create(new Observable.OnSubscribe<LiveRollCallResp>() {
            @Override
            public void call(Subscriber<? super LiveRollCallResp> subscriber) {
                try {
                    long userId = UCManager.getInstance().getCurrentUserId();
                    UserInfo userInfo = Org.getIOrgManager().getUserInfo(userId);
                    // 用户昵称
                    String userName;
                    String realName;
                    // 签到码
                    String user_code;
                    // With no user info, all three fields become the user id. For example, id 42
                    // gives "42" for userName, realName and user_code.
                    if (userInfo == null) {
                        userName = "" + userId;
                        realName = "" + userId;
                        user_code = "" + userId;
                    } else {
                        userName = userInfo.getNickName();
                        realName = userInfo.getRealName();
                        user_code = userInfo.getOrgUserCode();
                        // An empty nickname falls back to the real name, or to the user id when
                        // both are empty. An empty real name then falls back to the resolved
                        // userName.
                        if (TextUtils.isEmpty(userName)) {
                            if (TextUtils.isEmpty(realName)) {
                                userName = "" + userId;
                            } else {
                                userName = realName;
                            }
                        }
                        if (TextUtils.isEmpty(realName)) {
                            realName = "" + userName;
                        }
                        // An empty organisation user code falls back to the user id, so user_code
                        // is never left empty.
                        if (TextUtils.isEmpty(user_code)) {
                            user_code = "" + userId;
                        }
                    }
                    LiveRollCallRequest rr = new LiveRollCallRequest();
                    rr.setSign_id("");
                    rr.setSign_status(sign_status);
                    rr.setUser_id("" + userId);
                    rr.setUser_name(userName);
                    rr.setReal_name(realName);
                    rr.setUser_code(user_code);
                    rr.setPlat("android");
                    LiveRollCallResp mLiveRollCallResp = post(rr);
                    subscriber.onNext(mLiveRollCallResp);
                } catch (Exception e) {
                    subscriber.onError(e);
                }
                subscriber.onCompleted();
            }
        }).retry(new Retry(1)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

}
