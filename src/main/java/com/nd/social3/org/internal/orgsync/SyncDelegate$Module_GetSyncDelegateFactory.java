/*
 * Dagger factory that supplies the HttpSync binding by calling SyncDelegate.Module.getSyncDelegate
 * on each get.
 */
package com.nd.social3.org.internal.orgsync;

import com.nd.social3.org.internal.orgsync.httpsync.HttpSync;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SyncDelegate$Module_GetSyncDelegateFactory implements Factory<HttpSync> {
  private final SyncDelegate.Module module;

  public SyncDelegate$Module_GetSyncDelegateFactory(SyncDelegate.Module module) {  
    this.module = module;
  }

  @Override
  public HttpSync get() {  
    // A null from the provider raises a NullPointerException with this message rather than being
    // injected.
    return Preconditions.checkNotNull(
        module.getSyncDelegate(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HttpSync> create(SyncDelegate.Module module) {
    return new SyncDelegate$Module_GetSyncDelegateFactory(module);
  }
}
