/*
 * Maps CourseCatalog objects to rows of the course_catalog table for DBFlow. Getters are written
 * into ContentValues or an insert statement, and cursor columns are read back through setters. The
 * column order in getAllColumnProperties, in the insert query strings and in bind positions 1 to 9
 * must stay in agreement. The children and resource lists are stored as TEXT through two converter
 * objects, and resource_flag is stored as an INTEGER 1 or 0. A row is keyed by _id and user_id
 * together, which both exists and the table's primary key rely on.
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

public final class CourseCatalog_Adapter extends ModelAdapter<CourseCatalog> {
  /**
   * Converts the resource list to and from the TEXT held in the resource_list column. One instance
   * is reused by every bind and load.
   */
  private final CourseCatalog.ResourceListEntity.ResListConverter typeConverterResListConverter = new CourseCatalog.ResourceListEntity.ResListConverter();

  /**
   * Plays the same role for the children column, using CourseCatalog.ChildrenEntity's list
   * converter.
   */
  private final CourseCatalog.ChildrenEntity.ChildListConverter typeConverterChildListConverter = new CourseCatalog.ChildrenEntity.ChildListConverter();

  /**
   * The holder argument is not used here; only the database definition reaches the superclass.
   */
  public CourseCatalog_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<CourseCatalog> getModelClass() {
    return CourseCatalog.class;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return CourseCatalog_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, CourseCatalog model) {
    if (model.getId() != null) {
      values.put(CourseCatalog_Table._id.getCursorKey(), model.getId());
    } else {
      values.putNull(CourseCatalog_Table._id.getCursorKey());
    }
    if (model.getUserId() != null) {
      values.put(CourseCatalog_Table.user_id.getCursorKey(), model.getUserId());
    } else {
      values.putNull(CourseCatalog_Table.user_id.getCursorKey());
    }
    if (model.getTitle() != null) {
      values.put(CourseCatalog_Table.title.getCursorKey(), model.getTitle());
    } else {
      values.putNull(CourseCatalog_Table.title.getCursorKey());
    }
    values.put(CourseCatalog_Table.sort_num.getCursorKey(), model.getSortNum());
    // The boolean is stored as 1 for true and 0 for false, because the column is INTEGER;
    // loadFromCursor reverses this mapping.
    values.put(CourseCatalog_Table.resource_flag.getCursorKey(), model.getResourceFlag() ? 1 : 0);
    // Each list is serialised before it is stored. A null list, or a null returned by the
    // converter, becomes SQL NULL.
    String refChildren = null;
    if(model.getChildren() != null) {
      refChildren = typeConverterChildListConverter.getDBValue(model.getChildren());
    }
    if (refChildren != null) {
      values.put(CourseCatalog_Table.children.getCursorKey(), refChildren);
    } else {
      values.putNull(CourseCatalog_Table.children.getCursorKey());
    }
    String refResList = null;
    if(model.getResourceList() != null) {
      refResList = typeConverterResListConverter.getDBValue(model.getResourceList());
    }
    if (refResList != null) {
      values.put(CourseCatalog_Table.resource_list.getCursorKey(), refResList);
    } else {
      values.putNull(CourseCatalog_Table.resource_list.getCursorKey());
    }
    if (model.getLastStudyResourceType() != null) {
      values.put(CourseCatalog_Table.last_study_resource_type.getCursorKey(), model.getLastStudyResourceType());
    } else {
      values.putNull(CourseCatalog_Table.last_study_resource_type.getCursorKey());
    }
    if (model.getLast_study_resource() != null) {
      values.put(CourseCatalog_Table.last_study_resource.getCursorKey(), model.getLast_study_resource());
    } else {
      values.putNull(CourseCatalog_Table.last_study_resource.getCursorKey());
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values, CourseCatalog model) {
    this.bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, CourseCatalog model,
      int start) {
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
    if (model.getTitle() != null) {
      statement.bindString(start + 3, model.getTitle());
    } else {
      statement.bindNull(start + 3);
    }
    statement.bindLong(start + 4, model.getSortNum());
    statement.bindLong(start + 5, model.getResourceFlag() ? 1 : 0);
    String refChildren = null;
    if(model.getChildren() != null) {
      refChildren = typeConverterChildListConverter.getDBValue(model.getChildren());
    }
    if (refChildren != null) {
      statement.bindString(start + 6, refChildren);
    } else {
      statement.bindNull(start + 6);
    }
    String refResList = null;
    if(model.getResourceList() != null) {
      refResList = typeConverterResListConverter.getDBValue(model.getResourceList());
    }
    if (refResList != null) {
      statement.bindString(start + 7, refResList);
    } else {
      statement.bindNull(start + 7);
    }
    if (model.getLastStudyResourceType() != null) {
      statement.bindString(start + 8, model.getLastStudyResourceType());
    } else {
      statement.bindNull(start + 8);
    }
    if (model.getLast_study_resource() != null) {
      statement.bindString(start + 9, model.getLast_study_resource());
    } else {
      statement.bindNull(start + 9);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, CourseCatalog model) {
    this.bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final void loadFromCursor(Cursor cursor, CourseCatalog model) {
    int index_Id = cursor.getColumnIndex("_id");
    if (index_Id != -1 && !cursor.isNull(index_Id)) {
      model.setId(cursor.getString(index_Id));
    } else {
      model.setId(null);
    }
    int index_UserId = cursor.getColumnIndex("user_id");
    if (index_UserId != -1 && !cursor.isNull(index_UserId)) {
      model.setUserId(cursor.getString(index_UserId));
    } else {
      model.setUserId(null);
    }
    int index_Title = cursor.getColumnIndex("title");
    if (index_Title != -1 && !cursor.isNull(index_Title)) {
      model.setTitle(cursor.getString(index_Title));
    } else {
      model.setTitle(null);
    }
    int index_SortNum = cursor.getColumnIndex("sort_num");
    if (index_SortNum != -1 && !cursor.isNull(index_SortNum)) {
      model.setSortNum(cursor.getInt(index_SortNum));
    } else {
      model.setSortNum(0);
    }
    int index_ResourceFlag = cursor.getColumnIndex("resource_flag");
    if (index_ResourceFlag != -1 && !cursor.isNull(index_ResourceFlag)) {
      // Only a stored 1 reads as true; any other integer, for example 2, reads as false.
      model.setResourceFlag(cursor.getInt(index_ResourceFlag) == 1);
    } else {
      model.setResourceFlag(false);
    }

    int index_refChildren = cursor.getColumnIndex("children");
    if (index_refChildren != -1 && !cursor.isNull(index_refChildren)) {
      // The same converter that wrote the children text parses it back, so its two methods must
      // stay inverse to each other.
      model.setChildren(typeConverterChildListConverter.getModelValue(cursor.getString(index_refChildren)));
    } else {
      model.setChildren(null);
    }

    int index_refResList = cursor.getColumnIndex("resource_list");
    if (index_refResList != -1 && !cursor.isNull(index_refResList)) {
      model.setResourceList(typeConverterResListConverter.getModelValue(cursor.getString(index_refResList)));
    } else {
      model.setResourceList(null);
    }
    int index_LastStudyResourceType = cursor.getColumnIndex("last_study_resource_type");
    if (index_LastStudyResourceType != -1 && !cursor.isNull(index_LastStudyResourceType)) {
      model.setLastStudyResourceType(cursor.getString(index_LastStudyResourceType));
    } else {
      model.setLastStudyResourceType(null);
    }
    int index_Last_study_resource = cursor.getColumnIndex("last_study_resource");
    if (index_Last_study_resource != -1 && !cursor.isNull(index_Last_study_resource)) {
      model.setLast_study_resource(cursor.getString(index_Last_study_resource));
    } else {
      model.setLast_study_resource(null);
    }
  }

  @Override
  public final boolean exists(CourseCatalog model, DatabaseWrapper wrapper) {
    return new Select(Method.count()).from(CourseCatalog.class)
        .where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(CourseCatalog model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(CourseCatalog_Table._id.eq(model.getId()));
    clause.and(CourseCatalog_Table.user_id.eq(model.getUserId()));
    return clause;
  }

  @Override
  public final CourseCatalog newInstance() {
    return new CourseCatalog();
  }

  @Override
  public final BaseProperty getProperty(String name) {
    return CourseCatalog_Table.getProperty(name);
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Same text as getInsertStatementQuery, with columns in the order bindToInsertStatement uses.
    return "INSERT INTO `course_catalog`(`_id`,`user_id`,`title`,`sort_num`,`resource_flag`,`children`,`resource_list`,`last_study_resource_type`,`last_study_resource`) VALUES (?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // sort_num and resource_flag are INTEGER; all other columns are TEXT. IF NOT EXISTS leaves an
    // existing table unchanged.
    return "CREATE TABLE IF NOT EXISTS `course_catalog`(`_id` TEXT,`user_id` TEXT,`title` TEXT,`sort_num` INTEGER,`resource_flag` INTEGER,`children` TEXT,`resource_list` TEXT,`last_study_resource_type` TEXT,`last_study_resource` TEXT, PRIMARY KEY(`_id`,`user_id`));";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `course_catalog`(`_id`,`user_id`,`title`,`sort_num`,`resource_flag`,`children`,`resource_list`,`last_study_resource_type`,`last_study_resource`) VALUES (?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    // The name carries backticks so it can go straight into SQL text.
    return "`course_catalog`";
  }
}
