/*
 * Anonymous-room variant of the blacklist screen. start launches this class through the base
 * launcher. createPresenter supplies the anonymous presenter, which the base builds on first load
 * with the room id and its view callbacks.
 */
package com.nd.android.im.chatroom_ui.view.activity.setting;

import android.content.Context;

import com.nd.android.im.chatroom_ui.presenter.setting.IChatroomBlackListPresenter;
import com.nd.android.im.chatroom_ui.presenter.setting.impl.ChatroomBlackListPresenter_Anonymous;

/**
 * 继承黑名单基类实现匿名聊天室类型Activity
 */

public class ChatroomBlackListActivity_Anonymous extends ChatroomBlackListActivity_Base {
    public static void start(final Context context, final String chatroomId) {
        start(context, chatroomId, ChatroomBlackListActivity_Anonymous.class);
    }

    @Override
    protected IChatroomBlackListPresenter createPresenter(final String chatroomId, final IChatroomBlackListPresenter.IView view){
        return new ChatroomBlackListPresenter_Anonymous(chatroomId, view);
    }
}
