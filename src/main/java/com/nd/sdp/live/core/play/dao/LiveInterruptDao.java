/*
 * Sends an interrupt action for a broadcast's audience by PATCHing with no body to the
 * audience/actions/interrupt resource on the live server. patch runs synchronously on the caller's
 * thread. It returns false after printing the stack trace of any DaoException.
 */
package com.nd.sdp.live.core.play.dao;

import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * 视讯打断操作
 */
public class LiveInterruptDao extends BaseDao<String> {
    private String bid;

    public LiveInterruptDao(String bid) {
        this.bid = bid;
    }

    @Override
    protected String getResourceUri() {
        return String.format(SmartLiveEnvironment.getLiveServerHost() + "/api/broadcasts/%s/audience/actions/interrupt", bid);
    }

    /**
     * Only DaoException is caught; any other exception still reaches the caller.
     */
    public boolean patch() {
        try {
            super.patch(null);
            return true;
        } catch (DaoException e) {
            e.printStackTrace();
        }
        return false;
    }
}
