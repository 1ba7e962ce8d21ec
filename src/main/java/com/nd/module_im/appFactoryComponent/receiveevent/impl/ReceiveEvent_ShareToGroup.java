/*
 * Builds share content from the event parameters and opens SelGroupsActivity so the user can pick
 * groups to receive it. ShareComponentUtil.getShareInfo runs on the IM I/O scheduler and its
 * result is handled on the Android main thread. A null result or an exception shows the
 * share-failed toast. Both branches pass the same JSON array, with the optional input first and
 * the link last. They differ in the fifth argument to SelGroupsActivity.start (0 or 1) and in the
 * listener that receives the selection: SelGroupsListener_SendGroupsMsgs when isShareMulti is set,
 * SelGroupsListener_ShareSendMsgs when it is not. The handler always returns null right away.
 */
package com.nd.module_im.appFactoryComponent.receiveevent.impl;

import android.content.Context;

import com.nd.module_im.R;
import com.nd.module_im.common.utils.ShareComponentUtil;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.group.activity.SelGroupsActivity;
import com.nd.module_im.group.listener.impl.SelGroupsListener_SendGroupsMsgs;
import com.nd.module_im.group.listener.impl.SelGroupsListener_ShareSendMsgs;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import org.json.JSONArray;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 分享给讨论组
 */
public class ReceiveEvent_ShareToGroup extends ReceiveEvent_Base {
    /**
     * Public so that other code can raise this event by name.
     */
    public static final String EVENT_SHARE_TO_GROUP = "im_event_share_to_group";
    private static final String DISPOSE_SHARE_TO_GROUP = "shareToGroup";

    public ReceiveEvent_ShareToGroup() {
        super(EVENT_SHARE_TO_GROUP, DISPOSE_SHARE_TO_GROUP, true);
    }

    @Override
    public MapScriptable onRecieveEvent(final Context context, final MapScriptable par) {
        return shareToGroup(context, par);
    }

    private MapScriptable shareToGroup(final Context context, final MapScriptable par) {
        // A null or empty map ends the call with no toast and no activity.
        if (par == null || par.isEmpty()) {
            return null;
        }

        // Exceptions from building the share info are turned into onError and so into the failure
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
            public void onNext(final ShareComponentUtil.ShareInfo shareInfo) {// go to select groups activity

                // A null result is treated the same as an error.
                if (shareInfo == null) {
                    ToastUtils.display(context, R.string.im_chat_share_faild);
                    return;
                }

                // Built before the branch so that both listeners get identical content in the same
                // order, for example [input, link] or just [link].
                JSONArray array = new JSONArray();
                if (shareInfo.input != null) {
                    array.put(shareInfo.input);
                }
                array.put(shareInfo.link);

                // StyleUtils.contextWrapperToActivity turns the event's context into the Activity
                // that SelGroupsActivity.start is given.
                if (shareInfo.isShareMulti) {
                    SelGroupsActivity.start(StyleUtils.contextWrapperToActivity(context), 0,
                            context.getString(R.string.im_chat_share_to_groups), null, 0, false, true,
                            null, true, new SelGroupsListener_SendGroupsMsgs(array.toString()), null);
                } else {
                    // 选中单个群组直接发送
                    try
                    {
                        // Only this branch is wrapped in a try, and an exception from it is
                        // printed without any toast.
                        SelGroupsActivity.start(StyleUtils.contextWrapperToActivity(context), 0,
                                context.getString(R.string.im_chat_share_to_groups), null, 1, false, true,
                                null, true, new SelGroupsListener_ShareSendMsgs(array.toString()), null);

                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }

            }
        });

        // Returns while the share info may still be loading.
        return null;
    }

}
