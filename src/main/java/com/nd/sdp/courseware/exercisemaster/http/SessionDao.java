/*
 * REST access object for Session resources whose endpoint is fixed per instance; the URL given to
 * the constructor is returned unchanged as the resource URI.
 */
package com.nd.sdp.courseware.exercisemaster.http;

import com.nd.sdp.courseware.exercisemaster.model.Session;
import com.nd.smartcan.frame.dao.RestDao;

/**
 * Session接口 service
 */
public class SessionDao extends RestDao<Session> {

    private final String url;

    public SessionDao(String url) {
        this.url = url;
    }

    @Override
    protected String getResourceUri() {
        return url;
    }

}
