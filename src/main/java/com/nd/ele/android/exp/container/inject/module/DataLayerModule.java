/*
 * Declares how each of the four data services is made and how they are combined into one
 * DataLayer. Every method is marked singleton, so the component wraps it in a scoped provider and
 * calls it at most once per component.
 */
package com.nd.ele.android.exp.container.inject.module;

import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.ele.android.exp.data.service.manager.AnswerManager;
import com.nd.ele.android.exp.data.service.manager.ExamManager;
import com.nd.ele.android.exp.data.service.manager.ExerciseCourseManager;
import com.nd.ele.android.exp.data.service.manager.WqManager;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class DataLayerModule {

    /**
     * The four arguments come from the component's scoped providers for the service methods below,
     * so the DataLayer receives those same service instances rather than constructing its own.
     */
    @Provides
    @Singleton
    public DataLayer provideDataLayer(
            DataLayer.ExamService examService,
            DataLayer.AnswerService answerService,
            DataLayer.ExerciseCourseService exerciseCourseService,
            DataLayer.WqService wqService) {

        return new DataLayer(examService, answerService, exerciseCourseService, wqService);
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
    public DataLayer.ExerciseCourseService provideExerciseCourseService() {
        return new ExerciseCourseManager();
    }

    @Provides
    @Singleton
    public DataLayer.WqService provideWqService() {
        return new WqManager();
    }


}
