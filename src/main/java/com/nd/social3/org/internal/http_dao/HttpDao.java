package com.nd.social3.org.internal.http_dao;

import android.content.Context;
import android.util.Pair;

import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social3.org.AccountUser;
import com.nd.social3.org.InstTag;
import com.nd.social3.org.InstTagDimension;
import com.nd.social3.org.InstitutionInfo;
import com.nd.social3.org.NodeInfo;
import com.nd.social3.org.NodePath;
import com.nd.social3.org.OrgException;
import com.nd.social3.org.OrgInfo;
import com.nd.social3.org.OrgNodeInfo;
import com.nd.social3.org.UserInfo;
import com.nd.social3.org.internal.bean.AccountRelationInternal;
import com.nd.social3.org.internal.bean.InstTagDimensionInternal;
import com.nd.social3.org.internal.bean.NodeInfoInternal;
import com.nd.social3.org.internal.bean.NodePathInternal;
import com.nd.social3.org.internal.bean.OrgCountInternal;
import com.nd.social3.org.internal.bean.OrgInfoInternal;
import com.nd.social3.org.internal.bean.OrgNodeCountInternal;
import com.nd.social3.org.internal.bean.OrgNodeInfoInternal;
import com.nd.social3.org.internal.bean.ServiceTime;
import com.nd.social3.org.internal.bean.UserInfoInternal;
import com.nd.social3.org.internal.bean.response.ResponseFullData;
import com.nd.social3.org.internal.bean.response.ResponseIncreaseStrategy;
import com.nd.social3.org.internal.bean.response.ResponseNodesIncrease;
import com.nd.social3.org.internal.bean.response.ResponseOrgCountList;
import com.nd.social3.org.internal.bean.response.ResponseOrgNodeCountList;
import com.nd.social3.org.internal.bean.response.ResponseOrgNodeListWithCount;
import com.nd.social3.org.internal.bean.response.ResponseUserListWithCount;
import com.nd.social3.org.internal.bean.response.ResponseUsersIncrease;
import com.nd.social3.org.internal.http_dao.institution.GetInstitutionInfoDao;
import com.nd.social3.org.internal.http_dao.organization.OrganizationDao;
import com.nd.social3.org.internal.http_dao.orgnode.OrgNodeDao;
import com.nd.social3.org.internal.http_dao.search.SearchDao;
import com.nd.social3.org.internal.http_dao.tag.TagDao;
import com.nd.social3.org.internal.utils.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 组织服务的网络请求入口，按接口分发到各个请求对象。
 * 旧接口(按机构 inst_id 查询)抛出 DaoException，新接口(按组织 org_id 查询)把 DaoException 包成 OrgException。
 */
public class HttpDao {

    private static volatile HttpDao sInstance;

    private final Context mContext;
    private final OrganizationDao mOrganizationDao = new OrganizationDao();
    private final OrgNodeDao mOrgNodeDao = new OrgNodeDao();
    private final SearchDao mSearchDao = new SearchDao();
    private final TagDao mTagDao = new TagDao();

    /**
     * 当前应用所属机构的 id，第一次取到后缓存
     */
    private volatile long mInstId;

    private HttpDao(Context context) {
        mContext = context;
    }

    public static HttpDao instance(Context context) {
        if (sInstance == null) {
            synchronized (HttpDao.class) {
                if (sInstance == null) {
                    sInstance = new HttpDao(context);
                }
            }
        }
        return sInstance;
    }

    // ---------------- 机构 ----------------

    /**
     * 当前应用所属机构的 id，按 app_id 查询机构信息得到
     */
    public long getInstId() throws DaoException {
        if (mInstId == 0) {
            InstitutionInfo info = getInstitutionInfo(Util.getAppId());
            if (info != null) {
                mInstId = info.getInstId();
            }
        }
        return mInstId;
    }

    public InstitutionInfo getInstitutionInfo(String appId) throws DaoException {
        return new GetInstitutionInfoDao().getInstitutionInfo(appId);
    }

    public ServiceTime getServiceTime() throws DaoException {
        return new ServiceTimeDao().get();
    }

    // ---------------- 人员(旧接口) ----------------

    public UserInfo getUserInfo(long accountId, long uid) throws DaoException {
        return new GetUserInfoFromInst().get(uid, true);
    }

    /**
     * @param needRefresh 为 true 时不读缓存，直接从网络获取
     */
    public UserInfo getUserInfo(long uid, boolean needRefresh) throws DaoException {
        return new GetUserInfoFromInst().get(uid, !needRefresh);
    }

    public List<UserInfo> getUserInfos(List<Long> uids) throws DaoException {
        MultiGetUserInfosDao.UserInfoList list = new MultiGetUserInfosDao().multiGet(getInstId(), uids);
        if (list == null || list.getUserInfos() == null) {
            return new ArrayList<UserInfo>();
        }
        return new ArrayList<UserInfo>(list.getUserInfos());
    }

    public List<UserInfo> getUserInfos(long nodeId, int offset, int count) throws DaoException {
        GetUserInfosDao.UserInfos infos = new GetUserInfosDao().get(getInstId(), nodeId, offset, count, false, true);
        if (infos == null || infos.getUserInfos() == null) {
            return new ArrayList<UserInfo>();
        }
        return new ArrayList<UserInfo>(infos.getUserInfos());
    }

    public long getUserInfoCount(long nodeId) throws DaoException {
        GetUserInfosDao.UserInfos infos = new GetUserInfosDao().get(getInstId(), nodeId, 0, 1, true, true);
        return infos == null ? 0 : Math.max(infos.getCount(), 0);
    }

    public long getUserAmount(long nodeId) throws DaoException {
        return new GetUserAmountDao().get(getInstId(), nodeId, true);
    }

    public List<UserInfo> searchChildUserInfo(String key, int offset, int count, boolean containDeleted) throws DaoException {
        List<UserInfoInternal> list = mSearchDao.searchUserInfosWithinInst(getInstId(), key, "", "", "", count, offset, true, false);
        if (list == null) {
            return new ArrayList<UserInfo>();
        }
        return new ArrayList<UserInfo>(list);
    }

    public List<AccountUser> getAccountUser(long accountId) throws DaoException {
        GetAccountUsers.Result result = new GetAccountUsers().get(accountId, true);
        if (result == null || result.items == null) {
            return new ArrayList<AccountUser>();
        }
        return new ArrayList<AccountUser>(result.items);
    }

    public List<NodePath> getParentNodePaths(long accountId) throws DaoException {
        GetParentNodePaths.Result result = new GetParentNodePaths().get(accountId, true);
        List<NodePath> paths = new ArrayList<NodePath>();
        if (result == null || result.items == null) {
            return paths;
        }
        for (GetParentNodePaths.Result.Item item : result.items) {
            paths.add(new NodePathInternal(item.mInstId, item.mUid, item.mNodePathInternals));
        }
        return paths;
    }

    public UserInfo updateUserNickName(long uid, String nickName) throws DaoException {
        return new UpdateUserDao().updateNickName(getInstId(), uid, nickName);
    }

    public UserInfo updateUserExtInfo(long uid, Map<String, Object> extInfo) throws DaoException {
        return new UpdateUserDao().updateExtInfo(getInstId(), uid, extInfo);
    }

    public UserInfo updateUserSignature(long uid, String signature) throws DaoException {
        return new UpdateUserDao().updateSignature(getInstId(), uid, signature);
    }

    // ---------------- 节点(旧接口) ----------------

    public NodeInfo getNode(long nodeId) throws DaoException {
        return new GetNodeInfoDao().get(getInstId(), nodeId, true, true);
    }

    public Map<String, Object> getNodeExtraInfo(long nodeId) throws DaoException {
        NodeInfoInternal node = new GetNodeInfoDao().get(getInstId(), nodeId, true, true);
        return node == null ? null : node.getExtInfo();
    }

    public List<NodeInfo> getChildNodes(long nodeId, int offset, int count) throws DaoException {
        GetChildNodesDao.Result result = new GetChildNodesDao().get(getInstId(), nodeId, offset, count, false, true);
        if (result == null || result.getNodeInfos() == null) {
            return new ArrayList<NodeInfo>();
        }
        return new ArrayList<NodeInfo>(result.getNodeInfos());
    }

    public long getChildNodeCount(long nodeId) throws DaoException {
        GetChildNodesDao.NodeTree tree = new GetNodeTreesDao().get(getInstId(), nodeId, 0, 1, true, true);
        return tree == null ? 0 : Math.max(tree.getCount(), 0);
    }

    public long getNodeAmount(long nodeId) throws DaoException {
        return new GetChildrenNodeAmountDao().get(getInstId(), nodeId, true);
    }

    /**
     * 子节点的人数，逐个子节点查询
     */
    public Map<Long, Integer> getChildNodesUserAmount(long nodeId, int offset, int count) throws DaoException {
        Map<Long, Integer> amounts = new HashMap<Long, Integer>();
        long instId = getInstId();
        GetUserAmountDao amountDao = new GetUserAmountDao();
        for (NodeInfo child : getChildNodes(nodeId, offset, count)) {
            amounts.put(child.getNodeId(), amountDao.get(instId, child.getNodeId(), true));
        }
        return amounts;
    }

    public List<Long> getParentNodes(long nodeId) throws DaoException {
        GetParentsDao.Result result = new GetParentsDao().get(getInstId(), nodeId, true);
        if (result == null || result.getItems() == null) {
            return new ArrayList<Long>();
        }
        return result.getItems();
    }

    public List<NodeInfo> getParentNodeInfos(long nodeId) throws DaoException {
        GetChildNodesDao.NodeTree tree = new GetParentNodeInfosDao().get(getInstId(), nodeId);
        if (tree == null || tree.getNodeTree() == null) {
            return new ArrayList<NodeInfo>();
        }
        return new ArrayList<NodeInfo>(tree.getNodeTree());
    }

    public List<? extends NodeInfo> getNodeInfoMulti(List<Long> nodeIds) throws DaoException {
        MultiGetNodeInfosDao.Result result = new MultiGetNodeInfosDao()
                .multiGet(getInstId(), new MultiGetNodeInfosDao.Param(nodeIds), true);
        return result == null ? null : result.getNodeInfos();
    }

    // ---------------- 组织(新接口) ----------------

    public OrgInfo getOrgInfo(long orgId, boolean includeDeleted) throws OrgException {
        try {
            return mOrganizationDao.getOrgInfo(orgId, true, false, true);
        } catch (DaoException e) {
            throw new OrgException(e);
        }
    }

    public List<? extends OrgInfo> getOrgInfosByOrgIds(List<Long> orgIds, boolean includeDeleted) throws OrgException {
        try {
            return mOrganizationDao.getOrgInfosByOrgIds(orgIds, true);
        } catch (DaoException e) {
            throw new OrgException(e);
        }
    }

    public List<? extends OrgInfo> getChildOrgInfos(long orgId, int offset, int limit, boolean onlyValid, boolean nearestOnly) throws OrgException {
        return getChildOrgInfos(orgId, offset, limit, false, true, false, !nearestOnly, true);
    }

    public List<OrgInfoInternal> getChildOrgInfos(long orgId, int offset, int limit, boolean withTag, boolean withExt,
                                                  boolean withCount, boolean withDescendantOrgCount, boolean useCache) throws OrgException {
        try {
            return mOrganizationDao.getChildOrgInfos(getInstId(), orgId, offset, limit, withTag, withExt, withCount,
                    withDescendantOrgCount, useCache);
        } catch (DaoException e) {
            throw new OrgException(e);
        }
    }

    public List<Long> getAncestorOrgIds(long orgId) throws OrgException {
        try {
            return mOrganizationDao.getAncestorOrgIds(getInstId(), orgId, true);
        } catch (DaoException e) {
            throw new OrgException(e);
        }
    }

    public List<List<OrgInfo>> getAncestorOrgInfos(long orgId, boolean onlyValid) throws OrgException {
        try {
            List<List<OrgInfoInternal>> paths = mOrganizationDao.getAncestorOrgInfos(getInstId(), orgId, true, true);
            List<List<OrgInfo>> result = new ArrayList<List<OrgInfo>>();
            if (paths != null) {
                for (List<OrgInfoInternal> path : paths) {
                    result.add(new ArrayList<OrgInfo>(path));
                }
            }
            return result;
        } catch (DaoException e) {
            throw new OrgException(e);
        }
    }

    public int getCountOfOrgsWithinInst(long orgId, boolean onlyValid) throws OrgException {
        try {
            return mOrganizationDao.getCountOfOrgsWithinInst(getInstId(), orgId, true, true);
        } catch (DaoException e) {
            throw new OrgException(e);
        }
    }

    public int getCountOfUsersWithinOrg(long orgId, boolean onlyValid) throws OrgException {
        try {
            return mOrganizationDao.getCountOfUsersWithinOrg(getInstId(), orgId, true, true);
        } catch (DaoException e) {
            throw new OrgException(e);
        }
    }

    /**
     * 各组织下的人数，key 为组织 id
     */
    public Map<Long, Integer> getCountsOfUserWithinOrg(List<Long> orgIds, boolean onlyValid) throws OrgException {
        try {
            ResponseOrgCountList list = mOrganizationDao.getCountsOfUserWithinOrg(getInstId(), orgIds, true);
            Map<Long, Integer> counts = new HashMap<Long, Integer>();
            if (list != null && list.getItems() != null) {
                for (OrgCountInternal item : list.getItems()) {
                    counts.put(item.getOrgId(), item.getCount());
                }
            }
            return counts;
        } catch (DaoException e) {
            throw new OrgException(e);
        }
    }

    /**
     * 数据文件的 dentryId，数据文件由内容服务下载
     */
    public String getOrgFullDataDentryId(long orgId) throws OrgException {
        try {
            ResponseFullData data = mOrganizationDao.getOrgFullData(orgId, "", "", "");
            return data == null ? null : data.getDentryId();
        } catch (DaoException e) {
            throw new OrgException(e);
        }
    }

    public ResponseNodesIncrease getOrgNodesIncrease(long orgId, long startTime, int limit, String key) throws OrgException {
        try {
            return mOrganizationDao.getOrgNodesIncrease(orgId, startTime, limit, key);
        } catch (DaoException e) {
            throw new OrgException(e);
        }
    }

    public ResponseUsersIncrease getOrgUsersIncrease(long orgId, long startTime, int limit, String key, boolean withExt) throws OrgException {
        try {
            return mOrganizationDao.getOrgUsersIncrease(orgId, startTime, limit, key, withExt);
        } catch (DaoException e) {
            throw new OrgException(e);
        }
    }

    // ---------------- 组织节点(新接口) ----------------

    public OrgNodeInfo getOrgNodeInfo(long orgId, long nodeId) throws OrgException {
        try {
            return mOrgNodeDao.getOrgNodeInfo(orgId, nodeId, true);
        } catch (DaoException e) {
            throw new OrgException(e);
        }
    }

    public List<? extends OrgNodeInfo> getOrgNodeInfosByIds(long orgId, List<Long> nodeIds, boolean onlyValid) throws OrgException {
        try {
            return mOrgNodeDao.getOrgNodeInfosByIds(orgId, nodeIds, true);
        } catch (DaoException e) {
            throw new OrgException(e);
        }
    }

    public int getCountOfChildOrgNodesWithinOrg(long orgId, long parentNodeId) throws OrgException {
        try {
            return mOrgNodeDao.getCountOfNodesWithinOrg(orgId, parentNodeId, false, true);
        } catch (DaoException e) {
            throw new OrgException(e);
        }
    }

    public int getCountOfOrgNodesWithinOrg(long orgId, long nodeId, boolean includeDeleted) throws OrgException {
        try {
            return mOrgNodeDao.getCountOfNodesWithinOrg(orgId, nodeId, true, true);
        } catch (DaoException e) {
            throw new OrgException(e);
        }
    }

    public List<? extends OrgNodeInfo> getChildOrgNodeInfosWithinOrg(long orgId, long parentNodeId, int offset, int limit,
                                                                     boolean includeDeleted, boolean absoluteOrderbyIntegralWeight) throws OrgException {
        return getChildOrgNodeInfosWithinOrg(orgId, parentNodeId, offset, limit, false, true, false, true);
    }

    public List<OrgNodeInfoInternal> getChildOrgNodeInfosWithinOrg(long orgId, long parentNodeId, int offset, int limit,
                                                                   boolean withTag, boolean withExt, boolean withCount, boolean useCache) throws OrgException {
        try {
            ResponseOrgNodeListWithCount list = mOrgNodeDao.getChildOrgNodes(orgId, parentNodeId, offset, limit, withTag,
                    withExt, withCount, useCache);
            return list == null ? null : list.getItems();
        } catch (DaoException e) {
            throw new OrgException(e);
        }
    }

    public List<? extends UserInfo> getUserInfosWithinOrgNode(long orgId, long nodeId, int offset, int limit,
                                                              boolean onlyValid, boolean absoluteOrderbyIntegralWeight) throws OrgException {
        return getUserInfosWithinOrgNode(orgId, nodeId, offset, limit, false, false, true, true);
    }

    public List<UserInfoInternal> getUserInfosWithinOrgNode(long orgId, long nodeId, int offset, int limit, boolean withTag,
                                                            boolean withCount, boolean withExt, boolean useCache) throws OrgException {
        try {
            ResponseUserListWithCount list = mOrgNodeDao.getUserInfosWithinOrgNode(orgId, nodeId, offset, limit, withTag,
                    withCount, withExt, useCache);
            return list == null ? null : list.getItems();
        } catch (DaoException e) {
            throw new OrgException(e);
        }
    }

    public List<Long> getAncestorNodeIdsWithinOrg(long orgId, long nodeId) throws OrgException {
        try {
            return mOrgNodeDao.getAncestorNodeIdsWithinOrg(orgId, nodeId, true);
        } catch (DaoException e) {
            throw new OrgException(e);
        }
    }

    public List<? extends OrgNodeInfo> getAncestorOrgNodeInfosWithinOrg(long orgId, long nodeId, boolean onlyValid) throws OrgException {
        try {
            return mOrgNodeDao.getAncestorOrgNodeInfosWithinOrg(orgId, nodeId, true, true);
        } catch (DaoException e) {
            throw new OrgException(e);
        }
    }

    public int getCountOfUsersWithinOrgNode(long orgId, long nodeId, boolean onlyValid) throws OrgException {
        try {
            return mOrgNodeDao.GetCountOfUsersWithinOrgNode(orgId, nodeId, true, true);
        } catch (DaoException e) {
            throw new OrgException(e);
        }
    }

    /**
     * 各组织节点下的人数，key 为节点 id
     */
    public Map<Long, Integer> getCountsOfUserWithinOrgNode(long orgId, List<Long> nodeIds, boolean onlyValid) throws OrgException {
        try {
            ResponseOrgNodeCountList list = mOrgNodeDao.GetCountsOfUserWithinOrgNode(orgId, nodeIds, true);
            Map<Long, Integer> counts = new HashMap<Long, Integer>();
            if (list != null && list.getItems() != null) {
                for (OrgNodeCountInternal item : list.getItems()) {
                    counts.put(item.getNodeId(), item.getCount());
                }
            }
            return counts;
        } catch (DaoException e) {
            throw new OrgException(e);
        }
    }

    // ---------------- 搜索 ----------------

    public List<? extends OrgInfo> searchOrgInfosWithinInst(String clue, boolean onlyValid) throws OrgException {
        try {
            return mSearchDao.searchOrgInfosWithinInst(getInstId(), clue, true, true);
        } catch (DaoException e) {
            throw new OrgException(e);
        }
    }

    public List<? extends OrgNodeInfo> searchOrgNodeInfosWithinOrg(long orgId, long parentNodeId, String clue, boolean onlyValid,
                                                                   boolean absoluteOrderbyIntegralWeight) throws OrgException {
        try {
            return mSearchDao.searchOrgNodeInfosWithinOrg(orgId, parentNodeId, clue, true, true, true);
        } catch (DaoException e) {
            throw new OrgException(e);
        }
    }

    public List<? extends UserInfo> searchUserInfosWithinOrg(long orgId, long parentNodeId, String clue, boolean onlyValid,
                                                             boolean absoluteOrderbyIntegralWeight) throws OrgException {
        try {
            return mSearchDao.searchUserInfosWithinOrg(orgId, parentNodeId, clue, true, true, true);
        } catch (DaoException e) {
            throw new OrgException(e);
        }
    }

    /**
     * @return first 为组织列表，second 为组织节点列表
     */
    public Pair<List<OrgInfoInternal>, List<OrgNodeInfoInternal>> searchOrgsAndOrgNodes(String keyword, String tagFilter, int limit,
                                                                                      int offset, boolean withExt, boolean useCache) throws OrgException {
        try {
            return mSearchDao.searchOrgsAndOrgNodesWithinInst(getInstId(), keyword, tagFilter, limit, offset, withExt, useCache);
        } catch (DaoException e) {
            throw new OrgException(e);
        }
    }

    // ---------------- 标签 ----------------

    public List<? extends InstTag> getTags(int offset, int limit) throws OrgException {
        try {
            return mTagDao.getTags(getInstId(), offset, limit);
        } catch (DaoException e) {
            throw new OrgException(e);
        }
    }

    public List<? extends InstTagDimension> getTagDimensions(int offset, int limit) throws OrgException {
        try {
            List<InstTagDimensionInternal> list = mTagDao.getTagDimensions(getInstId(), offset, limit, true);
            return list == null ? Collections.<InstTagDimensionInternal>emptyList() : list;
        } catch (DaoException e) {
            throw new OrgException(e);
        }
    }

    public List<ResponseIncreaseStrategy> getIncreaseStrategy(List<Long> orgIds, long updateTime) throws OrgException {
        try {
            List<ResponseIncreaseStrategy> list = mTagDao.getIncreaseStrategy(getInstId(), orgIds, updateTime);
            return list == null ? new ArrayList<ResponseIncreaseStrategy>() : list;
        } catch (DaoException e) {
            throw new OrgException(e);
        }
    }
}
