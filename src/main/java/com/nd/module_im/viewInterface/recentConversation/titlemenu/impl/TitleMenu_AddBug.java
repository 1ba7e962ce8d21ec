/*
 * Menu item that opens a chat with a peer fixed at construction: uid is the chat target and name
 * serves as both the menu label and the chat title. A click fires the IM_home_more event and then,
 * if a context is present, passes uid and name to ActivityUtil.goChatActivity.
 */
package com.nd.module_im.viewInterface.recentConversation.titlemenu.impl;

import android.content.Context;

import com.nd.module_im.R;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.common.utils.ActivityUtil;

/**
 * 添加bug反馈
 */
public class TitleMenu_AddBug extends TitleMenu_Base {

    private String name;
    private String uid;

    public TitleMenu_AddBug(String name, String uid) {
        super();
        this.name = name;
        this.uid = uid;
    }

    @Override
    public String getLabel(Context context) {
        return name;
    }

    @Override
    public int getIcon() {
        return R.drawable.chat_list_icon_bug;
    }

    @Override
    public void onClick(Context context) {
        // The event fires before the null check, so it fires even when no chat is opened.
        EventAspect.triggerEvent("IM_home_more", "BUG 反馈");
        if (context == null) {
            return;
        }
        ActivityUtil.goChatActivity(context, uid, null, name, false, null, null);
    }

    @Override
    public int getShowAsAction() {
        return 0;
    }

    @Override
    public String getSortName() {
        return "feedback";
    }

    @Override
    public String getUrl() {
        // Replaces the empty default URL from TitleMenu_Base with a fixed identifier string.
        return "TitleMenu_AddBug";
    }

}
