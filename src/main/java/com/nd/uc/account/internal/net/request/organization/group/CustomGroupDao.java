/*
 * Looks up a single custom group by its id through the cache framework. get() puts the id under
 * the group_id key that the detail URI template expects, then reads through the base class's
 * detail data layer.
 */
package com.nd.uc.account.internal.net.request.organization.group;

import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;
import com.nd.uc.account.internal.bean.entity.CustomGroupInternal;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomGroupDao extends CacheDao<CustomGroupInternal> {

    @Override
    protected String getResourceUri() {
        return null;
    }

    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        DataSourceDefine detailDefine = super.getDefaultDetailDefine();
        // The group id is the only placeholder, so each distinct id is a separate request path.
        String uri = "${BaseUrl}/custom_groups/${group_id}";
        return detailDefine.withApi(uri).withExpire(24 * 3600);
    }

    @Override
    public List<String> getEncrypt() {
        return null;
    }

    public CustomGroupInternal get(String groupId, boolean isForceNetMode) throws DaoException {
        Map<String, Object> mapParam = new HashMap<>();
        mapParam.put("group_id", groupId);
        return get(this.getDefaultDetailDataLayer(), mapParam, isForceNetMode);
    }

}
