/*
 * Long-press entry that deletes the wrapped recent conversation.
 */
package com.nd.module_im.viewInterface.recentConversation.longClick;

import android.content.Context;
import android.view.View;

import com.nd.module_im.R;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.im.viewmodel.IRecentConversation;

public class RecentConversationMenu_Del implements IRecentConversationLongClickMenu {

    private IRecentConversation mConversation;

    public RecentConversationMenu_Del(IRecentConversation conversation) {
        mConversation = conversation;
    }

    @Override
    public String getLabel(Context context) {
        return context.getString(R.string.im_chat_delete);
    }

    @Override
    public void onClick(View v) {
        //埋点
        EventAspect.triggerEvent("IM_home_news", "删除");
        // Deletion is delegated to the conversation view model right after the tracking event,
        // with no confirmation step.
        mConversation.delete();

    }
}
