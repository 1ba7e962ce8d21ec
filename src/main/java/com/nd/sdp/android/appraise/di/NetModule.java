/*
 * Dagger module that builds the three HTTP repository interfaces through RetrofitFactory. Each is
 * marked @Singleton, so a component with the same scope builds each repository once and then
 * reuses it.
 */
package com.nd.sdp.android.appraise.di;

import com.nd.sdp.android.appraise.http.RetrofitFactory;
import com.nd.sdp.android.appraise.http.repo.AppraiseApiRepository;
import com.nd.sdp.android.appraise.http.repo.AppraiseCsConvertRepository;
import com.nd.sdp.android.appraise.http.repo.AppraiseGatewayRepository;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class NetModule {
    /**
     * Each repository goes to its own RetrofitFactory method, which takes the interface class, so
     * the three creation calls cannot be swapped for one another.
     */
    @Provides
    @Singleton
    AppraiseGatewayRepository provideAppraiseGatewayRepository() {
        return RetrofitFactory.createGatewayRepository(AppraiseGatewayRepository.class);
    }

    @Provides
    @Singleton
    AppraiseApiRepository provideAppraiseApiRepository() {
        return RetrofitFactory.createApiRepository(AppraiseApiRepository.class);
    }

    @Provides
    @Singleton
    AppraiseCsConvertRepository provideAppraiseCsConvertRepository() {
        return RetrofitFactory.createCsConvertRepository(AppraiseCsConvertRepository.class);
    }
}
