/*
 * Dagger module that builds the local login-account store. It makes a LoginAccountConfig, connects
 * a Database with that config and the Context from ContextModule, then wraps an ORMLite
 * RuntimeExceptionDao for LoginAccountDb, keyed by Long, in a LoginAccountDao.
 */
package com.nd.uc.account.internal.di.module;

import android.content.Context;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.nd.uc.account.internal.bean.db.LoginAccountDb;
import com.nd.uc.account.internal.database.Database;
import com.nd.uc.account.internal.database.config.LoginAccountConfig;
import com.nd.uc.account.internal.database.dao.LoginAccountDao;

import dagger.Module;
import dagger.Provides;

import java.sql.SQLException;

import javax.inject.Singleton;

@Module(includes = {ContextModule.class})
public class LoginAccountModule {

    // Unscoped, so each request creates and connects a fresh Database, and callers receive it
    // already connected.
    @Provides
    Database getDatabase(Context context, LoginAccountConfig loginAccountConfig) {
        Database database = new Database();
        database.connect(context, loginAccountConfig);
        return database;
    }

    @Provides
    LoginAccountConfig getConfig() {
        return new LoginAccountConfig();
    }

    // The @Singleton scope keeps one DAO per component. A SQLException from createDao is rethrown
    // unchecked, and a null dao reaches throw null, which raises a NullPointerException.
    @Singleton
    @Provides
    LoginAccountDao getLoginAccountDao(Database database) {
        RuntimeExceptionDao<LoginAccountDb, Long> dao = null;
        try {
            dao = database.createDao(LoginAccountDb.class);
        } catch (SQLException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }

        if (dao != null) {
            return new LoginAccountDao(dao);
        }
        throw null;
    }

}
