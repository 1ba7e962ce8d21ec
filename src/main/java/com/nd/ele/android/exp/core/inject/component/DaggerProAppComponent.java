/*
 * Wires the data layer into BaseExpCoreFragment instances using Dagger's provider and
 * members-injector classes. The Builder supplies a DataLayerModule, creating a default one when
 * none is given, and initialize turns the module's factories into scoped providers. Each scoped
 * provider creates its value once per component and then reuses it. inject hands the fragment to a
 * members injector that sets the DataLayer it receives from the provider.
 */
package com.nd.ele.android.exp.core.inject.component;

import com.nd.ele.android.exp.core.base.BaseExpCoreFragment;
import com.nd.ele.android.exp.core.base.BaseExpCoreFragment_MembersInjector;
import com.nd.ele.android.exp.core.inject.module.DataLayerModule;
import com.nd.ele.android.exp.core.inject.module.DataLayerModule_ProvideAnswerServiceFactory;
import com.nd.ele.android.exp.core.inject.module.DataLayerModule_ProvideDataLayerFactory;
import com.nd.ele.android.exp.core.inject.module.DataLayerModule_ProvideExamServiceFactory;
import com.nd.ele.android.exp.data.service.DataLayer;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerProAppComponent implements ProAppComponent {
    private Provider<DataLayer.ExamService> provideExamServiceProvider;
    private Provider<DataLayer.AnswerService> provideAnswerServiceProvider;
    private Provider<DataLayer> provideDataLayerProvider;
    private MembersInjector<BaseExpCoreFragment> baseExpCoreFragmentMembersInjector;

    private DaggerProAppComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static ProAppComponent create() {
        return builder().build();
    }

    /**
     * The order matters: the exam and answer service providers must be assigned first, because the
     * DataLayer factory is built from them. If they were assigned later, the DataLayer factory
     * would receive nulls.
     */
    private void initialize(final Builder builder) {
        this.provideExamServiceProvider =
                ScopedProvider.create(DataLayerModule_ProvideExamServiceFactory.create(
                        builder.dataLayerModule));
        this.provideAnswerServiceProvider =
                ScopedProvider.create(DataLayerModule_ProvideAnswerServiceFactory.create(
                        builder.dataLayerModule));
        this.provideDataLayerProvider =
                ScopedProvider.create(
                        DataLayerModule_ProvideDataLayerFactory.create(
                                builder.dataLayerModule,
                                provideExamServiceProvider,
                                provideAnswerServiceProvider));
        // The no-op injector for the BaseCoreFragment supertype means only members declared for
        // BaseExpCoreFragment are filled in.
        this.baseExpCoreFragmentMembersInjector =
                BaseExpCoreFragment_MembersInjector.create(
                        MembersInjectors.<com.nd.ele.android.exp.core.base.BaseCoreFragment>noOp(), provideDataLayerProvider);
    }

    @Override
    public void inject(BaseExpCoreFragment baseExpCoreFragment) {
        baseExpCoreFragmentMembersInjector.injectMembers(baseExpCoreFragment);
    }

    public static final class Builder {
        private DataLayerModule dataLayerModule;

        private Builder() {}

        /**
         * Defaulting the module here means build() works even when dataLayerModule(...) was never
         * called.
         */
        public ProAppComponent build() {
            if (dataLayerModule == null) {
                this.dataLayerModule = new DataLayerModule();
            }
            return new DaggerProAppComponent(this);
        }

        public Builder dataLayerModule(DataLayerModule dataLayerModule) {
            // An explicit null is rejected immediately, rather than being replaced by the default
            // that build() would use.
            if (dataLayerModule == null) {
                throw new NullPointerException("dataLayerModule");
            }
            this.dataLayerModule = dataLayerModule;
            return this;
        }
    }
}
