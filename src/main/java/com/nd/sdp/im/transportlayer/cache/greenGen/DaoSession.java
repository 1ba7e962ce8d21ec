/*
 * Session for one database that owns the single CachedPacketDao. Its config is cloned from the
 * master map, so the identity scope belongs to this session alone. clear() empties that scope and
 * drops cached entity instances without touching stored rows.
 */
package com.nd.sdp.im.transportlayer.cache.greenGen;

import com.nd.sdp.im.transportlayer.cache.CachedPacket;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig cachedPacketDaoConfig;

    private final CachedPacketDao cachedPacketDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // The clone keeps identity-scope state out of the shared config map; type decides whether
        // entities are cached by key.
        cachedPacketDaoConfig = daoConfigMap.get(CachedPacketDao.class).clone();
        cachedPacketDaoConfig.initIdentityScope(type);

        cachedPacketDao = new CachedPacketDao(cachedPacketDaoConfig, this);

        // Registration routes session-level operations on CachedPacket to this DAO.
        registerDao(CachedPacket.class, cachedPacketDao);
    }
    
    public void clear() {
        cachedPacketDaoConfig.clearIdentityScope();
    }

    public CachedPacketDao getCachedPacketDao() {
        return cachedPacketDao;
    }

}
