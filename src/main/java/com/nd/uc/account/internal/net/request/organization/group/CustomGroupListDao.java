/*
 * Fetches one page of custom groups of a given type through the cache framework. get() maps its
 * arguments to the URI template's placeholders and reads through the base class's detail data
 * layer, passing the force-network flag on unchanged.
 */
package com.nd.uc.account.internal.net.request.organization.group;

import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;
import com.nd.uc.account.internal.bean.response.org.ResponseCustomGroupList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomGroupListDao extends CacheDao<ResponseCustomGroupList> {

    @Override
    protected String getResourceUri() {
        return null;
    }

    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        DataSourceDefine detailDefine = super.getDefaultDetailDefine();
        // enable_status is fixed at 1; only group_type, offset and limit come from get().
        String uri = "${BaseUrl}/custom_groups?group_type=${group_type}&$offset=${offset}&$limit=${limit}&enable_status=1";
        return detailDefine.withApi(uri).withExpire(24 * 3600);
    }

    @Override
    public List<String> getEncrypt() {
        return null;
    }

    public ResponseCustomGroupList get(int groupType, int offset, int limit, boolean isForceNetMode)
            throws DaoException {
        Map<String, Object> mapParam = new HashMap<>();
        mapParam.put("group_type", groupType);
        mapParam.put("offset", offset);
        mapParam.put("limit", limit);
        // For example, groupType 2, offset 40 and limit 20 produce
        // custom_groups?group_type=2&$offset=40&$limit=20&enable_status=1.
        return get(this.getDefaultDetailDataLayer(), mapParam, isForceNetMode);
    }

}
