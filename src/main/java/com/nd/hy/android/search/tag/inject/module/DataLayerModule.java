/*
 * Provides a singleton DataLayer that wraps an EleSearchTagService, whose implementation here is
 * EleSearchTagManager. The service provider feeds provideDataLayer, so the service is resolved
 * before the DataLayer.
 */
package com.nd.hy.android.search.tag.inject.module;

import com.nd.hy.android.search.tag.service.DataLayer;
import com.nd.hy.android.search.tag.service.manager.EleSearchTagManager;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class DataLayerModule {

    @Provides
    @Singleton
    public DataLayer provideDataLayer(DataLayer.EleSearchTagService eleSearchTagService) {
        return new DataLayer(eleSearchTagService);
    }

    @Provides
    @Singleton
    public DataLayer.EleSearchTagService provideExamService() {
        return new EleSearchTagManager();
    }
}
