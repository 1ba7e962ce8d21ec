package com.nd.hy.android.eoms.service.depend;

import javax.inject.Singleton;

import dagger.Component;

/**
 * The EOMS service component built from DataClientModule (DaggerProOrgManagerServiceComponent).
 */
@Singleton
@Component(modules = {DataClientModule.class})
public interface ProOrgManagerServiceComponent extends EOMSServiceComponent {
}
