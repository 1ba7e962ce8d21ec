package com.nd.hy.android.search.tag.inject.component;

import com.nd.hy.android.search.tag.inject.module.DataLayerModule;

import javax.inject.Singleton;

/**
 * 正式环境的 AppComponent
 */
@Singleton
@dagger.Component(modules = {DataLayerModule.class})
public interface ProAppComponent extends AppComponent {
}
