/*
 * Fetches one page of an institution's tags, adding optional filters to the URL only when they are
 * set. The template is kept in a per-instance StringBuilder that getDefaultDetailDefine reads, and
 * get both appends filter clauses to it and puts the matching values in the parameter map. The
 * parsed ResponseInstTagList comes from the inherited CacheDao get.
 */
package com.nd.social3.org.internal.http_dao.tag;

import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;
import com.nd.social3.org.internal.bean.response.ResponseInstTagList;

import java.util.HashMap;
import java.util.Map;

class GetTagsDao extends CacheDao<ResponseInstTagList> {
    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        // The API template is taken from mUrl, so clauses appended by get are part of the URL the
        // data layer fills; the expiry is 86400 (24*60*60).
        return super.getDefaultDetailDefine()
                /**
                 *  inst_id             机构id
                 *  tag_dimension_id    TAG所属维度ID
                 *  type                -1（特殊标签）；0（权限标签）；1（Sum标签）；2（搜索标签）
                 *  visible_status      TAG可见状态
                 *  query_status        查询状态
                 *  offset              分页游标
                 *  limit               分页大小
                 */
                .withApi(mUrl.toString())
                .withExpire(24 * 60 * 60);
    }

    @Override
    protected String getResourceUri() {
        // No resource URI is given; requests use the template built in mUrl.
        return null;
    }

    /**
     * The base template always carries inst_id and the paging keys; each filter clause is appended
     * together with its map value.
     */
    private StringBuilder mUrl = new StringBuilder("${OrgBaseUrl}/institutions/${inst_id}/tags?$offset=${offset}&$limit=${limit}");

    /**
     * Tag列表
     *
     * @param inst_id          机构ID
     * @param tag_dimension_id TAG所属维度ID
     * @param type             -1（特殊标签）；0（权限标签）；1（Sum标签）；2（搜索标签）
     * @param visible_status   TAG可见状态
     * @param query_status     查询状态
     * @param offset           分页游标
     * @param limit            分页大小
     * @param forceRefresh     是否强制刷新
     */
    ResponseInstTagList get(long inst_id, long tag_dimension_id, int type, int visible_status, int query_status,
                            int offset, int limit, boolean forceRefresh) throws DaoException {
        Map<String, Object> params = new HashMap<>();
        params.put("inst_id", inst_id);
        params.put("offset", offset);
        params.put("limit", limit);
        // A tag_dimension_id of 0 means no dimension filter, so the clause and its value are both
        // left out.
        if (tag_dimension_id != 0) {
            mUrl.append("&tag_dimension_id=${tag_dimension_id}");
            params.put("tag_dimension_id", tag_dimension_id);
        }
        // Only positive values add a filter, so type 0 or -1 leaves it out; TagDao's short getTags
        // passes 0, -1, -1 and -1, so only offset and limit are sent.
        if (type > 0) {
            mUrl.append("&type=${type}");
            params.put("type", type);
        }
        // visible_status and query_status follow the same rule: a value of 0 or below adds no
        // clause.
        if (visible_status > 0) {
            mUrl.append("&visible_status=${visible_status}");
            params.put("visible_status", visible_status);
        }
        if (query_status > 0) {
            mUrl.append("&query_status=${query_status}");
            params.put("query_status", query_status);
        }
        // Every clause appended above has a matching map key, so each placeholder can be filled.
        return get(getDefaultDetailDataLayer(), params, forceRefresh);
    }
}
