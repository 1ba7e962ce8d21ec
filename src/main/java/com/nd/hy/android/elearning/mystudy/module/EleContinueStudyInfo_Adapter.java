/*
 * Maps EleContinueStudyInfo objects to and from rows of ele_continue_study_info. Writing goes
 * through ContentValues or through a prepared insert statement whose bind slots 1 to 8 follow the
 * column order of the insert SQL, and the course list is turned into text by a single
 * CourseVos.ListConverter held by the adapter. Reading from a cursor reverses this, giving 0 for
 * missing counters and null for missing objects, and rows are matched by user_id, the primary key.
 */
package com.nd.hy.android.elearning.mystudy.module;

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

public final  class EleContinueStudyInfo_Adapter extends ModelAdapter<EleContinueStudyInfo> {
  /**
   * Shared by every conversion of the items column, in both directions.
   */
  private final CourseVos.ListConverter typeConverterListConverter = new CourseVos.ListConverter();

  /**
   * Creates an Adapter with the given {@link DatabaseDefinition}
   */
  public EleContinueStudyInfo_Adapter(DatabaseHolder databaseDefinition,
      DatabaseDefinition associatedDatabase) {
    super(associatedDatabase);
  }

  @Override
  public final Class<EleContinueStudyInfo> getModelClass() {
    return EleContinueStudyInfo.class;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return EleContinueStudyInfo_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, EleContinueStudyInfo model) {
    // The four counters are primitives and never null, so they are put directly with no NULL
    // branch.
    values.put(EleContinueStudyInfo_Table.totalStudyDay.getCursorKey(),
        model.getTotalStudyDay());
    values.put(EleContinueStudyInfo_Table.totalStudyTime.getCursorKey(),
        model.getTotalStudyTime());
    values.put(EleContinueStudyInfo_Table.totalCompleteCourse.getCursorKey(),
        model.getTotalCompleteCourse());
    values.put(EleContinueStudyInfo_Table.totalReceiveStar.getCursorKey(),
        model.getTotalReceiveStar());
    // A null list skips conversion and stores NULL; a non-null list goes through the converter,
    // and a null result from it also stores NULL.
    String refitem = model.getItem() != null ?  typeConverterListConverter.getDBValue(model.getItem()) : null;
    if (refitem != null) {
      values.put(EleContinueStudyInfo_Table.items.getCursorKey(), refitem);
    } else {
      values.putNull(EleContinueStudyInfo_Table.items.getCursorKey());
    }
    if (model.getUserId() != null) {
      values.put(EleContinueStudyInfo_Table.user_id.getCursorKey(), model.getUserId());
    } else {
      values.putNull(EleContinueStudyInfo_Table.user_id.getCursorKey());
    }
    if (model.getType() != null) {
      values.put(EleContinueStudyInfo_Table.type.getCursorKey(), model.getType());
    } else {
      values.putNull(EleContinueStudyInfo_Table.type.getCursorKey());
    }
    if (model.getDisplayName() != null) {
      values.put(EleContinueStudyInfo_Table.display_name.getCursorKey(), model.getDisplayName());
    } else {
      values.putNull(EleContinueStudyInfo_Table.display_name.getCursorKey());
    }
  }

  /**
   * Same columns for update as for insert, since the table has no column the database fills in.
   */
  @Override
  public final void bindToContentValues(ContentValues values, EleContinueStudyInfo model) {
    bindToInsertValues(values, model);
  }

  /**
   * Binds slot start + n for the n-th column of the insert SQL: with start 0 the counters take
   * slots 1 to 4, items 5, user_id 6, type 7 and display_name 8.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, EleContinueStudyInfo model,
      int start) {
    statement.bindLong(1 + start, model.getTotalStudyDay());
    statement.bindLong(2 + start, model.getTotalStudyTime());
    statement.bindLong(3 + start, model.getTotalCompleteCourse());
    statement.bindLong(4 + start, model.getTotalReceiveStar());
    // Same null rule as for ContentValues: no list or a null conversion both bind NULL.
    String refitem = model.getItem() != null ?  typeConverterListConverter.getDBValue(model.getItem()) : null;
    if (refitem != null) {
      statement.bindString(5 + start, refitem);
    } else {
      statement.bindNull(5 + start);
    }
    if (model.getUserId() != null) {
      statement.bindString(6 + start, model.getUserId());
    } else {
      statement.bindNull(6 + start);
    }
    if (model.getType() != null) {
      statement.bindString(7 + start, model.getType());
    } else {
      statement.bindNull(7 + start);
    }
    if (model.getDisplayName() != null) {
      statement.bindString(8 + start, model.getDisplayName());
    } else {
      statement.bindNull(8 + start);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, EleContinueStudyInfo model) {
    bindToInsertStatement(statement, model, 0);
  }

  /**
   * Looks each column up by name, so a cursor with fewer or reordered columns still loads; an
   * absent column (index -1) or a NULL value falls back to a default.
   */
  @Override
  public final void loadFromCursor(Cursor cursor, EleContinueStudyInfo model) {
    int indextotalStudyDay = cursor.getColumnIndex("totalStudyDay");
    if (indextotalStudyDay != -1 && !cursor.isNull(indextotalStudyDay)) {
      model.setTotalStudyDay(cursor.getInt(indextotalStudyDay));
    } else {
      // Counters fall back to 0, so a stored NULL and a stored 0 read back the same; a NULL
      // totalStudyDay gives getTotalStudyDay() == 0.
      model.setTotalStudyDay(0);
    }
    int indextotalStudyTime = cursor.getColumnIndex("totalStudyTime");
    if (indextotalStudyTime != -1 && !cursor.isNull(indextotalStudyTime)) {
      model.setTotalStudyTime(cursor.getInt(indextotalStudyTime));
    } else {
      model.setTotalStudyTime(0);
    }
    int indextotalCompleteCourse = cursor.getColumnIndex("totalCompleteCourse");
    if (indextotalCompleteCourse != -1 && !cursor.isNull(indextotalCompleteCourse)) {
      model.setTotalCompleteCourse(cursor.getInt(indextotalCompleteCourse));
    } else {
      model.setTotalCompleteCourse(0);
    }
    int indextotalReceiveStar = cursor.getColumnIndex("totalReceiveStar");
    if (indextotalReceiveStar != -1 && !cursor.isNull(indextotalReceiveStar)) {
      model.setTotalReceiveStar(cursor.getInt(indextotalReceiveStar));
    } else {
      model.setTotalReceiveStar(0);
    }
    int indexitems = cursor.getColumnIndex("items");
    if (indexitems != -1 && !cursor.isNull(indexitems)) {
      // The stored text is rebuilt into CourseVos objects by the converter; a NULL column leaves
      // the list null rather than empty.
      model.setItem(typeConverterListConverter.getModelValue(cursor.getString(indexitems)));
    } else {
      model.setItem(null);
    }
    int indexuser_id = cursor.getColumnIndex("user_id");
    if (indexuser_id != -1 && !cursor.isNull(indexuser_id)) {
      model.setUserId(cursor.getString(indexuser_id));
    } else {
      model.setUserId(null);
    }
    int indextype = cursor.getColumnIndex("type");
    if (indextype != -1 && !cursor.isNull(indextype)) {
      model.setType(cursor.getString(indextype));
    } else {
      model.setType(null);
    }
    int indexdisplay_name = cursor.getColumnIndex("display_name");
    if (indexdisplay_name != -1 && !cursor.isNull(indexdisplay_name)) {
      model.setDisplayName(cursor.getString(indexdisplay_name));
    } else {
      model.setDisplayName(null);
    }
  }

  /**
   * Counts rows with the model's user_id; above zero means this user already has a stored summary.
   */
  @Override
  public final boolean exists(EleContinueStudyInfo model, DatabaseWrapper wrapper) {
    return new Select(Method.count()).from(EleContinueStudyInfo.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(EleContinueStudyInfo model) {
    ConditionGroup clause = ConditionGroup.clause();
    // Only user_id identifies a row; type and display_name play no part in matching.
    clause.and(EleContinueStudyInfo_Table.user_id.eq(model.getUserId()));
    return clause;
  }

  @Override
  public final EleContinueStudyInfo newInstance() {
    return new EleContinueStudyInfo();
  }

  @Override
  public final BaseProperty getProperty(String name) {
    return EleContinueStudyInfo_Table.getProperty(name);
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Column names here must match the Table constants and the cursor lookups in loadFromCursor,
    // including the camelCase counter names.
    return "INSERT INTO `ele_continue_study_info`(`totalStudyDay`,`totalStudyTime`,`totalCompleteCourse`,`totalReceiveStar`,`items`,`user_id`,`type`,`display_name`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // user_id is the primary key, so each user has at most one row, and a plain INSERT for a
    // stored user_id is rejected under SQLite's default conflict rule. The list lives in the items
    // TEXT column even though the field is named item.
    return "CREATE TABLE IF NOT EXISTS `ele_continue_study_info`(`totalStudyDay` INTEGER,`totalStudyTime` INTEGER,`totalCompleteCourse` INTEGER,`totalReceiveStar` INTEGER,`items` TEXT,`user_id` TEXT,`type` TEXT,`display_name` TEXT, PRIMARY KEY(`user_id`));";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `ele_continue_study_info`(`totalStudyDay`,`totalStudyTime`,`totalCompleteCourse`,`totalReceiveStar`,`items`,`user_id`,`type`,`display_name`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    return "`ele_continue_study_info`";
  }
}
