package com.raizlabs.android.dbflow.config;

/**
 * Written by hand in place of the DBFlow annotation processor's output, which the tree lacks:
 * registers the my-study database definition (EleMyStudyDatabaseMyStudyDatabase_Database) with FlowManager.
 */
public final class EleMyStudySdkGeneratedDatabaseHolder extends DatabaseHolder {
  public EleMyStudySdkGeneratedDatabaseHolder() {
    putDatabase(new EleMyStudyDatabaseMyStudyDatabase_Database(this));
  }
}
