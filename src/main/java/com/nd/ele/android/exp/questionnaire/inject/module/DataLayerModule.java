/*
 * Declares how the data layer is assembled: four methods each create one concrete manager for a
 * DataLayer service interface, and provideDataLayer combines those four into one DataLayer. The
 * Singleton marks ask the component to keep one instance of each.
 */
package com.nd.ele.android.exp.questionnaire.inject.module;

import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.ele.android.exp.data.service.manager.ChannelManager;
import com.nd.ele.android.exp.data.service.manager.ExamManager;
import com.nd.ele.android.exp.data.service.manager.QuestionnaireGatewayManager;
import com.nd.ele.android.exp.data.service.manager.QuestionnaireServiceManager;

import dagger.Provides;

import javax.inject.Singleton;

/**
 * DataLayer数据层Module
 */
@dagger.Module
public class DataLayerModule {

    /**
     * Receives the four services from the component, which gets them through the other provide
     * methods of this module; the argument order must match the DataLayer constructor.
     */
    @Provides
    @Singleton
    public DataLayer provideDataLayer(DataLayer.QuestionnaireGatewayService questionnaireGatewayService,
                                      DataLayer.ExamService examService,
                                      DataLayer.ChannelApiService channelApiService,
                                      DataLayer.QuestionnaireServiceService questionnaireServiceService) {
        return new DataLayer(questionnaireGatewayService, examService, channelApiService, questionnaireServiceService);
    }

    @Provides
    @Singleton
    public DataLayer.QuestionnaireGatewayService provideQuestionnaireGatewayService() {
        // Each call returns a fresh manager; any sharing comes from the component's caching.
        return new QuestionnaireGatewayManager();
    }

    @Provides
    @Singleton
    public DataLayer.ChannelApiService provideChannelApiService() {
        return new ChannelManager();
    }

    @Provides
    @Singleton
    public DataLayer.ExamService provideExamService() {
        return new ExamManager();
    }

    @Provides
    @Singleton
    public DataLayer.QuestionnaireServiceService provideQuestionnaireServiceService() {
        return new QuestionnaireServiceManager();
    }
}
