/*
 * Handles a group QR code. It parses the group id after the prefix and checks the local group list
 * for membership. On the network scheduler it then loads the group's extra info, copied into a
 * map. On the main thread it first checks the group's QR-join switch, then opens the group chat
 * for a member or the group detail page for a non-member. Failures become toasts.
 */
package com.nd.module_im.qrcode.action;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.nd.android.im.extend_group.ShowGroupDetailRoute;
import com.nd.module_im.R;
import com.nd.module_im.common.utils.ActivityUtil;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.im.util.ExceptionUtils;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.common.utils.string.StringUtils;

import java.util.HashMap;
import java.util.Map;

import nd.sdp.android.im.GroupCore;
import nd.sdp.android.im.core.utils.NetWorkUtils;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.Group;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

public class QrcodeGroupAction implements IQrCodeAction {
    @Override
    public void action(Context context, String uri) {
        processGroupActionAsync(context, uri);
    }

    /**
     * 异步处理群
     * 已在群里, 直接进聊天; 不在群里, 到群详情
     *
     * @param uri 群二维码内容，前缀后接群gid
     */
    private void processGroupActionAsync(final Context context, String uri) {
        // For example, ".../s/group/4321" gives gid 4321. An empty or non-numeric remainder, or a
        // gid of 0 or less, returns here silently.
        String gidString = uri.replace("http://im.app.example/s/group/", "");
        if (TextUtils.isEmpty(gidString)) {
            return;
        }
        long tempGid = 0;
        try {
            tempGid = Long.parseLong(gidString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (tempGid <= 0) {
            return;
        }
        final long gid = tempGid;
        rx.Observable.create(new rx.Observable.OnSubscribe<Pair<Boolean, HashMap<String, Object>>>() {
            @Override
            public void call(Subscriber<? super Pair<Boolean, HashMap<String, Object>>> subscriber) {
                if (subscriber.isUnsubscribed()) {
                    return;
                }
                try {
                    boolean isMember = false;
                    // A local group with a positive gid counts as membership.
                    Group group = _IMManager.instance.getMyGroups().getLocalGroupByGid(gid);
                    if (group != null && group.getGid() > 0) {
                        isMember = true;
                    }
                    // Members are queried even when offline, but non-members need the network. A
                    // non-member with no network gets the network-unavailable toast.
                    if (isMember || NetWorkUtils.isNetworkAvaiable(context)) {
                        // Extra info is read from a fresh Group built from the gid, not from the
                        // local group object.
                        Group operGroup = new Group(gid);
                        Map<String, Object> map = operGroup.getGroupExtInfo();
                        if (map != null) {
                            // The map is copied into a HashMap because the pair type and the
                            // detail route both take a HashMap.
                            HashMap<String, Object> hashMap = new HashMap<>();
                            hashMap.putAll(map);
                            subscriber.onNext(new Pair<>(isMember, hashMap));
                        } else {
                            // A null extra-info map is reported with an empty message. The error
                            // handler then asks ExceptionUtils for display text and falls back to
                            // the group-not-found toast when that text is empty.
                            subscriber.onError(new Throwable(""));
                        }
                    } else {
                        subscriber.onError(new NetWorkNotAvaliableException());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                } finally {
                    // Runs after onError as well; as in the official-account action, the extra
                    // call is ignored after a terminal event.
                    subscriber.onCompleted();
                }
            }
        }).subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Pair<Boolean, HashMap<String, Object>>>() {
                    // The "tag" value from the extra info is checked against the
                    // ENABLE_GROUP_QRCODE switch. When the switch is off, a QR-closed toast is
                    // shown and no screen opens, even for members.
                    @Override
                    public void call(Pair<Boolean, HashMap<String, Object>> result) {
                        //群扫码加群开关
                        if (!GroupCore.isBusinessValid(StringUtils.getInt(result.second.get("tag")), "ENABLE_GROUP_QRCODE")) {
                            ToastUtils.display(context, R.string.im_chat_group_share_closed_qrcode);
                            return;
                        }
                        // Members open the chat using the gid as a string. Non-members open the
                        // detail page with the flag, which is false here, and the extra info.
                        if (result.first) {
                            //跳聊天
                            ActivityUtil.goChatActivity(context, String.valueOf(gid), "", "", true);
                        } else {
                            //跳群详情
                            gotoSearchGroupDetailActivity(context, gid, result.first, result.second);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        // The network marker gives its own toast. Any other error shows the
                        // ExceptionUtils text, or the group-not-found toast when that text is
                        // empty.
                        if (throwable instanceof NetWorkNotAvaliableException) {
                            ToastUtils.display(context, R.string.im_chat_network_unavailable);
                        } else {
                            String message = ExceptionUtils.getDisplayMessage(context, throwable);
                            if (!TextUtils.isEmpty(message)) {
                                ToastUtils.display(context, message);
                            } else {
                                ToastUtils.display(context, R.string.IMG_GROUP_NOT_FOUND);
                            }
                        }
                    }
                }, new Action0() {
                    @Override
                    public void call() {
                    }
                });
    }

    /**
     * At its single call site hasJoined is always false.
     */
    private void gotoSearchGroupDetailActivity(Context context, long gid, Boolean hasJoined, HashMap<String, Object> pspItem) {
        ShowGroupDetailRoute.showGroupDetail(context, gid, hasJoined, pspItem);
    }

    /**
     * Marker type checked by instanceof in the error handler.
     */
    private static class NetWorkNotAvaliableException extends Exception {

    }
}
