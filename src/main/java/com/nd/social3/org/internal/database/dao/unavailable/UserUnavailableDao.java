package com.nd.social3.org.internal.database.dao.unavailable;

import com.j256.ormlite.dao.Dao;
import com.nd.social3.org.internal.data.DbBeanNodeUser;
import com.nd.social3.org.internal.data.DbBeanUserInfo;
import com.nd.social3.org.internal.database.dao.UserDao;

import java.sql.SQLException;
import java.util.List;

public class UserUnavailableDao implements UserDao {
    /**
     * Holds the single instance; it stays null until instance() first runs.
     */
    private static UserDao mUnavailableDao;

    /**
     * The outer null check skips locking once the instance exists, and the inner check stops two
     * threads that both passed the outer one from each creating a copy.
     */
    public static UserDao instance() {
        if (mUnavailableDao == null) {
            synchronized (UserUnavailableDao.class) {
                if (mUnavailableDao == null) {
                    mUnavailableDao = new UserUnavailableDao();
                }
            }
        }
        return mUnavailableDao;
    }

    @Override
    public boolean increase(List<DbBeanUserInfo> userInfos) throws SQLException {
        // Returns false, the same value UserDaoImpl gives for missing DAOs or a null list.
        return false;
    }

    @Override
    public long getUpdateTimeMax() throws SQLException {
        return 0;
    }

    @Override
    public int delete(DbBeanUserInfo userInfo) {
        return 0;
    }

    @Override
    public int deleteById(Long id) {
        return 0;
    }

    @Override
    public List<DbBeanUserInfo> query(long nodeId, int pageIndex, int pageSize) throws SQLException {
        // Returns null, which UserDaoImpl also returns when its DAOs are missing.
        return null;
    }

    @Override
    public long getUserCount(long nodeId) throws SQLException {
        return 0;
    }

    @Override
    public boolean createOrUpdate(List<DbBeanUserInfo> userItemInfos) {
        return false;
    }

    /**
     * Returns null, like NodeUnavailableDao, so callers must check for null before reading the
     * status.
     */
    @Override
    public Dao.CreateOrUpdateStatus createOrUpdate(DbBeanUserInfo userInfo) {
        return null;
    }

    @Override
    public DbBeanUserInfo queryForId(Long aLong) {
        return null;
    }

    @Override
    public boolean createOrUpdateWithRelation(DbBeanUserInfo user) throws SQLException {
        // Returns false, so nothing about the user or its relations is written.
        return false;
    }

    @Override
    public DbBeanNodeUser getRelation(long uid, long nodeId) throws SQLException {
        return null;
    }

    @Override
    public List<DbBeanNodeUser> queryRelationForUid(long uid) throws SQLException {
        return null;
    }

    @Override
    public boolean deleteRelation(long uid, long nodeId) throws SQLException {
        return false;
    }

    @Override
    public boolean deleteRelation(List<DbBeanNodeUser> nodeItems) throws SQLException {
        return false;
    }

    @Override
    public Dao.CreateOrUpdateStatus createOrUpdateRelation(DbBeanNodeUser item) throws SQLException {
        // Returns null, whereas UserDaoImpl returns an empty status object in the same situation.
        return null;
    }

    @Override
    public List<DbBeanUserInfo> getUserList(List<Long> tagIds, long currentNodeId, int offset, int limit, boolean isOrgNode) throws SQLException {
        // Returns null, whereas UserDaoImpl returns an empty list when its relation DAO is
        // missing.
        return null;
    }

    @Override
    public int getOrgUserAmount(List<Long> tagIds, long currentNode, boolean isOrgNode) throws SQLException {
        return 0;
    }

    /**
     * Does nothing and does not throw, unlike UserDaoImpl, which throws when its DAOs are missing.
     */
    @Override
    public void deleteUsersWithinOrg(long orgId) throws SQLException {

    }

    @Override
    public void deleteAll() throws SQLException {

    }
}
