/*
 * Anonymous-room tab of the chatroom hall. newInstance stores the category in the arguments that
 * the base fragment reads, and the presenter it supplies is an anonymous-room presenter wired to
 * the base's mView callback.
 */
package com.nd.android.im.chatroom_ui.view.fragment.hall;

import android.os.Bundle;

import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomCategory;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomType;
import com.nd.android.im.chatroom_ui.presenter.hall.IChatroomHallPresenter;
import com.nd.android.im.chatroom_ui.presenter.hall.impl.ChatroomHallPresenter_Anonymous;

/**
 * [聊天室UI模块]匿名聊天室列表
 *
 */
public class ChatroomHallTabFragment_Anonymous extends ChatroomHallTabBaseFragment {
    public static ChatroomHallTabFragment_Anonymous newInstance(ChatRoomCategory chatRoomCategory) {
        ChatroomHallTabFragment_Anonymous fragment = new ChatroomHallTabFragment_Anonymous();
        Bundle bundle = new Bundle();
        bundle.putSerializable(CHATROOM_CATEGORY, chatRoomCategory);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Set before super runs, because super.onActivityCreated immediately builds views and
        // starts the first refresh.
        mChatRoomType = ChatRoomType.ANONYMOUS;
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected IChatroomHallPresenter initHallPresenter() {
        return new ChatroomHallPresenter_Anonymous(mView);
    }
}
