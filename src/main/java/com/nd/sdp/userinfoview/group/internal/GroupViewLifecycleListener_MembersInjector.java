/*
 * Fills the listener's mIFactory field from a provider. injectMembers rejects a null target with a
 * NullPointerException before assigning, while the static injectMIFactory assigns without that
 * check.
 */
package com.nd.sdp.userinfoview.group.internal;

import com.nd.sdp.userinfoview.single.internal.view.types.IFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupViewLifecycleListener_MembersInjector implements MembersInjector<GroupViewLifecycleListener> {
  private final Provider<IFactory> mIFactoryProvider;

  public GroupViewLifecycleListener_MembersInjector(Provider<IFactory> mIFactoryProvider) {
    this.mIFactoryProvider = mIFactoryProvider;
  }

  public static MembersInjector<GroupViewLifecycleListener> create(Provider<IFactory> mIFactoryProvider) {
    return new GroupViewLifecycleListener_MembersInjector(mIFactoryProvider);
  }

  @Override
  public void injectMembers(GroupViewLifecycleListener instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again; whether the same IFactory comes back depends on the
    // provider's scope.
    instance.mIFactory = mIFactoryProvider.get();
  }

  public static void injectMIFactory(GroupViewLifecycleListener instance, Provider<IFactory> mIFactoryProvider) {
    instance.mIFactory = mIFactoryProvider.get();
  }
}
