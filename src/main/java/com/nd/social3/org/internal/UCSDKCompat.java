/*
 * Implements the org-manager operations on top of the UC account SDK. Most methods resolve the
 * current UC organization id and ask isOrgNode whether the given id is an organization or an
 * ordinary node. They then query OrganizationDao, OrgNodeDao or UserDao to match, map the SDK
 * objects through Converter and apply Util.compatSignature to returned users. Paged calls turn
 * offset and limit into an SDK page number by integer division. The only shared state is the
 * organization-id cache behind mId2isOrgLock, and several methods are built from others, such as
 * getChildNodesUserAmount from getChildNodes and getUserAmount.
 */
package com.nd.social3.org.internal;

import com.nd.smartcan.accountclient.CurrentUser;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.accountclient.core.OrgNode;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.accountclient.dao.OrgNodeDao;
import com.nd.smartcan.accountclient.dao.OrganizationDao;
import com.nd.smartcan.accountclient.dao.UCDaoFactory;
import com.nd.smartcan.accountclient.dao.UserDao;
import com.nd.smartcan.accountclient.utils.UCUserCacheManager;
import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social3.org.NodeInfo;
import com.nd.social3.org.NodeItem;
import com.nd.social3.org.Org;
import com.nd.social3.org.OrgException;
import com.nd.social3.org.UserInfo;
import com.nd.social3.org.ValidInfo;
import com.nd.social3.org.internal.bean.UserInfoInternal;
import com.nd.social3.org.internal.di.OrgDagger;
import com.nd.social3.org.internal.utils.Util;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.OtherParamsBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * <pre>
 * Title:UC SDK适配层
 * Description:
 *
 * </pre>
 */
final class UCSDKCompat extends DefaultOrgManager {

    private static final String mDefaultRealm = "";
    /**
     * Passed as the node id where a call needs the root: getUserInfo(uid), user search and the
     * user count below.
     */
    private static final int ROOT_NODE_ID = 0;

    ///////////////////////////////////////////////
    //部分功能使用UC SDK来实现
    private final Object mId2isOrgLock = new Object();
    /**
     * Memo of isOrgNode answers keyed by node id; it is read and written only while holding
     * mId2isOrgLock.
     */
    private final Map<Long, Boolean> mId2isOrg = new HashMap<>();

    @Override
    @Deprecated
    public UserInfo getUserInfo(long nodeId, long uid) throws OrgException, DaoException {
        // The user is looked up by uid with false as the last argument; getUserInfoFromNet differs
        // only by passing true.
        User user = UCManager.getInstance().getUserById(uid, null, false);
        UserInfoInternal info = Converter.user2UserInfo(user);
        Util.compatSignature(info);
        return info;
    }

    @Override
    @Deprecated
    public UserInfo getUserInfo(long uid) throws OrgException, DaoException {
        return getUserInfo(ROOT_NODE_ID, uid);
    }

    @Override
    @Deprecated
    public List<UserInfo> getUserInfos(long nodeId, int offset, int limit) throws OrgException, DaoException {
        long orgId = getUCOrgId();
        //在UC SDK中使用page
        int page = offset / limit;
        List<User> users;
        if (isOrgNode(nodeId)) {
            // An organization id lists users of the whole current organization, so node id 0 is
            // passed instead of nodeId.
            users = newUserDao().list(orgId,0, limit, page);
        } else {
            users = newUserDao().list(orgId, nodeId, limit, page);
        }
        List<UserInfo> infos = new ArrayList<>(Converter.users2UserInfos(users));
        Util.compatSignature(infos);
        return infos;
    }

    @Override
    @Deprecated
    public List<UserInfo> getUserInfos(List<Long> uids) throws OrgException, DaoException {
        // Each Long is unboxed into the primitive array that UserDao.getUserInfo takes here.
        long[] ids = new long[uids.size()];
        for (int i = 0, size = ids.length; i < size; i++) {
            Long id = uids.get(i);
            ids[i] = id.longValue();
        }

        List<User> users = newUserDao().getUserInfo(ids, mDefaultRealm);
        //缓存用户到内存
        if (users != null) {
            // Each fetched user is written to UCUserCacheManager, the same cache
            // getUserInfoFromMemory reads, so later memory lookups can find these users.
            for (User user : users) {
                UCUserCacheManager.getInstance().updateUserInfo(user);
            }
        }

        List<UserInfo> userInfos = new ArrayList<>(Converter.users2UserInfos(users));
        Util.compatSignature(userInfos);
        return userInfos;
    }

    @Override
    @Deprecated
    public long getUserInfoCount(long nodeId) throws OrgException, DaoException {
        try {
            // Counts only the direct members of nodeId, with ROOT_NODE_ID as the first argument;
            // SDK failures are translated into OrgException.
            return NdUc.getIOrgManager().getCountOfUserWithinNode(ROOT_NODE_ID,nodeId, OtherParamsBuilder.create()
                    //不统计后代部门的人数
                    .withDescendant(false)
                    .build()
            );
        } catch (NdUcSdkException e) {
            throw Converter.NdUcException2OrgException(e);
        }
    }

    @Override
    @Deprecated
    public long getUserAmount(long nodeId) throws OrgException, DaoException {
        long result;
        long orgId = getUCOrgId();
        // An organization reports its total through the organization record; any other node asks
        // OrgNodeDao for its count under the current organization.
        if (isOrgNode(nodeId)) {
            result = newOrgDao().get(orgId).getUserAmount();
        } else {
            result =  newNodeDao().getUserAmount(orgId,nodeId);
        }
        return result;
    }

    @Override
    @Deprecated
    public Map<Long, Integer> getChildNodesUserAmount(long nodeId, int offset, int limit) throws OrgException, DaoException {
        Map<Long, Integer> node2Count = new HashMap<>();
        List<NodeInfo> nodeInfos = getChildNodes(nodeId, offset, limit);
        // No children yields an empty map, not null.
        if (nodeInfos == null || nodeInfos.isEmpty()) {
            return node2Count;
        }

        for (NodeInfo nodeInfo : nodeInfos) {
            long id = nodeInfo.getNodeId();
            // Each child node costs one getUserAmount call, and so one isOrgNode check; the long
            // count is cast to int for the map value.
            long count = getUserAmount(id);
            node2Count.put(id, (int) count);
        }
        return node2Count;
    }

    @Override
    public List<UserInfo> searchChildUserInfo(long nodeId, String keyword, boolean recursive, int offset, int limit) throws OrgException, DaoException {
        long orgId = getUCOrgId();

        List<User> users;
        //在UC SDK中使用page
        int page = offset / limit;
        if (isOrgNode(nodeId)) {
            // For an organization, the search is rooted at ROOT_NODE_ID under the current
            // organization.
            users = newUserDao().search(keyword, orgId, ROOT_NODE_ID, limit, page);
        } else {
            users = newUserDao().search(keyword, orgId, nodeId, limit, page);
        }

        List<UserInfo> infos = new ArrayList<>(Converter.users2UserInfos(users));
        Util.compatSignature(infos);
        return infos;
    }

    @Override
    @Deprecated
    public NodeInfo getNode(long nodeId) throws OrgException, DaoException {
        NodeInfo info = null;
        // isOrgNode is true for the current org id and for any id the organization DAO resolves,
        // so nodeId itself is looked up as an organization here.
        if (isOrgNode(nodeId)) {
            info = Converter.organization2NodeInfo(newOrgDao().get(nodeId));
        } else {
            OrgNode orgNode = newNodeDao().get(getUCOrgId(), nodeId);
            info = Converter.orgNode2NodeInfo(orgNode);
        }
        return info;
    }

    @Override
    @Deprecated
    public List<NodeInfo> getChildNodes(long nodeId, int offset, int limit) throws OrgException, DaoException {
        long ucOrgId = getUCOrgId();

        //在UC SDK中使用page
        int page = offset / limit;
        List<OrgNode> nodes;
        if (isOrgNode(nodeId)) {
            // When nodeId is an organization, the children of the current UC organization are
            // listed, using ucOrgId rather than nodeId.
            nodes = newOrgDao().get(ucOrgId).getSubOrgNodes(limit, page);
        } else {
            nodes = newNodeDao().get(ucOrgId, nodeId).getSubOrgNodes(limit, page);
        }
        return new ArrayList<>(Converter.orgNodes2NodeInfos(nodes));
    }

    @Override
    public long getChildNodeCount(long nodeId) throws OrgException, DaoException {
        //遍历所有节点
        long nodeAmount = 0;
        long ucOrgId = getUCOrgId();
        if (isOrgNode(nodeId)) {
            List<OrgNode> nodes = newOrgDao().get(nodeId).getSubOrgNodes(-1,0);
            // The count is the size of the fetched child list, and a null list counts as 0.
            nodeAmount = nodes != null ? nodes.size() : 0;
        } else {
            List<OrgNode> nodes = newNodeDao().get(ucOrgId, nodeId).getSubOrgNodes(-1,0);
            nodeAmount = nodes != null ? nodes.size() : 0;
        }
        return nodeAmount;
    }

    @Override
    @Deprecated
    public long getNodeAmount(long nodeId) throws OrgException, DaoException {
        int nodeAmount;
        long orgId = getUCOrgId();
        if (isOrgNode(nodeId)) {
            nodeAmount = (int) newOrgDao().getSubNodeAmount(orgId);
        } else {
            nodeAmount = (int) newNodeDao().getSubNodeAmount(orgId, nodeId);
        }
        return nodeAmount;
    }

    @Override
    @Deprecated
    public List<NodeInfo> searchChildNodeTrees(long nodeId, String key, boolean searchRecursively, int offset, int max) throws OrgException, DaoException {
        List<OrgNode> nodes = null;
        long orgId = getUCOrgId();
        //在UC SDK中使用page
        int page = offset / max;
        if (isOrgNode(nodeId)) {
            nodes = newOrgDao().get(orgId).searchOrgNodes(key, max, page);
        } else {
            nodes = newNodeDao().get(orgId, nodeId).searchOrgNodes(key, max, page);
        }
        List<? extends NodeInfo> infos = Converter.orgNodes2NodeInfos(nodes);
        return new ArrayList<>(infos);
    }

    @Override
    @Deprecated
    public List<Long> getParentNodes(long nodeId) throws OrgException, DaoException {
        long orgId = getUCOrgId();
        // An organization has no parent nodes, so an empty immutable list is returned without a
        // DAO call.
        if (isOrgNode(nodeId)) {
            return Collections.emptyList();
        }
        // Any exception here, including a failing DAO lookup, is printed and rethrown wrapped in
        // OrgException.
        try {
            OrgNode node = newNodeDao().get(orgId, nodeId);
            return node.getAllParentNodes();
        } catch (Exception e) {
            e.printStackTrace();
            throw new OrgException(e);
        }
    }

    @Override
    @Deprecated
    public Map<String, Object> getNodeExtraInfo(long nodeId) throws OrgException, DaoException {
        NodeInfo info = getNode(nodeId);
        // Returns null when getNode finds nothing.
        return info != null ? info.getExtInfo() : null;
    }

    @Override
    public UserInfo updateCurrentNickName(String nickName) throws OrgException, DaoException {
        CurrentUser current = UCManager.getInstance().getCurrentUser();
        try {
            // This OrgException is thrown inside the try, but it is not an AccountException, so it
            // reaches the caller unchanged.
            if (current == null) {
                throw new OrgException("not found user");
            }

            current.updateUserNickName(nickName);
        } catch (AccountException e) {
            throw new OrgException(e);
        }
        // The returned user is read from CurrentUser only after the update call has succeeded.
        User user = current.getUser();
        UserInfoInternal info = Converter.user2UserInfo(user);
        Util.compatSignature(info);
        return info;
    }

    @Override
    public UserInfo updateCurrentUserExtInfo(Map<String, Object> extInfo) throws OrgException, DaoException {
        CurrentUser current = UCManager.getInstance().getCurrentUser();
        try {
            if (current == null) {
                throw new OrgException("not found user");
            }
            // The map is converted by Util.transferExtInfo and written with "uc.sdp.nd" as the
            // fixed first argument.
            current.updateUserExInfo("uc.sdp.nd", Util.transferExtInfo(extInfo));
        } catch (AccountException e) {
            throw new OrgException(e);
        }
        User user = current.getUser();
        UserInfoInternal info = Converter.user2UserInfo(user);
        Util.compatSignature(info);
        return info;
    }

    @Override
    public UserInfo updateCurrentSignature(String signature) throws OrgException, DaoException {
        Map<String, Object> extInfo = new HashMap<>();
        //约定的扩展信息字段
        extInfo.put("signature", signature);
        // Delegates to updateCurrentUserExtInfo, so it shares that method's null-user and
        // AccountException handling.
        return updateCurrentUserExtInfo(extInfo);
    }

    @Override
    @Deprecated
    public NodeInfo getSelectedOrgTypeNode() throws OrgException, DaoException {
        // Returns the node of the organization the current user belongs to, or null when the user
        // or its organization is missing.
        long currentId = UCManager.getInstance().getCurrentUserId();
        User user = UCManager.getInstance().getUserById(currentId, null, false);
        if (user != null && user.getOrganization() != null) {
            return getNode(user.getOrganization().getOrgId());
        }
        return null;
    }

    @Override
    @Deprecated
    public UserInfo getUserInfoFromNet(long uid) throws OrgException, DaoException {
        User user = UCManager.getInstance().getUserById(uid, null, true);
        UserInfoInternal info = Converter.user2UserInfo(user);
        Util.compatSignature(info);
        return info;
    }

    @Override
    @Deprecated
    public UserInfo getUserInfoFromMemory(long uid) throws OrgException, DaoException {
        // Reads only the in-memory user cache, which getUserInfos(List) fills, with no DAO call
        // here.
        User user = UCUserCacheManager.getInstance().userInfoFromMemoryWithUid(uid);
        UserInfoInternal info = Converter.user2UserInfo(user);
        Util.compatSignature(info);
        return info;
    }

    @Override
    @Deprecated
    public UserInfo getUserInfoFromMemory(long uid, boolean fetchIfMissing) throws OrgException, DaoException {
        // The caller always gets the cached value, which is null on a miss. The background fetch
        // below does not change what this call returns: its result goes to an empty success
        // handler, and its errors go to an empty error handler.
        UserInfo userInfo = getUserInfoFromMemory(uid);

        //当缓存中不存在时，则异步获取
        if (userInfo == null && fetchIfMissing) {
            //异步执行
            Observable.create(new Observable.OnSubscribe<UserInfo>() {

                @Override
                public void call(Subscriber subscriber) {
                    try {
                        // Runs on a Schedulers.io() thread because of subscribeOn below, so the
                        // blocking lookup stays off the calling thread.
                        UserInfo uf = UCSDKCompat.this.getUserInfo(0L, uid);
                        subscriber.onNext(uf);
                    } catch (OrgException e) {
                        subscriber.onError(e);
                    } catch (DaoException e) {
                        subscriber.onError(e);
                    } finally {
                        subscriber.onCompleted();
                    }
                }
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<UserInfo>() {
                        @Override
                        public void call(UserInfo userInfo) {
                            //此处为空
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                        }
                    });
        }
        return userInfo;
    }

    @Override
    @Deprecated
    public List<NodeInfo> getNodes(List<Long> nodeIds) throws OrgException, DaoException {

        // Null or empty input returns null rather than an empty list.
        if (nodeIds == null || nodeIds.isEmpty()) {
            return null;
        }

        List<NodeInfo> nodes = new ArrayList<>(nodeIds.size());

        for (Long id : nodeIds) {
            NodeInfo nodeInfo = getNode(id);
            // Ids with no node are skipped, so the result can be shorter than nodeIds and
            // positions need not line up.
            if (nodeInfo != null) {
                nodes.add(nodeInfo);
            }
        }
        return nodes;
    }

    @Override
    public List<List<NodeInfo>> getUserParentNodes(long uid) throws OrgException, DaoException {
        // Calls go through Org.getIOrgManager() rather than directly to this instance.
        UserInfo userInfo = Org.getIOrgManager().getUserInfo(uid);
        if (userInfo == null) {
            return null;
        }
        List<? extends NodeItem> nodeItems = userInfo.getNodeItems();
        if (CollectionUtils.isEmpty(nodeItems)) {
            return null;
        }


        List<List<NodeInfo>> returnValue = new ArrayList<>();
        //只取第一个部门
        NodeItem nodeItem = nodeItems.get(0);
        // Because only the first item is read, the result holds at most one path.
        long parentNodeId = nodeItem.getNodeId();
        NodeInfo parentNodeInfo = Org.getIOrgManager().getNode(parentNodeId);
        boolean isOrg = nodeItem.isOrg();
        // An organization yields a single path that holds just that node.
        if (isOrg) {
            List<NodeInfo> nodesList = new ArrayList<>(1);
            nodesList.add(parentNodeInfo);
            returnValue.add(nodesList);
        } else {
            // For a department, the path is the parent nodes resolved by getNodes, with the
            // department appended last. If no parent resolves, no path is added and an empty list
            // is returned.
            List<Long> parentNodes = Org.getIOrgManager().getParentNodes(parentNodeId);
            List<NodeInfo> nodes = Org.getIOrgManager().getNodes(parentNodes);
            if (nodes != null && !nodes.isEmpty()) {
                nodes.add(parentNodeInfo);
                returnValue.add(nodes);
            }
        }
        return returnValue;
    }

    ///////////////////////////////////////////////

    private OrganizationDao newOrgDao() {
        // Each call builds a new DAO from the factory, passing false, and none is kept in a field.
        return UCDaoFactory.getInstance().newOrganizationDao(false);
    }

    private OrgNodeDao newNodeDao() {
        return UCDaoFactory.getInstance().newOrgNodeDao(false);
    }

    private UserDao newUserDao() {
        return UCDaoFactory.getInstance().newUserDao(false);
    }

    private long getUCOrgId() {
        return OrgDagger.instance.getOrgCmp().getUCOrgId();
    }

    /**
     * The current UC org id is always an organization. Other ids are looked up and a successful
     * answer is cached under the lock.
     */
    private boolean isOrgNode(long nodeId) {
        // This is the id getUCOrgId returns; the current organization answers true without
        // touching the lock or the DAO.
        long orgId = OrgDagger.instance.getOrgCmp().getUCOrgId();
        if (orgId == nodeId) {
            return true;
        }

        // Lookup and caching happen under one lock, so concurrent calls for the same id query the
        // DAO once. Both true and false results stay cached for the life of the instance, while a
        // DaoException returns false without caching, so the next call queries the DAO again.
        synchronized (mId2isOrgLock) {
            if (mId2isOrg.containsKey(nodeId)) {
                return mId2isOrg.get(nodeId);
            }

            boolean isOrg = false;
            OrganizationDao daoImpl = newOrgDao();
            try {
                if (daoImpl.get(nodeId) != null) {
                    isOrg = true;
                } else {
                    isOrg = false;
                }
            } catch (DaoException e) {
                return false;
            }
            mId2isOrg.put(nodeId, isOrg);
            return isOrg;
        }
    }

    @Override
    public ValidInfo validUser() throws OrgException, DaoException {
        return null;
    }
}
