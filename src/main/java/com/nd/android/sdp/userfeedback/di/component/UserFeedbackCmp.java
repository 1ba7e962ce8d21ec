package com.nd.android.sdp.userfeedback.di.component;

import com.nd.android.sdp.userfeedback.UserFeedbackComponent;
import com.nd.android.sdp.userfeedback.di.module.UserFeedbackModule;
import com.nd.android.sdp.userfeedback.ui.activity.FeedbackBaseActivity;
import com.nd.android.sdp.userfeedback.ui.activity.FeedbackFragment;
import com.nd.android.sdp.userfeedback.ui.presenter.impl.FeedbackPresenter;

import javax.inject.Singleton;

import dagger.Component;

/**
 * 意见反馈的注入入口
 */
@Singleton
@Component(modules = UserFeedbackModule.class)
public interface UserFeedbackCmp {

    void inject(FeedbackPresenter feedbackPresenter);

    void inject(UserFeedbackComponent userFeedbackComponent);

    void inject(FeedbackBaseActivity feedbackBaseActivity);

    void inject(FeedbackFragment feedbackFragment);
}
