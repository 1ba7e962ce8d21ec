/*
 * Maps SignPointData objects to and from rows of the SQLite table sign_point_data for DBFlow's
 * ModelAdapter. Writes go either through bindToInsertValues, which fills ContentValues by column
 * key, or through bindToInsertStatement, which fills the sixteen positional ? slots of
 * getInsertStatementQuery. Reads go through loadFromCursor, and existence checks run a COUNT query
 * keyed on the composite primary key of _id and user_id. The column order is shared by the insert
 * SQL, the bind indices, SignPointData_Table.getAllColumnProperties and the CREATE TABLE text, so
 * adding, removing or reordering a column means changing all of them together.
 */
package com.nd.hy.android.lesson.data.model;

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

/**
 * One instance serves every SignPointData row; it keeps no per-row state, and each method works
 * only on the model and the statement, values or cursor passed in.
 */
public final class SignPointData_Adapter extends ModelAdapter<SignPointData> {
  /**
   * Creates the adapter for {@link SignPointData}.
   *
   * @param databaseDefinition The database that this adapter is associated with.
   * @param holder             The {@link DatabaseHolder} this is bound to.
   */
  public SignPointData_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<SignPointData> getModelClass() {
    return SignPointData.class;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return SignPointData_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, SignPointData model) {
    // Every nullable String column is written either with its value or with an explicit putNull,
    // so all sixteen keys are always present; when these values feed an update, a null field
    // clears the stored column instead of leaving the old value in place.
    if (model.getId() != null) {
      values.put(SignPointData_Table._id.getCursorKey(), model.getId());
    } else {
      values.putNull(SignPointData_Table._id.getCursorKey());
    }

    if (model.getUserId() != null) {
      values.put(SignPointData_Table.user_id.getCursorKey(), model.getUserId());
    } else {
      values.putNull(SignPointData_Table.user_id.getCursorKey());
    }

    // Primitive fields such as project_id, type, longitude and precision_range cannot be null, so
    // they are written without a null check.
    values.put(SignPointData_Table.project_id.getCursorKey(), model.getProjectId());
    if (model.getName() != null) {
      values.put(SignPointData_Table.name.getCursorKey(), model.getName());
    } else {
      values.putNull(SignPointData_Table.name.getCursorKey());
    }

    values.put(SignPointData_Table.type.getCursorKey(), model.getType());
    if (model.getSignConfigId() != null) {
      values.put(SignPointData_Table.sign_config_id.getCursorKey(), model.getSignConfigId());
    } else {
      values.putNull(SignPointData_Table.sign_config_id.getCursorKey());
    }

    if (model.getSignStartTime() != null) {
      values.put(SignPointData_Table.sign_start_time.getCursorKey(), model.getSignStartTime());
    } else {
      values.putNull(SignPointData_Table.sign_start_time.getCursorKey());
    }

    if (model.getSignEndTime() != null) {
      values.put(SignPointData_Table.sign_end_time.getCursorKey(), model.getSignEndTime());
    } else {
      values.putNull(SignPointData_Table.sign_end_time.getCursorKey());
    }

    if (model.getLocation() != null) {
      values.put(SignPointData_Table.location.getCursorKey(), model.getLocation());
    } else {
      values.putNull(SignPointData_Table.location.getCursorKey());
    }

    values.put(SignPointData_Table.longitude.getCursorKey(), model.getLongitude());
    values.put(SignPointData_Table.latitude.getCursorKey(), model.getLatitude());
    if (model.getDetailLocation() != null) {
      values.put(SignPointData_Table.detail_location.getCursorKey(), model.getDetailLocation());
    } else {
      values.putNull(SignPointData_Table.detail_location.getCursorKey());
    }

    values.put(SignPointData_Table.precision_range.getCursorKey(), model.getPrecisionRange());
    // The boolean is stored as INTEGER 1 or 0, and loadFromCursor reads it back as "equals 1", so
    // the two methods must keep the same encoding.
    values.put(SignPointData_Table.enable.getCursorKey(), model.getEnable() ? 1 : 0);
    if (model.getH5Url() != null) {
      values.put(SignPointData_Table.h5_url.getCursorKey(), model.getH5Url());
    } else {
      values.putNull(SignPointData_Table.h5_url.getCursorKey());
    }

    // This is the last of the sixteen columns, in the same order as the CREATE TABLE and INSERT
    // column lists.
    values.put(SignPointData_Table.sign_success_count.getCursorKey(), model.getSignSuccessCount());
  }

  /**
   * Updates reuse the insert binding, so an update rewrites all sixteen columns, including both
   * key columns, from the model.
   */
  @Override
  public final void bindToContentValues(ContentValues values, SignPointData model) {
    bindToInsertValues(values, model);
  }

  /**
   * Positions are 1-based and offset by start: with start 0, _id binds to slot 1 and
   * sign_success_count to slot 16, matching the sixteen placeholders in getInsertStatementQuery.
   * Moving a column in the SQL without moving its index here would put values into the wrong
   * columns.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, SignPointData model, int start) {
    if (model.getId() != null) {
      statement.bindString(start + 1, model.getId());
    } else {
      statement.bindNull(start + 1);
    }

    if (model.getUserId() != null) {
      statement.bindString(start + 2, model.getUserId());
    } else {
      statement.bindNull(start + 2);
    }

    statement.bindLong(start + 3, model.getProjectId());
    if (model.getName() != null) {
      statement.bindString(start + 4, model.getName());
    } else {
      statement.bindNull(start + 4);
    }

    statement.bindLong(start + 5, model.getType());
    if (model.getSignConfigId() != null) {
      statement.bindString(start + 6, model.getSignConfigId());
    } else {
      statement.bindNull(start + 6);
    }

    if (model.getSignStartTime() != null) {
      statement.bindString(start + 7, model.getSignStartTime());
    } else {
      statement.bindNull(start + 7);
    }

    if (model.getSignEndTime() != null) {
      statement.bindString(start + 8, model.getSignEndTime());
    } else {
      statement.bindNull(start + 8);
    }

    if (model.getLocation() != null) {
      statement.bindString(start + 9, model.getLocation());
    } else {
      statement.bindNull(start + 9);
    }

    // Longitude and latitude are bound as doubles to match the REAL columns in getCreationQuery.
    statement.bindDouble(start + 10, model.getLongitude());
    statement.bindDouble(start + 11, model.getLatitude());
    if (model.getDetailLocation() != null) {
      statement.bindString(start + 12, model.getDetailLocation());
    } else {
      statement.bindNull(start + 12);
    }

    statement.bindLong(start + 13, model.getPrecisionRange());
    // The same 1/0 encoding as bindToInsertValues, so ContentValues and statement writes store
    // identical values.
    statement.bindLong(start + 14, model.getEnable() ? 1 : 0);
    if (model.getH5Url() != null) {
      statement.bindString(start + 15, model.getH5Url());
    } else {
      statement.bindNull(start + 15);
    }

    statement.bindLong(start + 16, model.getSignSuccessCount());
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, SignPointData model) {
    // Offset 0 fits because the statement holds exactly these sixteen placeholders and nothing
    // before them.
    bindToInsertStatement(statement, model, 0);
  }

  /**
   * Columns are looked up by name, not by position, so a cursor with fewer columns or a different
   * order still loads. A column that is missing (index -1) or NULL resets the field to null, 0 or
   * false rather than keeping the model's earlier value; for example, a cursor holding only _id
   * and name leaves projectId at 0 and enable at false.
   */
  @Override
  public final void loadFromCursor(Cursor cursor, SignPointData model) {
    int index_id = cursor.getColumnIndex("_id");
    if (index_id != -1 && !cursor.isNull(index_id)) {
      model.setId(cursor.getString(index_id));
    } else {
      model.setId(null);
    }

    int index_userId = cursor.getColumnIndex("user_id");
    if (index_userId != -1 && !cursor.isNull(index_userId)) {
      model.setUserId(cursor.getString(index_userId));
    } else {
      model.setUserId(null);
    }

    int index_projectId = cursor.getColumnIndex("project_id");
    if (index_projectId != -1 && !cursor.isNull(index_projectId)) {
      model.setProjectId(cursor.getLong(index_projectId));
    } else {
      model.setProjectId(0);
    }

    int index_name = cursor.getColumnIndex("name");
    if (index_name != -1 && !cursor.isNull(index_name)) {
      model.setName(cursor.getString(index_name));
    } else {
      model.setName(null);
    }

    int index_type = cursor.getColumnIndex("type");
    if (index_type != -1 && !cursor.isNull(index_type)) {
      model.setType(cursor.getInt(index_type));
    } else {
      model.setType(0);
    }

    int index_signConfigId = cursor.getColumnIndex("sign_config_id");
    if (index_signConfigId != -1 && !cursor.isNull(index_signConfigId)) {
      model.setSignConfigId(cursor.getString(index_signConfigId));
    } else {
      model.setSignConfigId(null);
    }

    int index_signStartTime = cursor.getColumnIndex("sign_start_time");
    if (index_signStartTime != -1 && !cursor.isNull(index_signStartTime)) {
      model.setSignStartTime(cursor.getString(index_signStartTime));
    } else {
      model.setSignStartTime(null);
    }

    int index_signEndTime = cursor.getColumnIndex("sign_end_time");
    if (index_signEndTime != -1 && !cursor.isNull(index_signEndTime)) {
      model.setSignEndTime(cursor.getString(index_signEndTime));
    } else {
      model.setSignEndTime(null);
    }

    int index_location = cursor.getColumnIndex("location");
    if (index_location != -1 && !cursor.isNull(index_location)) {
      model.setLocation(cursor.getString(index_location));
    } else {
      model.setLocation(null);
    }

    int index_longitude = cursor.getColumnIndex("longitude");
    if (index_longitude != -1 && !cursor.isNull(index_longitude)) {
      model.setLongitude(cursor.getDouble(index_longitude));
    } else {
      model.setLongitude(0);
    }

    int index_latitude = cursor.getColumnIndex("latitude");
    if (index_latitude != -1 && !cursor.isNull(index_latitude)) {
      model.setLatitude(cursor.getDouble(index_latitude));
    } else {
      model.setLatitude(0);
    }

    int index_detailLocation = cursor.getColumnIndex("detail_location");
    if (index_detailLocation != -1 && !cursor.isNull(index_detailLocation)) {
      model.setDetailLocation(cursor.getString(index_detailLocation));
    } else {
      model.setDetailLocation(null);
    }

    int index_precisionRange = cursor.getColumnIndex("precision_range");
    if (index_precisionRange != -1 && !cursor.isNull(index_precisionRange)) {
      model.setPrecisionRange(cursor.getInt(index_precisionRange));
    } else {
      model.setPrecisionRange(0);
    }

    int index_enable = cursor.getColumnIndex("enable");
    if (index_enable != -1 && !cursor.isNull(index_enable)) {
      // Only the value 1 reads as true; a stored 2 or -1 would load as false.
      model.setEnable(cursor.getInt(index_enable) == 1);
    } else {
      model.setEnable(false);
    }

    int index_h5Url = cursor.getColumnIndex("h5_url");
    if (index_h5Url != -1 && !cursor.isNull(index_h5Url)) {
      model.setH5Url(cursor.getString(index_h5Url));
    } else {
      model.setH5Url(null);
    }

    int index_signSuccessCount = cursor.getColumnIndex("sign_success_count");
    if (index_signSuccessCount != -1 && !cursor.isNull(index_signSuccessCount)) {
      model.setSignSuccessCount(cursor.getInt(index_signSuccessCount));
    } else {
      model.setSignSuccessCount(0);
    }
  }

  /**
   * Runs SELECT COUNT(*) over sign_point_data with the primary-key clause and reports true when at
   * least one row matches the model's _id and user_id pair.
   */
  @Override
  public final boolean exists(SignPointData model, DatabaseWrapper wrapper) {
    return new Select(Method.count()).from(SignPointData.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  /**
   * Both key columns are ANDed together, so the same _id stored under two different user_id values
   * forms two separate rows, and a lookup with only one of the pair filled will not match them.
   */
  @Override
  public final ConditionGroup getPrimaryConditionClause(SignPointData model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(SignPointData_Table._id.eq(model.getId()));
    clause.and(SignPointData_Table.user_id.eq(model.getUserId()));
    return clause;
  }

  @Override
  public final SignPointData newInstance() {
    return new SignPointData();
  }

  @Override
  public final BaseProperty getProperty(String name) {
    return SignPointData_Table.getProperty(name);
  }

  /**
   * This is identical to getInsertStatementQuery; neither text carries a conflict clause, so
   * SQLite's default abort applies when a row with an existing (_id, user_id) pair is inserted.
   */
  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `sign_point_data`(`_id`,`user_id`,`project_id`,`name`,`type`,`sign_config_id`,`sign_start_time`,`sign_end_time`,`location`,`longitude`,`latitude`,`detail_location`,`precision_range`,`enable`,`h5_url`,`sign_success_count`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes a second run against an existing table do nothing, which also means a
    // changed column list here does not alter a table that already exists.
    return "CREATE TABLE IF NOT EXISTS `sign_point_data`(`_id` TEXT,`user_id` TEXT,`project_id` INTEGER,`name` TEXT,`type` INTEGER,`sign_config_id` TEXT,`sign_start_time` TEXT,`sign_end_time` TEXT,`location` TEXT,`longitude` REAL,`latitude` REAL,`detail_location` TEXT,`precision_range` INTEGER,`enable` INTEGER,`h5_url` TEXT,`sign_success_count` INTEGER, PRIMARY KEY(`_id`,`user_id`));";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `sign_point_data`(`_id`,`user_id`,`project_id`,`name`,`type`,`sign_config_id`,`sign_start_time`,`sign_end_time`,`location`,`longitude`,`latitude`,`detail_location`,`precision_range`,`enable`,`h5_url`,`sign_success_count`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    // The name is backtick-quoted in the same way as in the SQL strings above.
    return "`sign_point_data`";
  }
}
