package com.nd.hy.ele.android.search.request.depend;

import javax.inject.Singleton;

import dagger.Component;

/**
 * 搜索模块的依赖图, 实现见 DaggerProEleSearchComponent
 */
@Singleton
@Component(modules = EleSearchDataModule.class)
public interface ProEleSearchComponent extends EleSearchManagerComponent {
}
