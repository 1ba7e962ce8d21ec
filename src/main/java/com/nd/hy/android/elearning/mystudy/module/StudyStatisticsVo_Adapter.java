/*
 * Maps StudyStatisticsVo objects to and from the `study_statistics_vos` SQLite table for DBFlow,
 * using two TEXT columns: a serialized config list and user_id. On writes, both the ContentValues
 * path and the prepared-statement path turn the config list into one string through the shared
 * converter, and store SQL NULL when there is no value. On reads, loadFromCursor reverses that
 * conversion. user_id is the table's primary key, and both exists and getPrimaryConditionClause
 * identify a row by it alone. Statement binding must follow the column order of the insert query
 * text.
 */
package com.nd.hy.android.elearning.mystudy.module;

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

public final class StudyStatisticsVo_Adapter extends ModelAdapter<com.nd.hy.android.elearning.mystudy.module.StudyStatisticsVo> {
  /**
   * One converter instance serves both the write and read paths. A null list never reaches it,
   * because the callers check for null first.
   */
  private final StudyStatisticsConfigVos.StudyStatisticsConfigVosConverter typeConverterStudyStatisticsConfigVosList = new StudyStatisticsConfigVos.StudyStatisticsConfigVosConverter();

  public StudyStatisticsVo_Adapter(DatabaseHolder holderParam,
      DatabaseDefinition databaseDefinitionParam) {
    super(databaseDefinitionParam);
  }

  @Override
  public final Class<com.nd.hy.android.elearning.mystudy.module.StudyStatisticsVo> getModelClass(
      ) {
    return com.nd.hy.android.elearning.mystudy.module.StudyStatisticsVo.class;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    // The order here matches the column order in the CREATE and INSERT statements: config list
    // first, then user_id.
    IProperty[] result = new IProperty[2];
    result[0] = StudyStatisticsVo_Table.study_statistics_config_vos;
    result[1] = StudyStatisticsVo_Table.user_id;
    return result;
  }

  @Override
  public final void bindToInsertValues(ContentValues values,
      com.nd.hy.android.elearning.mystudy.module.StudyStatisticsVo modelParam) {
    // Starts as null so that a null list, or a converter that returns null, both end up as SQL
    // NULL rather than as an empty string.
    String refStudyStatisticsConfigVosList = null;

    if (modelParam.getStudyStatisticsConfigVosList() != null) {
      refStudyStatisticsConfigVosList = typeConverterStudyStatisticsConfigVosList.getDBValue(modelParam.getStudyStatisticsConfigVosList());
    }
    if (refStudyStatisticsConfigVosList != null) {
      values.put(StudyStatisticsVo_Table.study_statistics_config_vos.getCursorKey(), refStudyStatisticsConfigVosList);
    } else {
      values.putNull(StudyStatisticsVo_Table.study_statistics_config_vos.getCursorKey());
    }
    if (modelParam.getUserId() != null) {
      values.put(StudyStatisticsVo_Table.user_id.getCursorKey(), modelParam.getUserId());
    } else {
      values.putNull(StudyStatisticsVo_Table.user_id.getCursorKey());
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values,
      com.nd.hy.android.elearning.mystudy.module.StudyStatisticsVo modelParam) {
    // Update and insert values are identical here: there is no auto-increment column, so user_id,
    // the key, is written in both cases.
    bindToInsertValues(values, modelParam);
  }

  /**
   * startParam shifts the 1-based placeholder positions. With startParam 0, the config list binds
   * to position 1 and user_id to position 2, matching the (?,?) order in getInsertStatementQuery.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statementParam,
      com.nd.hy.android.elearning.mystudy.module.StudyStatisticsVo modelParam, int startParam) {
    String refStudyStatisticsConfigVosList = null;

    if (modelParam.getStudyStatisticsConfigVosList() != null) {
      refStudyStatisticsConfigVosList = typeConverterStudyStatisticsConfigVosList.getDBValue(modelParam.getStudyStatisticsConfigVosList());
    }
    if (refStudyStatisticsConfigVosList != null) {
      statementParam.bindString(startParam + 1, refStudyStatisticsConfigVosList);
    } else {
      statementParam.bindNull(startParam + 1);
    }
    if (modelParam.getUserId() != null) {
      statementParam.bindString(startParam + 2, modelParam.getUserId());
    } else {
      statementParam.bindNull(startParam + 2);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statementParam,
      com.nd.hy.android.elearning.mystudy.module.StudyStatisticsVo modelParam) {
    bindToInsertStatement(statementParam, modelParam, 0);
  }

  @Override
  public final void loadFromCursor(Cursor cursorParam,
      com.nd.hy.android.elearning.mystudy.module.StudyStatisticsVo modelParam) {
    // The index is looked up by name, so a cursor whose projection lacks this column gives -1. The
    // field is then set to null instead of throwing.
    int indexstudyStatisticsConfigVosList = cursorParam.getColumnIndex("study_statistics_config_vos");
    if (indexstudyStatisticsConfigVosList != -1 && !cursorParam.isNull(indexstudyStatisticsConfigVosList)) {
      modelParam.setStudyStatisticsConfigVosList(typeConverterStudyStatisticsConfigVosList.getModelValue(cursorParam.getString(indexstudyStatisticsConfigVosList)));
    } else {
      modelParam.setStudyStatisticsConfigVosList(null);
    }
    // A NULL or absent user_id also resets the field to null, so a reused model instance keeps no
    // stale key.
    int indexuserId = cursorParam.getColumnIndex("user_id");
    if (indexuserId != -1 && !cursorParam.isNull(indexuserId)) {
      modelParam.setUserId(cursorParam.getString(indexuserId));
    } else {
      modelParam.setUserId(null);
    }
  }

  @Override
  public final boolean exists(com.nd.hy.android.elearning.mystudy.module.StudyStatisticsVo modelParam,
      DatabaseWrapper wrapper) {
    // Runs SELECT COUNT(*) restricted by the primary-key clause. Any count above zero means a row
    // with this user_id is already stored.
    return new Select(Method.count()).from(com.nd.hy.android.elearning.mystudy.module.StudyStatisticsVo.class).where(getPrimaryConditionClause(modelParam)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(
      com.nd.hy.android.elearning.mystudy.module.StudyStatisticsVo modelParam) {
    ConditionGroup clause = ConditionGroup.clause();
    // Only user_id identifies a row, matching PRIMARY KEY(`user_id`) in the creation query.
    clause.and(StudyStatisticsVo_Table.user_id.eq(modelParam.getUserId()));
    return clause;
  }

  @Override
  public final com.nd.hy.android.elearning.mystudy.module.StudyStatisticsVo newInstance() {
    return new com.nd.hy.android.elearning.mystudy.module.StudyStatisticsVo();
  }

  @Override
  public final BaseProperty getProperty(String name) {
    return StudyStatisticsVo_Table.getProperty(name);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `study_statistics_vos`(`study_statistics_config_vos`,`user_id`) VALUES (?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes repeated creation calls harmless. The primary key means a second row
    // with the same user_id conflicts with the first.
    return "CREATE TABLE IF NOT EXISTS `study_statistics_vos`(`study_statistics_config_vos` TEXT,`user_id` TEXT, PRIMARY KEY(`user_id`));";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `study_statistics_vos`(`study_statistics_config_vos`,`user_id`) VALUES (?,?)";
  }

  @Override
  public final String getTableName() {
    // Returned with backquotes, the same quoting form used in the query strings above.
    return "`study_statistics_vos`";
  }
}
