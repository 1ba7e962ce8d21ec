package com.nd.sdp.live.core.play.presenter;

import android.os.Bundle;
import com.nd.sdp.live.core.base.presenter.BaseContractPresenter;
import com.nd.sdp.live.core.base.presenter.BaseContractView;

/**
 * 直播观看主页面
 */
public class ISmartLivePlayerMainContract {

    public interface Presenter extends BaseContractPresenter {
        /**
         * 按权限决定聊天能否发送/接收，结果回到 onCreateChatFragment
         */
        void rbacChatFragment(Bundle savedInstanceState);
    }

    public interface View extends BaseContractView {
        void onCreateChatFragment(Bundle savedInstanceState, boolean rbacSendEnable, boolean rbacRcvEnable);
    }
}
