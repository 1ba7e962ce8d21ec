/*
 * Handles an official-account QR code. It first extracts the numeric account id after the prefix,
 * then looks the account up on the network scheduler: first in the local account list, and online
 * only when it is not found there. The result is a pair of a follow flag and the account detail,
 * delivered on the main thread. A followed account opens its chat screen, and any other account
 * opens the account info screen. Lookup failures come back as private exception types that the
 * error handler turns into toasts.
 */
package com.nd.module_im.qrcode.action;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Pair;

import com.nd.module_im.R;
import com.nd.module_im.common.utils.ActivityUtil;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.psp.ui.activity.ChatFragment_Psp;
import com.nd.module_im.psp.ui.activity.PspInfoActivity;
import com.nd.sdp.im.common.executor.ImComExecutor;

import nd.sdp.android.im.contact.psp.MyOfficialAccounts;
import nd.sdp.android.im.contact.psp.OfficialAccountWrapper;
import nd.sdp.android.im.contact.psp.bean.OfficialAccountDetail;
import nd.sdp.android.im.core.utils.NetWorkUtils;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

public class QrCodePspAction implements IQrCodeAction {
    @Override
    public void action(Context context, String uri) {
        processPspActionAsync(context, uri);
    }

    /**
     * 异步处理PSP
     *
     * @param uri 公众号二维码内容，前缀后接公众号id
     */
    private static void processPspActionAsync(final Context context, String uri) {
        // For example, ".../s/official/100" gives "100", which gives id 100. An empty or
        // non-numeric remainder, or an id of 0 or less, ends here without any lookup or toast.
        String tempPspIdString = uri.replace("http://im.app.example/s/official/", "");
        if (TextUtils.isEmpty(tempPspIdString)) {
            return;
        }
        long tempPspId = 0;
        try {
            tempPspId = Long.parseLong(tempPspIdString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (tempPspId <= 0) {
            return;
        }
        final long pspId = tempPspId;
        // The subscription is not kept, so the caller cannot cancel it. Lookups run on the network
        // scheduler and results are handled on the main thread.
        rx.Observable
                .create(new Observable.OnSubscribe<Pair<Boolean, OfficialAccountDetail>>() {
                    @Override
                    public void call(Subscriber<? super Pair<Boolean, OfficialAccountDetail>> subscriber) {

                        if (subscriber.isUnsubscribed()) {
                            return;
                        }

                        OfficialAccountDetail detail = MyOfficialAccounts.INSTANCE.getOfficialAccount(pspId);
                        try {
                            if (detail != null) {
                                // An account found locally counts as followed unless its type
                                // equals "ENT" ignoring case and is_visible is 0. For example,
                                // type "ent" with is_visible 0 gives false, which opens the info
                                // screen; type "ENT" with is_visible 1 gives true, which opens the
                                // chat.
                                boolean isFollow = "ENT".equalsIgnoreCase(detail.getType()) && detail.getIs_visible() == 0 ? false : true;
                                subscriber.onNext(new Pair<Boolean, OfficialAccountDetail>(isFollow, detail));
                            } else {
                                // Not in the local list: fetch it online, but only when the
                                // network is available. An account fetched online is always
                                // reported as not followed.
                                if (NetWorkUtils.isNetworkAvaiable(context)) {
                                    detail = OfficialAccountWrapper.getPspInfoFromNet(pspId);

                                    if (detail == null) {
                                        // The online lookup found nothing, so the error handler
                                        // shows the not-exist toast.
                                        subscriber.onError(new PspNotFoundException());
                                        return;
                                    }
                                    subscriber.onNext(new Pair<Boolean, OfficialAccountDetail>(false, detail));
                                } else {
                                    subscriber.onError(new NetWorkNotAvaliableException());
                                }
                            }
                        } catch (Exception e) {
                            // An exception here is printed and reported as a network failure, so
                            // the error handler shows the network toast.
                            e.printStackTrace();
                            subscriber.onError(new NetWorkNotAvaliableException());
                        } finally {
                            // Runs even after onError. The subscriber built by subscribe ignores
                            // events after the first terminal one, so the empty completion action
                            // is skipped after an error.
                            subscriber.onCompleted();
                        }
                    }
                })
                .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Pair<Boolean, OfficialAccountDetail>>() {
                    @Override
                    public void call(Pair<Boolean, OfficialAccountDetail> result) {
                        if (result == null) {
                            return;
                        }
                        // The chat is opened only for a followed account with a detail. The detail
                        // URI is turned into a string, so a null URI becomes "null". Every other
                        // result opens the info screen with its flag.
                        if (result.first && result.second != null) {
                            // 关注，跳聊天界面
                            gotoPspChatActivity(context, result.second.getUri() + "", result.second.getConv_id(), result.second.getPsp_name());
                        } else {
                            // 未关注，进详情
                            gotoPspInfoActivity(context, result.first, result.second);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        // Only the two private exception types produce a toast; any other error is
                        // just printed.
                        if (e instanceof PspNotFoundException) {
                            ToastUtils.display(context, R.string.im_psp_not_exist_in_db);
                        } else if (e instanceof NetWorkNotAvaliableException) {
                            ToastUtils.display(context, R.string.im_chat_network_invalid);
                        }
                        e.printStackTrace();
                    }
                }, new Action0() {
                    @Override
                    public void call() {

                    }
                });
    }

    /**
     * The info screen receives the detail under "psp_info_data" and the follow flag under
     * "PSP_HAS_FOLLOWED".
     */
    private static void gotoPspInfoActivity(Context context, boolean isFollowed, OfficialAccountDetail pspItem) {
        final Intent intent = new Intent(context, PspInfoActivity.class);
        intent.putExtra("psp_info_data", pspItem);
        intent.putExtra("PSP_HAS_FOLLOWED", isFollowed);
        context.startActivity(intent);
    }

    private static void gotoPspChatActivity(Context context, String conversationId, String convId, String chatName) {
        Intent chatIntent = ActivityUtil.getChatIntent(context, conversationId + "", convId, chatName, ChatFragment_Psp.class);
        // NEW_TASK permits starting from a non-activity context. CLEAR_TOP brings an existing chat
        // screen forward and removes the activities above it.
        chatIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(chatIntent);
    }

    /**
     * Message-less marker exceptions, told apart only by instanceof in the error handler.
     */
    private static class NetWorkNotAvaliableException extends Exception {

    }

    private static class PspNotFoundException extends Exception {
    }
}
