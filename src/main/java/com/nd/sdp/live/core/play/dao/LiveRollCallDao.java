/*
 * Uploads a class sign-in for the current user as a cold Observable. getObservable stores the ids
 * used in the URI. On subscription, the user's names and code are looked up, gaps are filled with
 * fallbacks, and the request is posted. The work runs on an io thread, the result is delivered on
 * the main thread, and failures pass through the retry operator built from Retry(3).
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
 * 上课签到
 */
public class LiveRollCallDao extends BaseDao<LiveRollCallResp> {
    private String bid;
    private String sid;

    @Override
    protected String getResourceUri() {
        return String.format(SmartLiveEnvironment.getLiveServerHost() + "/api/signs/actions/upload/%s/%s", bid, sid);
    }

    public Observable<LiveRollCallResp> getObservable(final String bid, String sid, final String sign_id, final String sign_status) {
        // bid and sid are instance fields read by getResourceUri when post runs, so the values
        // from the latest getObservable call decide the URI at subscription time.
        this.bid = bid;
        this.sid = sid;

        return Observable.create(new Observable.OnSubscribe<LiveRollCallResp>() {
            @Override
            public void call(Subscriber<? super LiveRollCallResp> subscriber) {
                try {
                    long userId = UCManager.getInstance().getCurrentUserId();
                    String userName;
                    String realName;
                    String userCode;
                    UserInfo userInfo = Org.getIOrgManager().getUserInfo(userId);
                    // Without org user info, the numeric user id fills all three fields: id 10086
                    // gives "10086" as name, real name and code.
                    if (userInfo == null) {
                        userName = "" + userId;
                        realName = "" + userId;
                        userCode = "" + userId;
                    } else {
                        userName = userInfo.getNickName();
                        realName = userInfo.getRealName();
                        userCode = userInfo.getOrgUserCode();

                        // Fallback order is nickname, then real name, then user id. Real name in
                        // turn falls back to the resolved user name, so neither is empty after
                        // this block, and userCode falls back to the id.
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

                        if (TextUtils.isEmpty(userCode)) {
                            userCode = "" + userId;
                        }
                    }

                    LiveRollCallRequest request = new LiveRollCallRequest();
                    request.setSign_id(sign_id);
                    request.setSign_status(sign_status);
                    request.setUser_id(userId + "");
                    request.setUser_name(userName);
                    request.setReal_name(realName);
                    request.setUser_code(userCode);
                    request.setPlat("android");

                    LiveRollCallResp result = post(request);
                    subscriber.onNext(result);
                } catch (Exception e) {
                    subscriber.onError(e);
                }
                subscriber.onCompleted();
            }
        }).retry(new Retry(3))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
