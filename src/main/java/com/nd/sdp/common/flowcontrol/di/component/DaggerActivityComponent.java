package com.nd.sdp.common.flowcontrol.di.component;

import com.nd.sdp.common.flowcontrol.mvp.presenter.FlowControlTipPresenter;
import com.nd.sdp.common.flowcontrol.mvp.presenter.FlowControlTipPresenter_Factory;
import com.nd.sdp.common.flowcontrol.ui.activity.FlowControlTipActivity;
import com.nd.sdp.common.flowcontrol.ui.activity.FlowControlTipActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The tip activity's component: its presenter is unscoped, so each injected activity gets a new one. The app
 * component it depends on provides nothing the activity needs, but must be given.
 */
public final class DaggerActivityComponent implements ActivityComponent {
  private Provider<FlowControlTipPresenter> flowControlTipPresenterProvider;

  private MembersInjector<FlowControlTipActivity> flowControlTipActivityMembersInjector;

  private DaggerActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.flowControlTipPresenterProvider =
        FlowControlTipPresenter_Factory.create(MembersInjectors.<FlowControlTipPresenter>noOp());

    this.flowControlTipActivityMembersInjector =
        FlowControlTipActivity_MembersInjector.create(flowControlTipPresenterProvider);
  }

  @Override
  public void inject(FlowControlTipActivity activity) {
    flowControlTipActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    public ActivityComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerActivityComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
