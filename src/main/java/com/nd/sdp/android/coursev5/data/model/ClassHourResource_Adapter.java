/*
 * Maps ClassHourResource objects to rows of the class_hour_resource_info table and back. Writes go
 * through bindToInsertValues or bindToInsertStatement, which fill the ten columns in the same
 * order as the INSERT text. Along the way the DocumentExtend and VideoExtend objects are turned
 * into strings by the two converter fields. Reads go through loadFromCursor, which reverses each
 * step. A row is identified by the pair of hour_resource_id and activity_id:
 * getPrimaryConditionClause builds that condition and exists counts rows against it, while column
 * properties and name lookups are taken from ClassHourResource_Table.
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

public final class ClassHourResource_Adapter extends ModelAdapter<ClassHourResource> {
  /**
   * One converter instance per adapter is reused by every bind and load call; it turns a
   * VideoExtend into the text stored in video_extend and turns that text back into an object.
   */
  private final VideoExtend.VideoExtendConverter typeConverterVideoExtendConverter = new VideoExtend.VideoExtendConverter();

  /**
   * Plays the same role as the video converter, for the document_extend column.
   */
  private final DocumentExtend.DocumentExtendConverter typeConverterDocumentExtendConverter = new DocumentExtend.DocumentExtendConverter();

  public ClassHourResource_Adapter(DatabaseHolder databaseHolder,
      DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<ClassHourResource> getModelClass() {
    return ClassHourResource.class;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ClassHourResource_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, ClassHourResource model) {
    // Unlike the string columns, the id has no null branch, so a numeric value is always written.
    values.put(ClassHourResource_Table.hour_resource_id.getCursorKey(), model.getId());
    // Each absent string gets an explicit putNull, so every column key is present in the values
    // even when the field is null.
    if (model.getActivityId() != null) {
      values.put(ClassHourResource_Table.activity_id.getCursorKey(), model.getActivityId());
    } else {
      values.putNull(ClassHourResource_Table.activity_id.getCursorKey());
    }
    if (model.getResourceId() != null) {
      values.put(ClassHourResource_Table.resource_id.getCursorKey(), model.getResourceId());
    } else {
      values.putNull(ClassHourResource_Table.resource_id.getCursorKey());
    }
    if (model.getHourResourceType() != null) {
      values.put(ClassHourResource_Table.resource_type.getCursorKey(), model.getHourResourceType());
    } else {
      values.putNull(ClassHourResource_Table.resource_type.getCursorKey());
    }
    if (model.getSource() != null) {
      values.put(ClassHourResource_Table.source.getCursorKey(), model.getSource());
    } else {
      values.putNull(ClassHourResource_Table.source.getCursorKey());
    }
    if (model.getContainerId() != null) {
      values.put(ClassHourResource_Table.container_id.getCursorKey(), model.getContainerId());
    } else {
      values.putNull(ClassHourResource_Table.container_id.getCursorKey());
    }
    if (model.getTenantId() != null) {
      values.put(ClassHourResource_Table.tenant_id.getCursorKey(), model.getTenantId());
    } else {
      values.putNull(ClassHourResource_Table.tenant_id.getCursorKey());
    }
    // study_time is written without a null check and is read back with cursor.getInt in
    // loadFromCursor.
    values.put(ClassHourResource_Table.study_time.getCursorKey(), model.getStudyTime());
    String refdocument_extend = null;
    // The converter is only called for a non-null object; a null DocumentExtend and a converter
    // result of null both end up as SQL NULL.
    refdocument_extend = model.getDocumentExtend() != null ? typeConverterDocumentExtendConverter.getDBValue(model.getDocumentExtend()) : null;
    if (refdocument_extend != null) {
      values.put(ClassHourResource_Table.document_extend.getCursorKey(), refdocument_extend);
    } else {
      values.putNull(ClassHourResource_Table.document_extend.getCursorKey());
    }
    String refvideo_extend = null;
    refvideo_extend = model.getVideoExtend() != null ? typeConverterVideoExtendConverter.getDBValue(model.getVideoExtend()) : null;
    if (refvideo_extend != null) {
      values.put(ClassHourResource_Table.video_extend.getCursorKey(), refvideo_extend);
    } else {
      values.putNull(ClassHourResource_Table.video_extend.getCursorKey());
    }
  }

  /**
   * Update values are the same as insert values here: all ten columns, including both key columns.
   */
  @Override
  public final void bindToContentValues(ContentValues values, ClassHourResource model) {
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, ClassHourResource model,
      int start) {
    // Placeholders are 1-based and shifted by start, and positions 1 to 10 must follow the column
    // order of getInsertStatementQuery, so adding or reordering a column means changing both
    // places; with start 0 the id goes to placeholder 1 and video_extend to 10.
    statement.bindLong(start + 1, model.getId());
    if (model.getActivityId() != null) {
      statement.bindString(start + 2, model.getActivityId());
    } else {
      statement.bindNull(start + 2);
    }
    if (model.getResourceId() != null) {
      statement.bindString(start + 3, model.getResourceId());
    } else {
      statement.bindNull(start + 3);
    }
    if (model.getHourResourceType() != null) {
      statement.bindString(start + 4, model.getHourResourceType());
    } else {
      statement.bindNull(start + 4);
    }
    if (model.getSource() != null) {
      statement.bindString(start + 5, model.getSource());
    } else {
      statement.bindNull(start + 5);
    }
    if (model.getContainerId() != null) {
      statement.bindString(start + 6, model.getContainerId());
    } else {
      statement.bindNull(start + 6);
    }
    if (model.getTenantId() != null) {
      statement.bindString(start + 7, model.getTenantId());
    } else {
      statement.bindNull(start + 7);
    }
    statement.bindLong(start + 8, model.getStudyTime());
    String refdocument_extend = null;
    // As in bindToInsertValues, a null object and a null converted string both bind NULL.
    refdocument_extend = model.getDocumentExtend() != null ? typeConverterDocumentExtendConverter.getDBValue(model.getDocumentExtend()) : null;
    if (refdocument_extend != null) {
      statement.bindString(start + 9, refdocument_extend);
    } else {
      statement.bindNull(start + 9);
    }
    String refvideo_extend = null;
    refvideo_extend = model.getVideoExtend() != null ? typeConverterVideoExtendConverter.getDBValue(model.getVideoExtend()) : null;
    if (refvideo_extend != null) {
      statement.bindString(start + 10, refvideo_extend);
    } else {
      statement.bindNull(start + 10);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, ClassHourResource model) {
    // A start of 0 binds the ten values to placeholders 1 to 10 of a statement built from the same
    // column list.
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final void loadFromCursor(Cursor cursor, ClassHourResource model) {
    // Columns are found by name, so a cursor that selected only some columns still loads; a
    // missing column (index -1) or a NULL value sets 0 for numbers and null for objects,
    // overwriting whatever the model held before.
    int index_hour_resource_id = cursor.getColumnIndex("hour_resource_id");
    if (index_hour_resource_id != -1 && !cursor.isNull(index_hour_resource_id)) {
      model.setId(cursor.getLong(index_hour_resource_id));
    } else {
      model.setId(0);
    }
    int index_activity_id = cursor.getColumnIndex("activity_id");
    if (index_activity_id != -1 && !cursor.isNull(index_activity_id)) {
      model.setActivityId(cursor.getString(index_activity_id));
    } else {
      model.setActivityId(null);
    }
    int index_resource_id = cursor.getColumnIndex("resource_id");
    if (index_resource_id != -1 && !cursor.isNull(index_resource_id)) {
      model.setResourceId(cursor.getString(index_resource_id));
    } else {
      model.setResourceId(null);
    }
    int index_resource_type = cursor.getColumnIndex("resource_type");
    if (index_resource_type != -1 && !cursor.isNull(index_resource_type)) {
      model.setHourResourceType(cursor.getString(index_resource_type));
    } else {
      model.setHourResourceType(null);
    }
    int index_source = cursor.getColumnIndex("source");
    if (index_source != -1 && !cursor.isNull(index_source)) {
      model.setSource(cursor.getString(index_source));
    } else {
      model.setSource(null);
    }
    int index_container_id = cursor.getColumnIndex("container_id");
    if (index_container_id != -1 && !cursor.isNull(index_container_id)) {
      model.setContainerId(cursor.getString(index_container_id));
    } else {
      model.setContainerId(null);
    }
    int index_tenant_id = cursor.getColumnIndex("tenant_id");
    if (index_tenant_id != -1 && !cursor.isNull(index_tenant_id)) {
      model.setTenantId(cursor.getString(index_tenant_id));
    } else {
      model.setTenantId(null);
    }
    int index_study_time = cursor.getColumnIndex("study_time");
    if (index_study_time != -1 && !cursor.isNull(index_study_time)) {
      // The INTEGER column is read as an int here, even though the insert path binds it with
      // bindLong.
      model.setStudyTime(cursor.getInt(index_study_time));
    } else {
      model.setStudyTime(0);
    }
    int index_document_extend = cursor.getColumnIndex("document_extend");
    if (index_document_extend != -1 && !cursor.isNull(index_document_extend)) {
      // The converter only receives non-null strings read from the column; whatever getModelValue
      // returns is stored on the model as is.
      model.setDocumentExtend(typeConverterDocumentExtendConverter.getModelValue(cursor.getString(index_document_extend)));
    } else {
      model.setDocumentExtend(null);
    }
    int index_video_extend = cursor.getColumnIndex("video_extend");
    if (index_video_extend != -1 && !cursor.isNull(index_video_extend)) {
      model.setVideoExtend(typeConverterVideoExtendConverter.getModelValue(cursor.getString(index_video_extend)));
    } else {
      model.setVideoExtend(null);
    }
  }

  @Override
  public final boolean exists(ClassHourResource model, DatabaseWrapper wrapper) {
    // Runs a COUNT over rows matching both key columns; any count above zero means the model's row
    // is already stored.
    return new Select(Method.count())
    .from(ClassHourResource.class).where(getPrimaryConditionClause(model))
    .count(wrapper) > 0L;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(ClassHourResource model) {
    ConditionGroup clause = ConditionGroup.clause();
    // Both parts of the composite key are matched, so two resources with the same id but different
    // activity_id are separate rows.
    clause.and(ClassHourResource_Table.hour_resource_id.eq(model.getId()));
    clause.and(ClassHourResource_Table.activity_id.eq(model.getActivityId()));
    return clause;
  }

  @Override
  public final ClassHourResource newInstance() {
    return new ClassHourResource();
  }

  @Override
  public final BaseProperty getProperty(String columnName) {
    return ClassHourResource_Table.getProperty(columnName);
  }

  @Override
  public final String getCompiledStatementQuery() {
    // This is a plain INSERT with no conflict clause, so inserting a second row with an existing
    // id and activity_id pair fails on the primary key constraint instead of replacing the row.
    return "INSERT INTO `class_hour_resource_info`(`hour_resource_id`,`activity_id`,`resource_id`,`resource_type`,`source`,`container_id`,`tenant_id`,`study_time`,`document_extend`,`video_extend`) VALUES (?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // The table is created only if absent; the primary key is the pair (hour_resource_id,
    // activity_id), and the two converted objects are stored as TEXT.
    return "CREATE TABLE IF NOT EXISTS `class_hour_resource_info`(`hour_resource_id` INTEGER,`activity_id` TEXT,`resource_id` TEXT,`resource_type` TEXT,`source` TEXT,`container_id` TEXT,`tenant_id` TEXT,`study_time` INTEGER,`document_extend` TEXT,`video_extend` TEXT, PRIMARY KEY(`hour_resource_id`,`activity_id`));";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `class_hour_resource_info`(`hour_resource_id`,`activity_id`,`resource_id`,`resource_type`,`source`,`container_id`,`tenant_id`,`study_time`,`document_extend`,`video_extend`) VALUES (?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    // Returned already wrapped in backticks so it can be placed straight into SQL.
    return "`class_hour_resource_info`";
  }
}
