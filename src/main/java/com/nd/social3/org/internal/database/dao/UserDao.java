package com.nd.social3.org.internal.database.dao;

import com.j256.ormlite.dao.Dao.CreateOrUpdateStatus;
import com.nd.social3.org.internal.data.DbBeanNodeUser;
import com.nd.social3.org.internal.data.DbBeanUserInfo;
import com.nd.social3.org.internal.database.core.Dao;

import java.sql.SQLException;
import java.util.List;

/**
 * 人员表及人员与节点关系表的操作
 */
public interface UserDao extends Dao<DbBeanUserInfo, Long> {
    /**
     * 增量写入人员数据
     */
    boolean increase(List<DbBeanUserInfo> userInfos) throws SQLException;

    /**
     * 获取人员数据的最大更新时间
     */
    long getUpdateTimeMax() throws SQLException;

    List<DbBeanUserInfo> query(long nodeId, int pageIndex, int pageSize) throws SQLException;

    long getUserCount(long nodeId) throws SQLException;

    boolean createOrUpdateWithRelation(DbBeanUserInfo user) throws SQLException;

    DbBeanNodeUser getRelation(long uid, long nodeId) throws SQLException;

    List<DbBeanNodeUser> queryRelationForUid(long uid) throws SQLException;

    boolean deleteRelation(long uid, long nodeId) throws SQLException;

    boolean deleteRelation(List<DbBeanNodeUser> nodeItems) throws SQLException;

    CreateOrUpdateStatus createOrUpdateRelation(DbBeanNodeUser item) throws SQLException;

    List<DbBeanUserInfo> getUserList(List<Long> tagIds, long currentNodeId, int offset, int limit, boolean isOrgNode) throws SQLException;

    int getOrgUserAmount(List<Long> tagIds, long currentNodeId, boolean isOrgNode) throws SQLException;

    void deleteUsersWithinOrg(long orgId) throws SQLException;
}
