/*
 * Builds the object graph for the tag views. DataLayerModule supplies the EleSearchTagService,
 * which is passed into the DataLayer provider, and both member injectors take their DataLayer from
 * that provider. Each provider is wrapped in ScopedProvider, so one component instance creates the
 * service and the DataLayer at most once and reuses them. Instances come from builder() or
 * create(); build() falls back to a default DataLayerModule when none was set.
 */
package com.nd.hy.android.search.tag.inject.component;

import com.nd.hy.android.search.tag.base.BaseTagDialogFragment;
import com.nd.hy.android.search.tag.base.BaseTagDialogFragment_MembersInjector;
import com.nd.hy.android.search.tag.inject.module.DataLayerModule;
import com.nd.hy.android.search.tag.inject.module.DataLayerModule_ProvideDataLayerFactory;
import com.nd.hy.android.search.tag.inject.module.DataLayerModule_ProvideExamServiceFactory;
import com.nd.hy.android.search.tag.service.DataLayer;
import com.nd.hy.android.search.tag.view.widget.SearchTagView;
import com.nd.hy.android.search.tag.view.widget.SearchTagView_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerProAppComponent implements ProAppComponent {
    private Provider<DataLayer.EleSearchTagService> provideExamServiceProvider;
    private Provider<DataLayer> provideDataLayerProvider;
    private MembersInjector<SearchTagView> searchTagViewMembersInjector;
    private MembersInjector<BaseTagDialogFragment> baseTagDialogFragmentMembersInjector;

    private DaggerProAppComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static ProAppComponent create() {
        return builder().build();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        // The service provider must exist first, because the DataLayer factory on the next line
        // takes it as input.
        this.provideExamServiceProvider = ScopedProvider.create(DataLayerModule_ProvideExamServiceFactory.create(builder.dataLayerModule));

        // Scoping means every view or dialog injected through this component shares one DataLayer
        // instance.
        this.provideDataLayerProvider = ScopedProvider.create(DataLayerModule_ProvideDataLayerFactory.create(builder.dataLayerModule, provideExamServiceProvider));

        // The no-op injector means nothing is injected for supertypes; only the DataLayer from the
        // shared provider is set.
        this.searchTagViewMembersInjector = SearchTagView_MembersInjector.create(MembersInjectors.noOp(), provideDataLayerProvider);

        this.baseTagDialogFragmentMembersInjector = BaseTagDialogFragment_MembersInjector.create(MembersInjectors.noOp(), provideDataLayerProvider);
    }

    @Override
    public void inject(SearchTagView searchTagView) {
        // Repeated calls inject the same scoped DataLayer into each view passed in.
        searchTagViewMembersInjector.injectMembers(searchTagView);
    }

    @Override
    public void inject(BaseTagDialogFragment dataBindingDialogFragment) {
        baseTagDialogFragmentMembersInjector.injectMembers(dataBindingDialogFragment);
    }

    public static final class Builder {
        private DataLayerModule dataLayerModule;

        private Builder() {
        }

        public ProAppComponent build() {
            // With no module set, a new DataLayerModule is created with its no-argument
            // constructor.
            if (dataLayerModule == null) {
                this.dataLayerModule = new DataLayerModule();
            }
            return new DaggerProAppComponent(this);
        }

        public Builder dataLayerModule(DataLayerModule dataLayerModule) {
            // A null module is rejected at once with a NullPointerException naming the argument,
            // instead of falling back to the default in build().
            if (dataLayerModule == null) {
                throw new NullPointerException("dataLayerModule");
            }
            this.dataLayerModule = dataLayerModule;
            return this;
        }
    }
}
