/*
 * Maps ClassHourConfig objects to rows of class_hour_config and back for DBFlow, reading and
 * writing the model's public fields directly. The eight numeric settings are always written as
 * values and never as NULL; only the document play format and activityId can be written as NULL.
 * Binding follows the nine-column order of the insert query, with the activity_id key last. exists
 * and the primary condition clause identify a row by that key.
 */
package com.nd.sdp.android.coursev5.data.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public final class ClassHourConfig_Adapter extends ModelAdapter<ClassHourConfig> {
  public ClassHourConfig_Adapter(DatabaseHolder databaseHolder,
      DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<ClassHourConfig> getModelClass() {
    return ClassHourConfig.class;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ClassHourConfig_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, ClassHourConfig model) {
    values.put(ClassHourConfig_Table.progress_mode.getCursorKey(), model.progress_mode);
    values.put(ClassHourConfig_Table.xclasshour_video_report_interval.getCursorKey(), model.xclasshour_video_report_interval);
    values.put(ClassHourConfig_Table.xclasshour_video_default_quality.getCursorKey(), model.xclasshour_video_default_quality);
    values.put(ClassHourConfig_Table.xclasshour_video_drawable.getCursorKey(), model.xclasshour_video_drawable);
    if (model.xclasshour_document_play_format != null) {
      values.put(ClassHourConfig_Table.xclasshour_document_play_format.getCursorKey(), model.xclasshour_document_play_format);
    } else {
      values.putNull(ClassHourConfig_Table.xclasshour_document_play_format.getCursorKey());
    }
    values.put(ClassHourConfig_Table.xclasshour_document_report_interval.getCursorKey(), model.xclasshour_document_report_interval);
    values.put(ClassHourConfig_Table.xclasshour_document_skippable.getCursorKey(), model.xclasshour_document_skippable);
    values.put(ClassHourConfig_Table.all_visitor_mode.getCursorKey(), model.all_visitor_mode);
    if (model.activityId != null) {
      // The field activityId is stored under the column name activity_id, the primary key.
      values.put(ClassHourConfig_Table.activity_id.getCursorKey(), model.activityId);
    } else {
      values.putNull(ClassHourConfig_Table.activity_id.getCursorKey());
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values, ClassHourConfig model) {
    // Updates use the same nine ContentValues entries as inserts, including the key.
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, ClassHourConfig model,
      int start) {
    statement.bindLong(1 + start, model.progress_mode);
    statement.bindLong(2 + start, model.xclasshour_video_report_interval);
    statement.bindLong(3 + start, model.xclasshour_video_default_quality);
    statement.bindLong(4 + start, model.xclasshour_video_drawable);
    if (model.xclasshour_document_play_format != null) {
      statement.bindString(5 + start, model.xclasshour_document_play_format);
    } else {
      statement.bindNull(5 + start);
    }
    statement.bindLong(6 + start, model.xclasshour_document_report_interval);
    statement.bindLong(7 + start, model.xclasshour_document_skippable);
    statement.bindLong(8 + start, model.all_visitor_mode);
    if (model.activityId != null) {
      statement.bindString(9 + start, model.activityId);
    } else {
      statement.bindNull(9 + start);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, ClassHourConfig model) {
    // With offset zero, progress_mode binds to the first placeholder.
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final void loadFromCursor(Cursor cursor, ClassHourConfig model) {
    int index_progress_mode = cursor.getColumnIndex("progress_mode");
    if (index_progress_mode != -1 && !cursor.isNull(index_progress_mode)) {
      model.progress_mode = cursor.getInt(index_progress_mode);
    } else {
      model.progress_mode = 0;
    }
    int index_xclasshour_video_report_interval = cursor.getColumnIndex("xclasshour_video_report_interval");
    if (index_xclasshour_video_report_interval != -1 && !cursor.isNull(index_xclasshour_video_report_interval)) {
      model.xclasshour_video_report_interval = cursor.getInt(index_xclasshour_video_report_interval);
    } else {
      model.xclasshour_video_report_interval = 0;
    }
    int index_xclasshour_video_default_quality = cursor.getColumnIndex("xclasshour_video_default_quality");
    if (index_xclasshour_video_default_quality != -1 && !cursor.isNull(index_xclasshour_video_default_quality)) {
      model.xclasshour_video_default_quality = cursor.getInt(index_xclasshour_video_default_quality);
    } else {
      model.xclasshour_video_default_quality = 0;
    }
    int index_xclasshour_video_drawable = cursor.getColumnIndex("xclasshour_video_drawable");
    if (index_xclasshour_video_drawable != -1 && !cursor.isNull(index_xclasshour_video_drawable)) {
      model.xclasshour_video_drawable = cursor.getInt(index_xclasshour_video_drawable);
    } else {
      model.xclasshour_video_drawable = 0;
    }
    int index_xclasshour_document_play_format = cursor.getColumnIndex("xclasshour_document_play_format");
    if (index_xclasshour_document_play_format != -1 && !cursor.isNull(index_xclasshour_document_play_format)) {
      model.xclasshour_document_play_format = cursor.getString(index_xclasshour_document_play_format);
    } else {
      model.xclasshour_document_play_format = null;
    }
    int index_xclasshour_document_report_interval = cursor.getColumnIndex("xclasshour_document_report_interval");
    if (index_xclasshour_document_report_interval != -1 && !cursor.isNull(index_xclasshour_document_report_interval)) {
      model.xclasshour_document_report_interval = cursor.getInt(index_xclasshour_document_report_interval);
    } else {
      model.xclasshour_document_report_interval = 0;
    }
    int index_xclasshour_document_skippable = cursor.getColumnIndex("xclasshour_document_skippable");
    if (index_xclasshour_document_skippable != -1 && !cursor.isNull(index_xclasshour_document_skippable)) {
      model.xclasshour_document_skippable = cursor.getInt(index_xclasshour_document_skippable);
    } else {
      model.xclasshour_document_skippable = 0;
    }
    int index_all_visitor_mode = cursor.getColumnIndex("all_visitor_mode");
    if (index_all_visitor_mode != -1 && !cursor.isNull(index_all_visitor_mode)) {
      model.all_visitor_mode = cursor.getInt(index_all_visitor_mode);
    } else {
      model.all_visitor_mode = 0;
    }
    int index_activity_id = cursor.getColumnIndex("activity_id");
    if (index_activity_id != -1 && !cursor.isNull(index_activity_id)) {
      // A cursor without activity_id leaves the model with a null key.
      model.activityId = cursor.getString(index_activity_id);
    } else {
      model.activityId = null;
    }
  }

  @Override
  public final boolean exists(ClassHourConfig model, DatabaseWrapper wrapper) {
    return new Select(Method.count()).from(ClassHourConfig.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(ClassHourConfig model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(ClassHourConfig_Table.activity_id.eq(model.activityId));
    return clause;
  }

  @Override
  public final ClassHourConfig newInstance() {
    return new ClassHourConfig();
  }

  @Override
  public final BaseProperty getProperty(String propertyName) {
    return ClassHourConfig_Table.getProperty(propertyName);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `class_hour_config`(`progress_mode`,`xclasshour_video_report_interval`,`xclasshour_video_default_quality`,`xclasshour_video_drawable`,`xclasshour_document_play_format`,`xclasshour_document_report_interval`,`xclasshour_document_skippable`,`all_visitor_mode`,`activity_id`) VALUES (?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `class_hour_config`(`progress_mode` INTEGER,`xclasshour_video_report_interval` INTEGER,`xclasshour_video_default_quality` INTEGER,`xclasshour_video_drawable` INTEGER,`xclasshour_document_play_format` TEXT,`xclasshour_document_report_interval` INTEGER,`xclasshour_document_skippable` INTEGER,`all_visitor_mode` INTEGER,`activity_id` TEXT, PRIMARY KEY(`activity_id`));";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `class_hour_config`(`progress_mode`,`xclasshour_video_report_interval`,`xclasshour_video_default_quality`,`xclasshour_video_drawable`,`xclasshour_document_play_format`,`xclasshour_document_report_interval`,`xclasshour_document_skippable`,`all_visitor_mode`,`activity_id`) VALUES (?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    return "`class_hour_config`";
  }
}
