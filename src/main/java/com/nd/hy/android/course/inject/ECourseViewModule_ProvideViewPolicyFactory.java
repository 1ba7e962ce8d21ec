/*
 * Dagger factory that yields the course study policy by calling the module's provideViewPolicy on
 * every get, with no caching. A null result becomes a NullPointerException because the provider is
 * not marked nullable; create wraps a module in a new factory.
 */
package com.nd.hy.android.course.inject;

import com.nd.hy.android.platform.course.core.views.common.ICourseStudyPolicy;

import dagger.internal.Factory;

public final class ECourseViewModule_ProvideViewPolicyFactory implements Factory<ICourseStudyPolicy> {
    private final ECourseViewModule module;

    public ECourseViewModule_ProvideViewPolicyFactory(ECourseViewModule module) {
        this.module = module;
    }

    @Override
    public ICourseStudyPolicy get() {
        ICourseStudyPolicy provided = module.provideViewPolicy();
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<ICourseStudyPolicy> create(ECourseViewModule module) {
        return new ECourseViewModule_ProvideViewPolicyFactory(module);
    }
}
