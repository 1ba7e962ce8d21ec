/*
 * Opens the chat background skin settings through an optional plugin. goPage does nothing when the
 * context is null or PluginWrapper supplies no skin function, and otherwise lets the plugin start
 * its configuration screen. getPage names the plugin's activity class and passes no URI.
 */
package com.nd.module_im.appFactoryComponent.comppage.impl;

import android.content.Context;

import com.nd.android.sdp.im_plugin_sdk.chat_activity_skin_plugin.IChatActivitySkinFunction;
import com.nd.module_im.pluginWrapper.PluginWrapper;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

public class CompPage_ChatActivitySkinSetting extends CompPage_Base {
    private static final String PAGE_SETTING = "chat_background_setting";

    @Override
    public void goPage(Context context, PageUri pageUri) {
        if (context == null) {
            return;
        }

        IChatActivitySkinFunction function = PluginWrapper.getChatActivitySkinFunction();
        if (function != null) {
            function.startConfigActivity(context);
        }
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        return new PageWrapper("com.nd.android.sdp.im_plugin.chat_activity_skin.activity.ChatBackgroundConfigActivity", null);
    }

    @Override
    public String getPageName() {
        return PAGE_SETTING;
    }
}
