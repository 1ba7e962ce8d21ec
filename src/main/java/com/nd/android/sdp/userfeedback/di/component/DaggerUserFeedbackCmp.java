/*
 * Wires the feedback object graph. The builder supplies a UserFeedbackModule, initialize links
 * factories and member injectors into a chain, and the inject methods fill the fields of
 * presenters, components and fragments. One FeedbackOperator per component instance feeds both the
 * presenter injector and the UserFeedbackComponent injector. The presenter factory then feeds the
 * fragment injector, so initialize must build these in dependency order.
 */
package com.nd.android.sdp.userfeedback.di.component;

import com.nd.android.sdp.userfeedback.UserFeedbackComponent;
import com.nd.android.sdp.userfeedback.UserFeedbackComponent_MembersInjector;
import com.nd.android.sdp.userfeedback.di.module.UserFeedbackModule;
import com.nd.android.sdp.userfeedback.di.module.UserFeedbackModule_OperatorFactory;
import com.nd.android.sdp.userfeedback.sdk.FeedbackOperator;
import com.nd.android.sdp.userfeedback.ui.activity.FeedbackBaseActivity;
import com.nd.android.sdp.userfeedback.ui.activity.FeedbackFragment;
import com.nd.android.sdp.userfeedback.ui.activity.FeedbackFragment_MembersInjector;
import com.nd.android.sdp.userfeedback.ui.presenter.impl.FeedbackPresenter;
import com.nd.android.sdp.userfeedback.ui.presenter.impl.FeedbackPresenter_Factory;
import com.nd.android.sdp.userfeedback.ui.presenter.impl.FeedbackPresenter_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerUserFeedbackCmp implements UserFeedbackCmp {
  private Provider<FeedbackOperator> operatorProvider;

  private MembersInjector<FeedbackPresenter> feedbackPresenterMembersInjector;

  private MembersInjector<UserFeedbackComponent> userFeedbackComponentMembersInjector;

  private Provider<FeedbackPresenter> feedbackPresenterProvider;

  private MembersInjector<FeedbackFragment> feedbackFragmentMembersInjector;

  private DaggerUserFeedbackCmp(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static UserFeedbackCmp create() {
    return builder().build();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // ScopedProvider keeps the first operator it obtains, so each component instance has exactly
    // one FeedbackOperator, as the module's @Singleton requires.
    this.operatorProvider =
        ScopedProvider.create(UserFeedbackModule_OperatorFactory.create(builder.userFeedbackModule));

    this.feedbackPresenterMembersInjector = FeedbackPresenter_MembersInjector.create(operatorProvider);

    this.userFeedbackComponentMembersInjector =
        UserFeedbackComponent_MembersInjector.create(operatorProvider);

    // This factory is not wrapped in a ScopedProvider, so each fragment injection gets a new
    // presenter, which is itself injected with the shared operator.
    this.feedbackPresenterProvider =
        FeedbackPresenter_Factory.create(feedbackPresenterMembersInjector);

    this.feedbackFragmentMembersInjector =
        FeedbackFragment_MembersInjector.create(feedbackPresenterProvider);
  }

  @Override
  public void inject(FeedbackPresenter feedbackPresenter) {
    feedbackPresenterMembersInjector.injectMembers(feedbackPresenter);
  }

  @Override
  public void inject(UserFeedbackComponent userFeedbackComponent) {
    userFeedbackComponentMembersInjector.injectMembers(userFeedbackComponent);
  }

  @Override
  public void inject(FeedbackBaseActivity feedbackBaseActivity) {
    // FeedbackBaseActivity gets no members from this component, so the no-op injector leaves it
    // unchanged.
    MembersInjectors.<FeedbackBaseActivity>noOp().injectMembers(feedbackBaseActivity);
  }

  @Override
  public void inject(FeedbackFragment feedbackFragment) {
    feedbackFragmentMembersInjector.injectMembers(feedbackFragment);
  }

  public static final class Builder {
    private UserFeedbackModule userFeedbackModule;

    private Builder() {}

    public UserFeedbackCmp build() {
      // A builder given no module falls back to a default UserFeedbackModule, which is the path
      // create() takes.
      if (userFeedbackModule == null) {
        this.userFeedbackModule = new UserFeedbackModule();
      }
      return new DaggerUserFeedbackCmp(this);
    }

    public Builder userFeedbackModule(UserFeedbackModule userFeedbackModule) {
      // Passing null fails at once with a NullPointerException instead of at build time.
      this.userFeedbackModule = Preconditions.checkNotNull(userFeedbackModule);
      return this;
    }
  }
}
