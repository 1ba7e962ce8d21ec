/*
 * Fills the injected fields of a QuestionnaireBaseActivity. It first lets the supertype injector
 * fill the BaseCoreCompatActivity members, then sets mDataLayer from its provider. Instances are
 * obtained through create with both collaborators.
 */
package com.nd.ele.android.exp.questionnaire.vp.base;

import com.nd.ele.android.exp.core.base.BaseCoreCompatActivity;
import com.nd.ele.android.exp.data.service.DataLayer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuestionnaireBaseActivity_MembersInjector implements MembersInjector<QuestionnaireBaseActivity> {
    private final MembersInjector<BaseCoreCompatActivity> supertypeInjector;
    private final Provider<DataLayer> mDataLayerProvider;

    public QuestionnaireBaseActivity_MembersInjector(MembersInjector<BaseCoreCompatActivity> supertypeInjector, Provider<DataLayer> mDataLayerProvider) {
        this.supertypeInjector = supertypeInjector;
        this.mDataLayerProvider = mDataLayerProvider;
    }

    @Override
    public void injectMembers(QuestionnaireBaseActivity instance) {
        // A null target fails fast with a NullPointerException before any provider is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        supertypeInjector.injectMembers(instance);
        // The field is assigned directly, which relies on mDataLayer being package-private. This
        // class must therefore stay in the activity's package.
        instance.mDataLayer = mDataLayerProvider.get();
    }

    public static MembersInjector<QuestionnaireBaseActivity> create(MembersInjector<BaseCoreCompatActivity> supertypeInjector, Provider<DataLayer> mDataLayerProvider) {
        return new QuestionnaireBaseActivity_MembersInjector(supertypeInjector, mDataLayerProvider); 
    }
}
