/*
 * Fills the two policy fields of a BaseCourseStudyActivity from Dagger providers, after first
 * handing the same instance to the BaseToolbarActivity injector so the inherited fields are set
 * too. The constructor and the static create factory only store the three collaborators, and all
 * the work happens in injectMembers.
 */
package com.nd.hy.android.platform.course.core.views;

import com.nd.hy.android.platform.course.core.views.base.BaseToolbarActivity;
import com.nd.hy.android.platform.course.core.views.common.ICourseStudyPolicy;
import com.nd.hy.android.platform.course.core.views.common.IUserRecordPolicy;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseCourseStudyActivity_MembersInjector implements MembersInjector<BaseCourseStudyActivity> {
  private final MembersInjector<BaseToolbarActivity> supertypeInjector;
  private final Provider<ICourseStudyPolicy> mCourseStudyPolicyProvider;
  private final Provider<IUserRecordPolicy> mUserRecordPolicyProvider;

  public BaseCourseStudyActivity_MembersInjector(
      MembersInjector<BaseToolbarActivity> supertypeInjector,
      Provider<ICourseStudyPolicy> mCourseStudyPolicyProvider,
      Provider<IUserRecordPolicy> mUserRecordPolicyProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mCourseStudyPolicyProvider = mCourseStudyPolicyProvider;
    this.mUserRecordPolicyProvider = mUserRecordPolicyProvider;
  }

  @Override
  public void injectMembers(BaseCourseStudyActivity instance) {
    // A null target is rejected before any injector or provider is called, so no provider runs for
    // it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited members are injected first, then the two policies; each injection calls get()
    // again, so the scoping of each binding decides whether activities share a policy object.
    supertypeInjector.injectMembers(instance);
    instance.mCourseStudyPolicy = mCourseStudyPolicyProvider.get();
    instance.mUserRecordPolicy = mUserRecordPolicyProvider.get();
  }

  public static MembersInjector<BaseCourseStudyActivity> create(
      MembersInjector<BaseToolbarActivity> supertypeInjector,
      Provider<ICourseStudyPolicy> mCourseStudyPolicyProvider,
      Provider<IUserRecordPolicy> mUserRecordPolicyProvider) {
    return new BaseCourseStudyActivity_MembersInjector(supertypeInjector, mCourseStudyPolicyProvider, mUserRecordPolicyProvider);
  }
}
