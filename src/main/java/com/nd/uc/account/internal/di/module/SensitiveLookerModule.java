/*
 * Dagger module that builds a new SensitiveLooker per request from the check function held by the
 * injected ConfigurationParams.
 */
package com.nd.uc.account.internal.di.module;

import com.nd.uc.account.internal.bean.entity.ConfigurationParams;
import com.nd.uc.account.internal.helper.SensitiveLooker;

import dagger.Module;
import dagger.Provides;

@Module
public class SensitiveLookerModule {

    @Provides
    SensitiveLooker provideSensitiveLooker(ConfigurationParams params) {
        return new SensitiveLooker(params.getOnCheckSensitiveWordFunc2());
    }
}
