/*
 * Binds each of fourteen data service interfaces nested in DataLayer to a concrete manager class,
 * then assembles one DataLayer from all fourteen. Because provideDataLayer takes every service as
 * a parameter, Dagger must resolve all fourteen service bindings before it can build the
 * DataLayer. Every method is marked @Singleton, so a component with that scope runs each method at
 * most once and shares the result with every injection site. The methods keep no state of their
 * own: each call constructs a fresh object, and any sharing comes only from the scope.
 */
package com.nd.ele.android.exp.period.inject.module;

import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.ele.android.exp.data.service.DataLayer.AbilityGatewayService;
import com.nd.ele.android.exp.data.service.DataLayer.AbilityService;
import com.nd.ele.android.exp.data.service.DataLayer.AiDbService;
import com.nd.ele.android.exp.data.service.DataLayer.AnswerService;
import com.nd.ele.android.exp.data.service.DataLayer.ExamCdnService;
import com.nd.ele.android.exp.data.service.DataLayer.ExamService;
import com.nd.ele.android.exp.data.service.DataLayer.MarkService;
import com.nd.ele.android.exp.data.service.DataLayer.OfflineExamGatewayService;
import com.nd.ele.android.exp.data.service.DataLayer.OfflineExamService;
import com.nd.ele.android.exp.data.service.DataLayer.OnlineExamDbService;
import com.nd.ele.android.exp.data.service.DataLayer.OnlineExamGatewayService;
import com.nd.ele.android.exp.data.service.DataLayer.PeriodGatewayService;
import com.nd.ele.android.exp.data.service.DataLayer.PeriodService;
import com.nd.ele.android.exp.data.service.DataLayer.ResourceGatewayService;
import com.nd.ele.android.exp.data.service.manager.AbilityGatewayManager;
import com.nd.ele.android.exp.data.service.manager.AbilityManager;
import com.nd.ele.android.exp.data.service.manager.AiDbManager;
import com.nd.ele.android.exp.data.service.manager.AnswerManager;
import com.nd.ele.android.exp.data.service.manager.ExamCdnManager;
import com.nd.ele.android.exp.data.service.manager.ExamManager;
import com.nd.ele.android.exp.data.service.manager.MarkManager;
import com.nd.ele.android.exp.data.service.manager.OfflineExamGatewayManager;
import com.nd.ele.android.exp.data.service.manager.OfflineExamManager;
import com.nd.ele.android.exp.data.service.manager.OnlineExamDbManager;
import com.nd.ele.android.exp.data.service.manager.OnlineExamGatewayManager;
import com.nd.ele.android.exp.data.service.manager.PeriodGatewayManager;
import com.nd.ele.android.exp.data.service.manager.PeriodManager;
import com.nd.ele.android.exp.data.service.manager.ResourceGatewayManager;

import dagger.Provides;

import javax.inject.Singleton;

/**
 * <p>数据访问模块</p>
 */
@dagger.Module
public class DataLayerModule {

    /**
     * Builds the manager with its no-argument constructor, so it takes nothing from the dependency
     * graph. Adding a parameter to any of these methods makes Dagger resolve that parameter from
     * the same component before the call.
     */
    @Provides
    @Singleton
    public PeriodService providePeriodService() {
        // The declared return type is the interface, so injection sites ask for PeriodService and
        // never depend on PeriodManager directly; changing the implementation only touches this
        // line.
        return new PeriodManager();
    }

    @Provides
    @Singleton
    public PeriodGatewayService providePeriodGatewayService() {
        return new PeriodGatewayManager();
    }

    @Provides
    @Singleton
    public OnlineExamGatewayService provideOnlineExamGatewayService() {
        return new OnlineExamGatewayManager();
    }

    @Provides
    @Singleton
    public OnlineExamDbService provideOnlineExamDbService() {
        return new OnlineExamDbManager();
    }

    @Provides
    @Singleton
    public ExamCdnService provideExamCdnService() {
        return new ExamCdnManager();
    }

    @Provides
    @Singleton
    public AbilityGatewayService provideAbilityGatewayService() {
        return new AbilityGatewayManager();
    }

    @Provides
    @Singleton
    public AbilityService provideAbilityService() {
        return new AbilityManager();
    }

    @Provides
    @Singleton
    public ExamService provideExamService() {
        return new ExamManager();
    }

    @Provides
    @Singleton
    public AnswerService provideAnswerService() {
        return new AnswerManager();
    }

    @Provides
    @Singleton
    public ResourceGatewayService provideResourceGatewayService() {
        return new ResourceGatewayManager();
    }

    @Provides
    @Singleton
    public MarkService provideMarkService() {
        return new MarkManager();
    }

    @Provides
    @Singleton
    public AiDbService provideAiDbService() {
        return new AiDbManager();
    }

    @Provides
    @Singleton
    public OfflineExamGatewayService provideOfflineExamGatewayService() {
        return new OfflineExamGatewayManager();
    }

    @Provides
    @Singleton
    public OfflineExamService provideOfflineExamService() {
        return new OfflineExamManager();
    }

    @Singleton
    @Provides
    public DataLayer provideDataLayer(PeriodService periodService,
                               PeriodGatewayService periodGatewayService,
                               OnlineExamGatewayService onlineExamGatewayService,
                               OnlineExamDbService onlineExamDbService,
                               ExamCdnService examCdnService,
                               AbilityGatewayService abilityGatewayService,
                               AbilityService abilityService,
                               ExamService examService,
                               AnswerService answerService,
                               ResourceGatewayService resourceGatewayService,
                               MarkService markService,
                               AiDbService aiDbService,
                               OfflineExamGatewayService offlineExamGatewayService,
                               OfflineExamService offlineExamService) {
        // The constructor is positional, and the arguments follow the parameter order above.
        // Adding a service means adding it to the parameter list, to this call and to the matching
        // DataLayer constructor, or the module no longer compiles.
        return new DataLayer(
                periodService,
                periodGatewayService,
                onlineExamGatewayService,
                onlineExamDbService,
                examCdnService,
                abilityGatewayService,
                abilityService,
                examService,
                answerService,
                resourceGatewayService,
                markService,
                aiDbService,
                offlineExamGatewayService,
                offlineExamService
        );
    }
}
