/*
 * Wires the player library's data module into a component that can inject the service manager.
 * initialize wraps each module factory in a ScopedProvider, so each binding is built once per
 * component and then reused. It feeds the context, interceptor and client providers into the two
 * API factories. Instances come only from the Builder, which demands a data module. Injecting
 * activities and fragments does nothing, since neither has injected members here.
 */
package com.nd.hy.android.content.lib.player.request.depend;

import android.content.Context;

import com.nd.hy.android.content.lib.player.base.BaseActivity;
import com.nd.hy.android.content.lib.player.base.BaseFragment;
import com.nd.hy.android.content.lib.player.request.ClientApi;
import com.nd.hy.android.content.lib.player.request.ElContentLibPlayerServiceManager;
import com.nd.hy.android.content.lib.player.request.ElContentLibPlayerServiceManager_MembersInjector;
import com.nd.hy.android.content.lib.player.request.LibraryBusinessClientApi;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import retrofit.RequestInterceptor;
import retrofit.client.Client;

public final class DaggerProElContentLibPlayerComponent implements ProElContentLibPlayerComponent {
  private Provider<Context> provideGlobalContextProvider;
  private Provider<ClientApi> provideClientApiProvider;
  private Provider<RequestInterceptor> provideRequestInterceptorProvider;
  private Provider<Client> provideOkHttpClientProvider;
  private Provider<LibraryBusinessClientApi> provideLibraryBusinessClientApiProvider;
  private MembersInjector<ElContentLibPlayerServiceManager> elContentLibPlayerServiceManagerMembersInjector;

  private DaggerProElContentLibPlayerComponent(Builder builder) {  
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {  
    // Order matters here: the context, interceptor and client providers must exist before the API
    // factories below capture them. If they were created later, they would be passed as null.
    this.provideGlobalContextProvider = ScopedProvider.create(ElContentLibPlayerDataModule_ProvideGlobalContextFactory.create(builder.elContentLibPlayerDataModule));
    this.provideRequestInterceptorProvider = ScopedProvider.create(ElContentLibPlayerDataModule_ProvideRequestInterceptorFactory.create(builder.elContentLibPlayerDataModule));
    this.provideOkHttpClientProvider = ScopedProvider.create(ElContentLibPlayerDataModule_ProvideOkHttpClientFactory.create(builder.elContentLibPlayerDataModule));
    // Both API providers share the same scoped client and interceptor, so the two Retrofit proxies
    // use one HTTP client instance.
    this.provideClientApiProvider = ScopedProvider.create(ElContentLibPlayerDataModule_ProvideClientApiFactory.create(builder.elContentLibPlayerDataModule, provideGlobalContextProvider, provideRequestInterceptorProvider, provideOkHttpClientProvider));
    this.provideLibraryBusinessClientApiProvider = ScopedProvider.create(ElContentLibPlayerDataModule_ProvideLibraryBusinessClientApiFactory.create(builder.elContentLibPlayerDataModule, provideGlobalContextProvider, provideRequestInterceptorProvider, provideOkHttpClientProvider));
    // The service manager injector gets the two scoped API providers, so every injection through
    // this component hands out the same two proxies.
    this.elContentLibPlayerServiceManagerMembersInjector = ElContentLibPlayerServiceManager_MembersInjector.create(MembersInjectors.<Enum<ElContentLibPlayerServiceManager>>noOp(), provideClientApiProvider, provideLibraryBusinessClientApiProvider);
  }

  @Override
  public void inject(ElContentLibPlayerServiceManager serviceManager) {  
    // The first inject triggers the scoped providers, building the client, interceptor and both
    // API proxies. Any exception from the module, such as a null provider result, surfaces here.
    elContentLibPlayerServiceManagerMembersInjector.injectMembers(serviceManager);
  }

  @Override
  public void inject(BaseActivity activity) {  
    MembersInjectors.<BaseActivity>noOp().injectMembers(activity);
  }

  @Override
  public void inject(BaseFragment fragment) {  
    MembersInjectors.<BaseFragment>noOp().injectMembers(fragment);
  }

  /**
   * build refuses to run without a data module, and the setter rejects null at once, so a missing
   * module fails during setup rather than at first injection.
   */
  public static final class Builder {
    private ElContentLibPlayerDataModule elContentLibPlayerDataModule;
    
    private Builder() {  
    }
    
    public ProElContentLibPlayerComponent build() {  
      if (elContentLibPlayerDataModule == null) {
        throw new IllegalStateException("elContentLibPlayerDataModule must be set");
      }
      return new DaggerProElContentLibPlayerComponent(this);
    }
    
    public Builder elContentLibPlayerDataModule(ElContentLibPlayerDataModule elContentLibPlayerDataModule) {  
      if (elContentLibPlayerDataModule == null) {
        throw new NullPointerException("elContentLibPlayerDataModule");
      }
      this.elContentLibPlayerDataModule = elContentLibPlayerDataModule;
      return this;
    }
  }
}
