/*
 * Exposes the chat bottom bar and the parent view that a message animation works inside.
 */
package com.nd.module_im.im.msgAnimation.callback;

import android.view.ViewGroup;

import com.nd.module_im.im.widget.chat_bottom.ChatBottomView;

/**
 * 消息动画接口方法
 */

public interface IMsgAnimationCallback {

    ChatBottomView getAnimationChatBottomView();

    ViewGroup getAnimationParentView();

}
