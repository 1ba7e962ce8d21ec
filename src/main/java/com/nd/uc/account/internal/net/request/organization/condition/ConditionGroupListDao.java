/*
 * Fetches one page of an institution's condition groups through the cache framework. get() puts
 * the id and paging values into a map keyed by the URI template's placeholders and hands it, with
 * the force-network flag, to the base class's detail data layer.
 */
package com.nd.uc.account.internal.net.request.organization.condition;

import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;
import com.nd.uc.account.internal.bean.response.org.ResponseConditionGroupList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConditionGroupListDao extends CacheDao<ResponseConditionGroupList> {

    @Override
    protected String getResourceUri() {
        return null;
    }

    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        DataSourceDefine detailDefine = super.getDefaultDetailDefine();
        // Only inst_id, offset and limit are filled from arguments; condition_visible_status is
        // fixed at 1 for every request.
        String uri = "${BaseUrl}/institutions/${inst_id}/condition_groups?$offset=${offset}&$limit=${limit}&condition_visible_status=1";
        // Entries get an expiry of 24 * 3600 = 86400, the same value the condition and
        // custom-group DAOs use.
        return detailDefine.withApi(uri).withExpire(24 * 3600);
    }

    @Override
    public List<String> getEncrypt() {
        return null;
    }

    public ResponseConditionGroupList get(long instId, int offset, int limit, boolean isForceNetMode)
            throws DaoException {
        Map<String, Object> mapParam = new HashMap<>();
        mapParam.put("inst_id", instId);
        mapParam.put("offset", offset);
        mapParam.put("limit", limit);
        // For example, instId 7, offset 0 and limit 20 produce
        // institutions/7/condition_groups?$offset=0&$limit=20&condition_visible_status=1.
        return get(this.getDefaultDetailDataLayer(), mapParam, isForceNetMode);
    }

}
