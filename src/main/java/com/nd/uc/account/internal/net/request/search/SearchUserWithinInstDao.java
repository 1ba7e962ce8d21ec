/*
 * Searches users within an institution and returns ResponseUserList. get builds the query map,
 * adding most filters only when they are set. It then posts the range and ext filters as a body
 * when usePost is true, or reads through the cached detail data layer otherwise. Both branches
 * take the URL template from getResourceUri, since getDefaultDetailDefine takes its API from there
 * too.
 */
package com.nd.uc.account.internal.net.request.search;

import android.net.Uri;
import android.text.TextUtils;

import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;
import com.nd.uc.account.internal.Const;
import com.nd.uc.account.internal.bean.response.org.ResponseUserList;
import com.nd.uc.account.internal.util.ParamUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class SearchUserWithinInstDao extends CacheDao<ResponseUserList> {

    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        return super.getDefaultDetailDefine()
                .withApi(getResourceUri())
                .withExpire(24 * 60 * 60);// 24小时
    }

    ResponseUserList get(long instId, long orgId, long nodeId, String name, int offset, int limit,
                          String orgCode, String tagFilter, boolean withExt, boolean forceRefresh,
                          String orgPath, String roleCodeFilter, String pathofNodePath,
                          boolean usePost, List<String> rangePathList, List<Map<String, String>> extFilter,
                          Map<String, Object> extInfo) throws DaoException {
        Map<String, Object> params = new HashMap<>();
        params.put("inst_id", instId);
        // Ids count as set only above zero, so nodeId 0 leaves node_id out; paths count as set
        // when non-empty.
        if (orgId > 0) {
            params.put("org_id", orgId);
        }
        if (nodeId > 0) {
            params.put("node_id", nodeId);
        }
        if (!TextUtils.isEmpty(orgPath)) {
            params.put("org_path", orgPath);
        }
        // pathofNodePath is what fills node_path.
        if (!TextUtils.isEmpty(pathofNodePath)) {
            params.put("node_path", pathofNodePath);
        }
        params.put("keyword", Uri.encode(name));
        params.put("org_code", orgCode);
        // keyword, tagFilter and roleCodeFilter are percent-encoded; the two filters are omitted
        // when empty. keyword and org_code are always put, even when null.
        if (!TextUtils.isEmpty(tagFilter)) {
            params.put("tag_filter", Uri.encode(tagFilter));
        }
        if (!TextUtils.isEmpty(roleCodeFilter)) {
            params.put("role_code_filter", Uri.encode(roleCodeFilter));
        }
        params.put("with_ext", String.valueOf(withExt));
        params.put("offset", offset);
        params.put("limit", limit);

        // gender is read from extInfo with -1 as the default and put only when positive: a missing
        // entry, 0 or -1 all leave gender out, while 2 adds gender=2.
        int gender = ParamUtil.getInt(extInfo, "gender", -1);
        if(gender > 0){
            params.put("gender", gender);
        }

        if (usePost) {
            Map<String, Object> body = new HashMap<>();
            if (!CollectionUtils.isEmpty(rangePathList)) {
                body.put("path_list", rangePathList);
            }

            if (!CollectionUtils.isEmpty(extFilter)) {
                body.put("ext_filter", extFilter);
            }

            // Body keys are added only for non-empty lists, and forceRefresh is ignored on this
            // branch.
            return post(getResourceUri(), body, params, ResponseUserList.class);
        } else {
            return get(getDefaultDetailDataLayer(), params, forceRefresh);
        }
    }

    @Override
    public List<String> getEncrypt() {
        // Same list as the other search DAOs.
        return Const.ENCRYPT_ITEMS;
    }

    @Override
    protected String getResourceUri() {
        return "${BaseUrl}/institutions/${inst_id}/users/actions/search?keyword=${keyword}&org_code=${org_code}&tag_filter=${tag_filter}&with_ext=${with_ext}&org_id=${org_id}&node_id=${node_id}&$limit=${limit}&$offset=${offset}&node_path=${node_path}&org_path=${org_path}&role_code_filter=${role_code_filter}&gender=${gender}";
    }

}
