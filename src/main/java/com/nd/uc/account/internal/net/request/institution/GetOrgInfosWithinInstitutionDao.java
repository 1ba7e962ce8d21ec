/*
 * Fetches an institution's organization list, optionally filtered by how a person joined, and lets
 * the caller decide whether cached data may be reused. get builds the parameters and passes them,
 * with the default detail data layer, to the inherited three-argument get.
 */
package com.nd.uc.account.internal.net.request.institution;

import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;
import com.nd.uc.account.internal.bean.response.org.ResponseOrgList;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取指定机构下的组织列表
 */
class GetOrgInfosWithinInstitutionDao extends CacheDao<ResponseOrgList> {

    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        return super.getDefaultDetailDefine()
                .withApi("${BaseUrl}"
                        + "/institutions/${inst_id}"
                        + "/orgs?person_join_type=${person_join_type}"
                )
                .withExpire(86400);
    }

    /**
     * @param instId         机构id
     * @param personJoinType 用户加入类型，小于0时不传该参数
     * @param useCache       是否使用缓存
     * @return 机构下的组织列表
     * @throws DaoException 请求失败
     */
    ResponseOrgList get(long instId, int personJoinType, boolean useCache)
            throws DaoException {
        Map<String, Object> params = new HashMap<>();
        params.put("inst_id", instId);
        // A negative value means no filter. For -1 the key is left out of the map, while 0 and
        // above are sent, so 0 is a real filter value.
        if (0 <= personJoinType) {
            params.put("person_join_type", personJoinType);
        }
        // Passing the default detail data layer ties the call to the template above, and useCache
        // is forwarded unchanged.
        return get(getDefaultDetailDataLayer(), params, useCache);
    }

    @Override
    protected String getResourceUri() {
        return null;
    }
}
