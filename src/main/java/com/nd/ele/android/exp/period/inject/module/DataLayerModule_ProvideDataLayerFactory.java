/*
 * Builds a DataLayer by taking one instance of each of fourteen services from its providers and
 * handing them to provideDataLayer on the module. The providers are fixed at construction and read
 * only inside get(), so resolving the services is deferred until a DataLayer is actually
 * requested. The factory stores no DataLayer itself: every get() fetches the services again and
 * calls the module again. Whether those services or the result are shared depends entirely on the
 * providers and scoping passed in. A null from the module is turned into a NullPointerException
 * before it reaches the caller.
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

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataLayerModule_ProvideDataLayerFactory implements Factory<DataLayer> {
    /**
     * Module whose provideDataLayer does the assembly; it is kept so that each get() can call it.
     */
    private final DataLayerModule module;
    /**
     * There is one provider for each parameter of provideDataLayer, listed in the same order, and
     * get() calls each of them once per invocation.
     */
    private final Provider<PeriodService> periodServiceProvider;
    private final Provider<PeriodGatewayService> periodGatewayServiceProvider;
    private final Provider<OnlineExamGatewayService> onlineExamGatewayServiceProvider;
    private final Provider<OnlineExamDbService> onlineExamDbServiceProvider;
    private final Provider<ExamCdnService> examCdnServiceProvider;
    private final Provider<AbilityGatewayService> abilityGatewayServiceProvider;
    private final Provider<AbilityService> abilityServiceProvider;
    private final Provider<ExamService> examServiceProvider;
    private final Provider<AnswerService> answerServiceProvider;
    private final Provider<ResourceGatewayService> resourceGatewayServiceProvider;
    private final Provider<MarkService> markServiceProvider;
    private final Provider<AiDbService> aiDbServiceProvider;
    private final Provider<OfflineExamGatewayService> offlineExamGatewayServiceProvider;
    private final Provider<OfflineExamService> offlineExamServiceProvider;

    /**
     * Only stores the providers and calls none of them, so building this factory never creates a
     * service. A provider that would fail does so only when get() runs.
     */
    public DataLayerModule_ProvideDataLayerFactory(DataLayerModule module, Provider<PeriodService> periodServiceProvider, Provider<PeriodGatewayService> periodGatewayServiceProvider, Provider<OnlineExamGatewayService> onlineExamGatewayServiceProvider, Provider<OnlineExamDbService> onlineExamDbServiceProvider, Provider<ExamCdnService> examCdnServiceProvider, Provider<AbilityGatewayService> abilityGatewayServiceProvider, Provider<AbilityService> abilityServiceProvider, Provider<ExamService> examServiceProvider, Provider<AnswerService> answerServiceProvider, Provider<ResourceGatewayService> resourceGatewayServiceProvider, Provider<MarkService> markServiceProvider, Provider<AiDbService> aiDbServiceProvider, Provider<OfflineExamGatewayService> offlineExamGatewayServiceProvider, Provider<OfflineExamService> offlineExamServiceProvider) {
        this.module = module;
        this.periodServiceProvider = periodServiceProvider;
        this.periodGatewayServiceProvider = periodGatewayServiceProvider;
        this.onlineExamGatewayServiceProvider = onlineExamGatewayServiceProvider;
        this.onlineExamDbServiceProvider = onlineExamDbServiceProvider;
        this.examCdnServiceProvider = examCdnServiceProvider;
        this.abilityGatewayServiceProvider = abilityGatewayServiceProvider;
        this.abilityServiceProvider = abilityServiceProvider;
        this.examServiceProvider = examServiceProvider;
        this.answerServiceProvider = answerServiceProvider;
        this.resourceGatewayServiceProvider = resourceGatewayServiceProvider;
        this.markServiceProvider = markServiceProvider;
        this.aiDbServiceProvider = aiDbServiceProvider;
        this.offlineExamGatewayServiceProvider = offlineExamGatewayServiceProvider;
        this.offlineExamServiceProvider = offlineExamServiceProvider;
    }

    @Override
    public DataLayer get() {
        // Java evaluates these fourteen get() calls left to right, from the period service to the
        // offline exam service, before provideDataLayer runs. If any provider throws, the
        // providers after it are not called and no DataLayer is built. The positions follow the
        // module's parameter list, so a change there must be mirrored here.
        DataLayer provided = module.provideDataLayer(periodServiceProvider.get(), periodGatewayServiceProvider.get(), onlineExamGatewayServiceProvider.get(), onlineExamDbServiceProvider.get(), examCdnServiceProvider.get(), abilityGatewayServiceProvider.get(), abilityServiceProvider.get(), examServiceProvider.get(), answerServiceProvider.get(), resourceGatewayServiceProvider.get(), markServiceProvider.get(), aiDbServiceProvider.get(), offlineExamGatewayServiceProvider.get(), offlineExamServiceProvider.get());
        // This keeps the non-null contract of a @Provides method without @Nullable, so the failure
        // shows up at the request rather than at the first use of the DataLayer.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    /**
     * A static shorthand for the constructor that takes the same fifteen arguments, typed as the
     * Factory interface. Like the constructor, it resolves nothing until get() is called.
     */
    public static Factory<DataLayer> create(DataLayerModule module, Provider<PeriodService> periodServiceProvider, Provider<PeriodGatewayService> periodGatewayServiceProvider, Provider<OnlineExamGatewayService> onlineExamGatewayServiceProvider, Provider<OnlineExamDbService> onlineExamDbServiceProvider, Provider<ExamCdnService> examCdnServiceProvider, Provider<AbilityGatewayService> abilityGatewayServiceProvider, Provider<AbilityService> abilityServiceProvider, Provider<ExamService> examServiceProvider, Provider<AnswerService> answerServiceProvider, Provider<ResourceGatewayService> resourceGatewayServiceProvider, Provider<MarkService> markServiceProvider, Provider<AiDbService> aiDbServiceProvider, Provider<OfflineExamGatewayService> offlineExamGatewayServiceProvider, Provider<OfflineExamService> offlineExamServiceProvider) {
        return new DataLayerModule_ProvideDataLayerFactory(module, periodServiceProvider, periodGatewayServiceProvider, onlineExamGatewayServiceProvider, onlineExamDbServiceProvider, examCdnServiceProvider, abilityGatewayServiceProvider, abilityServiceProvider, examServiceProvider, answerServiceProvider, resourceGatewayServiceProvider, markServiceProvider, aiDbServiceProvider, offlineExamGatewayServiceProvider, offlineExamServiceProvider);
    }
}
