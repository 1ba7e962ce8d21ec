/*
 * Long-press entry that opens the 3D chat page for the conversation's chatter.
 */
package com.nd.module_im.viewInterface.recentConversation.longClick;

import android.content.Context;
import android.view.View;

import com.nd.module_im.R;
import com.nd.module_im.im.viewmodel.IRecentConversation;
import com.nd.smartcan.appfactory.AppFactory;

/**
 * 大白的长按菜单
 */
public class RecentConversationMenu_3DChat implements IRecentConversationLongClickMenu {
    IRecentConversation conversation;

    public RecentConversationMenu_3DChat(IRecentConversation conversation) {
        this.conversation = conversation;
    }

    @Override
    public String getLabel(Context context) {
        return context.getString(R.string.im_chat_3d);
    }

    @Override
    public void onClick(View v) {
        Context context = AppFactory.instance()
                .getIApfApplication().getApplicationContext();
        // Navigation uses the application context rather than the clicked view, and appends the
        // chatter URI from the wrapped conversation as the uid parameter of the page address.
        AppFactory.instance().getIApfPage().goPage(context,
                "cmp://com.nd.sdp.component.im.im-3dchat-plugin/" +
                        "chat?uid=" + conversation.getConversation().getChatterURI());
    }
}
