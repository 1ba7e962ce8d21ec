/*
 * Wires the UserInfoViewCmp component from six modules held by a Builder, wrapping most bindings
 * in ScopedProvider so that each yields a single cached instance for the life of the component. It
 * also builds member injectors that push those providers into ViewManager, ViewImpl, ViewManagerG,
 * Buffer and UserInfoBuffer objects. Callers get a component from create() or builder(), then
 * either read the app context and the two managers from it or pass existing objects to an inject
 * overload. initialize runs once and creates every provider before any injector that takes it, so
 * no injector is handed a null provider.
 */
package com.nd.sdp.userinfoview.single.di;

import android.content.Context;

import com.nd.sdp.userinfoview.sdk.IUIVSOperator;
import com.nd.sdp.userinfoview.single.IUserInfoViewManager;
import com.nd.sdp.userinfoview.single.for_group.IViewManagerG;
import com.nd.sdp.userinfoview.single.for_group.ViewManagerG;
import com.nd.sdp.userinfoview.single.for_group.ViewManagerG$Module_VFactory;
import com.nd.sdp.userinfoview.single.for_group.ViewManagerG_MembersInjector;
import com.nd.sdp.userinfoview.single.internal.buffer.Buffer;
import com.nd.sdp.userinfoview.single.internal.buffer.Buffer$Module_BufferFactory;
import com.nd.sdp.userinfoview.single.internal.buffer.Buffer_MembersInjector;
import com.nd.sdp.userinfoview.single.internal.buffer.IBuffer;
import com.nd.sdp.userinfoview.single.internal.buffer.IUserInfoBuffer;
import com.nd.sdp.userinfoview.single.internal.buffer.UserInfoBuffer;
import com.nd.sdp.userinfoview.single.internal.buffer.UserInfoBuffer$Module_BufferFactory;
import com.nd.sdp.userinfoview.single.internal.buffer.UserInfoBuffer_MembersInjector;
import com.nd.sdp.userinfoview.single.internal.view.IUserInfoViewManagerInternal;
import com.nd.sdp.userinfoview.single.internal.view.ViewImpl;
import com.nd.sdp.userinfoview.single.internal.view.ViewImpl_MembersInjector;
import com.nd.sdp.userinfoview.single.internal.view.ViewManager;
import com.nd.sdp.userinfoview.single.internal.view.ViewManager$Module_ManagerFactory;
import com.nd.sdp.userinfoview.single.internal.view.ViewManager$Module_ManagerInternalFactory;
import com.nd.sdp.userinfoview.single.internal.view.ViewManager_MembersInjector;
import com.nd.sdp.userinfoview.single.internal.view.types.Factory$Module_FactoryFactory;
import com.nd.sdp.userinfoview.single.internal.view.types.IFactory;
import com.nd.sdp.userinfoview.single.internal.view.types.ParticleName;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerUserInfoViewCmp implements UserInfoViewCmp {
  private Provider<Context> getAppContextProvider;

  private Provider<IUserInfoViewManager> managerProvider;

  private Provider<IViewManagerG> managerForGroupProvider;

  private Provider<IBuffer> bufferProvider;

  private Provider<IUserInfoBuffer> userInfoBufferProvider;

  private Provider<IUIVSOperator> operatorProvider;

  /**
   * The one binding not wrapped in ScopedProvider, so it is read afresh each time it is requested.
   */
  private Provider<Long> getInvalidDurationProvider;

  private MembersInjector<ViewManager> viewManagerMembersInjector;

  private Provider<IFactory> factoryProvider;

  private MembersInjector<ViewImpl> viewImplMembersInjector;

  private MembersInjector<ViewManagerG> viewManagerGMembersInjector;

  /**
   * Comes from the same viewManagerModule as managerProvider, but it is a separate ScopedProvider
   * that caches its own result.
   */
  private Provider<IUserInfoViewManagerInternal> managerInternalProvider;

  private MembersInjector<Buffer> bufferMembersInjector;

  private MembersInjector<UserInfoBuffer> userInfoBufferMembersInjector;

  /**
   * Only Builder.build calls this, and build has already filled in every missing module, so
   * initialize never sees a null module.
   */
  private DaggerUserInfoViewCmp(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Same as builder().build() with no modules set: every module is created with its no-argument
   * constructor.
   */
  public static UserInfoViewCmp create() {
    return builder().build();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Scoped, so AppFactory is consulted at most once per component, and every getAppContext()
    // call returns that same Context.
    this.getAppContextProvider =
        ScopedProvider.create(UserInfoViewModule_GetAppContextFactory.create(builder.userInfoViewModule));

    this.managerProvider =
        ScopedProvider.create(ViewManager$Module_ManagerFactory.create(builder.viewManagerModule));

    this.managerForGroupProvider =
        ScopedProvider.create(ViewManagerG$Module_VFactory.create(builder.viewManagerGModule));

    this.bufferProvider =
        ScopedProvider.create(Buffer$Module_BufferFactory.create(builder.bufferModule));

    this.userInfoBufferProvider =
        ScopedProvider.create(UserInfoBuffer$Module_BufferFactory.create(builder.userInfoBufferModule));

    this.operatorProvider =
        ScopedProvider.create(UserInfoViewModule_OperatorFactory.create(builder.userInfoViewModule));

    // Left unscoped: each get calls getInvalidDuration again, so an object injected later picks up
    // the expiration value current at that moment.
    this.getInvalidDurationProvider =
        UserInfoViewModule_GetInvalidDurationFactory.create(builder.userInfoViewModule);

    // ViewManager receives both buffers, the context, the operator and the invalid duration.
    this.viewManagerMembersInjector =
        ViewManager_MembersInjector.create(
            bufferProvider, userInfoBufferProvider, getAppContextProvider, operatorProvider, getInvalidDurationProvider);

    this.factoryProvider =
        ScopedProvider.create(Factory$Module_FactoryFactory.create(builder.factoryModule));

    this.viewImplMembersInjector =
        ViewImpl_MembersInjector.create(factoryProvider);

    // ViewManagerG gets the same bindings as ViewManager except the app context.
    this.viewManagerGMembersInjector =
        ViewManagerG_MembersInjector.create(
            bufferProvider, userInfoBufferProvider, operatorProvider, getInvalidDurationProvider);

    this.managerInternalProvider =
        ScopedProvider.create(ViewManager$Module_ManagerInternalFactory.create(builder.viewManagerModule));

    // Buffer takes manager providers while ViewManager takes buffer providers; because both sides
    // get providers, neither object has to exist when the other side is wired.
    this.bufferMembersInjector =
        Buffer_MembersInjector.create(operatorProvider, managerInternalProvider, managerForGroupProvider);

    // UserInfoBuffer is also handed userInfoBufferProvider, the provider for its own interface
    // type, plus the plain buffer provider.
    this.userInfoBufferMembersInjector =
        UserInfoBuffer_MembersInjector.create(
            operatorProvider,
            managerInternalProvider,
            managerForGroupProvider,
            getInvalidDurationProvider,
            userInfoBufferProvider,
            bufferProvider);
  }

  @Override
  public Context getAppContext() {
    return getAppContextProvider.get();
  }

  @Override
  public IUserInfoViewManager manager() {
    return managerProvider.get();
  }

  @Override
  public IViewManagerG managerForGroup() {
    return managerForGroupProvider.get();
  }

  @Override
  public void inject(ViewManager instance) {
    viewManagerMembersInjector.injectMembers(instance);
  }

  @Override
  public void inject(ViewImpl instance) {
    viewImplMembersInjector.injectMembers(instance);
  }

  /**
   * ParticleName has no injected members; the no-op injector returns without touching the
   * instance.
   */
  @Override
  public void inject(ParticleName instance) {
    MembersInjectors.<ParticleName>noOp().injectMembers(instance);
  }

  @Override
  public void inject(ViewManagerG instance) {
    viewManagerGMembersInjector.injectMembers(instance);
  }

  @Override
  public void inject(Buffer instance) {
    bufferMembersInjector.injectMembers(instance);
  }

  @Override
  public void inject(UserInfoBuffer instance) {
    userInfoBufferMembersInjector.injectMembers(instance);
  }

  /**
   * Collects optional module instances; any module left unset is created with its no-argument
   * constructor in build.
   */
  public static final class Builder {
    private UserInfoViewModule userInfoViewModule;

    private ViewManager.Module viewManagerModule;

    private ViewManagerG.Module viewManagerGModule;

    private Buffer.Module bufferModule;

    private UserInfoBuffer.Module userInfoBufferModule;

    private com.nd.sdp.userinfoview.single.internal.view.types.Factory.Module factoryModule;

    private Builder() {}

    /**
     * Setting no modules gives the same result as create(); setting one replaces only that
     * module's default.
     */
    public UserInfoViewCmp build() {
      if (userInfoViewModule == null) {
        this.userInfoViewModule = new UserInfoViewModule();
      }
      if (viewManagerModule == null) {
        this.viewManagerModule = new ViewManager.Module();
      }
      if (viewManagerGModule == null) {
        this.viewManagerGModule = new ViewManagerG.Module();
      }
      if (bufferModule == null) {
        this.bufferModule = new Buffer.Module();
      }
      if (userInfoBufferModule == null) {
        this.userInfoBufferModule = new UserInfoBuffer.Module();
      }
      if (factoryModule == null) {
        this.factoryModule = new com.nd.sdp.userinfoview.single.internal.view.types.Factory.Module();
      }
      return new DaggerUserInfoViewCmp(this);
    }

    /**
     * checkNotNull throws NullPointerException on null, so a module field is either unset or
     * non-null.
     */
    public Builder userInfoViewModule(UserInfoViewModule userInfoViewModule) {
      this.userInfoViewModule = Preconditions.checkNotNull(userInfoViewModule);
      return this;
    }

    /**
     * The module overloads differ only by parameter type; calling one twice keeps the last value.
     */
    public Builder module(Buffer.Module _buffer) {
      this.bufferModule = Preconditions.checkNotNull(_buffer);
      return this;
    }

    public Builder module(UserInfoBuffer.Module _userInfoBuffer) {
      this.userInfoBufferModule = Preconditions.checkNotNull(_userInfoBuffer);
      return this;
    }

    public Builder module(ViewManager.Module _viewManager) {
      this.viewManagerModule = Preconditions.checkNotNull(_viewManager);
      return this;
    }

    public Builder module(com.nd.sdp.userinfoview.single.internal.view.types.Factory.Module _factory) {
      this.factoryModule = Preconditions.checkNotNull(_factory);
      return this;
    }

    public Builder module(ViewManagerG.Module _viewManagerG) {
      this.viewManagerGModule = Preconditions.checkNotNull(_viewManagerG);
      return this;
    }
  }
}
