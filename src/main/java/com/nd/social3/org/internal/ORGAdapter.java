/*
 * Implements the organization and tag manager interfaces as one shared object that checks
 * arguments and then routes each call to a backend. Construction builds both an OrgManager and a
 * UCSDKCompat. getIOrgManager picks one of them as the default from the app's migration flag, and
 * methods that call it follow that choice. Other methods always go to the new manager, always go
 * to the old one, or go straight to UCManager, NdUc or the UC DAOs. Most read methods first run
 * ParamChecker checks, including a guard against the main thread, and many user results then pass
 * through UserExtInfoSupport. The nested Module gives Dagger the single shared instance for both
 * of its bindings.
 */
package com.nd.social3.org.internal;

import android.content.Context;

import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.OrgNode;
import com.nd.smartcan.accountclient.dao.OrgNodeDao;
import com.nd.smartcan.accountclient.dao.OrganizationDao;
import com.nd.smartcan.accountclient.dao.UCDaoFactory;
import com.nd.smartcan.accountclient.dao.UserDao;
import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social3.org.IOrgManager;
import com.nd.social3.org.IOrgTagManager;
import com.nd.social3.org.InstTag;
import com.nd.social3.org.InstTagDimension;
import com.nd.social3.org.NodeInfo;
import com.nd.social3.org.NodePath;
import com.nd.social3.org.OrgException;
import com.nd.social3.org.OrgInfo;
import com.nd.social3.org.OrgNodeInfo;
import com.nd.social3.org.SyncListener;
import com.nd.social3.org.UserInfo;
import com.nd.social3.org.internal.bean.UserInfoInternal;
import com.nd.social3.org.internal.di.OrgCmp;
import com.nd.social3.org.internal.di.OrgDagger;
import com.nd.social3.org.internal.utils.Util;
import com.nd.social3.org.uid.BizUidManager;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.OtherParamsBuilder;
import com.nd.uc.account.bean.Node;
import com.nd.uc.account.bean.Org;
import com.nd.uc.account.bean.User;

import dagger.Provides;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ORGAdapter implements IOrgManager, IOrgTagManager {

    /**
     * Dagger module whose two providers both resolve to one lazily built ORGAdapter. The adapter
     * is kept in a static field, so every Module instance hands out the same object.
     */
    @dagger.Module
    public static final class Module {
        /**
         * Private sentinel meaning no adapter has been built yet; it can never be equal to a real
         * ORGAdapter.
         */
        private static final Object UNINITIALIZED = new Object();

        /**
         * volatile so that the unlocked first read in getORGAdapter sees a fully constructed
         * adapter once another thread has stored it.
         */
        private static volatile Object instance = UNINITIALIZED;

        @Provides
        ORGAdapter getORGAdapter(){
            // Double-checked creation: read once without a lock and lock only while the field
            // still holds the sentinel. Reading again inside the lock stops two callers racing on
            // the same Module from each constructing an adapter.
            Object instance = Module.instance;
            if(instance == UNINITIALIZED){
                synchronized (this) {
                    instance = Module.instance;
                    if (instance == UNINITIALIZED) {
                        instance = new ORGAdapter();
                        Module.instance = instance;
                    }
                }
            }
            return (ORGAdapter) instance;
        }

        @Provides
        IOrgManager getIOrgManager(){
            // Returns the same singleton, so injecting IOrgManager or ORGAdapter produces one
            // shared object.
            return getORGAdapter();
        }

    }

    /**
     * Sentinel for mDefaultOrgManager. It differs from any DefaultOrgManager, so the lazy check
     * never mistakes a real manager for an unset field.
     */
    private static final Object UNINITIALIZED = new Object();
    /**
     * Holds the chosen default manager. It is volatile for the same unlocked-read pattern that
     * Module uses.
     */
    private volatile Object mDefaultOrgManager = UNINITIALIZED;
    /**
     * Passed as the realm argument to UserDao.getUserInfo in getUserInfos(List).
     */
    private static final String mDefaultRealm = "";

    /**
     * Private, so only Module creates instances. Calling getIOrgManager here assigns newOrgManager
     * and oldOrgManager during construction, which is why later methods use those fields directly.
     * It also means OrgDagger.instance must already supply an OrgCmp when the first adapter is
     * built.
     */
    private ORGAdapter() {
        getIOrgManager();
    }

    /**
     * Both fields are assigned once, inside getIOrgManager's locked block, and never reassigned:
     * newOrgManager is an OrgManager and oldOrgManager is a UCSDKCompat.
     */
    private DefaultOrgManager newOrgManager, oldOrgManager;

    /**
     * On first call, builds both managers and caches the default chosen by OrgCmp.isAppMigrated():
     * OrgManager when true, UCSDKCompat otherwise. The choice is made once per adapter, so a later
     * change of the flag does not switch managers.
     */
    private DefaultOrgManager getIOrgManager(){
        Object mDefaultOrgManager = this.mDefaultOrgManager;
        if(mDefaultOrgManager == UNINITIALIZED) {
            synchronized (this) {
                mDefaultOrgManager = this.mDefaultOrgManager;
                if(mDefaultOrgManager == UNINITIALIZED) {
                    OrgCmp orgConfigor = OrgDagger.instance.getOrgCmp();
                    this.newOrgManager = new OrgManager();
                    this.oldOrgManager = new UCSDKCompat();
                    if(orgConfigor.isAppMigrated()){
                        mDefaultOrgManager = newOrgManager;
                    }
                    else{
                        mDefaultOrgManager = oldOrgManager;
                    }
                    // The volatile field is written last, after both managers are assigned. A
                    // thread that reads a manager from it therefore also sees newOrgManager and
                    // oldOrgManager set.
                    this.mDefaultOrgManager = mDefaultOrgManager;
                }
            }
        }
        return (DefaultOrgManager) mDefaultOrgManager;
    }

    /**
     * nodeId is only validated, using the optional-node check; the lookup itself uses uid alone.
     * It passes false as UCManager.getUserById's third argument, whereas getUserInfoFromNet passes
     * true.
     */
    @Override
    public UserInfo getUserInfo(long nodeId, long uid) throws OrgException, DaoException {
        ParamChecker.checkNodeIdAllowOptional(nodeId);
        ParamChecker.checkUid(uid);
        ParamChecker.assertNotMainThread();

        UserInfoInternal userInfo = Converter.user2UserInfo(UCManager.getInstance().getUserById(uid, null, false));
        Util.compatSignature(userInfo);
        UserExtInfoSupport.supportUserExtInfo(OrgDagger.instance.getOrgCmp().appContext(), userInfo);
        return userInfo;
    }

    @Override
    public UserInfo getUserInfo(long uid) throws OrgException, DaoException {
        // Passes node id 0 and relies on the first overload's optional-node check to accept it.
        return getUserInfo(0, uid);
    }

    @Override
    public List<UserInfo> getUserInfos(long uid, int offset, int limit) throws OrgException, DaoException {
        // Here uid is the node whose users are listed, so it goes through the node-id check.
        ParamChecker.checkNodeId(uid);
        ParamChecker.checkOffset(offset);
        ParamChecker.checkLimit(limit);
        ParamChecker.checkStableLimit(offset, limit);
        ParamChecker.assertNotMainThread();

        // offset / limit turns an item offset into a page index by integer division. Offset 40
        // with limit 20 gives page 2; offset 30 with limit 20 also gives page 1, the same page as
        // offset 20.
        final List users = newUserDao().list(0, uid, limit, offset / limit);
        // Copying into a new ArrayList gives the caller a list separate from the one the converter
        // returned.
        final List<UserInfo> userInfos = new ArrayList(Converter.users2UserInfos(users));
        Util.compatSignature(userInfos);
        UserExtInfoSupport.supportUserExtInfo(OrgDagger.instance.getOrgCmp().appContext(), userInfos);
        return userInfos;
    }

    @Override
    public List<UserInfo> getUserInfos(List<Long> uids) throws OrgException, DaoException {
        ParamChecker.checkUids(uids);
        ParamChecker.assertNotMainThread();
        // Returns an empty list rather than null for null or empty input, after checkUids has run.
        if (uids == null || uids.isEmpty()) {
            return new ArrayList<>();
        }

        // Unboxes each Long into a primitive array for the DAO. A null element would throw
        // NullPointerException here unless checkUids rejects it first.
        long[] ids = new long[uids.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = uids.get(i);
        }

        final List users = newUserDao().getUserInfo(ids, mDefaultRealm);
        final List<UserInfo> userInfos = new ArrayList(Converter.users2UserInfos(users));
        Util.compatSignature(userInfos);
        UserExtInfoSupport.supportUserExtInfo(OrgDagger.instance.getOrgCmp().appContext(), userInfos);
        return userInfos;
    }

    @Override
    public long getUserAmount(long uid) throws OrgException, DaoException {
        ParamChecker.checkNodeId(uid);
        ParamChecker.assertNotMainThread();

        // Reads the amount from the UC node DAO. getUserInfoCount below asks NdUc instead.
        return newNodeDao().getUserAmount(0, uid);
    }

    @Override
    public long getUserInfoCount(long uid) throws OrgException, DaoException {
        ParamChecker.checkNodeId(uid);
        ParamChecker.assertNotMainThread();

        try {
            // Passes withDescendant(false) to the NdUc count query. An NdUcSdkException is
            // translated, so callers see only OrgException.
            return NdUc.getIOrgManager().getCountOfUserWithinNode(0, uid, OtherParamsBuilder.create().withDescendant(false).build());
        }catch (NdUcSdkException e){
            throw Converter.NdUcException2OrgException(e);
        }

    }

    @Override
    public Map<Long, Integer> getChildNodesUserAmount(long uid, int offset, int limit) throws OrgException, DaoException {
        ParamChecker.checkNodeId(uid);
        ParamChecker.checkOffset(offset);
        ParamChecker.checkLimit(limit);
        ParamChecker.checkStableLimit(offset, limit);
        ParamChecker.assertNotMainThread();

        // Loads the node, then one page of its sub-nodes, using the same offset / limit page index
        // as getUserInfos.
        List<OrgNode> orgNodes = newNodeDao().get(0, uid).getSubOrgNodes(limit, offset / limit);
        // An empty page yields an empty map, not null.
        if (CollectionUtils.isEmpty(orgNodes)){
            return new HashMap<>();
        }
        // Maps each sub-node id to its user amount. The long amount is narrowed to int, and a
        // repeated node id keeps the last value put.
        Map<Long, Integer> ret = new HashMap<>();
        for (OrgNode node : orgNodes) {
            ret.put(node.getNodeId(), (int) node.getUserAmount());
        }
        return ret;
    }

    @Override
    public List<UserInfo> searchChildUserInfo(long uid, String wd, boolean isAll, int offset, int limit) throws OrgException, DaoException {
        ParamChecker.checkNodeId(uid);
        ParamChecker.checkNotEmpty(wd);
        ParamChecker.checkOffset(offset);
        ParamChecker.checkLimit(limit);
        ParamChecker.checkStableLimit(offset, limit);
        ParamChecker.assertNotMainThread();

        // Uses whichever manager getIOrgManager selected, so the results depend on the migration
        // flag. Only extended info is added here; compatSignature is not applied.
        List<UserInfo> userInfoList = getIOrgManager().searchChildUserInfo(uid, wd, isAll, offset, limit);
        UserExtInfoSupport.supportUserExtInfo(OrgDagger.instance.getOrgCmp().appContext(), userInfoList);
        return userInfoList;
    }

    @Override
    public List<UserInfo> searchChildUserInfo(long nodeId, String keyWord, boolean type, int offset, int limit, boolean withExtInfo) throws OrgException, DaoException {
        ParamChecker.checkNodeId(nodeId);
        ParamChecker.checkNotEmpty(keyWord);
        ParamChecker.checkOffset(offset);
        ParamChecker.checkLimit(limit);
        ParamChecker.checkStableLimit(offset, limit);
        ParamChecker.assertNotMainThread();

        // This overload, with withExtInfo, always uses newOrgManager whatever the migration flag
        // says.
        List<UserInfo> userInfoList = newOrgManager.searchChildUserInfo(nodeId, keyWord, type, offset, limit, withExtInfo);
        UserExtInfoSupport.supportUserExtInfo(OrgDagger.instance.getOrgCmp().appContext(), userInfoList);
        return userInfoList;
    }

    @Override
    public NodeInfo getNode(long uid) throws OrgException, DaoException {
        ParamChecker.checkNodeId(uid);
        ParamChecker.assertNotMainThread();

        // Always served by UCSDKCompat, even for migrated apps. getNodes and getNodeExtraInfo both
        // go through this method and inherit that routing.
        return oldOrgManager.getNode(uid);
    }

    @Override
    public List<NodeInfo> getChildNodes(long uid, int offset, int limit) throws OrgException, DaoException {
        ParamChecker.checkNodeId(uid);
        ParamChecker.checkOffset(offset);
        ParamChecker.checkLimit(limit);
        ParamChecker.checkStableLimit(offset, limit);
        ParamChecker.assertNotMainThread();

        // Uses the same page index rule as getUserInfos and returns a fresh ArrayList of converted
        // nodes.
        final List<OrgNode> orgNodes = newNodeDao().get(0, uid).getSubOrgNodes(limit, offset / limit);
        return new ArrayList(Converter.orgNodes2NodeInfos(orgNodes));
    }

    @Override
    public long getChildNodeCount(long uid) throws OrgException, DaoException {
        ParamChecker.checkNodeId(uid);
        ParamChecker.assertNotMainThread();

        return getIOrgManager().getChildNodeCount(uid);
    }

    @Override
    public long getNodeAmount(long uid) throws OrgException, DaoException {
        ParamChecker.checkNodeId(uid);
        ParamChecker.assertNotMainThread();

        return (int) newNodeDao().getSubNodeAmount(0, uid);
    }

    @Override
    public List<NodeInfo> searchChildNodeTrees(long uid, String wd, boolean isAll, int offset, int limit) throws OrgException, DaoException {
        ParamChecker.checkNodeId(uid);
        ParamChecker.checkNotEmpty(wd);
        ParamChecker.checkOffset(offset);
        ParamChecker.checkLimit(limit);
        ParamChecker.checkStableLimit(offset, limit);
        ParamChecker.assertNotMainThread();

        // Goes to the selected default manager, like getChildNodeCount above.
        return getIOrgManager().searchChildNodeTrees(uid, wd, isAll, offset, limit);
    }

    @Override
    public List<Long> getParentNodes(long uid) throws OrgException, DaoException {
        ParamChecker.checkNodeId(uid);
        ParamChecker.assertNotMainThread();

        try {
            // A ResourceException from loading the node or its parents is wrapped in OrgException;
            // a DaoException propagates unchanged.
            return newNodeDao().get(0, uid).getAllParentNodes();
        } catch (ResourceException ex) {
            throw new OrgException(ex);
        }
    }

    @Override
    public Map<String, Object> getNodeExtraInfo(long uid) throws DaoException, OrgException {
        ParamChecker.checkNodeId(uid);
        ParamChecker.assertNotMainThread();

        NodeInfo nodeInfo = getNode(uid);
        // Null when getNode finds no node; otherwise that node's extended info.
        return nodeInfo != null ? nodeInfo.getExtInfo() : null;
    }

    @Override
    public List<Long> getAccountUser(long instId) throws OrgException, DaoException {
        // instId goes through the auth-id check. This method and the next two always use
        // newOrgManager.
        ParamChecker.checkAuthId(instId);
        ParamChecker.assertNotMainThread();

        return newOrgManager.getAccountUser(instId);
    }

    @Override
    public List<NodePath> getParentNodePaths(long instId) throws OrgException, DaoException {
        ParamChecker.checkAuthId(instId);
        ParamChecker.assertNotMainThread();

        return newOrgManager.getParentNodePaths(instId);
    }

    @Override
    public List<List<NodeInfo>> getIntersections(long user1, long user2, String realmKey) throws OrgException, DaoException {
        ParamChecker.checkUid(user1);
        ParamChecker.checkUid(user2);
        ParamChecker.assertNotMainThread();

        return newOrgManager.getIntersections(user1, user2, realmKey);
    }

    @Override
    public void setBizUid(String realmName, long uid) throws OrgException {
        // Stores uid as the root with node id 0.
        setBizSelected(realmName, uid, 0L);
    }

    @Override
    public void setBizSelected(String realmName, long rootId, long nodeId) throws com.nd.social3.org.OrgException {
        // Only the realm name and root id are checked; nodeId is stored as given.
        ParamChecker.checkNotEmpty(realmName);
        ParamChecker.checkUid(rootId);
        ParamChecker.assertNotMainThread();

        Context context = OrgDagger.instance.getOrgCmp().appContext();
        // Persists through the BizUidManager tied to the application context; getBizUid reads from
        // that same manager.
        BizUidManager.Companion.instance(context).saveBizSelected(realmName, rootId, nodeId);
    }

    @Override
    public long getBizUid(String realmName) throws OrgException {
        // Unlike setBizSelected, this method does not assert that it runs off the main thread.
        ParamChecker.checkNotEmpty(realmName);

        Context context = OrgDagger.instance.getOrgCmp().appContext();
        return BizUidManager.Companion.instance(context).getBizUid(realmName);
    }

    @Override
    public com.nd.social3.org.LoginResult updatePassword(String oldPassword, String newPassword) throws OrgException, ResourceException {
        // The methods from here through getCountsOfUserWithinOrgNode forward straight to
        // newOrgManager. They run no ParamChecker checks and no extended-info step.
        return newOrgManager.updatePassword(oldPassword, newPassword);
    }

    @Override
    public void sendSmsCode(String mobile) throws OrgException, ResourceException {
        newOrgManager.sendSmsCode(mobile);
    }

    @Override
    public void validOldMobile(String smscode) throws OrgException, ResourceException {
        newOrgManager.validOldMobile(smscode);
    }

    @Override
    public void updateMobile(String mobile, String code, String bussinessKey) throws OrgException, ResourceException {
        newOrgManager.updateMobile(mobile, code, bussinessKey);
    }

    @Override
    public void updateEmail(int emailType, String email, String pwd) throws OrgException, ResourceException {
        newOrgManager.updateEmail(emailType, email, pwd);
    }

    @Override
    public void unbindEmail() throws OrgException, ResourceException {
        newOrgManager.unbindEmail();
    }

    @Override
    public com.nd.social3.org.ThirdAccounts getThirdAccounts() throws OrgException, ResourceException {
        return newOrgManager.getThirdAccounts();
    }

    @Override
    public long getAccountIdByUid() throws OrgException, ResourceException {
        return newOrgManager.getAccountIdByUid();
    }

    @Override
    public OrgInfo getOrgInfo(long orgId, boolean withOrgExtInfo) throws OrgException {
        return newOrgManager.getOrgInfo(orgId, withOrgExtInfo);
    }

    @Override
    public List<? extends OrgInfo> getOrgInfosByOrgIds(List<Long> orgIds, boolean withOrgExtInfo) throws OrgException {
        return newOrgManager.getOrgInfosByOrgIds(orgIds, withOrgExtInfo);
    }

    @Override
    public List<? extends OrgInfo> getChildOrgInfos(long realmId, int offset, int limit, boolean needAll, boolean withOrgExtInfo) throws OrgException {
        return newOrgManager.getChildOrgInfos(realmId, offset, limit, needAll, withOrgExtInfo);
    }

    @Override
    public List<Long> getAncestorOrgIds(long orgId) throws OrgException {
        return newOrgManager.getAncestorOrgIds(orgId);
    }

    @Override
    public List<List<OrgInfo>> getAncestorOrgInfos(long realmId, boolean withOrgExtInfo) throws OrgException {
        return newOrgManager.getAncestorOrgInfos(realmId, withOrgExtInfo);
    }

    @Override
    public int getCountOfOrgsWithinInst(long realmId, boolean needAll) throws OrgException {
        return newOrgManager.getCountOfOrgsWithinInst(realmId, needAll);
    }

    @Override
    public int getCountOfUsersWithinOrg(long realmId, boolean needAll) throws OrgException {
        return newOrgManager.getCountOfUsersWithinOrg(realmId, needAll);
    }

    @Override
    public OrgNodeInfo getOrgNodeInfo(long orgId, long nodeId) throws OrgException {
        return newOrgManager.getOrgNodeInfo(orgId, nodeId);
    }

    @Override
    public List<? extends OrgNodeInfo> getOrgNodeInfosByIds(long orgId, List<Long> nodeIds, boolean withOrgNodeExtInfo) throws OrgException {
        return newOrgManager.getOrgNodeInfosByIds(orgId, nodeIds, withOrgNodeExtInfo);
    }

    @Override
    public int getCountOfChildOrgNodesWithinOrg(long orgId, long nodeId) throws OrgException {
        return newOrgManager.getCountOfChildOrgNodesWithinOrg(orgId, nodeId);
    }

    @Override
    public List<? extends OrgNodeInfo> getChildOrgNodeInfosWithinOrg(long orgId, long nodeId, int offset, int limit, boolean needAll, boolean withOrgNodeExtInfo) throws OrgException {
        return newOrgManager.getChildOrgNodeInfosWithinOrg(orgId, nodeId, offset, limit, needAll, withOrgNodeExtInfo);
    }

    @Override
    public List<? extends UserInfo> getUserInfosWithinOrgNode(long orgId, long nodeId, int offset, int limit, boolean needAll, boolean withUserExtInfo) throws OrgException {
        return newOrgManager.getUserInfosWithinOrgNode(orgId, nodeId, offset, limit, needAll, withUserExtInfo);
    }

    @Override
    public int getCountOfOrgNodesWithinOrg(long orgId, long nodeId, boolean needAll) throws OrgException {
        return newOrgManager.getCountOfOrgNodesWithinOrg(orgId, nodeId, needAll);
    }

    @Override
    public List<Long> getAncestorNodeIdsWithinOrg(long orgId, long nodeId) throws OrgException {
        return newOrgManager.getAncestorNodeIdsWithinOrg(orgId, nodeId);
    }

    @Override
    public List<? extends OrgNodeInfo> getAncestorOrgNodeInfosWithinOrg(long orgId, long nodeId, boolean withOrgNodeExtInfo) throws OrgException {
        return newOrgManager.getAncestorOrgNodeInfosWithinOrg(orgId, nodeId, withOrgNodeExtInfo);
    }

    @Override
    public int getCountOfUsersWithinOrgNode(long orgId, long nodeId, boolean needAll) throws OrgException {
        return newOrgManager.getCountOfUsersWithinOrgNode(orgId, nodeId, needAll);
    }

    @Override
    public List<? extends OrgInfo> searchOrgInfosWithinInst(String wd, boolean needAll) throws OrgException {
        return newOrgManager.searchOrgInfosWithinInst(wd, needAll);
    }

    @Override
    public List<? extends OrgNodeInfo> searchOrgNodeInfosWithinOrg(long orgId, long parentNodeId, String wd, boolean needAll, boolean withOrgNodeExtInfo) throws OrgException {
        return newOrgManager.searchOrgNodeInfosWithinOrg(orgId, parentNodeId, wd, needAll, withOrgNodeExtInfo);
    }

    @Override
    public List<? extends UserInfo> searchUserInfosWithinOrg(long orgId, long parentNodeId, String wd, int offset, int limit, boolean needAll, boolean withUserExtInfo, boolean onlySingleMatch) throws OrgException {
        return newOrgManager.searchUserInfosWithinOrg(orgId, parentNodeId, wd, offset, limit, needAll, withUserExtInfo, onlySingleMatch);
    }

    @Override
    public List<? extends UserInfo> searchUserInfosWithinOrg(long orgId, long parentNodeId, String wd, boolean needAll, boolean withUserExtInfo) throws OrgException {
        return newOrgManager.searchUserInfosWithinOrg(orgId, parentNodeId, wd, needAll, withUserExtInfo);
    }

    @Override
    public Map<Long, Integer> getCountsOfUserWithinOrg(List<Long> orgIds, boolean needAll) throws OrgException {
        return newOrgManager.getCountsOfUserWithinOrg(orgIds, needAll);
    }

    @Override
    public Map<Long, Integer> getCountsOfUserWithinOrgNode(long orgId, List<Long> nodeIds, boolean needAll) throws OrgException {
        return newOrgManager.getCountsOfUserWithinOrgNode(orgId, nodeIds, needAll);
    }

    @Override
    public List<UserInfo> convertUserListToUserInfoList(List<User> userList) {
        // Null or empty input yields null rather than an empty list; the same holds for the two
        // converters below.
        if (CollectionUtils.isEmpty(userList)) {
            return null;
        }
        return Converter.userList2UserInfoList(userList);
    }

    @Override
    public List<NodeInfo> convertNodeListToNodeInfoList(List<Node> nodeList) {
        if (CollectionUtils.isEmpty(nodeList)) {
            return null;
        }
        return Converter.nodeList2NodeInfoList(nodeList);
    }

    @Override
    public List<NodeInfo> convertOrgListToNodeInfoList(List<Org> orgList) {
        if (CollectionUtils.isEmpty(orgList)) {
            return null;
        }
        // Orgs are converted to OrgInfo first and then to NodeInfo.
        return Converter.orgList2NodeInfoList(Converter.orgList2OrgInfoList(orgList));
    }

    @Override
    public UserInfo updateCurrentNickName(String nickName) throws com.nd.social3.org.OrgException, DaoException {
        ParamChecker.checkNotEmpty(nickName);
        ParamChecker.assertNotMainThread();

        // The update goes through the selected manager, and the returned user then gets extended
        // info. The two update methods below follow the same pattern.
        UserInfo userInfo = getIOrgManager().updateCurrentNickName(nickName);
        UserExtInfoSupport.supportUserExtInfo(OrgDagger.instance.getOrgCmp().appContext(), userInfo);
        return userInfo;
    }

    @Override
    public UserInfo updateCurrentUserExtInfo(Map<String, Object> extInfo) throws com.nd.social3.org.OrgException, DaoException {
        ParamChecker.checkNotEmpty(extInfo);
        ParamChecker.assertNotMainThread();

        UserInfo userInfo = getIOrgManager().updateCurrentUserExtInfo(extInfo);
        UserExtInfoSupport.supportUserExtInfo(OrgDagger.instance.getOrgCmp().appContext(), userInfo);
        return userInfo;
    }

    @Override
    public UserInfo updateCurrentSignature(String signature) throws com.nd.social3.org.OrgException, DaoException {
        ParamChecker.checkNotEmpty(signature);
        ParamChecker.assertNotMainThread();

        UserInfo userInfo = getIOrgManager().updateCurrentSignature(signature);
        UserExtInfoSupport.supportUserExtInfo(OrgDagger.instance.getOrgCmp().appContext(), userInfo);
        return userInfo;
    }

    @Override
    public NodeInfo getSelectedOrgTypeNode() throws com.nd.social3.org.OrgException, DaoException {
        ParamChecker.assertNotMainThread();

        // Always UCSDKCompat, like getNode.
        return oldOrgManager.getSelectedOrgTypeNode();
    }

    @Override
    public UserInfo getUserInfoFromNet(long uid) throws com.nd.social3.org.OrgException, DaoException {
        // Unlike getUserInfo, this asserts the thread before checking uid and passes true as
        // UCManager's third argument.
        ParamChecker.assertNotMainThread();

        ParamChecker.checkUid(uid);
        UserInfoInternal userInfo = Converter.user2UserInfo(UCManager.getInstance().getUserById(uid, null, true));
        Util.compatSignature(userInfo);
        UserExtInfoSupport.supportUserExtInfo(OrgDagger.instance.getOrgCmp().appContext(), userInfo);
        return userInfo;
    }

    @Override
    public UserInfo getUserInfoFromMemory(long uid) throws com.nd.social3.org.OrgException, DaoException {
        ParamChecker.checkUid(uid);
        // uid is checked here and again by the two-argument overload.
        return getUserInfoFromMemory(uid, false);
    }

    @Override
    public UserInfo getUserInfoFromMemory(long uid, boolean isRefreshNet) throws com.nd.social3.org.OrgException, DaoException {
        ParamChecker.checkUid(uid);
        try {
            // Reads through NdUc with withFromCache(true) and passes isRefreshNet to
            // withRefreshCache. There is no main-thread assertion, and a missing user returns null
            // instead of throwing.
            User user = NdUc.getIOrgManager().getUserInfo(uid, OtherParamsBuilder.create().withFromCache(true).withRefreshCache(isRefreshNet).build());
            if(user == null)
                return null;
            UserInfo userInfo =  Converter.user2UserInfo(user);
            UserExtInfoSupport.supportUserExtInfo(OrgDagger.instance.getOrgCmp().appContext(), userInfo);
            return userInfo;
        } catch (NdUcSdkException e) {
            throw Converter.NdUcException2OrgException(e);
        }
    }

    @Override
    public com.nd.social3.org.ValidInfo validUser() throws OrgException, DaoException {
        ParamChecker.assertNotMainThread();

        // validUser is checked to run off the main thread; getInstitutionInfo below has no such
        // check.
        return newOrgManager.validUser();
    }

    @Override
    public com.nd.social3.org.InstitutionInfo getInstitutionInfo() throws OrgException, DaoException {
        return newOrgManager.getInstitutionInfo();
    }

    @Override
    public List<NodeInfo> getNodes(List<Long> nodeids) throws com.nd.social3.org.OrgException, DaoException {
        ParamChecker.checkNodeIds(nodeids);
        // Null or empty input returns null, not an empty list.
        if (CollectionUtils.isEmpty(nodeids)) {
            return null;
        }

        // Fetches the nodes one at a time through getNode, so each id is a separate UCSDKCompat
        // lookup. Ids for which no node is found are dropped.
        List<NodeInfo> result = new ArrayList<>(nodeids.size());
        for (Long id : nodeids) {
            NodeInfo nodeInfo = getNode(id);
            if (nodeInfo != null) {
                result.add(nodeInfo);
            }
        }

        // filter duplicate node
        Map<Long, NodeInfo> nodeMap = new HashMap<>();
        // Keyed by node id, so a repeated id keeps only the last NodeInfo returned for it.
        for (NodeInfo nodeInfo : result) {
            nodeMap.put(nodeInfo.getNodeId(), nodeInfo);
        }

        result.clear();

        // Rebuilds the list in the order of the requested ids and skips nodes already added. For
        // ids [5, 3, 5], getNode runs three times, the map holds 5 and 3, and the result is [node
        // 5, node 3].
        for (Long nodeId : nodeids) {
            NodeInfo node = nodeMap.get(nodeId);
            if (node != null && !result.contains(node)) {
                result.add(node);
            }
        }
        return result;
    }

    @Override
    public List<List<NodeInfo>> getUserParentNodes(long uid) throws com.nd.social3.org.OrgException, DaoException {
        ParamChecker.checkUid(uid);
        // No main-thread assertion here; the selected default manager does the work.
        return getIOrgManager().getUserParentNodes(uid);
    }

    @Override
    public List<NodeInfo> getOrgNodeList(List<Long> realmList, List<Long> orgNodeIdList, int offset, int limit) throws com.nd.social3.org.OrgException, DaoException {
        // From here to the end, every interface method forwards to newOrgManager with no local
        // checks.
        return newOrgManager.getOrgNodeList(realmList, orgNodeIdList, offset, limit);
    }

    @Override
    public List<UserInfo> getUserList(List<Long> realmList, long orgNodeId, int offset, int limit) throws com.nd.social3.org.OrgException, DaoException {
        return newOrgManager.getUserList(realmList, orgNodeId, offset, limit);
    }

    @Override
    public int getOrgUserAmount(List<Long> realmList, long orgNodeId) throws com.nd.social3.org.OrgException, DaoException {
        return newOrgManager.getOrgUserAmount(realmList, orgNodeId);
    }

    @Override
    public void reSyncAllData() throws com.nd.social3.org.OrgException, DaoException {
        // Resync and observer registration always target newOrgManager, even when UCSDKCompat is
        // the default.
        newOrgManager.reSyncAllData();
    }

    @Override
    public void addObserver(SyncListener listener) throws com.nd.social3.org.OrgException {
        newOrgManager.addObserver(listener);
    }

    @Override
    public void removeObserver(SyncListener listener) throws OrgException {
        newOrgManager.removeObserver(listener);
    }

    @Override
    public Map<String, Object> getTagsToken(String uid, String tagName) throws com.nd.social3.org.OrgException, DaoException {
        return newOrgManager.getTagsToken(uid, tagName);
    }

    @Override
    public int getStatus() throws com.nd.social3.org.OrgException {
        return newOrgManager.getStatus();
    }

    @Override
    public List<? extends InstTag> getTags(int offset, int limit) throws com.nd.social3.org.OrgException {
        return newOrgManager.getTags(offset, limit);
    }

    @Override
    public List<OrgNodeInfo> getOrgNodesByTags(List<Long> tagIds, List<Long> orgNodeIds, int offset, int limit) throws com.nd.social3.org.OrgException {
        return newOrgManager.getOrgNodesByTags(tagIds, orgNodeIds, offset, limit);
    }

    @Override
    public List<UserInfo> getUserListByTags(List<Long> tagIds, long orgNodeId, int offset, int limit) throws com.nd.social3.org.OrgException {
        return newOrgManager.getUserListByTags(tagIds, orgNodeId, offset, limit);
    }

    @Override
    public int getOrgUserAmountByTags(List<Long> tagIds, long realmId) throws com.nd.social3.org.OrgException {
        return newOrgManager.getOrgUserAmountByTags(tagIds, realmId);
    }

    @Override
    public List<OrgInfo> getOrgsByTags(List<Long> tagIds, List<Long> orgIds, List<Long> orgTypeSets, int offset, int limit) throws com.nd.social3.org.OrgException {
        return newOrgManager.getOrgsByTags(tagIds, orgIds, orgTypeSets, offset, limit);
    }

    @Override
    public Integer getOrgAmountByTags(long instId, List<Long> tagDimensionIds, List<Long> tagIds, List<Long> orgTypeIds) throws com.nd.social3.org.OrgException {
        return newOrgManager.getOrgAmountByTags(instId, tagDimensionIds, tagIds, orgTypeIds);
    }

    @Override
    public List<UserInfo> getUsersByTags(long orgId, List<Long> tagDimensionIds, List<Long> tagIds, List<Long> orgNodeIds, int offset, int limit) throws com.nd.social3.org.OrgException {
        return newOrgManager.getUsersByTags(orgId, tagDimensionIds, tagIds, orgNodeIds, offset, limit);
    }

    @Override
    public List<InstTagDimension> getTagDimensions(int offset, int limit) throws com.nd.social3.org.OrgException {
        return newOrgManager.getTagDimensions(offset, limit);
    }

    private OrganizationDao newOrgDao() {
        return UCDaoFactory.getInstance().newOrganizationDao(false);
    }

    /**
     * Each call asks UCDaoFactory for a new node DAO with the false flag; the adapter keeps no DAO
     * of its own.
     */
    private OrgNodeDao newNodeDao() {
        return UCDaoFactory.getInstance().newOrgNodeDao(false);
    }

    /**
     * Same for the user DAO, which both getUserInfos overloads use.
     */
    private UserDao newUserDao() {
        return UCDaoFactory.getInstance().newUserDao(false);
    }

}
