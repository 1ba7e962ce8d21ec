/*
 * Maps TrainInfoIntro objects to and from rows of the SQLite table TrainInfoIntro. Writing takes
 * one of two routes: bindToContentValues delegates to bindToInsertValues, which fills a
 * ContentValues keyed by column, and bindToStatement delegates to bindToInsertStatement, which
 * binds the positional parameters of the INSERT from getCompiledStatementQuery. Reading goes
 * through loadFromCursor, which finds each column by name and passes it to the model's setters. On
 * both paths, passRule is converted by the HashMapConverter field and is_accessed by the Boolean
 * converter that FlowManager holds. The id column alone forms the primary key that
 * getPrimaryConditionClause and exists query by.
 */
package com.nd.hy.e.train.certification.data.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.nd.hy.e.train.certification.data.model.converter.HashMapConverter;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * The only field is the converter below, so no row data is kept between calls; every method works
 * only on the model, values, statement or cursor it is given.
 */
public final class TrainInfoIntro_Adapter extends ModelAdapter<TrainInfoIntro> {
  /**
   * One HashMapConverter instance serves both write paths and loadFromCursor, so every write and
   * read of the passRule column goes through the same converter.
   */
  private final HashMapConverter typeConverterHashMapConverter = new HashMapConverter();

  /**
   * Creates an Adapter for the specified table class since we're a {@link ModelAdapter}
   */
  public TrainInfoIntro_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    // Only the database definition is handed to ModelAdapter; that ties this adapter to that
    // database.
    super(databaseDefinition);
  }

  /**
   * Names the model class this adapter reads and writes; newInstance further down creates objects
   * of this same class.
   */
  @Override
  public final Class<TrainInfoIntro> getModelClass() {
    return TrainInfoIntro.class;
  }

  /**
   * Delegates to the companion TrainInfoIntro_Table, which also supplies the per-column properties
   * whose cursor keys and eq conditions are used below.
   */
  @Override
  public final IProperty[] getAllColumnProperties() {
    return TrainInfoIntro_Table.getAllColumnProperties();
  }

  /**
   * Fills ContentValues with one entry for each of the 35 table columns. When a reference-typed
   * getter returns null, the column gets an explicit putNull entry rather than being left out, so
   * it is written as SQL NULL and loadFromCursor later restores null for it.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, TrainInfoIntro model) {
    // Keys come from getCursorKey on each table property, while loadFromCursor looks columns up by
    // plain names such as "id"; both must resolve to the same column or a written value won't be
    // found on read.
    if (model.getId() != null) {
      values.put(TrainInfoIntro_Table.id.getCursorKey(), model.getId());
    } else {
      values.putNull(TrainInfoIntro_Table.id.getCursorKey());
    }

    values.put(TrainInfoIntro_Table.projectId.getCursorKey(), model.getProjectId());

    if (model.getTitle() != null) {
      values.put(TrainInfoIntro_Table.title.getCursorKey(), model.getTitle());
    } else {
      values.putNull(TrainInfoIntro_Table.title.getCursorKey());
    }

    if (model.getDescription() != null) {
      values.put(TrainInfoIntro_Table.description.getCursorKey(), model.getDescription());
    } else {
      values.putNull(TrainInfoIntro_Table.description.getCursorKey());
    }

    if (model.getCoverUrl() != null) {
      values.put(TrainInfoIntro_Table.coverUrl.getCursorKey(), model.getCoverUrl());
    } else {
      values.putNull(TrainInfoIntro_Table.coverUrl.getCursorKey());
    }

    if (model.getCover() != null) {
      values.put(TrainInfoIntro_Table.cover.getCursorKey(), model.getCover());
    } else {
      values.putNull(TrainInfoIntro_Table.cover.getCursorKey());
    }

    if (model.getAttention() != null) {
      values.put(TrainInfoIntro_Table.attention.getCursorKey(), model.getAttention());
    } else {
      values.putNull(TrainInfoIntro_Table.attention.getCursorKey());
    }

    // These counts and hours go in without a null check. On read, a missing or NULL column becomes
    // 0, so after loading a stored 0 cannot be told apart from an absent value.
    values.put(TrainInfoIntro_Table.requireCourseCount.getCursorKey(), model.getRequireCourseCount());
    values.put(TrainInfoIntro_Table.optionCourseCount.getCursorKey(), model.getOptionCourseCount());
    values.put(TrainInfoIntro_Table.examCount.getCursorKey(), model.getExamCount());
    values.put(TrainInfoIntro_Table.userCount.getCursorKey(), model.getUserCount());
    values.put(TrainInfoIntro_Table.requireHour.getCursorKey(), model.getRequireHour());
    values.put(TrainInfoIntro_Table.optionHour.getCursorKey(), model.getOptionHour());
    values.put(TrainInfoIntro_Table.courseHour.getCursorKey(), model.getCourseHour());
    if (model.getRegistStartTime() != null) {
      values.put(TrainInfoIntro_Table.registStartTime.getCursorKey(), model.getRegistStartTime());
    } else {
      values.putNull(TrainInfoIntro_Table.registStartTime.getCursorKey());
    }

    if (model.getRegistEndTime() != null) {
      values.put(TrainInfoIntro_Table.registEndTime.getCursorKey(), model.getRegistEndTime());
    } else {
      values.putNull(TrainInfoIntro_Table.registEndTime.getCursorKey());
    }

    values.put(TrainInfoIntro_Table.studyTimeLimitType.getCursorKey(), model.getStudyTimeLimitType());
    if (model.getStudyStartTime() != null) {
      values.put(TrainInfoIntro_Table.studyStartTime.getCursorKey(), model.getStudyStartTime());
    } else {
      values.putNull(TrainInfoIntro_Table.studyStartTime.getCursorKey());
    }

    if (model.getStudyEndTime() != null) {
      values.put(TrainInfoIntro_Table.studyEndTime.getCursorKey(), model.getStudyEndTime());
    } else {
      values.putNull(TrainInfoIntro_Table.studyEndTime.getCursorKey());
    }

    values.put(TrainInfoIntro_Table.studyDays.getCursorKey(), model.getStudyDays());
    values.put(TrainInfoIntro_Table.registType.getCursorKey(), model.getRegistType());
    values.put(TrainInfoIntro_Table.registNumLimit.getCursorKey(), model.getRegistNumLimit());
    values.put(TrainInfoIntro_Table.registNum.getCursorKey(), model.getRegistNum());
    if (model.getRegistAttention() != null) {
      values.put(TrainInfoIntro_Table.registAttention.getCursorKey(), model.getRegistAttention());
    } else {
      values.putNull(TrainInfoIntro_Table.registAttention.getCursorKey());
    }

    values.put(TrainInfoIntro_Table.demandRequireHour.getCursorKey(), model.getDemandRequireHour());
    values.put(TrainInfoIntro_Table.demandOptionHour.getCursorKey(), model.getDemandOptionHour());
    values.put(TrainInfoIntro_Table.demandCourseHour.getCursorKey(), model.getDemandCourseHour());
    if (model.getServerTime() != null) {
      values.put(TrainInfoIntro_Table.serverTime.getCursorKey(), model.getServerTime());
    } else {
      values.putNull(TrainInfoIntro_Table.serverTime.getCursorKey());
    }

    values.put(TrainInfoIntro_Table.unlockCriteria.getCursorKey(), model.getUnlockCriteria());
    values.put(TrainInfoIntro_Table.selectCourseConfig.getCursorKey(), model.getSelectCourseConfig());
    values.put(TrainInfoIntro_Table.passStatus.getCursorKey(), model.getPassStatus());
    // passRule is first turned into a String by the HashMapConverter. A null map and a null result
    // from the converter both end up as SQL NULL through the check that follows.
    String passRule = null;
    if (model.getPassRule() != null) {
      passRule = typeConverterHashMapConverter.getDBValue(model.getPassRule());
    }

    if (passRule != null) {
      values.put(TrainInfoIntro_Table.passRule.getCursorKey(), passRule);
    } else {
      values.putNull(TrainInfoIntro_Table.passRule.getCursorKey());
    }

    if (model.getSelectCourseCaption() != null) {
      values.put(TrainInfoIntro_Table.selectCourseCaption.getCursorKey(), model.getSelectCourseCaption());
    } else {
      values.putNull(TrainInfoIntro_Table.selectCourseCaption.getCursorKey());
    }

    values.put(TrainInfoIntro_Table.visibleConfig.getCursorKey(), model.getVisibleConfig());
    // The converter FlowManager registers for Boolean produces the database value, which is cast
    // to Integer to suit the INTEGER column; a null Boolean skips conversion and is stored as NULL
    // rather than as false.
    Integer is_accessed = null;
    if (model.getIsAccessed() != null) {
      is_accessed = (Integer) FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.getIsAccessed());
    }

    if (is_accessed != null) {
      values.put(TrainInfoIntro_Table.is_accessed.getCursorKey(), is_accessed);
    } else {
      values.putNull(TrainInfoIntro_Table.is_accessed.getCursorKey());
    }

  }

  /**
   * Both insert and non-insert ContentValues use one column mapping, so a column added to
   * bindToInsertValues is part of this result too.
   */
  @Override
  public final void bindToContentValues(ContentValues values, TrainInfoIntro model) {
    bindToInsertValues(values, model);
  }

  /**
   * Each column is bound at start plus its 1-based position in the column list of
   * getCompiledStatementQuery. With start 0, id is parameter 1, projectId is 2 and is_accessed is
   * 35. This order must stay in step with that query string and with getCreationQuery. The start
   * offset allows these 35 values to follow parameters already bound in the same statement.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, TrainInfoIntro model,
      int start) {
    // Null checks mirror bindToInsertValues: a null String goes to bindNull, so bindString only
    // ever receives a non-null value.
    if (model.getId() != null) {
      statement.bindString(start + 1, model.getId());
    } else {
      statement.bindNull(start + 1);
    }

    statement.bindLong(start + 2, model.getProjectId());
    if (model.getTitle() != null) {
      statement.bindString(start + 3, model.getTitle());
    } else {
      statement.bindNull(start + 3);
    }

    if (model.getDescription() != null) {
      statement.bindString(start + 4, model.getDescription());
    } else {
      statement.bindNull(start + 4);
    }

    if (model.getCoverUrl() != null) {
      statement.bindString(start + 5, model.getCoverUrl());
    } else {
      statement.bindNull(start + 5);
    }

    if (model.getCover() != null) {
      statement.bindString(start + 6, model.getCover());
    } else {
      statement.bindNull(start + 6);
    }

    if (model.getAttention() != null) {
      statement.bindString(start + 7, model.getAttention());
    } else {
      statement.bindNull(start + 7);
    }

    statement.bindLong(start + 8, model.getRequireCourseCount());
    statement.bindLong(start + 9, model.getOptionCourseCount());
    statement.bindLong(start + 10, model.getExamCount());
    statement.bindLong(start + 11, model.getUserCount());
    // Hour values are bound as doubles to match the REAL columns in getCreationQuery; counts and
    // type codes use bindLong for the INTEGER columns.
    statement.bindDouble(start + 12, model.getRequireHour());
    statement.bindDouble(start + 13, model.getOptionHour());
    statement.bindDouble(start + 14, model.getCourseHour());
    if (model.getRegistStartTime() != null) {
      statement.bindString(start + 15, model.getRegistStartTime());
    } else {
      statement.bindNull(start + 15);
    }

    if (model.getRegistEndTime() != null) {
      statement.bindString(start + 16, model.getRegistEndTime());
    } else {
      statement.bindNull(start + 16);
    }

    statement.bindLong(start + 17, model.getStudyTimeLimitType());
    if (model.getStudyStartTime() != null) {
      statement.bindString(start + 18, model.getStudyStartTime());
    } else {
      statement.bindNull(start + 18);
    }

    if (model.getStudyEndTime() != null) {
      statement.bindString(start + 19, model.getStudyEndTime());
    } else {
      statement.bindNull(start + 19);
    }

    statement.bindLong(start + 20, model.getStudyDays());
    statement.bindLong(start + 21, model.getRegistType());
    statement.bindLong(start + 22, model.getRegistNumLimit());
    statement.bindLong(start + 23, model.getRegistNum());
    if (model.getRegistAttention() != null) {
      statement.bindString(start + 24, model.getRegistAttention());
    } else {
      statement.bindNull(start + 24);
    }

    statement.bindDouble(start + 25, model.getDemandRequireHour());
    statement.bindDouble(start + 26, model.getDemandOptionHour());
    statement.bindDouble(start + 27, model.getDemandCourseHour());
    if (model.getServerTime() != null) {
      statement.bindString(start + 28, model.getServerTime());
    } else {
      statement.bindNull(start + 28);
    }

    statement.bindLong(start + 29, model.getUnlockCriteria());
    statement.bindLong(start + 30, model.getSelectCourseConfig());
    statement.bindLong(start + 31, model.getPassStatus());
    // This is the same conversion as in bindToInsertValues, so both write paths store passRule in
    // the same way.
    String passRule = null;
    if (model.getPassRule() != null) {
      passRule = typeConverterHashMapConverter.getDBValue(model.getPassRule());
    }

    if (passRule != null) {
      statement.bindString(start + 32, passRule);
    } else {
      statement.bindNull(start + 32);
    }

    if (model.getSelectCourseCaption() != null) {
      statement.bindString(start + 33, model.getSelectCourseCaption());
    } else {
      statement.bindNull(start + 33);
    }

    statement.bindLong(start + 34, model.getVisibleConfig());
    // bindLong takes a primitive, so the converted Integer is unboxed there; the null check keeps
    // a null Boolean from reaching that unboxing, which would throw.
    Integer is_accessed = null;
    if (model.getIsAccessed() != null) {
      is_accessed = (Integer) FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.getIsAccessed());
    }

    if (is_accessed != null) {
      statement.bindLong(start + 35, is_accessed);
    } else {
      statement.bindNull(start + 35);
    }

  }

  /**
   * A full statement starts binding at offset 0, so the 35 parameters land directly on the 35
   * placeholders, id at 1 through is_accessed at 35.
   */
  @Override
  public final void bindToStatement(DatabaseStatement statement, TrainInfoIntro model) {
    bindToInsertStatement(statement, model, 0);
  }

  /**
   * Copies one cursor row into an existing model. Columns are looked up by name, not by position,
   * so the cursor's column order does not matter and some columns may be missing. A column that is
   * absent (getColumnIndex returns -1) or holds SQL NULL sets null on object fields and 0 on
   * numeric ones. Every field is set either way, so nothing already in the model survives the
   * call.
   */
  @Override
  public final void loadFromCursor(Cursor cursor, TrainInfoIntro model) {
    int index_id = cursor.getColumnIndex("id");
    // The -1 test comes first, and the && short-circuit ensures isNull is only ever called with a
    // valid index.
    if (index_id != -1 && !cursor.isNull(index_id)) {
      model.setId(cursor.getString(index_id));
    } else {
      model.setId(null);
    }

    int index_projectId = cursor.getColumnIndex("projectId");
    if (index_projectId != -1 && !cursor.isNull(index_projectId)) {
      model.setProjectId(cursor.getInt(index_projectId));
    } else {
      model.setProjectId(0);
    }

    int index_title = cursor.getColumnIndex("title");
    if (index_title != -1 && !cursor.isNull(index_title)) {
      model.setTitle(cursor.getString(index_title));
    } else {
      model.setTitle(null);
    }

    int index_description = cursor.getColumnIndex("description");
    if (index_description != -1 && !cursor.isNull(index_description)) {
      model.setDescription(cursor.getString(index_description));
    } else {
      model.setDescription(null);
    }

    int index_coverUrl = cursor.getColumnIndex("coverUrl");
    if (index_coverUrl != -1 && !cursor.isNull(index_coverUrl)) {
      model.setCoverUrl(cursor.getString(index_coverUrl));
    } else {
      model.setCoverUrl(null);
    }

    int index_cover = cursor.getColumnIndex("cover");
    if (index_cover != -1 && !cursor.isNull(index_cover)) {
      model.setCover(cursor.getString(index_cover));
    } else {
      model.setCover(null);
    }

    int index_attention = cursor.getColumnIndex("attention");
    if (index_attention != -1 && !cursor.isNull(index_attention)) {
      model.setAttention(cursor.getString(index_attention));
    } else {
      model.setAttention(null);
    }

    int index_requireCourseCount = cursor.getColumnIndex("requireCourseCount");
    if (index_requireCourseCount != -1 && !cursor.isNull(index_requireCourseCount)) {
      model.setRequireCourseCount(cursor.getInt(index_requireCourseCount));
    } else {
      model.setRequireCourseCount(0);
    }

    int index_optionCourseCount = cursor.getColumnIndex("optionCourseCount");
    if (index_optionCourseCount != -1 && !cursor.isNull(index_optionCourseCount)) {
      model.setOptionCourseCount(cursor.getInt(index_optionCourseCount));
    } else {
      model.setOptionCourseCount(0);
    }

    int index_examCount = cursor.getColumnIndex("examCount");
    if (index_examCount != -1 && !cursor.isNull(index_examCount)) {
      model.setExamCount(cursor.getInt(index_examCount));
    } else {
      model.setExamCount(0);
    }

    int index_userCount = cursor.getColumnIndex("userCount");
    if (index_userCount != -1 && !cursor.isNull(index_userCount)) {
      model.setUserCount(cursor.getInt(index_userCount));
    } else {
      model.setUserCount(0);
    }

    int index_requireHour = cursor.getColumnIndex("requireHour");
    if (index_requireHour != -1 && !cursor.isNull(index_requireHour)) {
      model.setRequireHour(cursor.getDouble(index_requireHour));
    } else {
      model.setRequireHour(0);
    }

    int index_optionHour = cursor.getColumnIndex("optionHour");
    if (index_optionHour != -1 && !cursor.isNull(index_optionHour)) {
      model.setOptionHour(cursor.getDouble(index_optionHour));
    } else {
      model.setOptionHour(0);
    }

    int index_courseHour = cursor.getColumnIndex("courseHour");
    if (index_courseHour != -1 && !cursor.isNull(index_courseHour)) {
      model.setCourseHour(cursor.getDouble(index_courseHour));
    } else {
      model.setCourseHour(0);
    }

    int index_registStartTime = cursor.getColumnIndex("registStartTime");
    if (index_registStartTime != -1 && !cursor.isNull(index_registStartTime)) {
      model.setRegistStartTime(cursor.getString(index_registStartTime));
    } else {
      model.setRegistStartTime(null);
    }

    int index_registEndTime = cursor.getColumnIndex("registEndTime");
    if (index_registEndTime != -1 && !cursor.isNull(index_registEndTime)) {
      model.setRegistEndTime(cursor.getString(index_registEndTime));
    } else {
      model.setRegistEndTime(null);
    }

    int index_studyTimeLimitType = cursor.getColumnIndex("studyTimeLimitType");
    if (index_studyTimeLimitType != -1 && !cursor.isNull(index_studyTimeLimitType)) {
      model.setStudyTimeLimitType(cursor.getInt(index_studyTimeLimitType));
    } else {
      model.setStudyTimeLimitType(0);
    }

    int index_studyStartTime = cursor.getColumnIndex("studyStartTime");
    if (index_studyStartTime != -1 && !cursor.isNull(index_studyStartTime)) {
      model.setStudyStartTime(cursor.getString(index_studyStartTime));
    } else {
      model.setStudyStartTime(null);
    }

    int index_studyEndTime = cursor.getColumnIndex("studyEndTime");
    if (index_studyEndTime != -1 && !cursor.isNull(index_studyEndTime)) {
      model.setStudyEndTime(cursor.getString(index_studyEndTime));
    } else {
      model.setStudyEndTime(null);
    }

    int index_studyDays = cursor.getColumnIndex("studyDays");
    if (index_studyDays != -1 && !cursor.isNull(index_studyDays)) {
      model.setStudyDays(cursor.getInt(index_studyDays));
    } else {
      model.setStudyDays(0);
    }

    int index_registType = cursor.getColumnIndex("registType");
    if (index_registType != -1 && !cursor.isNull(index_registType)) {
      model.setRegistType(cursor.getInt(index_registType));
    } else {
      model.setRegistType(0);
    }

    int index_registNumLimit = cursor.getColumnIndex("registNumLimit");
    if (index_registNumLimit != -1 && !cursor.isNull(index_registNumLimit)) {
      model.setRegistNumLimit(cursor.getInt(index_registNumLimit));
    } else {
      model.setRegistNumLimit(0);
    }

    int index_registNum = cursor.getColumnIndex("registNum");
    if (index_registNum != -1 && !cursor.isNull(index_registNum)) {
      model.setRegistNum(cursor.getInt(index_registNum));
    } else {
      model.setRegistNum(0);
    }

    int index_registAttention = cursor.getColumnIndex("registAttention");
    if (index_registAttention != -1 && !cursor.isNull(index_registAttention)) {
      model.setRegistAttention(cursor.getString(index_registAttention));
    } else {
      model.setRegistAttention(null);
    }

    int index_demandRequireHour = cursor.getColumnIndex("demandRequireHour");
    if (index_demandRequireHour != -1 && !cursor.isNull(index_demandRequireHour)) {
      model.setDemandRequireHour(cursor.getDouble(index_demandRequireHour));
    } else {
      model.setDemandRequireHour(0);
    }

    int index_demandOptionHour = cursor.getColumnIndex("demandOptionHour");
    if (index_demandOptionHour != -1 && !cursor.isNull(index_demandOptionHour)) {
      model.setDemandOptionHour(cursor.getDouble(index_demandOptionHour));
    } else {
      model.setDemandOptionHour(0);
    }

    int index_demandCourseHour = cursor.getColumnIndex("demandCourseHour");
    if (index_demandCourseHour != -1 && !cursor.isNull(index_demandCourseHour)) {
      model.setDemandCourseHour(cursor.getDouble(index_demandCourseHour));
    } else {
      model.setDemandCourseHour(0);
    }

    int index_serverTime = cursor.getColumnIndex("serverTime");
    if (index_serverTime != -1 && !cursor.isNull(index_serverTime)) {
      model.setServerTime(cursor.getString(index_serverTime));
    } else {
      model.setServerTime(null);
    }

    int index_unlockCriteria = cursor.getColumnIndex("unlockCriteria");
    if (index_unlockCriteria != -1 && !cursor.isNull(index_unlockCriteria)) {
      model.setUnlockCriteria(cursor.getInt(index_unlockCriteria));
    } else {
      model.setUnlockCriteria(0);
    }

    int index_selectCourseConfig = cursor.getColumnIndex("selectCourseConfig");
    if (index_selectCourseConfig != -1 && !cursor.isNull(index_selectCourseConfig)) {
      model.setSelectCourseConfig(cursor.getInt(index_selectCourseConfig));
    } else {
      model.setSelectCourseConfig(0);
    }

    int index_passStatus = cursor.getColumnIndex("passStatus");
    if (index_passStatus != -1 && !cursor.isNull(index_passStatus)) {
      model.setPassStatus(cursor.getInt(index_passStatus));
    } else {
      model.setPassStatus(0);
    }

    int index_passRule = cursor.getColumnIndex("passRule");
    if (index_passRule != -1 && !cursor.isNull(index_passRule)) {
      // Only non-NULL text reaches getModelValue; a NULL or missing passRule column sets null
      // directly, without going through the converter.
      model.setPassRule(typeConverterHashMapConverter.getModelValue(cursor.getString(index_passRule)));
    } else {
      model.setPassRule(null);
    }

    int index_selectCourseCaption = cursor.getColumnIndex("selectCourseCaption");
    if (index_selectCourseCaption != -1 && !cursor.isNull(index_selectCourseCaption)) {
      model.setSelectCourseCaption(cursor.getString(index_selectCourseCaption));
    } else {
      model.setSelectCourseCaption(null);
    }

    int index_visibleConfig = cursor.getColumnIndex("visibleConfig");
    if (index_visibleConfig != -1 && !cursor.isNull(index_visibleConfig)) {
      model.setVisibleConfig(cursor.getInt(index_visibleConfig));
    } else {
      model.setVisibleConfig(0);
    }

    int index_is_accessed = cursor.getColumnIndex("is_accessed");
    if (index_is_accessed != -1 && !cursor.isNull(index_is_accessed)) {
      // The stored INTEGER is read with getInt, passed to FlowManager's Boolean converter and cast
      // back to Boolean. A NULL column leaves isAccessed null instead of false.
      model.setIsAccessed((Boolean) FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(cursor.getInt(index_is_accessed)));
    } else {
      model.setIsAccessed(null);
    }
  }

  /**
   * Runs a COUNT query on TrainInfoIntro restricted by the primary-key clause and returns true
   * when the count is above zero; the query uses the given wrapper's database.
   */
  @Override
  public final boolean exists(TrainInfoIntro model, DatabaseWrapper wrapper) {
    return new Select(Method.count()).from(TrainInfoIntro.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  /**
   * Builds the WHERE condition id equal to the model's id, which exists uses to locate the model's
   * row.
   */
  @Override
  public final ConditionGroup getPrimaryConditionClause(TrainInfoIntro model) {
    ConditionGroup clause = ConditionGroup.clause();
    // Only id goes into the clause, matching the single-column PRIMARY KEY(`id`) in
    // getCreationQuery.
    clause.and(TrainInfoIntro_Table.id.eq(model.getId()));
    return clause;
  }

  /**
   * Returns a fresh model whose fields loadFromCursor or other callers then fill; it relies on
   * TrainInfoIntro having a no-argument constructor.
   */
  @Override
  public final TrainInfoIntro newInstance() {
    return new TrainInfoIntro();
  }

  /**
   * Resolves a column name to its table property through TrainInfoIntro_Table.
   */
  @Override
  public final BaseProperty getProperty(String columnName) {
    return TrainInfoIntro_Table.getProperty(columnName);
  }

  /**
   * Parameterised INSERT that lists all 35 columns with 35 placeholders, in the order
   * bindToInsertStatement numbers them: start+1 for id through start+35 for is_accessed. The text
   * has no conflict clause, so inserting an id that already exists violates the primary key.
   */
  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `TrainInfoIntro`(`id`,`projectId`,`title`,`description`,`coverUrl`,`cover`,`attention`,`requireCourseCount`,`optionCourseCount`,`examCount`,`userCount`,`requireHour`,`optionHour`,`courseHour`,`registStartTime`,`registEndTime`,`studyTimeLimitType`,`studyStartTime`,`studyEndTime`,`studyDays`,`registType`,`registNumLimit`,`registNum`,`registAttention`,`demandRequireHour`,`demandOptionHour`,`demandCourseHour`,`serverTime`,`unlockCriteria`,`selectCourseConfig`,`passStatus`,`passRule`,`selectCourseCaption`,`visibleConfig`,`is_accessed`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  /**
   * Creates the table only if it is absent. String fields map to TEXT, counts, type codes and the
   * Boolean is_accessed map to INTEGER, and hours map to REAL. passRule is TEXT because its
   * converter yields a String. An existing table is left as it is, so column changes made here
   * don't reach a database that already has the table.
   */
  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `TrainInfoIntro`(`id` TEXT,`projectId` INTEGER,`title` TEXT,`description` TEXT,`coverUrl` TEXT,`cover` TEXT,`attention` TEXT,`requireCourseCount` INTEGER,`optionCourseCount` INTEGER,`examCount` INTEGER,`userCount` INTEGER,`requireHour` REAL,`optionHour` REAL,`courseHour` REAL,`registStartTime` TEXT,`registEndTime` TEXT,`studyTimeLimitType` INTEGER,`studyStartTime` TEXT,`studyEndTime` TEXT,`studyDays` INTEGER,`registType` INTEGER,`registNumLimit` INTEGER,`registNum` INTEGER,`registAttention` TEXT,`demandRequireHour` REAL,`demandOptionHour` REAL,`demandCourseHour` REAL,`serverTime` TEXT,`unlockCriteria` INTEGER,`selectCourseConfig` INTEGER,`passStatus` INTEGER,`passRule` TEXT,`selectCourseCaption` TEXT,`visibleConfig` INTEGER,`is_accessed` INTEGER, PRIMARY KEY(`id`));";
  }

  /**
   * Returns the same INSERT text as getCompiledStatementQuery. A column change has to be made in
   * both strings and in both bind methods.
   */
  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `TrainInfoIntro`(`id`,`projectId`,`title`,`description`,`coverUrl`,`cover`,`attention`,`requireCourseCount`,`optionCourseCount`,`examCount`,`userCount`,`requireHour`,`optionHour`,`courseHour`,`registStartTime`,`registEndTime`,`studyTimeLimitType`,`studyStartTime`,`studyEndTime`,`studyDays`,`registType`,`registNumLimit`,`registNum`,`registAttention`,`demandRequireHour`,`demandOptionHour`,`demandCourseHour`,`serverTime`,`unlockCriteria`,`selectCourseConfig`,`passStatus`,`passRule`,`selectCourseCaption`,`visibleConfig`,`is_accessed`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  /**
   * The name comes wrapped in backticks, the same quoting the queries above use, so it can be
   * placed straight into SQL text.
   */
  @Override
  public final String getTableName() {
    return "`TrainInfoIntro`";
  }
}
