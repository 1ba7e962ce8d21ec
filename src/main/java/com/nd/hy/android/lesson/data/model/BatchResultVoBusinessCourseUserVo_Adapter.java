/*
 * Persists BatchResultVoBusinessCourseUserVo rows in a SQLite table through DBFlow's ModelAdapter
 * contract. Writes go through bindToInsertValues or bindToInsertStatement, and reads go through
 * loadFromCursor. Both directions cover the same five columns: user_id, business_course_id, code,
 * message and data. The data object is stored as text, and one shared converter turns it into a
 * string on write and parses it back on read. Rows are identified by the pair of user_id and
 * business_course_id, which forms the table's composite primary key.
 */
package com.nd.hy.android.lesson.data.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.nd.hy.android.lesson.data.serializable.BusinessCourseUserVo;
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

/**
 * This is used to convert the {@link BatchResultVoBusinessCourseUserVo} into the SQLite table.
 */
public final class BatchResultVoBusinessCourseUserVo_Adapter extends ModelAdapter<BatchResultVoBusinessCourseUserVo> {

  /**
   * The same converter instance serves every write and every read of the data column, so its
   * string format must round-trip: what getDBValue produces, getModelValue must accept.
   */
  private final BusinessCourseUserVo.BusinessCourseUserVoConverter typeConverterBusinessCourseUserVoConverter = new BusinessCourseUserVo.BusinessCourseUserVoConverter();

  public BatchResultVoBusinessCourseUserVo_Adapter(DatabaseHolder holder,
      DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<BatchResultVoBusinessCourseUserVo> getModelClass() {
    return BatchResultVoBusinessCourseUserVo.class;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return BatchResultVoBusinessCourseUserVo_Table.getAllColumnProperties();
  }

  /**
   * Each nullable string column is written as SQL NULL when the getter returns null. The code
   * column is a primitive int and is always written.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, BatchResultVoBusinessCourseUserVo model) {
    if (model.getUserId() != null) {
      values.put(BatchResultVoBusinessCourseUserVo_Table.user_id.getCursorKey(), model.getUserId()); } else {
      values.putNull(BatchResultVoBusinessCourseUserVo_Table.user_id.getCursorKey());
    }
    if (model.getBusinessCourseId() != null) {
      values.put(BatchResultVoBusinessCourseUserVo_Table.business_course_id.getCursorKey(), model.getBusinessCourseId()); } else {
      values.putNull(BatchResultVoBusinessCourseUserVo_Table.business_course_id.getCursorKey());
    }
    values.put(BatchResultVoBusinessCourseUserVo_Table.code.getCursorKey(), model.getCode());
    if (model.getMessage() != null) {
      values.put(BatchResultVoBusinessCourseUserVo_Table.message.getCursorKey(), model.getMessage()); } else {
      values.putNull(BatchResultVoBusinessCourseUserVo_Table.message.getCursorKey());
    }
    // refData stays null when there is no data object, so a single check below covers both "no
    // object" and "converter returned null" and stores NULL in either case.
    String refData = null;
    if (model.getData() != null) {
      refData = typeConverterBusinessCourseUserVoConverter.getDBValue(model.getData());
    }
    if (refData != null) {
      values.put(BatchResultVoBusinessCourseUserVo_Table.data.getCursorKey(), refData); } else {
      values.putNull(BatchResultVoBusinessCourseUserVo_Table.data.getCursorKey());
    }
  }

  /**
   * Update values reuse the insert binding, so an update rewrites all five columns, including both
   * key columns.
   */
  @Override
  public final void bindToContentValues(ContentValues values, BatchResultVoBusinessCourseUserVo model) {
    bindToInsertValues(values, model);
  }

  /**
   * Positions 1 to 5 follow the column order of the INSERT queries below, shifted by start. With
   * start 0, user_id binds to 1 and data binds to 5. With start 2, user_id binds to 3 and data
   * binds to 7.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, BatchResultVoBusinessCourseUserVo model, int start) {
    if (model.getUserId() != null) {
      statement.bindString(1 + start, model.getUserId()); } else {
      statement.bindNull(1 + start);
    }
    if (model.getBusinessCourseId() != null) {
      statement.bindString(2 + start, model.getBusinessCourseId()); } else {
      statement.bindNull(2 + start);
    }
    statement.bindLong(3 + start, model.getCode());
    if (model.getMessage() != null) {
      statement.bindString(4 + start, model.getMessage()); } else {
      statement.bindNull(4 + start);
    }
    String refData = null;
    if (model.getData() != null) {
      refData = typeConverterBusinessCourseUserVoConverter.getDBValue(model.getData());
    }
    if (refData != null) {
      statement.bindString(5 + start, refData); } else {
      statement.bindNull(5 + start);
    }
  }

  /**
   * A plain statement has no preceding parameters, so the offset is 0.
   */
  @Override
  public final void bindToStatement(DatabaseStatement statement, BatchResultVoBusinessCourseUserVo model) {
    bindToInsertStatement(statement, model, 0);
  }

  /**
   * Each column is looked up by name. A column that is absent from the cursor (index -1) or holds
   * NULL sets the field to null, or to 0 for code. Every field is therefore overwritten, and a
   * reused model keeps no stale values.
   */
  @Override
  public final void loadFromCursor(Cursor cursor, BatchResultVoBusinessCourseUserVo model) {
    int index_userId = cursor.getColumnIndex("user_id");
    if (index_userId != -1 && !cursor.isNull(index_userId)) {
      model.setUserId(cursor.getString(index_userId));
    } else {
      model.setUserId(null);
    }
    int index_businessCourseId = cursor.getColumnIndex("business_course_id");
    if (index_businessCourseId != -1 && !cursor.isNull(index_businessCourseId)) {
      model.setBusinessCourseId(cursor.getString(index_businessCourseId));
    } else {
      model.setBusinessCourseId(null);
    }
    int index_code = cursor.getColumnIndex("code");
    if (index_code != -1 && !cursor.isNull(index_code)) {
      model.setCode(cursor.getInt(index_code));
    } else {
      model.setCode(0);
    }
    int index_message = cursor.getColumnIndex("message");
    if (index_message != -1 && !cursor.isNull(index_message)) {
      model.setMessage(cursor.getString(index_message));
    } else {
      model.setMessage(null);
    }
    int index_data = cursor.getColumnIndex("data");
    if (index_data != -1 && !cursor.isNull(index_data)) {
      // The stored text is parsed back into a BusinessCourseUserVo by the same converter that
      // produced it.
      model.setData(typeConverterBusinessCourseUserVoConverter.getModelValue(cursor.getString(index_data)));
    } else {
      model.setData(null);
    }
  }

  /**
   * A row exists when the count of rows matching the composite key is above zero.
   */
  @Override
  public final boolean exists(BatchResultVoBusinessCourseUserVo model, DatabaseWrapper wrapper) {
    return new Select(Method.count()).from(BatchResultVoBusinessCourseUserVo.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  /**
   * Both key columns are ANDed. A null key value is passed to eq unchanged.
   */
  @Override
  public final ConditionGroup getPrimaryConditionClause(BatchResultVoBusinessCourseUserVo model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(BatchResultVoBusinessCourseUserVo_Table.user_id.eq(model.getUserId()));
    clause.and(BatchResultVoBusinessCourseUserVo_Table.business_course_id.eq(model.getBusinessCourseId()));
    return clause;
  }

  @Override
  public final BatchResultVoBusinessCourseUserVo newInstance() {
    return new BatchResultVoBusinessCourseUserVo();
  }

  @Override
  public final BaseProperty getProperty(String name) {
    return  BatchResultVoBusinessCourseUserVo_Table.getProperty(name);
  }

  /**
   * This query is identical to the insert query, so compiled and plain inserts bind the same five
   * placeholders in the same order.
   */
  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `batch_result_vo_business_course_user_vo`(`user_id`,`business_course_id`,`code`,`message`,`data`) VALUES (?,?,?,?,?)";
  }

  /**
   * PRIMARY KEY spans user_id and business_course_id, matching getPrimaryConditionClause.
   */
  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `batch_result_vo_business_course_user_vo`(`user_id` TEXT,`business_course_id` TEXT,`code` INTEGER,`message` TEXT,`data` TEXT, PRIMARY KEY(`user_id`,`business_course_id`));";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `batch_result_vo_business_course_user_vo`(`user_id`,`business_course_id`,`code`,`message`,`data`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    return "`batch_result_vo_business_course_user_vo`";
  }
}
