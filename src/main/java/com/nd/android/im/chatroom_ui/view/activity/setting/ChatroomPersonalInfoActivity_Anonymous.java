/*
 * Anonymous-room variant of the personal info settings screen. start launches this class through
 * the base launcher, and createPersonal supplies the anonymous presenter wired to the given view.
 * getMessageEntity returns MessageEntity.ANONYMOUS for the base class to use.
 */
package com.nd.android.im.chatroom_ui.view.activity.setting;

import android.content.Context;

import com.nd.android.im.chatroom_ui.presenter.setting.IChatroomPersonalInfoPresenter;
import com.nd.android.im.chatroom_ui.presenter.setting.impl.ChatroomPersonalInfoPresenter_Anonymous;

import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;

/**
 * 继承用户信息设置基类实现匿名聊天室类型Activity
 */

public class ChatroomPersonalInfoActivity_Anonymous extends ChatroomPersonalInfoActivity_Base {
    public static void start(final Context context) {
        start(context, ChatroomPersonalInfoActivity_Anonymous.class);
    }

    @Override
    protected IChatroomPersonalInfoPresenter createPersonal(IChatroomPersonalInfoPresenter.IView view) {
        return new ChatroomPersonalInfoPresenter_Anonymous(view);
    }

    @Override
    protected MessageEntity getMessageEntity() {
        return MessageEntity.ANONYMOUS;
    }
}
