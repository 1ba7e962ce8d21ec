/*
 * Searches the organizations of an institution by name. It fills a cached URL template with the
 * institution id, the encoded name and the extension flag, and returns the parsed ResponseOrgList.
 * get builds the placeholder map and passes it, together with force_refresh, to the inherited
 * CacheDao get.
 */
package com.nd.social3.org.internal.http_dao.search;

import android.net.Uri;

import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;
import com.nd.social3.org.internal.bean.response.ResponseOrgList;

import java.util.HashMap;
import java.util.Map;

class SearchOrgInfosWithinInstDao extends CacheDao<ResponseOrgList> {
    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        // Each ${...} placeholder is filled from the map key of the same name built in get, so the
        // key names must match exactly; the expiry is 24*60*60 = 86400.
        return super.getDefaultDetailDefine()
                /**
                 *  inst_id 机构编码
                 *  name    名称
                 *  with_ext        是否包含扩展信息
                 */
                .withApi("${OrgBaseUrl}/institutions/${inst_id}/organizations/actions/search?name=${name}&with_ext=${with_ext}")
                .withExpire(24 * 60 * 60);
    }

    @Override
    protected String getResourceUri() {
        // No resource URI is given; the request uses the template from getDefaultDetailDefine.
        return null;
    }

    /**
     * 查询机构下的Org列表
     *
     * @param instId        机构编码
     * @param name          名称
     * @param with_ext      是否包含扩展信息
     * @param force_refresh 是否强制刷新
     */
    ResponseOrgList get(long instId, String name, boolean with_ext, boolean force_refresh) throws DaoException {
        // Uri.encode escapes reserved characters, so "a&b c" becomes "a%26b%20c" and cannot split
        // or add query parameters.
        name = Uri.encode(name);
        Map<String, Object> map = new HashMap<>();
        map.put("inst_id", instId);
        map.put("name", name);
        // with_ext is sent as the text "true" or "false".
        map.put("with_ext", String.valueOf(with_ext));
        return get(getDefaultDetailDataLayer(), map, force_refresh);
    }
}
