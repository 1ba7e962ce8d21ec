/*
 * Pairs the view and presenter for the detail page of an application the current user made. The
 * presenter loads page data and org config and can abandon the application. The view gets the
 * results or an error callback.
 */
package com.nd.sdp.live.core.mapply.presenter;

import com.nd.sdp.live.core.base.presenter.BaseContractPresenter;
import com.nd.sdp.live.core.base.presenter.BaseContractView;
import com.nd.sdp.live.core.config.dao.resp.OrgConfigResp;
import com.nd.sdp.live.core.mapply.entity.ApplyForm;

/**
 * 我申请的详情页
 *
 */
public class IApplyFromDetailContract {
    public interface View extends BaseContractView {

        void loadError();

        void setPageData(ApplyForm applyForm, long serverTime, OrgConfigResp orgConfig);
        void onGetOrgConfig(OrgConfigResp orgConfigResp);
        void abandonSuccess();

        void abandonError();
    }

    public interface Presenter extends BaseContractPresenter {

        void requestPageData();
        void getOrgConfig();
        void abandon();
    }
}
