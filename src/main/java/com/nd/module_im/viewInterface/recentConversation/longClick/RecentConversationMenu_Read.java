/*
 * Long-press entry that marks every message in the wrapped conversation as read.
 */
package com.nd.module_im.viewInterface.recentConversation.longClick;

import android.content.Context;
import android.view.View;

import com.nd.module_im.R;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.im.util.ConversationUtils;
import com.nd.module_im.im.viewmodel.IRecentConversation;

public class RecentConversationMenu_Read implements IRecentConversationLongClickMenu {

    private IRecentConversation mConversation;

    public RecentConversationMenu_Read(IRecentConversation conversation) {
        mConversation = conversation;
    }

    @Override
    public String getLabel(Context context) {
        // The label is fixed, whatever the unread count.
        return context.getString(R.string.im_chat_recent_conversation_read);
    }

    @Override
    public void onClick(View v) {
        //埋点
        EventAspect.triggerEvent("IM_home_news", "已阅");

        // Only the conversation id is passed on; ConversationUtils does the marking itself after
        // the tracking event.
        ConversationUtils.setAllMessageRead(mConversation.getConversationId());
    }
}
