/*
 * Copies the two view managers into a DataSourceUpdateObserver's package-visible fields, taking
 * each from its own Provider at injection time. DaggerUserInfoGroupCmp builds this injector with
 * scoped providers, so repeated injections hand out the same manager objects.
 */
package com.nd.sdp.userinfoview.group.internal;

import com.nd.sdp.userinfoview.single.IUserInfoViewManager;
import com.nd.sdp.userinfoview.single.for_group.IViewManagerG;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DataSourceUpdateObserver_MembersInjector implements MembersInjector<DataSourceUpdateObserver> {
  private final Provider<IViewManagerG> mViewManagerGProvider;

  private final Provider<IUserInfoViewManager> mViewManagerProvider;

  public DataSourceUpdateObserver_MembersInjector(
      Provider<IViewManagerG> mViewManagerGProvider,
      Provider<IUserInfoViewManager> mViewManagerProvider) {
    this.mViewManagerGProvider = mViewManagerGProvider;
    this.mViewManagerProvider = mViewManagerProvider;
  }

  public static MembersInjector<DataSourceUpdateObserver> create(
      Provider<IViewManagerG> mViewManagerGProvider,
      Provider<IUserInfoViewManager> mViewManagerProvider) {
      return new DataSourceUpdateObserver_MembersInjector(
          mViewManagerGProvider, mViewManagerProvider);
  }

  @Override
  public void injectMembers(DataSourceUpdateObserver instance) {
    // A null target fails with NullPointerException before either provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
   instance.mViewManagerG = mViewManagerGProvider.get();
   instance.mViewManager = mViewManagerProvider.get();
  }

  /**
   * These static helpers set one field each and skip the null check, so a null instance fails only
   * when the field is written.
   */
  public static void injectMViewManagerG(DataSourceUpdateObserver instance,
      Provider<IViewManagerG> mViewManagerGProvider) {
    instance.mViewManagerG = mViewManagerGProvider.get();
  }

  public static void injectMViewManager(DataSourceUpdateObserver instance,
      Provider<IUserInfoViewManager> mViewManagerProvider) {
    instance.mViewManager = mViewManagerProvider.get();
  }
}
