/*
 * Second tier of the org lookups, between the memory cache and the network. Reads of users, counts
 * and nodes try the local OrgDbDao first and fall back to OrgHttpChain when the database returns
 * null, zero or too few entries. Updates of the current user go to the server first, and the local
 * database is written only when the server returns a user. The tag, list and amount queries near
 * the end are answered from the database alone. Nothing fetched from the network is stored in the
 * database by this class.
 */
package com.nd.social3.org.internal;

import android.util.Log;

import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social3.org.NodeInfo;
import com.nd.social3.org.OrgException;
import com.nd.social3.org.OrgInfo;
import com.nd.social3.org.OrgNodeInfo;
import com.nd.social3.org.UserInfo;
import com.nd.social3.org.internal.database.handler.OrgDbDao;
import com.nd.social3.org.internal.utils.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OrgDatabaseChain extends DefaultOrgDatabaseManager {
    /**
     * Each instance makes its own HTTP chain and DAO. OrgCacheChain also creates an OrgHttpChain,
     * so each cache chain ends up with two.
     */
    private final OrgHttpChain mOrgHttpChain = new OrgHttpChain();
    private final OrgDbDao mDbDao = new OrgDbDao();

    /**
     * Package-private, so only classes in this package can build a chain.
     */
    OrgDatabaseChain() {
    }

    @Override
    public UserInfo getUserInfo(final long orgId, final long uid) throws OrgException, DaoException {
        UserInfo userInfo = mDbDao.getUserInfo(orgId, uid);
        if (userInfo != null) {
            return userInfo;
        }
        // A null from the database sends the same orgId and uid to the network.
        return mOrgHttpChain.getUserInfo(orgId, uid);
    }

    @Override
    public List<UserInfo> getUserInfos(List<Long> uids) throws OrgException, DaoException {
        List<UserInfo> userInfos = new ArrayList<>();
        List<UserInfo> dbUserInfos = mDbDao.getUserInfos(uids);
        if (dbUserInfos == null) {
            dbUserInfos = new ArrayList<>();
        }
        userInfos.addAll(dbUserInfos);
        // The network is asked only when the database returned fewer users than requested. For
        // uids [5,6,7] with only 5 stored, the remaining ids, [6,7], go to OrgHttpChain.
        if (dbUserInfos.size() < uids.size()) {
            List<Long> unsatisfiedUids = Util.findUnsatisfiedUids(dbUserInfos, uids);
            List<UserInfo> netUserInfos = mOrgHttpChain.getUserInfos(unsatisfiedUids);
            if (netUserInfos == null) {
                netUserInfos = new ArrayList<>();
            }
            // The result holds the database users first, then the network users.
            userInfos.addAll(netUserInfos);
        }

        return userInfos;
    }

    @Override
    public List<UserInfo> getUserInfos(long orgId, int offset, int limit) throws OrgException, DaoException {
        long start = System.currentTimeMillis();
        List<UserInfo> userInfos = mDbDao.getUserInfos(orgId, offset, limit);
        Log.d("Org", "OrgDatabaseChain use time: " + (System.currentTimeMillis() - start));
        // Only null falls back to the network. An empty list from the database is returned as it
        // is.
        if (userInfos == null) {
            return mOrgHttpChain.getUserInfos(orgId, offset, limit);
        } else {
            return userInfos;
        }
    }

    @Override
    public long getUserInfoCount(long orgId) throws OrgException, DaoException {
        long sizeFromDb = mDbDao.getUserInfoCount(orgId);
        // A stored count of 0 is taken to mean there is no local data, so an org with no stored
        // users is counted over the network on each call.
        if (sizeFromDb == 0) {
            return mOrgHttpChain.getUserInfoCount(orgId);
        } else {
            return sizeFromDb;
        }
    }

    @Override
    public NodeInfo getNode(long nodeId) throws OrgException, DaoException {
        NodeInfo ni = mDbDao.getNode(nodeId);
        if (ni == null) {
            return mOrgHttpChain.getNode(nodeId);
        } else {
            return ni;
        }
    }

    @Override
    public List<NodeInfo> getChildNodes(long nodeId, int offset, int limit) throws OrgException, DaoException {
        List<NodeInfo> nodeInfos = null;
        // Children of the root node are never read from the database. They, and any database null,
        // go to the network.
        if (nodeId != OrgConst.ROOT_NODE_ID) {
            nodeInfos = mDbDao.getChildNodes(nodeId, offset, limit);
        }

        if (nodeInfos != null) {
            return nodeInfos;
        } else {
            return mOrgHttpChain.getChildNodes(nodeId, offset, limit);
        }
    }

    @Override
    public UserInfo updateCurrentNickName(String nickName) throws OrgException, DaoException {
        // The server is updated first. The local copy gets the input nickname only when the server
        // returned a user, and the server's user is what is returned.
        UserInfo userInfo = mOrgHttpChain.updateCurrentNickName(nickName);
        if (userInfo != null) {
            mDbDao.updateCurrentNickName(nickName);
        }
        return userInfo;
    }

    @Override
    public UserInfo updateCurrentUserExtInfo(Map<String, Object> extInfo) throws OrgException, DaoException {
        UserInfo userInfo = mOrgHttpChain.updateCurrentUserExtInfo(extInfo);
        if (userInfo != null) {
            // As with the nickname, the database receives the caller's extInfo map, not values
            // taken from the returned user.
            mDbDao.updateCurrentUserExtInfo(extInfo);
        }
        return userInfo;
    }

    @Override
    public UserInfo updateCurrentSignature(String signature) throws OrgException, DaoException {
        UserInfo userInfo = mOrgHttpChain.updateCurrentSignature(signature);
        if (userInfo != null) {
            mDbDao.updateCurrentSignature(signature);
        }
        return userInfo;
    }

    @Override
    public List<NodeInfo> getNodes(List<Long> nodeIds) throws OrgException, DaoException {
        List<NodeInfo> nodeInfos = new ArrayList<>();
        List<NodeInfo> dbNodeInfos = mDbDao.getNodes(nodeIds);
        if (dbNodeInfos == null) {
            dbNodeInfos = new ArrayList<>();
        }
        nodeInfos.addAll(dbNodeInfos);
        // This uses the same rule as getUserInfos: only node ids missing from the database result
        // are fetched, and they are appended after the database nodes.
        if (dbNodeInfos.size() < nodeIds.size()) {
            List<Long> unsatisfiedNodeIds = Util.findUnsatisfiedNodeIds(dbNodeInfos, nodeIds);
            List<NodeInfo> netNodeInfos = mOrgHttpChain.getNodes(unsatisfiedNodeIds);
            if (netNodeInfos == null) {
                netNodeInfos = new ArrayList<>();
            }
            nodeInfos.addAll(netNodeInfos);
        }

        return nodeInfos;
    }

    @Override
    public List<NodeInfo> getOrgNodeList(List<Long> orgIds, List<Long> nodeId, int offset, int limit)
            throws OrgException {
        // From here on every query is answered from the database only, with no network fallback,
        // so a missing local sync gives whatever the DAO returns.
        return mDbDao.getOrgNodeList(orgIds, nodeId, offset, limit);
    }

    @Override
    public List<UserInfo> getUserList(List<Long> orgIds, long nodeId, int offset, int limit)
            throws OrgException {
        return mDbDao.getUserList(orgIds, nodeId,offset, limit);
    }

    @Override
    public int getOrgUserAmount(List<Long> orgIds, long nodeId)
            throws OrgException, DaoException {
        return mDbDao.getOrgUserAmount(orgIds, nodeId);
    }

    @Override
    public List<OrgNodeInfo> getOrgNodesByTags(List<Long> orgIds, List<Long> tagIds, int offset, int limit)
            throws OrgException{
        return mDbDao.getOrgNodesByTags(orgIds, tagIds, offset, limit);
    }

    @Override
    public List<UserInfo> getUserListByTags(List<Long> orgIds, long parentNodeId, int offset, int limit)
            throws OrgException{
        return mDbDao.getUserListByTags(orgIds, parentNodeId, offset, limit);
    }

    @Override
    public int getOrgUserAmountByTags(List<Long> orgIds, long parentNodeId)
            throws OrgException {
        return mDbDao.getOrgUserAmountByTags(orgIds, parentNodeId);
    }

    @Override
    public List<OrgInfo> getOrgsByTags(List<Long> orgIds, List<Long> domainIds, List<Long> tagIds,
                                       int offset, int limit) throws OrgException {
        return mDbDao.getOrgsByTags(orgIds, domainIds, tagIds, offset, limit);
    }

    @Override
    public List<UserInfo> getUsersByTags(long tagId, List<Long> orgIds, List<Long> domainIds,
                                         List<Long> tagIds, int offset, int limit) throws OrgException {
        return mDbDao.getUsersByTags(tagId, orgIds, domainIds, tagIds, offset, limit);
    }

    @Override
    public Integer getOrgAmountByTags(long tagId, List<Long> orgIds, List<Long> domainIds, List<Long> tagIds) throws OrgException {
        return mDbDao.getOrgAmountByTags(tagId, orgIds, domainIds, tagIds);
    }
}
