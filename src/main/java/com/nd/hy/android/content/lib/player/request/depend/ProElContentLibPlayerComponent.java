package com.nd.hy.android.content.lib.player.request.depend;

import javax.inject.Singleton;

import dagger.Component;

/**
 * 内容库播放器请求层的依赖图, 实现见 DaggerProElContentLibPlayerComponent
 */
@Singleton
@Component(modules = ElContentLibPlayerDataModule.class)
public interface ProElContentLibPlayerComponent extends ElContentLibPlayerManagerComponent {
}
