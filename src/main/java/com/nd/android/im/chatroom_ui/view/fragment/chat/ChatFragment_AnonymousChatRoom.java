/*
 * Sets up an anonymous chat room screen on top of the shared chat-room fragment. The constructor
 * fixes both the room type and the message entity to anonymous. initPresenter builds the anonymous
 * room presenter, uses that one instance as both room and chat presenter, then requests the hall
 * notice. When the notice arrives, its content is shown in a confirm dialog titled with the
 * hall-notice string.
 */
package com.nd.android.im.chatroom_ui.view.fragment.chat;

import com.nd.android.im.chatroom_sdk.sdk.bean.ChatHallNotice;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomType;
import com.nd.android.im.chatroom_ui.R;
import com.nd.android.im.chatroom_ui.common.utils.StringUtils;
import com.nd.android.im.chatroom_ui.impl.ChatFragment_AnonymousRoomPresenter;
import com.nd.android.im.chatroom_ui.presenter.hall.IChatroomHallNoticePresenter;
import com.nd.android.im.chatroom_ui.presenter.hall.impl.ChatRoomHallNoticePresenter_Anonymous;
import com.nd.module_im.common.utils.ImMaterialDialogUtil;

import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;

/**
 * 匿名聊天室fragment
 */
public class ChatFragment_AnonymousChatRoom extends ChatFragment_ChatRoom {

    //获取公告View回调
    private IChatroomHallNoticePresenter.IView mViewCallback = new IChatroomHallNoticePresenter.IView() {
        @Override
        public void getNoticeSuccess(ChatHallNotice notice) {
            ImMaterialDialogUtil.showConfirmDialog(ChatFragment_AnonymousChatRoom.this.getActivity(),
                    ChatFragment_AnonymousChatRoom.this.getString(R.string.chatroom_hall_notice_title),
                    notice.getContent(), true, false, false, null);
        }

        // Preference keys are scoped per user by passing the base key through
        // StringUtils.getUserKey.
        @Override
        public String getPreferenceKey(String baseKey) {
            return StringUtils.getUserKey(baseKey);
        }
    };

    public ChatFragment_AnonymousChatRoom() {
        mChatRoomType = ChatRoomType.ANONYMOUS;
        mEntity = MessageEntity.ANONYMOUS;
    }

    @Override
    protected void initPresenter() {
        mRoomPresenter = new ChatFragment_AnonymousRoomPresenter(this, mChatRoomType, mEntity);
        // One object fills both presenter roles, so anything read through mChatPresenter, such as
        // the messages saved on rotation, comes from the room presenter.
        mChatPresenter = mRoomPresenter;
        //获取聊天室公告
        new ChatRoomHallNoticePresenter_Anonymous(mViewCallback).getChatroomHallNotice(this.getActivity());
    }

    @Override
    public void afterLogin() {
        super.afterLogin();
    }

}
