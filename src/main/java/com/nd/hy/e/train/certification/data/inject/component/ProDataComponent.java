package com.nd.hy.e.train.certification.data.inject.component;

import com.nd.hy.e.train.certification.data.inject.module.DataClientModule;

import javax.inject.Singleton;

import dagger.Component;

/**
 * 数据层的依赖图, 实现见 DaggerProDataComponent
 */
@Singleton
@Component(modules = DataClientModule.class)
public interface ProDataComponent extends DataComponent {
}
