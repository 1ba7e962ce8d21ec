/*
 * Injects the application Context taken from the configured params, so holders keep that one
 * rather than the context first given.
 */
package com.nd.uc.account.internal.di.module;

import android.content.Context;

import com.nd.uc.account.internal.bean.entity.ConfigurationParams;

import dagger.Module;
import dagger.Provides;

@Module
public class ContextModule {
    @Provides
    public Context getContext(ConfigurationParams params) {
        return params.getContext()
                .getApplicationContext();
    }

}
