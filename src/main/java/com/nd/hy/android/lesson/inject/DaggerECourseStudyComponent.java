/*
 * Wires the course-study dependency graph. A Builder collects three modules and substitutes a
 * fresh default for any left unset, then the private constructor turns them into providers and
 * members injectors. inject(CourseStudyActivity) fills the activity from the view-policy and
 * user-record-policy providers, and inject(BaseManager) fills the manager from the client
 * provider. Each provider is created once per component, but every get() on it calls its module
 * again, so nothing is cached here.
 */
package com.nd.hy.android.lesson.inject;

import com.nd.hy.android.lesson.core.service.BaseManager;
import com.nd.hy.android.lesson.core.service.BaseManager_MembersInjector;
import com.nd.hy.android.lesson.core.service.StudyClientApi;
import com.nd.hy.android.lesson.core.views.CourseStudyActivity;
import com.nd.hy.android.lesson.core.views.CourseStudyActivity_MembersInjector;
import com.nd.hy.android.lesson.core.views.common.ICourseStudyPolicy;
import com.nd.hy.android.lesson.core.views.common.IUserRecordPolicy;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * 课程学习Dagger组件
 *
 */
public final class DaggerECourseStudyComponent implements ECourseStudyComponent {
  private MembersInjector<CourseStudyActivity> courseStudyActivityMembersInjector;

  private Provider<StudyClientApi> provideClientProvider;

  private MembersInjector<BaseManager> baseManagerMembersInjector;

  private Provider<ICourseStudyPolicy> provideViewPolicyProvider;

  private Provider<IUserRecordPolicy> provideUserRecordPolicyProvider;

  private DaggerECourseStudyComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static ECourseStudyComponent create() {
    return builder().build();
  }

  /**
   * Order matters here. provideClientProvider must exist before BaseManager's injector is built
   * from it, and both policy providers must exist before the activity injector. The activity
   * injector is given a no-op injector for its supertype, so this component fills no superclass
   * members of CourseStudyActivity.
   */
  private void initialize(final Builder builder) {

    this.provideClientProvider =
        ECourseClientModule_ProvideClientFactory.create(builder.eCourseClientModule);

    this.baseManagerMembersInjector = BaseManager_MembersInjector.create(provideClientProvider);

    this.provideViewPolicyProvider =
        ECourseViewModule_ProvideViewPolicyFactory.create(builder.eCourseViewModule);

    this.provideUserRecordPolicyProvider =
        ECourseConfigModule_ProvideUserRecordPolicyFactory.create(builder.eCourseConfigModule);

    this.courseStudyActivityMembersInjector =
        CourseStudyActivity_MembersInjector.create(MembersInjectors.noOp(),
            provideViewPolicyProvider,
            provideUserRecordPolicyProvider);
  }

  /**
   * Delegates to the members injector built in initialize, so it must only be called on a
   * component produced by build().
   */
  @Override
  public void inject(CourseStudyActivity courseStudyActivity) {
    courseStudyActivityMembersInjector.injectMembers(courseStudyActivity);
  }

  @Override
  public void inject(BaseManager baseManager) {
    baseManagerMembersInjector.injectMembers(baseManager);
  }

  public static final class Builder {
    private ECourseClientModule eCourseClientModule;

    private ECourseConfigModule eCourseConfigModule;

    private ECourseViewModule eCourseViewModule;

    private Builder() {}

    /**
     * Any module still unset is replaced by one made with its no-argument constructor, so create()
     * and builder().build() give the same graph.
     */
    public ECourseStudyComponent build() {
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

    /**
     * A null argument throws a NullPointerException naming the module. The only nulls build() ever
     * replaces are therefore modules that were never set.
     */
    public Builder eCourseClientModule(ECourseClientModule eCourseClientModule) {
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
