/*
 * Maps CourseCatalogVo objects to rows of the course_catalog_vo SQLite table for DBFlow. Model
 * getters are read into ContentValues or a prepared insert statement, and cursor columns are
 * written back through setters. Three things share one column order: getAllColumnProperties, the
 * insert query strings and the bind positions 1 to 9, so a change to one must be made in all
 * three. The lessons and children lists are turned into TEXT by two converter objects that live as
 * long as the adapter. A row is identified by user_id and _id together, and this pair drives both
 * exists and the table's primary key.
 */
package com.nd.hy.android.lesson.data.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.nd.hy.android.lesson.data.serializable.ChildCourseCatalogVo;
import com.nd.hy.android.lesson.data.serializable.CourseLessonVo;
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

public final class CourseCatalogVo_Adapter extends ModelAdapter<CourseCatalogVo> {
  /**
   * One converter instance serves every bind and load in this adapter. It turns the children list
   * into the single TEXT value held in the children column, and turns that text back into a list.
   */
  private final ChildCourseCatalogVo.ChildCourseCatalogVoListConverter typeConverterChildCourseCatalogVoListConverter = new ChildCourseCatalogVo.ChildCourseCatalogVoListConverter();

  /**
   * Does the same job as the children converter, but for the lessons column and its list of
   * CourseLessonVo.
   */
  private final CourseLessonVo.CourseLessonVoListConverter typeConverterCourseLessonVoListConverter = new CourseLessonVo.CourseLessonVoListConverter();

  /**
   * The holder argument is not used here; only the database definition is passed to the
   * superclass.
   */
  public CourseCatalogVo_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<CourseCatalogVo> getModelClass() {
    return CourseCatalogVo.class;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return CourseCatalogVo_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, CourseCatalogVo model) {
    if (model.getUserId() != null) {
      values.put(CourseCatalogVo_Table.user_id.getCursorKey(), model.getUserId());
    } else {
      values.putNull(CourseCatalogVo_Table.user_id.getCursorKey());
    }
    if (model.getBusinessCourseId() != null) {
      values.put(CourseCatalogVo_Table._id.getCursorKey(), model.getBusinessCourseId());
    } else {
      values.putNull(CourseCatalogVo_Table._id.getCursorKey());
    }
    if (model.getName() != null) {
      values.put(CourseCatalogVo_Table.name.getCursorKey(), model.getName());
    } else {
      values.putNull(CourseCatalogVo_Table.name.getCursorKey());
    }
    if (model.getParentId() != null) {
      values.put(CourseCatalogVo_Table.parent_id.getCursorKey(), model.getParentId());
    } else {
      values.putNull(CourseCatalogVo_Table.parent_id.getCursorKey());
    }
    // sort_num has no null branch, so a value is always written for it.
    values.put(CourseCatalogVo_Table.sort_num.getCursorKey(), model.getSortNum());
    if (model.getRefChapterId() != null) {
      values.put(CourseCatalogVo_Table.ref_chapter_id.getCursorKey(), model.getRefChapterId());
    } else {
      values.putNull(CourseCatalogVo_Table.ref_chapter_id.getCursorKey());
    }
    if (model.getSource() != null) {
      values.put(CourseCatalogVo_Table.source.getCursorKey(), model.getSource());
    } else {
      values.putNull(CourseCatalogVo_Table.source.getCursorKey());
    }
    // The list is serialised before it is stored. Both a null list and a null result from the
    // converter end up as SQL NULL.
    String refCourseLessons = null;
    if(model.getLessons() != null) {
      refCourseLessons = typeConverterCourseLessonVoListConverter.getDBValue(model.getLessons());
    }
    if (refCourseLessons != null) {
      values.put(CourseCatalogVo_Table.lessons.getCursorKey(), refCourseLessons);
    } else {
      values.putNull(CourseCatalogVo_Table.lessons.getCursorKey());
    }
    String refChildren = null;
    if(model.getChildren() != null) {
      refChildren = typeConverterChildCourseCatalogVoListConverter.getDBValue(model.getChildren());
    }
    if (refChildren != null) {
      values.put(CourseCatalogVo_Table.children.getCursorKey(), refChildren);
    } else {
      values.putNull(CourseCatalogVo_Table.children.getCursorKey());
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values, CourseCatalogVo model) {
    this.bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, CourseCatalogVo model,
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
    if (model.getName() != null) {
      statement.bindString(start + 3, model.getName());
    } else {
      statement.bindNull(start + 3);
    }
    if (model.getParentId() != null) {
      statement.bindString(start + 4, model.getParentId());
    } else {
      statement.bindNull(start + 4);
    }
    statement.bindLong(start + 5, model.getSortNum());
    if (model.getRefChapterId() != null) {
      statement.bindString(start + 6, model.getRefChapterId());
    } else {
      statement.bindNull(start + 6);
    }
    if (model.getSource() != null) {
      statement.bindString(start + 7, model.getSource());
    } else {
      statement.bindNull(start + 7);
    }
    String refCourseLessons = null;
    if(model.getLessons() != null) {
      refCourseLessons = typeConverterCourseLessonVoListConverter.getDBValue(model.getLessons());
    }
    if (refCourseLessons != null) {
      statement.bindString(start + 8, refCourseLessons);
    } else {
      statement.bindNull(start + 8);
    }
    String refChildren = null;
    if(model.getChildren() != null) {
      refChildren = typeConverterChildCourseCatalogVoListConverter.getDBValue(model.getChildren());
    }
    if (refChildren != null) {
      statement.bindString(start + 9, refChildren);
    } else {
      statement.bindNull(start + 9);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, CourseCatalogVo model) {
    this.bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final void loadFromCursor(Cursor cursor, CourseCatalogVo model) {
    int index_UserId = cursor.getColumnIndex("user_id");
    if (index_UserId != -1 && !cursor.isNull(index_UserId)) {
      model.setUserId(cursor.getString(index_UserId));
    } else {
      model.setUserId(null);
    }
    int index_BusinessCourseId = cursor.getColumnIndex("_id");
    if (index_BusinessCourseId != -1 && !cursor.isNull(index_BusinessCourseId)) {
      model.setBusinessCourseId(cursor.getString(index_BusinessCourseId));
    } else {
      model.setBusinessCourseId(null);
    }
    int index_Name = cursor.getColumnIndex("name");
    if (index_Name != -1 && !cursor.isNull(index_Name)) {
      model.setName(cursor.getString(index_Name));
    } else {
      model.setName(null);
    }
    int index_ParentId = cursor.getColumnIndex("parent_id");
    if (index_ParentId != -1 && !cursor.isNull(index_ParentId)) {
      model.setParentId(cursor.getString(index_ParentId));
    } else {
      model.setParentId(null);
    }
    int index_SortNum = cursor.getColumnIndex("sort_num");
    if (index_SortNum != -1 && !cursor.isNull(index_SortNum)) {
      model.setSortNum(cursor.getInt(index_SortNum));
    } else {
      model.setSortNum(0);
    }
    int index_RefChapterId = cursor.getColumnIndex("ref_chapter_id");
    if (index_RefChapterId != -1 && !cursor.isNull(index_RefChapterId)) {
      model.setRefChapterId(cursor.getString(index_RefChapterId));
    } else {
      model.setRefChapterId(null);
    }
    int index_Source = cursor.getColumnIndex("source");
    if (index_Source != -1 && !cursor.isNull(index_Source)) {
      model.setSource(cursor.getString(index_Source));
    } else {
      model.setSource(null);
    }


    int index_refCourseLessons = cursor.getColumnIndex("lessons");
    if (index_refCourseLessons != -1 && !cursor.isNull(index_refCourseLessons)) {
      // The stored TEXT is turned back into a list by the same converter that wrote it, so
      // getModelValue must accept what getDBValue produces.
      model.setLessons(typeConverterCourseLessonVoListConverter.getModelValue(cursor.getString(index_refCourseLessons)));
    } else {
      model.setLessons(null);
    }

    int index_refChildren = cursor.getColumnIndex("children");
    if (index_refChildren != -1 && !cursor.isNull(index_refChildren)) {
      model.setChildren(typeConverterChildCourseCatalogVoListConverter.getModelValue(cursor.getString(index_refChildren)));
    } else {
      model.setChildren(null);
    }
  }

  @Override
  public final boolean exists(CourseCatalogVo model, DatabaseWrapper wrapper) {
    return new Select(Method.count()).from(CourseCatalogVo.class)
        .where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(CourseCatalogVo model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(CourseCatalogVo_Table.user_id.eq(model.getUserId()));
    clause.and(CourseCatalogVo_Table._id.eq(model.getBusinessCourseId()));
    return clause;
  }

  @Override
  public final CourseCatalogVo newInstance() {
    return new CourseCatalogVo();
  }

  @Override
  public final BaseProperty getProperty(String name) {
    return CourseCatalogVo_Table.getProperty(name);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `course_catalog_vo`(`user_id`,`_id`,`name`,`parent_id`,`sort_num`,`ref_chapter_id`,`source`,`lessons`,`children`) VALUES (?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // Every column is TEXT except sort_num, and the lists are kept as converter strings. IF NOT
    // EXISTS leaves an existing table and its columns as they are.
    return "CREATE TABLE IF NOT EXISTS `course_catalog_vo`(`user_id` TEXT,`_id` TEXT,`name` TEXT,`parent_id` TEXT,`sort_num` INTEGER,`ref_chapter_id` TEXT,`source` TEXT,`lessons` TEXT,`children` TEXT, PRIMARY KEY(`user_id`,`_id`));";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `course_catalog_vo`(`user_id`,`_id`,`name`,`parent_id`,`sort_num`,`ref_chapter_id`,`source`,`lessons`,`children`) VALUES (?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    // The name carries backticks so it can be placed straight into SQL text.
    return "`course_catalog_vo`";
  }
}
