/*
 * Declares what the org component exposes, drawn from the five listed modules. It offers the app
 * context, logger, org manager, HTTP DAO, user and org ids, two flags, a time value, a node id and
 * two sync delegates. Being @Singleton, it scopes the bindings marked @Singleton to one component
 * instance.
 */
package com.nd.social3.org.internal.di;

import android.content.Context;

import com.nd.ent.EntAppContext;
import com.nd.ent.ILog;
import com.nd.social3.org.IOrgManager;
import com.nd.social3.org.internal.ORGAdapter;
import com.nd.social3.org.internal.http_dao.HttpDao;
import com.nd.social3.org.internal.orgsync.IncreaseSyncDelegate;
import com.nd.social3.org.internal.orgsync.SyncDelegate;
import com.nd.social3.org.internal.orgsync.httpsync.HttpSync;

import dagger.Component;

import javax.inject.Singleton;

/**
 * Cmp
 */
@Singleton
@Component(modules = {
        OrgModule.class,
        EntAppContext.Module.class,
        ORGAdapter.Module.class,
        SyncDelegate.Module.class,
        IncreaseSyncDelegate.Module.class
})
public interface OrgCmp {
    // Qualified with EntAppContext.AppContext, so this is the Context bound under that qualifier
    // rather than any other Context binding.
    @EntAppContext.AppContext
    Context appContext();

    @Singleton
    ILog getILog();

    @Singleton
    IOrgManager getIOrgManager();

    @Singleton
    HttpDao getHttpDao();

    long getCurrentUid();

    long getUCOrgId();

    boolean isAppMigrated();

    boolean isVOrg();

    long getFixedTime();

    long getCurrentNodeId();

    @Singleton
    HttpSync getSyncDelegate();

    @Singleton
    IncreaseSyncDelegate getIncreaseSyncDelegate();



}
