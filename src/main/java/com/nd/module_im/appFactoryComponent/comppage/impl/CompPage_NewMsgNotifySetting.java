/*
 * Opens the new-message notification settings for the new_msg_notify_setting route and exposes the
 * voice and vibration reminder switches configured for that page. goPage starts
 * ChatMsgNotifySettingActivity itself, while getPage returns a wrapper that names the same
 * activity. The static getters read boolean properties from IMComConfig, keyed by PAGE_CHAT_ID.
 */
package com.nd.module_im.appFactoryComponent.comppage.impl;

import android.content.Context;
import android.content.Intent;

import com.nd.module_im.appFactoryComponent.IMComConfig;
import com.nd.module_im.im.activity.ChatMsgNotifySettingActivity;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

/**
 * 统一组件协议跳转页面
 * cmp://com.nd.social.im/new_msg_notify_setting
 */
public class CompPage_NewMsgNotifySetting extends CompPage_Base {
    /**
     * Full page URI used as the configuration key by the static getters, unlike PAGE_SETTING,
     * which holds only the route name.
     */
    public static final String PAGE_CHAT_ID = "cmp://com.nd.social.im/new_msg_notify_setting";
    private static final String PAGE_SETTING = "new_msg_notify_setting";

    public CompPage_NewMsgNotifySetting() {
        super();
    }

    @Override
    public void goPage(Context context, PageUri uri) {
        if (context == null) {
            return;
        }
        Intent goChatNotifySetting = new Intent(context, ChatMsgNotifySettingActivity.class);
        // An application context cannot start an activity without a task, so NEW_TASK is added
        // only in that case.
        if (context.equals(context.getApplicationContext())) {
            goChatNotifySetting.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(goChatNotifySetting);
    }

    @Override
    public PageWrapper getPage(Context context, PageUri uri) {
        return new PageWrapper("com.nd.module_im.im.activity.ChatMsgNotifySettingActivity", null);
    }

    /**
     * 获取消息声音提醒开关
     * cmp://com.nd.social.im/new_msg_notify_setting
     */
    public static boolean getMessageVoiceRemind() {
        // Off unless the page configuration sets im_message_voice_remind to true.
        return IMComConfig.getBoolProperty(PAGE_CHAT_ID, "im_message_voice_remind", false);
    }

    /**
     * 获取消息震动提醒开关
     * cmp://com.nd.social.im/new_msg_notify_setting
     */
    public static boolean getMessageVibrateRemind() {
        // Also off by default, following the same rule as the voice switch.
        return IMComConfig.getBoolProperty(PAGE_CHAT_ID, "im_message_vibrate_remind", false);
    }

    @Override
    public String getPageName() {
        return PAGE_SETTING;
    }
}
