/*
 * Tells the live server that the audience member declines a connect invitation by PATCHing a
 * LiveConnectDisagreeRequest to the broadcast's connects/disagree resource. The constructor fixes
 * the reason code once, so each instance always sends the same reason. patch runs synchronously
 * and returns false after printing a DaoException's stack trace.
 */
package com.nd.sdp.live.core.play.dao;

import com.nd.sdp.live.core.play.dao.request.LiveConnectDisagreeRequest;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * 连麦拒绝
 */
public class LiveConnectDisagreeDao extends BaseDao<String> {

    /**
     * 拒绝邀请的理由
     */
    public enum REASON {
        TIMEOUT,
        REFUSE
    }

    private String bid;
    private LiveConnectDisagreeRequest request = new LiveConnectDisagreeRequest();

    public LiveConnectDisagreeDao(String bid, REASON reason) {
        this.bid = bid;
        // Only TIMEOUT is tested: TIMEOUT sends "2", while REFUSE or a null reason sends "1".
        if (reason == REASON.TIMEOUT) {
            request.reason = "2";
        } else {
            request.reason = "1";
        }
    }

    @Override
    protected String getResourceUri() {
        return String.format(SmartLiveEnvironment.getLiveServerHost() + "/api/broadcasts/%s/audience/actions/connects/disagree", bid);
    }

    /**
     * Only DaoException is caught; any other exception still reaches the caller.
     */
    public boolean patch() {
        try {
            super.patch(request);
            return true;
        } catch (DaoException e) {
            e.printStackTrace();
        }
        return false;
    }
}
