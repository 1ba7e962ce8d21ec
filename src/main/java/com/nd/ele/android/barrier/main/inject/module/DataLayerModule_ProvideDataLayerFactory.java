/*
 * Adapts DataLayerModule.provideDataLayer to a Dagger Factory, holding the module and one provider
 * for each of the four services the DataLayer needs. Each get call resolves the four services from
 * their providers and lets the module combine them, and the component wraps this factory in a
 * caching provider so the combination happens once.
 */
package com.nd.ele.android.barrier.main.inject.module;

import com.nd.ele.android.barrier.data.service.DataLayer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataLayerModule_ProvideDataLayerFactory implements Factory<DataLayer> {
    private final DataLayerModule module;
    /**
     * Providers, not instances, are stored so that services are resolved only when get runs, after
     * the component has finished wiring.
     */
    private final Provider<DataLayer.LevelGameGatewayService> levelGameGatewayServiceProvider;
    private final Provider<DataLayer.BusinessCourseGatewayService> businessCourseGatewayServiceProvider;
    private final Provider<DataLayer.TrainGatewayService> trainGatewayServiceProvider;
    private final Provider<DataLayer.ExamService> examServiceProvider;

    public DataLayerModule_ProvideDataLayerFactory(
            DataLayerModule module,
            Provider<DataLayer.LevelGameGatewayService> levelGameGatewayServiceProvider,
            Provider<DataLayer.BusinessCourseGatewayService> businessCourseGatewayServiceProvider,
            Provider<DataLayer.TrainGatewayService> trainGatewayServiceProvider,
            Provider<DataLayer.ExamService> examServiceProvider) {
        this.module = module;
        this.levelGameGatewayServiceProvider = levelGameGatewayServiceProvider;
        this.businessCourseGatewayServiceProvider = businessCourseGatewayServiceProvider;
        this.trainGatewayServiceProvider = trainGatewayServiceProvider;
        this.examServiceProvider = examServiceProvider;
    }

    @Override
    public DataLayer get() {
        // Arguments are resolved in the order level game, business course, train, exam; with the
        // component's cached providers, each is built on first request and reused afterwards.
        DataLayer provided = module.provideDataLayer(
                levelGameGatewayServiceProvider.get(),
                businessCourseGatewayServiceProvider.get(),
                trainGatewayServiceProvider.get(),
                examServiceProvider.get());
        // Only the result is checked here; null checks on the four arguments happen inside their
        // own factories.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<DataLayer> create(
            DataLayerModule module,
            Provider<DataLayer.LevelGameGatewayService> levelGameGatewayServiceProvider,
            Provider<DataLayer.BusinessCourseGatewayService> businessCourseGatewayServiceProvider,
            Provider<DataLayer.TrainGatewayService> trainGatewayServiceProvider,
            Provider<DataLayer.ExamService> examServiceProvider) {
        return new DataLayerModule_ProvideDataLayerFactory(
                module,
                levelGameGatewayServiceProvider,
                businessCourseGatewayServiceProvider,
                trainGatewayServiceProvider,
                examServiceProvider);
    }
}
