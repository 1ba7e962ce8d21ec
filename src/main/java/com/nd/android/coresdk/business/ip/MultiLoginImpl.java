/*
 * Covers three things: IP location lookup over HTTP, a force-offline control message, and the
 * current user's list of login sessions. getLoginDetailObservable starts a query and returns a
 * PublishSubject. Results come in through onQuerySelfLoginInfoResult, which caches them and emits
 * them. A PublishSubject does not replay, so a subscriber must subscribe before the result
 * arrives. removeLoginInfo edits a copy of the cache and sends it through the same emit path.
 * clear completes current subscribers and swaps in a fresh subject, so later observers need a new
 * getLoginDetailObservable call.
 */
package com.nd.android.coresdk.business.ip;

import com.nd.android.coresdk.business.IBusiness;
import com.nd.android.coresdk.common.IMSDKGlobalVariable;
import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.common.enumConst.Platform;
import com.nd.android.coresdk.common.singleInstanceInterface.Clearable;
import com.nd.android.coresdk.common.singleInstanceInterface.SingleInstantiatable;
import com.nd.android.coresdk.common.tools.ArrayUtils;
import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.android.coresdk.conversation.interfaces.IIMConversation;
import com.nd.android.coresdk.message.body.impl.controlMessageBody.ControlBody_ForceOffline;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.sdp.android.proxylayer.ProxyException;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.sdp.im.imcore.IMCore;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.subjects.PublishSubject;

public class MultiLoginImpl implements IBusiness, Clearable, MultiLogin, SingleInstantiatable {
    /**
     * Holds a copy of the last reported sessions. It is null after a null result.
     */
    private List<LoginDetailInfo> mCurrentLoginInfo;
    private PublishSubject<List<LoginDetailInfo>> mSelfLoginDetailPublishSubject = PublishSubject.create();

    @Override
    public Observable<ArrayList<IpLocationInfo>> queryLocationByIp(final ArrayList<String> ipList) {
        // Every subscription first receives this empty list. A null or empty ipList yields only
        // this.
        Observable<ArrayList<IpLocationInfo>> empty = Observable.just(new ArrayList<IpLocationInfo>());
        if (ArrayUtils.isEmpty(ipList)) {
            return empty;
        }
        // No scheduler is set, so the HTTP call in get() runs on whichever thread subscribes. A
        // ProxyException arrives as onError after the empty emission.
        return Observable.merge(
                empty,
                Observable.create(new Observable.OnSubscribe<ArrayList<IpLocationInfo>>() {
                    @Override
                    public void call(Subscriber<? super ArrayList<IpLocationInfo>> subscriber) {
                        try {
                            QueryLocationResult locationResult = new QueryLocationDao(ipList).get();
                            if (locationResult != null) {
                                subscriber.onNext(locationResult.getLocationInfoList());
                            } else {
                                subscriber.onNext(new ArrayList<IpLocationInfo>());
                            }
                            subscriber.onCompleted();
                        } catch (ProxyException e) {
                            e.printStackTrace();
                            subscriber.onError(e);
                        }
                    }
                })
        );
    }

    @Override
    public void forceOffline(final Platform platform, final long pointId) {
        // A null platform is a no-op, because its description is sent as the Support-Platform
        // header.
        if (platform == null) {
            return;
        }
        RxJavaUtils.safeSubscribe(Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                String desc = platform.getDesc();
                ControlBody_ForceOffline body = new ControlBody_ForceOffline();
                body.setPointId(pointId);
                IMMessage msg = new IMMessage(body);

                // The message goes to the user's own conversation (own uri, type 0), which is
                // created if it is missing.
                ConversationManager manager = Instance.get(ConversationManager.class);
                String uid = IMSDKGlobalVariable.getCurrentUri();
                IIMConversation imConversation = manager.getConversationByUri(uid, 0);
                if (imConversation == null) {
                    imConversation = manager.createConversation(null, uid, 0);
                }
                msg.addHeader("Support-Platform", desc);

                if (imConversation != null) {
                    imConversation.sendMessage(msg);
                }
                // Completes even when no conversation could be obtained and nothing was sent.
                subscriber.onCompleted();
            }
        }).subscribeOn(ImComExecutor.getInstance().getNetScheduler()));
    }


    @Override
    public Observable<List<LoginDetailInfo>> getLoginDetailObservable() {
        // Each call starts a new query, and its answer is expected through
        // onQuerySelfLoginInfoResult.
        IMCore.instance.getQueryService().getSelfLoginDetail();
        return mSelfLoginDetailPublishSubject.asObservable();
    }

    /**
     * A null list clears the cache and is still emitted as null to subscribers.
     */
    public void onQuerySelfLoginInfoResult(List<LoginDetailInfo> loginDetailList) {
        if (loginDetailList == null) {
            mCurrentLoginInfo = null;
        } else {
            this.setCurrentLoginInfo(loginDetailList);
        }
        mSelfLoginDetailPublishSubject.onNext(loginDetailList);
    }

    /**
     * Clears before copying. removeLoginInfo passes a fresh copy, so clear() never empties the
     * list that is about to be added.
     */
    private void setCurrentLoginInfo(List<LoginDetailInfo> loginDetailList) {
        if (mCurrentLoginInfo == null) {
            mCurrentLoginInfo = new ArrayList<>();
        } else {
            mCurrentLoginInfo.clear();
        }
        mCurrentLoginInfo.addAll(loginDetailList);
    }

    /**
     * Does nothing, not even emit, when the cache is null or empty. A null platform removes
     * nothing but still re-emits.
     */
    public void removeLoginInfo(String platform, long pointId) {
        if (mCurrentLoginInfo == null || mCurrentLoginInfo.isEmpty()) {
            return;
        }

        List<LoginDetailInfo> newLoginInfo = new ArrayList<>(mCurrentLoginInfo);
        if (platform != null) {
            for (LoginDetailInfo info : newLoginInfo) {
                // Matches on the platform description string and pointId, and removes only the
                // first match. The break keeps the for-each from continuing after remove.
                if (info.platform.getDesc().equals(platform) && info.pointId == pointId) {
                    newLoginInfo.remove(info);
                    break;
                }
            }
        }
        onQuerySelfLoginInfoResult(newLoginInfo);
    }
    @Override
    public void clear() {
        mSelfLoginDetailPublishSubject.onCompleted();
        mSelfLoginDetailPublishSubject = PublishSubject.create();
    }
}
