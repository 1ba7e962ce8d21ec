/*
 * Presenter for the entertainment live interaction screen. requestInfo fetches a broadcast by bid
 * and passes the result or the error to the view. share2Social builds a share link from the
 * virtual organization, the user's organization and the app id, then fires a social share event;
 * only failures are reported back, as a toast. The view may be null, so every callback is
 * null-checked. Neither request keeps its Subscription, so destroy has nothing to cancel.
 */
package com.nd.sdp.livepush.core.mlivepush.presenter.imp;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.util.Pair;

import com.nd.android.smartcan.vorg.VORGManager;
import com.nd.sdp.livepush.R;
import com.nd.sdp.livepush.core.base.BaseException;
import com.nd.sdp.livepush.core.base.model.SmartLivePushEnvironment;
import com.nd.sdp.livepush.core.base.model.SmartLiveSDPManager;
import com.nd.sdp.livepush.core.mlivepush.dao.GetBroadcastInfoDao;
import com.nd.sdp.livepush.core.mlivepush.entity.Broadcast;
import com.nd.sdp.livepush.core.mlivepush.presenter.EntertainmentLiveInteractionContact;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.accountclient.core.Organization;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.frame.exception.DaoException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class EntertainmentLiveInteractionPresenter implements EntertainmentLiveInteractionContact.Presenter {

    /**
     * Used for resource strings and passed on to the social share event.
     */
    Context context;
    EntertainmentLiveInteractionContact.View callback;
    /**
     * Together with PAGE_INDEX this builds the component URL shared alongside the web link.
     */
    private static final String PAGE_PARM_BID = "bid";
    private static final String PAGE_INDEX = "live_detail";


    public EntertainmentLiveInteractionPresenter(Context context, EntertainmentLiveInteractionContact.View callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void requestInfo(String bid) {
        // A new DAO is made per call, and the returned Subscription is not kept. With no
        // subscribeOn or observeOn here, the callbacks run on whatever thread the DAO's observable
        // emits on.
        GetBroadcastInfoDao getBroadcastInfoDao = new GetBroadcastInfoDao(bid);
        getBroadcastInfoDao.getObservable(null).subscribe(new Action1<Broadcast>() {
            @Override
            public void call(Broadcast broadcast) {
                //刷新数据
                if (callback != null) {
                    callback.refreshInfoSuccess(broadcast);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (callback != null) {
                    callback.refreshInfoFail(throwable);
                }
            }
        });
    }

    @Override
    public void share2Social(Broadcast broadcast) {

        // The bid becomes a string by concatenation, and the share text is the summary placed into
        // the live_push_share_content format string. Work runs on the io scheduler and results are
        // observed on the main thread.
        send2Social(context, broadcast.getBid() + "", broadcast.getName(),
                String.format(context.getResources().getString(R.string.live_push_share_content),
                        broadcast.getSummary()),
                broadcast.getBanner_url()).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Pair<String, String>>() {
                    // Success needs no UI action because send2Social has already triggered the
                    // share event.
                    @Override
                    public void call(Pair<String, String> url) {
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (callback != null) {
                            callback.toast(R.string.live_push_share_fail);
                        }
                    }
                });
    }

    /**
     * Wraps link building and the share trigger in a cold Observable, so nothing runs until
     * share2Social subscribes. On success it emits one Pair of web URL and component URL;
     * otherwise it emits an error.
     */
    private Observable<Pair<String, String>> send2Social(
            final Context context, final String bid, final String title, final String content, final String shareImgURL) {

        final Observable<Pair<String, String>> observable = Observable
                .create(new Observable.OnSubscribe<Pair<String, String>>() {

                    @Override
                    public void call(Subscriber<? super Pair<String, String>> subscriber) {
                        VORGManager vorgManager = VORGManager.getInstance();
                        String vorgName = vorgManager.getVORGName();
                        // If getVOrganizationId throws, the exception is ignored and -1 is used as
                        // the vorgid.
                        long vId = -1;
                        try {
                            vId = vorgManager.getVOrganizationId();
                        } catch (DaoException e) {
                        }

                        try {
                            User user = UCManager.getInstance()
                                    .getCurrentUser().getUserInfo();
                            // A missing user or organization ends the stream with a BaseException
                            // before any link is built, and the return also skips onCompleted.
                            if (user == null) {
                                subscriber.onError(new BaseException("user == null"));
                                return;
                            }
                            Organization mOrganization = user
                                    .getOrganization();
                            if (mOrganization == null) {
                                subscriber.onError(new BaseException(
                                        "mOrganization == null"));
                                return;
                            }

                            // A missing appid yields the default, which TextUtils.isEmpty treats
                            // as absent.
                            final String appid =AppFactory.instance().getEnvironment("appid", "") ;

                            String url;
                            // There are four URL forms. The vorg parameters appear only when a
                            // vorg name exists, and sdp-app-id appears only when appid is
                            // non-empty. Names are Uri-encoded; ids are not. With no vorg name and
                            // an appid present, the result is
                            // host?orgid=..&orgname=..&sdp-app-id=..#/live/<bid>.
                            if (!TextUtils.isEmpty(vorgName)) {
                                if (!TextUtils.isEmpty(appid)) {
                                    url = String.format(SmartLivePushEnvironment
                                                            .getLiveShareHost()
                                                    + "?vorgid=%s&vorg=%s&orgid=%s&orgname=%s&sdp-app-id=%s#/live/%s",
                                            vId, Uri.encode(vorgName),
                                            mOrganization.getOrgId(),
                                            Uri.encode(mOrganization.getOrgName()), appid, bid);

                                } else {
                                    url = String
                                            .format(SmartLivePushEnvironment
                                                            .getLiveShareHost()
                                                    + "?vorgid=%s&vorg=%s&orgid=%s&orgname=%s#/live/%s",
                                                    vId, Uri.encode(vorgName),
                                                    mOrganization.getOrgId(),
                                                    Uri.encode(mOrganization.getOrgName()), bid);
                                }
                            } else {
                                if (!TextUtils.isEmpty(appid)) {
                                    url = String
                                            .format(SmartLivePushEnvironment
                                                            .getLiveShareHost()
                                                    + "?orgid=%s&orgname=%s&sdp-app-id=%s#/live/%s",
                                                    mOrganization
                                                            .getOrgId(),
                                                    Uri.encode(mOrganization
                                                            .getOrgName()), appid, bid);

                                } else {
                                    url = String
                                            .format(SmartLivePushEnvironment
                                                            .getLiveShareHost()
                                                    + "?orgid=%s&orgname=%s#/live/%s",
                                                    mOrganization
                                                            .getOrgId(),
                                                    Uri.encode(mOrganization
                                                            .getOrgName()), bid);
                                }
                            }
                            final String webUrl = url;
                            final String cmpUrl = "cmp://com.nd.sdp.component.videolive/" + PAGE_INDEX
                                    + "?" + PAGE_PARM_BID + "=" + String.valueOf(bid);
                            // The share is triggered inside the Observable, so it runs on the io
                            // thread chosen in share2Social.
                            SmartLiveSDPManager.sendSocialTriggerEvent(context, title, content, shareImgURL, webUrl, cmpUrl);
                            subscriber.onNext(new Pair<>(webUrl, cmpUrl));
                        } catch (DaoException e) {
                            subscriber.onError(e);
                        } catch (AccountException e) {
                            subscriber.onError(e);
                        }
                        // Also runs after either catch block; the early returns for a missing user
                        // or organization skip it.
                        subscriber.onCompleted();
                    }
                });
        return observable;
    }


    /**
     * Nothing to release, because no subscriptions are stored.
     */
    @Override
    public void destroy() {

    }
}
