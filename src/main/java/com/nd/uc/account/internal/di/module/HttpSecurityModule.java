/*
 * Provides an HttpSecurityHelper built by its constructor, one per component of CommonScope.
 */
package com.nd.uc.account.internal.di.module;

import com.nd.uc.account.internal.HttpSecurityHelper;
import com.nd.uc.account.internal.di.interfaces.CommonScope;

import dagger.Module;
import dagger.Provides;

@Module
public class HttpSecurityModule {

    @CommonScope
    @Provides
    HttpSecurityHelper httpSecurityHelper() {
        return new HttpSecurityHelper();
    }
}
