/*
 * Dagger module that supplies the application context, the current user id and the cache
 * expiration value by reading them from global singletons.
 */
package com.nd.sdp.userinfoview.sdk.internal.di;

import android.content.Context;

import com.nd.sdp.userinfoview.sdk.internal.UIVSInstance;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class DIModule {
    @Singleton
    @AppContext
    @Provides
    public Context getAppContext() {
        return AppFactory.instance().getApplicationContext();
    }

    /**
     * Unscoped, so each request asks UCManager again, and a later injection sees whichever user is
     * current at that moment.
     */
    @CurrentUid
    @Provides
    public long getCurrentUid() {
        return UCManager.getInstance().getCurrentUserId();
    }

    @InvalidDuration
    @Provides
    public long getInvalidDuration() {
        return UIVSInstance.instance().getCacheExpirationSecond();
    }
}
