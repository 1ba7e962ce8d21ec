package com.raizlabs.android.dbflow.config;

/**
 * Written by hand in place of the DBFlow annotation processor's output, which the tree lacks:
 * registers the content service upload database definition (CsDatabaseCswDatabase_Database) with FlowManager.
 */
public final class EleCsWrapperGeneratedDatabaseHolder extends DatabaseHolder {
  public EleCsWrapperGeneratedDatabaseHolder() {
    putDatabase(new CsDatabaseCswDatabase_Database(this));
  }
}
