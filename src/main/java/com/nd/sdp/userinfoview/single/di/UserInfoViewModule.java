/*
 * Supplies the three external bindings: the application context from AppFactory, the operator from
 * the SDK component, and the invalid duration from getCacheExpirationSecond.
 */
package com.nd.sdp.userinfoview.single.di;

import android.content.Context;

import com.nd.sdp.userinfoview.sdk.IUIVSOperator;
import com.nd.sdp.userinfoview.sdk.internal.UIVSInstance;
import com.nd.sdp.userinfoview.sdk.internal.di.AppContext;
import com.nd.sdp.userinfoview.sdk.internal.di.Dagger;
import com.nd.sdp.userinfoview.sdk.internal.di.InvalidDuration;
import com.nd.smartcan.appfactory.AppFactory;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class UserInfoViewModule {
    @Provides
    @Singleton
    @AppContext
    public Context getAppContext() {
        return AppFactory.instance().getApplicationContext();
    }

    @Provides
    @Singleton
    IUIVSOperator operator() {
        return Dagger.instance.getSDKCmp().operator();
    }

    @Provides
    @InvalidDuration
    public long getInvalidDuration() {
        return UIVSInstance.instance().getCacheExpirationSecond();
    }
}
