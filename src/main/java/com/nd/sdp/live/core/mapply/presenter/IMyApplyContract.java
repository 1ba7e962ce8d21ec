/*
 * Pairs the view and presenter for the list of the user's own applications. The presenter fetches
 * pages by offset and fetches the org config. The view receives a refreshed first page, an
 * appended page, an error, or the end-of-list signal.
 */
package com.nd.sdp.live.core.mapply.presenter;

import com.nd.sdp.live.core.base.presenter.BaseContractPresenter;
import com.nd.sdp.live.core.base.presenter.BaseContractView;
import com.nd.sdp.live.core.config.dao.resp.OrgConfigResp;
import com.nd.sdp.live.core.mapply.entity.ApplyForm;

import java.util.ArrayList;

/**
 * 我的申请Presenter
 *
 */
public class IMyApplyContract {
    public  interface View extends BaseContractView {
        void onGetOrgConfig(OrgConfigResp orgConfigResp);
        void onDataRefresh(ArrayList<ApplyForm> list, long serverTime);
        void onDataLoadMore(ArrayList<ApplyForm> list, long serverTime);
        void onDataChangeError(Throwable throw1);
        void onDataLoadEnd();
    }

    public  interface Presenter extends BaseContractPresenter {
        void getMyApplyList(final int offset);

        void getOrgConfig();
    }
}
