/*
 * Counts the users under a node with descendant set to true, reusing CountInfo from
 * GetChildrenNodeAmountDao to read the reply.
 */
package com.nd.social3.org.internal.http_dao;

import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;

import java.util.HashMap;
import java.util.Map;

/**
 * 递归获取指定节点下的用户数量
 * GET /nodes/{node_id}/users/actions/count
 *
 */
class GetUserAmountDao extends CacheDao<GetChildrenNodeAmountDao.CountInfo> {


    @Override
    protected DataSourceDefine getDefaultDetailDefine() {

        return super.getDefaultDetailDefine()
                .withApi("${OrgBaseUrl}/nodes/${node_id}/users/actions/count?inst_id=${inst_id}&descendant=${descendant}")
                .withExpire(86400);
    }

    int get(long inst_id, long node_id, boolean isUseCache) throws DaoException {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("inst_id", inst_id);
        params.put("node_id", node_id);
        // This goes in as a Boolean rather than a string and fills ${descendant} in the template.
        params.put("descendant", true);
        GetChildrenNodeAmountDao.CountInfo info = get(getDefaultDetailDataLayer(), params, isUseCache);
        // A null reply gives 0.
        if(info != null){
            return info.getCount();
        }
        return 0;
    }

    @Override
    protected String getResourceUri() {
        return null;
    }

}
