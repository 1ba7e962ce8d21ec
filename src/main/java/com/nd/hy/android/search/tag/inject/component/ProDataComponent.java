package com.nd.hy.android.search.tag.inject.component;

import com.nd.hy.android.search.tag.inject.module.DataClientModule;

import javax.inject.Singleton;

/**
 * 正式环境的 DataComponent
 */
@Singleton
@dagger.Component(modules = {DataClientModule.class})
public interface ProDataComponent extends DataComponent {
}
