/*
 * Maps CourseQueryItem objects to and from rows of the course_query_list SQLite table for DBFlow.
 * Writes go through either ContentValues keyed by column name or a prepared statement bound by
 * position. Both paths cover the same eleven columns, in the order fixed by the INSERT SQL. Reads
 * come back through loadFromCursor, which looks up each column by name. The _id column is the
 * single primary key, and exists builds its count query from the same key condition as
 * getPrimaryConditionClause.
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

public final class CourseQueryItem_Adapter extends ModelAdapter<CourseQueryItem> {
  public CourseQueryItem_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<CourseQueryItem> getModelClass() {
    return CourseQueryItem.class;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    // Column references come from CourseQueryItem_Table; the SQL strings in this class name their
    // columns separately.
    return CourseQueryItem_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, CourseQueryItem model) {
    // Each nullable text column is written as its value or as an explicit null, so the
    // ContentValues always end up with all eleven keys, and in an update a null field clears the
    // stored value rather than leaving it.
    if (model.getId() != null) {
      values.put(CourseQueryItem_Table._id.getCursorKey(), model.getId());
    } else {
      values.putNull(CourseQueryItem_Table._id.getCursorKey());
    }

    if (model.getTitle() != null) {
      values.put(CourseQueryItem_Table.title.getCursorKey(), model.getTitle());
    } else {
      values.putNull(CourseQueryItem_Table.title.getCursorKey());
    }

    if (model.getPicId() != null) {
      values.put(CourseQueryItem_Table.pic_id.getCursorKey(), model.getPicId());
    } else {
      values.putNull(CourseQueryItem_Table.pic_id.getCursorKey());
    }

    if (model.getPicUrl() != null) {
      values.put(CourseQueryItem_Table.pic_url.getCursorKey(), model.getPicUrl());
    } else {
      values.putNull(CourseQueryItem_Table.pic_url.getCursorKey());
    }

    if (model.getVideoId() != null) {
      values.put(CourseQueryItem_Table.video_id.getCursorKey(), model.getVideoId());
    } else {
      values.putNull(CourseQueryItem_Table.video_id.getCursorKey());
    }

    if (model.getVideoUrl() != null) {
      values.put(CourseQueryItem_Table.video_url.getCursorKey(), model.getVideoUrl());
    } else {
      values.putNull(CourseQueryItem_Table.video_url.getCursorKey());
    }

    if (model.getUserSuit() != null) {
      values.put(CourseQueryItem_Table.user_suit.getCursorKey(), model.getUserSuit());
    } else {
      values.putNull(CourseQueryItem_Table.user_suit.getCursorKey());
    }

    if (model.getDescription() != null) {
      values.put(CourseQueryItem_Table.description.getCursorKey(), model.getDescription());
    } else {
      values.putNull(CourseQueryItem_Table.description.getCursorKey());
    }

    // total_time and total have no null branch and are written as given; loadFromCursor turns a
    // missing or NULL cell for them back into 0.
    values.put(CourseQueryItem_Table.total_time.getCursorKey(), model.getTotalTime());
    if (model.getCreateTime() != null) {
      values.put(CourseQueryItem_Table.create_time.getCursorKey(), model.getCreateTime());
    } else {
      values.putNull(CourseQueryItem_Table.create_time.getCursorKey());
    }

    values.put(CourseQueryItem_Table.total.getCursorKey(), model.getTotal());
  }

  @Override
  public final void bindToContentValues(ContentValues values, CourseQueryItem model) {
    // Update values are the same as insert values, so an update through ContentValues also
    // rewrites _id with the model's current id.
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, CourseQueryItem model,
      int start) {
    // Positions are 1-based and offset by start, and slot n here must match the n-th column of
    // getInsertStatementQuery. With start 0, _id binds to slot 1 and total to slot 11; with start
    // 5 they move to 6 and 16. Reordering the SQL columns without renumbering these calls would
    // store values in the wrong columns.
    if (model.getId() != null) {
      statement.bindString(1 + start, model.getId());
    } else {
      statement.bindNull(1 + start);
    }

    if (model.getTitle() != null) {
      statement.bindString(2 + start, model.getTitle());
    } else {
      statement.bindNull(2 + start);
    }

    if (model.getPicId() != null) {
      statement.bindString(3 + start, model.getPicId());
    } else {
      statement.bindNull(3 + start);
    }

    if (model.getPicUrl() != null) {
      statement.bindString(4 + start, model.getPicUrl());
    } else {
      statement.bindNull(4 + start);
    }

    if (model.getVideoId() != null) {
      statement.bindString(5 + start, model.getVideoId());
    } else {
      statement.bindNull(5 + start);
    }

    if (model.getVideoUrl() != null) {
      statement.bindString(6 + start, model.getVideoUrl());
    } else {
      statement.bindNull(6 + start);
    }

    if (model.getUserSuit() != null) {
      statement.bindString(7 + start, model.getUserSuit());
    } else {
      statement.bindNull(7 + start);
    }

    if (model.getDescription() != null) {
      statement.bindString(8 + start, model.getDescription());
    } else {
      statement.bindNull(8 + start);
    }

    statement.bindLong(9 + start, model.getTotalTime());
    if (model.getCreateTime() != null) {
      statement.bindString(10 + start, model.getCreateTime());
    } else {
      statement.bindNull(10 + start);
    }

    statement.bindLong(11 + start, model.getTotal());
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, CourseQueryItem model) {
    // Uses offset 0, so slots run 1 through 11 exactly as in the INSERT SQL.
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final void loadFromCursor(Cursor cursor, CourseQueryItem model) {
    // getColumnIndex returns -1 when the cursor has no such column; in that case, as for a NULL
    // cell, the field is reset to null rather than left unchanged. A cursor that selects only _id
    // and title therefore leaves the other text fields null and both integer fields 0.
    int index_Id = cursor.getColumnIndex("_id");
    if (index_Id != -1 && !cursor.isNull(index_Id)) {
      model.setId(cursor.getString(index_Id));
    } else {
      model.setId(null);
    }

    int index_Title = cursor.getColumnIndex("title");
    if (index_Title != -1 && !cursor.isNull(index_Title)) {
      model.setTitle(cursor.getString(index_Title));
    } else {
      model.setTitle(null);
    }

    int index_PicId = cursor.getColumnIndex("pic_id");
    if (index_PicId != -1 && !cursor.isNull(index_PicId)) {
      model.setPicId(cursor.getString(index_PicId));
    } else {
      model.setPicId(null);
    }

    int index_PicUrl = cursor.getColumnIndex("pic_url");
    if (index_PicUrl != -1 && !cursor.isNull(index_PicUrl)) {
      model.setPicUrl(cursor.getString(index_PicUrl));
    } else {
      model.setPicUrl(null);
    }

    int index_VideoId = cursor.getColumnIndex("video_id");
    if (index_VideoId != -1 && !cursor.isNull(index_VideoId)) {
      model.setVideoId(cursor.getString(index_VideoId));
    } else {
      model.setVideoId(null);
    }

    int index_VideoUrl = cursor.getColumnIndex("video_url");
    if (index_VideoUrl != -1 && !cursor.isNull(index_VideoUrl)) {
      model.setVideoUrl(cursor.getString(index_VideoUrl));
    } else {
      model.setVideoUrl(null);
    }

    int index_UserSuit = cursor.getColumnIndex("user_suit");
    if (index_UserSuit != -1 && !cursor.isNull(index_UserSuit)) {
      model.setUserSuit(cursor.getString(index_UserSuit));
    } else {
      model.setUserSuit(null);
    }

    int index_Description = cursor.getColumnIndex("description");
    if (index_Description != -1 && !cursor.isNull(index_Description)) {
      model.setDescription(cursor.getString(index_Description));
    } else {
      model.setDescription(null);
    }

    int index_TotalTime = cursor.getColumnIndex("total_time");
    if (index_TotalTime != -1 && !cursor.isNull(index_TotalTime)) {
      // A missing or NULL total_time is read as 0, so after loading, a stored 0 and an absent
      // value look the same.
      model.setTotalTime(cursor.getInt(index_TotalTime));
    } else {
      model.setTotalTime(0);
    }

    int index_CreateTime = cursor.getColumnIndex("create_time");
    if (index_CreateTime != -1 && !cursor.isNull(index_CreateTime)) {
      model.setCreateTime(cursor.getString(index_CreateTime));
    } else {
      model.setCreateTime(null);
    }

    int index_Total = cursor.getColumnIndex("total");
    if (index_Total != -1 && !cursor.isNull(index_Total)) {
      model.setTotal(cursor.getInt(index_Total));
    } else {
      model.setTotal(0);
    }
  }

  @Override
  public final boolean exists(CourseQueryItem model, DatabaseWrapper wrapper) {
    // Runs a COUNT query on course_query_list filtered by the primary key clause, using the given
    // wrapper, and reports true when at least one row matches.
    return new Select(Method.count())
    .from(CourseQueryItem.class)
    .where(getPrimaryConditionClause(model))
    .count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(CourseQueryItem model) {
    // The key is _id alone, so two items with the same id are the same row; the condition uses
    // whatever id the model holds at call time.
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(CourseQueryItem_Table._id.eq(model.getId()));
    return clause;
  }

  @Override
  public final CourseQueryItem newInstance() {
    return new CourseQueryItem();
  }

  @Override
  public final BaseProperty getProperty(String name) {
    return CourseQueryItem_Table.getProperty(name);
  }

  @Override
  public final String getCompiledStatementQuery() {
    // The compiled and plain insert queries are the same string; each has eleven placeholders in
    // the order the bind methods use.
    return "INSERT INTO `course_query_list`(`_id`,`title`,`pic_id`,`pic_url`,`video_id`,`video_url`,`user_suit`,`description`,`total_time`,`create_time`,`total`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes repeated calls harmless, but it also means a changed column list here
    // has no effect on a table that already exists. _id is TEXT and the primary key, matching
    // getPrimaryConditionClause.
    return "CREATE TABLE IF NOT EXISTS `course_query_list`(`_id` TEXT,`title` TEXT,`pic_id` TEXT,`pic_url` TEXT,`video_id` TEXT,`video_url` TEXT,`user_suit` TEXT,`description` TEXT,`total_time` INTEGER,`create_time` TEXT,`total` INTEGER, PRIMARY KEY(`_id`));";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `course_query_list`(`_id`,`title`,`pic_id`,`pic_url`,`video_id`,`video_url`,`user_suit`,`description`,`total_time`,`create_time`,`total`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    // The name is returned already wrapped in backticks, as in the SQL strings above.
    return "`course_query_list`";
  }
}
