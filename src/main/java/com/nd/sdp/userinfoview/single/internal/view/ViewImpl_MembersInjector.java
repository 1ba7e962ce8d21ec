/*
 * Fills a ViewImpl's package-visible factory field from a provider. Each injection asks the
 * provider again, so whether views share one factory depends on what that provider returns.
 */
package com.nd.sdp.userinfoview.single.internal.view;

import com.nd.sdp.userinfoview.single.internal.view.types.IFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ViewImpl_MembersInjector implements MembersInjector<ViewImpl> {
    private final Provider<IFactory> mIFactoryProvider;

    public ViewImpl_MembersInjector(Provider<IFactory> mIFactoryProvider) {
        this.mIFactoryProvider = mIFactoryProvider;
    }

    public static MembersInjector<ViewImpl> create(Provider<IFactory> mIFactoryProvider) {
        return new ViewImpl_MembersInjector(mIFactoryProvider);
    }

    @Override
    public void injectMembers(ViewImpl instance) {
        // A null target fails at once with a clear message instead of on the field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.mIFactory = this.mIFactoryProvider.get();
        }
    }

    /**
     * Static form that sets the field directly, with no null check on the instance.
     */
    public static void injectMIFactory(ViewImpl instance, Provider<IFactory> mIFactoryProvider) {
        instance.mIFactory = mIFactoryProvider.get();
    }
}
