package com.nd.ele.android.exp.questionnaire.inject.component;

import com.nd.ele.android.exp.questionnaire.inject.module.DataLayerModule;

import javax.inject.Singleton;

import dagger.Component;

/**
 * 界面层的依赖图, 实现见 DaggerProAppComponent
 */
@Singleton
@Component(modules = DataLayerModule.class)
public interface ProAppComponent extends AppComponent {
}
