package com.nd.edu.router.sdk.request.depend;

import javax.inject.Singleton;

import dagger.Component;

/**
 * 路由组件的依赖图, 实现见 DaggerProElRouterComponentComponent
 */
@Singleton
@Component(modules = ElRouterComponentDataModule.class)
public interface ProElRouterComponentComponent extends ElRouterComponentManagerComponent {
}
