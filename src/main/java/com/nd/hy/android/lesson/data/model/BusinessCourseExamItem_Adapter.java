/*
 * Maps BusinessCourseExamItem objects to and from rows of the business_course_exam_list table for
 * the DBFlow ORM. Writes go through bindToInsertValues (ContentValues) or bindToInsertStatement
 * (positional binding). Both follow the column order of the creation and insert queries at the
 * bottom of the class. Reads go through loadFromCursor. The two type converters are created once
 * in the constructor and shared by all three paths; they turn the nested userExamVo and
 * online_exam_user_vo objects into text columns and back. A row is identified by the composite key
 * _id, course_id and user_id, which getPrimaryConditionClause and exists rely on.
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

public final class BusinessCourseExamItem_Adapter extends ModelAdapter<BusinessCourseExamItem> {
  /**
   * Used in both directions: getDBValue turns the nested object into the String stored in the TEXT
   * column userExamVo, and getModelValue parses it back when loading.
   */
  private final BusinessCourseExamItem.UserExamVoEntity.UserExamVoConverter typeConverterUserExamVoConverter;

  /**
   * Same role as the converter above, for the online_exam_user_vo TEXT column.
   */
  private final BusinessCourseExamItem.OnlineExamUserVo.OnlineExamUserVoConverter typeConverterOnlineExamUserVoConverter;

  /**
   * Both converters are built here once and reused for every row this adapter writes or reads.
   */
  public BusinessCourseExamItem_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    typeConverterUserExamVoConverter = new BusinessCourseExamItem.UserExamVoEntity.UserExamVoConverter();
    typeConverterOnlineExamUserVoConverter = new BusinessCourseExamItem.OnlineExamUserVo.OnlineExamUserVoConverter();
  }

  @Override
  public final Class<BusinessCourseExamItem> getModelClass() {
    return BusinessCourseExamItem.class;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return BusinessCourseExamItem_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, BusinessCourseExamItem model) {
    if (model.getCourseExamId() != null) {
      values.put(BusinessCourseExamItem_Table._id.getCursorKey(), model.getCourseExamId());
    } else {
      values.putNull(BusinessCourseExamItem_Table._id.getCursorKey());
    }

    if (model.getTitle() != null) {
      values.put(BusinessCourseExamItem_Table.title.getCursorKey(), model.getTitle());
    } else {
      values.putNull(BusinessCourseExamItem_Table.title.getCursorKey());
    }

    values.put(BusinessCourseExamItem_Table.duration.getCursorKey(), model.getDuration());
    if (model.getBeginTime() != null) {
      values.put(BusinessCourseExamItem_Table.beginTime.getCursorKey(), model.getBeginTime());
    } else {
      values.putNull(BusinessCourseExamItem_Table.beginTime.getCursorKey());
    }

    if (model.getEndTime() != null) {
      values.put(BusinessCourseExamItem_Table.endTime.getCursorKey(), model.getEndTime());
    } else {
      values.putNull(BusinessCourseExamItem_Table.endTime.getCursorKey());
    }

    values.put(BusinessCourseExamItem_Table.examChance.getCursorKey(), model.getExamChance());
    values.put(BusinessCourseExamItem_Table.passingScore.getCursorKey(), model.getPassingScore());
    values.put(BusinessCourseExamItem_Table.totalScore.getCursorKey(), model.getTotalScore());
    values.put(BusinessCourseExamItem_Table.progressPercentCondition.getCursorKey(), model.getProgressPercentCondition());
    if (model.getCoverUrl() != null) {
      values.put(BusinessCourseExamItem_Table.coverUrl.getCursorKey(), model.getCoverUrl());
    } else {
      values.putNull(BusinessCourseExamItem_Table.coverUrl.getCursorKey());
    }

    if (model.getCover() != null) {
      values.put(BusinessCourseExamItem_Table.cover.getCursorKey(), model.getCover());
    } else {
      values.putNull(BusinessCourseExamItem_Table.cover.getCursorKey());
    }

    // The converter is only called for a non-null object; if the object is null, or the converter
    // itself returns null, the column is set to NULL.
    String refuserExamVo = model.getUserExamVo() != null ? typeConverterUserExamVoConverter.getDBValue(model.getUserExamVo()) : null;
    if (refuserExamVo != null) {
      values.put(BusinessCourseExamItem_Table.userExamVo.getCursorKey(), refuserExamVo);
    } else {
      values.putNull(BusinessCourseExamItem_Table.userExamVo.getCursorKey());
    }

    values.put(BusinessCourseExamItem_Table.exam_source_type.getCursorKey(), model.getExamSourceType());
    if (model.getBusinessType() != null) {
      values.put(BusinessCourseExamItem_Table.business_type.getCursorKey(), model.getBusinessType());
    } else {
      values.putNull(BusinessCourseExamItem_Table.business_type.getCursorKey());
    }

    String refonline_exam_user_vo = model.getOnlineExamUserVo() != null ? typeConverterOnlineExamUserVoConverter.getDBValue(model.getOnlineExamUserVo()) : null;
    if (refonline_exam_user_vo != null) {
      values.put(BusinessCourseExamItem_Table.online_exam_user_vo.getCursorKey(), refonline_exam_user_vo);
    } else {
      values.putNull(BusinessCourseExamItem_Table.online_exam_user_vo.getCursorKey());
    }

    // The boolean is stored as 1 or 0 in an INTEGER column; loadFromCursor turns it back into true
    // only when the value equals 1.
    values.put(BusinessCourseExamItem_Table.is_accessed.getCursorKey(), model.getIsAccessed() ? 1 : 0);
    if (model.getCourseId() != null) {
      values.put(BusinessCourseExamItem_Table.course_id.getCursorKey(), model.getCourseId());
    } else {
      values.putNull(BusinessCourseExamItem_Table.course_id.getCursorKey());
    }

    if (model.getUserId() != null) {
      values.put(BusinessCourseExamItem_Table.user_id.getCursorKey(), model.getUserId());
    } else {
      values.putNull(BusinessCourseExamItem_Table.user_id.getCursorKey());
    }

  }

  @Override
  public final void bindToContentValues(ContentValues values, BusinessCourseExamItem model) {
    // Updates reuse the insert mapping, so an update also rewrites the three key columns with the
    // model's current values.
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, BusinessCourseExamItem model,
      int start) {
    if (model.getCourseExamId() != null) {
      statement.bindString(start + 1, model.getCourseExamId());
    } else {
      statement.bindNull(start + 1);
    }

    if (model.getTitle() != null) {
      statement.bindString(start + 2, model.getTitle());
    } else {
      statement.bindNull(start + 2);
    }

    statement.bindLong(start + 3, model.getDuration());
    if (model.getBeginTime() != null) {
      statement.bindString(start + 4, model.getBeginTime());
    } else {
      statement.bindNull(start + 4);
    }

    if (model.getEndTime() != null) {
      statement.bindString(start + 5, model.getEndTime());
    } else {
      statement.bindNull(start + 5);
    }

    statement.bindLong(start + 6, model.getExamChance());
    statement.bindLong(start + 7, model.getPassingScore());
    // totalScore is the only floating-point field, bound as a double to match its REAL column.
    statement.bindDouble(start + 8, model.getTotalScore());
    statement.bindLong(start + 9, model.getProgressPercentCondition());
    if (model.getCoverUrl() != null) {
      statement.bindString(start + 10, model.getCoverUrl());
    } else {
      statement.bindNull(start + 10);
    }

    if (model.getCover() != null) {
      statement.bindString(start + 11, model.getCover());
    } else {
      statement.bindNull(start + 11);
    }

    // The converted text is computed again here, separately from bindToInsertValues, so each write
    // path calls the converter once per row.
    String refuserExamVo = model.getUserExamVo() != null ? typeConverterUserExamVoConverter.getDBValue(model.getUserExamVo()) : null;
    if (refuserExamVo != null) {
      statement.bindString(start + 12, refuserExamVo);
    } else {
      statement.bindNull(start + 12);
    }

    statement.bindLong(start + 13, model.getExamSourceType());
    if (model.getBusinessType() != null) {
      statement.bindString(start + 14, model.getBusinessType());
    } else {
      statement.bindNull(start + 14);
    }

    String refonline_exam_user_vo = model.getOnlineExamUserVo() != null ? typeConverterOnlineExamUserVoConverter.getDBValue(model.getOnlineExamUserVo()) : null;
    if (refonline_exam_user_vo != null) {
      statement.bindString(start + 15, refonline_exam_user_vo);
    } else {
      statement.bindNull(start + 15);
    }

    statement.bindLong(start + 16, model.getIsAccessed() ? 1 : 0);
    if (model.getCourseId() != null) {
      statement.bindString(start + 17, model.getCourseId());
    } else {
      statement.bindNull(start + 17);
    }

    if (model.getUserId() != null) {
      statement.bindString(start + 18, model.getUserId());
    } else {
      statement.bindNull(start + 18);
    }

  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, BusinessCourseExamItem model) {
    // An offset of 0 makes the bound positions 1 to 18, which matches the 18 placeholders of the
    // insert query.
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final void loadFromCursor(Cursor cursor, BusinessCourseExamItem model) {
    int index_courseExamId = cursor.getColumnIndex("_id");
    if(index_courseExamId != -1 && !cursor.isNull(index_courseExamId)) {
      model.setCourseExamId(cursor.getString(index_courseExamId));
    } else {
      model.setCourseExamId(null);
    }

    int index_title = cursor.getColumnIndex("title");
    if(index_title != -1 && !cursor.isNull(index_title)) {
      model.setTitle(cursor.getString(index_title));
    } else {
      model.setTitle(null);
    }

    int index_duration = cursor.getColumnIndex("duration");
    if(index_duration != -1 && !cursor.isNull(index_duration)) {
      model.setDuration(cursor.getInt(index_duration));
    } else {
      model.setDuration(0);
    }

    int index_beginTime = cursor.getColumnIndex("beginTime");
    if(index_beginTime != -1 && !cursor.isNull(index_beginTime)) {
      model.setBeginTime(cursor.getString(index_beginTime));
    } else {
      model.setBeginTime(null);
    }

    int index_endTime = cursor.getColumnIndex("endTime");
    if(index_endTime != -1 && !cursor.isNull(index_endTime)) {
      model.setEndTime(cursor.getString(index_endTime));
    } else {
      model.setEndTime(null);
    }

    int index_examChance = cursor.getColumnIndex("examChance");
    if(index_examChance != -1 && !cursor.isNull(index_examChance)) {
      model.setExamChance(cursor.getInt(index_examChance));
    } else {
      model.setExamChance(0);
    }

    int index_passingScore = cursor.getColumnIndex("passingScore");
    if(index_passingScore != -1 && !cursor.isNull(index_passingScore)) {
      model.setPassingScore(cursor.getInt(index_passingScore));
    } else {
      model.setPassingScore(0);
    }

    int index_totalScore = cursor.getColumnIndex("totalScore");
    if(index_totalScore != -1 && !cursor.isNull(index_totalScore)) {
      model.setTotalScore(cursor.getDouble(index_totalScore));
    } else {
      model.setTotalScore(0);
    }

    int index_progressPercentCondition = cursor.getColumnIndex("progressPercentCondition");
    if(index_progressPercentCondition != -1 && !cursor.isNull(index_progressPercentCondition)) {
      model.setProgressPercentCondition(cursor.getInt(index_progressPercentCondition));
    } else {
      model.setProgressPercentCondition(0);
    }

    int index_coverUrl = cursor.getColumnIndex("coverUrl");
    if(index_coverUrl != -1 && !cursor.isNull(index_coverUrl)) {
      model.setCoverUrl(cursor.getString(index_coverUrl));
    } else {
      model.setCoverUrl(null);
    }

    int index_cover = cursor.getColumnIndex("cover");
    if(index_cover != -1 && !cursor.isNull(index_cover)) {
      model.setCover(cursor.getString(index_cover));
    } else {
      model.setCover(null);
    }

    int index_userExamVo = cursor.getColumnIndex("userExamVo");
    if(index_userExamVo != -1 && !cursor.isNull(index_userExamVo)) {
      // The stored text is parsed back into the nested object by the converter; a NULL column
      // skips the converter and sets null.
      model.setUserExamVo(typeConverterUserExamVoConverter.getModelValue(cursor.getString(index_userExamVo)));
    } else {
      model.setUserExamVo(null);
    }

    // The column is named exam_source_type in snake case, unlike the camel-case names used for
    // most earlier columns; the lookup string must match the table exactly.
    int index_examSourceType = cursor.getColumnIndex("exam_source_type");
    if(index_examSourceType != -1 && !cursor.isNull(index_examSourceType)) {
      model.setExamSourceType(cursor.getInt(index_examSourceType));
    } else {
      model.setExamSourceType(0);
    }

    int index_businessType = cursor.getColumnIndex("business_type");
    if(index_businessType != -1 && !cursor.isNull(index_businessType)) {
      model.setBusinessType(cursor.getString(index_businessType));
    } else {
      model.setBusinessType(null);
    }

    int index_onlineExamUserVo = cursor.getColumnIndex("online_exam_user_vo");
    if(index_onlineExamUserVo != -1 && !cursor.isNull(index_onlineExamUserVo)) {
      model.setOnlineExamUserVo(typeConverterOnlineExamUserVoConverter.getModelValue(cursor.getString(index_onlineExamUserVo)));
    } else {
      model.setOnlineExamUserVo(null);
    }

    int index_isAccessed = cursor.getColumnIndex("is_accessed");
    if(index_isAccessed != -1 && !cursor.isNull(index_isAccessed)) {
      // Only the value 1 reads as true; 0, 2 or any other integer reads as false.
      model.setIsAccessed(cursor.getInt(index_isAccessed) == 1);
    } else {
      model.setIsAccessed(false);
    }

    int index_courseId = cursor.getColumnIndex("course_id");
    if(index_courseId != -1 && !cursor.isNull(index_courseId)) {
      model.setCourseId(cursor.getString(index_courseId));
    } else {
      model.setCourseId(null);
    }

    int index_userId = cursor.getColumnIndex("user_id");
    if(index_userId != -1 && !cursor.isNull(index_userId)) {
      model.setUserId(cursor.getString(index_userId));
    } else {
      model.setUserId(null);
    }

  }

  @Override
  public final boolean exists(BusinessCourseExamItem model, DatabaseWrapper wrapper) {
    return new Select(Method.count())
    .from(BusinessCourseExamItem.class)
    .where(getPrimaryConditionClause(model))
    .count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(BusinessCourseExamItem model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(BusinessCourseExamItem_Table._id.eq(model.getCourseExamId()));
    clause.and(BusinessCourseExamItem_Table.course_id.eq(model.getCourseId()));
    clause.and(BusinessCourseExamItem_Table.user_id.eq(model.getUserId()));
    return clause;
  }

  @Override
  public final BusinessCourseExamItem newInstance() {
    return new BusinessCourseExamItem();
  }

  @Override
  public final BaseProperty getProperty(String name) {
    // Delegates to the table class, which throws IllegalArgumentException for a name that is not
    // one of the 18 columns.
    return BusinessCourseExamItem_Table.getProperty(name);
  }

  @Override
  public final String getCompiledStatementQuery() {
    // The same text as getInsertStatementQuery, with 18 placeholders that bindToInsertStatement
    // fills by position.
    return "INSERT INTO `business_course_exam_list`(`_id`,`title`,`duration`,`beginTime`,`endTime`,`examChance`,`passingScore`,`totalScore`,`progressPercentCondition`,`coverUrl`,`cover`,`userExamVo`,`exam_source_type`,`business_type`,`online_exam_user_vo`,`is_accessed`,`course_id`,`user_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS lets this run against an existing database without failing. Column types
    // follow the bindings: TEXT for strings and converted objects, INTEGER for ints and the
    // boolean, REAL for totalScore.
    return "CREATE TABLE IF NOT EXISTS `business_course_exam_list`(`_id` TEXT,`title` TEXT,`duration` INTEGER,`beginTime` TEXT,`endTime` TEXT,`examChance` INTEGER,`passingScore` INTEGER,`totalScore` REAL,`progressPercentCondition` INTEGER,`coverUrl` TEXT,`cover` TEXT,`userExamVo` TEXT,`exam_source_type` INTEGER,`business_type` TEXT,`online_exam_user_vo` TEXT,`is_accessed` INTEGER,`course_id` TEXT,`user_id` TEXT, PRIMARY KEY(`_id`,`course_id`,`user_id`));";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `business_course_exam_list`(`_id`,`title`,`duration`,`beginTime`,`endTime`,`examChance`,`passingScore`,`totalScore`,`progressPercentCondition`,`coverUrl`,`cover`,`userExamVo`,`exam_source_type`,`business_type`,`online_exam_user_vo`,`is_accessed`,`course_id`,`user_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    // Returned with backticks so it can be dropped directly into SQL text.
    return "`business_course_exam_list`";
  }
}
