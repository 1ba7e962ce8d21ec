package com.nd.hy.android.lesson.inject;

import com.nd.hy.android.lesson.core.inject.CourseStudyComponent;

import javax.inject.Singleton;

import dagger.Component;

/**
 * The lesson's study component: the business course client, its view policy and its user record
 * policy for the course study page.
 */
@Singleton
@Component(modules = {ECourseClientModule.class, ECourseConfigModule.class, ECourseViewModule.class})
public interface ECourseStudyComponent extends CourseStudyComponent {
}
