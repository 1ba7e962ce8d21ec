/*
 * Searches users within one organization and always sends a POST, returning ResponseUserList.
 * Unlike the other search DAOs it extends RestDao rather than CacheDao, so get takes no
 * forceRefresh and uses no detail data layer. Its template is rooted at ${NdUcOmsSearchUrl}
 * instead of ${BaseUrl}.
 */
package com.nd.uc.account.internal.net.request.search;

import android.text.TextUtils;

import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.uc.account.internal.bean.response.org.ResponseUserList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class SearchUserWithinOrgDao extends RestDao<ResponseUserList> {

    ResponseUserList get(long orgId, long nodeId, String name, int offset, int limit,
                          boolean withExt, List<String> rangePathList,
                          List<Map<String, String>> extFilter) throws DaoException {
        Map<String, Object> params = new HashMap<>();
        params.put("org_id", orgId);
        if (nodeId > 0) {
            params.put("node_id", nodeId);
        }
        // keyword is sent unencoded and only when name is non-empty, whereas org_id is always put,
        // even when it is 0.
        if (!TextUtils.isEmpty(name)) {
            params.put("keyword", name);
        }
        params.put("with_ext", String.valueOf(withExt));
        params.put("offset", offset);
        params.put("limit", limit);

        // The body may be an empty map when both lists are empty.
        Map<String, Object> body = new HashMap<>();
        if (!CollectionUtils.isEmpty(rangePathList)) {
            body.put("path_list", rangePathList);
        }

        if (!CollectionUtils.isEmpty(extFilter)) {
            body.put("ext_filter", extFilter);
        }

        return post(getResourceUri(), body, params, ResponseUserList.class);
    }

    @Override
    protected String getResourceUri() {
        return "${NdUcOmsSearchUrl}/organizations/${org_id}/users/actions/search?keyword=${keyword}&node_id=${node_id}&with_ext=${with_ext}&$offset=${offset}&$limit=${limit}";
    }

}
