/*
 * Dagger module supplying a ConditionManager and a CustomGroupManager, each built with its
 * no-argument constructor and held under OrgManagerScope, so that scope reuses one of each.
 */
package com.nd.uc.account.internal.di.module;

import com.nd.uc.account.internal.ConditionManager;
import com.nd.uc.account.internal.CustomGroupManager;
import com.nd.uc.account.internal.di.interfaces.OrgManagerScope;

import dagger.Module;
import dagger.Provides;

/**
 * 组织架构的管理器。
 */
@Module
public class OrgManagerModule {

    @OrgManagerScope
    @Provides
    ConditionManager provideOrgManager() {
        return new ConditionManager();
    }

    @OrgManagerScope
    @Provides
    CustomGroupManager provideOrgApiRepository() {
        return new CustomGroupManager();
    }
}
