/*
 * Supplies a singleton DataLayer built around an EvaluationService, with EvaluationManager as the
 * service, so the service has to exist before the DataLayer that takes it.
 */
package com.nd.hy.android.ele.evaluation.service.inject.module;

import com.nd.hy.android.ele.evaluation.service.DataLayer;
import com.nd.hy.android.ele.evaluation.service.impl.EvaluationManager;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class DataLayerModule {

    @Provides
    @Singleton
    public DataLayer provideDataLayer(DataLayer.EvaluationService evaluationService) {
        return new DataLayer(evaluationService);
    }

    @Provides
    @Singleton
    public DataLayer.EvaluationService provideEvaluationService() {
        return new EvaluationManager();
    }
}
