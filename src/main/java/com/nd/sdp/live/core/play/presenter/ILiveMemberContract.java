package com.nd.sdp.live.core.play.presenter;

import com.nd.sdp.live.core.base.BaseException;
import com.nd.sdp.live.core.base.presenter.BaseContractPresenter;
import com.nd.sdp.live.core.base.presenter.BaseContractView;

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
    }
}
