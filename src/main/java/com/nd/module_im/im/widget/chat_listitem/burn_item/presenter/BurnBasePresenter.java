/*
 * Shared presenter for burn-after-reading items. setData stores the message and subscribes to its
 * remaining-time stream from a P2P conversation's burner, pushing each value to the View. For
 * received messages it then applies setInitStatus. Each call looks up the burner by conversation
 * id; non-P2P conversations start no timing and never count as burning. Sent messages skip the
 * after-burn switch and timing.
 */
package com.nd.module_im.im.widget.chat_listitem.burn_item.presenter;

import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.common.utils.ParamUtils;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.conversation.IConversation_P2P;
import nd.sdp.android.im.sdk.im.conversation.IMessageBurner;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class BurnBasePresenter implements IBurnBasePresenter {

    protected ISDPMessage mMessage;
    private View mView;
    private Subscription mSubscription;

    public BurnBasePresenter(View view) {
        mView = view;
    }

    @Override
    public void setData(ISDPMessage message) {
        // Later methods dereference mMessage, so setData must run before them.
        mMessage = ParamUtils.checkNotNull(message, "message == null");

        IConversation conv = _IMManager.instance.getConversation(message.getConversationId());
        if (conv != null && conv instanceof IConversation_P2P) {
            Observable<Integer> observable = ((IConversation_P2P) conv).getMessageBurner()
                    .getRemainTimeObservable(message.getLocalMsgID());
            if (observable != null) {
                // Dropping the old subscription keeps a rebound view from showing the previous
                // message's countdown.
                if (mSubscription != null) {
                    mSubscription.unsubscribe();
                }
                // The stream is subscribed on the IO scheduler but observed on the main thread,
                // because setCountDown touches views.
                mSubscription = observable.subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Integer>() {
                            @Override
                            public void call(Integer time) {
                                if (time == null) {
                                    return;
                                }
                                mView.setCountDown(time);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                throwable.printStackTrace();
                            }
                        });
            }
        }
        // Only received messages get an initial state from setInitStatus.
        if (!message.isFromSelf()) {
            setInitStatus();
        }
    }

    @Override
    public void onDestory() {
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
    }

    /**
     * Acts on the given message, not mMessage, and only pauses that message's timer.
     */
    public void stopBurn(ISDPMessage message) {
        IConversation conversation = _IMManager.instance.getConversation(message.getConversationId());
        if (conversation instanceof IConversation_P2P) {
            IMessageBurner messageBurner = ((IConversation_P2P) conversation).getMessageBurner();
            messageBurner.stopTiming(message.getLocalMsgID());
        }
    }

    /**
     * Applies to any message: icon shown, countdown hidden.
     */
    public void doBeforeMessageBurned() {
        mView.setBurnIconVisible(true);
        mView.setCountDownViewVisible(false);
    }

    /**
     * Received messages only: icon hidden, countdown shown.
     */
    public void doAfterMessageBurned() {
        if (mMessage.isFromSelf()) {
            return;
        }
        mView.setBurnIconVisible(false);
        mView.setCountDownViewVisible(true);
    }

    public void burnMessage() {
        if (mMessage.isFromSelf()) {
            return;
        }
        IConversation conversation = _IMManager.instance.getConversation(mMessage.getConversationId());
        if (conversation instanceof IConversation_P2P) {
            IMessageBurner messageBurner = ((IConversation_P2P) conversation).getMessageBurner();
            messageBurner.startTiming(mMessage.getLocalMsgID());
            // Shows the current remaining time at once, instead of waiting for the next value from
            // the stream.
            mView.setCountDown(messageBurner.getRemainTime(mMessage.getLocalMsgID()));
        }
    }

    /**
     * "Burned" here means the burner reports the message as burning, that is, timing has been
     * started.
     */
    public boolean isBurnedMessage() {
        IConversation conversation = _IMManager.instance.getConversation(mMessage.getConversationId());
        if (conversation instanceof IConversation_P2P) {
            IMessageBurner messageBurner = ((IConversation_P2P) conversation).getMessageBurner();
            return messageBurner.isBurning(mMessage.getLocalMsgID());
        }
        return false;
    }

    protected void setInitStatus() {
        if (isBurnedMessage()) {
            doAfterMessageBurned();
        } else {
            doBeforeMessageBurned();
        }
    }
}
