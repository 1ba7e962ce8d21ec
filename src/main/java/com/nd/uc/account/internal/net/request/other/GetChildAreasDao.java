/*
 * Fetches one page of the child areas under an area code through the cache framework. get() maps
 * the code and paging values to the URI template's placeholders and reads through the base class's
 * detail data layer.
 */
package com.nd.uc.account.internal.net.request.other;

import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;
import com.nd.uc.account.internal.bean.response.other.ResponseAreaList;

import java.util.HashMap;
import java.util.Map;

public class GetChildAreasDao extends CacheDao<ResponseAreaList> {

    @Override
    protected String getResourceUri() {
        return null;
    }

    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        DataSourceDefine detailDefine = super.getDefaultDetailDefine();
        String uri = "${BaseUrl}/areas/${area_code}/child_areas?$offset=${offset}&$limit=${limit}";
        // Expiry is 30 * 24 * 3600 = 2592000, thirty times the value used by the condition and
        // group DAOs.
        return detailDefine.withApi(uri).withExpire(30 * 24 * 3600);
    }

    public ResponseAreaList get(String areaCode, int offset, int limit) throws DaoException {
        Map<String, Object> mapParam = new HashMap<>();
        mapParam.put("area_code", areaCode);
        mapParam.put("offset", offset);
        mapParam.put("limit", limit);
        // false is hard-coded here and get() has no flag to change it, so callers cannot force a
        // network read.
        return get(this.getDefaultDetailDataLayer(), mapParam, false);
    }

}
