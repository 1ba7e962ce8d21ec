/*
 * Wraps one IncreaseSync chosen once at construction from the orgs component config: the real
 * increase sync when the support_tags_search flag is true, otherwise an empty implementation. Its
 * methods forward straight to that choice, except that a full resync is refused while a sync is
 * running. The nested Dagger module builds it and marks it as a singleton.
 */
package com.nd.social3.org.internal.orgsync;

import com.nd.ent.ILog;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.social3.org.internal.di.OrgDagger;
import com.nd.social3.org.internal.orgsync.instsync.EmptyIncreaseSyncImpl;
import com.nd.social3.org.internal.orgsync.instsync.IncreaseSync;
import com.nd.social3.org.internal.orgsync.instsync.IncreaseSyncImpl;

import dagger.Provides;

import javax.inject.Singleton;

public class IncreaseSyncDelegate {

    private static final String TAG = IncreaseSyncDelegate.class.getSimpleName();
    private static final ILog Log= OrgDagger.instance.getOrgCmp().getILog();

    private IncreaseSync mSync;

    private IncreaseSyncDelegate() {
        boolean supportTagsSearch = false;
        // A missing component or a missing config bean leaves the flag false, which selects the
        // empty implementation.
        ComponentBase orgsComponentBase = AppFactory.instance().getComponent("com.nd.social3.orgs");
        if(orgsComponentBase != null) {
            IConfigBean componentConfigBean=orgsComponentBase.getComponentConfigBean();
            if(componentConfigBean!=null){
                supportTagsSearch=componentConfigBean.getPropertyBool("support_tags_search", false);
            }
        }
        Log.d(TAG,"Sync delegate start, support tags search is " + supportTagsSearch);
        if(supportTagsSearch) {
            mSync = new IncreaseSyncImpl();
        } else {
            mSync = new EmptyIncreaseSyncImpl();
        }
    }

    public void start() {
        mSync.start();
    }

    public void stop() {
        mSync.stop();
    }

    public boolean isSyncing() {
        return mSync.isSyncing();
    }

    public boolean isSynced() {
        return mSync.isSynced();
    }

    public boolean canSync() {
        return mSync.canSync();
    }

    public void reSyncAllData() {
        // Keeps a full resync from starting on top of a running sync; the request is logged and
        // dropped rather than queued.
        if (!isSyncing()) {
            mSync.reSyncAllData();
        } else {
            Log.e(TAG, "Increase is syncing now!");
        }
    }

    @dagger.Module
    public static final class Module {
        @Provides
        @Singleton
        IncreaseSyncDelegate getIncreaseSynDelegate() {
            // Because the constructor is private, this provider is the way an instance gets
            // created.
            return new IncreaseSyncDelegate();
        }
    }
}
