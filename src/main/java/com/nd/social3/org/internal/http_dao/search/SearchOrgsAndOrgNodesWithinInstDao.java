/*
 * Searches an institution for organizations and org nodes together, with paging. It fills a cached
 * URL template and returns the response body as a raw String, and SearchDao parses that into two
 * lists. get encodes the keyword, collects the placeholder values and calls the inherited CacheDao
 * get with force_refresh.
 */
package com.nd.social3.org.internal.http_dao.search;

import android.net.Uri;

import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;

import java.util.HashMap;
import java.util.Map;

class SearchOrgsAndOrgNodesWithinInstDao extends CacheDao<String> {
    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        // The paging parameters go out under the literal keys "$limit" and "$offset"; only the
        // ${...} parts are replaced, and the expiry is 86400 (24*60*60).
        return super.getDefaultDetailDefine()
                /**
                 *  inst_id     机构id
                 *  keyword     关键字
                 *  tag_filter  tag过滤
                 *  with_ext    是否包含扩展信息
                 *  limit       分页大小
                 *  offset      分页游标
                 */
                .withApi("${OrgBaseUrl}/institutions/${inst_id}/nodes/actions/search?keyword=${keyword}&tag_filter=${tag_filter}&" +
                        "with_ext=${with_ext}&$limit=${limit}&$offset=${offset}")
                .withExpire(24 * 60 * 60);
    }

    @Override
    protected String getResourceUri() {
        // No resource URI is given; the request uses the template from getDefaultDetailDefine.
        return null;
    }

    /**
     * 查询Inst下的Org+OrgNode列表
     *
     * @param inst_id         机构编码
     * @param keyword         关键字
     * @param tag_filter      tag过滤
     * @param limit           分页大小
     * @param offset          分页游标
     * @param with_ext        是否包含扩展信息
     * @param force_refresh   是否强制刷新
     */
    String get(long inst_id, String keyword, String tag_filter, int limit, int offset,
               boolean with_ext, boolean force_refresh) throws DaoException {
        // keyword is percent-encoded, so "x y" is sent as "x%20y".
        keyword = Uri.encode(keyword);
        Map<String, Object> map = new HashMap<>();
        map.put("inst_id", inst_id);
        map.put("keyword", keyword);
        // tag_filter is placed into the URL exactly as the caller gave it.
        map.put("tag_filter", tag_filter);
        // The paging values go in as ints; limit 20 and offset 40 produce "$limit=20&$offset=40".
        map.put("limit", limit);
        map.put("offset", offset);
        map.put("with_ext", String.valueOf(with_ext));
        return get(getDefaultDetailDataLayer(), map, force_refresh);
    }
}
