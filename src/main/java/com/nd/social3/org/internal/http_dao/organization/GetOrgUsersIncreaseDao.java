/*
 * Reads changed users of an organization tree with a plain GET, returning ResponseUsersIncrease.
 * It follows the node increase lookup but adds a with_ext flag.
 */
package com.nd.social3.org.internal.http_dao.organization;

import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social3.org.internal.bean.response.ResponseUsersIncrease;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取组织及其机构树形下的所有增量的人员信息.
 *
 */
class GetOrgUsersIncreaseDao extends RestDao<ResponseUsersIncrease> {
    /**
     * All five values fill URL placeholders. withExt goes in as "true" or "false", and key is put
     * in as given, without the encoding the search lookups apply.
     */
    ResponseUsersIncrease get(long orgId, long updateTime, int limit,
                              String key, boolean withExt) throws DaoException {

        Map<String, Object> params = new HashMap<>();
        params.put("org_id", orgId);
        params.put("update_time", updateTime);
        params.put("limit", limit);
        params.put("key", key);
        params.put("with_ext", String.valueOf(withExt));

        return super.get(params);
    }

    @Override
    protected String getResourceUri() {
        return "${OrgBaseUrl}/organizations/${org_id}/users/actions/increase?update_time=${update_time}&$limit=${limit}&key=${key}&with_ext=${with_ext}";
    }
}
