/*
 * Declares the singleton-scoped dependency graph for the user group views, drawn from five
 * modules, and what callers can take from it: three shared service objects and field injection
 * into five internal classes.
 */
package com.nd.sdp.userinfoview.group.di;

import com.nd.sdp.userinfoview.group.IGroupRequestFactory;
import com.nd.sdp.userinfoview.group.IGroupViewManager;
import com.nd.sdp.userinfoview.group.internal.DataSourceUpdateObserver;
import com.nd.sdp.userinfoview.group.internal.GroupRequestFactory;
import com.nd.sdp.userinfoview.group.internal.GroupViewLifecycleListener;
import com.nd.sdp.userinfoview.group.internal.GroupViewManager;
import com.nd.sdp.userinfoview.group.internal.UserInfoGroupView;
import com.nd.sdp.userinfoview.sdk.process.IProcessorManager;
import com.nd.sdp.userinfoview.single.internal.view.ViewManager;
import com.nd.sdp.userinfoview.single.internal.view.types.Factory;

import dagger.Component;

import javax.inject.Singleton;

/**
 * 用户群组的依赖注入
 */
@Singleton
@Component(
        modules = {
                UserInfoGroupModule.class,
                GroupViewManager.Module.class,
                ViewManager.Module.class,
                Factory.Module.class,
                GroupRequestFactory.Module.class
        }
)
public interface UserInfoGroupCmp {

    IGroupViewManager manager();

    IProcessorManager processor();

    IGroupRequestFactory getDefaultParamsFactory();

    // These fill fields of an object that already exists; DataSourceUpdateObserver, for one, calls
    // inject on itself from its constructor.
    void inject(GroupViewManager groupViewManager);

    // Part of the contract even though, in DaggerUserInfoGroupCmp, this target and MyRequest
    // receive nothing.
    void inject(UserInfoGroupView userInfoGroupView);

    void inject(GroupViewManager.MyRequest myRequest);

    void inject(DataSourceUpdateObserver dataSourceUpdateObserver);

    void inject(GroupViewLifecycleListener groupViewLifecycleListener);
}
