/*
 * Runs the institution-wide node search and returns the response body as a raw JSON string, which
 * SearchApi parses into organizations and nodes. get maps its arguments onto the placeholders of
 * the single URL template in getResourceUri. It then either posts a body of path and ext filters
 * or reads through the cached detail data layer. Both branches use the same template because
 * getDefaultDetailDefine also takes its API from getResourceUri.
 */
package com.nd.uc.account.internal.net.request.search;

import android.net.Uri;
import android.text.TextUtils;

import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class SearchNodeWithinInstDao extends CacheDao<String> {

    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        return super.getDefaultDetailDefine()
                .withApi(getResourceUri())
                .withExpire(24 * 60 * 60);// 24小时
    }

    String get(long instId, String name, int offset, int limit, String orgCode,
                            boolean withExt, boolean forceRefresh, String orgPath, long orgId,
                            String nodePath, boolean usePost, List<String> rangePathList,
                            List<Map<String, String>> extFilter) throws DaoException {
        Map<String, Object> params = new HashMap<>();
        params.put("inst_id", instId);
        params.put("keyword", Uri.encode(name));
        params.put("offset", offset);
        params.put("limit", limit);
        // tag_filter and keyword are percent-encoded with Uri.encode.
        params.put("tag_filter", Uri.encode(orgCode));
        params.put("with_ext", String.valueOf(withExt));
        // org_path, node_path and org_id are put only when set (non-empty, or orgId above zero);
        // for example, orgId 0 leaves org_id out of the map.
        if (!TextUtils.isEmpty(orgPath)) {
            params.put("org_path", orgPath);
        }
        if (!TextUtils.isEmpty(nodePath)) {
            params.put("node_path", nodePath);
        }
        if (orgId > 0) {
            params.put("org_id", orgId);
        }

        if (usePost) {
            Map<String, Object> body = new HashMap<>();
            if (!CollectionUtils.isEmpty(rangePathList)) {
                body.put("path_list", rangePathList);
            }

            if (!CollectionUtils.isEmpty(extFilter)) {
                body.put("ext_filter", extFilter);
            }

            // This branch ignores forceRefresh, and body keys are added only for non-empty lists,
            // so with both lists empty an empty map is posted.
            return post(getResourceUri(), body, params, String.class);
        } else {
            return get(getDefaultDetailDataLayer(), params, forceRefresh);
        }
    }

    @Override
    protected String getResourceUri() {
        return "${BaseUrl}/institutions/${inst_id}/nodes/actions/search?keyword=${keyword}&tag_filter=${tag_filter}&with_ext=${with_ext}&$limit=${limit}&$offset=${offset}&node_path=${node_path}&org_path=${org_path}&org_id=${org_id}";
    }

}
