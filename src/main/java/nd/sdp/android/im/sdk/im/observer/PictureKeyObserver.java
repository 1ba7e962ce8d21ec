/*
 * Keeps the picture key table in step with message events. Sent messages that qualify are saved in
 * the background, received messages get a save action queued with MessageProcessorFactory, and
 * deleted or recalled messages have their keys removed. Flag, force-offline and connection events
 * are ignored.
 */
package nd.sdp.android.im.sdk.im.observer;

import android.text.TextUtils;
import android.util.Log;

import com.nd.android.coresdk.common.ICommonObserver;
import com.nd.android.coresdk.message.consumer.MessageProcessorFactory;
import com.nd.android.coresdk.message.ext.MessageExt;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.interfaces.IMessage;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;

import nd.sdp.android.im.core.im.messageImpl.MessageTransfer;
import nd.sdp.android.im.core.im.messageImpl.SDPMessageImpl;
import nd.sdp.android.im.core.orm.messageDb.PictureKeyTableOperator;
import nd.sdp.android.im.core.orm.messageDb.SavePictureKeyAction;

import rx.Observable;
import rx.Subscriber;

/**
 * 接收消息并保存图片key功能的观察者
 */
public class PictureKeyObserver implements ICommonObserver {

    private static final String TAG = "PictureKeyObserver";

    @Override
    public void onMessageSend(IMessage msg) {

        //上报已保存key&&(未保存消息&&自己发送的消息) || 发送中的消息

        String value = msg.getExtValue("SAVE_PICTURE");

        SDPMessageImpl message = MessageTransfer.translate(msg);

        // A message is saved when it wants picture keys and has no SAVE_PICTURE mark yet, or when
        // its status is 3, whatever the mark. For example, a later send callback for an already
        // marked message with another status is skipped.
        if (message != null) {
            if ((TextUtils.isEmpty(value) && message.isSavePictureKey())
                    || msg.getStatus() == 3) {
                // The mark is added before the save is scheduled, so a later send callback for the
                // same message sees a non-empty value and fails the first condition.
                msg.addExt(new MessageExt("SAVE_PICTURE", "true"));

                // The table write runs on the network scheduler through safeSubscribe, so the send
                // callback returns without waiting for the write.
                RxJavaUtils.safeSubscribe(Observable.create(new Observable.OnSubscribe<Void>() {
                    @Override
                    public void call(Subscriber<? super Void> subscriber) {
                        Log.d(TAG, "onMessageSend: savePictureKey");
                        PictureKeyTableOperator.savePictureKey(message);
                        subscriber.onCompleted();
                    }
                }).subscribeOn(ImComExecutor.getInstance().getNetScheduler()));
            }
        }
    }

    @Override
    public void onMessageReceived(IMessage message) {
        // The cast requires every received message to be an IMMessage. The save is queued as an
        // action on that message rather than done here.
        SavePictureKeyAction action = new SavePictureKeyAction((IMMessage) message);
        MessageProcessorFactory.getInstance().addAction((IMMessage) message, action);
    }

    @Override
    public void onMessageDeleted(IMessage message, String endTime) {

        // Without a message, keys are deleted by the endTime string alone; otherwise they are
        // deleted by the translated message.
        if (message == null) {
            PictureKeyTableOperator.deletePictureKey(endTime);
        } else {
            PictureKeyTableOperator.deletePictureKey(MessageTransfer.translate(message));
        }
    }

    @Override
    public void onMessageRecalled(IMessage message) {
        PictureKeyTableOperator.deletePictureKey(MessageTransfer.translate(message));
    }

    @Override
    public void onMessageFlagChanged(IMessage message, int oldFlag, int newFlag, String bit) {

    }

    @Override
    public void onForceOffLine() {

    }

    @Override
    public void onIMConnectionStatusChanged(int status) {

    }
}
