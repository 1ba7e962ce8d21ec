/*
 * Assigns DbHandler's mDbHelper from a Provider; this is the field DbHandler's constructor reads
 * right after its inject call. injectMembers rejects a null instance with a NullPointerException,
 * while injectMDbHelper makes the same assignment without that check, and each call asks the
 * provider again.
 */
package com.nd.sdp.userinfoview.sdk.internal.database;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("cast")
public final class DbHandler_MembersInjector implements MembersInjector<DbHandler> {
  private final Provider<DbHelper> mDbHelperProvider;

  public DbHandler_MembersInjector(Provider<DbHelper> mDbHelperProvider) {
    this.mDbHelperProvider = mDbHelperProvider;
  }

  public static MembersInjector<DbHandler> create(Provider<DbHelper> mDbHelperProvider) {
    return new DbHandler_MembersInjector(mDbHelperProvider);
  }

  @Override
  public void injectMembers(DbHandler instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mDbHelper = mDbHelperProvider.get();
  }

  public static void injectMDbHelper(DbHandler instance, Provider<DbHelper> mDbHelperProvider) {
    instance.mDbHelper = mDbHelperProvider.get();
  }
}
