/*
 * Supplies each data service as a fixed manager implementation and assembles the three into one
 * DataLayer; with @Singleton a component caches each result, so the DataLayer holds the same
 * service objects handed out elsewhere.
 */
package com.nd.ele.android.exp.main.inject.module;

import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.ele.android.exp.data.service.manager.AnswerManager;
import com.nd.ele.android.exp.data.service.manager.PkGatewayManager;
import com.nd.ele.android.exp.data.service.manager.PkManager;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class DataLayerModule {
    /**
     * Arguments come from the component's providers for the three methods below, not from direct
     * calls.
     */
    @Singleton
    @Provides
    public DataLayer provideDataLayer(DataLayer.PkService pkService,
                               DataLayer.PkGatewayService pkGatewayService,
                               DataLayer.AnswerService answerService) {
        return new DataLayer(pkService, pkGatewayService, answerService);
    }

    @Singleton
    @Provides
    public DataLayer.PkService providePkService() {
        return new PkManager();
    }

    @Singleton
    @Provides
    public DataLayer.PkGatewayService providePkGatewayService() {
        return new PkGatewayManager();
    }

    @Singleton
    @Provides
    public DataLayer.AnswerService provideAnswerService() {
        return new AnswerManager();
    }

}
