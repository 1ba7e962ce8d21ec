/*
 * Builds the object graph that supplies a DataLayer to barrier presenters. The Builder picks the
 * data module, falling back to a fresh one, and the constructor then wires one cached provider per
 * service, a cached DataLayer provider over those four, and a members injector over the DataLayer
 * provider. inject passes each presenter to that injector, so every presenter injected through one
 * component draws from the same cached DataLayer and services.
 */
package com.nd.ele.android.barrier.main.inject.component;

import com.nd.ele.android.barrier.data.service.DataLayer;
import com.nd.ele.android.barrier.main.inject.module.DataLayerModule;
import com.nd.ele.android.barrier.main.inject.module.DataLayerModule_ProvideBusinessCourseGatewayServiceFactory;
import com.nd.ele.android.barrier.main.inject.module.DataLayerModule_ProvideDataLayerFactory;
import com.nd.ele.android.barrier.main.inject.module.DataLayerModule_ProvideExamServiceFactory;
import com.nd.ele.android.barrier.main.inject.module.DataLayerModule_ProvideLevelGameGatewayServiceFactory;
import com.nd.ele.android.barrier.main.inject.module.DataLayerModule_ProvideTrainGatewayServiceFactory;
import com.nd.ele.android.barrier.main.vp.base.presenter.BaseBarrierPresenterImpl;
import com.nd.ele.android.barrier.main.vp.base.presenter.BaseBarrierPresenterImpl_MembersInjector;
import com.nd.ele.android.barrier.main.vp.base.view.BaseBarrierView;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerProAppComponent implements ProAppComponent {
    /**
     * Built last in initialize, and it is what inject delegates to.
     */
    private MembersInjector<BaseBarrierPresenterImpl<BaseBarrierView>> baseBarrierPresenterImplMembersInjector;

    private Provider<DataLayer.TrainGatewayService> provideTrainGatewayServiceProvider;
    private Provider<DataLayer> provideDataLayerProvider;
    private Provider<DataLayer.LevelGameGatewayService> provideLevelGameGatewayServiceProvider;
    private Provider<DataLayer.BusinessCourseGatewayService> provideBusinessCourseGatewayServiceProvider;
    private Provider<DataLayer.ExamService> provideExamServiceProvider;

    private DaggerProAppComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Same as builder().build(), so it always uses a new default data module.
     */
    public static ProAppComponent create() {
        return builder().build();
    }

    private void initialize(final Builder builder) {

        // ScopedProvider caches the first object the factory returns, so each service manager is
        // created at most once per component instance.
        this.provideLevelGameGatewayServiceProvider = ScopedProvider.create(DataLayerModule_ProvideLevelGameGatewayServiceFactory.create(builder.dataLayerModule));

        this.provideBusinessCourseGatewayServiceProvider = ScopedProvider.create(DataLayerModule_ProvideBusinessCourseGatewayServiceFactory.create(builder.dataLayerModule));

        this.provideTrainGatewayServiceProvider = ScopedProvider.create(DataLayerModule_ProvideTrainGatewayServiceFactory.create(builder.dataLayerModule));

        this.provideExamServiceProvider = ScopedProvider.create(DataLayerModule_ProvideExamServiceFactory.create(builder.dataLayerModule));

        // Must come after the four service providers are assigned, because the factory captures
        // those references now and a still-null field would fail only later, when get is called.
        this.provideDataLayerProvider = ScopedProvider.create(DataLayerModule_ProvideDataLayerFactory.create(builder.dataLayerModule, provideLevelGameGatewayServiceProvider, provideBusinessCourseGatewayServiceProvider, provideTrainGatewayServiceProvider, provideExamServiceProvider));

        // The no-op injector covers the presenter's supertype members, and the DataLayer provider
        // is the only dependency supplied.
        this.baseBarrierPresenterImplMembersInjector = BaseBarrierPresenterImpl_MembersInjector.create(MembersInjectors.noOp(), provideDataLayerProvider);
    }

    @Override
    public void inject(BaseBarrierPresenterImpl<BaseBarrierView> baseBarrierPresenter) {
        baseBarrierPresenterImplMembersInjector.injectMembers(baseBarrierPresenter);
    }

    public static final class Builder {
        private DataLayerModule dataLayerModule;

        private Builder() {
        }

        public ProAppComponent build() {
            // A builder never given a module through dataLayerModule gets a fresh DataLayerModule
            // here.
            if (dataLayerModule == null) {
                this.dataLayerModule = new DataLayerModule();
            }
            return new DaggerProAppComponent(this);
        }

        public Builder dataLayerModule(DataLayerModule dataLayerModule) {
            // Rejects null early so build never receives a null module; to get the default, skip
            // this call instead.
            if (dataLayerModule == null) {
                throw new NullPointerException("dataLayerModule");
            }
            this.dataLayerModule = dataLayerModule;
            return this;
        }
    }
}
