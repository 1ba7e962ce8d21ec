/*
 * Fetches one page of an institution's tag dimensions through a cached URL template and returns
 * the parsed ResponseInstTagDimensionList. get fills the institution id and paging placeholders
 * and calls the inherited CacheDao get with forceRefresh.
 */
package com.nd.social3.org.internal.http_dao.tag;

import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;
import com.nd.social3.org.internal.bean.response.ResponseInstTagDimensionList;

import java.util.HashMap;
import java.util.Map;

class GetTagDimensionsDao extends CacheDao<ResponseInstTagDimensionList> {
    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        // "$count=false" is fixed in the template; only inst_id, offset and limit are substituted,
        // and the expiry is 86400 (24*60*60).
        return super.getDefaultDetailDefine()
                /**
                 *  inst_id     机构id
                 *  offset      分页游标
                 *  limit       分页大小
                 */
                .withApi("${OrgBaseUrl}/institutions/${inst_id}/tag_dimensions?$offset=${offset}&" +
                        "$limit=${limit}&$count=false")
                .withExpire(24 * 60 * 60);
    }

    @Override
    protected String getResourceUri() {
        // No resource URI is given; the URL comes from the template above.
        return null;
    }

    private StringBuilder mUrl = new StringBuilder("${OrgBaseUrl}/institutions/${inst_id}/tags");

    /**
     * 维度列表
     *
     * @param inst_id     机构ID
     * @param offset      分页游标
     * @param limit       分页大小
     * @param forceRefresh 是否强制刷新
     */
    ResponseInstTagDimensionList get(long inst_id, int offset, int limit,
                                     boolean forceRefresh) throws DaoException {
        // The keys must match the template's placeholders; for example, offset 0 and limit 20
        // produce "$offset=0&$limit=20".
        Map<String, Object> params = new HashMap<>();
        params.put("inst_id", inst_id);
        params.put("offset", offset);
        params.put("limit", limit);
        return get(getDefaultDetailDataLayer(), params, forceRefresh);
    }
}
