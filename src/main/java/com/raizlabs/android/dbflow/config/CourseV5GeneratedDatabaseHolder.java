package com.raizlabs.android.dbflow.config;

/**
 * Written by hand in place of the DBFlow annotation processor's output, which the tree lacks:
 * registers the course v5 database definition (CourseV5DatabaseCourseV5Database_Database) with FlowManager.
 */
public final class CourseV5GeneratedDatabaseHolder extends DatabaseHolder {
  public CourseV5GeneratedDatabaseHolder() {
    putDatabase(new CourseV5DatabaseCourseV5Database_Database(this));
  }
}
