/*
 * Declares how each data-layer service, and the DataLayer that bundles them, is made; the
 * generated factories call these methods and the component caches each result. The module keeps no
 * state, so every call to a provide method builds a new object, and any sharing comes only from
 * that caching.
 */
package com.nd.ele.android.exp.wq.inject.module;

import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.ele.android.exp.data.service.manager.AnswerManager;
import com.nd.ele.android.exp.data.service.manager.ExamManager;
import com.nd.ele.android.exp.data.service.manager.ResourceGatewayManager;
import com.nd.ele.android.exp.data.service.manager.WqGatewayManager;
import com.nd.ele.android.exp.data.service.manager.WqManager;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class DataLayerModule {

    /**
     * Receives the five services from the component instead of creating them itself, so the
     * DataLayer is built from the component's cached service instances rather than new ones.
     */
    @Provides
    @Singleton
    public DataLayer provideDataLayer(DataLayer.WqService wqService,
                                      DataLayer.WqGatewayService wqGatewayService,
                                      DataLayer.ExamService examService,
                                      DataLayer.AnswerService answerService,
                                      DataLayer.ResourceGatewayService resourceGatewayService) {
        return new DataLayer(wqService, wqGatewayService, examService, answerService, resourceGatewayService);
    }

    @Provides
    @Singleton
    public DataLayer.WqService provideWqService() {
        return new WqManager();
    }

    @Provides
    @Singleton
    public DataLayer.WqGatewayService provideWqGatewayService() {
        return new WqGatewayManager();
    }

    @Provides
    @Singleton
    public DataLayer.ExamService provideExamService() {
        return new ExamManager();
    }

    @Provides
    @Singleton
    public DataLayer.AnswerService provideAnswerService() {
        return new AnswerManager();
    }

    @Provides
    @Singleton
    public DataLayer.ResourceGatewayService provideResourceGatewayService() {
        return new ResourceGatewayManager();
    }
}
