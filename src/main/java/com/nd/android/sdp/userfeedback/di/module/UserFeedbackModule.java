/*
 * Dagger module that supplies the host's application context through AppFactory and a
 * FeedbackOperatorImpl. For the operator, the component caches one instance per component.
 */
package com.nd.android.sdp.userfeedback.di.module;

import android.app.Application;

import com.nd.android.sdp.userfeedback.sdk.FeedbackOperator;
import com.nd.android.sdp.userfeedback.sdk.FeedbackOperatorImpl;
import com.nd.smartcan.appfactory.AppFactory;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class UserFeedbackModule {

    @Singleton
    @Provides
    Application application() {
        // The cast throws ClassCastException if the host context is not an Application.
        return (Application) AppFactory.instance().getIApfApplication().getApplicationContext();
    }

    /**
     * 提供操作Feedback数据的FeedbackOperator
     *
     */
    @Singleton
    @Provides
    FeedbackOperator operator() {
        return new FeedbackOperatorImpl();
    }
}
