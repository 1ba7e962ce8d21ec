/*
 * Exposes OrgModule.getHttpDao as a Factory<HttpDao>. Each get() calls the module, which asks
 * HttpDao.instance with the app context; a null result makes get() throw NullPointerException with
 * the message shown.
 */
package com.nd.social3.org.internal.di;

import com.nd.social3.org.internal.http_dao.HttpDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrgModule_GetHttpDaoFactory implements Factory<HttpDao> {

    private final OrgModule module;

    public OrgModule_GetHttpDaoFactory(OrgModule module) {
        this.module = module;
    }

    @Override
    public HttpDao get() {
        return Preconditions.checkNotNull(
                module.getHttpDao(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Create  factory.
     */
    public static Factory<HttpDao> create(OrgModule module) {
        return new OrgModule_GetHttpDaoFactory(module);
    }
}
