/*
 * Supplies UserFeedbackComponent.mOperator from a FeedbackOperator provider. injectMembers rejects
 * a null target with a NullPointerException and then takes one value from the provider. The static
 * injectMOperator does the same assignment without the null check.
 */
package com.nd.android.sdp.userfeedback;

import com.nd.android.sdp.userfeedback.sdk.FeedbackOperator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserFeedbackComponent_MembersInjector implements MembersInjector<UserFeedbackComponent> {
  private final Provider<FeedbackOperator> mOperatorProvider;

  public UserFeedbackComponent_MembersInjector(Provider<FeedbackOperator> mOperatorProvider) {  
    this.mOperatorProvider = mOperatorProvider;
  }

  public static MembersInjector<UserFeedbackComponent> create(Provider<FeedbackOperator> mOperatorProvider) {  
    return new UserFeedbackComponent_MembersInjector(mOperatorProvider);
  }

  @Override
  public void injectMembers(UserFeedbackComponent instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mOperator = mOperatorProvider.get();
  }
  
  public static void injectMOperator(UserFeedbackComponent instance, Provider<FeedbackOperator> mOperatorProvider) {
    instance.mOperator = mOperatorProvider.get();
  }
}
