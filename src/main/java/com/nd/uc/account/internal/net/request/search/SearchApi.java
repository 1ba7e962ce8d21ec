/*
 * Runs organization, node and user searches: each method builds a fresh DAO, forwards its
 * arguments and hands back the DAO's result. Every DaoException is logged as a warning under TAG
 * and rethrown as NdUcSdkException through ExceptionUtil, so callers see one exception type.
 * searchNodeWithinInst does its own parsing, because its DAO returns raw JSON that it splits into
 * organizations and nodes. clearInstitutionDataCache clears the detail caches of the three
 * institution-level DAOs.
 */
package com.nd.uc.account.internal.net.request.search;

import android.text.TextUtils;
import android.util.Pair;

import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.internal.bean.entity.NodeInternal;
import com.nd.uc.account.internal.bean.entity.OrgInternal;
import com.nd.uc.account.internal.bean.response.org.ResponseNodeList;
import com.nd.uc.account.internal.bean.response.org.ResponseOrgList;
import com.nd.uc.account.internal.bean.response.org.ResponseUserList;
import com.nd.uc.account.internal.util.ExceptionUtil;
import com.nd.uc.account.internal.util.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchApi {

    private static final String TAG = SearchApi.class.getSimpleName();

    /**
     * The arguments reach SearchOrgWithinInstDao.get in the same order, so adding one means
     * changing both signatures in step.
     */
    public ResponseOrgList searchOrgWithinInst(long instId, String name, String orgCode, boolean withExt,
                                               boolean forceRefresh, String orgPath, long orgId, int offset, int limit,
                                               String tagFilter, boolean usePost, List<String> rangePathList,
                                               List<Map<String, String>> extFilter, String personJoinType, String areaCodeOne, String areaCodeTwo, String areaCodeThree) throws NdUcSdkException {
        try {
            return new SearchOrgWithinInstDao().get(instId, name, orgCode, withExt, forceRefresh, orgPath, orgId,
                    offset, limit, tagFilter, usePost, rangePathList, extFilter, personJoinType,
                    areaCodeOne, areaCodeTwo, areaCodeThree);
        } catch (DaoException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.daoException2NdUcSdkException(e);
        }
    }

    public ResponseNodeList searchNodeWithinOrg(long orgId, long nodeId, String name, boolean withExt, boolean descendant, boolean forceRefresh) throws NdUcSdkException {
        try {
            return new SearchNodeWithinOrgDao().get(orgId, nodeId, name, withExt, descendant, forceRefresh);
        } catch (DaoException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.daoException2NdUcSdkException(e);
        }
    }

    /**
     * The arguments are reordered for the DAO: offset and limit move ahead of orgCode, so
     * positions must be kept aligned when either signature changes.
     */
    public Pair<List<OrgInternal>, List<NodeInternal>> searchNodeWithinInst(long instId, String name, String orgCode, int offset, int limit,
                                                                            boolean withExt, boolean forceRefresh, String orgPath, long orgId, String nodePath,
                                                                            boolean usePost, List<String> rangePathList, List<Map<String, String>> extFilter) throws NdUcSdkException {
        try {
            String jsonString =
                    new SearchNodeWithinInstDao().get(instId, name, offset, limit, orgCode,
                            withExt, forceRefresh, orgPath, orgId, nodePath, usePost, rangePathList, extFilter);
            // An empty or null response gives null rather than an empty pair, so callers must
            // check for null.
            if (TextUtils.isEmpty(jsonString)) {
                return null;
            }

            // Both lists start empty, so a response whose items array is empty yields a pair of
            // two empty lists.
            Pair<List<OrgInternal>, List<NodeInternal>> pair =
                    new Pair<List<OrgInternal>, List<NodeInternal>>(new ArrayList<OrgInternal>(), new ArrayList<NodeInternal>());
            JSONObject object = new JSONObject(jsonString);
            // getJSONArray throws JSONException when items is missing; the catch below converts it
            // like a DaoException.
            JSONArray jsonArray = object.getJSONArray("items");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                // 有 org_code 的是组织，否则是节点
                String unionCode = obj.optString("org_code", null);
                // optString with a null fallback yields null for a missing key, and
                // TextUtils.isEmpty treats both null and "" as empty, so such items become nodes.
                if (TextUtils.isEmpty(unionCode)) {
                    // Each item is read again as a string and mapped to the POJO by JsonUtils,
                    // which can throw IOException.
                    NodeInternal node = JsonUtils.json2pojo(jsonArray.getString(i), NodeInternal.class);
                    pair.second.add(node);
                } else {
                    OrgInternal org = JsonUtils.json2pojo(jsonArray.getString(i), OrgInternal.class);
                    pair.first.add(org);
                }
            }

            return pair;
        } catch (DaoException | JSONException | IOException e) {
            Logger.w(TAG, e.getMessage());
            // Parse failures and DAO failures all go through the same conversion.
            throw ExceptionUtil.daoException2NdUcSdkException(e);
        }
    }

    public ResponseUserList searchUserWithinInst(long instId, long orgId, long nodeId, String name,
                                                 String orgCode, String tagFilter, int offset, int limit,
                                                 boolean withExt, boolean forceRefresh, String orgPath,
                                                 String roleCodeFilter, String pathofNodePath, boolean usePost,
                                                 List<String> rangePathList, List<Map<String, String>> extFilter,
                                                 Map<String, Object> extInfo) throws NdUcSdkException {
        try {
            // orgCode and tagFilter come before offset and limit here, but after them in the DAO's
            // get, so the two orders must stay matched.
            return new SearchUserWithinInstDao().get(instId, orgId, nodeId, name, offset, limit,
                    orgCode, tagFilter, withExt, forceRefresh, orgPath, roleCodeFilter, pathofNodePath,
                    usePost, rangePathList, extFilter, extInfo);
        } catch (DaoException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.daoException2NdUcSdkException(e);
        }
    }

    public ResponseUserList searchUserWithinOrg(String name, long orgId, long nodeId, int offset, int limit,
                                                boolean withExt, List<String> rangePathList,
                                                List<Map<String, String>> extFilter) throws NdUcSdkException {
        try {
            // name moves from first to third position for the DAO; this search takes no
            // forceRefresh, and its DAO always posts.
            return new SearchUserWithinOrgDao().get(orgId, nodeId, name, offset, limit, withExt,
                    rangePathList, extFilter);
        } catch (DaoException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.daoException2NdUcSdkException(e);
        }
    }

    /**
     * Only the institution-level DAOs are cleared, so cached results of searchNodeWithinOrg are
     * left in place.
     */
    public void clearInstitutionDataCache(Map<String, Object> extInfo) throws NdUcSdkException {
        // 主动清除以下 3 种数据的缓存
        new SearchUserWithinInstDao().clearDetailCache();
        new SearchNodeWithinInstDao().clearDetailCache();
        new SearchOrgWithinInstDao().clearDetailCache();
    }

}
