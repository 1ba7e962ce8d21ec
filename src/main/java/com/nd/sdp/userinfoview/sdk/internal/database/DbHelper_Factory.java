/*
 * Builds DbHelper for the injection graph. Each get() makes a new DbHelper from the Context
 * supplied by contextProvider and passes it through dbHelperMembersInjector before returning it.
 * create is a static shortcut for the constructor, and no instance is cached here, so any sharing
 * of one DbHelper depends on how this factory is wrapped.
 */
package com.nd.sdp.userinfoview.sdk.internal.database;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

@SuppressWarnings("cast")
public final class DbHelper_Factory implements Factory<DbHelper> {
  private final MembersInjector<DbHelper> dbHelperMembersInjector;
  private final Provider<Context> contextProvider;

  public DbHelper_Factory(MembersInjector<DbHelper> dbHelperMembersInjector, Provider<Context> contextProvider) {
    this.dbHelperMembersInjector = dbHelperMembersInjector;
    this.contextProvider = contextProvider;
  }

  @Override
  public DbHelper get() {
    return MembersInjectors.injectMembers(dbHelperMembersInjector, new DbHelper(contextProvider.get()));
  }

  public static Factory<DbHelper> create(MembersInjector<DbHelper> dbHelperMembersInjector, Provider<Context> contextProvider) {
    return new DbHelper_Factory(dbHelperMembersInjector, contextProvider);
  }
}
