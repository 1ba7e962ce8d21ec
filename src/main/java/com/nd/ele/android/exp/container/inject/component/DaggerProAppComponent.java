/*
 * Builds the object graph behind the injection interface. The builder supplies a DataLayerModule,
 * and initialize wraps each module factory in a ScopedProvider, so each service and the DataLayer
 * are created once per component. The three inject methods hand their target to a members injector
 * that holds the shared DataLayer provider. The four service providers must be assigned before the
 * DataLayer provider that reads them, and that provider must be assigned before the injectors that
 * take it.
 */
package com.nd.ele.android.exp.container.inject.component;

import com.nd.ele.android.exp.container.inject.module.DataLayerModule;
import com.nd.ele.android.exp.container.inject.module.DataLayerModule_ProvideAnswerServiceFactory;
import com.nd.ele.android.exp.container.inject.module.DataLayerModule_ProvideDataLayerFactory;
import com.nd.ele.android.exp.container.inject.module.DataLayerModule_ProvideExamServiceFactory;
import com.nd.ele.android.exp.container.inject.module.DataLayerModule_ProvideExerciseCourseServiceFactory;
import com.nd.ele.android.exp.container.inject.module.DataLayerModule_ProvideWqServiceFactory;
import com.nd.ele.android.exp.container.vp.base.ContainerBaseCompatActivity;
import com.nd.ele.android.exp.container.vp.base.ContainerBaseCompatActivity_MembersInjector;
import com.nd.ele.android.exp.container.vp.base.ContainerBaseDialogFragment;
import com.nd.ele.android.exp.container.vp.base.ContainerBaseDialogFragment_MembersInjector;
import com.nd.ele.android.exp.container.vp.base.ContainerBaseFragment;
import com.nd.ele.android.exp.container.vp.base.ContainerBaseFragment_MembersInjector;
import com.nd.ele.android.exp.data.service.DataLayer;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerProAppComponent implements ProAppComponent {
  /**
   * Each provider field holds a ScopedProvider, so its first get call creates the value and later
   * calls return that same instance for this component's lifetime.
   */
  private Provider<DataLayer.ExamService> provideExamServiceProvider;

  private Provider<DataLayer.AnswerService> provideAnswerServiceProvider;

  private Provider<DataLayer.ExerciseCourseService> provideExerciseCourseServiceProvider;

  private Provider<DataLayer.WqService> provideWqServiceProvider;

  private Provider<DataLayer> provideDataLayerProvider;

  private MembersInjector<ContainerBaseFragment> containerBaseFragmentMembersInjector;

  private MembersInjector<ContainerBaseDialogFragment> containerBaseDialogFragmentMembersInjector;

  private MembersInjector<ContainerBaseCompatActivity> containerBaseCompatActivityMembersInjector;

  /**
   * Private, so instances come only through Builder.build, which guarantees a non-null module
   * before initialize runs.
   */
  private DaggerProAppComponent(Builder builder) {  
    initialize(builder);
  }
  
  public static Builder builder() {  
    return new Builder();
  }
  
  /**
   * Shortcut equal to builder().build(), using a default DataLayerModule.
   */
  public static ProAppComponent create() {  
    return builder().build();
  }

  private void initialize(final Builder builder) {  
    this.provideExamServiceProvider = ScopedProvider.create(DataLayerModule_ProvideExamServiceFactory.create(builder.dataLayerModule));
    this.provideAnswerServiceProvider = ScopedProvider.create(DataLayerModule_ProvideAnswerServiceFactory.create(builder.dataLayerModule));
    this.provideExerciseCourseServiceProvider = ScopedProvider.create(DataLayerModule_ProvideExerciseCourseServiceFactory.create(builder.dataLayerModule));
    this.provideWqServiceProvider = ScopedProvider.create(DataLayerModule_ProvideWqServiceFactory.create(builder.dataLayerModule));
    // Passes the scoped service providers, so the single DataLayer is built from this component's
    // single instance of each service. This line must follow the four above, or it would capture
    // null providers.
    this.provideDataLayerProvider = ScopedProvider.create(DataLayerModule_ProvideDataLayerFactory.create(builder.dataLayerModule, provideExamServiceProvider, provideAnswerServiceProvider, provideExerciseCourseServiceProvider, provideWqServiceProvider));
    // The supertype injector is a no-op, so injection sets only what this members injector does
    // with the DataLayer provider.
    this.containerBaseFragmentMembersInjector = ContainerBaseFragment_MembersInjector.create(MembersInjectors.noOp(), provideDataLayerProvider);
    this.containerBaseDialogFragmentMembersInjector = ContainerBaseDialogFragment_MembersInjector.create(MembersInjectors.noOp(), provideDataLayerProvider);
    this.containerBaseCompatActivityMembersInjector = ContainerBaseCompatActivity_MembersInjector.create(MembersInjectors.noOp(), provideDataLayerProvider);
  }

  @Override
  public void inject(ContainerBaseFragment fragment) {  
    containerBaseFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ContainerBaseDialogFragment fragment) {  
    containerBaseDialogFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ContainerBaseCompatActivity activity) {  
    containerBaseCompatActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private DataLayerModule dataLayerModule;
    
    private Builder() {  
    }
    
    public ProAppComponent build() {  
      // A missing module is replaced by a default one, so build never passes null into the
      // factories.
      if (dataLayerModule == null) {
        this.dataLayerModule = new DataLayerModule();
      }
      return new DaggerProAppComponent(this);
    }
    
    public Builder dataLayerModule(DataLayerModule dataLayerModule) {  
      // Null is rejected right away rather than silently falling back to the default module in
      // build.
      if (dataLayerModule == null) {
        throw new NullPointerException("dataLayerModule");
      }
      this.dataLayerModule = dataLayerModule;
      return this;
    }
  }
}
