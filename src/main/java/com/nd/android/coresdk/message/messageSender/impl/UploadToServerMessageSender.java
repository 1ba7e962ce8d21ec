/*
 * Forwards a message only when the account has a PC login whose version string contains no space.
 * The login details are fetched on the network scheduler and observed on the Android main thread.
 * On a match, the message goes to the core message service. Otherwise a locally built response
 * message with error code -1 is passed into the conversation as if it had been received. The
 * subscription is released in both cases.
 */
package com.nd.android.coresdk.message.messageSender.impl;

import com.nd.android.coresdk.business.CoreBusinessManager;
import com.nd.android.coresdk.business.ip.LoginDetailInfo;
import com.nd.android.coresdk.business.ip.MultiLogin;
import com.nd.android.coresdk.business.ip.MultiLoginImpl;
import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.common.enumConst.Platform;
import com.nd.android.coresdk.common.tools.ArrayUtils;
import com.nd.android.coresdk.conversation.impl.IMConversationImpl;
import com.nd.android.coresdk.message.body.impl.controlMessageBody.ControlBody_UploadToServerResponse;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.messageSender.IMessageSender;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.imcore.IMCore;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 上传到服务器
 *
 */
public class UploadToServerMessageSender implements IMessageSender {
    /**
     * Holds the subscription of the latest sendMessage call, so a later call on the same instance
     * replaces it.
     */
    private Subscription mSubscription;

    @Override
    public void sendMessage(final IMMessage message, final IMConversationImpl conversation) {
        mSubscription = ((MultiLoginImpl) Instance.get(CoreBusinessManager.class).getBusiness(MultiLogin.class))
                .getLoginDetailObservable()
                .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<LoginDetailInfo>>() {
                    @Override
                    public void onCompleted() {
                        // Unsubscribes once delivery has finished, whether the stream completed or
                        // onNext found a match.
                        if (mSubscription != null) {
                            mSubscription.unsubscribe();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        //出错或没有可用的PC端时，回传一条失败的响应消息
                        ControlBody_UploadToServerResponse body = new ControlBody_UploadToServerResponse();
                        // This failure response is delivered locally through onMessageReceived and
                        // never sent to the server.
                        IMMessage msg = new IMMessage(body);
                        body.setErrorCode(-1);
                        msg.setConversationId(conversation.getConversationId());
                        conversation.onMessageReceived(msg);
                        if (mSubscription != null) {
                            mSubscription.unsubscribe();
                        }
                    }

                    @Override
                    public void onNext(List<LoginDetailInfo> info) {
                        if (!ArrayUtils.isEmpty(info)) {
                            for (LoginDetailInfo item : info) {
                                // The first PC entry that qualifies wins, and later entries are
                                // not examined.
                                if (item.platform == Platform.PC && enableOffline(item.version)) {
                                    IMCore.instance.getMessageService().sendMessage(message);
                                    // Calling onCompleted directly releases the subscription, and
                                    // the return keeps onError from running after a successful
                                    // send.
                                    onCompleted();
                                    return;
                                }
                            }
                        }
                        // Reached for a null or empty list or when no entry qualifies; onError
                        // ignores the exception it is given.
                        onError(new Exception(""));
                    }
                });
    }

    /**
     * 判断PC版本是否支持离线消息
     */
    private boolean enableOffline(String version) {
        // Example: 5.0 gives true, while 5.0 beta gives false because of the space.
        if (version.contains(" ")) {
            return false;
        }
        return true;
    }
}
