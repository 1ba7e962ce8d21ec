package com.nd.sdp.live.core.play.presenter;

import com.nd.sdp.live.core.base.presenter.BaseContractPresenter;
import com.nd.sdp.live.core.base.presenter.BaseContractView;
import com.nd.sdp.live.core.play.dao.resp.LiveVipDanmakuSendResp;

/**
 * VIP 弹幕发送
 */
public class LiveVipDanmakuContract {

    public interface Presenter extends BaseContractPresenter {
        void sendVipDanmaku(CharSequence content, String roomId, long dmLen);
    }

    public interface View extends BaseContractView {
        void refreshVipDanmakuSend(LiveVipDanmakuSendResp resp, Exception e);
    }
}
