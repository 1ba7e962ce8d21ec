package com.nd.module_im.im.presenter;

import com.nd.module_im.im.widget.chat_bottom.ChatBottomView;
import com.nd.module_im.viewInterface.chat.bottomMenu.BottomFunction_DynChatInput;

import nd.sdp.android.im.sdk.im.conversation.IConversation;

/**
 * 会话界面信息（供底部功能等使用）
 */
public interface IChatFragmentInfoProvider {
    IConversation getConversation();

    ChatBottomView getChatBottomView();

    BottomFunction_DynChatInput.TypeClickListener getDynClickListener();

    /**
     * 是否允许发送带提醒的定时消息
     */
    boolean isAllowTimeMessageWithAlarm();
}
