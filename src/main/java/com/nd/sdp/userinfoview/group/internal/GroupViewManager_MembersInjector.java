/*
 * Assigns GroupViewManager's three @Inject fields from Providers, calling each Provider's get()
 * once per injection. injectMembers sets the Context, IViewManagerG and IGroupRequestFactory in
 * that order, and rejects a null target with a NullPointerException. Each static inject method
 * sets a single field with no null check, and create() mirrors the constructor.
 */
package com.nd.sdp.userinfoview.group.internal;

import android.content.Context;

import com.nd.sdp.userinfoview.group.IGroupRequestFactory;
import com.nd.sdp.userinfoview.single.for_group.IViewManagerG;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupViewManager_MembersInjector implements MembersInjector<GroupViewManager> {
  private final Provider<Context> mContextProvider;

  private final Provider<IViewManagerG> mIViewManagerGProvider;

  private final Provider<IGroupRequestFactory> mDefaultParamFactoryProvider;

  public GroupViewManager_MembersInjector(Provider<Context> mContextProvider,
      Provider<IViewManagerG> mIViewManagerGProvider,
      Provider<IGroupRequestFactory> mDefaultParamFactoryProvider) {
    this.mContextProvider = mContextProvider;
    this.mIViewManagerGProvider = mIViewManagerGProvider;
    this.mDefaultParamFactoryProvider = mDefaultParamFactoryProvider;
  }

  public static MembersInjector<GroupViewManager> create(Provider<Context> mContextProvider,
      Provider<IViewManagerG> mIViewManagerGProvider,
      Provider<IGroupRequestFactory> mDefaultParamFactoryProvider) {
    return new GroupViewManager_MembersInjector(
        mContextProvider, mIViewManagerGProvider, mDefaultParamFactoryProvider);
  }

  @Override
  public void injectMembers(GroupViewManager instance) {
    // The target is checked before any Provider is queried, so a null instance triggers no get()
    // call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mContext = mContextProvider.get();
    instance.mIViewManagerG = mIViewManagerGProvider.get();
    instance.mDefaultParamFactory = mDefaultParamFactoryProvider.get();
  }

  /**
   * With no null check, a null instance fails with a NullPointerException when the field is
   * written.
   */
  public static void injectMContext(GroupViewManager instance, Provider<Context> mContextProvider) {
    instance.mContext = mContextProvider.get();
  }

  public static void injectMIViewManagerG(GroupViewManager instance,
      Provider<IViewManagerG> mIViewManagerGProvider) {
    instance.mIViewManagerG = mIViewManagerGProvider.get();
  }

  public static void injectMDefaultParamFactory(GroupViewManager instance,
      Provider<IGroupRequestFactory> mDefaultParamFactoryProvider) {
    instance.mDefaultParamFactory = mDefaultParamFactoryProvider.get();
  }
}
