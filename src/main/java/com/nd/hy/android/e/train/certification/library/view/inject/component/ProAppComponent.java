package com.nd.hy.android.e.train.certification.library.view.inject.component;

import com.nd.hy.android.e.train.certification.library.view.inject.module.DataLayerModule;

import javax.inject.Singleton;

import dagger.Component;

/**
 * 界面层的依赖图, 实现见 DaggerProAppComponent
 */
@Singleton
@Component(modules = DataLayerModule.class)
public interface ProAppComponent extends AppComponent {
}
