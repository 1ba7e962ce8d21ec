package com.nd.hy.android.search.tag.depend;

import javax.inject.Singleton;

/**
 * 正式环境的数据组件
 */
@Singleton
@dagger.Component(modules = {EleTagDataModule.class})
public interface EleTagProDataComponent extends EleTagDataManagerComponent {
}
