package com.nd.sdp.livepush.core.mlivepush.presenter;

import com.nd.sdp.livepush.core.base.presenter.BaseContractPresenter;
import com.nd.sdp.livepush.core.base.presenter.BaseContractView;
import com.nd.sdp.livepush.core.mlivepush.dao.resp.LiveVipDanmakuSendResp;

/**
 * 推流端：VIP 弹幕发送
 */
public class LiveVipDanmakuContract {

    public interface Presenter extends BaseContractPresenter {
        void sendVipDanmaku(CharSequence content, String bid);
    }

    public interface View extends BaseContractView {
        void refreshVipDanmakuSend(LiveVipDanmakuSendResp sendResp, Exception error);

        void destroy();
    }
}
