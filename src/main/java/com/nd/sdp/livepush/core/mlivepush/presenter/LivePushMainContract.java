/*
 * Contract for the main live push screen. The presenter requests live info and starts the live
 * push. The view is told to load either the interaction fragment or the prepare fragment, each
 * with an optional Throwable, or to warn about no network or no Wi-Fi. The presenter also keeps a
 * chat message count.
 */
package com.nd.sdp.livepush.core.mlivepush.presenter;

import android.content.Context;

import com.nd.sdp.livepush.core.base.presenter.BaseContractPresenter;
import com.nd.sdp.livepush.core.base.presenter.BaseContractView;
import com.nd.sdp.livepush.core.mlivepush.entity.Broadcast;

public class LivePushMainContract {

    public interface View extends BaseContractView {
        void doMainPNoNetwork();
        void doMainPNoWifi();
        void doMainPLoadInteractionFragment(Broadcast broadcast, int flag, Throwable throwable);
        void doMPLoadPrepareFragment(Broadcast broadcast, Throwable throwable);
    }

    public interface Presenter extends BaseContractPresenter {
        //请求直播数据
        void requestLiveInfo(Broadcast broadcast);
        //开始直播
        void startLive(Context context, boolean isWifi, int pushFlag);
        //获取聊天消息数量
        int getChatMsgCount();
        //+1
        void increaseChatMsgCount();

    }
}
