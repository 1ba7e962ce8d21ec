/*
 * Maps TrainIntroExam objects to and from rows of the TrainIntroExam SQLite table through DBFlow's
 * ModelAdapter contract. Writes take one of two paths: bindToInsertValues fills ContentValues by
 * column key, and bindToInsertStatement fills the positional parameters of the INSERT query. Both
 * paths walk the same seventeen columns in the same order. Reads go through loadFromCursor, which
 * finds each column by name, so the cursor's column order does not matter. Row identity for exists
 * and the primary condition is examId alone, which matches the PRIMARY KEY in the creation query.
 */
package com.nd.hy.e.train.certification.data.model;

import android.content.ContentValues;
import android.database.Cursor;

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

public final class TrainIntroExam_Adapter extends ModelAdapter<TrainIntroExam> {
  /**
   * The one converter instance is shared by both bind paths and by loadFromCursor. It turns the
   * model's ExamAccessRule into a String for the column named trainId and turns that String back
   * into a rule.
   */
  private final ExamAccessRuleConverter typeConverterExamAccessRuleConverter = new ExamAccessRuleConverter();

  public TrainIntroExam_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition_Db) {
    super(databaseDefinition_Db);
  }

  @Override
  public final Class<TrainIntroExam> getModelClass() {
    return TrainIntroExam.class;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return TrainIntroExam_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, TrainIntroExam model) {
    if (model.getTrainId() != null) {
      values.put(TrainIntroExam_Table.train_id.getCursorKey(), model.getTrainId());
    } else {
      values.putNull(TrainIntroExam_Table.train_id.getCursorKey());
    }
    if (model.getExamId() != null) {
      values.put(TrainIntroExam_Table.examId.getCursorKey(), model.getExamId());
    } else {
      values.putNull(TrainIntroExam_Table.examId.getCursorKey());
    }
    // The converted String, not the rule object, decides between put and putNull. If the converter
    // returns null for a non-null rule, the column is also written as NULL.
    java.lang.String refInternalExamAccessRule = null;
    if (model.getExamAccessRule() != null) {
      refInternalExamAccessRule = typeConverterExamAccessRuleConverter.getDBValue(model.getExamAccessRule());
    }
    if (refInternalExamAccessRule != null) {
      // The column named trainId holds the converted access rule; the model's train id goes into
      // the column train_id.
      values.put(TrainIntroExam_Table.trainId.getCursorKey(), refInternalExamAccessRule);
    } else {
      values.putNull(TrainIntroExam_Table.trainId.getCursorKey());
    }
    if (model.getTitle() != null) {
      values.put(TrainIntroExam_Table.title.getCursorKey(), model.getTitle());
    } else {
      values.putNull(TrainIntroExam_Table.title.getCursorKey());
    }
    if (model.getBeginTime() != null) {
      values.put(TrainIntroExam_Table.beginTime.getCursorKey(), model.getBeginTime());
    } else {
      values.putNull(TrainIntroExam_Table.beginTime.getCursorKey());
    }
    if (model.getEndTime() != null) {
      values.put(TrainIntroExam_Table.endTime.getCursorKey(), model.getEndTime());
    } else {
      values.putNull(TrainIntroExam_Table.endTime.getCursorKey());
    }
    values.put(TrainIntroExam_Table.duration.getCursorKey(), model.getDuration());
    values.put(TrainIntroExam_Table.examStatus.getCursorKey(), model.getExamStatus());
    values.put(TrainIntroExam_Table.totalScore.getCursorKey(), model.getTotalScore());
    values.put(TrainIntroExam_Table.passingScore.getCursorKey(), model.getPassingScore());
    values.put(TrainIntroExam_Table.examChance.getCursorKey(), model.getExamChance());
    values.put(TrainIntroExam_Table.examTimes.getCursorKey(), model.getExamTimes());
    values.put(TrainIntroExam_Table.bestScore.getCursorKey(), model.getBestScore());
    // The Boolean converter registered with FlowManager must return an Integer here because of the
    // cast. A null Boolean stays NULL, so the column can hold true, false or unknown.
    java.lang.Integer refInternalBestPassStatus = null;
    if (model.getBestPassStatus() != null) {
      refInternalBestPassStatus = (Integer) FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.getBestPassStatus());
    }
    if (refInternalBestPassStatus != null) {
      values.put(TrainIntroExam_Table.bestPassStatus.getCursorKey(), refInternalBestPassStatus);
    } else {
      values.putNull(TrainIntroExam_Table.bestPassStatus.getCursorKey());
    }
    if (model.getLastUserExamStatus() != null) {
      values.put(TrainIntroExam_Table.lastUserExamStatus.getCursorKey(), model.getLastUserExamStatus());
    } else {
      values.putNull(TrainIntroExam_Table.lastUserExamStatus.getCursorKey());
    }
    values.put(TrainIntroExam_Table.exam_source_type.getCursorKey(), model.getExamSourceType());
    if (model.getBusinessType() != null) {
      values.put(TrainIntroExam_Table.business_type.getCursorKey(), model.getBusinessType());
    } else {
      values.putNull(TrainIntroExam_Table.business_type.getCursorKey());
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values, TrainIntroExam model) {
    // Updates use the same values as inserts, including the examId key column.
    bindToInsertValues(values,model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, TrainIntroExam model,
      int start) {
    if (model.getTrainId() != null) {
      statement.bindString(start+1,model.getTrainId());
    } else {
      statement.bindNull(start+1);
    }
    if (model.getExamId() != null) {
      statement.bindString(start+2,model.getExamId());
    } else {
      statement.bindNull(start+2);
    }
    java.lang.String refInternalExamAccessRule = null;
    if (model.getExamAccessRule() != null) {
      refInternalExamAccessRule = typeConverterExamAccessRuleConverter.getDBValue(model.getExamAccessRule());
    }
    if (refInternalExamAccessRule != null) {
      statement.bindString(start+3,refInternalExamAccessRule);
    } else {
      statement.bindNull(start+3);
    }
    if (model.getTitle() != null) {
      statement.bindString(start+4,model.getTitle());
    } else {
      statement.bindNull(start+4);
    }
    if (model.getBeginTime() != null) {
      statement.bindString(start+5,model.getBeginTime());
    } else {
      statement.bindNull(start+5);
    }
    if (model.getEndTime() != null) {
      statement.bindString(start+6,model.getEndTime());
    } else {
      statement.bindNull(start+6);
    }
    statement.bindLong(start+7,model.getDuration());
    statement.bindLong(start+8,model.getExamStatus());
    // The scores are bound with bindDouble but read back with getFloat, so stored REAL values come
    // back at float precision.
    statement.bindDouble(start+9,model.getTotalScore());
    statement.bindDouble(start+10,model.getPassingScore());
    statement.bindLong(start+11,model.getExamChance());
    statement.bindLong(start+12,model.getExamTimes());
    statement.bindDouble(start+13,model.getBestScore());
    java.lang.Integer refInternalBestPassStatus = null;
    if (model.getBestPassStatus() != null) {
      refInternalBestPassStatus = (Integer) FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.getBestPassStatus());
    }
    if (refInternalBestPassStatus != null) {
      // The Integer from the converter is unboxed here; it cannot be null at this point because
      // the null case is handled in the else branch.
      statement.bindLong(start+14,refInternalBestPassStatus);
    } else {
      statement.bindNull(start+14);
    }
    if (model.getLastUserExamStatus() != null) {
      statement.bindLong(start+15,model.getLastUserExamStatus());
    } else {
      statement.bindNull(start+15);
    }
    statement.bindLong(start+16,model.getExamSourceType());
    if (model.getBusinessType() != null) {
      statement.bindString(start+17,model.getBusinessType());
    } else {
      statement.bindNull(start+17);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, TrainIntroExam model) {
    // An offset of 0 puts the first value at index 1, which matches SQLite's 1-based parameter
    // numbering.
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final void loadFromCursor(Cursor cursor, TrainIntroExam model) {
    int index_train_id = cursor.getColumnIndex("train_id");
    if (index_train_id != -1 && !cursor.isNull(index_train_id)) {
      model.setTrainId(cursor.getString(index_train_id));
    } else {
      model.setTrainId(null);
    }
    int index_examId = cursor.getColumnIndex("examId");
    if (index_examId != -1 && !cursor.isNull(index_examId)) {
      model.setExamId(cursor.getString(index_examId));
    } else {
      model.setExamId(null);
    }
    // The column named trainId is read back through the converter into the access rule, mirroring
    // the write in bindToInsertValues.
    int index_trainId = cursor.getColumnIndex("trainId");
    if (index_trainId != -1 && !cursor.isNull(index_trainId)) {
      model.setExamAccessRule(typeConverterExamAccessRuleConverter.getModelValue(cursor.getString(index_trainId)));
    } else {
      model.setExamAccessRule(null);
    }
    int index_title = cursor.getColumnIndex("title");
    if (index_title != -1 && !cursor.isNull(index_title)) {
      model.setTitle(cursor.getString(index_title));
    } else {
      model.setTitle(null);
    }
    int index_beginTime = cursor.getColumnIndex("beginTime");
    if (index_beginTime != -1 && !cursor.isNull(index_beginTime)) {
      model.setBeginTime(cursor.getString(index_beginTime));
    } else {
      model.setBeginTime(null);
    }
    int index_endTime = cursor.getColumnIndex("endTime");
    if (index_endTime != -1 && !cursor.isNull(index_endTime)) {
      model.setEndTime(cursor.getString(index_endTime));
    } else {
      model.setEndTime(null);
    }
    int index_duration = cursor.getColumnIndex("duration");
    if (index_duration != -1 && !cursor.isNull(index_duration)) {
      model.setDuration(cursor.getInt(index_duration));
    } else {
      model.setDuration(0);
    }
    int index_examStatus = cursor.getColumnIndex("examStatus");
    if (index_examStatus != -1 && !cursor.isNull(index_examStatus)) {
      model.setExamStatus(cursor.getInt(index_examStatus));
    } else {
      model.setExamStatus(0);
    }
    int index_totalScore = cursor.getColumnIndex("totalScore");
    if (index_totalScore != -1 && !cursor.isNull(index_totalScore)) {
      model.setTotalScore(cursor.getFloat(index_totalScore));
    } else {
      model.setTotalScore(0);
    }
    int index_passingScore = cursor.getColumnIndex("passingScore");
    if (index_passingScore != -1 && !cursor.isNull(index_passingScore)) {
      model.setPassingScore(cursor.getFloat(index_passingScore));
    } else {
      model.setPassingScore(0);
    }
    int index_examChance = cursor.getColumnIndex("examChance");
    if (index_examChance != -1 && !cursor.isNull(index_examChance)) {
      model.setExamChance(cursor.getInt(index_examChance));
    } else {
      model.setExamChance(0);
    }
    int index_examTimes = cursor.getColumnIndex("examTimes");
    if (index_examTimes != -1 && !cursor.isNull(index_examTimes)) {
      model.setExamTimes(cursor.getInt(index_examTimes));
    } else {
      model.setExamTimes(0);
    }
    int index_bestScore = cursor.getColumnIndex("bestScore");
    if (index_bestScore != -1 && !cursor.isNull(index_bestScore)) {
      model.setBestScore(cursor.getFloat(index_bestScore));
    } else {
      model.setBestScore(0);
    }
    int index_bestPassStatus = cursor.getColumnIndex("bestPassStatus");
    if (index_bestPassStatus != -1 && !cursor.isNull(index_bestPassStatus)) {
      // The stored integer goes through the same Boolean converter used for writing, and the
      // result is cast back to Boolean.
      model.setBestPassStatus((Boolean) FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(cursor.getInt(index_bestPassStatus)));
    } else {
      model.setBestPassStatus(null);
    }
    int index_lastUserExamStatus = cursor.getColumnIndex("lastUserExamStatus");
    if (index_lastUserExamStatus != -1 && !cursor.isNull(index_lastUserExamStatus)) {
      model.setLastUserExamStatus(cursor.getInt(index_lastUserExamStatus));
    } else {
      model.setLastUserExamStatus(null);
    }
    int index_exam_source_type = cursor.getColumnIndex("exam_source_type");
    if (index_exam_source_type != -1 && !cursor.isNull(index_exam_source_type)) {
      model.setExamSourceType(cursor.getInt(index_exam_source_type));
    } else {
      model.setExamSourceType(0);
    }
    int index_business_type = cursor.getColumnIndex("business_type");
    if (index_business_type != -1 && !cursor.isNull(index_business_type)) {
      model.setBusinessType(cursor.getString(index_business_type));
    } else {
      model.setBusinessType(null);
    }
  }

  @Override
  public final boolean exists(TrainIntroExam model, DatabaseWrapper wrapper) {
    // This counts the rows whose examId equals the model's examId and reports true when there is
    // at least one. Differences in any other field do not affect the result.
    return new Select(Method.count())
    .from(TrainIntroExam.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(TrainIntroExam model) {
    ConditionGroup clause = ConditionGroup.clause();
    // The key clause holds only examId, so two models with the same examId refer to the same row.
    clause.and(TrainIntroExam_Table.examId.eq(model.getExamId()));
    return clause;
  }

  @Override
  public final TrainIntroExam newInstance() {
    // Returns an empty model for loadFromCursor to fill.
    return new TrainIntroExam();
  }

  @Override
  public final BaseProperty getProperty(String name) {
    return TrainIntroExam_Table.getProperty(name);
  }

  @Override
  public final String getCompiledStatementQuery() {
    // This is the same text as the insert query: seventeen placeholders whose order
    // bindToInsertStatement must follow.
    return "INSERT INTO `TrainIntroExam`(`train_id`,`examId`,`trainId`,`title`,`beginTime`,`endTime`,`duration`,`examStatus`,`totalScore`,`passingScore`,`examChance`,`examTimes`,`bestScore`,`bestPassStatus`,`lastUserExamStatus`,`exam_source_type`,`business_type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // Strings and the converted access rule are stored as TEXT, ints and the Boolean as INTEGER,
    // and floats as REAL. Because of IF NOT EXISTS, a table that already exists is left with its
    // current layout.
    return "CREATE TABLE IF NOT EXISTS `TrainIntroExam`(`train_id` TEXT,`examId` TEXT,`trainId` TEXT,`title` TEXT,`beginTime` TEXT,`endTime` TEXT,`duration` INTEGER,`examStatus` INTEGER,`totalScore` REAL,`passingScore` REAL,`examChance` INTEGER,`examTimes` INTEGER,`bestScore` REAL,`bestPassStatus` INTEGER,`lastUserExamStatus` INTEGER,`exam_source_type` INTEGER,`business_type` TEXT, PRIMARY KEY(`examId`));";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `TrainIntroExam`(`train_id`,`examId`,`trainId`,`title`,`beginTime`,`endTime`,`duration`,`examStatus`,`totalScore`,`passingScore`,`examChance`,`examTimes`,`bestScore`,`bestPassStatus`,`lastUserExamStatus`,`exam_source_type`,`business_type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    // The name is backtick-quoted, matching the form used inside the query strings.
    return "`TrainIntroExam`";
  }
}
