/*
 * Builds one DegradeWrapper per DegradeScope component, passing the allowed error count and then
 * the interval time from ConfigurationParams to its constructor.
 */
package com.nd.uc.account.internal.di.module;

import com.nd.uc.account.internal.bean.entity.ConfigurationParams;
import com.nd.uc.account.internal.di.interfaces.DegradeScope;
import com.nd.uc.account.internal.net.degrade.DegradeWrapper;

import dagger.Module;
import dagger.Provides;

@Module
public class DegradeModule {

    @DegradeScope
    @Provides
    DegradeWrapper getDegradeHelper(ConfigurationParams params) {
        return new DegradeWrapper(params.getAllowErrorCount(), params.getIntervalTime());
    }
}
