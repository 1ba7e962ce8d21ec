/*
 * Supplies the group graph with objects owned elsewhere: the application Context from AppFactory,
 * the processor manager from the SDK component, and the group-facing view manager from the
 * single-view component.
 */
package com.nd.sdp.userinfoview.group.di;

import android.content.Context;

import com.nd.sdp.userinfoview.sdk.internal.di.AppContext;
import com.nd.sdp.userinfoview.sdk.internal.di.Dagger;
import com.nd.sdp.userinfoview.sdk.process.IProcessorManager;
import com.nd.sdp.userinfoview.single.di.UserInfoViewDagger;
import com.nd.sdp.userinfoview.single.for_group.IViewManagerG;
import com.nd.smartcan.appfactory.AppFactory;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class UserInfoGroupModule {

    @Provides
    @Singleton
    @AppContext
    public Context getAppContext() {
        return AppFactory.instance().getApplicationContext();
    }

    @Provides
    @Singleton
    public IProcessorManager getIProcessorManager() {
        return Dagger.instance.getSDKCmp().processor();
    }


    /**
     * Package-private and singleton-scoped, so within one group component the single-view
     * component is asked for this manager only once.
     */
    @Provides
    @Singleton
    IViewManagerG managerForGroup() {
        return UserInfoViewDagger.instance.getUserInfoViewCmp().managerForGroup();
    }

}
