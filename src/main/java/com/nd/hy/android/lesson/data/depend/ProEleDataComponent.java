package com.nd.hy.android.lesson.data.depend;

import javax.inject.Singleton;

import dagger.Component;

/**
 * <pre>
 * 课程SDK 数据层 Dagger Component (正式环境), built from EleCourseDataModule
 * </pre>
 */
@Singleton
@Component(modules = EleCourseDataModule.class)
public interface ProEleDataComponent extends EleCourseDataManagerComponent {
}
