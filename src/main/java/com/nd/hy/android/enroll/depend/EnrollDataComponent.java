package com.nd.hy.android.enroll.depend;

import javax.inject.Singleton;

/**
 * 报名组件的数据组件
 */
@Singleton
@dagger.Component(modules = {EnrollDataModule.class})
public interface EnrollDataComponent extends EnrollDataManagerComponent {
}
