/*
 * Implements the organization manager by sending each call to one of several back ends. Most user,
 * node and org lookups go straight to the NdUc SDK's org manager: results are mapped into this
 * package's types by Converter, and SDK exceptions are rethrown as OrgException. Other calls go to
 * three chain objects held in fields, one over the in-memory cache, one over the local database
 * and one over HTTP. Sync control, observers and status go to delegates taken from the OrgDagger
 * component. Fetching a user from the network also refreshes the shared UserCache and signals a KV
 * data provider when the cached copy changed.
 */
package com.nd.social3.org.internal;

import com.nd.ent.EntAppContext;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social3.org.InstTag;
import com.nd.social3.org.InstTagDimension;
import com.nd.social3.org.InstitutionInfo;
import com.nd.social3.org.LoginResult;
import com.nd.social3.org.NodeInfo;
import com.nd.social3.org.NodePath;
import com.nd.social3.org.OrgException;
import com.nd.social3.org.OrgInfo;
import com.nd.social3.org.OrgNodeInfo;
import com.nd.social3.org.SyncListener;
import com.nd.social3.org.ThirdAccounts;
import com.nd.social3.org.UserInfo;
import com.nd.social3.org.ValidInfo;
import com.nd.social3.org.internal.cache.UserCache;
import com.nd.social3.org.internal.di.OrgDagger;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.OtherParamsBuilder;
import com.nd.uc.account.bean.Org;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Final subclass of DefaultOrgManager whose only state is the three chain objects below, so every
 * override either calls NdUc, calls a chain, or reaches the OrgDagger component.
 */
final class OrgManager extends DefaultOrgManager {

    /**
     * Chain for memory-backed reads, used by getUserInfoFromMemory, getNodes and the
     * single-argument getUserInfo; one instance lives as long as this manager.
     */
    private OrgCacheChain mCacheChain = new OrgCacheChain();
    /**
     * Chain for local queries that take parent ids, tag ids or dimension ids, such as
     * getOrgNodeList, getUserList and every ByTags method.
     */
    private OrgDatabaseChain mDatabaseChain = new OrgDatabaseChain();
    /**
     * Chain for the remaining remote calls: node trees, parent paths, extra info, institution
     * info, account, password, mobile and email changes, tags, and user lookups from the network.
     */
    private OrgHttpChain mHttpChain = new OrgHttpChain();

    @Override
    public UserInfo getUserInfo(long instId, long uid) throws OrgException, DaoException {
        try {
            return Converter.user2UserInfo(NdUc.getIOrgManager().getUserInfo(uid, null));
        } catch (NdUcSdkException e) {
            // Each SDK failure in this class goes through this same Converter call, so callers
            // only ever see OrgException from the SDK paths.
            throw Converter.NdUcException2OrgException(e);
        }
    }

    @Override
    public List<UserInfo> getUserInfos(List<Long> uids) throws OrgException, DaoException {
        try {
            // The list Converter produces is cleared and refilled below, so it has to be a mutable
            // list.
            List<UserInfo> users = Converter.userList2UserInfoList(NdUc.getIOrgManager().getUserInfos(uids, null));

            //将返回数据按ids排序
            Map<Long, UserInfo> userMap = new HashMap<>();
            // Indexes the results by uid; if the SDK returns two entries with the same uid, the
            // later one overwrites the earlier.
            for (UserInfo userInfo : users) {
                userMap.put(userInfo.getUid(), userInfo);
            }
            users.clear();
            // Rebuilds the list in the caller's order. For uids [5, 3, 9] with users 3 and 5
            // returned, the result is [5, 3]; 9 is dropped because nothing matched it, and a uid
            // repeated in the input adds the same object twice.
            for (Long uid : uids) {
                UserInfo userInfo = userMap.get(uid);
                if (null != userInfo) {
                    users.add(userInfo);
                }
            }
            return users;
        } catch (NdUcSdkException e) {
            throw Converter.NdUcException2OrgException(e);
        }
    }

    @Override
    public List<UserInfo> getUserInfos(long nodeId, int offset, int limit) throws OrgException, DaoException {
        // A node id of 0 returns a new empty list at once, without calling the SDK.
        if (nodeId == 0) {
            return new ArrayList<>();
        }
        try {
            // Org id 0 is sent with the node id, as in the other node-level calls of this class;
            // offset and limit page through the node's users.
            return Converter.userList2UserInfoList(NdUc.getIOrgManager().getUserInfosWithinNode(0, nodeId, offset, limit, null));
        } catch (NdUcSdkException e) {
            throw Converter.NdUcException2OrgException(e);
        }
    }

    @Override
    public long getUserInfoCount(long nodeId) throws OrgException, DaoException {
        try {
            // withDescendant(false) asks only for users attached directly to the node;
            // getUserAmount below makes the same call with true, so it covers the whole subtree.
            return NdUc.getIOrgManager().getCountOfUserWithinNode(0, nodeId, OtherParamsBuilder.create().
                    withDescendant(false).build());
        } catch (NdUcSdkException e) {
            throw Converter.NdUcException2OrgException(e);
        }
    }

    @Override
    public long getUserAmount(long nodeId) throws OrgException, DaoException {
        try {
            return NdUc.getIOrgManager().getCountOfUserWithinNode(0, nodeId, OtherParamsBuilder.create().
                    withDescendant(true).build());
        } catch (NdUcSdkException e) {
            throw Converter.NdUcException2OrgException(e);
        }
    }

    @Override
    public Map<Long, Integer> getChildNodesUserAmount(long nodeId, int offset, int limit) throws OrgException, DaoException {
        return new HashMap<>();
    }

    @Override
    public List<UserInfo> searchChildUserInfo(long nodeId, String keyScope, boolean isKey, int offset, int limit) throws  OrgException, DaoException {
        // Forwards with forcenet set to false.
        return searchChildUserInfo(nodeId, keyScope, isKey, offset, limit, false);
    }

    @Override
    public List<UserInfo> searchChildUserInfo(long nodeId, String keyScope, boolean isKey, int offset, int limit,boolean forcenet) throws OrgException, DaoException {
        try {
            // The search covers the institution, with keyScope as the key, extension data
            // requested and forcenet passed through; nodeId and isKey are not part of the request.
            return Converter.userList2UserInfoList(NdUc.getIOrgManager().searchUserWithinInst(keyScope, offset, limit,
                    OtherParamsBuilder.create().withExt(true).withForceNet(forcenet).build()));
        } catch (NdUcSdkException e) {
            throw Converter.NdUcException2OrgException(e);
        }
    }

    @Override
    public NodeInfo getNode(final long nodeId) throws OrgException, DaoException {
        try {
            // Looks the node up under org 0 and maps it to NodeInfo; getOrgNodeInfo further down
            // does the same lookup with an explicit org id.
            return Converter.node2NodeInfo(NdUc.getIOrgManager().getNodeInfo(0, nodeId, null));
        } catch (NdUcSdkException e) {
            throw Converter.NdUcException2OrgException(e);
        }
    }

    @Override
    public List<NodeInfo> getChildNodes(long nodeId, int offset, int limit) throws OrgException, DaoException {
        try {
            // Pages the direct children of nodeId under org 0.
            return Converter.nodeList2NodeInfoList(NdUc.getIOrgManager().getChildNodeInfos(0, nodeId, offset, limit, null));
        } catch (NdUcSdkException e) {
            throw Converter.NdUcException2OrgException(e);
        }
    }

    @Override
    public long getChildNodeCount(long nodeId) throws OrgException, DaoException {
        try {
            // Counts only direct child nodes; getNodeAmount below sends descendant true to count
            // all nodes beneath.
            return NdUc.getIOrgManager().getCountOfNodesWithinOrg(0, nodeId, OtherParamsBuilder.create().
                    withDescendant(false).build());
        } catch (NdUcSdkException e) {
            throw Converter.NdUcException2OrgException(e);
        }
    }

    @Override
    public long getNodeAmount(long nodeId) throws OrgException, DaoException {
        try {
            return NdUc.getIOrgManager().getCountOfNodesWithinOrg(0, nodeId, OtherParamsBuilder.create().
                    withDescendant(true).build());
        } catch (NdUcSdkException e) {
            throw Converter.NdUcException2OrgException(e);
        }
    }

    @Override
    public List<NodeInfo> searchChildNodeTrees(long nodeId, String keyScope, boolean isKey, int offset, int limit) throws OrgException, DaoException {
        // Node tree search, parent ids, extra info, account users and parent paths all go to the
        // HTTP chain with no extra handling here.
        return mHttpChain.searchChildNodeTrees(nodeId, keyScope, isKey, offset, limit);
    }

    @Override
    public List<Long> getParentNodes(long nodeId) throws OrgException, DaoException {
        return mHttpChain.getParentNodes(nodeId);
    }

    @Override
    public Map<String, Object> getNodeExtraInfo(long nodeId) throws OrgException, DaoException {
        return mHttpChain.getNodeExtraInfo(nodeId);
    }

    @Override
    public List<Long> getAccountUser(long accountId) throws OrgException, DaoException {
        return mHttpChain.getAccountUser(accountId);
    }

    @Override
    public List<NodePath> getParentNodePaths(long nodeId) throws OrgException, DaoException {
        return mHttpChain.getParentNodePaths(nodeId);
    }

    @Override
    public NodeInfo getSelectedOrgTypeNode() throws OrgException, DaoException {
        // Two remote lookups in order: the current user, using the uid from the OrgDagger
        // component, then the node whose id equals that user's org id. If the first throws, the
        // second never runs.
        UserInfo selfInfo = getUserInfo(0, OrgDagger.instance.getOrgCmp().getCurrentUid());
        return getNode(selfInfo.getOrgId());
    }

    @Override
    public UserInfo updateCurrentNickName(String nickName) throws OrgException, DaoException {
        try {
            // Only the nick name goes into the params for the current uid, and the updated user
            // that comes back is converted and returned.
            return Converter.user2UserInfo(NdUc.getIOrgManager().updateUserInfo(OrgDagger.instance.getOrgCmp().getCurrentUid(),
                    OtherParamsBuilder.create().withNickName(nickName).build()));
        } catch (NdUcSdkException e) {
            throw Converter.NdUcException2OrgException(e);
        }
    }

    @Override
    public UserInfo updateCurrentUserExtInfo(Map<String, Object> extInfo) throws OrgException, DaoException {
        try {
            // The whole map is passed as ext info in a single update of the current user.
            return Converter.user2UserInfo(NdUc.getIOrgManager().updateUserInfo(OrgDagger.instance.getOrgCmp().getCurrentUid(),
                    OtherParamsBuilder.create().withExtInfo(extInfo).build()));
        } catch (NdUcSdkException e) {
            throw Converter.NdUcException2OrgException(e);
        }
    }

    @Override
    public UserInfo updateCurrentSignature(String signature) throws OrgException, DaoException {
        Map<String, Object> userExtInfo = new HashMap<>();
        // The signature becomes an ext-info entry under "personal_signature", so it follows the
        // same update, conversion and error mapping as updateCurrentUserExtInfo.
        userExtInfo.put("personal_signature", signature);
        return updateCurrentUserExtInfo(userExtInfo);
    }

    @Override
    public UserInfo getUserInfoFromMemory(long uid) throws OrgException, DaoException {
        // Both overloads read through the cache chain and make no SDK call here; onlyWiteList is
        // passed on as is.
        return mCacheChain.getUserInfoFromMemory(uid);
    }

    @Override
    public UserInfo getUserInfoFromMemory(long uid, boolean onlyWiteList) throws OrgException, DaoException {
        return mCacheChain.getUserInfoFromMemory(uid, onlyWiteList);
    }

    @Override
    public UserInfo getUserInfoFromNet(long uid) throws OrgException, DaoException {

        // The network result is written back to the cache before it is returned, so a later memory
        // read sees the same data.
        UserInfo userInfoFromNet = mHttpChain.getUserInfoFromNet(uid);
        updateUserCache(userInfoFromNet);
        return userInfoFromNet;
    }

    /**
     * Compares the fresh user with the cached entry for its uid and does nothing when they are
     * equal; a missing entry counts as a change, because equals returns false for null under the
     * Object contract.
     */
    private void updateUserCache(UserInfo userInfo) {
        UserInfo cache = UserCache.getInstance(EntAppContext.instance.getAppContext()).getUserInfo(userInfo.getUid());
        if (!userInfo.equals(cache)) {
            UserCache.getInstance(EntAppContext.instance.getAppContext()).update(userInfo);

            // After the cache write, other parts of the app are signalled through the KV provider
            // registered under this key, with the uid string passed as both arguments.
            IKvDataProvider iKvDataProvider = AppFactory.instance().getIApfData().getDataCenter().getKvProvider("com.nd.sdp.uc.usercacheupdated");
            // Only a provider of type UserCacheUpdatedKvDataProvider is told; if no provider or a
            // different one is registered, the cache still changes but no one is signalled.
            if(iKvDataProvider instanceof UserCacheUpdatedKvDataProvider){
                UserCacheUpdatedKvDataProvider userCacheUpdatedKvDataProvider= (UserCacheUpdatedKvDataProvider) iKvDataProvider;
                userCacheUpdatedKvDataProvider.upDate(String.valueOf(userInfo.getUid()), String.valueOf(userInfo.getUid()));
            }
        }
    }

    @Override
    public ValidInfo validUser() throws OrgException, DaoException {
        // User validation is a remote call on the HTTP chain.
        return mHttpChain.validUser();
    }

    @Override
    public List<NodeInfo> getNodes(List<Long> nodeIds) throws OrgException, DaoException {
        // Nodes come from the cache chain, and the list it returns is cleared and refilled in
        // place.
        List<NodeInfo> nodes = mCacheChain.getNodes(nodeIds);
        //将返回数据按ids排序
        Map<Long, NodeInfo> nodesMap = new HashMap<>();
        for (NodeInfo nodeInfo : nodes) {
            nodesMap.put(nodeInfo.getNodeId(), nodeInfo);
        }
        nodes.clear();
        // Same reordering as getUserInfos plus a contains check. For ids [7, 4, 7] with nodes 4
        // and 7 found, the result is [7, 4]: a repeated id gives one entry and an unknown id gives
        // none.
        for (Long id : nodeIds) {
            NodeInfo nodeInfo = nodesMap.get(id);
            if (null != nodeInfo && !nodes.contains(nodeInfo)) {
                nodes.add(nodeInfo);
            }
        }
        return nodes;
    }

    @Override
    public List<List<NodeInfo>> getUserParentNodes(long uid) throws OrgException, DaoException {
        // The user's parent node lists come from the HTTP chain, one inner list per list the chain
        // returns.
        return mHttpChain.getUserParentNodes(uid);
    }

    @Override
    public List<NodeInfo> getOrgNodeList(List<Long> userIds, List<Long> pids, int offset, int limit) throws OrgException {
        // Queries by user ids, parent ids and paging run on the local database chain rather than
        // the SDK.
        return mDatabaseChain.getOrgNodeList(userIds, pids, offset, limit);
    }

    @Override
    public List<UserInfo> getUserList(List<Long> pids, long instId, int offset, int limit) throws OrgException {
        return mDatabaseChain.getUserList(pids, instId, offset, limit);
    }

    @Override
    public int getOrgUserAmount(List<Long> pids, long instId) throws OrgException, DaoException {
        return mDatabaseChain.getOrgUserAmount(pids, instId);
    }

    @Override
    public void reSyncAllData() throws OrgException {
        // A full resync goes to the increase sync delegate, while observers and status below use
        // the plain sync delegate.
        OrgDagger.instance.getOrgCmp().getIncreaseSyncDelegate().reSyncAllData();
    }

    @Override
    public void addObserver(SyncListener listener) throws OrgException {
        // Registration and removal of listeners go to the sync delegate from the OrgDagger
        // component.
        OrgDagger.instance.getOrgCmp().getSyncDelegate().addObserver(listener);
    }

    @Override
    public void removeObserver(SyncListener listener) throws OrgException {
        OrgDagger.instance.getOrgCmp().getSyncDelegate().removeObserver(listener);
    }

    @Override
    public Map<String, Object> getTagsToken(String requestUrl, String requestType) throws DaoException, OrgException {
        // The institution id is resolved first through getInstitutionInfo, which makes its own
        // HTTP call before the token request.
        InstitutionInfo institutionInfo = getInstitutionInfo();
        long instId = institutionInfo.getInstId();
        // The URL keeps the ${OrgBaseUrl} placeholder as written and carries the institution id as
        // a query parameter.
        String url = "${OrgBaseUrl}/tag_token?inst_id=" + instId;
        ClientResource clientResource = new ClientResource(url);
        // The target request's URL and HTTP method are posted as fields, and the JSON reply is
        // parsed into the returned map.
        clientResource.addField("url", requestUrl);
        clientResource.addField("http_method", requestType);
        try {
            String strResult = clientResource.post();
            return JsonUtils.json2map(strResult);
        } catch (ResourceException e) {
            e.printStackTrace();
            // A ResourceException from the post is rethrown wrapped in DaoException.
            throw new DaoException(e);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return Collections.emptyMap();
    }

    @Override
    public int getStatus() throws OrgException {
        // The status value comes from the sync delegate.
        return OrgDagger.instance.getOrgCmp().getSyncDelegate().getStatus();
    }

    @Override
    public InstitutionInfo getInstitutionInfo() throws OrgException, DaoException {
        return mHttpChain.getInstitutionInfo();
    }

    @Override
    public UserInfo getUserInfo(long uid) throws OrgException, DaoException {
        // Unlike getUserInfo(instId, uid), which queries the SDK directly, this overload reads
        // through the cache chain with institution id 0.
        return mCacheChain.getUserInfo(0, uid);
    }

    @Override
    public List<List<NodeInfo>> getIntersections(long uid, long orgId, String keyScope) throws OrgException, DaoException {
        // Intersections for the user, org and key are computed by the HTTP chain.
        return mHttpChain.getIntersections(uid, orgId, keyScope);
    }

    @Override
    public LoginResult updatePassword(String oldPwd, String newPwd) throws ResourceException {
        // Password, SMS code, mobile, email and account calls all go to the HTTP chain and let its
        // ResourceException reach the caller.
        return mHttpChain.updatePassword(oldPwd, newPwd);
    }

    @Override
    public void sendSmsCode(String mobile) throws ResourceException {
        mHttpChain.sendSmsCode(mobile);
    }

    @Override
    public void validOldMobile(String validCode) throws ResourceException {
        mHttpChain.validOldMobile(validCode);
    }

    @Override
    public void updateMobile(String mobile, String validCode, String type) throws ResourceException {
        mHttpChain.updateMobile(mobile, validCode, type);
    }

    @Override
    public void updateEmail(int type, String email, String password) throws ResourceException {
        mHttpChain.updateEmail(type, email, password);
    }

    @Override
    public void unbindEmail() throws ResourceException {
        mHttpChain.unbindEmail();
    }

    @Override
    public long getAccountIdByUid() throws ResourceException {
        return mHttpChain.getAccountIdByUid();
    }

    @Override
    public ThirdAccounts getThirdAccounts() throws ResourceException {
        return mHttpChain.getThirdAccounts();
    }

    @Override
    public OrgInfo getOrgInfo(long orgId, boolean withRelation) throws OrgException {
        try {
            // withRelation is the only option sent to the SDK, and the org that comes back is
            // converted to OrgInfo.
            return Converter.org2OrgInfo(NdUc.getIOrgManager().getOrgInfo(orgId, OtherParamsBuilder.create().withRelation(withRelation).build()));
        } catch (NdUcSdkException e) {
            throw Converter.NdUcException2OrgException(e);
        }
    }

    @Override
    public List<? extends OrgInfo> getOrgInfosByOrgIds(List<Long> orgIds, boolean withExt) throws OrgException {
        try {
            // withExt is the only option sent; the list is converted as a whole.
            return Converter.orgList2OrgInfoList(NdUc.getIOrgManager().getOrgInfos(orgIds, OtherParamsBuilder.create().withExt(withExt).build()));
        } catch (NdUcSdkException e) {
            throw Converter.NdUcException2OrgException(e);
        }
    }

    @Override
    public List<? extends OrgInfo> getChildOrgInfos(long orgId, int start, int size, boolean descendant, boolean withExt) throws OrgException {
        try {
            // start and size page the child orgs; withExt is the only option placed in the params.
            return Converter.orgList2OrgInfoList(NdUc.getIOrgManager().getChildOrgInfos(orgId, start, size, OtherParamsBuilder.create().withExt(withExt).build()));
        } catch (NdUcSdkException e) {
            throw Converter.NdUcException2OrgException(e);
        }
    }

    @Override
    public List<Long> getAncestorOrgIds(long orgId) throws OrgException {
        try {
            // The SDK's id list is returned as is, with no conversion.
            return NdUc.getIOrgManager().getAncestorOrgIds(orgId, null);
        } catch (NdUcSdkException e) {
            throw Converter.NdUcException2OrgException(e);
        }
    }

    @Override
    public List<List<OrgInfo>> getAncestorOrgInfos(long orgId, boolean withExt) throws OrgException {
        try {
            // Each inner list is converted on its own and added in turn, so result.get(i)
            // corresponds to ancestorOrgs.get(i).
            List<List<Org>> ancestorOrgs = NdUc.getIOrgManager().getAncestorOrgInfos(orgId, OtherParamsBuilder.create().withExt(withExt).build());
            List<List<OrgInfo>> result = new ArrayList<>();
            for (List<Org> list : ancestorOrgs) {
                result.add(Converter.orgList2OrgInfoList(list));
            }
            return result;
        } catch (NdUcSdkException e) {
            throw Converter.NdUcException2OrgException(e);
        }
    }

    @Override
    public int getCountOfOrgsWithinInst(long instId, boolean descendant) throws OrgException {
        try {
            // instId is sent with no extra params.
            return NdUc.getIOrgManager().getCountOfNodesWithinInst(instId, null);
        } catch (NdUcSdkException e) {
            throw Converter.NdUcException2OrgException(e);
        }
    }

    @Override
    public int getCountOfUsersWithinOrg(long orgId, boolean descendant) throws OrgException {
        try {
            // descendant goes into the params as is, as in getCountOfUsersWithinOrgNode.
            return NdUc.getIOrgManager().getCountOfUsersWithinOrg(orgId, OtherParamsBuilder.create().withDescendant(descendant).build());
        } catch (NdUcSdkException e) {
            throw Converter.NdUcException2OrgException(e);
        }
    }

    @Override
    public OrgNodeInfo getOrgNodeInfo(long orgId, long nodeId) throws OrgException {
        try {
            // Unlike getNode, which uses org 0 and NodeInfo, this takes the caller's org id and
            // maps to OrgNodeInfo.
            return Converter.node2OrgNodeInfo(NdUc.getIOrgManager().getNodeInfo(orgId, nodeId, null));
        } catch (NdUcSdkException e) {
            throw Converter.NdUcException2OrgException(e);
        }
    }

    @Override
    public List<? extends OrgNodeInfo> getOrgNodeInfosByIds(long orgId, List<Long> nodeIds, boolean needExt) throws OrgException {
        try {
            // The node ids are sent with no extra params, and the list is converted to
            // OrgNodeInfo.
            return Converter.nodeList2OrgNodeInfoList(NdUc.getIOrgManager().getNodeInfos(orgId, nodeIds, null));
        } catch (NdUcSdkException e) {
            throw Converter.NdUcException2OrgException(e);
        }
    }

    @Override
    public int getCountOfChildOrgNodesWithinOrg(long orgId, long nodeId) throws OrgException {
        try {
            // Counts with no params, while getCountOfOrgNodesWithinOrg below sets descendant
            // explicitly.
            return NdUc.getIOrgManager().getCountOfNodesWithinOrg(orgId, nodeId, null);
        } catch (NdUcSdkException e) {
            throw Converter.NdUcException2OrgException(e);
        }
    }

    @Override
    public List<? extends OrgNodeInfo> getChildOrgNodeInfosWithinOrg(long orgId, long nodeId, int start, int size, boolean descendant, boolean withExt) throws OrgException {
        try {
            // start and size page the children of nodeId within orgId; only withExt is set.
            return Converter.nodeList2OrgNodeInfoList(NdUc.getIOrgManager().getChildNodeInfos(orgId, nodeId, start, size, OtherParamsBuilder.create().withExt(withExt).build()));
        } catch (NdUcSdkException e) {
            throw Converter.NdUcException2OrgException(e);
        }
    }

    @Override
    public List<? extends UserInfo> getUserInfosWithinOrgNode(long orgId, long nodeId, int start, int size, boolean descendant, boolean withExt) throws OrgException {
        try {
            // Same SDK call as the node-paged getUserInfos above, but with the caller's org id and
            // the ext flag set.
            return Converter.userList2UserInfoList(NdUc.getIOrgManager().getUserInfosWithinNode(orgId, nodeId, start, size, OtherParamsBuilder.create().withExt(withExt).build()));
        } catch (NdUcSdkException e) {
            throw Converter.NdUcException2OrgException(e);
        }
    }

    @Override
    public int getCountOfOrgNodesWithinOrg(long orgId, long nodeId, boolean descendant) throws OrgException {
        try {
            // descendant is set from the caller, so one method covers both direct and full-subtree
            // node counts.
            return NdUc.getIOrgManager().getCountOfNodesWithinOrg(orgId, nodeId, OtherParamsBuilder.create().withDescendant(descendant).build());
        } catch (NdUcSdkException e) {
            throw Converter.NdUcException2OrgException(e);
        }
    }

    @Override
    public List<Long> getAncestorNodeIdsWithinOrg(long orgId, long nodeId) throws OrgException {
        try {
            // The ancestor node ids are returned unconverted from the SDK.
            return NdUc.getIOrgManager().getAncestorNodeIdsWithinOrg(orgId, nodeId, null);
        } catch (NdUcSdkException e) {
            throw Converter.NdUcException2OrgException(e);
        }
    }

    @Override
    public List<? extends OrgNodeInfo> getAncestorOrgNodeInfosWithinOrg(long orgId, long nodeId, boolean needExt) throws OrgException {
        try {
            // needExt becomes withExt, and the ancestor nodes are mapped to OrgNodeInfo.
            return Converter.nodeList2OrgNodeInfoList(NdUc.getIOrgManager().getAncestorNodeInfosWithinOrg(orgId, nodeId, OtherParamsBuilder.create().withExt(needExt).build()));
        } catch (NdUcSdkException e) {
            throw Converter.NdUcException2OrgException(e);
        }
    }

    @Override
    public int getCountOfUsersWithinOrgNode(long orgId, long nodeId, boolean descendant) throws OrgException {
        try {
            // Same SDK count as getUserInfoCount and getUserAmount, but with the caller's org id
            // and descendant flag.
            return NdUc.getIOrgManager().getCountOfUserWithinNode(orgId, nodeId, OtherParamsBuilder.create().withDescendant(descendant).build());
        } catch (NdUcSdkException e) {
            throw Converter.NdUcException2OrgException(e);
        }
    }

    @Override
    public List<? extends OrgInfo> searchOrgInfosWithinInst(String scopeKey, boolean needExt) throws OrgException {
        try {
            return Converter.orgList2OrgInfoList(NdUc.getIOrgManager().searchOrgWithinInst(scopeKey, "", OtherParamsBuilder.create().withExt(needExt).build()));
        } catch (NdUcSdkException e) {
            throw Converter.NdUcException2OrgException(e);
        }
    }

    @Override
    public List<? extends OrgNodeInfo> searchOrgNodeInfosWithinOrg(long orgId, long nodeId, String scopeKey, boolean needExt, boolean descendant) throws OrgException {
        try {
            // Both the ext and descendant flags go into the params for the node search.
            return Converter.nodeList2OrgNodeInfoList(NdUc.getIOrgManager().searchNodeWithinOrg(orgId, nodeId, scopeKey, OtherParamsBuilder.create().withExt(needExt).withDescendant(descendant).build()));
        } catch (NdUcSdkException e) {
            throw Converter.NdUcException2OrgException(e);
        }
    }

    @Override
    public List<? extends UserInfo> searchUserInfosWithinOrg(long orgId, long nodeId, String scopeKey, int start, int size, boolean needExt, boolean descendant, boolean forceNet) throws OrgException {
        try {
            // All three flags go into the params: ext, descendant and forceNet.
            return Converter.userList2UserInfoList(NdUc.getIOrgManager().searchUserWithinNode(orgId, nodeId, scopeKey, start, size, OtherParamsBuilder.create().withExt(needExt).withDescendant(descendant).withForceNet(forceNet).build()));
        } catch (NdUcSdkException e) {
            throw Converter.NdUcException2OrgException(e);
        }
    }

    @Override
    public List<? extends InstTag> getTags(int offset, int limit) throws OrgException {
        // Tags are fetched over HTTP, while the queries that filter nodes, users and amounts by
        // tags run on the database chain.
        return mHttpChain.getTags(offset, limit);
    }

    @Override
    public List<OrgNodeInfo> getOrgNodesByTags(List<Long> tagIds, List<Long> orgIds, int offset, int limit) throws OrgException {
        // Filtering by tag ids and org ids with paging runs on the local database chain.
        return mDatabaseChain.getOrgNodesByTags(tagIds, orgIds, offset, limit);
    }

    @Override
    public List<UserInfo> getUserListByTags(List<Long> tagIds, long orgId, int offset, int limit) throws OrgException {
        return mDatabaseChain.getUserListByTags(tagIds, orgId, offset, limit);
    }

    @Override
    public int getOrgUserAmountByTags(List<Long> tagIds, long orgId) throws OrgException {
        return mDatabaseChain.getOrgUserAmountByTags(tagIds, orgId);
    }

    @Override
    public  Map<Long, Integer> getCountsOfUserWithinOrg(List<Long> orgIds, boolean descendant) throws OrgException {
        try {
            // The SDK's map from org id to user count is returned without conversion.
            return NdUc.getIOrgManager().getCountsOfUserWithinOrg(orgIds, OtherParamsBuilder.create().withDescendant(descendant).build());
        } catch (NdUcSdkException e) {
            throw Converter.NdUcException2OrgException(e);
        }
    }

    @Override
    public  Map<Long, Integer> getCountsOfUserWithinOrgNode(long orgId, List<Long> nodeIds, boolean descendant) throws OrgException {
        try {
            // Same per-node counts within orgId, with descendant taken from the caller.
            return NdUc.getIOrgManager().getCountsOfUserWithinNode(orgId, nodeIds, OtherParamsBuilder.create().withDescendant(descendant).build());
        } catch (NdUcSdkException e) {
            throw Converter.NdUcException2OrgException(e);
        }
    }

    @Override
    public List<InstTagDimension> getTagDimensions(int offset, int limit) throws OrgException {
        // Tag dimensions come from HTTP, while filtering orgs, users and amounts by tags and
        // dimensions happens on the database chain.
        return mHttpChain.getTagDimensions(offset, limit);
    }

    @Override
    public List<OrgInfo> getOrgsByTags(List<Long> tagIds, List<Long> orgTagIds, List<Long> dimensionIds, int offset, int limit) throws OrgException {
        return mDatabaseChain.getOrgsByTags(tagIds, orgTagIds, dimensionIds, offset, limit);
    }

    @Override
    public List<UserInfo> getUsersByTags(long orgId, List<Long> tagIds, List<Long> searchTagIds, List<Long> dimensionIds, int offset, int limit) throws OrgException {
        return mDatabaseChain.getUsersByTags(orgId, tagIds, searchTagIds, dimensionIds, offset, limit);
    }

    @Override
    public Integer getOrgAmountByTags(long orgId, List<Long> tagIds, List<Long> searchTagIds, List<Long> dimensionIds) throws OrgException {
        return mDatabaseChain.getOrgAmountByTags(orgId, tagIds, searchTagIds, dimensionIds);
    }

}
