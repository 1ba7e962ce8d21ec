package com.nd.ele.android.exp.data.inject.component;

import com.nd.ele.android.exp.data.inject.module.DataClientModule;

import javax.inject.Singleton;

import dagger.Component;

/**
 * 数据层的依赖图, 实现见 DaggerProDataComponent
 */
@Singleton
@Component(modules = DataClientModule.class)
public interface ProDataComponent extends DataComponent {
}
