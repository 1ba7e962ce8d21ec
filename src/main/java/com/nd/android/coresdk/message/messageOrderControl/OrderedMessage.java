/*
 * Singly linked chain node holding one message, walked recursively to append at the tail, renumber
 * times and unlink an entry. Only addNext is synchronized, and it locks each node in turn as it
 * recurses.
 */
package com.nd.android.coresdk.message.messageOrderControl;

import com.nd.android.coresdk.common.tools.ChatLog;
import com.nd.android.coresdk.message.impl.IMMessage;

/**
 * 链表
 *
 *
 */
public class OrderedMessage {
    private IMMessage mMessage;
    private OrderedMessage mNext;

    OrderedMessage(IMMessage message) {
        mMessage = message;
    }

    /**
     * Each node along the way compares the new message with its own, so a duplicate of any entry
     * is logged and dropped.
     */
    synchronized void addNext(OrderedMessage next) {
        if (next.getMessage().equals(mMessage)) {
            ChatLog.w("sendDebug", "repeat:" + next.getMessage().getLocalMsgID());
            return;
        }
        if (mNext == null) {
            mNext = next;
        } else {
            mNext.addNext(next);
        }
    }

    public IMMessage getMessage() {
        return mMessage;
    }

    public OrderedMessage getNext() {
        return mNext;
    }

    /**
     * Pre-increments, so every node gets exactly one more than the node before it.
     */
    void plusTime(long time) {
        time++;
        mMessage.setTime(time);
        if (mNext != null) {
            mNext.plusTime(time);
        }
    }

    /**
     * Searches from the next node onward; this node itself is never removed here.
     */
    void delete(IMMessage message) {
        if (mNext == null) {
            return;
        }
        if (mNext.getMessage().equals(message)) {
            mNext = mNext.getNext();
        } else {
            mNext.delete(message);
        }
    }
}
