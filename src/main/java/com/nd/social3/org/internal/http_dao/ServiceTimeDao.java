/*
 * Reads the server time into a ServiceTime with a plain GET on the time endpoint, which takes no
 * template values.
 */
package com.nd.social3.org.internal.http_dao;

import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social3.org.internal.bean.ServiceTime;

import java.util.Map;

/**
 * 服务端时间.
 *
 */
class ServiceTimeDao extends RestDao<ServiceTime> {

    @Override
    protected String getResourceUri() {
        return "${OrgBaseUrl}/time";
    }

    ServiceTime get() throws DaoException {
        return super.get((Map<String, Object>) null);
    }
}
