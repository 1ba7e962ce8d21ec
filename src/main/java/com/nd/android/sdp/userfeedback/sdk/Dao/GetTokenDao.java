/*
 * Requests a token from the server's /cs/tokens endpoint: getToken posts the given
 * TokenRequestEntity with no extra headers and returns the response body as a String.
 */
package com.nd.android.sdp.userfeedback.sdk.Dao;

import com.nd.android.sdp.userfeedback.Feedback;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social3.cshelper.TokenRequestEntity;

public class GetTokenDao extends RestDao<String>{

    public GetTokenDao(){

    }

    @Override
    protected String getResourceUri() {
        return Feedback.instance.getServer() + "/cs/tokens";
    }

    public String getToken(TokenRequestEntity entity) throws DaoException {
        return super.post(getResourceUri(), entity, null, String.class);
    }
}
