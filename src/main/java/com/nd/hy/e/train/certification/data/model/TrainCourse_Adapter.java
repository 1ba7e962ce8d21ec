/*
 * Maps TrainCourse objects to and from rows of the TrainCourse SQLite table under the DBFlow
 * ModelAdapter contract. Writes take one of two paths. bindToInsertValues fills ContentValues
 * keyed by column name, and bindToInsertStatement fills a prepared statement whose 19 positional
 * parameters follow the column order of the INSERT text that both query methods return. Reads go
 * through loadFromCursor, which finds each column by name. Column keys come from
 * TrainCourse_Table. A row is identified by trainCourseId alone, both in the PRIMARY KEY of the
 * creation query and in getPrimaryConditionClause, which exists relies on.
 */
package com.nd.hy.e.train.certification.data.model;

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

/**
 * One adapter per model class; every method here must agree on the same 19 columns, their names,
 * types and order.
 */
public final class TrainCourse_Adapter extends ModelAdapter<TrainCourse> {

  /**
   * The adapter is tied to its database only through the definition handed to the superclass.
   */
  public TrainCourse_Adapter(DatabaseHolder databaseHolder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<TrainCourse> getModelClass() {
    return TrainCourse.class;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return TrainCourse_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, TrainCourse model) {
    // Each reference-typed column is null-checked and written as an explicit NULL under its key,
    // so every column key is always present in the values, whatever the model holds.
    if (model.getTrainCourseId() != null) {
      values.put(TrainCourse_Table.trainCourseId.getCursorKey(), model.getTrainCourseId());
    } else {
      values.putNull(TrainCourse_Table.trainCourseId.getCursorKey());
    }

    if (model.getCmpUrl() != null) {
      values.put(TrainCourse_Table.cmpUrl.getCursorKey(), model.getCmpUrl());
    } else {
      values.putNull(TrainCourse_Table.cmpUrl.getCursorKey());
    }

    if (model.getTrainId() != null) {
      values.put(TrainCourse_Table.trainId.getCursorKey(), model.getTrainId());
    } else {
      values.putNull(TrainCourse_Table.trainId.getCursorKey());
    }

    if (model.getCourseId() != null) {
      values.put(TrainCourse_Table.courseId.getCursorKey(), model.getCourseId());
    } else {
      values.putNull(TrainCourse_Table.courseId.getCursorKey());
    }

    // Primitive values such as courseType can never be null, so they are put directly with no
    // branch; the numeric block further down works the same way.
    values.put(TrainCourse_Table.courseType.getCursorKey(), model.getCourseType());

    if (model.getTitle() != null) {
      values.put(TrainCourse_Table.title.getCursorKey(), model.getTitle());
    } else {
      values.putNull(TrainCourse_Table.title.getCursorKey());
    }

    if (model.getFrontCoverObjectId() != null) {
      values.put(TrainCourse_Table.frontCoverObjectId.getCursorKey(), model.getFrontCoverObjectId());
    } else {
      values.putNull(TrainCourse_Table.frontCoverObjectId.getCursorKey());
    }

    if (model.getFrontCoverUrl() != null) {
      values.put(TrainCourse_Table.frontCoverUrl.getCursorKey(), model.getFrontCoverUrl());
    } else {
      values.putNull(TrainCourse_Table.frontCoverUrl.getCursorKey());
    }

    if (model.getSummary() != null) {
      values.put(TrainCourse_Table.summary.getCursorKey(), model.getSummary());
    } else {
      values.putNull(TrainCourse_Table.summary.getCursorKey());
    }

    values.put(TrainCourse_Table.hour.getCursorKey(), model.getHour());
    values.put(TrainCourse_Table.finishHour.getCursorKey(), model.getFinishHour());
    values.put(TrainCourse_Table.experienceType.getCursorKey(), model.getExperienceType());
    values.put(TrainCourse_Table.progress.getCursorKey(), model.getProgress());
    values.put(TrainCourse_Table.finishResourceCount.getCursorKey(), model.getFinishResourceCount());
    values.put(TrainCourse_Table.resourceTotalCount.getCursorKey(), model.getResourceTotalCount());
    values.put(TrainCourse_Table.periodDisplayType.getCursorKey(), model.getPeriodDisplayType());
    // Unlike the other numeric columns, source is null-checked, so it is a boxed value that can be
    // stored as SQL NULL rather than 0.
    if (model.getSource() != null) {
      values.put(TrainCourse_Table.source.getCursorKey(), model.getSource());
    } else {
      values.putNull(TrainCourse_Table.source.getCursorKey());
    }

    if (model.getBusinessType() != null) {
      values.put(TrainCourse_Table.businessType.getCursorKey(), model.getBusinessType());
    } else {
      values.putNull(TrainCourse_Table.businessType.getCursorKey());
    }

    values.put(TrainCourse_Table.passStatus.getCursorKey(), model.getPassStatus());
  }

  @Override
  public final void bindToContentValues(ContentValues values, TrainCourse model) {
    // Updates reuse the insert mapping unchanged, so the written values include the primary key
    // trainCourseId as well.
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, TrainCourse model,
      int start) {
    // Statement parameters are 1-based and shifted by start: with start 0, trainCourseId binds to
    // ?1 and passStatus to ?19. Position n must match the nth column of getInsertStatementQuery,
    // so adding or reordering a column means changing the query text and every bind index
    // together.
    if (model.getTrainCourseId() != null) {
      statement.bindString(1 + start, model.getTrainCourseId());
    } else {
      statement.bindNull(1 + start);
    }

    if (model.getCmpUrl() != null) {
      statement.bindString(2 + start, model.getCmpUrl());
    } else {
      statement.bindNull(2 + start);
    }

    if (model.getTrainId() != null) {
      statement.bindString(3 + start, model.getTrainId());
    } else {
      statement.bindNull(3 + start);
    }

    if (model.getCourseId() != null) {
      statement.bindString(4 + start, model.getCourseId());
    } else {
      statement.bindNull(4 + start);
    }

    // courseType is bound as a long even though it is read back with getInt, which matches its
    // INTEGER column type.
    statement.bindLong(5 + start, model.getCourseType());

    if (model.getTitle() != null) {
      statement.bindString(6 + start, model.getTitle());
    } else {
      statement.bindNull(6 + start);
    }

    if (model.getFrontCoverObjectId() != null) {
      statement.bindString(7 + start, model.getFrontCoverObjectId());
    } else {
      statement.bindNull(7 + start);
    }

    if (model.getFrontCoverUrl() != null) {
      statement.bindString(8 + start, model.getFrontCoverUrl());
    } else {
      statement.bindNull(8 + start);
    }

    if (model.getSummary() != null) {
      statement.bindString(9 + start, model.getSummary());
    } else {
      statement.bindNull(9 + start);
    }

    // hour and finishHour are bound as doubles to match their REAL columns; every other numeric
    // column is bound as a long to match INTEGER.
    statement.bindDouble(10 + start, model.getHour());
    statement.bindDouble(11 + start, model.getFinishHour());
    statement.bindLong(12 + start, model.getExperienceType());
    statement.bindLong(13 + start, model.getProgress());
    statement.bindLong(14 + start, model.getFinishResourceCount());
    statement.bindLong(15 + start, model.getResourceTotalCount());
    statement.bindLong(16 + start, model.getPeriodDisplayType());
    if (model.getSource() != null) {
      // The value is unboxed into bindLong only after the null check, so a missing source becomes
      // NULL instead of failing.
      statement.bindLong(17 + start, model.getSource());
    } else {
      statement.bindNull(17 + start);
    }


    if (model.getBusinessType() != null) {
      statement.bindString(18 + start, model.getBusinessType());
    } else {
      statement.bindNull(18 + start);
    }

    statement.bindLong(19 + start, model.getPassStatus());
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, TrainCourse model) {
    // A zero offset places the 19 values at ?1 through ?19, exactly the placeholders of the insert
    // query.
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final void loadFromCursor(Cursor cursor, TrainCourse model) {
    // Columns are found by name, not position, so the cursor may order its columns freely or carry
    // only some of them; a column that is absent (index -1) is treated the same as a NULL value.
    int index_trainCourseId = cursor.getColumnIndex("trainCourseId");
    if (index_trainCourseId != -1 && !cursor.isNull(index_trainCourseId)) {
      model.setTrainCourseId(cursor.getString(index_trainCourseId));
    } else {
      model.setTrainCourseId(null);
    }

    int index_cmpUrl = cursor.getColumnIndex("cmpUrl");
    if (index_cmpUrl != -1 && !cursor.isNull(index_cmpUrl)) {
      model.setCmpUrl(cursor.getString(index_cmpUrl));
    } else {
      model.setCmpUrl(null);
    }

    int index_trainId = cursor.getColumnIndex("trainId");
    if (index_trainId != -1 && !cursor.isNull(index_trainId)) {
      model.setTrainId(cursor.getString(index_trainId));
    } else {
      model.setTrainId(null);
    }

    int index_courseId = cursor.getColumnIndex("courseId");
    if (index_courseId != -1 && !cursor.isNull(index_courseId)) {
      model.setCourseId(cursor.getString(index_courseId));
    } else {
      model.setCourseId(null);
    }

    int index_courseType = cursor.getColumnIndex("courseType");
    if (index_courseType != -1 && !cursor.isNull(index_courseType)) {
      model.setCourseType(cursor.getInt(index_courseType));
    } else {
      // Primitive fields fall back to 0 when their column is missing or NULL, so a row read
      // through a partial projection gets zeros that look the same as stored zeros.
      model.setCourseType( 0);
    }

    int index_title = cursor.getColumnIndex("title");
    if (index_title != -1 && !cursor.isNull(index_title)) {
      model.setTitle(cursor.getString(index_title));
    } else {
      model.setTitle(null);
    }

    int index_frontCoverObjectId = cursor.getColumnIndex("frontCoverObjectId");
    if (index_frontCoverObjectId != -1 && !cursor.isNull(index_frontCoverObjectId)) {
      model.setFrontCoverObjectId(cursor.getString(index_frontCoverObjectId));
    } else {
      model.setFrontCoverObjectId(null);
    }

    int index_frontCoverUrl = cursor.getColumnIndex("frontCoverUrl");
    if (index_frontCoverUrl != -1 && !cursor.isNull(index_frontCoverUrl)) {
      model.setFrontCoverUrl(cursor.getString(index_frontCoverUrl));
    } else {
      model.setFrontCoverUrl(null);
    }

    int index_summary = cursor.getColumnIndex("summary");
    if (index_summary != -1 && !cursor.isNull(index_summary)) {
      model.setSummary(cursor.getString(index_summary));
    } else {
      model.setSummary(null);
    }

    int index_hour = cursor.getColumnIndex("hour");
    if (index_hour != -1 && !cursor.isNull(index_hour)) {
      model.setHour(cursor.getDouble(index_hour));
    } else {
      // hour and finishHour fall back to 0.0 in the same way as the integer columns.
      model.setHour( 0);
    }

    int index_finishHour = cursor.getColumnIndex("finishHour");
    if (index_finishHour != -1 && !cursor.isNull(index_finishHour)) {
      model.setFinishHour(cursor.getDouble(index_finishHour));
    } else {
      model.setFinishHour( 0);
    }

    int index_experienceType = cursor.getColumnIndex("experienceType");
    if (index_experienceType != -1 && !cursor.isNull(index_experienceType)) {
      model.setExperienceType(cursor.getInt(index_experienceType));
    } else {
      model.setExperienceType( 0);
    }

    int index_progress = cursor.getColumnIndex("progress");
    if (index_progress != -1 && !cursor.isNull(index_progress)) {
      model.setProgress(cursor.getInt(index_progress));
    } else {
      model.setProgress( 0);
    }

    int index_finishResourceCount = cursor.getColumnIndex("finishResourceCount");
    if (index_finishResourceCount != -1 && !cursor.isNull(index_finishResourceCount)) {
      model.setFinishResourceCount(cursor.getInt(index_finishResourceCount));
    } else {
      model.setFinishResourceCount( 0);
    }

    int index_resourceTotalCount = cursor.getColumnIndex("resourceTotalCount");
    if (index_resourceTotalCount != -1 && !cursor.isNull(index_resourceTotalCount)) {
      model.setResourceTotalCount(cursor.getInt(index_resourceTotalCount));
    } else {
      model.setResourceTotalCount( 0);
    }

    int index_periodDisplayType = cursor.getColumnIndex("periodDisplayType");
    if (index_periodDisplayType != -1 && !cursor.isNull(index_periodDisplayType)) {
      model.setPeriodDisplayType(cursor.getInt(index_periodDisplayType));
    } else {
      model.setPeriodDisplayType( 0);
    }

    int index_source = cursor.getColumnIndex("source");
    if (index_source != -1 && !cursor.isNull(index_source)) {
      model.setSource(cursor.getInt(index_source));
    } else {
      // source is reset to null rather than 0, so an absent value stays distinguishable from a
      // stored zero.
      model.setSource(null);
    }

    int index_businessType = cursor.getColumnIndex("businessType");
    if (index_businessType != -1 && !cursor.isNull(index_businessType)) {
      model.setBusinessType(cursor.getString(index_businessType));
    } else {
      model.setBusinessType(null);
    }

    // passStatus is the last column, read as an int with the same fallback to 0.
    int index_passStatus = cursor.getColumnIndex("passStatus");
    if (index_passStatus != -1 && !cursor.isNull(index_passStatus)) {
      model.setPassStatus(cursor.getInt(index_passStatus));
    } else {
      model.setPassStatus( 0);
    }
  }

  @Override
  public final boolean exists(TrainCourse model, DatabaseWrapper wrapper) {
    // Runs a COUNT over rows matching the primary-key clause and reports true when at least one
    // matches. Only trainCourseId is compared, so a model counts as existing even when all its
    // other fields differ from the stored row.
    return new Select(Method.count()).from(TrainCourse.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(TrainCourse model) {
    ConditionGroup clause = ConditionGroup.clause();
    // The condition captures the id value at the moment of the call, so changing the model's id
    // afterwards does not change a clause already built.
    clause.and(TrainCourse_Table.trainCourseId.eq(model.getTrainCourseId()));
    return clause;
  }

  @Override
  public final TrainCourse newInstance() {
    // Returns a TrainCourse with no column values set; loadFromCursor then sets every one of the
    // 19 fields, so no value is left over from the constructor.
    return new TrainCourse();
  }

  @Override
  public final BaseProperty getProperty(String name) {
    return TrainCourse_Table.getProperty(name);
  }

  @Override
  public final String getCompiledStatementQuery() {
    // The text is the same as getInsertStatementQuery: 19 backticked columns and 19 placeholders,
    // in the order that bindToInsertStatement relies on.
    return "INSERT INTO `TrainCourse`(`trainCourseId`,`cmpUrl`,`trainId`,`courseId`,`courseType`,`title`,`frontCoverObjectId`,`frontCoverUrl`,`summary`,`hour`,`finishHour`,`experienceType`,`progress`,`finishResourceCount`,`resourceTotalCount`,`periodDisplayType`,`source`,`businessType`,`passStatus`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // trainCourseId is the TEXT primary key. IF NOT EXISTS makes repeated runs harmless, but it
    // also leaves an existing table unchanged, so editing the columns here does not alter a table
    // that was already created.
    return "CREATE TABLE IF NOT EXISTS `TrainCourse`(`trainCourseId` TEXT,`cmpUrl` TEXT,`trainId` TEXT,`courseId` TEXT,`courseType` INTEGER,`title` TEXT,`frontCoverObjectId` TEXT,`frontCoverUrl` TEXT,`summary` TEXT,`hour` REAL,`finishHour` REAL,`experienceType` INTEGER,`progress` INTEGER,`finishResourceCount` INTEGER,`resourceTotalCount` INTEGER,`periodDisplayType` INTEGER,`source` INTEGER,`businessType` TEXT,`passStatus` INTEGER, PRIMARY KEY(`trainCourseId`));";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `TrainCourse`(`trainCourseId`,`cmpUrl`,`trainId`,`courseId`,`courseType`,`title`,`frontCoverObjectId`,`frontCoverUrl`,`summary`,`hour`,`finishHour`,`experienceType`,`progress`,`finishResourceCount`,`resourceTotalCount`,`periodDisplayType`,`source`,`businessType`,`passStatus`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    // The name is returned backticked, in the same quoting the query strings use.
    return "`TrainCourse`";
  }
}
