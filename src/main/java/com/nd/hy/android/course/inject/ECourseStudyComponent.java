package com.nd.hy.android.course.inject;

import com.nd.hy.android.platform.course.core.inject.CourseStudyComponent;

import dagger.Component;

/**
 * ECourse 注入组件: the course study page's component, with this module's client, view and config modules.
 */
@Component(modules = {ECourseClientModule.class, ECourseViewModule.class, ECourseConfigModule.class})
public interface ECourseStudyComponent extends CourseStudyComponent {
}
