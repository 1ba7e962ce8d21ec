package com.nd.social3.org.internal.database.dao.unavailable;

import com.j256.ormlite.dao.Dao;
import com.nd.social3.org.internal.bean.NodeInfoInternal;
import com.nd.social3.org.internal.data.DbBeanNodeInfo;
import com.nd.social3.org.internal.data.DbBeanOrgInfo;
import com.nd.social3.org.internal.data.DbBeanUserInfo;
import com.nd.social3.org.internal.database.dao.NodeDao;

import java.sql.SQLException;
import java.util.List;

public class NodeUnavailableDao implements NodeDao {
    /**
     * Holds the single lazily created instance; it stays null until instance() is first called.
     */
    private static NodeDao mUnavailableDao;

    public static NodeDao instance() {
        if (mUnavailableDao == null) {
            synchronized (UserUnavailableDao.class) {
                if (mUnavailableDao == null) {
                    mUnavailableDao = new NodeUnavailableDao();
                }
            }
        }
        return mUnavailableDao;
    }

    @Override
    public List<DbBeanNodeInfo> getOrgNodeList(List<Long> tagIds, List<Long> expandTagIds, int offset, int limit) throws SQLException {
        // Returns null rather than an empty list, so callers iterating the result must check for
        // null first.
        return null;
    }

    @Override
    public boolean createOrUpdate(List<DbBeanNodeInfo> unfoldedNodeItems) {
        return false;
    }

    @Override
    public int getOrgAmountByTags(long currentNodeId, List<Long> tagIds, List<Long> displayTagIds, List<Long> userTagIds) throws SQLException {
        return 0;
    }

    @Override
    public Dao.CreateOrUpdateStatus createOrUpdate(DbBeanNodeInfo nodeInfo) {
        // Returns a null status, so callers must check for null before reading its fields.
        return null;
    }

    @Override
    public boolean increase(List<DbBeanNodeInfo> orgNodesInfos) throws SQLException {
        return false;
    }

    @Override
    public int delete(DbBeanNodeInfo nodeInfo) {
        return 0;
    }

    /**
     * Does nothing and throws nothing, so a caller cannot tell whether any node or user was
     * removed.
     */
    @Override
    public void deleteNodesAndUsersWithinOrg(long orgId) throws SQLException {

    }

    @Override
    public void deleteOrgs(List<Long> orgIds) throws SQLException {

    }

    @Override
    public DbBeanNodeInfo queryForId(Long aLong) {
        return null;
    }

    @Override
    public List<NodeInfoInternal> getChildNode(long parentId, int start, int limit) throws SQLException {
        return null;
    }

    @Override
    public List<DbBeanNodeInfo> getChildOrgNode(long parentId, int start, int limit) throws SQLException {
        return null;
    }

    @Override
    public int deleteById(Long nodeInfo) {
        return 0;
    }

    @Override
    public long getUpdateTimeMax() throws SQLException {
        // Returns 0, the same value UserDaoImpl gives for an empty table.
        return 0;
    }

    @Override
    public List<Long> getOrgIds() throws SQLException {
        return null;
    }

    @Override
    public List<DbBeanNodeInfo> getOrgsByTags(List<Long> tagIds, List<Long> expandTagList, List<Long> notIncludes, int pageStartRow, int pageSize) throws SQLException {
        return null;
    }

    @Override
    public List<DbBeanNodeInfo> getOrgNodes(List<Long> tagIds, List<Long> expandTagIds, int pageStartRow, int pageSize) throws SQLException {
        return null;
    }

    @Override
    public List<DbBeanUserInfo> getUsersByTags(long orgId, List<Long> tagList, List<Long> expandTagList, List<Long> notIncludes, int pageStartRow, int pageSize) throws SQLException {
        return null;
    }

    @Override
    public void insertOrgInfo(DbBeanOrgInfo orgInfo) throws SQLException {

    }

    @Override
    public void deleteAll() throws SQLException {

    }
}
