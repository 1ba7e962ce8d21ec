/*
 * DBFlow adapter that copies Prepare objects into rows of the `Prepare` table and reads them back.
 * The converter fields turn the paper and the question list into TEXT before binding, and turn
 * that text back into objects when a cursor is read. The user id and exam-session id are stored as
 * TEXT and together form the composite primary key, and update_time is stored as INTEGER. The
 * ContentValues binder and the statement binder use one column order, and that order must match
 * the column list in the insert SQL and in Prepare_Table.
 */
package com.nd.ele.android.exp.data.model;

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

public final class Prepare_Adapter extends ModelAdapter<Prepare> {
  /**
   * Each adapter creates one converter instance and reuses it for every row it writes or reads. It
   * turns the question list into the text stored in the question column and back.
   */
  private final Question.QuestionListConverter typeConverterQuestionListConverter = new Question.QuestionListConverter();
  private final Paper.PaperConverter typeConverterPaperConverter = new Paper.PaperConverter();

  /**
   * The holder argument is not used, and only the database definition is passed to the base class.
   */
  public Prepare_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Prepare> getModelClass() {
    return Prepare.class;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return Prepare_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Prepare model) {
    // The paper column is written as NULL, not as an empty string, when the paper is null or when
    // the converter returns null.
    String refValue1 = null;
    Paper refModel1 = model.getPaper();
    if(refModel1 != null) {
        refValue1 = typeConverterPaperConverter.getDBValue(model.getPaper());
    }
    if(refValue1 != null) {
      values.put(Prepare_Table.paper.getCursorKey(), refValue1);
    } else {
      values.putNull(Prepare_Table.paper.getCursorKey());
    }
    String refValue2 = null;
    if(model.getQuestion() != null) {
        refValue2 = typeConverterQuestionListConverter.getDBValue(model.getQuestion());
    }
    if(refValue2 != null) {
      values.put(Prepare_Table.question.getCursorKey(), refValue2);
    } else {
      values.putNull(Prepare_Table.question.getCursorKey());
    }
    if(model.getUserId() != null) {
      values.put(Prepare_Table.user_id.getCursorKey(), model.getUserId());
    } else {
      values.putNull(Prepare_Table.user_id.getCursorKey());
    }
    if(model.getExamSessionId() != null) {
      values.put(Prepare_Table.exam_session_id.getCursorKey(), model.getExamSessionId());
    } else {
      values.putNull(Prepare_Table.exam_session_id.getCursorKey());
    }
    // update_time has no null branch, so every insert writes a numeric value.
    values.put(Prepare_Table.update_time.getCursorKey(), model.getUpdateTime());
  }

  @Override
  public final void bindToContentValues(ContentValues values, Prepare model) {
        // Inserts and updates share this one binding, so all five columns, key columns included,
        // are written on every save.
        bindToInsertValues(values,model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement sqLiteStatement, Prepare model, int start) {
    // The bind indexes run from start + 1 to start + 5 in the order paper, question, user_id,
    // exam_session_id, update_time, matching the placeholders in the insert SQL. With start = 0
    // the paper goes to index 1 and update_time to index 5. If the column order changes in only
    // one of these places, values are bound to the wrong columns.
    String refValue1 = null;
    Paper refModel1 = model.getPaper();
    if(refModel1 != null) {
        refValue1 = typeConverterPaperConverter.getDBValue(model.getPaper());
    }
    if(refValue1 != null) {
      sqLiteStatement.bindString(start + 1, refValue1);
    } else {
      sqLiteStatement.bindNull(start + 1);
    }
    String refValue2 = null;
    if(model.getQuestion() != null) {
        refValue2 = typeConverterQuestionListConverter.getDBValue(model.getQuestion());
    }
    if(refValue2 != null) {
      sqLiteStatement.bindString(start + 2, refValue2);
    } else {
      sqLiteStatement.bindNull(start + 2);
    }
    if(model.getUserId() != null) {
      sqLiteStatement.bindString(start + 3, model.getUserId());
    } else {
      sqLiteStatement.bindNull(start + 3);
    }
    if(model.getExamSessionId() != null) {
      sqLiteStatement.bindString(start + 4, model.getExamSessionId());
    } else {
      sqLiteStatement.bindNull(start + 4);
    }
    sqLiteStatement.bindLong(start + 5, model.getUpdateTime());
  }

  @Override
  public final void bindToStatement(DatabaseStatement sqLiteStatement, Prepare model) {
        // An offset of 0 makes the first placeholder index 1, because SQLite bind indexes start at
        // 1.
        bindToInsertStatement(sqLiteStatement, model, 0);
  }

  @Override
  public final void loadFromCursor(Cursor cursor, Prepare model) {
    // getColumnIndex returns -1 when the cursor does not contain the column. A cursor built from a
    // partial projection therefore leaves that field null instead of failing.
    int index_paper = cursor.getColumnIndex("paper");
    if(index_paper != -1 && !cursor.isNull(index_paper)) {
      model.setPaper(typeConverterPaperConverter.getModelValue(cursor.getString(index_paper)));
    } else {
      model.setPaper(null);
    }
    int index_question = cursor.getColumnIndex("question");
    if(index_question != -1 && !cursor.isNull(index_question)) {
      model.setQuestion(typeConverterQuestionListConverter.getModelValue(cursor.getString(index_question)));
    } else {
      model.setQuestion(null);
    }
    int index_userId = cursor.getColumnIndex("user_id");
    if(index_userId != -1 && !cursor.isNull(index_userId)) {
      model.setUserId(cursor.getString(index_userId));
    } else {
      model.setUserId(null);
    }
    int index_examSessionId = cursor.getColumnIndex("exam_session_id");
    if(index_examSessionId != -1 && !cursor.isNull(index_examSessionId)) {
      model.setExamSessionId(cursor.getString(index_examSessionId));
    } else {
      model.setExamSessionId(null);
    }
    int index_updateTime = cursor.getColumnIndex("update_time");
    if(index_updateTime != -1 && !cursor.isNull(index_updateTime)) {
      model.setUpdateTime(cursor.getLong(index_updateTime));
    } else {
      // update_time reads back as 0 when the column is missing or NULL.
      model.setUpdateTime(0);
    }
  }

  @Override
  public final boolean exists(Prepare model, DatabaseWrapper wrapper) {
    // Counts the rows whose two key columns match the model, and any count above zero means the
    // row exists. Two Prepare objects with the same user and session but different papers
    // therefore count as the same row.
    return new Select(Method.count())
    .from(Prepare.class).where(getPrimaryConditionClause(model))
    .count(wrapper) > 0L;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(Prepare model) {
    ConditionGroup clause = ConditionGroup.clause();
    // These two conditions mirror PRIMARY KEY(user_id, exam_session_id) in the creation SQL, so
    // exists and updates target at most one row for each user and session.
    clause.and(Prepare_Table.user_id.eq(model.getUserId()));
    clause.and(Prepare_Table.exam_session_id.eq(model.getExamSessionId()));
    return clause;
  }

  @Override
  public final Prepare newInstance() {
    return new Prepare();
  }

  @Override
  public final BaseProperty getProperty(String columnName) {
    return Prepare_Table.getProperty(columnName);
  }

  @Override
  public final String getCompiledStatementQuery() {
    // This is the same SQL as getInsertStatementQuery, and both list the five columns in binding
    // order.
    return "INSERT INTO `Prepare`(`paper`,`question`,`user_id`,`exam_session_id`,`update_time`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes repeated creation harmless. An existing table with a different schema is
    // left unchanged.
    return "CREATE TABLE IF NOT EXISTS `Prepare`(`paper` TEXT,`question` TEXT,`user_id` TEXT,`exam_session_id` TEXT,`update_time` INTEGER, PRIMARY KEY(`user_id`,`exam_session_id`));";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `Prepare`(`paper`,`question`,`user_id`,`exam_session_id`,`update_time`)"
    		+ " VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    return "`Prepare`";
  }
}
