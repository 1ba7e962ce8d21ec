/*
 * Priority 2 sort value from the remind extension's up time, placing strongly reminded
 * conversations above pinned ones at priority 1.
 */
package com.nd.module_im.im.viewmodel.topLevel;

import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.conversation.IConversationExt_Remind;

/**
 * desc   : 强提醒的排序value
 */

public class StrongRemindValue extends BaseSortValue {
    public StrongRemindValue() {
        mPriority = 2;
    }

    @Override
    protected long getSubValue(IConversation conv) {
        IConversationExt_Remind remindExt = conv.getExtraInfo(IConversationExt_Remind.class);
        // A missing or invalid remind extension gives 0, so getValue returns 0.
        if (remindExt != null && remindExt.isValid()) {
            return remindExt.getUpTime();
        }
        return 0;
    }
}
