/*
 * Pairs the view and presenter for submitting a new application. The view hands over the filled
 * request and the org config. It exposes one callback per rejection reason, such as start time,
 * duration, name, summary, remind settings or watch limit, plus success and failure. The presenter
 * submits with a single string argument.
 */
package com.nd.sdp.live.core.mapply.presenter;

import com.nd.sdp.live.core.base.presenter.BaseContractPresenter;
import com.nd.sdp.live.core.base.presenter.BaseContractView;
import com.nd.sdp.live.core.config.dao.resp.OrgConfigResp;
import com.nd.sdp.live.core.mapply.dao.req.ApplySubmitRequest;

/**
 * 提交申请
 *
 */
public class ISubmitApplyFormContract {
    public interface View extends BaseContractView {

        ApplySubmitRequest getApplySubmitRequest();

        OrgConfigResp getOrgConfig();

        void tofinish();

        void commitErrorData();

        void commitErrorStartTime();

        void commitBeginCalendarError();

        void commitRemindUserError();

        void commitFail(Throwable throw1);

        void commitSuccess();

        void commitErrorDuring();

        void commitNameError();

        void commitSummaryError();

        void commitRemindTimeError();

        void commitDurationError(String msg);

        void commitSlotTimeError();

        void commitWatchLimitError(String msg);
    }

    public interface Presenter extends BaseContractPresenter {

        void submitApply(String mid);
    }
}
