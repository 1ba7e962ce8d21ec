/*
 * Maps CourseCatalogV2 objects to the course_catalog table, one row per activity set and user. The
 * node list and study info are stored as text through two converter fields and rebuilt from that
 * text on load. activitySetId and userId are plain text columns that together form the primary key
 * used by exists and getPrimaryConditionClause. isNeedSaveDb has no column, so it is neither
 * written nor restored.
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

public final class CourseCatalogV2_Adapter extends ModelAdapter<CourseCatalogV2> {
  /**
   * Reused by every call; turns the whole node list into one string for the nodes column and turns
   * it back on load.
   */
  private final CatalogNodeV2.CatalogNodeListConverter typeConverterCatalogNodeListConverter = new CatalogNodeV2.CatalogNodeListConverter();

  private final AllStudyInfosVo.AllStudyInfosVoConverter typeConverterAllStudyInfosVoConverter = new AllStudyInfosVo.AllStudyInfosVoConverter();

  public CourseCatalogV2_Adapter(DatabaseHolder databaseHolder,
      DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<CourseCatalogV2> getModelClass() {
    return CourseCatalogV2.class;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return CourseCatalogV2_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, CourseCatalogV2 model) {
    String refnodes = null;
    // A null list stores NULL without calling the converter, while an empty list is still handed
    // to the converter.
    refnodes = model.nodes != null ? typeConverterCatalogNodeListConverter.getDBValue(model.nodes) : null;
    if (refnodes != null) {
      values.put(CourseCatalogV2_Table.nodes.getCursorKey(), refnodes);
    } else {
      values.putNull(CourseCatalogV2_Table.nodes.getCursorKey());
    }
    String refstudyInfo = null;
    refstudyInfo = model.studyInfo != null ? typeConverterAllStudyInfosVoConverter.getDBValue(model.studyInfo) : null;
    if (refstudyInfo != null) {
      values.put(CourseCatalogV2_Table.study_info.getCursorKey(), refstudyInfo);
    } else {
      values.putNull(CourseCatalogV2_Table.study_info.getCursorKey());
    }
    // Each absent key field gets putNull, so every column key is present in the values.
    if (model.activitySetId != null) {
      values.put(CourseCatalogV2_Table.activity_set_id.getCursorKey(), model.activitySetId);
    } else {
      values.putNull(CourseCatalogV2_Table.activity_set_id.getCursorKey());
    }
    if (model.userId != null) {
      values.put(CourseCatalogV2_Table.user_id.getCursorKey(), model.userId);
    } else {
      values.putNull(CourseCatalogV2_Table.user_id.getCursorKey());
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values, CourseCatalogV2 model) {
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, CourseCatalogV2 model,
      int start) {
    // Placeholders start+1 to start+4 follow the nodes, study_info, activity_set_id, user_id order
    // of the INSERT text; changing one means changing the other.
    String refnodes = null;
    refnodes = model.nodes != null ? typeConverterCatalogNodeListConverter.getDBValue(model.nodes) : null;
    if (refnodes != null) {
      statement.bindString(start + 1, refnodes);
    } else {
      statement.bindNull(start + 1);
    }
    String refstudyInfo = null;
    refstudyInfo = model.studyInfo != null ? typeConverterAllStudyInfosVoConverter.getDBValue(model.studyInfo) : null;
    if (refstudyInfo != null) {
      statement.bindString(start + 2, refstudyInfo);
    } else {
      statement.bindNull(start + 2);
    }
    if (model.activitySetId != null) {
      statement.bindString(start + 3, model.activitySetId);
    } else {
      statement.bindNull(start + 3);
    }
    if (model.userId != null) {
      statement.bindString(start + 4, model.userId);
    } else {
      statement.bindNull(start + 4);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, CourseCatalogV2 model) {
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final void loadFromCursor(Cursor cursor, CourseCatalogV2 model) {
    // Columns are looked up by name, and a missing column or NULL value sets the field to null,
    // replacing any earlier value; fields are assigned directly because the model exposes them as
    // public.
    int index_nodes = cursor.getColumnIndex("nodes");
    if (index_nodes != -1 && !cursor.isNull(index_nodes)) {
      model.nodes = typeConverterCatalogNodeListConverter.getModelValue(cursor.getString(index_nodes));
    } else {
      model.nodes = null;
    }
    int index_study_info = cursor.getColumnIndex("study_info");
    if (index_study_info != -1 && !cursor.isNull(index_study_info)) {
      model.studyInfo = typeConverterAllStudyInfosVoConverter.getModelValue(cursor.getString(index_study_info));
    } else {
      model.studyInfo = null;
    }
    int index_activity_set_id = cursor.getColumnIndex("activity_set_id");
    if (index_activity_set_id != -1 && !cursor.isNull(index_activity_set_id)) {
      model.activitySetId = cursor.getString(index_activity_set_id);
    } else {
      model.activitySetId = null;
    }
    int index_user_id = cursor.getColumnIndex("user_id");
    if (index_user_id != -1 && !cursor.isNull(index_user_id)) {
      model.userId = cursor.getString(index_user_id);
    } else {
      model.userId = null;
    }
  }

  @Override
  public final boolean exists(CourseCatalogV2 model, DatabaseWrapper wrapper) {
    // The row exists when the COUNT of rows matching both activity_set_id and user_id is above
    // zero.
    return new Select(Method.count())
    .from(CourseCatalogV2.class).where(getPrimaryConditionClause(model))
    .count(wrapper) > 0L;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(CourseCatalogV2 model) {
    ConditionGroup clause = ConditionGroup.clause();
    // Both key columns take part, so the same activity set cached for two users gives two separate
    // rows.
    clause.and(CourseCatalogV2_Table.activity_set_id.eq(model.activitySetId));
    clause.and(CourseCatalogV2_Table.user_id.eq(model.userId));
    return clause;
  }

  @Override
  public final CourseCatalogV2 newInstance() {
    return new CourseCatalogV2();
  }

  @Override
  public final BaseProperty getProperty(String columnName) {
    return CourseCatalogV2_Table.getProperty(columnName);
  }

  @Override
  public final String getCompiledStatementQuery() {
    // This is a plain INSERT, so a second insert with the same activitySetId and userId breaks the
    // primary key constraint instead of replacing the row.
    return "INSERT INTO `course_catalog`(`nodes`,`study_info`,`activity_set_id`,`user_id`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // The key is the pair (activity_set_id, user_id); nodes and study_info are kept as TEXT
    // produced by the converters.
    return "CREATE TABLE IF NOT EXISTS `course_catalog`(`nodes` TEXT,`study_info` TEXT,`activity_set_id` TEXT,`user_id` TEXT, PRIMARY KEY(`activity_set_id`,`user_id`));";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `course_catalog`(`nodes`,`study_info`,`activity_set_id`,`user_id`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    return "`course_catalog`";
  }
}
