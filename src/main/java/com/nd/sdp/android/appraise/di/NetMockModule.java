package com.nd.sdp.android.appraise.di;

import com.nd.sdp.android.appraise.http.RetrofitFactory;
import com.nd.sdp.android.appraise.http.repo.AppraiseApiRepository;
import com.nd.sdp.android.appraise.http.repo.AppraiseGatewayRepository;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class NetMockModule {

    @Provides
    @Singleton
    AppraiseGatewayRepository provideAppraiseGatewayRepository() {
        // The leading slash resolves /json/ from the classpath root. If it is absent, getResource
        // returns null. If the URI is opaque, as inside a jar, getPath returns null. Either way
        // provisioning fails at once.
        String path = null;
        try {
            path = getClass().getResource("/json/").toURI().getPath();
        } catch (Exception e) {
            throw new IllegalStateException("Cannot resolve /json/ mock resource folder", e);
        }
        if (path == null) {
            throw new IllegalStateException("Cannot resolve /json/ mock resource folder");
        }
        return RetrofitFactory.createMockRepository4Test(AppraiseGatewayRepository.class, path);
    }

    @Provides
    @Singleton
    AppraiseApiRepository provideAppraiseApiRepository() {
        String path = null;
        try {
            path = getClass().getResource("/json/").toURI().getPath();
        } catch (Exception e) {
            throw new IllegalStateException("Cannot resolve /json/ mock resource folder", e);
        }
        if (path == null) {
            throw new IllegalStateException("Cannot resolve /json/ mock resource folder");
        }
        return RetrofitFactory.createMockRepository4Test(AppraiseApiRepository.class, path);
    }
}
