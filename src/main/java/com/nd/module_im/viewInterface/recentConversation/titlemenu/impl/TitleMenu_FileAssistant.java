/*
 * Menu item that opens the file-assistant chat. It builds a chat Intent for a fixed id string,
 * with ChatFragment_FileAssistant as the fragment class, and starts it. It fires no IM_home_more
 * event, and it returns without starting anything when the context is null.
 */
package com.nd.module_im.viewInterface.recentConversation.titlemenu.impl;

import android.content.Context;

import com.nd.module_im.R;
import com.nd.module_im.common.utils.ActivityUtil;
import com.nd.module_im.im.fragment.ChatFragment_FileAssistant;

/**
 * 文件助手
 */
public class TitleMenu_FileAssistant extends TitleMenu_Base {

    public TitleMenu_FileAssistant() {
        super();
    }

    @Override
    public String getLabel(Context context) {
        return context.getString(R.string.im_chat_file_assistant);
    }

    @Override
    public int getIcon() {
        return R.drawable.chat_list_icon_computer;
    }

    @Override
    public void onClick(Context context) {
        if (context == null) {
            return;
        }
        context.startActivity(ActivityUtil.getChatIntent(context, "281474976720003", null, "", ChatFragment_FileAssistant.class));

    }

    @Override
    public int getShowAsAction() {
        return 0;
    }

    @Override
    public String getSortName() {
        return "aide";
    }

}
