/*
 * Declares the course DBFlow database, with VERSION fed into the annotation so DBFlow can compare
 * schema versions.
 */
package com.nd.hy.android.elearning.course.data.db;

import com.raizlabs.android.dbflow.annotation.Database;

@Database(version = EleCourseDatabase.VERSION)
public class EleCourseDatabase {

    public static final int VERSION = 39;

    public static final String NAME = "CourseDatabase";
}
