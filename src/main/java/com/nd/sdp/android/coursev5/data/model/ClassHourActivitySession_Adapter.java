/*
 * A DBFlow model adapter that maps ClassHourActivitySession objects to rows of
 * class_hour_activity_session. Writes go through ContentValues or a bound statement, filling the
 * nine columns in one fixed order that must match the insert query. Reads look each column up by
 * name, and a missing column or SQL NULL resets the field to null or 0. Row identity is the
 * composite key of session id, user id and activity id, used by both exists and the table
 * definition. Column properties and name lookup come from ClassHourActivitySession_Table.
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

public final class ClassHourActivitySession_Adapter extends ModelAdapter<ClassHourActivitySession> {
  /**
   * Creates an instance of ModelAdapter
   *
   * @param holder     DO NOT USE DIRECTLY, Database Holder is not required for {@link ModelAdapter}, this field is useless here.
   * @param databaseDefinition The {@link DatabaseDefinition} that represents the database this table belongs to.
   */
  public ClassHourActivitySession_Adapter(DatabaseHolder holder,
      DatabaseDefinition databaseDefinition) {
    // The holder parameter is ignored. Only the database definition reaches the superclass.
    super(databaseDefinition);
  }

  @Override
  public final Class<ClassHourActivitySession> getModelClass() {
    return ClassHourActivitySession.class;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ClassHourActivitySession_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, ClassHourActivitySession model) {
    // Nullable String columns are written as explicit nulls. Primitive columns are always written
    // with their value.
    if (model.getId() != null) {
      values.put(ClassHourActivitySession_Table.activity_session_id.getCursorKey(), model.getId());
    } else {
      values.putNull(ClassHourActivitySession_Table.activity_session_id.getCursorKey());
    }

    values.put(ClassHourActivitySession_Table.user_id.getCursorKey(), model.getUserId());
    if (model.getActivityId() != null) {
      values.put(ClassHourActivitySession_Table.activity_id.getCursorKey(), model.getActivityId());
    } else {
      values.putNull(ClassHourActivitySession_Table.activity_id.getCursorKey());
    }

    values.put(ClassHourActivitySession_Table.tenant_id.getCursorKey(), model.getTenantId());
    values.put(ClassHourActivitySession_Table.total_time.getCursorKey(), model.getTotalTime());
    values.put(ClassHourActivitySession_Table.effect_time.getCursorKey(), model.getEffectTime());
    values.put(ClassHourActivitySession_Table.status.getCursorKey(), model.getStatus());
    values.put(ClassHourActivitySession_Table.completed_resource_count.getCursorKey(), model.getCompletedResourceCount());
    if (model.getLastStudyResourceId() != null) {
      values.put(ClassHourActivitySession_Table.last_study_resource_id.getCursorKey(), model.getLastStudyResourceId());
    } else {
      values.putNull(ClassHourActivitySession_Table.last_study_resource_id.getCursorKey());
    }

  }

  @Override
  public final void bindToContentValues(ContentValues values, ClassHourActivitySession model) {
    // Updates reuse the insert mapping, so all nine columns are written, key columns included.
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement,
      ClassHourActivitySession model, int start) {
    // Positions are offset by start. With start 0, the session id binds to 1 and
    // last_study_resource_id to 9. This order must match the column list in
    // getInsertStatementQuery, or values land in the wrong columns.
    if (model.getId() != null) {
      statement.bindString(start + 1, model.getId());
    } else {
      statement.bindNull(start + 1);
    }

    statement.bindLong(start + 2, model.getUserId());
    if (model.getActivityId() != null) {
      statement.bindString(start + 3, model.getActivityId());
    } else {
      statement.bindNull(start + 3);
    }

    statement.bindLong(start + 4, model.getTenantId());
    statement.bindLong(start + 5, model.getTotalTime());
    statement.bindLong(start + 6, model.getEffectTime());
    statement.bindLong(start + 7, model.getStatus());
    statement.bindLong(start + 8, model.getCompletedResourceCount());
    if (model.getLastStudyResourceId() != null) {
      statement.bindString(start + 9, model.getLastStudyResourceId());
    } else {
      statement.bindNull(start + 9);
    }

  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, ClassHourActivitySession model) {
    // A plain statement binds from offset 0, that is, positions 1 to 9.
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final void loadFromCursor(Cursor cursor, ClassHourActivitySession model) {
    // getColumnIndex returns -1 when the cursor lacks the column, for example with a partial
    // projection. Both that case and SQL NULL reset the field, so a reused model keeps no stale
    // value.
    final int indexActivitySessionId = cursor.getColumnIndex("activity_session_id");
    if (indexActivitySessionId != -1 && !cursor.isNull(indexActivitySessionId)) {
      model.setId(cursor.getString(indexActivitySessionId));
    } else {
      model.setId(null);
    }

    final int indexUserId = cursor.getColumnIndex("user_id");
    if (indexUserId != -1 && !cursor.isNull(indexUserId)) {
      model.setUserId(cursor.getLong(indexUserId));
    } else {
      model.setUserId(0);
    }

    final int indexActivityId = cursor.getColumnIndex("activity_id");
    if (indexActivityId != -1 && !cursor.isNull(indexActivityId)) {
      model.setActivityId(cursor.getString(indexActivityId));
    } else {
      model.setActivityId(null);
    }

    final int indexTenantId = cursor.getColumnIndex("tenant_id");
    if (indexTenantId != -1 && !cursor.isNull(indexTenantId)) {
      model.setTenantId(cursor.getLong(indexTenantId));
    } else {
      model.setTenantId(0);
    }

    final int indexTotalTime = cursor.getColumnIndex("total_time");
    if (indexTotalTime != -1 && !cursor.isNull(indexTotalTime)) {
      // The int-typed columns are read with getInt and the two id columns with getLong, matching
      // the model setters and the IntProperty/LongProperty types.
      model.setTotalTime(cursor.getInt(indexTotalTime));
    } else {
      model.setTotalTime(0);
    }

    final int indexEffectTime = cursor.getColumnIndex("effect_time");
    if (indexEffectTime != -1 && !cursor.isNull(indexEffectTime)) {
      model.setEffectTime(cursor.getInt(indexEffectTime));
    } else {
      model.setEffectTime(0);
    }

    final int indexStatus = cursor.getColumnIndex("status");
    if (indexStatus != -1 && !cursor.isNull(indexStatus)) {
      model.setStatus(cursor.getInt(indexStatus));
    } else {
      model.setStatus(0);
    }

    final int indexCompletedResourceCount = cursor.getColumnIndex("completed_resource_count");
    if (indexCompletedResourceCount != -1 && !cursor.isNull(indexCompletedResourceCount)) {
      model.setCompletedResourceCount(cursor.getInt(indexCompletedResourceCount));
    } else {
      model.setCompletedResourceCount(0);
    }

    final int indexLastStudyResourceId = cursor.getColumnIndex("last_study_resource_id");
    if (indexLastStudyResourceId != -1 && !cursor.isNull(indexLastStudyResourceId)) {
      model.setLastStudyResourceId(cursor.getString(indexLastStudyResourceId));
    } else {
      model.setLastStudyResourceId(null);
    }

  }

  @Override
  public final boolean exists(ClassHourActivitySession model, DatabaseWrapper wrapper) {
    // Counts rows matching the composite key of the model. Any count above zero means the row
    // exists.
    return new Select(Method.count()).from(ClassHourActivitySession.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(ClassHourActivitySession model) {
    // All three key columns must match. A model with the same session id but a different user or
    // activity is a different row.
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(ClassHourActivitySession_Table.activity_session_id.eq(model.getId()));
    clause.and(ClassHourActivitySession_Table.user_id.eq(model.getUserId()));
    clause.and(ClassHourActivitySession_Table.activity_id.eq(model.getActivityId()));
    return clause;
  }

  @Override
  public final ClassHourActivitySession newInstance() {
    return new ClassHourActivitySession();
  }

  @Override
  public final BaseProperty getProperty(String name) {
    return ClassHourActivitySession_Table.getProperty(name);
  }

  @Override
  public final String getCompiledStatementQuery() {
    // The compiled statement uses the same SQL as the insert query, so both bind through
    // bindToInsertStatement.
    return "INSERT INTO `class_hour_activity_session`(`activity_session_id`,`user_id`,`activity_id`,`tenant_id`,`total_time`,`effect_time`,`status`,`completed_resource_count`,`last_study_resource_id`) VALUES (?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes repeated creation harmless, but it will not change the schema of an
    // existing table. The PRIMARY KEY clause declares the same three columns that
    // getPrimaryConditionClause matches.
    return "CREATE TABLE IF NOT EXISTS `class_hour_activity_session`(`activity_session_id` TEXT,`user_id` INTEGER,`activity_id` TEXT,`tenant_id` INTEGER,`total_time` INTEGER,`effect_time` INTEGER,`status` INTEGER,`completed_resource_count` INTEGER,`last_study_resource_id` TEXT, PRIMARY KEY(`activity_session_id`,`user_id`,`activity_id`));";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `class_hour_activity_session`(`activity_session_id`,`user_id`,`activity_id`,`tenant_id`,`total_time`,`effect_time`,`status`,`completed_resource_count`,`last_study_resource_id`) VALUES (?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    // The name is returned already backtick-quoted, as used in the SQL strings above.
    return "`class_hour_activity_session`";
  }
}
