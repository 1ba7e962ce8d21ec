/*
 * Pairs the view and presenter for the page where an approver reviews an application. The
 * presenter loads the form, server time and org config, then refuses or passes the application
 * with a text. The view reports validation, load and audit results.
 */
package com.nd.sdp.live.core.mapply.presenter;

import com.nd.sdp.live.core.base.presenter.BaseContractPresenter;
import com.nd.sdp.live.core.base.presenter.BaseContractView;
import com.nd.sdp.live.core.config.dao.resp.OrgConfigResp;
import com.nd.sdp.live.core.mapply.entity.ApplyForm;

/**
 * 审批我的申请的详情页
 *
 */
public class IAuditApplyFromContract {
    public interface View extends BaseContractView {

        void loadError();
        void commitErrorData();

        void setPageData(ApplyForm applyForm, long serverTime, OrgConfigResp orgConfigResp);

        void auditError();

        void auditSuccess(boolean isAllow, String reason);
    }

    public interface Presenter extends BaseContractPresenter {

        void requestPageData();

        void refuseApply(String text);

        void passApply(String text);
    }
}
