/*
 * Builds the object graph behind UserInfoGroupCmp: Builder fills any module left unset with a
 * default instance, and the constructor's initialize call wires providers and member injectors
 * from those modules. Each exposed binding is wrapped in ScopedProvider, so each call to
 * manager(), processor() or getDefaultParamsFactory() on one component returns the instance
 * created on its first request. The inject methods copy those shared instances into fields of the
 * given object. For UserInfoGroupView and MyRequest a no-op injector is used, so nothing is set.
 */
package com.nd.sdp.userinfoview.group.di;

import android.content.Context;

import com.nd.sdp.userinfoview.group.IGroupRequestFactory;
import com.nd.sdp.userinfoview.group.IGroupViewManager;
import com.nd.sdp.userinfoview.group.internal.DataSourceUpdateObserver;
import com.nd.sdp.userinfoview.group.internal.DataSourceUpdateObserver_MembersInjector;
import com.nd.sdp.userinfoview.group.internal.GroupRequestFactory;
import com.nd.sdp.userinfoview.group.internal.GroupRequestFactory$Module_ManagerFactory;
import com.nd.sdp.userinfoview.group.internal.GroupViewLifecycleListener;
import com.nd.sdp.userinfoview.group.internal.GroupViewLifecycleListener_MembersInjector;
import com.nd.sdp.userinfoview.group.internal.GroupViewManager;
import com.nd.sdp.userinfoview.group.internal.GroupViewManager$Module_ManagerFactory;
import com.nd.sdp.userinfoview.group.internal.GroupViewManager_MembersInjector;
import com.nd.sdp.userinfoview.group.internal.UserInfoGroupView;
import com.nd.sdp.userinfoview.sdk.process.IProcessorManager;
import com.nd.sdp.userinfoview.single.IUserInfoViewManager;
import com.nd.sdp.userinfoview.single.for_group.IViewManagerG;
import com.nd.sdp.userinfoview.single.internal.view.ViewManager;
import com.nd.sdp.userinfoview.single.internal.view.ViewManager$Module_ManagerFactory;
import com.nd.sdp.userinfoview.single.internal.view.types.Factory;
import com.nd.sdp.userinfoview.single.internal.view.types.Factory$Module_FactoryFactory;
import com.nd.sdp.userinfoview.single.internal.view.types.IFactory;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerUserInfoGroupCmp implements UserInfoGroupCmp {
  /**
   * Scoped source of the group view manager returned by manager(); no member injector here reads
   * it.
   */
  private Provider<IGroupViewManager> managerProvider;

  private Provider<IProcessorManager> getIProcessorManagerProvider;

  /**
   * Shared by getDefaultParamsFactory() and the GroupViewManager injector, so both see the same
   * request factory object.
   */
  private Provider<IGroupRequestFactory> managerProvider2;

  private Provider<Context> getAppContextProvider;

  /**
   * Handed to both the GroupViewManager and DataSourceUpdateObserver injectors, so both receive
   * the same IViewManagerG for the life of this component.
   */
  private Provider<IViewManagerG> managerForGroupProvider;

  private MembersInjector<GroupViewManager> groupViewManagerMembersInjector;

  private Provider<IUserInfoViewManager> managerProvider3;

  private MembersInjector<DataSourceUpdateObserver> dataSourceUpdateObserverMembersInjector;

  private Provider<IFactory> factoryProvider;

  private MembersInjector<GroupViewLifecycleListener> groupViewLifecycleListenerMembersInjector;

  private DaggerUserInfoGroupCmp(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Same as builder().build() with every module defaulted; UserInfoGroupDagger creates its
   * component this way.
   */
  public static UserInfoGroupCmp create() {
    return builder().build();
  }

  /**
   * Order matters where one field is passed to another. getAppContextProvider,
   * managerForGroupProvider and managerProvider2 must be set before
   * groupViewManagerMembersInjector, managerProvider3 before the observer injector, and
   * factoryProvider before the listener injector, or those injectors would capture null providers.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.managerProvider =
        ScopedProvider.create(GroupViewManager$Module_ManagerFactory.create(builder.module));

    this.getIProcessorManagerProvider =
        ScopedProvider.create(
            UserInfoGroupModule_GetIProcessorManagerFactory.create(builder.userInfoGroupModule));

    this.managerProvider2 =
        ScopedProvider.create(
            GroupRequestFactory$Module_ManagerFactory.create(builder.module2));

    this.getAppContextProvider =
        ScopedProvider.create(
            UserInfoGroupModule_GetAppContextFactory.create(builder.userInfoGroupModule));

    this.managerForGroupProvider =
        ScopedProvider.create(
            UserInfoGroupModule_ManagerForGroupFactory.create(builder.userInfoGroupModule));

    this.groupViewManagerMembersInjector =
        GroupViewManager_MembersInjector.create(
            getAppContextProvider, managerForGroupProvider, managerProvider2);

    // Exposed by no accessor; it only feeds the mViewManager field of DataSourceUpdateObserver.
    this.managerProvider3 =
        ScopedProvider.create(ViewManager$Module_ManagerFactory.create(builder.module3));

    this.dataSourceUpdateObserverMembersInjector =
        DataSourceUpdateObserver_MembersInjector.create(
            managerForGroupProvider, managerProvider3);

    this.factoryProvider =
        ScopedProvider.create(Factory$Module_FactoryFactory.create(builder.module4));

    this.groupViewLifecycleListenerMembersInjector =
        GroupViewLifecycleListener_MembersInjector.create(factoryProvider);
  }

  @Override
  public IGroupViewManager manager() {
    return managerProvider.get();
  }

  @Override
  public IProcessorManager processor() {
    return getIProcessorManagerProvider.get();
  }

  @Override
  public IGroupRequestFactory getDefaultParamsFactory() {
    return managerProvider2.get();
  }

  @Override
  public void inject(GroupViewManager manager) {
    groupViewManagerMembersInjector.injectMembers(manager);
  }

  @Override
  public void inject(UserInfoGroupView userInfoGroupView) {
    // The no-op injector leaves the view untouched; the method only fulfils the interface.
    MembersInjectors.<UserInfoGroupView>noOp().injectMembers(userInfoGroupView);
  }

  @Override
  public void inject(GroupViewManager.MyRequest request) {
    // Same as above: MyRequest receives no fields from this component.
    MembersInjectors.<GroupViewManager.MyRequest>noOp().injectMembers(request);
  }

  @Override
  public void inject(DataSourceUpdateObserver dataSourceUpdateObserver) {
    dataSourceUpdateObserverMembersInjector.injectMembers(dataSourceUpdateObserver);
  }

  @Override
  public void inject(GroupViewLifecycleListener groupViewLifecycleListener) {
    groupViewLifecycleListenerMembersInjector.injectMembers(groupViewLifecycleListener);
  }

  /**
   * Collects optional module instances; setting the same module type twice keeps the last value.
   */
  public static final class Builder {
    private UserInfoGroupModule userInfoGroupModule;

    private GroupViewManager.Module module;

    private ViewManager.Module module3;

    private Factory.Module module4;

    private GroupRequestFactory.Module module2;

    private Builder() {}

    /**
     * Any module not supplied is created here with its no-argument constructor, so initialize
     * never sees a null module.
     */
    public UserInfoGroupCmp build() {
      if (module == null) {
        this.module = new GroupViewManager.Module();
      }
      if (userInfoGroupModule == null) {
        this.userInfoGroupModule = new UserInfoGroupModule();
      }
      if (module2 == null) {
        this.module2 = new GroupRequestFactory.Module();
      }
      if (module3 == null) {
        this.module3 = new ViewManager.Module();
      }
      if (module4 == null) {
        this.module4 = new Factory.Module();
      }
      return new DaggerUserInfoGroupCmp(this);
    }

    public Builder userInfoGroupModule(UserInfoGroupModule userInfoGroupModule) {
      // Rejects null at once, so a null module cannot reach build() through a setter.
      this.userInfoGroupModule = Preconditions.checkNotNull(userInfoGroupModule);
      return this;
    }

    public Builder module(GroupViewManager.Module module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * The module(...) overloads are chosen by the argument's static type, so a ViewManager.Module
     * is stored in module3, not in module.
     */
    public Builder module(ViewManager.Module module) {
      this.module3 = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder module(Factory.Module module) {
      this.module4 = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder module(GroupRequestFactory.Module module) {
      this.module2 = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
