/*
 * Fetches a KeywordSync from the IM service over REST, passing a sequence id as a query parameter.
 */
package com.nd.module_im.im.dao;

import com.nd.module_im.im.bean.KeywordSync;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

import nd.sdp.android.im.sdk.ImConfigAddr;

public class GetKeywordsDao extends RestDao<KeywordSync> {

    @Override
    protected String getResourceUri() {
        return ImConfigAddr.getService();
    }

    public KeywordSync get(long seqId) throws DaoException {
        String url = getResourceUri() + "/api/keyword";
        // The address is the service base plus /api/keyword; with seqId 5 the request ends in
        // /api/keyword?seq_id=5.
        return this.get(url + "?seq_id=" + seqId, null, KeywordSync.class);
    }
}
