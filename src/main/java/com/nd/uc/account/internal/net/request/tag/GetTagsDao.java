/*
 * Reads an institution's tag list through the caching layer, building the query string at call
 * time from whichever filters are set. get appends one placeholder to mUrl for each active filter
 * and fills a matching parameter map, then hands the map to the cached get. getDefaultDetailDefine
 * turns mUrl into the API address with an expiry of 60*60*24.
 */
package com.nd.uc.account.internal.net.request.tag;

import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;
import com.nd.uc.account.internal.Const;
import com.nd.uc.account.internal.bean.response.org.ResponseInstTagList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 获取组织标签列表dao
 */
public class GetTagsDao extends CacheDao<ResponseInstTagList> {

    /**
     * Starts as the bare tags path, and get appends one query placeholder per active filter.
     */
    private StringBuilder mUrl = new StringBuilder("${BaseUrl}/institutions/${inst_id}/tags");

    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        return super.getDefaultDetailDefine().withApi(mUrl.toString()).withExpire(60 * 60 * 24);
    }

    ResponseInstTagList get(long instId, long tagDimensionId, int type, int visibleStatus, int queryStatus, boolean
            forceNet) throws DaoException {
        Map<String, Object> map = new HashMap<>();
        map.put("inst_id", instId);

        // A dimension ID of 0 means no dimension filter. Because this check comes first, the
        // dimension parameter always opens the query with '?' when present.
        if (tagDimensionId != 0) {
            mUrl.append("?tag_dimension_id=${tag_dimension_id}");
            map.put("tag_dimension_id", tagDimensionId);
        }

        // the first query parameter starts with '?', the following ones with '&'
        if (type > 0) {
            // Zero or negative type, visibleStatus and queryStatus values are skipped. For
            // example, tagDimensionId 0, type 2, visibleStatus 1 and queryStatus 0 give
            // .../tags?type=${type}&visible_status=${visible_status}.
            mUrl.append(mUrl.indexOf("?") < 0 ? "?" : "&").append("type=${type}");
            map.put("type", type);
        }

        if (visibleStatus > 0) {
            mUrl.append(mUrl.indexOf("?") < 0 ? "?" : "&").append("visible_status=${visible_status}");
            map.put("visible_status", visibleStatus);
        }

        if (queryStatus > 0) {
            mUrl.append(mUrl.indexOf("?") < 0 ? "?" : "&").append("query_status=${query_status}");
            map.put("query_status", queryStatus);
        }

        // The placeholders now in mUrl are filled from map, and forceNet is passed through to the
        // cache layer.
        return get(getDefaultDetailDataLayer(), map, forceNet);
    }

    @Override
    public List<String> getEncrypt() {
        return Const.ENCRYPT_ITEMS;
    }

    @Override
    protected String getResourceUri() {
        // This returns null because the address comes from getDefaultDetailDefine.
        return null;
    }
}
