/*
 * Registers "cloudmessagevc" and opens ChatHistoryMsgActivity, passing the conversationId and
 * title from the URI parameters. It opens only when the context is an Activity.
 */
package com.nd.module_im.appFactoryComponent.comppage.impl;

import android.app.Activity;
import android.content.Context;

import com.nd.module_im.im.activity.ChatHistoryMsgActivity;
import com.nd.smartcan.appfactory.vm.PageUri;

import java.util.Map;

public class CompPage_ChatHistoryMsg extends CompPage_Base {
    private static final String PAGE_NAME = "cloudmessagevc";

    @Override
    public void goPage(Context context, PageUri pageUri) {
        // Unlike the filter page, this does not check for nulls: pageUri and its parameter map
        // must both be non-null before this method is called.
        Map<String, String> params = pageUri.getParam();

        String conversationId = params.get("conversationId");
        String title = params.get("title");

        if (context instanceof Activity) {
            ChatHistoryMsgActivity.start((Activity) context, conversationId, title);
        }
    }

    @Override
    public String getPageName() {
        return PAGE_NAME;
    }
}
