/*
 * Holds one burn-after-reading message and its countdown in seconds. startTiming starts a
 * one-second interval that decrements mRemainTime and publishes each new value on a subject. At
 * zero it deletes the message through its conversation and unsubscribes. stopTiming pauses the
 * countdown and resets it to the message's default, and getRemainTimeObservable emits the current
 * count followed by later ticks. Equality and hashing follow the wrapped message.
 */
package com.nd.android.coresdk.business.burnMessage;

import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.android.coresdk.conversation.interfaces.IIMConversation;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.subjects.PublishSubject;

class BurningMessage {
    private static final String TAG = "BurningMessage";

    private IMMessage mMessage;
    private int mRemainTime;
    /**
     * This flag is read on every tick from the interval's scheduler thread and written by
     * startTiming and stopTiming on the caller's thread.
     */
    private volatile boolean mIsBurning = true;
    private transient Subscription mSubscription;
    /**
     * A PublishSubject only delivers values emitted after subscription, which is why
     * getRemainTimeObservable merges in the current value.
     */
    private transient PublishSubject<Integer> mBurnTimeSubject = PublishSubject.create();
    private boolean mIsRead = false;

    BurningMessage(IMMessage msg) {
        mMessage = msg;
        mRemainTime = msg.getDefaultRemainTime();
    }

    Observable<Integer> getRemainTimeObservable() {
        // For example, subscribing with 10 seconds left yields 10, then 9, 8 and so on as ticks
        // arrive. The subject never completes, so subscribers are not ended at zero.
        return Observable.merge(Observable.just(mRemainTime),
                mBurnTimeSubject.asObservable());
    }

    void startTiming() {
        mIsBurning = true;
        mIsRead = true;

        // If a timer is already running, calling this again keeps the existing one, so repeated
        // calls do not tick twice per second.
        if (mSubscription == null || mSubscription.isUnsubscribed()) {
            mSubscription = Observable
                    .interval(1, TimeUnit.SECONDS)
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            if (mIsBurning) {
                                mRemainTime = mRemainTime - 1;
                                mBurnTimeSubject.onNext(mRemainTime);
                            }

                            // 倒计数完成
                            if (mRemainTime <= 0) {

                                // 删除消息
                                IIMConversation conv = Instance.get(ConversationManager.class)
                                        .getConversation(mMessage.getConversationId());

                                if (conv != null) {
                                    conv.deleteMessage(mMessage);
                                }

                                // 关闭订阅
                                Logger.d(TAG,"do unSubscribe on finish");

                                // mSubscription is the interval's own subscription, so this stops
                                // any further ticks.
                                RxJavaUtils.doUnsubscribe(mSubscription);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            throwable.printStackTrace();

                            Logger.d(TAG,"do unSubscribe on error");
                            RxJavaUtils.doUnsubscribe(mSubscription);
                        }
                    });
        }
    }

    void stopTiming() {
        mIsBurning = false;
        // A later startTiming counts down again from the full default, while mIsRead stays true.
        mRemainTime = mMessage.getDefaultRemainTime();

        Logger.d(TAG,"do unSubscribe on stop");
        RxJavaUtils.doUnsubscribe(mSubscription);
    }

    int getRemainTime() {
        return mRemainTime;
    }

    public IMMessage getMessage() {
        return mMessage;
    }

    public boolean isRead() {
        return mIsRead;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BurningMessage)) return false;

        BurningMessage that = (BurningMessage) o;

        // Two wrappers are equal when they wrap equal messages, regardless of their timer state.
        return mMessage.equals(that.mMessage);
    }

    @Override
    public int hashCode() {
        return mMessage.hashCode();
    }
}
