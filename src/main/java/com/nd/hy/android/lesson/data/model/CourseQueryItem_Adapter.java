/*
 * Maps CourseQueryItem objects to and from rows of the course_query_list SQLite table through
 * DBFlow's ModelAdapter contract. Writes go one of two ways: through ContentValues keyed by column
 * name, or through a prepared insert statement whose eleven placeholders are bound in column
 * order. Reads copy each cursor column back through the model's setters. Column names and their
 * order must stay in step across both binders, loadFromCursor, the SQL strings below and
 * CourseQueryItem_Table's property list. A row is identified by its _id text column, which drives
 * both the exists check and the primary where clause.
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

public final class CourseQueryItem_Adapter extends ModelAdapter<CourseQueryItem> {
  public CourseQueryItem_Adapter(DatabaseHolder holder, DatabaseDefinition definition) {
    super(definition);
  }

  @Override
  public final Class<CourseQueryItem> getModelClass() {
    return CourseQueryItem.class;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return CourseQueryItem_Table.getAllColumnProperties();
  }

  /**
   * Each String field is checked so that a null value is written as an explicit SQL NULL through
   * putNull rather than left out of the ContentValues. This means an update built from these
   * values also clears columns whose field is null.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, CourseQueryItem model) {
    if (model.getId() != null) {
      values.put(CourseQueryItem_Table._id.getCursorKey(),model.getId());
    } else {
      values.putNull(CourseQueryItem_Table._id.getCursorKey());
    }

    if (model.getTitle() != null) {
      values.put(CourseQueryItem_Table.title.getCursorKey(),model.getTitle());
    } else {
      values.putNull(CourseQueryItem_Table.title.getCursorKey());
    }

    if (model.getPicId() != null) {
      values.put(CourseQueryItem_Table.pic_id.getCursorKey(),model.getPicId());
    } else {
      values.putNull(CourseQueryItem_Table.pic_id.getCursorKey());
    }

    if (model.getPicUrl() != null) {
      values.put(CourseQueryItem_Table.pic_url.getCursorKey(),model.getPicUrl());
    } else {
      values.putNull(CourseQueryItem_Table.pic_url.getCursorKey());
    }

    if (model.getVideoId() != null) {
      values.put(CourseQueryItem_Table.video_id.getCursorKey(),model.getVideoId());
    } else {
      values.putNull(CourseQueryItem_Table.video_id.getCursorKey());
    }

    if (model.getVideoUrl() != null) {
      values.put(CourseQueryItem_Table.video_url.getCursorKey(),model.getVideoUrl());
    } else {
      values.putNull(CourseQueryItem_Table.video_url.getCursorKey());
    }

    if (model.getUserSuit() != null) {
      values.put(CourseQueryItem_Table.user_suit.getCursorKey(),model.getUserSuit());
    } else {
      values.putNull(CourseQueryItem_Table.user_suit.getCursorKey());
    }

    if (model.getDescription() != null) {
      values.put(CourseQueryItem_Table.description.getCursorKey(),model.getDescription());
    } else {
      values.putNull(CourseQueryItem_Table.description.getCursorKey());
    }

    // total_time and total are put without a null check and bound as numbers, matching their
    // INTEGER columns in getCreationQuery.
    values.put(CourseQueryItem_Table.total_time.getCursorKey(),model.getTotalTime());
    if (model.getCreateTime() != null) {
      values.put(CourseQueryItem_Table.create_time.getCursorKey(),model.getCreateTime());
    } else {
      values.putNull(CourseQueryItem_Table.create_time.getCursorKey());
    }

    values.put(CourseQueryItem_Table.total.getCursorKey(),model.getTotal());
  }

  @Override
  public final void bindToContentValues(ContentValues values, CourseQueryItem model) {
    // Updates and inserts share one column set, so _id is also included in update values.
    this.bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, CourseQueryItem model,
      int start) {
    // Placeholder indices are 1-based, and start shifts them all: with start 0, _id binds to 1 and
    // total to 11, in the same order as the column list in getInsertStatementQuery. With start 2,
    // title would bind at 4.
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

    // Position 9 is total_time. Reordering columns in the insert SQL means moving this index and
    // the ones after it.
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
    // Passing start 0 binds exactly placeholders 1 through 11 of the insert statement.
    this.bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final void loadFromCursor(Cursor cursor, CourseQueryItem model) {
    // Columns are found by name, not position, so a cursor from a narrower projection still loads.
    // A missing column gives index -1, and that field is reset to null, or to 0 for the integer
    // fields. This reset also overwrites any old value when the same model object is reused for
    // another row.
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
      // A NULL or absent total_time reads back as 0, so a stored 0 cannot be told apart from a
      // missing value.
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
  public final boolean exists(CourseQueryItem model, DatabaseWrapper database) {
    // Runs a COUNT query restricted to the row's _id and reports true when at least one row
    // matches.
    return new Select(Method.count()).from(CourseQueryItem.class).where(getPrimaryConditionClause(model)).count(database) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(CourseQueryItem model) {
    ConditionGroup clause = ConditionGroup.clause();
    // The clause holds a single equality on _id because _id is the table's only primary key
    // column.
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
    // Same SQL as getInsertStatementQuery; its placeholder order is what bindToInsertStatement's
    // indices rely on.
    return "INSERT INTO `course_query_list`(`_id`,`title`,`pic_id`,`pic_url`,`video_id`,`video_url`,`user_suit`,`description`,`total_time`,`create_time`,`total`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes repeated creation a no-op. Because _id is the primary key, a plain
    // INSERT with an _id that already exists fails with a constraint error instead of replacing
    // the row.
    return "CREATE TABLE IF NOT EXISTS `course_query_list`(`_id` TEXT,`title` TEXT,`pic_id` TEXT,`pic_url` TEXT,`video_id` TEXT,`video_url` TEXT,`user_suit` TEXT,`description` TEXT,`total_time` INTEGER,`create_time` TEXT,`total` INTEGER, PRIMARY KEY(`_id`));";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `course_query_list`(`_id`,`title`,`pic_id`,`pic_url`,`video_id`,`video_url`,`user_suit`,`description`,`total_time`,`create_time`,`total`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    // The name carries backticks, the same quoting the SQL strings use.
    return "`course_query_list`";
  }
}
