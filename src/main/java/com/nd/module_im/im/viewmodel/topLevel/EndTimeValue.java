/*
 * Sort value at priority 4, taken from the conversation's end-time extension. A missing or invalid
 * extension gives a sub value of 0, so getValue returns 0.
 */
package com.nd.module_im.im.viewmodel.topLevel;

import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.conversation.IConversationExt_EndTime;

/**
 * desc   : 结束时间的排序value
 */

public class EndTimeValue extends BaseSortValue {
    public EndTimeValue() {
        // 4 is the highest priority among the sort values here, which range from 0 to 4.
        mPriority = 4;
    }

    @Override
    protected long getSubValue(IConversation conv) {
        IConversationExt_EndTime endTimeExt = conv.getExtraInfo(IConversationExt_EndTime.class);
        if (endTimeExt != null && endTimeExt.isValid()) {
            return endTimeExt.getEndTime();
        }
        return 0;
    }
}
