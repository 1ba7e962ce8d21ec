/*
 * Exposes an HttpSync that wraps either HttpSyncImpl, when the orgs component config sets
 * support_tags_search, or EmptySync otherwise, picked once in the constructor. Lifecycle and state
 * calls forward directly. Observer, status and database calls reach the wrapped object only when
 * it is HttpSyncImpl and fall back to fixed answers otherwise. The nested Dagger module provides
 * it as a singleton HttpSync.
 */
package com.nd.social3.org.internal.orgsync;

import com.nd.ent.ILog;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.social3.org.Sync;
import com.nd.social3.org.SyncListener;
import com.nd.social3.org.internal.di.OrgDagger;
import com.nd.social3.org.internal.orgsync.httpsync.HttpSync;
import com.nd.social3.org.internal.orgsync.httpsync.HttpSyncImpl;

import dagger.Provides;

import javax.inject.Singleton;

public class SyncDelegate implements HttpSync {

    private static final ILog Log= OrgDagger.instance.getOrgCmp().getILog();
    private static final String TAG = "SyncDelegate";
    private Sync mSync;

    private SyncDelegate() {
        boolean supportTagsSearch = false;
        // Without the component or its config bean, the flag stays false and EmptySync is used.
        ComponentBase orgsComponentBase = AppFactory.instance().getComponent("com.nd.social3.orgs");
        if(orgsComponentBase != null) {
            IConfigBean componentConfigBean=orgsComponentBase.getComponentConfigBean();
            if(componentConfigBean!=null){
                supportTagsSearch=componentConfigBean.getPropertyBool("support_tags_search", false);
            }
        }
        Log.d(TAG,"Sync delegate start, support tags search is " + supportTagsSearch);
        if(supportTagsSearch) {
            mSync = new HttpSyncImpl();
        } else {
            mSync = new EmptySync();
        }
    }

    @Override
    public void start() {
        mSync.start();
    }

    @Override
    public void stop() {
        mSync.stop();
    }

    @Override
    public boolean isSyncing() {
        return mSync.isSyncing();
    }

    @Override
    public boolean isSynced() {
        return mSync.isSynced();
    }

    @Override
    public boolean canSync() {
        return mSync.canSync();
    }

    @Override
    public void addObserver(SyncListener o) {
        // Observers are forwarded only to HttpSyncImpl; with EmptySync they are silently ignored.
        if (mSync instanceof HttpSyncImpl) {
            mSync.addObserver(o);
        }
    }

    @Override
    public void removeObserver(SyncListener o) {
        if (mSync instanceof HttpSyncImpl) {
            mSync.removeObserver(o);
        }
    }

    @Override
    public int getStatus() {
        if (mSync instanceof HttpSyncImpl) {
            return mSync.getStatus();
        }
        // Without HttpSyncImpl the status is 2, not the 0 that EmptySync itself would return.
        return 2;
    }

    /**
     * Does nothing in either mode; a full resync is not passed on to the wrapped sync here.
     */
    @Override
    public void reSyncAllData() {
    }

    @Override
    public String getDatabaseName() {
        if(mSync instanceof HttpSyncImpl) {
            // The cast holds because HttpSyncImpl is checked just above; otherwise an empty name
            // is returned.
            return ((HttpSync)mSync).getDatabaseName();
        }
        return "";
    }

    @Override
    public void resetDatabase(String db) {
        if(mSync instanceof HttpSyncImpl) {
            ((HttpSync)mSync).resetDatabase(db);
        }
    }

    @dagger.Module
    public static final class Module {
        @Provides
        @Singleton
        HttpSync getSyncDelegate() {
            return new SyncDelegate();
        }
    }
}
