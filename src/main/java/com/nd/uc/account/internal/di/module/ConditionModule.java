/*
 * Builds one ConditionManager per OrgManagerScope component, using its no-argument constructor.
 */
package com.nd.uc.account.internal.di.module;

import com.nd.uc.account.internal.ConditionManager;
import com.nd.uc.account.internal.di.interfaces.OrgManagerScope;

import dagger.Module;
import dagger.Provides;

@Module
public class ConditionModule {
    @OrgManagerScope
    @Provides
    ConditionManager getConditionManager() {
        return new ConditionManager();
    }
}
