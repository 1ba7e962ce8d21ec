/*
 * Searches the users of an institution. It fills a cached URL template with the institution id,
 * three encoded text filters, a tag filter, paging values and the extension flag, and returns the
 * parsed ResponseUserList. get prepares every placeholder value and then delegates to the
 * inherited CacheDao get together with force_refresh.
 */
package com.nd.social3.org.internal.http_dao.search;

import android.net.Uri;

import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;
import com.nd.social3.org.internal.bean.response.ResponseUserList;

import java.util.HashMap;
import java.util.Map;

class SearchUserInfosWithinInstDao extends CacheDao<ResponseUserList> {
    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        // Every placeholder in this template must have a matching key in the map built in get; the
        // paging keys carry a literal '$' prefix, and the expiry is 86400 (24*60*60).
        return super.getDefaultDetailDefine()
                /**
                 *  inst_id     机构编码
                 *  keyword     关键字
                 *  org_user_code   org关联的user的id
                 *  org_code        org的code
                 *  tag_filter  tag过滤
                 *  with_ext    是否包含扩展信息
                 *  limit       分页大小
                 *  offset      分页游标
                 */
                .withApi("${OrgBaseUrl}/institutions/${inst_id}/users/actions/search?keyword=${keyword}&" +
                        "org_user_code=${org_user_code}&" +
                        "org_code=${org_code}&tag_filter=${tag_filter}&with_ext=${with_ext}&" +
                        "$limit=${limit}&$offset=${offset}")
                .withExpire(24 * 60 * 60);
    }

    @Override
    protected String getResourceUri() {
        // No resource URI is given; the URL comes from the template above.
        return null;
    }

    /**
     * 查询Inst下的User列表
     *
     * @param inst_id       机构编码
     * @param keyword       关键字
     * @param org_code      Org编码
     * @param org_user_code Org关联用户编码
     * @param tag_filter    tag过滤
     * @param limit         分页大小
     * @param offset        分页游标
     * @param with_ext      是否包含扩展信息
     * @param force_refresh 是否强制刷新
     */
    ResponseUserList get(long inst_id, String keyword, String org_code, String org_user_code,
                         String tag_filter, int limit, int offset, boolean with_ext, boolean force_refresh) throws DaoException {
        // keyword, org_code and org_user_code are each percent-encoded, so a code such as "a/b" is
        // sent as "a%2Fb" and stays a single query value.
        keyword = Uri.encode(keyword);
        org_code = Uri.encode(org_code);
        org_user_code = Uri.encode(org_user_code);
        Map<String, Object> map = new HashMap<>();
        map.put("inst_id", inst_id);
        map.put("keyword", keyword);
        map.put("org_code", org_code);
        map.put("org_user_code", org_user_code);
        // tag_filter is not encoded here and is placed into the URL as given.
        map.put("tag_filter", tag_filter);
        // limit and offset fill "$limit" and "$offset"; for example, limit 50 and offset 0 request
        // the first 50 users.
        map.put("limit", limit);
        map.put("offset", offset);
        // with_ext is sent as the text "true" or "false".
        map.put("with_ext", String.valueOf(with_ext));
        return get(getDefaultDetailDataLayer(), map, force_refresh);
    }
}
