package com.nd.uc.account.internal.di.cmp;

import com.nd.uc.account.internal.di.interfaces.DegradeScope;
import com.nd.uc.account.internal.di.module.DegradeModule;
import com.nd.uc.account.internal.net.degrade.DegradeWrapper;

import dagger.Component;

/**
 * Serves the degrade helper, built from the configuration of the common component.
 */
@DegradeScope
@Component(dependencies = CommonCmp.class, modules = DegradeModule.class)
public interface DegradeCmp {

    DegradeWrapper getDegradeHelper();
}
