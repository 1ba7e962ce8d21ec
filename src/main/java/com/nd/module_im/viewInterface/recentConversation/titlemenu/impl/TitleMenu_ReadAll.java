/*
 * Menu item whose click fires the IM_home_more event and then calls
 * ConversationUtils.setAllConversationRead. Its sort name is the public SORT_NAME constant, which
 * getSortName returns.
 */
package com.nd.module_im.viewInterface.recentConversation.titlemenu.impl;

import android.content.Context;

import com.nd.module_im.R;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.im.util.ConversationUtils;

/**
 * 全部已阅
 */
public class TitleMenu_ReadAll extends TitleMenu_Base {

    public final static String SORT_NAME="readall";

    public TitleMenu_ReadAll() {
        super();
    }

    @Override
    public String getLabel(Context context) {
        return context.getString(R.string.im_chat_set_all_msg_read);
    }

    @Override
    public int getIcon() {
        return R.drawable.general_top_icon_read_android;
    }

    @Override
    public void onClick(Context context) {
        EventAspect.triggerEvent("IM_home_more", "全部已阅");
        // The call below does not use the context, yet a null context still stops it, and the
        // event above fires either way.
        if (context == null) {
            return;
        }
        ConversationUtils.setAllConversationRead();
    }

    @Override
    public int getShowAsAction() {
        return 0;
    }

    @Override
    public String getSortName() {
        return SORT_NAME;
    }

}
