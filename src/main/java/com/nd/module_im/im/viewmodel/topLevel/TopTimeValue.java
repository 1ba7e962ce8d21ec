/*
 * Priority 1 sort value from the up extension's up time, the same extension AutoStickHandler
 * stamps for auto-pinned conversations.
 */
package com.nd.module_im.im.viewmodel.topLevel;

import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.conversation.IConversationExt_Up;

/**
 * desc   : 置顶的排序value
 */

public class TopTimeValue extends BaseSortValue {
    private static final int TOP_TIME_PRIORITY = 1;

    public TopTimeValue() {
        mPriority = TOP_TIME_PRIORITY;
    }

    @Override
    protected long getSubValue(IConversation conv) {
        IConversationExt_Up upExt = conv.getExtraInfo(IConversationExt_Up.class);
        // Without a valid up extension the value is 0; for example, an up time of 1000 gives (1 <<
        // 50) + 1000.
        if (upExt != null && upExt.isValid()) {
            return upExt.getUpTime();
        }
        return 0;
    }
}
