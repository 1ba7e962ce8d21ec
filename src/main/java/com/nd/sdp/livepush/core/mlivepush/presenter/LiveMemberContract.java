/*
 * Contract for showing a live room's online member count: the presenter starts and stops
 * requesting the count, and the view receives each amount as a long.
 */
package com.nd.sdp.livepush.core.mlivepush.presenter;

import com.nd.sdp.livepush.core.base.presenter.BaseContractPresenter;
import com.nd.sdp.livepush.core.base.presenter.BaseContractView;

public class LiveMemberContract {

    public interface View extends BaseContractView {

        void refreshLiveMember(long amount);

    }

    public interface Presenter extends BaseContractPresenter {

        /**
         * 开始请求直播间在线人数数据
         */
        void startRequestMember();

        void stopRequestMember();

    }
}
