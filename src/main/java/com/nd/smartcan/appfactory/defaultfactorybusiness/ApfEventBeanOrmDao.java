/*
 * Data access object for ApfEventBean rows, keyed by their Integer saveId.
 */
package com.nd.smartcan.appfactory.defaultfactorybusiness;

import com.nd.smartcan.frame.dao.OrmDao;

public class ApfEventBeanOrmDao extends OrmDao<ApfEventBean, Integer> {

    public ApfEventBeanOrmDao() {
        super();
    }
}
