/*
 * Tells the live server that the audience member accepts a connect invitation by POSTing with no
 * body to the broadcast's connects/agree resource. post runs synchronously on the caller's thread.
 * It returns false after printing the stack trace of any DaoException.
 */
package com.nd.sdp.live.core.play.dao;

import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * 连麦同意
 */
public class LiveConnectAgreeDao extends BaseDao<String> {
    private String bid;

    public LiveConnectAgreeDao(String bid) {
        this.bid = bid;
    }

    @Override
    protected String getResourceUri() {
        return String.format(SmartLiveEnvironment.getLiveServerHost() + "/api/broadcasts/%s/audience/actions/connects/agree", bid);
    }

    /**
     * Only DaoException is caught; any other exception still reaches the caller.
     */
    public boolean post() {
        try {
            super.post(null);
            return true;
        } catch (DaoException e) {
            e.printStackTrace();
        }
        return false;
    }
}
