/*
 * Searches the org nodes under one node of an organization. It fills a cached URL template with
 * the org id, the node id, the encoded search text and two boolean flags, and returns the parsed
 * ResponseOrgNodeList. get prepares the placeholder map and delegates to the inherited CacheDao
 * get with force_refresh.
 */
package com.nd.social3.org.internal.http_dao.search;

import android.net.Uri;

import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;
import com.nd.social3.org.internal.bean.response.ResponseOrgNodeList;

import java.util.HashMap;
import java.util.Map;

class SearchOrgNodeInfosWithinOrgDao extends CacheDao<ResponseOrgNodeList> {
    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        // The placeholders must match the map keys set in get; descendant controls whether
        // lower-level nodes are searched too, and the expiry is 86400 (24*60*60).
        return super.getDefaultDetailDefine()
                /**
                 *  org_id      组织编码
                 *  node_id     节点ID
                 *  name        名称
                 *  with_ext    是否包含扩展信息
                 *  descendant  是否包含下级节点
                 */
                .withApi("${OrgBaseUrl}/organizations/${org_id}/orgnodes/${node_id}/actions/search?name=${name}&with_ext=${with_ext}&descendant=${descendant}")
                .withExpire(24 * 60 * 60);
    }

    @Override
    protected String getResourceUri() {
        // No resource URI is given; the URL comes from the template above.
        return null;
    }

    /**
     * 查询Org下的OrgNode列表
     *
     * @param org_id        机构编码
     * @param node_id       节点ID
     * @param name          名称
     * @param with_ext      是否包含扩展信息
     * @param descendant    是否包含下级节点
     * @param force_refresh 是否强制刷新
     */
    ResponseOrgNodeList get(long org_id, long node_id, String name, boolean with_ext, boolean descendant,
                            boolean force_refresh) throws DaoException {
        // The search text is percent-encoded so characters such as '&' or spaces stay inside the
        // name value.
        name = Uri.encode(name);
        Map<String, Object> map = new HashMap<>();
        map.put("org_id", org_id);
        map.put("node_id", node_id);
        // The value SearchDao passes as keyword is sent under the name query key.
        map.put("name", name);
        map.put("with_ext", String.valueOf(with_ext));
        // Both flags become "true" or "false" in the query string.
        map.put("descendant", String.valueOf(descendant));
        return get(getDefaultDetailDataLayer(), map, force_refresh);
    }
}
