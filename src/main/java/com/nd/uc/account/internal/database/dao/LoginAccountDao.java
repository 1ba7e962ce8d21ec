/*
 * Adds one bulk update to BaseDao for the login account table, which is keyed by a String.
 */
package com.nd.uc.account.internal.database.dao;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.nd.uc.account.internal.bean.db.LoginAccountDb;
import com.nd.uc.account.internal.database.base.BaseDao;

import java.sql.SQLException;

/**
 * Login_Account表的Dao层
 */
public class LoginAccountDao extends BaseDao<LoginAccountDb,String> {

    public LoginAccountDao(RuntimeExceptionDao dao) {
        super(dao);
    }

    public void updateTime(String accountType, long serverTime, long loginTime) throws SQLException {
        UpdateBuilder updateBuilder = mDao.updateBuilder();
        // Both time columns are set on every row with this account_type. Rows of other types are
        // not changed, and a type with no rows changes nothing.
        updateBuilder.setWhere(updateBuilder.where().eq("account_type", accountType));
        updateBuilder.updateColumnValue("server_time", serverTime);
        updateBuilder.updateColumnValue("login_time", loginTime);
        updateBuilder.update();
    }
}
