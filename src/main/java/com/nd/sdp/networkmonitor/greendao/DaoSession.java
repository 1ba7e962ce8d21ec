/*
 * Holds the single NetworkMonitorCellDao for one database connection. The constructor clones the
 * shared DaoConfig before setting its identity scope, so each session keeps its own entity cache.
 */
package com.nd.sdp.networkmonitor.greendao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig networkMonitorCellDaoConfig;

    private final NetworkMonitorCellDao networkMonitorCellDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps the identity scope set below local to this session, not on the map's
        // shared config.
        networkMonitorCellDaoConfig = daoConfigMap.get(NetworkMonitorCellDao.class).clone();
        networkMonitorCellDaoConfig.initIdentityScope(type);

        networkMonitorCellDao = new NetworkMonitorCellDao(networkMonitorCellDaoConfig, this);

        // Registration lets the base session's generic entity methods route NetworkMonitorCell
        // calls to this DAO.
        registerDao(NetworkMonitorCell.class, networkMonitorCellDao);
    }

    public void clear() {
        networkMonitorCellDaoConfig.getIdentityScope().clear();
    }

    public NetworkMonitorCellDao getNetworkMonitorCellDao() {
        return networkMonitorCellDao;
    }

}
