package com.nd.social3.org.internal.database.dao;

import com.nd.social3.org.internal.bean.NodeInfoInternal;
import com.nd.social3.org.internal.data.DbBeanNodeInfo;
import com.nd.social3.org.internal.data.DbBeanOrgInfo;
import com.nd.social3.org.internal.data.DbBeanUserInfo;
import com.nd.social3.org.internal.database.core.Dao;

import java.sql.SQLException;
import java.util.List;

/**
 * 节点表的操作
 */
public interface NodeDao extends Dao<DbBeanNodeInfo, Long> {
    /**
     * 增量写入节点数据
     */
    boolean increase(List<DbBeanNodeInfo> nodeInfos) throws SQLException;

    /**
     * 获取节点数据的最大更新时间
     */
    long getUpdateTimeMax() throws SQLException;

    List<NodeInfoInternal> getChildNode(long parentId, int start, int limit) throws SQLException;

    List<DbBeanNodeInfo> getChildOrgNode(long parentId, int start, int limit) throws SQLException;

    List<DbBeanNodeInfo> getOrgNodes(List<Long> tagIds, List<Long> expandTagIds, int pageStartRow, int pageSize) throws SQLException;

    List<DbBeanNodeInfo> getOrgNodeList(List<Long> tagIds, List<Long> expandTagIds, int offset, int limit) throws SQLException;

    void deleteOrgs(List<Long> orgIds) throws SQLException;

    void deleteNodesAndUsersWithinOrg(long orgId) throws SQLException;

    void insertOrgInfo(DbBeanOrgInfo orgInfo) throws SQLException;

    List<Long> getOrgIds() throws SQLException;

    List<DbBeanNodeInfo> getOrgsByTags(List<Long> tagIds, List<Long> expandTagList, List<Long> notIncludes, int pageStartRow, int pageSize) throws SQLException;

    int getOrgAmountByTags(long currentNodeId, List<Long> tagIds, List<Long> displayTagIds, List<Long> userTagIds) throws SQLException;

    List<DbBeanUserInfo> getUsersByTags(long orgId, List<Long> tagList, List<Long> expandTagList, List<Long> notIncludes, int pageStartRow, int pageSize) throws SQLException;
}
