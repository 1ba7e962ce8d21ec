/*
 * Routes a conversation's outgoing messages to a sender, holding messages marked send-in-order in
 * a chain so that only the head of the chain is in flight at a time. sendMessage either starts a
 * message at once or appends it behind the current head. The caller then reports the head's
 * outcome through sendNext, or removes entries through deleteMessage, and each of these promotes
 * and sends the next entry. All reads and writes of the head are guarded by one lock, and sending
 * happens while that lock is held.
 */
package com.nd.android.coresdk.message.messageOrderControl;

import com.nd.android.coresdk.conversation.impl.IMConversationImpl;
import com.nd.android.coresdk.message.IMSDKMessageUtils;
import com.nd.android.coresdk.message.body.impl.BaseBody;
import com.nd.android.coresdk.message.body.interfaces.IMessageBody;
import com.nd.android.coresdk.message.body.interfaces.IUploadBody;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.interceptor.InterceptStatus;
import com.nd.android.coresdk.message.interceptor.MessageInterceptor;
import com.nd.android.coresdk.message.messageSender.IMessageSender;
import com.nd.android.coresdk.message.messageSender.impl.DefaultMessageSender;
import com.nd.android.coresdk.message.messageSender.impl.TransmitMessageSender;

/**
 * 消息顺序控制器
 *
 */
public class MessageSendOrderController {
    /**
     * Guards mOrderedMessage across sendInOrder, sendNext, deleteMessage and clear.
     */
    private final Object mLock = new Object();
    private final IMConversationImpl mConversation;
    /**
     * Head of the ordered chain, which is the message currently handed to a sender; null means no
     * ordered message is pending.
     */
    private OrderedMessage mOrderedMessage;

    public MessageSendOrderController(IMConversationImpl conversation) {
        mConversation = conversation;
    }

    public void sendMessage(IMMessage message) {
        if (message == null) {
            return;
        }
        if (message.getConfig().isSendInOrder()) {
            sendInOrder(message);
        } else {
            sendUnordered(message);
        }
    }

    /**
     * Advances the chain whenever a head exists, without comparing the argument to the head; the
     * argument only supplies its config and, on status 3, its time.
     */
    public void sendNext(IMMessage message) {
        if (message == null) {
            return;
        }
        if (message.getConfig().isSendInOrder()) {
            synchronized (mLock) {
                if (mOrderedMessage != null) {
                    mOrderedMessage = mOrderedMessage.getNext();
                    if (mOrderedMessage != null) {
                        //若发送成功,使用最新时间，否则还使用原来时间，保证排序正确
                        if (message.getStatus() == 3) {
                            long time = message.getTime();
                            // The new head gets the finished message's time plus one, and each
                            // later entry one more: time 1000 gives 1001, then 1002.
                            mOrderedMessage.plusTime(time);
                        }
                        // Without this call nothing would start the next queued message.
                        sendUnordered(mOrderedMessage.getMessage());
                    }
                }
            }
        }
    }

    public void deleteMessage(IMMessage message) {
        if (message == null) {
            return;
        }
        if (message.getConfig().isSendInOrder()) {
            synchronized (mLock) {
                if (mOrderedMessage == null) {
                    return;
                }
                // Deleting the head promotes and sends the next entry, the same as a finished send
                // does.
                if (message.equals(mOrderedMessage.getMessage())) {
                    mOrderedMessage = mOrderedMessage.getNext();
                    if (mOrderedMessage != null) {
                        sendUnordered(mOrderedMessage.getMessage());
                    }
                } else {
                    // A non-head entry is unlinked from the chain and the head keeps running.
                    mOrderedMessage.delete(message);
                }
            }
        }
    }

    /**
     * Drops the whole chain; queued messages are not sent.
     */
    public void clear() {
        synchronized (mLock) {
            mOrderedMessage = null;
        }
    }

    private void sendInOrder(IMMessage message) {
        synchronized (mLock) {
            //需要按顺序发送
            OrderedMessage next = new OrderedMessage(message);
            if (mOrderedMessage == null) {
                mOrderedMessage = next;
                sendUnordered(mOrderedMessage.getMessage());
            } else {
                // A queued message is marked with status 1 and notified now, and again by
                // sendUnordered when it is finally sent.
                IMSDKMessageUtils.setStatusAndNotify(1, message, mConversation);
                // addNext appends at the tail and skips a message equal to any entry already in
                // the chain.
                mOrderedMessage.addNext(next);
            }
        }
    }

    /**
     * Takes the sender supplied by a BaseBody; otherwise it uses TransmitMessageSender for upload
     * bodies and DefaultMessageSender for everything else.
     */
    private void sendUnordered(IMMessage message) {
        IMessageBody body = message.getBody();
        IMessageSender sender = null;
        if (body instanceof BaseBody) {
            sender = ((BaseBody) body).getSender();
        }
        if (sender == null) {
            if (body instanceof IUploadBody) {
                sender = new TransmitMessageSender();
            } else {
                sender = new DefaultMessageSender();
            }
        }
        IMSDKMessageUtils.setStatusAndNotify(1, message, mConversation);

        // Any intercept result other than CONTINUE keeps the message away from the sender.
        if (MessageInterceptor.intercept(mConversation, message) == InterceptStatus.CONTINUE) {
            sender.sendMessage(message, mConversation);
        }
    }
}
