package com.nd.hy.android.elearning.mystudy.request.depend;

import javax.inject.Singleton;

import dagger.Component;

/**
 * 我的学习请求层的依赖图, 实现见 DaggerProEleMyStudyComponent
 */
@Singleton
@Component(modules = EleMyStudyDataModule.class)
public interface ProEleMyStudyComponent extends EleMyStudyManagerComponent {
}
