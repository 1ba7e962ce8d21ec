/*
 * Batches message acks so that at most one ack goes out per one-second timer, and it carries the
 * newest qualifying message seen. ackMessage stores the message and, if no timer is pending,
 * schedules a one-shot task on a single-thread scheduler. When the task fires, it clears the
 * future and acks whatever message is stored then. The stored message and the future are read and
 * written only under the enum instance's lock.
 */
package com.nd.android.coresdk.transportLayer.request;

import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.sdp.im.imcore.IMCore;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * 消息Ack批处理，每隔1秒才ACK一次
 */
public enum IMAckPoster {

    INSTANCE;

    private IMMessage mMessageToAck;
    private ScheduledExecutorService mExecutorService;
    private ScheduledFuture<?> mScheduledFuture;

    {
        mExecutorService = Executors.newSingleThreadScheduledExecutor();
    }


    public synchronized void ackMessage(IMMessage message) {

        if (message == null) {
            return;
        }

        //没有收件箱消息ID或者不需要ack，不处理
        if (message.getInboxMsgId() <= 0 || !message.isNeedAck()) {
            return;
        }

        //旧消息，不ack
        if (mMessageToAck != null && mMessageToAck.getInboxMsgId() > message.getInboxMsgId()) {
            return;
        }

        mMessageToAck = message;

        // Only the first call in a window schedules the timer; later calls just replace the stored
        // message, e.g. ids 5, 7, 9 within one second give a single ack of 9.
        if (mScheduledFuture == null) {
            mScheduledFuture = mExecutorService.schedule(new Runnable() {
                @Override
                public void run() {
                    synchronized (IMAckPoster.this) {
                        // Clearing the future first lets the next ackMessage open a new one-second
                        // window.
                        mScheduledFuture = null;
                        doAckMessage();
                    }
                }
            }, 1, TimeUnit.SECONDS);
        }

    }

    private synchronized void doAckMessage() {
        if (mMessageToAck == null) {
            return;
        }
        IMCore.instance.getMessageService().ackMessage(mMessageToAck);
    }

    /**
     * A timer that is still pending then finds null and sends nothing, and lower ids are accepted
     * again.
     */
    public synchronized void clear() {
        mMessageToAck = null;
    }

}
