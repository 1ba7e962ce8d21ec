/*
 * Answers organization queries for a virtual organization, where an id can name either a whole
 * organization or a node inside one. Each id-based method first asks isOrg, which counts an id as
 * an organization when OrganizationCacheDao returns one for it. Organizations are then read
 * straight from that cache. Nodes are read through OrgNodeDao, which also needs the owning
 * organization id that getOrgId looks up through UcOEMDao. Both answers are memoized per instance
 * in two maps, each behind its own lock, so repeated calls for the same id skip the lookup. User
 * details pass through the shared UCUserCacheManager memory cache around UserDao.
 */
package com.nd.social3.org.internal;

import com.nd.android.smartcan.vorg.VORGManager;
import com.nd.android.smartcan.vorg.dao.OrganizationCacheDao;
import com.nd.smartcan.accountclient.core.Organization;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.accountclient.dao.OrgNodeDao;
import com.nd.smartcan.accountclient.dao.UCDaoFactory;
import com.nd.smartcan.accountclient.dao.UserDao;
import com.nd.smartcan.accountclient.utils.UCUserCacheManager;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social3.org.NodeInfo;
import com.nd.social3.org.OrgException;
import com.nd.social3.org.UserInfo;
import com.nd.social3.org.ValidInfo;
import com.nd.social3.org.internal.bean.NodeInfoInternal;
import com.nd.social3.org.internal.bean.UserInfoInternal;
import com.nd.social3.org.internal.http_dao.uc.GetParentNodesDao;
import com.nd.social3.org.internal.http_dao.vorg.GetParentNodesInVirtualOrgDao;
import com.nd.social3.org.internal.http_dao.vorg.UcOEMDao;
import com.nd.social3.org.internal.utils.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 虚拟组织SDK适配
 */
final class VirtualOrgSDKCompat extends DefaultOrgManager {

    /**
     * Maps a node id to its owning organization id. Only getOrgId fills it, and it is read and
     * written only while holding mNodeId2OrgIdLock.
     */
    private final Map<Long, Long> mNodeId2OrgId = new HashMap<Long, Long>();
    /**
     * Records whether an id is an organization and is filled by isOrg under mId2isOrgLock. Entries
     * are never removed, so a stored answer holds for the life of this instance.
     */
    private final Map<Long, Boolean> mId2isOrg = new HashMap<Long, Boolean>();
    /**
     * Separate locks let an organization check and an owner lookup run at the same time without
     * blocking each other.
     */
    private final Object mNodeId2OrgIdLock = new Object();
    private final Object mId2isOrgLock = new Object();

    // UcOEM Dao
    private final UcOEMDao mUcOEMDao;

    public VirtualOrgSDKCompat() {
        super();
        // This one UcOEMDao is reused by every getOrgId call.
        mUcOEMDao = new UcOEMDao();
    }

    @Override
    public long getUserAmount(long id) throws OrgException, DaoException {
        // Organization ids take the count from the cached organization. Any other id is treated as
        // a node and counted by OrgNodeDao against its owning organization.
        if (isOrg(id)) {
            return newOrganizationCacheDao().get(id).getUserAmount();
        }
        return newOrgNodeDao().getUserAmount(getOrgId(id), id);
    }

    @Override
    public List<UserInfo> getUserInfos(long id, int offset, int count) throws OrgException, DaoException {
        // The offset becomes a page number by integer division, so count must not be zero or
        // ArithmeticException is thrown. An offset that is not a multiple of count rounds down:
        // offset 40 with count 20 gives 2, and offset 30 with count 20 gives 1.
        final int cIndex = offset / count;

        if (isOrg(id)) {
            final List<User> users = newOrganizationCacheDao().get(id).getUsers(count, cIndex);
            return new ArrayList<UserInfo>(Converter.users2UserInfos(users));
        }

        final List<User> users = newOrgNodeDao().get(getOrgId(id), id).getUsers(count, cIndex);
        return new ArrayList<UserInfo>(Converter.users2UserInfos(users));
    }

    @Override
    public List<UserInfo> searchChildUserInfo(long id, String keyword, boolean caseSensitive, int offset, int count) throws OrgException, DaoException {
        // Uses the same offset-to-page conversion as getUserInfos. The keyword goes to
        // searchUsers, and caseSensitive is not passed on by either path.
        final int cIndex = offset / count;

        if (isOrg(id)) {
            final List<User> users = newOrganizationCacheDao().get(id).searchUsers(keyword, count, cIndex);
            return new ArrayList<UserInfo>(Converter.users2UserInfos(users));
        }

        final List<User> users = newOrgNodeDao().get(getOrgId(id), id).searchUsers(keyword, count, cIndex);
        return new ArrayList<UserInfo>(Converter.users2UserInfos(users));
    }

    @Override
    public List<NodeInfo> getChildNodes(long id, int offset, int count) throws OrgException, DaoException {
        // Uses the same offset-to-page conversion, and both paths convert the raw lists from
        // getSubOrgNodes into NodeInfo.
        final int cIndex = offset / count;
        if (isOrg(id)) {
            final List subOrgNodes = newOrganizationCacheDao().get(id).getSubOrgNodes(count, cIndex);
            return new ArrayList<NodeInfo>(Converter.orgNodes2NodeInfos(subOrgNodes));
        }

        final List subOrgNodes = newOrgNodeDao().get(getOrgId(id), id).getSubOrgNodes(count, cIndex);
        return new ArrayList<NodeInfo>(Converter.orgNodes2NodeInfos(subOrgNodes));
    }

    @Override
    public UserInfo getUserInfo(long id, long uid) throws OrgException, DaoException {
        // The memory cache is tried first. On a miss the user is loaded through UserDao and
        // written back, so the next call for the same uid is served from memory. The id argument
        // plays no part.
        User userInfo = UCUserCacheManager.getInstance().userInfoFromMemoryWithUid(uid);
        if (userInfo == null) {
            userInfo = newUserDao().get(uid, null);
            UCUserCacheManager.getInstance().updateUserInfo(userInfo);
        }

        final UserInfoInternal rst = Converter.user2UserInfo(userInfo);
        Util.compatSignature(rst);
        return rst;
    }

    @Override
    public long getChildNodeCount(long id) throws OrgException, DaoException {
        if (isOrg(id)) {
            return newOrganizationCacheDao().get(id).getSubNodeAmount();
        }
        return newOrgNodeDao().get(getOrgId(id), id).getSubNodeAmount();
    }

    @Override
    public long getNodeAmount(long id) throws OrgException, DaoException {
        // For nodes this loads the whole node through get and reads its user amount, instead of
        // calling getUserAmount on the DAO.
        if (isOrg(id)) {
            return newOrganizationCacheDao().get(id).getUserAmount();
        }
        return newOrgNodeDao().get(getOrgId(id), id).getUserAmount();
    }

    @Override
    public List<UserInfo> getUserInfos(List<Long> ids) throws OrgException, DaoException {
        // The ids are unboxed into a primitive array for the batch call, so a null element throws
        // NullPointerException here.
        final int size = ids.size();
        final long[] uids = new long[size];

        for (int i = 0; i < size; ++i) {
            uids[i] = ids.get(i);
        }

        final List<User>  userInfoList = newUserDao().getUserInfo(uids, null);

        // Each user returned by the batch fetch is pushed into the memory cache, so later single
        // lookups such as getUserInfo can hit it.
        if (userInfoList != null) {
            for(User u : userInfoList) {
                UCUserCacheManager.getInstance().updateUserInfo(u);
            }
        }

        List<UserInfo> rst  = new ArrayList<UserInfo>(Converter.users2UserInfos(userInfoList));
        Util.compatSignature(rst);
        return rst;
    }

    @Override
    public Map<Long, Integer> getChildNodesUserAmount(long id, int offset, int count) throws OrgException, DaoException {
        return null;
    }

    @Override
    public List<List<NodeInfo>> getUserParentNodes(long uid) throws OrgException, DaoException {
        return null;
    }

    @Override
    public List<NodeInfo> getNodes(List<Long> ids) throws OrgException, DaoException {
        return null;
    }

    @Override
    public UserInfo updateCurrentNickName(String nickName) throws OrgException, DaoException {
        return null;
    }

    @Override
    public UserInfo updateCurrentSignature(String signature) throws OrgException, DaoException {
        return null;
    }

    @Override
    public long getUserInfoCount(long id) throws OrgException, DaoException {
        if (isOrg(id)) {
            return newOrganizationCacheDao().get(id).getUserAmount();
        }
        return newOrgNodeDao().get(getOrgId(id), id).getUserAmount();
    }

    @Override
    public NodeInfo getSelectedOrgTypeNode() throws OrgException, DaoException {
        return null;
    }

    @Override
    public UserInfo updateCurrentUserExtInfo(Map<String, Object> extInfo) throws OrgException, DaoException {
        return null;
    }

    @Override
    public UserInfo getUserInfoFromMemory(long uid, boolean updateSign) throws OrgException, DaoException {
        return null;
    }

    @Override
    public UserInfo getUserInfoFromNet(long uid) throws OrgException,
            DaoException {
        return null;
    }

    @Override
    public NodeInfo getNode(long nodeId) throws OrgException, DaoException {
        // Organizations and nodes come from different sources and go through different converters,
        // but both come back as NodeInfo.
        if (isOrg(nodeId)) {
            return Converter.organization2NodeInfo(newOrganizationCacheDao().get(nodeId));
        }

        return Converter.orgNode2NodeInfo(newOrgNodeDao().get(getOrgId(nodeId), nodeId));
    }

    @Override
    public ValidInfo validUser() throws OrgException, DaoException {
        return null;
    }

    @Override
    public List<NodeInfo> searchChildNodeTrees(long id, String keyword, boolean caseSensitive, int offset, int count) throws OrgException, DaoException {
        // Uses the same offset-to-page conversion. searchOrgNodes receives the keyword, and
        // caseSensitive is not passed on.
        final int cIndex = offset / count;
        if (isOrg(id)) {
            final List orgNodes = newOrganizationCacheDao().get(id).searchOrgNodes(keyword, count, cIndex);
            return new ArrayList<NodeInfo>(Converter.orgNodes2NodeInfos(orgNodes));
        }

        final List orgNodes = newOrgNodeDao().get(getOrgId(id), id).searchOrgNodes(keyword, count, cIndex);
        return new ArrayList<NodeInfo>(Converter.orgNodes2NodeInfos(orgNodes));
    }

    @Override
    public List<Long> getParentNodes(long nodeId) throws OrgException, DaoException {
        // The virtual organization id from VORGManager scopes the virtual-org parent lookup on
        // both paths.
        final long vOrgId = VORGManager.getInstance().getVOrganizationId();

        // For an organization id, only its ancestors within the virtual organization are fetched.
        if (isOrg(nodeId)) {
            final GetParentNodesDao.ParentNodes parentNodes = new GetParentNodesInVirtualOrgDao().get(vOrgId, nodeId, false);
            return parentNodes.getParentNodes();
        }

        // For a node, the code first fetches its ancestors inside its own organization. It then
        // fetches the ancestors of that organization inside the virtual organization.
        final GetParentNodesDao getParentNodesDao1 = new GetParentNodesDao();
        final long orgId = getOrgId(nodeId);
        final GetParentNodesDao.ParentNodes parentNodes1 = getParentNodesDao1.get(orgId, nodeId, false);

        final GetParentNodesInVirtualOrgDao getParentNodesDao2 = new GetParentNodesInVirtualOrgDao();
        final GetParentNodesDao.ParentNodes parentNodes2 = getParentNodesDao2.get(vOrgId, orgId, false);

        final List<Long> parentNodeIds = new ArrayList<Long>(parentNodes1.getParentNodes());
        // The virtual-org ancestors are inserted at index 0, so they come before the
        // in-organization ones. With virtual-org parents [A, B] and in-org parents [C, D], the
        // result is [A, B, C, D].
        parentNodeIds.addAll(0, parentNodes2.getParentNodes());

        return parentNodeIds;
    }

    @Override
    public Map<String, Object> getNodeExtraInfo(long nodeId) throws OrgException, DaoException {
        // The cast assumes getNode's converters return NodeInfoInternal; any other NodeInfo would
        // throw ClassCastException.
        final NodeInfoInternal node = (NodeInfoInternal) getNode(nodeId);
        return node.getExtInfo();
    }

    @Override
    public UserInfo getUserInfoFromMemory(long uid) throws OrgException, DaoException {
        // Reads only the memory cache and, unlike getUserInfo, has no UserDao fallback.
        User internalUserInfo = UCUserCacheManager.getInstance().userInfoFromMemoryWithUid(uid);
        final UserInfoInternal rst =  Converter.user2UserInfo(internalUserInfo);
        Util.compatSignature(rst);
        return rst;
    }
    private UserDao newUserDao() {
        return UCDaoFactory.getInstance().newUserDao(false);
    }

    private OrgNodeDao newOrgNodeDao() {
        return UCDaoFactory.getInstance().newOrgNodeDao(false);
    }

    /**
     * A fresh OrganizationCacheDao is created on each call, and no instance is kept on this class.
     */
    private OrganizationCacheDao newOrganizationCacheDao() {
        return new OrganizationCacheDao();
    }


    /**
     * 当前节点是否是组织
     */
    private boolean isOrg(long nodeId) throws OrgException {
        // The whole check runs under the lock, including the cache DAO call, so concurrent
        // first-time checks run one after another. A null organization stores false for the id
        // permanently.
        synchronized (mId2isOrgLock) {
            if (mId2isOrg.containsKey(nodeId)) {
                return mId2isOrg.get(nodeId);
            }

            boolean rst = false;
            // 判断是否可以从组织缓存中获取到组织
            Organization organization = null;
            // A DaoException is logged and the id then counts as not an organization. That false
            // is not cached, so a later call retries.
            try {
                organization = newOrganizationCacheDao().get(nodeId);
            } catch (DaoException e) {
                e.printStackTrace();
                return false;
            }
            if (organization != null) {
                rst = true;
            }
            mId2isOrg.put(nodeId, rst);
            return rst;
        }
    }

    /**
     * 获取节点所属的orgId
     */
    private long getOrgId(long nodeId)
            throws OrgException, DaoException {
        // The lock is held across the UcOEMDao request. If that request throws, nothing is stored
        // and the exception reaches the caller, so the next call tries again.
        synchronized (mNodeId2OrgIdLock) {

            if (mNodeId2OrgId.containsKey(nodeId)) {
                return mNodeId2OrgId.get(nodeId);
            }

            final UcOEMDao dao = mUcOEMDao;

            final long rst = dao.get(nodeId).getOrgId();
            mNodeId2OrgId.put(nodeId, rst);

            return rst;
        }
    }
}
