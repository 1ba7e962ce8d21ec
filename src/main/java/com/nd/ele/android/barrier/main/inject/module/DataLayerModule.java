/*
 * Declares how the data layer is assembled: four methods each create one service manager, and
 * provideDataLayer bundles the four services into a DataLayer. The component calls these through
 * per-method factories and caches each result, so the @Singleton methods run once per component.
 */
package com.nd.ele.android.barrier.main.inject.module;

import com.nd.ele.android.barrier.data.service.DataLayer;
import com.nd.ele.android.barrier.data.service.manager.BusinessCourseGatewayManager;
import com.nd.ele.android.barrier.data.service.manager.ExamManager;
import com.nd.ele.android.barrier.data.service.manager.LevelGameGatewayManager;
import com.nd.ele.android.barrier.data.service.manager.TrainGatewayManager;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class DataLayerModule {

    /**
     * Takes its four services as parameters rather than creating them, so the DataLayer receives
     * the instances the component has already cached.
     */
    @Provides
    @Singleton
    public DataLayer provideDataLayer(
            DataLayer.LevelGameGatewayService levelGameGatewayService,
            DataLayer.BusinessCourseGatewayService businessCourseGatewayService,
            DataLayer.TrainGatewayService trainGatewayService,
            DataLayer.ExamService examService) {
        return new DataLayer(levelGameGatewayService, businessCourseGatewayService, trainGatewayService, examService);
    }

    @Provides
    @Singleton
    public DataLayer.LevelGameGatewayService provideLevelGameGatewayService() {
        return new LevelGameGatewayManager();
    }

    @Provides
    @Singleton
    public DataLayer.BusinessCourseGatewayService provideBusinessCourseGatewayService() {
        return new BusinessCourseGatewayManager();
    }

    @Provides
    @Singleton
    public DataLayer.TrainGatewayService provideTrainGatewayService() {
        return new TrainGatewayManager();
    }

    @Provides
    @Singleton
    public DataLayer.ExamService provideExamService() {
        return new ExamManager();
    }

}
