/*
 * Defines the contract between the live-info editing screen and its presenter. The presenter loads
 * categories and broadcast data and submits edits, and it reports each outcome back through the
 * View callbacks.
 */
package com.nd.sdp.livepush.core.liveinfo.presenter;

import com.nd.sdp.livepush.core.base.presenter.BaseContractPresenter;
import com.nd.sdp.livepush.core.base.presenter.BaseContractView;
import com.nd.sdp.livepush.core.liveinfo.dao.req.EditBroadcastInfoReq;
import com.nd.sdp.livepush.core.liveinfo.dao.resp.LiveCategoryRspEntity;
import com.nd.sdp.livepush.core.mlivepush.entity.Broadcast;

public class IEditLiveDataContract {
    public interface Presenter extends BaseContractPresenter {
        LiveCategoryRspEntity getCategories();

        String getBannerID();

        long getCatalogID();

        String getBID();

        void refreshUiData();

        /**
         * EditLiveDataPresenter treats the third argument as an optional four-digit code and takes
         * the local banner path from req. isJumpToPrepare is passed through unchanged to
         * updateInfoSuccess.
         */
        void uploadLiveData(final String bid, final EditBroadcastInfoReq req, final String bannerLocalPath, final boolean isJumpToPrepare);

        void exitEdit(String broadcastID, EditBroadcastInfoReq req);
    }

    public interface View extends BaseContractView {

        /**
         * Receives every field the edit page shows in one call, including the guest video toggle
         * state and the org's live limit.
         */
        void refreshPageData(String liveTitle, String presenter, String summary, String imgUrl,
                             boolean levelVisible, String levelTxt, String watchLimit, boolean isVideoToggleOn,
                             boolean isVideoToggleEnable, boolean videoOpen,
                             boolean videoCanModify, boolean infoEditable,long liveLimit, long copyType, long loginType);

        void refreshPageDataError(Throwable e);

        void remindNoPresenter();

        void remindNoTitle();

        void updateInfoSuccess(Broadcast req,boolean isJumpToPrepare);

        void updateInfoFail();

        void directExit();

        void askExit();

        void remindErrorPassword();
    }
}
