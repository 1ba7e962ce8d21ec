/*
 * Declares how the data layer and its three services are made. Each service is a new manager
 * object, and the data layer bundles the three services passed to it. Singleton marks each result
 * to be built once per component.
 */
package com.nd.ele.android.exp.pk.inject.module;

import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.ele.android.exp.data.service.manager.AnswerManager;
import com.nd.ele.android.exp.data.service.manager.PkGatewayManager;
import com.nd.ele.android.exp.data.service.manager.PkManager;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class DataLayerModule {

    @Provides
    @Singleton
    public DataLayer provideDataLayer(DataLayer.PkService pkService, DataLayer.PkGatewayService pkGatewayService, DataLayer.AnswerService answerService) {
        // The arguments come from the singleton service providers, so the data layer holds the
        // same service instances the component caches.
        return new DataLayer(pkService, pkGatewayService, answerService);
    }

    @Provides
    @Singleton
    public DataLayer.PkService providePkService() {
        return new PkManager();
    }

    @Provides
    @Singleton
    public DataLayer.PkGatewayService providePkGatewayService() {
        return new PkGatewayManager();
    }

    @Provides
    @Singleton
    public DataLayer.AnswerService provideAnswerService() {
        return new AnswerManager();
    }
}
