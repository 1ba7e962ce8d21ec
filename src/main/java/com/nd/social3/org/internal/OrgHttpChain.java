/*
 * Implements the organization-service operations over HTTP. Most methods forward straight to a
 * HttpDao that the constructor fetches once from the OrgDagger component. Some methods combine
 * several DAO calls: parent-node chains, user intersections, and count queries split into batches
 * of 100 and merged. Others build ClientResource requests directly against templated REST paths.
 * Every current-user operation gets its id from getUid, which reads the component's current uid at
 * call time. The password, SMS, mobile and email-change requests also add a session_id field and a
 * SessionHelper interceptor.
 */
package com.nd.social3.org.internal;

import android.util.Pair;

import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social3.org.AccountUser;
import com.nd.social3.org.InstTag;
import com.nd.social3.org.InstTagDimension;
import com.nd.social3.org.InstitutionInfo;
import com.nd.social3.org.LoginResult;
import com.nd.social3.org.NodeInfo;
import com.nd.social3.org.NodeItem;
import com.nd.social3.org.NodePath;
import com.nd.social3.org.OrgException;
import com.nd.social3.org.OrgInfo;
import com.nd.social3.org.OrgNodeInfo;
import com.nd.social3.org.ThirdAccounts;
import com.nd.social3.org.UserInfo;
import com.nd.social3.org.ValidInfo;
import com.nd.social3.org.internal.bean.AccountRelationInternal;
import com.nd.social3.org.internal.bean.LoginResultInternal;
import com.nd.social3.org.internal.bean.ThirdAccountsInternal;
import com.nd.social3.org.internal.bean.ValidInfoInternal;
import com.nd.social3.org.internal.di.OrgDagger;
import com.nd.social3.org.internal.http_dao.HttpDao;
import com.nd.social3.org.internal.utils.DesUtil;
import com.nd.social3.org.internal.utils.SessionHelper;
import com.nd.social3.org.internal.utils.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * OrgHttpChain
 * <p/>
 * 记录一些由Http实现的接口
 */
public class OrgHttpChain extends DefaultOrgHttpManager {
    /**
     * Shared by every DAO-backed method. It is assigned once in the constructor and never
     * replaced.
     */
    private final HttpDao mHttpDao;

    /**
     * Package-private, so instances are created only from within this package. The OrgDagger
     * component must already be set up here, because the DAO is read eagerly.
     */
    OrgHttpChain() {
        mHttpDao = OrgDagger.instance.getOrgCmp().getHttpDao();
    }

    @Override
    public UserInfo getUserInfo(long accountId, long uid) throws OrgException, DaoException {
        return mHttpDao.getUserInfo(accountId, uid);
    }

    @Override
    public List<UserInfo> getUserInfos(List<Long> uids) throws OrgException, DaoException {
        return mHttpDao.getUserInfos(uids);
    }

    @Override
    public List<UserInfo> getUserInfos(long nodeId, int offset, int count) throws OrgException, DaoException {
        return mHttpDao.getUserInfos(nodeId, offset, count);
    }

    @Override
    public long getUserInfoCount(long nodeId) throws OrgException, DaoException {
        return mHttpDao.getUserInfoCount(nodeId);
    }

    @Override
    public long getUserAmount(long nodeId) throws OrgException, DaoException {
        return mHttpDao.getUserAmount(nodeId);
    }

    @Override
    public Map<Long, Integer> getChildNodesUserAmount(long nodeId, int offset, int count) throws OrgException, DaoException {
        return mHttpDao.getChildNodesUserAmount(nodeId, offset, count);
    }

    @Override
    public List<UserInfo> searchChildUserInfo(long nodeId, String key, boolean containChild, int offset, int count) throws OrgException, DaoException {
        // Forwards to the six-argument overload with containDeleted set to false.
        return searchChildUserInfo(nodeId, key, containChild, offset, count, false);
    }

    @Override
    public List<UserInfo> searchChildUserInfo(long nodeId, String key, boolean containChild, int offset, int count, boolean containDeleted) throws OrgException, DaoException {
        // Only the key, the paging values and containDeleted reach the DAO; nodeId and
        // containChild are not forwarded.
        return mHttpDao.searchChildUserInfo(key, offset, count, containDeleted);
    }

    @Override
    public NodeInfo getNode(long nodeId) throws OrgException, DaoException {
        return mHttpDao.getNode(nodeId);
    }

    @Override
    public List<NodeInfo> getChildNodes(long nodeId, int offset, int count) throws OrgException, DaoException {
        return mHttpDao.getChildNodes(nodeId, offset, count);
    }

    @Override
    public long getChildNodeCount(long nodeId) throws OrgException, DaoException {
        return mHttpDao.getChildNodeCount(nodeId);
    }

    @Override
    public long getNodeAmount(long nodeId) throws OrgException, DaoException {
        return mHttpDao.getNodeAmount(nodeId);
    }

    @Override
    public List<NodeInfo> searchChildNodeTrees(long nodeId, String key, boolean isExactSearch, int offset, int count) throws OrgException {
        // Passes count before offset, in that order, together with an empty second string and
        // fixed flags. nodeId and isExactSearch are not forwarded.
        Pair pair = mHttpDao.searchOrgsAndOrgNodes(key, "", count, offset, true, false);
        List<NodeInfo> nodeInfoList = new ArrayList<>();
        // A null pair yields an empty mutable list rather than null, so callers can iterate the
        // result directly.
        if (pair == null) {
            return nodeInfoList;
        }

        // Org results come first, then org-node results. Both are converted to NodeInfo and
        // appended to one flat list, so the two kinds are mixed in the output.
        nodeInfoList.addAll(Converter.orgList2NodeInfoList((List) pair.first));
        nodeInfoList.addAll(Converter.orgNodeList2NodeInfoList((List) pair.second));
        return nodeInfoList;
    }


    @Override
    public List<Long> getParentNodes(long nodeId) throws OrgException, DaoException {
        return mHttpDao.getParentNodes(nodeId);
    }

    @Override
    public Map<String, Object> getNodeExtraInfo(long nodeId) throws OrgException, DaoException {
        return mHttpDao.getNodeExtraInfo(nodeId);
    }

    @Override
    public List<Long> getAccountUser(final long accountId) throws OrgException, DaoException {
        // Maps each account user to its uid. The order of the DAO's list is kept, and duplicate
        // uids are not removed.
        List<AccountUser> accountUsers = mHttpDao.getAccountUser(accountId);

        if (CollectionUtils.isEmpty(accountUsers)) {
            // Collections.emptyList is immutable, so callers must not add to the result on this
            // path.
            return Collections.emptyList();
        }

        List<Long> uIds = new ArrayList<Long>();
        for (AccountUser accountUser : accountUsers) {
            uIds.add(accountUser.getUid());
        }

        return uIds;
    }

    @Override
    public List<NodePath> getParentNodePaths(long nodeId) throws OrgException, DaoException {
        return mHttpDao.getParentNodePaths(nodeId);
    }

    /**
     * 更新当前用户的昵称
     * */
    @Override
    public UserInfo updateCurrentNickName(String nickName) throws DaoException {
        // Updates through the DAO and then re-reads the user with the same getUserInfo(uid, true)
        // call that getUserInfoFromNet uses. The caller therefore gets the profile as read after
        // the update, not a locally patched copy.
        long uid = getUid();
        mHttpDao.updateUserNickName(uid, nickName);
        return mHttpDao.getUserInfo(uid, true);
    }

    /**
     * 更新当前用户的扩展信息
     * */
    @Override
    public UserInfo updateCurrentUserExtInfo(Map<String, Object> extInfo) throws DaoException {
        // Same update-then-reread pattern as updateCurrentNickName, applied to the extension map.
        long uid = getUid();
        mHttpDao.updateUserExtInfo(uid, extInfo);
        return mHttpDao.getUserInfo(uid, true);
    }

    /**
     * 更新当前用户的签名
     * */
    @Override
    public UserInfo updateCurrentSignature(String signature) throws DaoException {
        // Same update-then-reread pattern, applied to the signature.
        long uid = getUid();
        mHttpDao.updateUserSignature(uid, signature);
        return mHttpDao.getUserInfo(uid, true);
    }

    @Override
    public UserInfo getUserInfoFromNet(long accountId) throws DaoException {
        return mHttpDao.getUserInfo(accountId, true);
    }

    @Override
    public ValidInfo validUser() throws DaoException {
        // Builds the result locally from the app id, the DAO's institution id and the current uid.
        // The only remote-backed value here is getInstId.
        return new ValidInfoInternal(Util.getAppId(), mHttpDao.getInstId(), getUid());
    }

    @Override
    public InstitutionInfo getInstitutionInfo() throws DaoException {
        // Looks up the institution for the app id reported by Util.
        return  mHttpDao.getInstitutionInfo(Util.getAppId());
    }

    @Override
    public List<NodeInfo> getNodes(List<Long> nodeIds) throws DaoException {
        // A null DAO result is passed through as null. Otherwise the list is copied so the
        // wildcard type List<? extends NodeInfo> can be returned as List<NodeInfo>.
        List<? extends NodeInfo> nodeInfos = mHttpDao.getNodeInfoMulti(nodeIds);
        if (null == nodeInfos) {
            return null;
        }

        return new ArrayList<>(nodeInfos);
    }

    /**
     * 获取用户所在部门的部门链。
     *　　假设：用户对象->属于分组1，分组2
     *　　则：getUserParentNodes方法返回两个部门链的列表:[[部门，部门1，部门1，分组1]，[部门，部门2，部门1，分组2]]
     * */
    @Override
    public List<List<NodeInfo>> getUserParentNodes(long uid) throws DaoException {
        // Reads the user with account id 0 and uses the node items on the returned profile. Each
        // node item then costs one extra getParentNodeInfos request.
        UserInfo userInfo = mHttpDao.getUserInfo(0, uid);
        List<? extends NodeItem> nodeItems = userInfo.getNodeItems();
        // Returns null when the user has no node items. When items exist but every chain comes
        // back empty, it returns an empty list instead.
        if (!CollectionUtils.isEmpty(nodeItems)) {
            List<List<NodeInfo>> nodeInfoList = new ArrayList<>();
            for (NodeItem nodeItem : nodeItems) {
                long nodeId = nodeItem.getNodeId();
                List<NodeInfo> nodeInfos = mHttpDao.getParentNodeInfos(nodeId);
                // Empty chains are skipped. For example, with items for nodes 3 and 8 where only
                // node 3 has a chain, the result holds one list.
                if (!CollectionUtils.isEmpty(nodeInfos)) {
                    nodeInfoList.add(nodeInfos);
                }
            }
            return nodeInfoList;
        }
        return null;
    }

    /** 获取两个用户的交集。
     * @param uid_A 用户1标识
     * @param uid_B 用户2标识
     * @param intersectionType 交集类型取值: ORG：组织相同；DEPT：部门相同；其他：两者合并。
     * */
    @Override
    public List<List<NodeInfo>> getIntersections(long uid_A, long uid_B, String intersectionType) throws OrgException, DaoException {
        // Both users are read through this class's getUserInfo with account id 0 before the type
        // is checked. The two lookups always happen, whichever branch runs.
        UserInfo userInfoA = getUserInfo(0, uid_A);
        UserInfo userInfoB = getUserInfo(0, uid_B);

        // The comparison is case-sensitive, so "org" or a null type falls through to the combined
        // branch.
        if ("ORG".equals(intersectionType)) {
            return getIntersectionsWithOrg(userInfoA, userInfoB);
        } else if ("DEPT".equals(intersectionType)) {
            return getIntersectionsWithDept(userInfoA, userInfoB);
        } else {
            // The helpers return mutable ArrayLists, so the dept chains are appended to the org
            // list in place. Org chains come first.
            List<List<NodeInfo>> intersectionsWithOrg = getIntersectionsWithOrg(userInfoA, userInfoB);
            intersectionsWithOrg.addAll(getIntersectionsWithDept(userInfoA, userInfoB));
            return intersectionsWithOrg;
        }
    }

    /**
     * Yields at most one chain: the parent chain of the shared org id, which is passed to
     * getParentNodeInfos as a node id. Different orgs give an empty list.
     */
    private List<List<NodeInfo>> getIntersectionsWithOrg(UserInfo userInfoA, UserInfo userInfoB) throws DaoException {
        long orgA = userInfoA.getOrgId();
        long orgB = userInfoB.getOrgId();
        List<List<NodeInfo>> intersectionPaths = new ArrayList<>();
        if (orgA == orgB) {
            List<NodeInfo> nodeInfos = mHttpDao.getParentNodeInfos(orgA);
            intersectionPaths.add(nodeInfos);
        }
        return intersectionPaths;
    }

    /**
     * Compares every node of A with every node of B, n×m checks, and adds one parent chain per
     * matching pair.
     */
    private List<List<NodeInfo>> getIntersectionsWithDept(UserInfo userInfoA, UserInfo userInfoB) throws DaoException {
        List<? extends NodeItem> nodeItemsA = userInfoA.getNodeItems();
        List<? extends NodeItem> nodeItemsB = userInfoB.getNodeItems();
        List<List<NodeInfo>> intersectionPaths = new ArrayList<>();
        // If either user has no node items, the result is an empty list and no request is made.
        if (!CollectionUtils.isEmpty(nodeItemsA) && !CollectionUtils.isEmpty(nodeItemsB)) {
            for (NodeItem nodeItemA : nodeItemsA) {
                for (NodeItem nodeItemB : nodeItemsB) {
                    // Duplicates multiply the output. For example, if A has node 7 twice and B has
                    // it once, node 7's chain is fetched and added twice.
                    if (nodeItemA.getNodeId() == nodeItemB.getNodeId()) {
                        List<NodeInfo> nodeInfos = mHttpDao.getParentNodeInfos(nodeItemA.getNodeId());
                        intersectionPaths.add(nodeInfos);
                    }
                }
            }
        }
        return intersectionPaths;
    }

    @Override
    public LoginResult updatePassword(String oldPassword, String newPassword) throws ResourceException {
        // Both passwords are salted-MD5 hashed and then DES-encrypted with the current session
        // key. The session id and the interceptor (encodePassword true) are attached before the
        // PUT, which is parsed as a LoginResultInternal.
        long uid = getUid();
        ClientResource clientResource = new ClientResource("${OrgBaseUrl}/users/${user_id}/password/actions/modify");
        clientResource.bindArgument("user_id", uid);
        clientResource.addField("old_password", DesUtil.encryptNoException(SessionHelper.getSessionKey(), DesUtil.encryptMD5WithSalt(oldPassword)));
        clientResource.addField("new_password", DesUtil.encryptNoException(SessionHelper.getSessionKey(), DesUtil.encryptMD5WithSalt(newPassword)));
        clientResource.addField("session_id", getSessionId());
        addSessionInterceptorToClientResource(clientResource, true);
        return clientResource.put(LoginResultInternal.class);
    }

    @Override
    public void sendSmsCode(final String countryCode) throws ResourceException {
        long uid = getUid();
        // The countryCode argument is sent in the identify_code field. The POST body has no
        // response mapping.
        ClientResource clientResource = new ClientResource("${OrgBaseUrl}/users/${user_id}/mobile/actions/send_sms_code");
        clientResource.bindArgument("user_id", uid);
        clientResource.addField("identify_code", countryCode);
        clientResource.addField("session_id", getSessionId());
        addSessionInterceptorToClientResource(clientResource, true);
        clientResource.post();
    }

    @Override
    public void validOldMobile(final String smsCode) throws ResourceException {
        long uid = getUid();
        // Posts the SMS code together with the session id to the valid action on the current
        // user's mobile resource.
        ClientResource clientResource = new ClientResource("${OrgBaseUrl}/users/${user_id}/mobile/actions/valid");
        clientResource.bindArgument("user_id", uid);
        clientResource.addField("session_id", getSessionId());
        clientResource.addField("sms_code", smsCode);
        addSessionInterceptorToClientResource(clientResource, true);
        clientResource.post();
    }

    @Override
    public void updateMobile(final String newMobile, final String smsCode, final String countryCode) throws ResourceException {
        long uid = getUid();
        // Sends the new number, the SMS code and the country code by PUT.
        ClientResource clientResource = new ClientResource("${OrgBaseUrl}/users/${user_id}/mobile");
        clientResource.bindArgument("user_id", uid);
        clientResource.addField("new_mobile", newMobile);
        clientResource.addField("sms_code", smsCode);
        clientResource.addField("country_code", countryCode);
        clientResource.addField("session_id", getSessionId());
        // Passes false as encodePassword here, while the other session-bearing requests in this
        // class pass true.
        addSessionInterceptorToClientResource(clientResource, false);
        clientResource.put();
    }

    @Override
    public void updateEmail(int emailValidationMethod, final String newEmail, final String emailCode) throws ResourceException {
        long uid = getUid();
        ClientResource clientResource = new ClientResource("${OrgBaseUrl}/users/${user_id}/email");
        clientResource.bindArgument("user_id", uid);
        clientResource.addField("new_email", newEmail);
        // The validation mode is sent as its decimal string.
        clientResource.addField("email_verification_mode", String.valueOf(emailValidationMethod));
        // email_code is added only when the mode is 0. For any other mode the emailCode argument
        // is ignored.
        if (emailValidationMethod == 0) {
            clientResource.addField("email_code", emailCode);
        }
        clientResource.addField("session_id", getSessionId());
        addSessionInterceptorToClientResource(clientResource, true);
        clientResource.put();
    }

    @Override
    public void unbindEmail() throws ResourceException {
        long uid = getUid();
        // Sends a DELETE on the current user's email resource with only the user id bound. No
        // session_id field or interceptor is added.
        ClientResource clientResource = new ClientResource("${OrgBaseUrl}/users/${user_id}/email");
        clientResource.bindArgument("user_id", uid);
        clientResource.delete();
    }

    @Override
    public long getAccountIdByUid() throws ResourceException {
        long uid = getUid();
        ClientResource clientResource = new ClientResource("${OrgBaseUrl}/users/${user_id}/person_account");
        clientResource.bindArgument("user_id", uid);
        // A null response maps to 0L, so callers cannot tell "no relation" apart from an account
        // id of 0.
        AccountRelationInternal accountRelation = clientResource.get(AccountRelationInternal.class);
        if (accountRelation == null) {
            return 0L;
        }
        return accountRelation.getAccountId();
    }

    @Override
    public ThirdAccounts getThirdAccounts() throws ResourceException {
        long uid = getUid();
        ClientResource clientResource = new ClientResource("${OrgBaseUrl}/users/${user_id}/third_accounts");
        clientResource.bindArgument("user_id", uid);
        // Parsed as ThirdAccountsInternal and returned through the ThirdAccounts type.
        return clientResource.get(ThirdAccountsInternal.class);
    }

    /**
     * Thin wrapper so request builders read the session id through one place. It may throw
     * ResourceException.
     */
    private String getSessionId() throws ResourceException {
        return SessionHelper.getSessionId();
    }

    /**
     * Delegates to SessionHelper. The flag is passed through unchanged.
     */
    private void addSessionInterceptorToClientResource(ClientResource clientResource, boolean encodePassword) {
        SessionHelper.addSessionInterceptorToClientResource(clientResource, encodePassword);
    }

    /**
     * Read on every call and not cached, so each request uses whoever is the current user at that
     * moment.
     */
    private long getUid() {
        return OrgDagger.instance.getOrgCmp().getCurrentUid();
    }


    /**
     * The org and org-node queries from here to getTags are direct DAO forwards that pass every
     * argument unchanged.
     */
    @Override
    public OrgInfo getOrgInfo(long orgId, boolean includeDeleted) throws OrgException {
        return mHttpDao.getOrgInfo(orgId, includeDeleted);
    }

    @Override
    public List<? extends OrgInfo> getOrgInfosByOrgIds(List<Long> orgIds, boolean includeDeleted) throws OrgException {
        return mHttpDao.getOrgInfosByOrgIds(orgIds, includeDeleted);
    }

    @Override
    public List<? extends OrgInfo> getChildOrgInfos(long orgId, int offset, int limit, boolean onlyValid, boolean nearestOnly) throws OrgException {
        return mHttpDao.getChildOrgInfos(orgId, offset, limit, onlyValid, nearestOnly);
    }

    @Override
    public List<Long> getAncestorOrgIds(long orgId) throws OrgException {
        return mHttpDao.getAncestorOrgIds(orgId);
    }

    @Override
    public List<List<OrgInfo>> getAncestorOrgInfos(long orgId, boolean onlyValid) throws OrgException {
        // Returns a list of lists, as produced by the DAO.
        return mHttpDao.getAncestorOrgInfos(orgId, onlyValid);
    }

    @Override
    public int getCountOfOrgsWithinInst(long instId, boolean onlyValid) throws OrgException {
        return mHttpDao.getCountOfOrgsWithinInst(instId, onlyValid);
    }

    @Override
    public int getCountOfUsersWithinOrg(long orgId, boolean onlyValid) throws OrgException {
        return mHttpDao.getCountOfUsersWithinOrg(orgId, onlyValid);
    }

    @Override
    public OrgNodeInfo getOrgNodeInfo(long instId, long nodeId) throws OrgException {
        return mHttpDao.getOrgNodeInfo(instId, nodeId);
    }

    @Override
    public List<? extends OrgNodeInfo> getOrgNodeInfosByIds(long instId, List<Long> nodeIds, boolean onlyValid) throws OrgException {
        return mHttpDao.getOrgNodeInfosByIds(instId, nodeIds, onlyValid);
    }

    @Override
    public int getCountOfChildOrgNodesWithinOrg(long orgId, long parentNodeId) throws OrgException {
        return mHttpDao.getCountOfChildOrgNodesWithinOrg(orgId, parentNodeId);
    }


    @Override
    public List<? extends OrgNodeInfo> getChildOrgNodeInfosWithinOrg(long instId, long parentNodeId, int offset, int limit, boolean includeDeleted, boolean absoluteOrderbyIntegralWeight) throws OrgException {
        // Offset, limit and both flags are forwarded in the order given.
        return mHttpDao.getChildOrgNodeInfosWithinOrg(instId, parentNodeId, offset, limit, includeDeleted, absoluteOrderbyIntegralWeight);
    }

    @Override
    public List<? extends UserInfo> getUserInfosWithinOrgNode(long instId, long parentNodeId, int offset, int limit, boolean onlyValid, boolean absoluteOrderbyIntegralWeight) throws OrgException {
        return mHttpDao.getUserInfosWithinOrgNode(instId, parentNodeId, offset, limit, onlyValid, absoluteOrderbyIntegralWeight);
    }

    @Override
    public int getCountOfOrgNodesWithinOrg(long orgId, long instId, boolean includeDeleted) throws OrgException {
        return mHttpDao.getCountOfOrgNodesWithinOrg(orgId, instId, includeDeleted);
    }

    @Override
    public List<Long> getAncestorNodeIdsWithinOrg(long orgId, long nodeId) throws OrgException {
        return mHttpDao.getAncestorNodeIdsWithinOrg(orgId, nodeId);
    }

    @Override
    public List<? extends OrgNodeInfo> getAncestorOrgNodeInfosWithinOrg(long instId, long nodeId, boolean onlyValid) throws OrgException {
        return mHttpDao.getAncestorOrgNodeInfosWithinOrg(instId, nodeId, onlyValid);
    }

    @Override
    public int getCountOfUsersWithinOrgNode(long orgId, long nodeId, boolean onlyValid) throws OrgException {
        return mHttpDao.getCountOfUsersWithinOrgNode(orgId, nodeId, onlyValid);
    }

    @Override
    public List<? extends OrgInfo> searchOrgInfosWithinInst(String clue, boolean onlyValid) throws OrgException {
        return mHttpDao.searchOrgInfosWithinInst(clue, onlyValid);
    }

    @Override
    public List<? extends OrgNodeInfo> searchOrgNodeInfosWithinOrg(long instId, long parentNodeId, String clue, boolean onlyValid, boolean absoluteOrderbyIntegralWeight) throws OrgException {
        return mHttpDao.searchOrgNodeInfosWithinOrg(instId, parentNodeId, clue, onlyValid, absoluteOrderbyIntegralWeight);
    }

    @Override
    public List<? extends UserInfo> searchUserInfosWithinOrg(long instId, long parentNodeId, String clue, boolean onlyValid, boolean absoluteOrderbyIntegralWeight) throws OrgException {
        return mHttpDao.searchUserInfosWithinOrg(instId, parentNodeId, clue, onlyValid, absoluteOrderbyIntegralWeight);
    }

    @Override
    public List<? extends InstTag> getTags(int startIndex, int resultCnt) throws OrgException {
        // Paging is expressed as a start index plus a result count.
        return mHttpDao.getTags(startIndex, resultCnt);
    }

    /**
     * 查询多个组织下的用户数，每次请求最多100个
     * */
    @Override
    public Map<Long, Integer> getCountsOfUserWithinOrg(List<Long> orgIds, boolean onlyValid) throws OrgException {
        // A null or empty id list returns null, not an empty map, and no request is made.
        if (CollectionUtils.isEmpty(orgIds)) return null;
        int size = orgIds.size();
        // Up to 100 ids are sent in a single request, and the DAO's map is returned as is.
        if (size <= 100) return mHttpDao.getCountsOfUserWithinOrg(orgIds, onlyValid);

        Map<Long, Integer> results = new HashMap<>();
        // The loop runs (size - 1) / 100 + 1 times. For example, 250 ids give 3 batches: [0,100),
        // [100,200) and [200,250).
        for (int i = 0; i < (size - 1) / 100 + 1; i++) {
            int start = i * 100;
            int end = (i + 1) * 100;

            // Clamps the last batch's end to size, so subList never goes past the list.
            if (size - end <= 0) end = size;
            // subList is a view of the caller's list, so the list must not be structurally changed
            // while this loop runs.
            List<Long> subOrgIds = orgIds.subList(start, end);
            // Each batch's map is merged into one HashMap. An id that appears in several batches
            // keeps the count from the later batch.
            results.putAll(mHttpDao.getCountsOfUserWithinOrg(subOrgIds, onlyValid));
        }

        return results;
    }

    @Override
    public Map<Long, Integer> getCountsOfUserWithinOrgNode(long queryOrgId, List<Long> parentNodeIds, boolean onlyValid) throws OrgException {
        // Same batching rules as getCountsOfUserWithinOrg, applied to parent node ids. A null or
        // empty list returns null, and up to 100 ids use one request.
        if (CollectionUtils.isEmpty(parentNodeIds)) return null;
        int size = parentNodeIds.size();
        if (size <= 100) return mHttpDao.getCountsOfUserWithinOrgNode(queryOrgId, parentNodeIds, onlyValid);

        Map<Long, Integer> results = new HashMap<>();
        // Same batch count. For example, 101 ids give 2 batches: [0,100) and [100,101).
        for (int i = 0; i < (size - 1) / 100 + 1; i++) {
            int start = i * 100;
            int end = (i + 1) * 100;

            if (size - end <= 0) end = size;
            List<Long> subParentNodeIds = parentNodeIds.subList(start, end);
            // queryOrgId is sent unchanged with every batch, and the results are merged into one
            // map.
            results.putAll(mHttpDao.getCountsOfUserWithinOrgNode(queryOrgId, subParentNodeIds, onlyValid));
        }

        return results;
    }

    @Override
    public List<InstTagDimension> getTagDimensions(int startIndex, int asc) throws OrgException {
        List<? extends InstTagDimension> data = mHttpDao.getTagDimensions(startIndex, asc);
        // Copies the DAO's list so the wildcard type List<? extends InstTagDimension> can be
        // returned as List<InstTagDimension>.
        return new ArrayList<>(data);
    }
}
