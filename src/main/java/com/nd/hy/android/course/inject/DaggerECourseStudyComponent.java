/*
 * Builds the course study object graph in Dagger's component form. A Builder collects the three
 * modules, supplies a default instance for any left unset, and passes itself to the private
 * constructor. initialize wraps each module in a provider factory and combines those factories
 * into two members injectors. The BaseManager injector is fed by the client provider. The
 * BaseCourseStudyActivity injector is fed by the view policy and user record policy providers,
 * plus a no-op injector for its supertype. The inject methods delegate to these injectors. The
 * factories keep no cache, so each get() calls the module's provide method again.
 */
package com.nd.hy.android.course.inject;

import com.nd.hy.android.platform.course.core.service.BaseManager;
import com.nd.hy.android.platform.course.core.service.BaseManager_MembersInjector;
import com.nd.hy.android.platform.course.core.service.StudyClientApi;
import com.nd.hy.android.platform.course.core.views.BaseCourseStudyActivity;
import com.nd.hy.android.platform.course.core.views.BaseCourseStudyActivity_MembersInjector;
import com.nd.hy.android.platform.course.core.views.common.ICourseStudyPolicy;
import com.nd.hy.android.platform.course.core.views.common.IUserRecordPolicy;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DaggerECourseStudyComponent implements ECourseStudyComponent {
  private MembersInjector<BaseManager> baseManagerMembersInjector;
  private Provider<StudyClientApi> provideClientProvider;
  private Provider<ICourseStudyPolicy> provideViewPolicyProvider;
  private Provider<IUserRecordPolicy> provideUserRecordPolicyProvider;
  private MembersInjector<BaseCourseStudyActivity> baseCourseStudyActivityMembersInjector;

  private DaggerECourseStudyComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static ECourseStudyComponent create() {
    return builder().build();
  }

  private void initialize(final Builder builder) {

    // The client provider is assigned inline in the argument and kept as a field, though only this
    // injector uses it.
    this.baseManagerMembersInjector =
        BaseManager_MembersInjector.create(
          (this.provideClientProvider = ECourseClientModule_ProvideClientFactory.create(builder.eCourseClientModule)));

    this.provideViewPolicyProvider =
        ECourseViewModule_ProvideViewPolicyFactory.create(builder.eCourseViewModule);

    this.provideUserRecordPolicyProvider =
        ECourseConfigModule_ProvideUserRecordPolicyFactory.create(builder.eCourseConfigModule);

    this.baseCourseStudyActivityMembersInjector =
        BaseCourseStudyActivity_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(),
            provideViewPolicyProvider,
            provideUserRecordPolicyProvider);
  }

  @Override
  public void inject(BaseManager manager) {
    baseManagerMembersInjector.injectMembers(manager);
  }

  @Override
  public void inject(BaseCourseStudyActivity activity) {
    baseCourseStudyActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private ECourseViewModule eCourseViewModule;
    private ECourseClientModule eCourseClientModule;
    private ECourseConfigModule eCourseConfigModule;

    private Builder() {}

    public ECourseStudyComponent build() {
      // Missing modules get defaults here, which is why create() can build a component with no
      // setters called.
      if (eCourseClientModule == null) {
        this.eCourseClientModule = new ECourseClientModule();
      }
      if (eCourseConfigModule == null) {
        this.eCourseConfigModule = new ECourseConfigModule();
      }
      if (eCourseViewModule == null) {
        this.eCourseViewModule = new ECourseViewModule();
      }
      return new DaggerECourseStudyComponent(this);
    }

    public Builder eCourseClientModule(ECourseClientModule eCourseClientModule) {
      // Unlike build(), which fills an unset module with a default, an explicit null passed here
      // is rejected with NullPointerException.
      if (eCourseClientModule == null) {
        throw new NullPointerException("eCourseClientModule");
      }
      this.eCourseClientModule = eCourseClientModule;
      return this;
    }

    public Builder eCourseConfigModule(ECourseConfigModule eCourseConfigModule) {
      if (eCourseConfigModule == null) {
        throw new NullPointerException("eCourseConfigModule");
      }
      this.eCourseConfigModule = eCourseConfigModule;
      return this;
    }

    public Builder eCourseViewModule(ECourseViewModule eCourseViewModule) {
      if (eCourseViewModule == null) {
        throw new NullPointerException("eCourseViewModule");
      }
      this.eCourseViewModule = eCourseViewModule;
      return this;
    }
  }
}
