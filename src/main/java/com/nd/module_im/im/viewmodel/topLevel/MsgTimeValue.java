/*
 * Lowest-priority sort value (0): the later of the draft time and the last message time, each
 * shifted right by 32 bits.
 */
package com.nd.module_im.im.viewmodel.topLevel;

import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.conversation.IConversationExt_Draft;

/**
 * desc   : 消息时间的排序value
 */

public class MsgTimeValue extends BaseSortValue {
    public MsgTimeValue() {
        mPriority = 0;
    }

    @Override
    protected long getSubValue(IConversation conv) {
        IConversationExt_Draft draftExt = conv.getExtraInfo(IConversationExt_Draft.class);
        // A missing draft extension counts as 0; for example, a draft time of 9L << 32 and a
        // message time of 7L << 32 give 9.
        long draftTime = draftExt != null ? draftExt.getDraftTime() >> 32 : 0;
        long lastMsgTime = conv.getLastMsgTime() >> 32;
        return draftTime > lastMsgTime ? draftTime : lastMsgTime;
    }
}
