/*
 * Wires the questionnaire data layer. The builder supplies a DataLayerModule, initialize wraps
 * each module method in a caching provider, and the two inject methods fill base fragments and
 * activities from the DataLayer provider. Because each provider is a ScopedProvider, one component
 * hands out the same DataLayer and the same four services on every request. A second component
 * built through builder() gets its own separate set.
 */
package com.nd.ele.android.exp.questionnaire.inject.component;

import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.ele.android.exp.questionnaire.inject.module.DataLayerModule;
import com.nd.ele.android.exp.questionnaire.inject.module.DataLayerModule_ProvideChannelApiServiceFactory;
import com.nd.ele.android.exp.questionnaire.inject.module.DataLayerModule_ProvideDataLayerFactory;
import com.nd.ele.android.exp.questionnaire.inject.module.DataLayerModule_ProvideExamServiceFactory;
import com.nd.ele.android.exp.questionnaire.inject.module.DataLayerModule_ProvideQuestionnaireGatewayServiceFactory;
import com.nd.ele.android.exp.questionnaire.inject.module.DataLayerModule_ProvideQuestionnaireServiceServiceFactory;
import com.nd.ele.android.exp.questionnaire.vp.base.QuestionnaireBaseActivity;
import com.nd.ele.android.exp.questionnaire.vp.base.QuestionnaireBaseActivity_MembersInjector;
import com.nd.ele.android.exp.questionnaire.vp.base.QuestionnaireBaseFragment;
import com.nd.ele.android.exp.questionnaire.vp.base.QuestionnaireBaseFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerProAppComponent implements ProAppComponent {
  private Provider<DataLayer.QuestionnaireGatewayService> provideQuestionnaireGatewayServiceProvider;
  private Provider<DataLayer.ExamService> provideExamServiceProvider;
  private Provider<DataLayer.ChannelApiService> provideChannelApiServiceProvider;
  private Provider<DataLayer.QuestionnaireServiceService> provideQuestionnaireServiceServiceProvider;
  private Provider<DataLayer> provideDataLayerProvider;
  private MembersInjector<QuestionnaireBaseFragment> questionnaireBaseFragmentMembersInjector;
  private MembersInjector<QuestionnaireBaseActivity> questionnaireBaseActivityMembersInjector;

  /**
   * All wiring runs at construction, so inject can be called as soon as build returns.
   */
  private DaggerProAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Shortcut for builder().build(), which uses a default DataLayerModule.
   */
  public static ProAppComponent create() {
    return builder().build();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // ScopedProvider keeps the first result, so the gateway service is built once per component
    // even though its factory would build a new one on each call.
    this.provideQuestionnaireGatewayServiceProvider =
        ScopedProvider.create(
            DataLayerModule_ProvideQuestionnaireGatewayServiceFactory.create(
                builder.dataLayerModule));
    this.provideExamServiceProvider =
        ScopedProvider.create(DataLayerModule_ProvideExamServiceFactory.create(builder.dataLayerModule));
    this.provideChannelApiServiceProvider =
        ScopedProvider.create(DataLayerModule_ProvideChannelApiServiceFactory.create(builder.dataLayerModule));
    this.provideQuestionnaireServiceServiceProvider =
        ScopedProvider.create(DataLayerModule_ProvideQuestionnaireServiceServiceFactory.create(builder.dataLayerModule));
    // Must come after the four service providers are set: the factory captures their current field
    // values, and creating it earlier would pass null providers.
    this.provideDataLayerProvider =
        ScopedProvider.create(DataLayerModule_ProvideDataLayerFactory.create(builder.dataLayerModule, provideQuestionnaireGatewayServiceProvider, provideExamServiceProvider, provideChannelApiServiceProvider, provideQuestionnaireServiceServiceProvider));
    // The no-op injector leaves supertype members untouched; only the DataLayer provider is handed
    // to the fragment injector.
    this.questionnaireBaseFragmentMembersInjector =
        QuestionnaireBaseFragment_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), provideDataLayerProvider);
    this.questionnaireBaseActivityMembersInjector =
        QuestionnaireBaseActivity_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), provideDataLayerProvider);
  }

  @Override
  public void inject(QuestionnaireBaseFragment fragment) {
    questionnaireBaseFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(QuestionnaireBaseActivity activity) {
    questionnaireBaseActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private DataLayerModule dataLayerModule;

    private Builder() {}

    /**
     * Falls back to a new DataLayerModule when none was set, so the component never sees a null
     * module.
     */
    public ProAppComponent build() {
      if (dataLayerModule == null) {
        this.dataLayerModule = new DataLayerModule();
      }
      return new DaggerProAppComponent(this);
    }

    public Builder dataLayerModule(DataLayerModule dataLayerModule) {
      // Rejects null at once with NullPointerException, so a missing module shows at setup rather
      // than when a service is first requested.
      if (dataLayerModule == null) {
        throw new NullPointerException("dataLayerModule");
      }
      this.dataLayerModule = dataLayerModule;
      return this;
    }
  }
}
