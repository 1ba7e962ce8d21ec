/*
 * Supplies the virtual-org user and org-node DAOs to UCDaoFactory. Each call returns a new
 * instance, and isForceDB does not change which class is built.
 */
package com.nd.android.smartcan.vorg.dao;

import com.nd.smartcan.accountclient.dao.OrgNodeDao;
import com.nd.smartcan.accountclient.dao.UCDaoFactory;
import com.nd.smartcan.accountclient.dao.UserDao;

/**
 * 本地化的VirtualOrganization类型对应的DAO实例创建器。
 */
public class VORGNewDao implements UCDaoFactory.NewDao {
    @Override
    public UserDao newUserDao(boolean isForceDB) {
        return new UserCacheDao();
    }

    @Override
    public OrgNodeDao newOrgNodeDao(boolean isForceDB) {
        return new OrgNodeCacheDao();
    }
}
