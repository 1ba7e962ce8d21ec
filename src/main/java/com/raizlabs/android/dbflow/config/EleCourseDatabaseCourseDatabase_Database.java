/*
 * Declares the course database for DBFlow and wires fourteen course model classes into it. The
 * constructor runs two passes over the same set of classes. The first pass tells the holder that
 * each class belongs to this definition. The second pass adds each class to the inherited models
 * list, maps its snake_case table name back to the class, and stores a per-class adapter built
 * from the holder and this definition. The getters that follow return constant settings for name,
 * version and storage behaviour.
 */
package com.raizlabs.android.dbflow.config;

import com.nd.hy.android.elearning.course.data.db.EleCourseDatabase;
import com.nd.hy.android.elearning.course.data.model.CourseActionRule;
import com.nd.hy.android.elearning.course.data.model.CourseActionRule_Adapter;
import com.nd.hy.android.elearning.course.data.model.CourseCatalog;
import com.nd.hy.android.elearning.course.data.model.CourseCatalog_Adapter;
import com.nd.hy.android.elearning.course.data.model.CourseDoc;
import com.nd.hy.android.elearning.course.data.model.CourseDocProgress;
import com.nd.hy.android.elearning.course.data.model.CourseDocProgress_Adapter;
import com.nd.hy.android.elearning.course.data.model.CourseDocProgress_Container;
import com.nd.hy.android.elearning.course.data.model.CourseDoc_Adapter;
import com.nd.hy.android.elearning.course.data.model.CourseInfo;
import com.nd.hy.android.elearning.course.data.model.CourseInfo_Adapter;
import com.nd.hy.android.elearning.course.data.model.CourseQueryItem;
import com.nd.hy.android.elearning.course.data.model.CourseQueryItem_Adapter;
import com.nd.hy.android.elearning.course.data.model.CourseResourceProgress;
import com.nd.hy.android.elearning.course.data.model.CourseResourceProgress_Adapter;
import com.nd.hy.android.elearning.course.data.model.CourseTimer;
import com.nd.hy.android.elearning.course.data.model.CourseTimer_Adapter;
import com.nd.hy.android.elearning.course.data.model.CourseUrl;
import com.nd.hy.android.elearning.course.data.model.CourseUrl_Adapter;
import com.nd.hy.android.elearning.course.data.model.CourseUserDisplayItem;
import com.nd.hy.android.elearning.course.data.model.CourseUserDisplayItem_Adapter;
import com.nd.hy.android.elearning.course.data.model.CourseUserItem;
import com.nd.hy.android.elearning.course.data.model.CourseUserItem_Adapter;
import com.nd.hy.android.elearning.course.data.model.CourseVRProgress;
import com.nd.hy.android.elearning.course.data.model.CourseVRProgress_Adapter;
import com.nd.hy.android.elearning.course.data.model.CourseVRProgress_Container;
import com.nd.hy.android.elearning.course.data.model.CourseVideo;
import com.nd.hy.android.elearning.course.data.model.CourseVideoProgress;
import com.nd.hy.android.elearning.course.data.model.CourseVideoProgress_Adapter;
import com.nd.hy.android.elearning.course.data.model.CourseVideoProgress_Container;
import com.nd.hy.android.elearning.course.data.model.CourseVideo_Adapter;

public final class EleCourseDatabaseCourseDatabase_Database extends DatabaseDefinition {
  public EleCourseDatabaseCourseDatabase_Database(DatabaseHolder holder) {
    // Binding every class to this definition in the holder lets code that starts from a model
    // class find this database and its adapters.
    holder.putDatabaseForTable(CourseUrl.class, this);
    holder.putDatabaseForTable(CourseVideoProgress.class, this);
    holder.putDatabaseForTable(CourseDocProgress.class, this);
    holder.putDatabaseForTable(CourseUserItem.class, this);
    holder.putDatabaseForTable(CourseVideo.class, this);
    holder.putDatabaseForTable(CourseVRProgress.class, this);
    holder.putDatabaseForTable(CourseCatalog.class, this);
    holder.putDatabaseForTable(CourseDoc.class, this);
    holder.putDatabaseForTable(CourseUserDisplayItem.class, this);
    holder.putDatabaseForTable(CourseQueryItem.class, this);
    holder.putDatabaseForTable(CourseTimer.class, this);
    holder.putDatabaseForTable(CourseResourceProgress.class, this);
    holder.putDatabaseForTable(CourseActionRule.class, this);
    holder.putDatabaseForTable(CourseInfo.class, this);

    // Each block follows the same order: list the class, map its table name to the class, then
    // register its adapter. A new table needs all three steps plus the holder binding above.
    models.add(CourseUrl.class);
    modelTableNames.put("course_url", CourseUrl.class);
    modelAdapters.put(CourseUrl.class, new CourseUrl_Adapter(holder, this));

    models.add(CourseVideoProgress.class);
    modelTableNames.put("course_video_progress", CourseVideoProgress.class);
    modelAdapters.put(CourseVideoProgress.class, new CourseVideoProgress_Adapter(holder, this));
    // Only the three progress classes, for video, doc and VR, also get a container adapter. The
    // other eleven classes have only a model adapter.
    modelContainerAdapters.put(CourseVideoProgress.class, new CourseVideoProgress_Container(holder, this));

    models.add(CourseDocProgress.class);
    modelTableNames.put("course_doc_progress", CourseDocProgress.class);
    modelAdapters.put(CourseDocProgress.class, new CourseDocProgress_Adapter(holder, this));
    modelContainerAdapters.put(CourseDocProgress.class, new CourseDocProgress_Container(holder, this));

    models.add(CourseUserItem.class);
    // Table names are not derived from class names, so CourseUserItem is stored in
    // course_user_list and CourseQueryItem in course_query_list.
    modelTableNames.put("course_user_list", CourseUserItem.class);
    modelAdapters.put(CourseUserItem.class, new CourseUserItem_Adapter(holder, this));

    models.add(CourseVideo.class);
    modelTableNames.put("course_video", CourseVideo.class);
    modelAdapters.put(CourseVideo.class, new CourseVideo_Adapter(holder, this));

    models.add(CourseVRProgress.class);
    modelTableNames.put("course_vr_progress", CourseVRProgress.class);
    modelAdapters.put(CourseVRProgress.class, new CourseVRProgress_Adapter(holder, this));
    modelContainerAdapters.put(CourseVRProgress.class, new CourseVRProgress_Container(holder, this));

    models.add(CourseCatalog.class);
    modelTableNames.put("course_catalog", CourseCatalog.class);
    modelAdapters.put(CourseCatalog.class, new CourseCatalog_Adapter(holder, this));

    models.add(CourseDoc.class);
    modelTableNames.put("course_doc", CourseDoc.class);
    modelAdapters.put(CourseDoc.class, new CourseDoc_Adapter(holder, this));

    models.add(CourseUserDisplayItem.class);
    modelTableNames.put("course_user_display_list", CourseUserDisplayItem.class);
    modelAdapters.put(CourseUserDisplayItem.class, new CourseUserDisplayItem_Adapter(holder, this));

    models.add(CourseQueryItem.class);
    modelTableNames.put("course_query_list", CourseQueryItem.class);
    modelAdapters.put(CourseQueryItem.class, new CourseQueryItem_Adapter(holder, this));

    models.add(CourseTimer.class);
    modelTableNames.put("course_timer", CourseTimer.class);
    modelAdapters.put(CourseTimer.class, new CourseTimer_Adapter(holder, this));

    models.add(CourseResourceProgress.class);
    modelTableNames.put("course_resource_progress", CourseResourceProgress.class);
    modelAdapters.put(CourseResourceProgress.class, new CourseResourceProgress_Adapter(holder, this));

    models.add(CourseActionRule.class);
    modelTableNames.put("course_action_rule", CourseActionRule.class);
    modelAdapters.put(CourseActionRule.class, new CourseActionRule_Adapter(holder, this));

    models.add(CourseInfo.class);
    modelTableNames.put("course_info", CourseInfo.class);
    modelAdapters.put(CourseInfo.class, new CourseInfo_Adapter(holder, this));
  }

  @Override
  public final Class getAssociatedDatabaseClassFile() {
    // Links this definition to the database class that declares it.
    return EleCourseDatabase.class;
  }

  @Override
  public final String getDatabaseName() {
    // DBFlow uses this name for the on-disk database file. Changing it points the app at a
    // different file.
    return "CourseDatabase";
  }

  @Override
  public final boolean areConsistencyChecksEnabled() {
    // With false, DBFlow does not run an integrity check on the database when it opens it.
    return false;
  }

  @Override
  public final int getDatabaseVersion() {
    // When the stored version is lower than 39, DBFlow treats the database as needing an upgrade
    // to this version on open.
    return 39;
  }

  @Override
  public final boolean backupEnabled() {
    // With false, DBFlow keeps no backup copy of the database file.
    return false;
  }

  @Override
  public final boolean isInMemory() {
    // With false, the database lives in a file and its data outlasts the process.
    return false;
  }

  @Override
  public final boolean isForeignKeysSupported() {
    // With false, DBFlow does not switch on SQLite foreign key enforcement for this database.
    return false;
  }
}
