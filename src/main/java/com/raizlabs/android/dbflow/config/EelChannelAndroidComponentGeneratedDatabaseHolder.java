package com.raizlabs.android.dbflow.config;

/**
 * Written by hand in place of the DBFlow annotation processor's output, which the tree lacks:
 * registers the channel database definition (EleChannelDatabaseeleChannelDatabaseNew_Database) with FlowManager.
 */
public final class EelChannelAndroidComponentGeneratedDatabaseHolder extends DatabaseHolder {
  public EelChannelAndroidComponentGeneratedDatabaseHolder() {
    putDatabase(new EleChannelDatabaseeleChannelDatabaseNew_Database(this));
  }
}
