/*
 * Maps AttachmentUploadSessionInfo objects to and from the attachment_upload_session_info SQLite
 * table for DBFlow. bindToInsertValues and bindToInsertStatement write the six non-key columns,
 * while bindToContentValues and bindToStatement put primary_id first and then call them.
 * loadFromCursor reads rows back. The session id list is stored in one TEXT column, converted both
 * ways by the shared SessionIdListConverter. The column order in the statement binders must match
 * the column lists in getInsertStatementQuery and getCompiledStatementQuery.
 */
package com.nd.ele.android.exp.data.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.nd.ele.android.exp.data.db.converter.SessionIdListConverter;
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

public final class AttachmentUploadSessionInfo_Adapter extends ModelAdapter<AttachmentUploadSessionInfo> {
  /**
   * A single converter instance, reused for every row written and read, turns the session id list
   * into its stored string and back.
   */
  private final SessionIdListConverter typeConverterSessionIdListConverter = new SessionIdListConverter();

  /**
   * The holder argument is unused; only the database definition reaches the superclass.
   */
  public AttachmentUploadSessionInfo_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<AttachmentUploadSessionInfo> getModelClass() {
    return AttachmentUploadSessionInfo.class;
  }

  @Override
  public final String getTableName() {
    return "`attachment_upload_session_info`";
  }

  @Override
  public final void updateAutoIncrement(AttachmentUploadSessionInfo model, Number id) {
    model.setPrimaryId(id.longValue());
  }

  @Override
  public final Number getAutoIncrementingId(AttachmentUploadSessionInfo model) {
    return model.getPrimaryId();
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "primary_id";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return AttachmentUploadSessionInfo_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, AttachmentUploadSessionInfo model) {
    if (model.getUserId() != null) {
      values.put(AttachmentUploadSessionInfo_Table.user_id.getCursorKey(), model.getUserId());
    } else {
      values.putNull(AttachmentUploadSessionInfo_Table.user_id.getCursorKey());
    }

    if (model.getOnlineExamId() != null) {
      values.put(AttachmentUploadSessionInfo_Table.online_exam_id.getCursorKey(), model.getOnlineExamId());
    } else {
      values.putNull(AttachmentUploadSessionInfo_Table.online_exam_id.getCursorKey());
    }

    if (model.getPeriodicExamId() != null) {
      values.put(AttachmentUploadSessionInfo_Table.periodic_exam_id.getCursorKey(), model.getPeriodicExamId());
    } else {
      values.putNull(AttachmentUploadSessionInfo_Table.periodic_exam_id.getCursorKey());
    }

    // The converter is only called for a non-null list. Its result is checked again, so a null
    // string it returns also becomes SQL NULL.
    String refsessionIds = null;
    if (model.getSessionIds() != null) {
      refsessionIds = typeConverterSessionIdListConverter.getDBValue(model.getSessionIds());
    }
    if (refsessionIds != null) {
      values.put(AttachmentUploadSessionInfo_Table.session_ids.getCursorKey(), refsessionIds);
    } else {
      values.putNull(AttachmentUploadSessionInfo_Table.session_ids.getCursorKey());
    }

    if (model.getStartTime() != null) {
      values.put(AttachmentUploadSessionInfo_Table.start_time.getCursorKey(), model.getStartTime());
    } else {
      values.putNull(AttachmentUploadSessionInfo_Table.start_time.getCursorKey());
    }

    if (model.getEndTime() != null) {
      values.put(AttachmentUploadSessionInfo_Table.end_time.getCursorKey(), model.getEndTime());
    } else {
      values.putNull(AttachmentUploadSessionInfo_Table.end_time.getCursorKey());
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values, AttachmentUploadSessionInfo model) {
    // Adds primary_id, then reuses the insert binding for the remaining six columns.
    values.put(AttachmentUploadSessionInfo_Table.primary_id.getCursorKey(), model.getPrimaryId());
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, AttachmentUploadSessionInfo model,
      int start) {
    if (model.getUserId() != null) {
      statement.bindString(start + 1, model.getUserId());
    } else {
      statement.bindNull(start + 1);
    }

    if (model.getOnlineExamId() != null) {
      statement.bindString(start + 2, model.getOnlineExamId());
    } else {
      statement.bindNull(start + 2);
    }

    if (model.getPeriodicExamId() != null) {
      statement.bindString(start + 3, model.getPeriodicExamId());
    } else {
      statement.bindNull(start + 3);
    }

    String refsessionIds = null;
    if (model.getSessionIds() != null) {
      refsessionIds = typeConverterSessionIdListConverter.getDBValue(model.getSessionIds());
    }
    if (refsessionIds != null) {
      statement.bindString(start + 4, refsessionIds);
    } else {
      statement.bindNull(start + 4);
    }

    if (model.getStartTime() != null) {
      statement.bindString(start + 5, model.getStartTime());
    } else {
      statement.bindNull(start + 5);
    }

    if (model.getEndTime() != null) {
      statement.bindString(start + 6, model.getEndTime());
    } else {
      statement.bindNull(start + 6);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, AttachmentUploadSessionInfo model) {
    // Position 1 is primary_id, so the other columns are bound from offset 1, matching the
    // seven-column getCompiledStatementQuery.
    statement.bindLong(1, model.getPrimaryId());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void loadFromCursor(Cursor cursor, AttachmentUploadSessionInfo model) {
    int index_primary_id = cursor.getColumnIndex("primary_id");
    if (index_primary_id != -1 && !cursor.isNull(index_primary_id)) {
      model.setPrimaryId(cursor.getLong(index_primary_id));
    } else {
      model.setPrimaryId(0);
    }

    int index_user_id = cursor.getColumnIndex("user_id");
    if (index_user_id != -1 && !cursor.isNull(index_user_id)) {
      model.setUserId(cursor.getString(index_user_id));
    } else {
      model.setUserId(null);
    }

    int index_online_exam_id = cursor.getColumnIndex("online_exam_id");
    if (index_online_exam_id != -1 && !cursor.isNull(index_online_exam_id)) {
      model.setOnlineExamId(cursor.getString(index_online_exam_id));
    } else {
      model.setOnlineExamId(null);
    }

    int index_periodic_exam_id = cursor.getColumnIndex("periodic_exam_id");
    if (index_periodic_exam_id != -1 && !cursor.isNull(index_periodic_exam_id)) {
      model.setPeriodicExamId(cursor.getString(index_periodic_exam_id));
    } else {
      model.setPeriodicExamId(null);
    }

    // The stored string goes back through the converter to rebuild the list.
    int index_sessionIds = cursor.getColumnIndex("session_ids");
    if (index_sessionIds != -1 && !cursor.isNull(index_sessionIds)) {
      model.setSessionIds(typeConverterSessionIdListConverter.getModelValue(cursor.getString(index_sessionIds)));
    } else {
      model.setSessionIds(null);
    }

    int index_start_time = cursor.getColumnIndex("start_time");
    if (index_start_time != -1 && !cursor.isNull(index_start_time)) {
      model.setStartTime(cursor.getString(index_start_time));
    } else {
      model.setStartTime(null);
    }

    int index_end_time = cursor.getColumnIndex("end_time");
    if (index_end_time != -1 && !cursor.isNull(index_end_time)) {
      model.setEndTime(cursor.getString(index_end_time));
    } else {
      model.setEndTime(null);
    }
  }

  @Override
  public final boolean exists(AttachmentUploadSessionInfo model, DatabaseWrapper wrapper) {
    // A model with primary id 0 or less counts as unsaved without any query. Otherwise it exists
    // when a COUNT of rows with the same primary_id is above zero.
    return model.getPrimaryId() > 0 && new Select(Method.count()).from(AttachmentUploadSessionInfo.class)
    .where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(AttachmentUploadSessionInfo model) {
    // Rows are identified by primary_id alone.
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(AttachmentUploadSessionInfo_Table.primary_id.eq(model.getPrimaryId()));
    return clause;
  }

  @Override
  public final BaseProperty getProperty(String columnName) {
    return AttachmentUploadSessionInfo_Table.getProperty(columnName);
  }

  @Override
  public final String getCreationQuery() {
    // primary_id is an AUTOINCREMENT integer key. Every other column is TEXT, including the
    // converted session id list and both times.
    return "CREATE TABLE IF NOT EXISTS `attachment_upload_session_info`(`primary_id` INTEGER PRIMARY KEY AUTOINCREMENT,`user_id` TEXT,`online_exam_id` TEXT,`periodic_exam_id` TEXT,`session_ids` TEXT,`start_time` TEXT,`end_time` TEXT);";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Omits primary_id so the database assigns it; the placeholder order must match
    // bindToInsertStatement.
    return "INSERT INTO `attachment_upload_session_info`(`user_id`,`online_exam_id`,`periodic_exam_id`,`session_ids`,`start_time`,`end_time`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Includes primary_id as the first placeholder, matching bindToStatement.
    return "INSERT INTO `attachment_upload_session_info`(`primary_id`,`user_id`,`online_exam_id`,`periodic_exam_id`,`session_ids`,`start_time`,`end_time`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final AttachmentUploadSessionInfo newInstance() {
    // Supplies the empty model that cursor loading fills in.
    return new AttachmentUploadSessionInfo();
  }
}
