/*
 * Builds one shared DataLayer for Dagger. The exam and answer services are each created as
 * @Singleton instances and passed to the DataLayer constructor, so injection points in a
 * singleton-scoped component share them.
 */
package com.nd.ele.android.exp.core.inject.module;

import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.ele.android.exp.data.service.manager.AnswerManager;
import com.nd.ele.android.exp.data.service.manager.ExamManager;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class DataLayerModule {

    @Provides
    @Singleton
    public DataLayer provideDataLayer(DataLayer.ExamService examService,DataLayer.AnswerService answerService) {
        return new DataLayer(examService,answerService);
    }

    @Provides
    @Singleton
    public DataLayer.ExamService provideExamService(){
        return new ExamManager();
    }
    
    @Provides
    @Singleton
    public DataLayer.AnswerService provideAnswerService(){
        return new AnswerManager();
    }
}
