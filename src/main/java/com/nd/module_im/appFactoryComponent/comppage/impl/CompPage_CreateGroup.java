/*
 * Handles the "create_group" page by running the group-chat title menu action from
 * doOnAllowGoPage, the hook this class overrides from CompPage_QuitUserPreCheck.
 */
package com.nd.module_im.appFactoryComponent.comppage.impl;

import android.content.Context;

import com.nd.module_im.viewInterface.recentConversation.titlemenu.impl.TitleMenu_GroupChat;
import com.nd.smartcan.appfactory.vm.PageUri;

/**
 * Create group
 */
public class CompPage_CreateGroup extends CompPage_QuitUserPreCheck {
    private static final String PAGE_CREATE_GROUP = "create_group";
    // 在com.nd.social.im组件内,创建群
    public static final String PAGE_CHAT_ID = "cmp://com.nd.social.im/create_group";

    @Override
    public void doOnAllowGoPage(Context context, PageUri pageUri) {
        try {
            // Any exception from the menu action is printed and swallowed, so a failure opens
            // nothing and reaches no caller; the page URI is ignored.
            new TitleMenu_GroupChat().doOnAllowClick(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getPageName() {
        return PAGE_CREATE_GROUP;
    }
}
