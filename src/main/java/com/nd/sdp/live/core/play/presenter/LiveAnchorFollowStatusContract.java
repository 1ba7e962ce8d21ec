/*
 * Pairs a Presenter that requests an anchor user by id with a View that receives the resulting
 * AnchorUser through setLiveAnchorFollowStatus.
 */
package com.nd.sdp.live.core.play.presenter;

import com.nd.sdp.live.core.base.presenter.BaseContractPresenter;
import com.nd.sdp.live.core.base.presenter.BaseContractView;
import com.nd.sdp.live.core.list.bean.AnchorUser;

/**
 * 主播关注状态获取协议
 */

public class LiveAnchorFollowStatusContract {
    public interface View extends BaseContractView {
        void setLiveAnchorFollowStatus(AnchorUser anchorUser);
    }

    public interface Presenter extends BaseContractPresenter {
        void requestAnchorUserInfo(long targetUserId);
    }
}
