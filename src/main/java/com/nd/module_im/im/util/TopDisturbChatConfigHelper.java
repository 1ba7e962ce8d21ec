/*
 * Answers whether a chat type may be pinned or muted and whether a conversation is pinned or
 * muted, looking conversations up through the IM manager. Both switch setters first load the
 * switch's state from the conversation. They run the given action only when the feature is
 * disabled for the chat type and the switch is off. An already pinned or muted conversation can
 * therefore still be unpinned or unmuted without permission.
 */
package com.nd.module_im.im.util;

import android.text.TextUtils;

import com.nd.module_im.common.widget.ExtendSwitchCompat;
import com.nd.module_im.im.bean.ChatType;
import com.nd.module_im.im.widget.friendDetail.SwitchCompatNoDisturb;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

import rx.functions.Action0;

/**
 * 置顶免打扰帮助类
 */
public class TopDisturbChatConfigHelper {

    /**
     * 查询会话是否可以置顶
     */
    public static boolean isStickTopEnable(ChatType strChatType) {

        // Both permission checks delegate directly to ChatConfigHelper.
        return ChatConfigHelper.isTopEnable(strChatType);

    }

    /**
     * 查询会话时候可以免打扰
     */
    public static boolean isDisturbEnable(ChatType strChatType) {

        return ChatConfigHelper.isDisturbEnable(strChatType);
    }

    /**
     * 查询群组是否置顶
     */
    public static boolean isGroupStickTop(long groupId) {

        // The numeric group id is looked up as a string with the group entity type; a missing
        // conversation counts as not pinned, and a top time above 0 as pinned.
        IConversation conversation = _IMManager.instance.getConversation(String.valueOf(groupId), EntityGroupType.GROUP);

        if (conversation == null) {
            return false;
        }
        return (ConversationUtils.getTopTime(conversation) > 0);
    }

    /**
     * 查询群组是否免打扰
     */
    public static boolean isGroupNoDisturb(long groupId) {

        IConversation conversation = _IMManager.instance.getConversation(String.valueOf(groupId), EntityGroupType.GROUP);

        if (conversation == null) {
            return false;
        }
        // Mute state is read by conversation id, not from the conversation object.
        return ConversationUtils.isNoDisturb(conversation.getConversationId());
    }

    /**
     * 当前会话是否置顶
     */
    public static boolean isStickTop(String conversationId) {

        // Null or empty ids return false without a lookup.
        if (TextUtils.isEmpty(conversationId)) {
            return false;
        }

        IConversation conversation = _IMManager.instance.getConversation(conversationId);

        if (conversation == null) {
            return false;
        }
        return (ConversationUtils.getTopTime(conversation) > 0);
    }

    /**
     * 设置(置顶/取消置顶)开关视图
     */
    public static void setSwitchTop(ChatType chatType, String conversationId, ExtendSwitchCompat extendSwitchCompat, Action0 action) {

        // The switch is set from code only when the conversation is found; otherwise it keeps its
        // previous state.
        if (!TextUtils.isEmpty(conversationId)) {
            IConversation conversation = _IMManager.instance.getConversation(conversationId);

            if (conversation != null) {
                extendSwitchCompat.setCheckedFromCode(ConversationUtils.getTopTime(conversation) > 0);
            }

        }

        // For example, with pinning disabled and the switch off, the action runs. With pinning
        // disabled but the conversation pinned, it does not, so the user can still unpin.
        if (isStickTopEnable(chatType)) {
            return;
        }

        if (extendSwitchCompat.isChecked()) {
            return;
        }

        action.call();
    }

    /**
     * 设置(开启/关闭)免打扰开关视图，如果已开启免打扰，无论有无权限都能进行取消免打扰操作
     */

    public static void setSwitchNoDisturb(ChatType chatType, SwitchCompatNoDisturb disturb, String conversationId, Action0 action) {

        if (!TextUtils.isEmpty(conversationId)) {

            // The switch is bound to the conversation before its checked state is read below.
            disturb.setConversation(conversationId);
        }

        if (disturb.isChecked()) {
            return;
        }

        // Reached only with the switch off, so the action runs just when muting is disabled for
        // this chat type.
        if (isDisturbEnable(chatType)) {
            return;
        }

        action.call();
    }
}
