/*
 * Builds share content from the event parameters and sends it on to a contact-selection flow.
 * ShareComponentUtil.getShareInfo runs on the IM I/O scheduler, and its result is delivered on the
 * Android main thread. A null result or a thrown exception shows the share-failed toast. Otherwise
 * the optional input and then the link are packed: as a string list for MultiSendMessageActivity
 * when isShareMulti is set, or as a JSON array string for SelectContactManager when it is not. The
 * handler returns null right after subscribing, so the caller never receives the share info.
 */
package com.nd.module_im.appFactoryComponent.receiveevent.impl;

import android.content.Context;

import com.nd.module_im.R;
import com.nd.module_im.common.utils.SelectContactManager;
import com.nd.module_im.common.utils.ShareComponentUtil;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.im.activity.MultiSendMessageActivity;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.ArrayList;

import org.json.JSONArray;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 分享给朋友
 */
public class ReceiveEvent_ShareToFriend extends ReceiveEvent_Base {
    /**
     * Public so that other code can raise this event by name.
     */
    public static final String EVENT_SHARE_TO_FRIEND = "im_event_share_to_friend";
    private static final String DISPOSE_SHARE_TO_FRIEND = "shareToFriend";

    public ReceiveEvent_ShareToFriend() {
        super(EVENT_SHARE_TO_FRIEND, DISPOSE_SHARE_TO_FRIEND, true);
    }

    @Override
    public MapScriptable onRecieveEvent(final Context context, final MapScriptable par) {
        return shareToFriend(context, par);
    }

    private MapScriptable shareToFriend(final Context context, final MapScriptable par) {
        // A null or empty parameter map ends the call without any toast.
        if (par == null || par.isEmpty()) {
            return null;
        }

        // Any exception from building the share info is passed to onError, which shows the failure
        // toast.
        Observable.create(new Observable.OnSubscribe<ShareComponentUtil.ShareInfo>() {

            @Override
            public void call(Subscriber<? super ShareComponentUtil.ShareInfo> subscriber) {
                try {
                    subscriber.onNext(ShareComponentUtil.getShareInfo(context, par));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(ImComExecutor.getInstance().getIoScheduler()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ShareComponentUtil.ShareInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.display(context, R.string.im_chat_share_faild);
            }

            @Override
            public void onNext(final ShareComponentUtil.ShareInfo shareInfo) {

                // getShareInfo may return null, and that case gets the same toast as an error.
                if (shareInfo == null) {
                    ToastUtils.display(context, R.string.im_chat_share_faild);
                    return;
                }

                // The input goes first and the link last, so the list is [input, link] when input
                // exists and just [link] when it does not.
                if(shareInfo.isShareMulti){
                    ArrayList<String> l = new ArrayList<String>();
                    if (shareInfo.input != null) {
                        l.add(shareInfo.input.toString());
                    }
                    l.add(shareInfo.link.toString());
                    MultiSendMessageActivity.startSendMsgs(context, l);
                }

                else {


                    try {

                        // Uses the same input-then-link order, but as a JSON array string. An
                        // exception while opening the selection is printed and gives no toast.
                        JSONArray array = new JSONArray();
                        if (shareInfo.input != null) {
                            array.put(shareInfo.input);
                        }
                        array.put(shareInfo.link);
                        SelectContactManager.selectContactShareMsgsFromOtherModule(context, array.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // Returns before the share info is ready, since the work is still running on the I/O
        // scheduler.
        return null;
    }

}
