/*
 * Builds the TaskClientApi for injection by asking EleMyStudyDataModule.provideTaskClientApi for
 * it, passing a Context, RequestInterceptor and Client taken from their providers on each get
 * call. A null from the module becomes a NullPointerException instead of an injected null.
 */
package com.nd.hy.android.elearning.mystudy.request.depend;

import android.content.Context;

import com.nd.hy.android.elearning.mystudy.request.TaskClientApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.RequestInterceptor;
import retrofit.client.Client;

/**
 * 模块数据依赖
 */
public final class EleMyStudyDataModule_ProvideTaskClientApiFactory
        implements Factory<TaskClientApi> {

    /**
     * Holds the module whose provideTaskClientApi does the real construction; this class only
     * gathers its three arguments.
     */
    private final EleMyStudyDataModule module;

    private final Provider<Context>          contextProvider;
    private final Provider<RequestInterceptor> interceptorProvider;
    private final Provider<Client>             clientProvider;

    public EleMyStudyDataModule_ProvideTaskClientApiFactory(EleMyStudyDataModule module,
            Provider<Context> contextProvider, Provider<RequestInterceptor> interceptorProvider,
            Provider<Client> clientProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.interceptorProvider = interceptorProvider;
        this.clientProvider = clientProvider;
    }


    @Override
    public TaskClientApi get() {
        // Each provider's get runs on every call here, and the module's method decides whether a
        // new TaskClientApi is made each time.
        TaskClientApi result = module.provideTaskClientApi(contextProvider.get(),
                interceptorProvider.get(), clientProvider.get());

        // A null result stops here, so an injection site never receives null for a TaskClientApi.
        if (result == null) {
            throw new NullPointerException(
                    "Cannot return null from a non-@Nullable @Provides method");
        }

        return result;
    }


    public static Factory<TaskClientApi> create(EleMyStudyDataModule module,
            Provider<Context> contextProvider, Provider<RequestInterceptor> interceptorProvider,
            Provider<Client> clientProvider) {
        return new EleMyStudyDataModule_ProvideTaskClientApiFactory(module, contextProvider,
                interceptorProvider, clientProvider);
    }
}
