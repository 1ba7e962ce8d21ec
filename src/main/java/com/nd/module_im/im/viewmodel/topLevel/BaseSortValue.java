/*
 * Combines a subclass's sub value with a priority shifted into the bits from 50 up, so a higher
 * priority outranks a lower one while sub values stay below 2^50. A zero sub value returns 0
 * instead of the bare priority, sending the entry to the bottom.
 */
package com.nd.module_im.im.viewmodel.topLevel;

import com.nd.module_im.im.viewmodel.IRecentConversation;

import nd.sdp.android.im.sdk.im.conversation.IConversation;

public abstract class BaseSortValue implements ISortValue {
    protected long mPriority;

    @Override
    public long getValue(IRecentConversation conv) {
        return getValue(conv.getConversation());
    }

    @Override
    public long getValue(IConversation conv) {
        long val = getSubValue(conv);
        if (val == 0) {
            return 0;
        }

        // priority occupies the bits above bit 50
        return (mPriority << 50) + val;
    }

    protected abstract long getSubValue(IConversation conv);
}
