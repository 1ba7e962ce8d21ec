/*
 * Builds one CustomGroupManager per OrgManagerScope component, using its no-argument constructor.
 */
package com.nd.uc.account.internal.di.module;

import com.nd.uc.account.internal.CustomGroupManager;
import com.nd.uc.account.internal.di.interfaces.OrgManagerScope;

import dagger.Module;
import dagger.Provides;

@Module
public class CustomGroupModule {
    @OrgManagerScope
    @Provides
    CustomGroupManager getCustomGroupManager() {
        return new CustomGroupManager();
    }
}
