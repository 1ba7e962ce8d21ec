/*
 * Gives callers five organization search queries as plain Java results. Each method creates a new
 * per-endpoint DAO, runs its get and unwraps the answer. Four methods return the items of a typed
 * response, or null when the DAO returns null. The combined org-and-node search receives the raw
 * response text and sorts each element into one of two lists by its is_org flag. The only state
 * shared between calls is the log tag, and a DaoException from any DAO goes straight to the
 * caller.
 */
package com.nd.social3.org.internal.http_dao.search;

import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social3.org.internal.bean.OrgInfoInternal;
import com.nd.social3.org.internal.bean.OrgNodeInfoInternal;
import com.nd.social3.org.internal.bean.UserInfoInternal;
import com.nd.social3.org.internal.bean.response.ResponseOrgList;
import com.nd.social3.org.internal.bean.response.ResponseOrgNodeList;
import com.nd.social3.org.internal.bean.response.ResponseUserList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchDao {
    /**
     * Log tag, used only when the combined search cannot parse or map the response.
     */
    private static final String TAG = SearchDao.class.getSimpleName();

    /**
     * 查询机构下的Org列表
     *
     * @param instId        机构编码
     * @param name          名称
     * @param with_ext      是否包含扩展信息
     * @param force_refresh 是否强制刷新
     */
    public List<OrgInfoInternal> searchOrgInfosWithinInst(long instId,
                                                          String name,
                                                          boolean with_ext,
                                                          boolean force_refresh) throws DaoException {
        // A new DAO is built for every call, so no request map is reused between searches;
        // force_refresh is passed through unchanged.
        ResponseOrgList response = new SearchOrgInfosWithinInstDao().get(instId, name, with_ext, force_refresh);
        // Null is passed on rather than turned into an empty list, so callers have to check for
        // it.
        if (response == null) {
            return null;
        }
        return response.getItems();
    }

    /**
     * 查询Org下的User列表
     *
     * @param org_id        机构编码
     * @param node_id       节点ID
     * @param keyword       关键字
     * @param with_ext      是否包含扩展信息
     * @param descendant    是否包含下级节点
     * @param force_refresh 是否强制刷新
     */
    public List<UserInfoInternal> searchUserInfosWithinOrg(long org_id,
                                                           long node_id,
                                                           String keyword,
                                                           boolean with_ext,
                                                           boolean descendant,
                                                           boolean force_refresh) throws DaoException {
        // keyword is passed raw here; the DAO percent-encodes it before it goes into the URL.
        ResponseUserList response = new SearchUserInfosWithinOrgDao().get(org_id, node_id,
                keyword, with_ext, descendant, force_refresh);
        if (response == null) {
            return null;
        }
        return response.getItems();
    }

    /**
     * 查询Org下的OrgNode列表
     *
     * @param org_id        机构编码
     * @param node_id       节点ID
     * @param keyword       关键字
     * @param with_ext      是否包含扩展信息
     * @param descendant    是否包含下级节点
     * @param force_refresh 是否强制刷新
     */
    public List<OrgNodeInfoInternal> searchOrgNodeInfosWithinOrg(long org_id,
                                                                 long node_id,
                                                                 String keyword,
                                                                 boolean with_ext,
                                                                 boolean descendant,
                                                                 boolean force_refresh) throws DaoException {
        // Same inputs as the user search, but the DAO sends keyword under the name query key.
        ResponseOrgNodeList response = new SearchOrgNodeInfosWithinOrgDao().get(org_id, node_id,
                keyword, with_ext, descendant, force_refresh);
        if (response == null) {
            return null;
        }
        return response.getItems();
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
    public Pair<List<OrgInfoInternal>, List<OrgNodeInfoInternal>> searchOrgsAndOrgNodesWithinInst(
            long inst_id,
            String keyword,
            String tag_filter,
            int limit,
            int offset,
            boolean with_ext,
            boolean force_refresh) throws DaoException {
        // The DAO's result type is String, so the JSON body arrives unparsed and is split up here.
        String data = new SearchOrgsAndOrgNodesWithinInstDao().get(inst_id, keyword, tag_filter, limit, offset, with_ext, force_refresh);
        // TextUtils.isEmpty is true for both null and "", so neither reaches the JSON parser and
        // both give a null result.
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        // Both lists start empty, so a body whose items array is empty yields a pair of two empty
        // lists, not null.
        Pair<List<OrgInfoInternal>, List<OrgNodeInfoInternal>> pair =
                new Pair<List<OrgInfoInternal>, List<OrgNodeInfoInternal>>(
                        new ArrayList<OrgInfoInternal>(),
                        new ArrayList<OrgNodeInfoInternal>());
        try {
            JSONObject jsonObject = new JSONObject(data);
            // getJSONArray throws JSONException when items is absent or is not an array, which
            // leads to the null return below.
            JSONArray jsonArray = jsonObject.getJSONArray("items");

            for (int i = 0; i < jsonArray.length(); i++) {
                // getInt throws when an element has no is_org, and that discards the whole result,
                // not only that element.
                int isOrg = jsonArray.getJSONObject(i).getInt("is_org");
                // Only 0 and 1 are handled: for elements with is_org 1, 0 and 2 the result is one
                // org and one node, and the third element is skipped.
                if (isOrg == 0) { // false 表示OrgNode
                    // getString(i) returns the element as JSON text, which json2pojo maps onto the
                    // bean class; a mapping failure surfaces as IOException.
                    OrgNodeInfoInternal orgNodeInfoInternal = JsonUtils.json2pojo(jsonArray.getString(i),
                            OrgNodeInfoInternal.class);
                    pair.second.add(orgNodeInfoInternal);
                } else if (isOrg == 1) { // true 表示Org
                    OrgInfoInternal orgInfoInternal = JsonUtils.json2pojo(jsonArray.getString(i),
                            OrgInfoInternal.class);
                    pair.first.add(orgInfoInternal);
                }
            }
        } catch (JSONException | IOException e) {
            // Any parse or mapping failure is logged as a warning, and the lists filled so far are
            // dropped.
            Log.w(TAG, e);
            return null;
        }
        // first holds the organizations and second holds the org nodes, in the order they appeared
        // in items.
        return pair;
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
    public List<UserInfoInternal> searchUserInfosWithinInst(long inst_id,
                                                            String keyword,
                                                            String org_code,
                                                            String org_user_code,
                                                            String tag_filter,
                                                            int limit,
                                                            int offset,
                                                            boolean with_ext,
                                                            boolean force_refresh) throws DaoException {
        // The DAO percent-encodes keyword, org_code and org_user_code; tag_filter is passed into
        // the URL as given.
        ResponseUserList response = new SearchUserInfosWithinInstDao().get(inst_id, keyword,
                org_code, org_user_code, tag_filter, limit, offset, with_ext, force_refresh);
        // As in the other list searches, a null response is returned as null.
        if (response == null) {
            return null;
        }
        return response.getItems();
    }
}
