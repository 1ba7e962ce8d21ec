package com.nd.smartcan.frame.defaultBusiness;

import com.nd.smartcan.frame.dao.OrmDao;

/**
 * RetryBean 的 Dao，保存在框架的默认数据库中，以 api 为主键
 */
public class RetryDao extends OrmDao<RetryBean, String> {

    public RetryDao() {
        super();
    }
}
