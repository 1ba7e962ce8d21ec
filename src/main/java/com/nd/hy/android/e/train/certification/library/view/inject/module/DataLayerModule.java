/*
 * Supplies the data-layer objects for injection. A TrainCertificationManager serves as the
 * certification service, and the DataLayer is built around whatever service is passed in. Both are
 * marked singleton, so a scoped component reuses each one.
 */
package com.nd.hy.android.e.train.certification.library.view.inject.module;

import com.nd.hy.e.train.certification.data.service.DataLayer;
import com.nd.hy.e.train.certification.data.service.manager.TrainCertificationManager;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class DataLayerModule {

    @Provides
    @Singleton
    public DataLayer provideDataLayer(DataLayer.TrainCertificationService trainCertificationService) {
        return new DataLayer(trainCertificationService);
    }

    @Provides
    @Singleton
    public DataLayer.TrainCertificationService provideTrainCertificationService() {
        return new TrainCertificationManager();
    }

}
