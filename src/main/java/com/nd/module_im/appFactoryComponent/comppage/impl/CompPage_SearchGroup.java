/*
 * Opens the group search screen after the inherited user permission check passes. A refused check
 * shows the checker's toast instead.
 */
package com.nd.module_im.appFactoryComponent.comppage.impl;

import android.content.Context;
import android.content.Intent;

import com.nd.module_im.group.activity.SearchGroupsActivity;
import com.nd.smartcan.appfactory.vm.PageUri;

/**
 * 搜索群页面
 */
public class CompPage_SearchGroup extends CompPage_QuitUserPreCheck {
    public static final String  PAGE_CHAT_ID    = "cmp://com.nd.social.im/search_group";
    private static final String PAGE_SEARCH_GROUP = "search_group";

    @Override
    public void doOnAllowGoPage(Context context, PageUri pageUri) {
        try {
            Intent intent = new Intent(context, SearchGroupsActivity.class);
            // FLAG_ACTIVITY_NEW_TASK lets the start succeed even when the context is not an
            // Activity, for example an application context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getPageName() {
        return PAGE_SEARCH_GROUP;
    }
}
