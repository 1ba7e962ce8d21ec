package com.nd.hy.android.ele.evaluation.service.inject.component;

import com.nd.hy.android.ele.evaluation.service.inject.module.DataClientModule;

import javax.inject.Singleton;

import dagger.Component;

/**
 * 正式环境的数据组件：业务管理类共享一个接口客户端
 */
@Singleton
@Component(modules = {DataClientModule.class})
public interface ProDataComponent extends DataComponent {
}
