package com.raizlabs.android.dbflow.config;

/**
 * Written by hand in place of the DBFlow annotation processor's output, which the tree lacks:
 * registers the course database definition (EleCourseDatabaseCourseDatabase_Database) with FlowManager.
 */
public final class EleCourseSdkGeneratedDatabaseHolder extends DatabaseHolder {
  public EleCourseSdkGeneratedDatabaseHolder() {
    putDatabase(new EleCourseDatabaseCourseDatabase_Database(this));
  }
}
