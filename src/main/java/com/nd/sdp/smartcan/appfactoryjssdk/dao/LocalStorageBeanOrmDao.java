/*
 * ORM data access for LocalStorageBean records with Integer keys.
 */
package com.nd.sdp.smartcan.appfactoryjssdk.dao;

import com.nd.smartcan.frame.dao.OrmDao;

public class LocalStorageBeanOrmDao extends OrmDao<LocalStorageBean, Integer> {

    public LocalStorageBeanOrmDao() {
        super();
    }
}
