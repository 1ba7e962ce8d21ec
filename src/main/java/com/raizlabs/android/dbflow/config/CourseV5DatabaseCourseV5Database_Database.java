/*
 * Registers the nine course tables of CourseV5Database with DBFlow. The constructor first binds
 * every model class to this definition in the shared holder. It then lists each model, maps its
 * SQL table name to the class and stores an adapter built with the same holder and this
 * definition. The overrides set the database name, schema version 1 and all four option flags to
 * false.
 */
package com.raizlabs.android.dbflow.config;

import com.nd.sdp.android.coursev5.data.db.CourseV5Database;
import com.nd.sdp.android.coursev5.data.model.ActionRule;
import com.nd.sdp.android.coursev5.data.model.ActionRule_Adapter;
import com.nd.sdp.android.coursev5.data.model.BizCourseInfo;
import com.nd.sdp.android.coursev5.data.model.BizCourseInfo_Adapter;
import com.nd.sdp.android.coursev5.data.model.ClassHourActivitySession;
import com.nd.sdp.android.coursev5.data.model.ClassHourActivitySession_Adapter;
import com.nd.sdp.android.coursev5.data.model.ClassHourActivityVo;
import com.nd.sdp.android.coursev5.data.model.ClassHourActivityVo_Adapter;
import com.nd.sdp.android.coursev5.data.model.ClassHourConfig;
import com.nd.sdp.android.coursev5.data.model.ClassHourConfig_Adapter;
import com.nd.sdp.android.coursev5.data.model.ClassHourResource;
import com.nd.sdp.android.coursev5.data.model.ClassHourResourceSession;
import com.nd.sdp.android.coursev5.data.model.ClassHourResourceSession_Adapter;
import com.nd.sdp.android.coursev5.data.model.ClassHourResource_Adapter;
import com.nd.sdp.android.coursev5.data.model.CourseCatalogV2;
import com.nd.sdp.android.coursev5.data.model.CourseCatalogV2_Adapter;
import com.nd.sdp.android.coursev5.data.model.LectureVo;
import com.nd.sdp.android.coursev5.data.model.LectureVo_Adapter;

public final class CourseV5DatabaseCourseV5Database_Database extends DatabaseDefinition {

  public CourseV5DatabaseCourseV5Database_Database(DatabaseHolder holder) {
    // Lets the holder find this definition from a model class, so operations on any of these
    // classes reach this database.
    holder.putDatabaseForTable(LectureVo.class, this);
    holder.putDatabaseForTable(ActionRule.class, this);
    holder.putDatabaseForTable(BizCourseInfo.class, this);
    holder.putDatabaseForTable(ClassHourActivityVo.class, this);
    holder.putDatabaseForTable(ClassHourActivitySession.class, this);
    holder.putDatabaseForTable(ClassHourResource.class, this);
    holder.putDatabaseForTable(ClassHourResourceSession.class, this);
    holder.putDatabaseForTable(ClassHourConfig.class, this);
    holder.putDatabaseForTable(CourseCatalogV2.class, this);

    // Tables are named by these strings, not by the class names: LectureVo, for example, lives in
    // class_hour_lecture_info. Changing a string points the model at a different table, and
    // existing rows stay in the old one.
    models.add(LectureVo.class);
    modelTableNames.put("class_hour_lecture_info", LectureVo.class);
    // Each adapter receives this definition along with the holder, so it works against this
    // database.
    modelAdapters.put(LectureVo.class, new LectureVo_Adapter(holder, this));

    models.add(ActionRule.class);
    modelTableNames.put("action_rule", ActionRule.class);
    modelAdapters.put(ActionRule.class, new ActionRule_Adapter(holder, this));

    models.add(BizCourseInfo.class);
    modelTableNames.put("course_info", BizCourseInfo.class);
    modelAdapters.put(BizCourseInfo.class, new BizCourseInfo_Adapter(holder, this));

    models.add(ClassHourActivityVo.class);
    modelTableNames.put("class_hour_activity_info", ClassHourActivityVo.class);
    modelAdapters.put(ClassHourActivityVo.class, new ClassHourActivityVo_Adapter(holder, this));

    models.add(ClassHourActivitySession.class);
    modelTableNames.put("class_hour_activity_session", ClassHourActivitySession.class);
    modelAdapters.put(ClassHourActivitySession.class, new ClassHourActivitySession_Adapter(holder, this));

    models.add(ClassHourResource.class);
    modelTableNames.put("class_hour_resource_info", ClassHourResource.class);
    modelAdapters.put(ClassHourResource.class, new ClassHourResource_Adapter(holder, this));

    models.add(ClassHourResourceSession.class);
    modelTableNames.put("class_hour_resource_session", ClassHourResourceSession.class);
    modelAdapters.put(ClassHourResourceSession.class, new ClassHourResourceSession_Adapter(holder, this));

    models.add(ClassHourConfig.class);
    modelTableNames.put("class_hour_config", ClassHourConfig.class);
    modelAdapters.put(ClassHourConfig.class, new ClassHourConfig_Adapter(holder, this));

    models.add(CourseCatalogV2.class);
    modelTableNames.put("course_catalog", CourseCatalogV2.class);
    modelAdapters.put(CourseCatalogV2.class, new CourseCatalogV2_Adapter(holder, this));
  }

  @Override
  public final Class getAssociatedDatabaseClassFile() {
    // Ties this definition back to the class that declares the database.
    return CourseV5Database.class;
  }

  @Override
  public final String getDatabaseName() {
    // DBFlow opens the database under this name, so changing it opens a different, empty database
    // rather than renaming the existing one.
    return "CourseV5Database";
  }

  @Override
  public final int getDatabaseVersion() {
    // Version 1, and migrationMap gets no entries here. A schema change reaches existing installs
    // only by raising this number along with registering migrations for it.
    return 1;
  }

  @Override
  public final boolean areConsistencyChecksEnabled() {
    // Every flag below is false, so SQLite foreign-key enforcement is not enabled and the data
    // lives in a file rather than in memory, with no backup copy.
    return false;
  }

  @Override
  public final boolean isForeignKeysSupported() {
    return false;
  }

  @Override
  public final boolean backupEnabled() {
    return false;
  }

  @Override
  public final boolean isInMemory() {
    return false;
  }
}
