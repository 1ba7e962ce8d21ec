/*
 * Declares how each data-layer service is created and how the services are bundled into one
 * DataLayer. Each service method builds a new manager object. The @Singleton marking makes the
 * component wrap these methods in scoped providers, so within one component each manager is
 * created once and shared by the DataLayer. provideDataLayer receives the nine services as
 * arguments and passes them to the DataLayer constructor.
 */
package com.nd.ele.android.exp.core.data.inject.module;

import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.ele.android.exp.data.service.manager.AnswerDbManager;
import com.nd.ele.android.exp.data.service.manager.AnswerInteractiveModeInfoManager;
import com.nd.ele.android.exp.data.service.manager.AnswerManager;
import com.nd.ele.android.exp.data.service.manager.ElearningGatewayManager;
import com.nd.ele.android.exp.data.service.manager.MarkManager;
import com.nd.ele.android.exp.data.service.manager.PkGatewayManager;
import com.nd.ele.android.exp.data.service.manager.ResourceGatewayManager;
import com.nd.ele.android.exp.data.service.manager.WqGatewayManager;
import com.nd.ele.android.exp.data.service.manager.WqManager;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class DataLayerModule {


    /**
     * Parameter order must match the argument order in
     * DataLayerModule_ProvideDataLayerFactory.get(). The constructor call passes them on in the
     * same order, with answerService before answerDbService and wqGatewayService before wqService.
     */
    @Provides
    @Singleton
    public DataLayer provideDataLayer(DataLayer.PkGatewayService pkGatewayService,
                               DataLayer.ResourceGatewayService resourceService,
                               DataLayer.AnswerService answerService,
                               DataLayer.AnswerDbService answerDbService,
                               DataLayer.MarkService markService,
                               DataLayer.ElearningGatewayService elearningGatewayService,
                                      DataLayer.WqGatewayService wqGatewayService,
                               DataLayer.WqService wqService,
                               DataLayer.AnswerInteractiveModeInfoDbService answerInteractiveModeInfoDbService) {
        return new DataLayer(pkGatewayService, resourceService,
                answerService,answerDbService, markService, elearningGatewayService,wqGatewayService,
                wqService,answerInteractiveModeInfoDbService);
    }

    /**
     * Each provider below returns a fresh instance on every call; sharing comes only from the
     * scoped provider that wraps it.
     */
    @Provides
    @Singleton
    public DataLayer.ResourceGatewayService provideResourceService() {
        return new ResourceGatewayManager();
    }
    @Provides
    @Singleton
    public DataLayer.AnswerService provideAnswerService() {
        return new AnswerManager();
    }

    /**
     * AnswerDbManager is the implementation bound for the answer database service, separate from
     * the AnswerManager bound above.
     */
    @Provides
    @Singleton
    public DataLayer.AnswerDbService provideAnswerDbService() {
        return new AnswerDbManager();
    }

    @Provides
    @Singleton
    public DataLayer.MarkService provideMarkService() {
        return new MarkManager();
    }

    @Provides
    @Singleton
    public DataLayer.PkGatewayService providePkService() {
        return new PkGatewayManager();
    }

    @Provides
    @Singleton
    public DataLayer.ElearningGatewayService provideElearningService() {
        return new ElearningGatewayManager();
    }

    @Provides
    @Singleton
    public DataLayer.WqGatewayService provideWqGatewayService() {
        return new WqGatewayManager();
    }

    @Provides
    @Singleton
    public DataLayer.WqService provideWqService() {
        return new WqManager();
    }

    @Provides
    @Singleton
    public DataLayer.AnswerInteractiveModeInfoDbService provideAnswerInteractiveModeInfoDbService(){
        return new AnswerInteractiveModeInfoManager();
    }

}
