package com.raizlabs.android.dbflow.config;

/**
 * Written by hand in place of the DBFlow annotation processor's output, which the tree lacks:
 * registers the e-learning search database definition (EleSearchDatabaseMySearchDatabase_Database) with FlowManager.
 */
public final class EleSearchGeneratedDatabaseHolder extends DatabaseHolder {
  public EleSearchGeneratedDatabaseHolder() {
    putDatabase(new EleSearchDatabaseMySearchDatabase_Database(this));
  }
}
