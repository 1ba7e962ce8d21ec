package com.nd.hy.android.ele.evaluation.service.inject.component;

import com.nd.hy.android.ele.evaluation.service.inject.module.DataLayerModule;

import javax.inject.Singleton;

import dagger.Component;

/**
 * 正式环境的应用组件：页面共享一个数据层
 */
@Singleton
@Component(modules = {DataLayerModule.class})
public interface ProAppComponent extends AppComponent {
}
