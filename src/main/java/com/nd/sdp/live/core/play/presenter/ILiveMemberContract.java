package com.nd.sdp.live.core.play.presenter;

import com.nd.sdp.live.core.base.BaseException;
import com.nd.sdp.live.core.base.presenter.BaseContractPresenter;
import com.nd.sdp.live.core.base.presenter.BaseContractView;
import com.nd.android.im.chatroom_sdk.impl.imsdk.IMConversationImpl_ChatRoom;

/**
 * 直播间在线人数
 */
public class ILiveMemberContract {

    public interface Presenter extends BaseContractPresenter {
        void requestRoomMemberAccount(String roomId, boolean isDebug);

        void startRoomMemberAccountPolling(String roomId);
    }

    public interface View extends BaseContractView {
        void refreshChatRoomAccount(String chatRoomId, boolean isOnline, BaseException e);

        void setChatRoomMemberNum(int num);

        /**
         * 娱乐直播：刷新聊天室人数（人数已换成显示文字），出错时 account 为空
         */
        void refreshChatRoomAccount(String account, BaseException e);

        /**
         * 聊天室成员进出
         */
        void chatMemberChange(IMConversationImpl_ChatRoom.IMemberNotify memberNotify);
    }
}
