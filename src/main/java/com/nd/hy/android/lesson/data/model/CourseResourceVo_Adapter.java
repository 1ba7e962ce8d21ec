package com.nd.hy.android.lesson.data.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.nd.hy.android.lesson.data.model.converter.HashMapConverter;
import com.nd.hy.android.lesson.data.serializable.Resource;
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
 * Maps CourseResourceVo to rows of course_resource_vo: ContentValues, statement binding, cursor loading and
 * primary-key lookup. The key is user_id, business_course_id, lesson_id and _id (the resource id).
 */
public final class CourseResourceVo_Adapter extends ModelAdapter<CourseResourceVo> {
  private final HashMapConverter typeConverterHashMapConverter;

  private final Resource.ResourceConverter typeConverterResourceConverter;

  public CourseResourceVo_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition_) {
    super(databaseDefinition_);
    typeConverterHashMapConverter = new HashMapConverter();
    typeConverterResourceConverter = new Resource.ResourceConverter();
  }

  @Override
  public final Class<CourseResourceVo> getModelClass() {
    return CourseResourceVo.class;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return CourseResourceVo_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, CourseResourceVo model) {
    if (model.getUserId() != null) {
      values.put(CourseResourceVo_Table.user_id.getCursorKey(), model.getUserId());
    } else {
      values.putNull(CourseResourceVo_Table.user_id.getCursorKey());
    }

    if (model.getBusinessCourseId() != null) {
      values.put(CourseResourceVo_Table.business_course_id.getCursorKey(), model.getBusinessCourseId());
    } else {
      values.putNull(CourseResourceVo_Table.business_course_id.getCursorKey());
    }

    if (model.getLessonId() != null) {
      values.put(CourseResourceVo_Table.lesson_id.getCursorKey(), model.getLessonId());
    } else {
      values.putNull(CourseResourceVo_Table.lesson_id.getCursorKey());
    }

    values.put(CourseResourceVo_Table.sort_num.getCursorKey(), model.getSortNum());
    if (model.getResourceId() != null) {
      values.put(CourseResourceVo_Table._id.getCursorKey(), model.getResourceId());
    } else {
      values.putNull(CourseResourceVo_Table._id.getCursorKey());
    }

    if (model.getName() != null) {
      values.put(CourseResourceVo_Table.name.getCursorKey(), model.getName());
    } else {
      values.putNull(CourseResourceVo_Table.name.getCursorKey());
    }

    values.put(CourseResourceVo_Table.type.getCursorKey(), model.getType());
    values.put(CourseResourceVo_Table.status.getCursorKey(), model.getStatus());
    String resource_data = model.getResourceData() != null ? typeConverterResourceConverter.getDBValue(model.getResourceData()) : null;
    if (resource_data != null) {
      values.put(CourseResourceVo_Table.resource_data.getCursorKey(), resource_data);
    } else {
      values.putNull(CourseResourceVo_Table.resource_data.getCursorKey());
    }

    String extra_data = model.getExtraData() != null ? typeConverterHashMapConverter.getDBValue(model.getExtraData()) : null;
    if (extra_data != null) {
      values.put(CourseResourceVo_Table.extra_data.getCursorKey(), extra_data);
    } else {
      values.putNull(CourseResourceVo_Table.extra_data.getCursorKey());
    }

  }

  @Override
  public final void bindToContentValues(ContentValues values, CourseResourceVo model) {
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, CourseResourceVo model,
      int start) {
    if (model.getUserId() != null) {
      statement.bindString(start + 1, model.getUserId());
    } else {
      statement.bindNull(start + 1);
    }

    if (model.getBusinessCourseId() != null) {
      statement.bindString(start + 2, model.getBusinessCourseId());
    } else {
      statement.bindNull(start + 2);
    }

    if (model.getLessonId() != null) {
      statement.bindString(start + 3, model.getLessonId());
    } else {
      statement.bindNull(start + 3);
    }

    statement.bindLong(start + 4, model.getSortNum());
    if (model.getResourceId() != null) {
      statement.bindString(start + 5, model.getResourceId());
    } else {
      statement.bindNull(start + 5);
    }

    if (model.getName() != null) {
      statement.bindString(start + 6, model.getName());
    } else {
      statement.bindNull(start + 6);
    }

    statement.bindLong(start + 7, model.getType());
    statement.bindLong(start + 8, model.getStatus());
    String resource_data = model.getResourceData() != null ? typeConverterResourceConverter.getDBValue(model.getResourceData()) : null;
    if (resource_data != null) {
      statement.bindString(start + 9, resource_data);
    } else {
      statement.bindNull(start + 9);
    }

    String extra_data = model.getExtraData() != null ? typeConverterHashMapConverter.getDBValue(model.getExtraData()) : null;
    if (extra_data != null) {
      statement.bindString(start + 10, extra_data);
    } else {
      statement.bindNull(start + 10);
    }

  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, CourseResourceVo model) {
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final void loadFromCursor(Cursor cursor, CourseResourceVo model) {
    int index_user_id = cursor.getColumnIndex("user_id");
    if (index_user_id != -1 && !cursor.isNull(index_user_id)) {
      model.setUserId(cursor.getString(index_user_id));
    } else {
      model.setUserId(null);
    }

    int index_business_course_id = cursor.getColumnIndex("business_course_id");
    if (index_business_course_id != -1 && !cursor.isNull(index_business_course_id)) {
      model.setBusinessCourseId(cursor.getString(index_business_course_id));
    } else {
      model.setBusinessCourseId(null);
    }

    int index_lesson_id = cursor.getColumnIndex("lesson_id");
    if (index_lesson_id != -1 && !cursor.isNull(index_lesson_id)) {
      model.setLessonId(cursor.getString(index_lesson_id));
    } else {
      model.setLessonId(null);
    }

    int index_sort_num = cursor.getColumnIndex("sort_num");
    if (index_sort_num != -1 && !cursor.isNull(index_sort_num)) {
      model.setSortNum(cursor.getInt(index_sort_num));
    } else {
      model.setSortNum(0);
    }

    int index__id = cursor.getColumnIndex("_id");
    if (index__id != -1 && !cursor.isNull(index__id)) {
      model.setResourceId(cursor.getString(index__id));
    } else {
      model.setResourceId(null);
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

    int index_status = cursor.getColumnIndex("status");
    if (index_status != -1 && !cursor.isNull(index_status)) {
      model.setStatus(cursor.getInt(index_status));
    } else {
      model.setStatus(0);
    }

    int index_resource_data = cursor.getColumnIndex("resource_data");
    if (index_resource_data != -1 && !cursor.isNull(index_resource_data)) {
      model.setResourceData(typeConverterResourceConverter.getModelValue(cursor.getString(index_resource_data)));
    } else {
      model.setResourceData(null);
    }

    int index_extra_data = cursor.getColumnIndex("extra_data");
    if (index_extra_data != -1 && !cursor.isNull(index_extra_data)) {
      model.setExtraData(typeConverterHashMapConverter.getModelValue(cursor.getString(index_extra_data)));
    } else {
      model.setExtraData(null);
    }

  }

  @Override
  public final boolean exists(CourseResourceVo model, DatabaseWrapper wrapper) {
    return new Select(Method.count()).from(CourseResourceVo.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(CourseResourceVo model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(CourseResourceVo_Table.user_id.eq(model.getUserId()));
    clause.and(CourseResourceVo_Table.business_course_id.eq(model.getBusinessCourseId()));
    clause.and(CourseResourceVo_Table.lesson_id.eq(model.getLessonId()));
    clause.and(CourseResourceVo_Table._id.eq(model.getResourceId()));
    return clause;
  }

  @Override
  public final CourseResourceVo newInstance() {
    return new CourseResourceVo();
  }

  @Override
  public final BaseProperty getProperty(String fieldName) {
    return CourseResourceVo_Table.getProperty(fieldName);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `course_resource_vo`(`user_id`,`business_course_id`,`lesson_id`,`sort_num`,`_id`,`name`,`type`,`status`,`resource_data`,`extra_data`) VALUES (?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `course_resource_vo`(`user_id` TEXT,`business_course_id` TEXT,`lesson_id` TEXT,`sort_num` INTEGER,`_id` TEXT,`name` TEXT,`type` INTEGER,`status` INTEGER,`resource_data` TEXT,`extra_data` TEXT, PRIMARY KEY(`user_id`,`business_course_id`,`lesson_id`,`_id`));";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `course_resource_vo`(`user_id`,`business_course_id`,`lesson_id`,`sort_num`,`_id`,`name`,`type`,`status`,`resource_data`,`extra_data`) VALUES (?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    return "`course_resource_vo`";
  }
}
