package com.raizlabs.android.dbflow.config;

/**
 * Written by hand in place of the DBFlow annotation processor's output, which the tree lacks:
 * registers the search tag database definition (EleTagDatabaseEleTagDatabase_Database) with FlowManager.
 */
public final class EleSearchTagGeneratedDatabaseHolder extends DatabaseHolder {
  public EleSearchTagGeneratedDatabaseHolder() {
    putDatabase(new EleTagDatabaseEleTagDatabase_Database(this));
  }
}
