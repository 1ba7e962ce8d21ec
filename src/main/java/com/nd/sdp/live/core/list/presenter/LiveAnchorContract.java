/*
 * Groups the presenter and View for anchor user info. The presenter requests it with a Boolean
 * flag, and the View receives either an AnchorUser or an error string.
 */
package com.nd.sdp.live.core.list.presenter;

import com.nd.sdp.live.core.base.presenter.BaseContractPresenter;
import com.nd.sdp.live.core.base.presenter.BaseContractView;
import com.nd.sdp.live.core.list.bean.AnchorUser;

public class LiveAnchorContract {

    public interface Presenter extends BaseContractPresenter {
        void requestAnchorUserInfo(Boolean isFinished);
    }

    public interface View extends BaseContractView {
        void loadAnchorUserFail(String error);

        void setAnchorUserInfo(AnchorUser anchorUser);

    }
}
