package com.raizlabs.android.dbflow.config;

/**
 * Written by hand in place of the DBFlow annotation processor's output, which the tree lacks:
 * registers the content library database definition (EduContentLibDatabaseEduContentLibDatabase_Database) with FlowManager.
 */
public final class EduContentLibSdkGeneratedDatabaseHolder extends DatabaseHolder {
  public EduContentLibSdkGeneratedDatabaseHolder() {
    putDatabase(new EduContentLibDatabaseEduContentLibDatabase_Database(this));
  }
}
