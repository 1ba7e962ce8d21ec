/*
 * Fills the injected fields of a QuestionnaireBaseFragment. It first lets the supertype injector
 * fill the BaseCoreFragment members, then sets mDataLayer from its provider. Instances are
 * obtained through create.
 */
package com.nd.ele.android.exp.questionnaire.vp.base;

import com.nd.ele.android.exp.core.base.BaseCoreFragment;
import com.nd.ele.android.exp.data.service.DataLayer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuestionnaireBaseFragment_MembersInjector implements MembersInjector<QuestionnaireBaseFragment> {
    private final MembersInjector<BaseCoreFragment> supertypeInjector;
    private final Provider<DataLayer> mDataLayerProvider;

    public QuestionnaireBaseFragment_MembersInjector(MembersInjector<BaseCoreFragment> supertypeInjector, Provider<DataLayer> mDataLayerProvider) {
        this.supertypeInjector = supertypeInjector;
        this.mDataLayerProvider = mDataLayerProvider;
    }

    @Override
    public void injectMembers(QuestionnaireBaseFragment instance) {
        // A null target fails fast with a NullPointerException before any provider is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        supertypeInjector.injectMembers(instance);
        // The field is assigned directly, which relies on mDataLayer being package-private. This
        // class must therefore stay in the fragment's package.
        instance.mDataLayer = mDataLayerProvider.get();
    }

    public static MembersInjector<QuestionnaireBaseFragment> create(MembersInjector<BaseCoreFragment> supertypeInjector, Provider<DataLayer> mDataLayerProvider) {
        return new QuestionnaireBaseFragment_MembersInjector(supertypeInjector, mDataLayerProvider); 
    }
}
