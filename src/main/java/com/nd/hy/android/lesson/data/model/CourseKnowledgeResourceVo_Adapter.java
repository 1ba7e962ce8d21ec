/*
 * Maps CourseKnowledgeResourceVo objects to and from rows of course_knowledge_resource_vo as a
 * DBFlow ModelAdapter. Writes go either into ContentValues (bindToContentValues, which calls
 * bindToInsertValues) or into a prepared statement (bindToStatement, which calls
 * bindToInsertStatement with offset 0). Both paths turn null references into SQL NULL and pass
 * resourceData and extraData through two converters built once in the constructor. loadFromCursor
 * reads by column name and resets any missing or NULL column to null or 0. The key of user_id,
 * lesson_id, business_course_id and _id drives getPrimaryConditionClause, and through it exists;
 * the model's resourceId is stored in the _id column.
 */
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

public final class CourseKnowledgeResourceVo_Adapter extends ModelAdapter<CourseKnowledgeResourceVo> {
  /**
   * Turns extraData to text for storage and back again on load.
   */
  private final HashMapConverter typeConverterHashMapConverter;

  /**
   * Turns resourceData to text for storage and back again on load.
   */
  private final Resource.ResourceConverter typeConverterResourceConverter;

  /**
   * Hands the database definition to ModelAdapter and builds each converter once, so every bind
   * and load reuses the same instances.
   */
  public CourseKnowledgeResourceVo_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition_) {
    super(databaseDefinition_);
    typeConverterHashMapConverter = new HashMapConverter();
    typeConverterResourceConverter = new Resource.ResourceConverter();
  }

  @Override
  public final Class<CourseKnowledgeResourceVo> getModelClass() {
    return CourseKnowledgeResourceVo.class;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return CourseKnowledgeResourceVo_Table.getAllColumnProperties();
  }

  /**
   * Keys come from each property's getCursorKey; a null reference is written with putNull instead
   * of being left out, so the key is always present and stores NULL.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, CourseKnowledgeResourceVo model) {
    if (model.getKnowledgeId() != null) {
      values.put(CourseKnowledgeResourceVo_Table.knowledge_id.getCursorKey(), model.getKnowledgeId());
    } else {
      values.putNull(CourseKnowledgeResourceVo_Table.knowledge_id.getCursorKey());
    }

    // sortNum, type and status are put without a null check; reading a NULL or absent value back
    // gives 0.
    values.put(CourseKnowledgeResourceVo_Table.sort_num.getCursorKey(), model.getSortNum());
    if (model.getUserId() != null) {
      values.put(CourseKnowledgeResourceVo_Table.user_id.getCursorKey(), model.getUserId());
    } else {
      values.putNull(CourseKnowledgeResourceVo_Table.user_id.getCursorKey());
    }

    if (model.getLessonId() != null) {
      values.put(CourseKnowledgeResourceVo_Table.lesson_id.getCursorKey(), model.getLessonId());
    } else {
      values.putNull(CourseKnowledgeResourceVo_Table.lesson_id.getCursorKey());
    }

    if (model.getBusinessCourseId() != null) {
      values.put(CourseKnowledgeResourceVo_Table.business_course_id.getCursorKey(), model.getBusinessCourseId());
    } else {
      values.putNull(CourseKnowledgeResourceVo_Table.business_course_id.getCursorKey());
    }

    // The model's resourceId goes into the _id column, which is one of the four key columns.
    if (model.getResourceId() != null) {
      values.put(CourseKnowledgeResourceVo_Table._id.getCursorKey(), model.getResourceId());
    } else {
      values.putNull(CourseKnowledgeResourceVo_Table._id.getCursorKey());
    }

    if (model.getName() != null) {
      values.put(CourseKnowledgeResourceVo_Table.name.getCursorKey(), model.getName());
    } else {
      values.putNull(CourseKnowledgeResourceVo_Table.name.getCursorKey());
    }

    values.put(CourseKnowledgeResourceVo_Table.type.getCursorKey(), model.getType());
    values.put(CourseKnowledgeResourceVo_Table.status.getCursorKey(), model.getStatus());
    // The converter runs only for a non-null value; if it returns null, the column is still stored
    // as NULL.
    String resource_data = model.getResourceData() != null ? typeConverterResourceConverter.getDBValue(model.getResourceData()) : null;
    if (resource_data != null) {
      values.put(CourseKnowledgeResourceVo_Table.resource_data.getCursorKey(), resource_data);
    } else {
      values.putNull(CourseKnowledgeResourceVo_Table.resource_data.getCursorKey());
    }

    String extra_data = model.getExtraData() != null ? typeConverterHashMapConverter.getDBValue(model.getExtraData()) : null;
    if (extra_data != null) {
      values.put(CourseKnowledgeResourceVo_Table.extra_data.getCursorKey(), extra_data);
    } else {
      values.putNull(CourseKnowledgeResourceVo_Table.extra_data.getCursorKey());
    }

  }

  /**
   * Uses the same values as an insert, so key columns are included as well.
   */
  @Override
  public final void bindToContentValues(ContentValues values, CourseKnowledgeResourceVo model) {
    bindToInsertValues(values, model);
  }

  /**
   * Positions start+1 through start+11 follow the column order of the INSERT text; with start 0,
   * knowledge_id binds to 1 and extra_data to 11, so reordering columns there needs the same
   * change here.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, CourseKnowledgeResourceVo model,
      int start) {
    if (model.getKnowledgeId() != null) {
      statement.bindString(start + 1, model.getKnowledgeId());
    } else {
      statement.bindNull(start + 1);
    }

    // bindLong is used for sort_num, type and status, which are declared INTEGER in the table.
    statement.bindLong(start + 2, model.getSortNum());
    if (model.getUserId() != null) {
      statement.bindString(start + 3, model.getUserId());
    } else {
      statement.bindNull(start + 3);
    }

    if (model.getLessonId() != null) {
      statement.bindString(start + 4, model.getLessonId());
    } else {
      statement.bindNull(start + 4);
    }

    if (model.getBusinessCourseId() != null) {
      statement.bindString(start + 5, model.getBusinessCourseId());
    } else {
      statement.bindNull(start + 5);
    }

    if (model.getResourceId() != null) {
      statement.bindString(start + 6, model.getResourceId());
    } else {
      statement.bindNull(start + 6);
    }

    if (model.getName() != null) {
      statement.bindString(start + 7, model.getName());
    } else {
      statement.bindNull(start + 7);
    }

    statement.bindLong(start + 8, model.getType());
    statement.bindLong(start + 9, model.getStatus());
    String resource_data = model.getResourceData() != null ? typeConverterResourceConverter.getDBValue(model.getResourceData()) : null;
    if (resource_data != null) {
      statement.bindString(start + 10, resource_data);
    } else {
      statement.bindNull(start + 10);
    }

    String extra_data = model.getExtraData() != null ? typeConverterHashMapConverter.getDBValue(model.getExtraData()) : null;
    if (extra_data != null) {
      statement.bindString(start + 11, extra_data);
    } else {
      statement.bindNull(start + 11);
    }

  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, CourseKnowledgeResourceVo model) {
    // Offset 0 because the INSERT's first placeholder is the knowledge_id column.
    bindToInsertStatement(statement, model, 0);
  }

  /**
   * Finds each column by name, so column order in the cursor does not matter; getColumnIndex gives
   * -1 for a column the cursor lacks, and that case is handled like NULL.
   */
  @Override
  public final void loadFromCursor(Cursor cursor, CourseKnowledgeResourceVo model) {
    int index_knowledge_id = cursor.getColumnIndex("knowledge_id");
    if (index_knowledge_id != -1 && !cursor.isNull(index_knowledge_id)) {
      model.setKnowledgeId(cursor.getString(index_knowledge_id));
    } else {
      model.setKnowledgeId(null);
    }

    int index_sort_num = cursor.getColumnIndex("sort_num");
    if (index_sort_num != -1 && !cursor.isNull(index_sort_num)) {
      model.setSortNum(cursor.getInt(index_sort_num));
    } else {
      // Number fields fall back to 0 rather than keeping the model's previous value.
      model.setSortNum(0);
    }

    int index_user_id = cursor.getColumnIndex("user_id");
    if (index_user_id != -1 && !cursor.isNull(index_user_id)) {
      model.setUserId(cursor.getString(index_user_id));
    } else {
      model.setUserId(null);
    }

    int index_lesson_id = cursor.getColumnIndex("lesson_id");
    if (index_lesson_id != -1 && !cursor.isNull(index_lesson_id)) {
      model.setLessonId(cursor.getString(index_lesson_id));
    } else {
      model.setLessonId(null);
    }

    int index_business_course_id = cursor.getColumnIndex("business_course_id");
    if (index_business_course_id != -1 && !cursor.isNull(index_business_course_id)) {
      model.setBusinessCourseId(cursor.getString(index_business_course_id));
    } else {
      model.setBusinessCourseId(null);
    }

    // The _id column fills resourceId, matching how it is written.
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
      // Stored text goes back through the same converter that produced it on write.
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

  /**
   * Runs a COUNT over rows matching the model's key and is true when at least one row is found.
   */
  @Override
  public final boolean exists(CourseKnowledgeResourceVo model, DatabaseWrapper wrapper) {
    return new Select(Method.count()).from(CourseKnowledgeResourceVo.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(CourseKnowledgeResourceVo model) {
    // Combines the four key columns with AND, so the same resource under a different lesson,
    // course or user counts as a different row.
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(CourseKnowledgeResourceVo_Table.user_id.eq(model.getUserId()));
    clause.and(CourseKnowledgeResourceVo_Table.lesson_id.eq(model.getLessonId()));
    clause.and(CourseKnowledgeResourceVo_Table.business_course_id.eq(model.getBusinessCourseId()));
    clause.and(CourseKnowledgeResourceVo_Table._id.eq(model.getResourceId()));
    return clause;
  }

  @Override
  public final CourseKnowledgeResourceVo newInstance() {
    return new CourseKnowledgeResourceVo();
  }

  @Override
  public final BaseProperty getProperty(String fieldName) {
    return CourseKnowledgeResourceVo_Table.getProperty(fieldName);
  }

  @Override
  public final String getCompiledStatementQuery() {
    // The same plain INSERT as getInsertStatementQuery; inserting a row whose four key values
    // already exist violates the PRIMARY KEY.
    return "INSERT INTO `course_knowledge_resource_vo`(`knowledge_id`,`sort_num`,`user_id`,`lesson_id`,`business_course_id`,`_id`,`name`,`type`,`status`,`resource_data`,`extra_data`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes a repeat run keep the existing table as it is, so changing this text
    // does not change an existing table's columns.
    return "CREATE TABLE IF NOT EXISTS `course_knowledge_resource_vo`(`knowledge_id` TEXT,`sort_num` INTEGER,`user_id` TEXT,`lesson_id` TEXT,`business_course_id` TEXT,`_id` TEXT,`name` TEXT,`type` INTEGER,`status` INTEGER,`resource_data` TEXT,`extra_data` TEXT, PRIMARY KEY(`user_id`,`lesson_id`,`business_course_id`,`_id`));";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `course_knowledge_resource_vo`(`knowledge_id`,`sort_num`,`user_id`,`lesson_id`,`business_course_id`,`_id`,`name`,`type`,`status`,`resource_data`,`extra_data`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    // Returned already wrapped in backticks, ready to drop into SQL text.
    return "`course_knowledge_resource_vo`";
  }
}
