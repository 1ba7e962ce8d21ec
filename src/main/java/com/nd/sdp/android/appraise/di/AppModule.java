package com.nd.sdp.android.appraise.di;

import android.content.Context;

import dagger.Provides;

import javax.inject.Singleton;

/**
 * 提供应用级的 Context
 */
@dagger.Module
public class AppModule {

    private final Context mContext;

    public AppModule(Context context) {
        mContext = context;
    }

    @Provides
    @Singleton
    Context provideContext() {
        return mContext;
    }
}
