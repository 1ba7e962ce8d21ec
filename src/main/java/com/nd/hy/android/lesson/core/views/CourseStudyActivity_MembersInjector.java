/*
 * Fills the injectable fields of a CourseStudyActivity for Dagger. It first lets the
 * BaseCourseActivity injector fill the inherited fields, then asks each of its two providers for a
 * policy object and stores it in the matching activity field. The static create method wires the
 * three collaborators.
 */
package com.nd.hy.android.lesson.core.views;

import com.nd.hy.android.lesson.core.views.base.BaseCourseActivity;
import com.nd.hy.android.lesson.core.views.common.ICourseStudyPolicy;
import com.nd.hy.android.lesson.core.views.common.IUserRecordPolicy;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CourseStudyActivity_MembersInjector
    implements MembersInjector<CourseStudyActivity> {
  private final MembersInjector<BaseCourseActivity> supertypeInjector;

  private final Provider<ICourseStudyPolicy> mCourseStudyPolicyProvider;

  private final Provider<IUserRecordPolicy> mUserRecordPolicyProvider;

  public CourseStudyActivity_MembersInjector(MembersInjector<BaseCourseActivity> supertypeInjector,
      Provider<ICourseStudyPolicy> mCourseStudyPolicyProvider,
      Provider<IUserRecordPolicy> mUserRecordPolicyProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mCourseStudyPolicyProvider = mCourseStudyPolicyProvider;
    this.mUserRecordPolicyProvider = mUserRecordPolicyProvider;
  }

  @Override
  public void injectMembers(CourseStudyActivity instance) {
    // A null activity is rejected before any injector or provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are filled first, so the base class members are in place before the two
    // policies are set.
    supertypeInjector.injectMembers(instance);
    // get() runs on every injection; the provider's binding decides whether each call gives a new
    // policy or a shared one.
    instance.mCourseStudyPolicy = mCourseStudyPolicyProvider.get();
    instance.mUserRecordPolicy = mUserRecordPolicyProvider.get();
  }

  public static MembersInjector<CourseStudyActivity> create(
      MembersInjector<BaseCourseActivity> supertypeInjector,
      Provider<ICourseStudyPolicy> mCourseStudyPolicyProvider,
      Provider<IUserRecordPolicy> mUserRecordPolicyProvider) {
    return new CourseStudyActivity_MembersInjector(
        supertypeInjector, mCourseStudyPolicyProvider, mUserRecordPolicyProvider);
  }
}
