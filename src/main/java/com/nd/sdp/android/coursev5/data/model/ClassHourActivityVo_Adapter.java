/*
 * Maps ClassHourActivityVo objects to rows of the SQLite table class_hour_activity_info and back,
 * following DBFlow's ModelAdapter contract. Writes go through bindToInsertValues for ContentValues
 * or bindToInsertStatement for prepared statements, and both follow the ten-column order of the
 * insert query. Reads go through loadFromCursor, which finds each column by name. The ext_info
 * column holds the ExtInfoBean as text made by one shared converter, and a row is identified by
 * the activity_id column, which is filled from the model's id.
 */
package com.nd.sdp.android.coursev5.data.model;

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

public final class ClassHourActivityVo_Adapter extends ModelAdapter<ClassHourActivityVo> {
  /**
   * Created once in the constructor and reused by every insert bind and cursor load to turn an
   * ExtInfoBean into its text column value and back.
   */
  private final ClassHourActivityVo.ExtInfoBean.ExtInfoBeanConverter typeConverterExtInfoBeanConverter;

  public ClassHourActivityVo_Adapter(DatabaseHolder databaseHolder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    typeConverterExtInfoBeanConverter = new ClassHourActivityVo.ExtInfoBean.ExtInfoBeanConverter();
  }

  @Override
  public final Class<ClassHourActivityVo> getModelClass() {
    return ClassHourActivityVo.class;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ClassHourActivityVo_Table.getAllColumnProperties();
  }

  /**
   * Puts one entry per column, ten in all. A null reference field becomes an explicit NULL rather
   * than a missing key, so the ContentValues always carries every column. study_time and tenant_id
   * are put without a null check.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, ClassHourActivityVo model) {
    if (model.getId() != null) {
      // The model's id is stored under the activity_id column, which is the table's primary key.
      values.put(ClassHourActivityVo_Table.activity_id.getCursorKey(), model.getId());
    } else {
      values.putNull(ClassHourActivityVo_Table.activity_id.getCursorKey());
    }
    if (model.getName() != null) {
      values.put(ClassHourActivityVo_Table.name.getCursorKey(), model.getName());
    } else {
      values.putNull(ClassHourActivityVo_Table.name.getCursorKey());
    }
    if (model.getCover() != null) {
      values.put(ClassHourActivityVo_Table.cover.getCursorKey(), model.getCover());
    } else {
      values.putNull(ClassHourActivityVo_Table.cover.getCursorKey());
    }
    if (model.getRemark() != null) {
      values.put(ClassHourActivityVo_Table.remark.getCursorKey(), model.getRemark());
    } else {
      values.putNull(ClassHourActivityVo_Table.remark.getCursorKey());
    }
    values.put(ClassHourActivityVo_Table.study_time.getCursorKey(), model.getStudyTime());
    if (model.getContextId() != null) {
      values.put(ClassHourActivityVo_Table.context_id.getCursorKey(), model.getContextId());
    } else {
      values.putNull(ClassHourActivityVo_Table.context_id.getCursorKey());
    }
    values.put(ClassHourActivityVo_Table.tenant_id.getCursorKey(), model.getTenantId());
    if (model.getActivitySetId() != null) {
      values.put(ClassHourActivityVo_Table.activity_set_id.getCursorKey(), model.getActivitySetId());
    } else {
      values.putNull(ClassHourActivityVo_Table.activity_set_id.getCursorKey());
    }
    if (model.getActivitySetName() != null) {
      values.put(ClassHourActivityVo_Table.activity_set_name.getCursorKey(), model.getActivitySetName());
    } else {
      values.putNull(ClassHourActivityVo_Table.activity_set_name.getCursorKey());
    }
    // A null bean is never passed to the converter. A null bean and a null converter result both
    // end as NULL in ext_info.
    com.nd.sdp.android.coursev5.data.model.ClassHourActivityVo.ExtInfoBean refextInfo = model.getExtInfo();
    java.lang.String refClassHourActivityVo_extInfo = refextInfo!= null ? typeConverterExtInfoBeanConverter.getDBValue(refextInfo) : null;
    if (refClassHourActivityVo_extInfo != null) {
      values.put(ClassHourActivityVo_Table.ext_info.getCursorKey(), refClassHourActivityVo_extInfo);
    } else {
      values.putNull(ClassHourActivityVo_Table.ext_info.getCursorKey());
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values, ClassHourActivityVo model) {
    // ContentValues for updates carry the same ten columns as for inserts, including the primary
    // key.
    bindToInsertValues(values, model);
  }

  /**
   * Binds the same ten values as bindToInsertValues at positions start+1 to start+10, which must
   * match the insert query's column order, from activity_id first to ext_info last. With start 0,
   * study_time goes to placeholder 5 and tenant_id to 7. Reordering the columns in the query
   * without changing these indexes would put values into the wrong columns.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, ClassHourActivityVo model,
      int start) {
    if (model.getId() != null) {
      statement.bindString(1 + start, model.getId());
    } else {
      statement.bindNull(1 + start);
    }
    if (model.getName() != null) {
      statement.bindString(2 + start, model.getName());
    } else {
      statement.bindNull(2 + start);
    }
    if (model.getCover() != null) {
      statement.bindString(3 + start, model.getCover());
    } else {
      statement.bindNull(3 + start);
    }
    if (model.getRemark() != null) {
      statement.bindString(4 + start, model.getRemark());
    } else {
      statement.bindNull(4 + start);
    }
    // Both numeric columns are bound with bindLong. On load, study_time is read back with getInt
    // and tenant_id with getLong.
    statement.bindLong(5 + start, model.getStudyTime());
    if (model.getContextId() != null) {
      statement.bindString(6 + start, model.getContextId());
    } else {
      statement.bindNull(6 + start);
    }
    statement.bindLong(7 + start, model.getTenantId());
    if (model.getActivitySetId() != null) {
      statement.bindString(8 + start, model.getActivitySetId());
    } else {
      statement.bindNull(8 + start);
    }
    if (model.getActivitySetName() != null) {
      statement.bindString(9 + start, model.getActivitySetName());
    } else {
      statement.bindNull(9 + start);
    }
    com.nd.sdp.android.coursev5.data.model.ClassHourActivityVo.ExtInfoBean refextInfo = model.getExtInfo();
    java.lang.String refClassHourActivityVo_extInfo = refextInfo!= null ? typeConverterExtInfoBeanConverter.getDBValue(refextInfo) : null;
    if (refClassHourActivityVo_extInfo != null) {
      statement.bindString(10 + start, refClassHourActivityVo_extInfo);
    } else {
      statement.bindNull(10 + start);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, ClassHourActivityVo model) {
    // Plain statement binding is the insert binding with offset zero, so the first placeholder
    // receives activity_id.
    bindToInsertStatement(statement, model, 0);
  }

  /**
   * Each column is found by name, so the cursor may hold the columns in any order or only some of
   * them. A missing column (index -1) or SQL NULL sets text fields to null and study_time and
   * tenant_id to 0. Every field is assigned on every call, so a reused model keeps nothing from an
   * earlier row.
   */
  @Override
  public final void loadFromCursor(Cursor cursor, ClassHourActivityVo model) {
    int index_activity_id = cursor.getColumnIndex("activity_id");
    if (index_activity_id != -1 && !cursor.isNull(index_activity_id)) {
      model.setId(cursor.getString(index_activity_id));
    } else {
      model.setId(null);
    }
    int index_name = cursor.getColumnIndex("name");
    if (index_name != -1 && !cursor.isNull(index_name)) {
      model.setName(cursor.getString(index_name));
    } else {
      model.setName(null);
    }
    int index_cover = cursor.getColumnIndex("cover");
    if (index_cover != -1 && !cursor.isNull(index_cover)) {
      model.setCover(cursor.getString(index_cover));
    } else {
      model.setCover(null);
    }
    int index_remark = cursor.getColumnIndex("remark");
    if (index_remark != -1 && !cursor.isNull(index_remark)) {
      model.setRemark(cursor.getString(index_remark));
    } else {
      model.setRemark(null);
    }
    int index_study_time = cursor.getColumnIndex("study_time");
    if (index_study_time != -1 && !cursor.isNull(index_study_time)) {
      model.setStudyTime(cursor.getInt(index_study_time));
    } else {
      model.setStudyTime(0);
    }
    int index_context_id = cursor.getColumnIndex("context_id");
    if (index_context_id != -1 && !cursor.isNull(index_context_id)) {
      model.setContextId(cursor.getString(index_context_id));
    } else {
      model.setContextId(null);
    }
    int index_tenant_id = cursor.getColumnIndex("tenant_id");
    if (index_tenant_id != -1 && !cursor.isNull(index_tenant_id)) {
      model.setTenantId(cursor.getLong(index_tenant_id));
    } else {
      model.setTenantId(0);
    }
    int index_activity_set_id = cursor.getColumnIndex("activity_set_id");
    if (index_activity_set_id != -1 && !cursor.isNull(index_activity_set_id)) {
      model.setActivitySetId(cursor.getString(index_activity_set_id));
    } else {
      model.setActivitySetId(null);
    }
    int index_activity_set_name = cursor.getColumnIndex("activity_set_name");
    if (index_activity_set_name != -1 && !cursor.isNull(index_activity_set_name)) {
      model.setActivitySetName(cursor.getString(index_activity_set_name));
    } else {
      model.setActivitySetName(null);
    }
    int index_ext_info = cursor.getColumnIndex("ext_info");
    if (index_ext_info != -1 && !cursor.isNull(index_ext_info)) {
      // Non-null text is handed to the shared converter to rebuild the ExtInfoBean, and the
      // converter's result is stored as it comes.
      model.setExtInfo(typeConverterExtInfoBeanConverter.getModelValue(cursor.getString(index_ext_info)));
    } else {
      model.setExtInfo(null);
    }
  }

  @Override
  public final boolean exists(ClassHourActivityVo model, DatabaseWrapper wrapper) {
    return new Select(Method.count()).from(ClassHourActivityVo.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(ClassHourActivityVo model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(ClassHourActivityVo_Table.activity_id.eq(model.getId()));
    return clause;
  }

  @Override
  public final ClassHourActivityVo newInstance() {
    return new ClassHourActivityVo();
  }

  @Override
  public final BaseProperty getProperty(String propertyName) {
    return ClassHourActivityVo_Table.getProperty(propertyName);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `class_hour_activity_info`(`activity_id`,`name`,`cover`,`remark`,`study_time`,`context_id`,`tenant_id`,`activity_set_id`,`activity_set_name`,`ext_info`) VALUES (?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `class_hour_activity_info`(`activity_id` TEXT,`name` TEXT,`cover` TEXT,`remark` TEXT,`study_time` INTEGER,`context_id` TEXT,`tenant_id` INTEGER,`activity_set_id` TEXT,`activity_set_name` TEXT,`ext_info` TEXT, PRIMARY KEY(`activity_id`));";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `class_hour_activity_info`(`activity_id`,`name`,`cover`,`remark`,`study_time`,`context_id`,`tenant_id`,`activity_set_id`,`activity_set_name`,`ext_info`) VALUES (?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    // Returned in backticks, the same quoted form used inside the query strings.
    return "`class_hour_activity_info`";
  }
}
