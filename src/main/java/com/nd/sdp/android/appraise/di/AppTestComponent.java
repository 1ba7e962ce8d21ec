package com.nd.sdp.android.appraise.di;

import dagger.Component;

import javax.inject.Singleton;

/**
 * 单元测试用的 component：仓库换成读本地 json 的 mock
 */
@Singleton
@Component(modules = {AppModule.class, NetMockModule.class})
public interface AppTestComponent extends AppComponent {
}
