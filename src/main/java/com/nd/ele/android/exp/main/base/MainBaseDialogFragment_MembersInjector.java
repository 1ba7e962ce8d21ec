/*
 * Injector for MainBaseDialogFragment. injectMembers rejects a null instance and first runs the
 * BaseCoreDialogFragment injector, so inherited fields are filled. It then assigns mDataLayer from
 * the provider.
 */
package com.nd.ele.android.exp.main.base;

import com.nd.ele.android.exp.core.base.BaseCoreDialogFragment;
import com.nd.ele.android.exp.data.service.DataLayer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainBaseDialogFragment_MembersInjector implements MembersInjector<MainBaseDialogFragment> {
    private final MembersInjector<BaseCoreDialogFragment> supertypeInjector;
    private final Provider<DataLayer> mDataLayerProvider;

    public MainBaseDialogFragment_MembersInjector(MembersInjector<BaseCoreDialogFragment> supertypeInjector, Provider<DataLayer> mDataLayerProvider) {
        this.supertypeInjector = supertypeInjector;
        this.mDataLayerProvider = mDataLayerProvider;
    }

    @Override
    public void injectMembers(MainBaseDialogFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        supertypeInjector.injectMembers(instance);
        // This assignment works because the field is package-private and this class shares its
        // package. The provider is queried on every injection, so the scoping of that binding
        // decides whether dialogs share one DataLayer.
        instance.mDataLayer = mDataLayerProvider.get();
    }

    public static MembersInjector<MainBaseDialogFragment> create(MembersInjector<BaseCoreDialogFragment> supertypeInjector, Provider<DataLayer> mDataLayerProvider) {
        return new MainBaseDialogFragment_MembersInjector(supertypeInjector, mDataLayerProvider);
    }
}
