package com.raizlabs.android.dbflow.config;

/**
 * Written by hand in place of the DBFlow annotation processor's output, which the tree lacks:
 * registers the lesson database definition (EleCourseDatabaseLessonDatabase_Database) with FlowManager.
 */
public final class EleLessonGeneratedDatabaseHolder extends DatabaseHolder {
  public EleLessonGeneratedDatabaseHolder() {
    putDatabase(new EleCourseDatabaseLessonDatabase_Database(this));
  }
}
