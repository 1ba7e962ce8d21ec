/*
 * Maps CourseUserDisplayItem objects to rows of the SQLite table course_user_display_list for
 * DBFlow. Type converters store three nested entities (user display, access, progress) as TEXT.
 * bindToInsertValues and bindToInsertStatement write a model out and loadFromCursor reads a row
 * back, so the converters' two directions must agree: getDBValue makes the stored string and
 * getModelValue rebuilds the entity from it. course_id and user_id together key each row, and
 * exists and getPrimaryConditionClause both use that pair.
 */
package com.nd.hy.android.elearning.course.data.model;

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

public final class CourseUserDisplayItem_Adapter extends ModelAdapter<CourseUserDisplayItem> {
  /**
   * One converter per entity type, created with the adapter and reused for every row it binds or
   * loads.
   */
  private final CourseUserDisplayItem.AccessEntity.AccessConverter typeConverterAccessConverter = new CourseUserDisplayItem.AccessEntity.AccessConverter();

  private final CourseUserDisplayItem.ProgressEntity.ProgressConverter typeConverterProgressConverter = new CourseUserDisplayItem.ProgressEntity.ProgressConverter();

  private final CourseUserDisplayItem.UcUserDisplayConverter typeConverterUcUserDisplayConverter = new CourseUserDisplayItem.UcUserDisplayConverter();

  /**
   * The holder argument is not used; only the database definition goes to the base adapter.
   */
  public CourseUserDisplayItem_Adapter(DatabaseHolder holder,
      DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  public final Class<CourseUserDisplayItem> getModelClass() {
    return CourseUserDisplayItem.class;
  }

  public final IProperty[] getAllColumnProperties() {
    return CourseUserDisplayItem_Table.getAllColumnProperties();
  }

  /**
   * Writes all seven columns, key columns included, so bindToContentValues can reuse it for
   * updates.
   */
  public final void bindToInsertValues(ContentValues contentValues, CourseUserDisplayItem model) {
    if (model.getCourseId() != null) {
      contentValues.put(CourseUserDisplayItem_Table.course_id.getCursorKey(), model.getCourseId());
    } else {
      contentValues.putNull(CourseUserDisplayItem_Table.course_id.getCursorKey());
    }

    // user_id is a primitive long, so it is always written and never NULL.
    contentValues.put(CourseUserDisplayItem_Table.user_id.getCursorKey(), model.getUserId());

    // The converter runs only for a non-null entity; a null entity, or a converter that returns
    // null, stores SQL NULL.
    String refUcUserDisplay = model.getUcUserDisplay() != null ? typeConverterUcUserDisplayConverter.getDBValue(model.getUcUserDisplay()) : null;
    if (refUcUserDisplay != null) {
      contentValues.put(CourseUserDisplayItem_Table.uc_user_display.getCursorKey(), refUcUserDisplay);
    } else {
      contentValues.putNull(CourseUserDisplayItem_Table.uc_user_display.getCursorKey());
    }

    String refAccess = model.getAccess() != null ? typeConverterAccessConverter.getDBValue(model.getAccess()) : null;
    if (refAccess != null) {
      contentValues.put(CourseUserDisplayItem_Table.access.getCursorKey(), refAccess);
    } else {
      contentValues.putNull(CourseUserDisplayItem_Table.access.getCursorKey());
    }

    String refProgress = model.getProgress() != null ? typeConverterProgressConverter.getDBValue(model.getProgress()) : null;
    if (refProgress != null) {
      contentValues.put(CourseUserDisplayItem_Table.progress.getCursorKey(), refProgress);
    } else {
      contentValues.putNull(CourseUserDisplayItem_Table.progress.getCursorKey());
    }

    // rank and total are primitive ints, so they are always written with no null branch.
    contentValues.put(CourseUserDisplayItem_Table.rank.getCursorKey(), model.getRank());

    contentValues.put(CourseUserDisplayItem_Table.total.getCursorKey(), model.getTotal());
  }

  public final void bindToContentValues(ContentValues contentValues, CourseUserDisplayItem model) {
    bindToInsertValues(contentValues, model);
  }

  /**
   * Binds parameters start+1 through start+7 in column order. With start 0: course_id 1, user_id
   * 2, uc_user_display 3, access 4, progress 5, rank 6, total 7, matching the placeholders of
   * getInsertStatementQuery.
   */
  public final void bindToInsertStatement(DatabaseStatement statement, CourseUserDisplayItem model,
      int start) {
    if (model.getCourseId() != null) {
      statement.bindString(start + 1, model.getCourseId());
    } else {
      statement.bindNull(start + 1);
    }

    statement.bindLong(start + 2, model.getUserId());

    String refUcUserDisplay = model.getUcUserDisplay() != null ? typeConverterUcUserDisplayConverter.getDBValue(model.getUcUserDisplay()) : null;
    if (refUcUserDisplay != null) {
      statement.bindString(start + 3, refUcUserDisplay);
    } else {
      statement.bindNull(start + 3);
    }

    String refAccess = model.getAccess() != null ? typeConverterAccessConverter.getDBValue(model.getAccess()) : null;
    if (refAccess != null) {
      statement.bindString(start + 4, refAccess);
    } else {
      statement.bindNull(start + 4);
    }

    String refProgress = model.getProgress() != null ? typeConverterProgressConverter.getDBValue(model.getProgress()) : null;
    if (refProgress != null) {
      statement.bindString(start + 5, refProgress);
    } else {
      statement.bindNull(start + 5);
    }

    // bindLong receives the int values widened to long.
    statement.bindLong(start + 6, model.getRank());

    statement.bindLong(start + 7, model.getTotal());
  }

  public final void bindToStatement(DatabaseStatement statement, CourseUserDisplayItem model) {
    bindToInsertStatement(statement, model, 0);
  }

  /**
   * Finds each column by name. When a column is absent (index -1) or NULL, object fields get null
   * and the numeric fields get 0, so even a row from a partial projection leaves no field from the
   * model's earlier state.
   */
  public final void loadFromCursor(Cursor cursor, CourseUserDisplayItem model) {
    int index_CourseId = cursor.getColumnIndex("course_id");
    if (index_CourseId != -1 && !cursor.isNull(index_CourseId)) {
      model.setCourseId(cursor.getString(index_CourseId));
    } else {
      model.setCourseId(null);
    }

    int index_UserId = cursor.getColumnIndex("user_id");
    if (index_UserId != -1 && !cursor.isNull(index_UserId)) {
      model.setUserId(cursor.getLong(index_UserId));
    } else {
      model.setUserId(0);
    }

    int index_UcUserDisplay = cursor.getColumnIndex("uc_user_display");
    // In this method a NULL column skips the converter and leaves the entity null, so
    // getModelValue only receives a stored string.
    if (index_UcUserDisplay != -1 && !cursor.isNull(index_UcUserDisplay)) {
      // Loading fields which need type conversion:
      // com.nd.hy.android.elearning.course.data.model.CourseUserDisplayItem$UcUserDisplayEntity com.nd.hy.android.elearning.course.data.model.CourseUserDisplayItem.getUcUserDisplay();
      String ref = cursor.getString(index_UcUserDisplay);
      model.setUcUserDisplay(typeConverterUcUserDisplayConverter.getModelValue(ref));
    } else {
      model.setUcUserDisplay(null);
    }

    int index_Access = cursor.getColumnIndex("access");
    if (index_Access != -1 && !cursor.isNull(index_Access)) {
      // Loading fields which need type conversion:
      // com.nd.hy.android.elearning.course.data.model.CourseUserDisplayItem$AccessEntity com.nd.hy.android.elearning.course.data.model.CourseUserDisplayItem.getAccess();
      String ref = cursor.getString(index_Access);
      model.setAccess(typeConverterAccessConverter.getModelValue(ref));
    } else {
      model.setAccess(null);
    }

    int index_Progress = cursor.getColumnIndex("progress");
    if (index_Progress != -1 && !cursor.isNull(index_Progress)) {
      // Loading fields which need type conversion:
      // com.nd.hy.android.elearning.course.data.model.CourseUserDisplayItem$ProgressEntity com.nd.hy.android.elearning.course.data.model.CourseUserDisplayItem.getProgress();
      String ref = cursor.getString(index_Progress);
      model.setProgress(typeConverterProgressConverter.getModelValue(ref));
    } else {
      model.setProgress(null);
    }

    int index_Rank = cursor.getColumnIndex("rank");
    if (index_Rank != -1 && !cursor.isNull(index_Rank)) {
      // getInt reads the INTEGER column; since the value was stored from an int, it fits.
      model.setRank(cursor.getInt(index_Rank));
    } else {
      model.setRank(0);
    }

    int index_Total = cursor.getColumnIndex("total");
    if (index_Total != -1 && !cursor.isNull(index_Total)) {
      model.setTotal(cursor.getInt(index_Total));
    } else {
      model.setTotal(0);
    }
  }

  public final boolean exists(CourseUserDisplayItem model, DatabaseWrapper wrapper) {
    // Counts the rows that match both key columns; above zero means this course and user pair is
    // already stored.
    return new Select(Method.count()).from(CourseUserDisplayItem.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  /**
   * The two conditions are joined with AND, so a row matches only when both course_id and user_id
   * equal the model's; one user in two courses gives two separate rows.
   */
  public final ConditionGroup getPrimaryConditionClause(CourseUserDisplayItem model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(CourseUserDisplayItem_Table.course_id.eq(model.getCourseId()));
    clause.and(CourseUserDisplayItem_Table.user_id.eq(model.getUserId()));
    return clause;
  }

  public final CourseUserDisplayItem newInstance() {
    return new CourseUserDisplayItem();
  }

  public final BaseProperty getProperty(String name) {
    return CourseUserDisplayItem_Table.getProperty(name);
  }

  public final String getCompiledStatementQuery() {
    return "INSERT INTO `course_user_display_list`(`course_id`,`user_id`,`uc_user_display`,`access`,`progress`,`rank`,`total`) VALUES (?,?,?,?,?,?,?)";
  }

  public final String getCreationQuery() {
    // The composite PRIMARY KEY(`course_id`,`user_id`) allows one row per user per course, and IF
    // NOT EXISTS makes running the statement again harmless.
    return "CREATE TABLE IF NOT EXISTS `course_user_display_list`(`course_id` TEXT,`user_id` INTEGER,`uc_user_display` TEXT,`access` TEXT,`progress` TEXT,`rank` INTEGER,`total` INTEGER, PRIMARY KEY(`course_id`,`user_id`));";
  }

  /**
   * Same text as getCompiledStatementQuery; this column order is the order bindToInsertStatement
   * binds.
   */
  public final String getInsertStatementQuery() {
    return "INSERT INTO `course_user_display_list`(`course_id`,`user_id`,`uc_user_display`,`access`,`progress`,`rank`,`total`) VALUES (?,?,?,?,?,?,?)";
  }

  /**
   * Table name in backticks, the quoted form used in the SQL above.
   */
  public final String getTableName() {
    return "`course_user_display_list`";
  }
}
