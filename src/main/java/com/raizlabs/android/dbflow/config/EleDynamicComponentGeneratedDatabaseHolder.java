package com.raizlabs.android.dbflow.config;

/**
 * Written by hand in place of the DBFlow annotation processor's output, which the tree lacks:
 * registers the dynamic database definition (EleDynamicCommunityDatabaseeleDynamicDatabase_Database) with FlowManager.
 */
public final class EleDynamicComponentGeneratedDatabaseHolder extends DatabaseHolder {
  public EleDynamicComponentGeneratedDatabaseHolder() {
    putDatabase(new EleDynamicCommunityDatabaseeleDynamicDatabase_Database(this));
  }
}
