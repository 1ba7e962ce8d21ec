/*
 * Registers the "chat" page and holds the chat screen's configuration switches. goPage passes the
 * URI parameters to ActivityUtil to open a chat, and getPage names ChatActivity. The static
 * accessors read properties stored under PAGE_CHAT_ID through IMComConfig, each with its own
 * default for when nothing is configured, and only the link style is cached.
 */
package com.nd.module_im.appFactoryComponent.comppage.impl;

import android.content.Context;
import android.text.TextUtils;

import com.nd.module_im.appFactoryComponent.IMComConfig;
import com.nd.module_im.common.utils.ActivityUtil;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

public class CompPage_Chat extends CompPage_Base {
    private static final String PAGE_CHAT = "chat";

    public static final String PAGE_CHAT_ID = IM_CMP_BASE + PAGE_CHAT;

    /**
     * Cache for getChatLinkStyle. Null means it has not been read yet, or the configuration
     * returned null, in which case the next call reads it again.
     */
    private static String chatLinkStyle;

    @Override
    public void goPage(Context context, PageUri pageUri) {
        ActivityUtil.gotoChatActivityFromOtherModule(context, pageUri.getParam());
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        // Ignores pageUri: the wrapper carries only the activity class name, with no URI.
        return new PageWrapper("com.nd.module_im.im.activity.ChatActivity");
    }


    @Override
    public String getPageName() {
        return PAGE_CHAT;
    }

    public static boolean isSupportMsgBurn() {
        // The last argument is the fallback when the property is unset; burn messages default to
        // off, while most other switches here default to on.
        return IMComConfig.getBoolProperty(PAGE_CHAT_ID, "im_support_burn_message", false);
    }

    public static boolean isSupportCloudMsgSearch() {
        return IMComConfig.getBoolProperty(PAGE_CHAT_ID, "im_chat_history_search_enable", true);
    }

    public static boolean isFlashChatEnable() {
        return IMComConfig.getBoolProperty(PAGE_CHAT_ID, "im_flash_chat_enable", true);
    }

    public static boolean isSupportSpellCheck() {
        return IMComConfig.getBoolProperty(PAGE_CHAT_ID, "im_chat_input_spell_check_default", true);
    }

    public static boolean isMsgReceiptEnabled() {
        return IMComConfig.getBoolProperty(PAGE_CHAT_ID, "im_receipt_chat_enable", true);
    }

    /**
     * Group properties come back as a single String; parsing is left to the callers.
     */
    public static String getRewards() {
        return IMComConfig.getGroupProperty(PAGE_CHAT_ID, "im_reward_property", "im_reward_property_item");
    }

    /**
     * 窗口是否支持电话号码显示的链接设置
     *
     * @return true支持电话号码的链接样式显示
     */
    public static boolean isSupportPhonePattern() {
        String value = getChatBoxLinkPatternSupport();
        // Unset or empty configuration means phone links stay on.
        if (TextUtils.isEmpty(value)) {
            return true;
        }

        // Plain substring test on the raw value: "0,1" gives true and "0" gives false; any value
        // containing the character 1 anywhere passes.
        return value.contains("1");
    }

    private static String getChatBoxLinkPatternSupport() {
        return IMComConfig.getGroupProperty(PAGE_CHAT_ID, "im_box_text_link_pattern_support", "im_box_text_link_pattern_support_item");
    }

    /**
     * 获取置顶按钮不可用的planCode
     */
    public static String getTopUnables() {
        return IMComConfig.getGroupProperty(PAGE_CHAT_ID, "im_top_property", "im_top_property_unable_item");
    }

    /**
     * 获取免打扰按钮不可用的planCode
     */
    public static String getDisturbUnables() {
        return IMComConfig.getGroupProperty(PAGE_CHAT_ID, "im_no_disturb_property", "im_no_disturb_property_unable_item");
    }

    /**
     * 获取哪些planCode需要显示圆点
     */
    public static String getUnreadInPoints() {
        return IMComConfig.getGroupProperty(PAGE_CHAT_ID, "im_unread_count_in_point_property", "im_unread_count_in_point_property_item");
    }

    /**
     * Reads the configuration once and then serves the cached value; a configuration change after
     * the first non-null read is not picked up.
     */
    public static String getChatLinkStyle() {
        if (chatLinkStyle == null) {
            chatLinkStyle = IMComConfig.getGroupProperty(PAGE_CHAT_ID, "im_chat_link_style", "im_chat_link_style_item");
        }
        return chatLinkStyle;
    }

    /**
     * 获取“关系”是否可见
     */
    public static boolean isVisibleAddFriendBtn() {
        // Two gates: the friend component's own switch must allow the button (default true) before
        // the chat component's switch is consulted, so either one set to false hides it.
        if (!IMComConfig.getPropertyBool("com.nd.sdp.friend", "im_visible_add_or_remove_friend_btn", true)) {
            return false;
        }
        return IMComConfig.getBoolProperty(PAGE_CHAT_ID, "im_visible_add_or_remove_friend_btn", true);
    }

    public static boolean isSupportMultipleMessageForwarding() {
        return IMComConfig.getBoolProperty(PAGE_CHAT_ID, "im_support_multiple_message_forwarding", true);
    }

    public static boolean isSupportAddToDesktop() {
        return IMComConfig.getBoolProperty(PAGE_CHAT_ID, "im_chat_add_to_desktop", true);
    }

    public static boolean isSupportQuickReply() {
        return IMComConfig.getBoolProperty(PAGE_CHAT_ID, "im_support_quick_reply", true);
    }

    public static boolean isChatWritingEnable() {
        return IMComConfig.getBoolProperty(PAGE_CHAT_ID, "im_chat_bottom_function_writing", true);
    }

    public static boolean isChatScrawlEnable() {
        return IMComConfig.getBoolProperty(PAGE_CHAT_ID, "im_chat_bottom_function_scrawl", true);
    }

}
