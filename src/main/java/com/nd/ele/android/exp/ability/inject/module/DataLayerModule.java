/*
 * Supplies the data layer bindings: four service implementations created with no arguments, and a
 * DataLayer built from those four. Each method is marked @Singleton, so a component that scopes
 * them hands out one instance of each per component.
 */
package com.nd.ele.android.exp.ability.inject.module;

import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.ele.android.exp.data.service.manager.AbilityGatewayManager;
import com.nd.ele.android.exp.data.service.manager.AbilityManager;
import com.nd.ele.android.exp.data.service.manager.AnswerManager;
import com.nd.ele.android.exp.data.service.manager.ExamManager;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class DataLayerModule {

    /**
     * The component fills these parameters from its scoped providers for the other four methods in
     * this module.
     */
    @Provides
    @Singleton
    public DataLayer provideDataLayer(DataLayer.AbilityGatewayService abilityGatewayService,
                                      DataLayer.AbilityService abilityService,
                                      DataLayer.ExamService examService,
                                      DataLayer.AnswerService answerService) {
        return new DataLayer(abilityGatewayService, abilityService, examService, answerService);
    }

    @Provides
    @Singleton
    public DataLayer.AbilityGatewayService provideAbilityGatewayService() {
        return new AbilityGatewayManager();
    }

    @Provides
    @Singleton
    public DataLayer.AbilityService provideAbilityService() {
        return new AbilityManager();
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
}
