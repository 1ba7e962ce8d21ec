/*
 * Converts AnswerMarkInfo objects to and from rows of the AnswerMarkInfo table for DBFlow. This
 * follows the same scheme as the interactive-mode adapter: one auto-increment primary_id key,
 * nullable TEXT columns, and bind positions tied to the column order of the SQL strings. The one
 * non-string field, the boolean mark, is stored as INTEGER 1 or 0 and read back as true only when
 * the stored value is exactly 1.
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

/**
 * This is generated code. Please do not modify
 */
public final class AnswerMarkInfo_Adapter extends ModelAdapter<AnswerMarkInfo> {

    public AnswerMarkInfo_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<AnswerMarkInfo> getModelClass() {
        return AnswerMarkInfo.class;
    }

    /**
     * Copies the row id generated on insert into the model, which makes exists and the key clause
     * work for that object afterwards.
     */
    @Override
    public final void updateAutoIncrement(AnswerMarkInfo model, Number id) {
        model.setPrimaryId(id.longValue());
    }

    @Override
    public final Number getAutoIncrementingId(AnswerMarkInfo model) {
        return model.getPrimaryId();
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return AnswerMarkInfo_Table.getAllColumnProperties();
    }

    /**
     * The three id strings are written as explicit NULL when absent, so updates clear those
     * columns. mark is a primitive boolean and always has a value.
     */
    @Override
    public final void bindToInsertValues(ContentValues values, AnswerMarkInfo model) {
        if (model.getQuestionId() != null) {
            values.put(AnswerMarkInfo_Table.question_id.getCursorKey(), model.getQuestionId());
        } else {
            values.putNull(AnswerMarkInfo_Table.question_id.getCursorKey());
        }
        if (model.getSessionId() != null) {
            values.put(AnswerMarkInfo_Table.session_id.getCursorKey(), model.getSessionId());
        } else {
            values.putNull(AnswerMarkInfo_Table.session_id.getCursorKey());
        }
        if (model.getUserId() != null) {
            values.put(AnswerMarkInfo_Table.user_id.getCursorKey(), model.getUserId());
        } else {
            values.putNull(AnswerMarkInfo_Table.user_id.getCursorKey());
        }
        // The boolean becomes 1 or 0 because the column type is INTEGER.
        values.put(AnswerMarkInfo_Table.mark.getCursorKey(), model.isMark() ? 1 : 0);
    }

    @Override
    public final void bindToContentValues(ContentValues contentValues, AnswerMarkInfo model) {
        contentValues.put(AnswerMarkInfo_Table.primary_id.getCursorKey(), model.getPrimaryId());
        bindToInsertValues(contentValues, model);
    }

    /**
     * Binds question_id, session_id, user_id and mark at start+1 to start+4. With start 0 this
     * matches getInsertStatementQuery, and with start 1 it matches placeholders 2 to 5 of
     * getCompiledStatementQuery.
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, AnswerMarkInfo model, int start) {
        if (model.getQuestionId() != null) {
            statement.bindString(start + 1, model.getQuestionId());
        } else {
            statement.bindNull(start + 1);
        }
        if (model.getSessionId() != null) {
            statement.bindString(start + 2, model.getSessionId());
        } else {
            statement.bindNull(start + 2);
        }
        if (model.getUserId() != null) {
            statement.bindString(start + 3, model.getUserId());
        } else {
            statement.bindNull(start + 3);
        }
        statement.bindLong(start + 4, model.isMark() ? 1 : 0);
    }

    /**
     * The key goes first at position 1, and the rest shift by one to match the five-placeholder
     * compiled query.
     */
    @Override
    public final void bindToStatement(DatabaseStatement statement, AnswerMarkInfo model) {
        statement.bindLong(1, model.getPrimaryId());
        bindToInsertStatement(statement, model, 1);
    }

    /**
     * Fields are read by column name, and any column that is missing or NULL falls back to 0, null
     * or false, so no value from an earlier row survives.
     */
    @Override
    public final void loadFromCursor(Cursor cursor, AnswerMarkInfo model) {
        int index_primary_id = cursor.getColumnIndex("primary_id");
        if (index_primary_id != -1 && !cursor.isNull(index_primary_id)) {
            model.setPrimaryId(cursor.getLong(index_primary_id));
        } else {
            model.setPrimaryId(0);
        }
        int index_question_id = cursor.getColumnIndex("question_id");
        if (index_question_id != -1 && !cursor.isNull(index_question_id)) {
            model.setQuestionId(cursor.getString(index_question_id));
        } else {
            model.setQuestionId(null);
        }
        int index_session_id = cursor.getColumnIndex("session_id");
        if (index_session_id != -1 && !cursor.isNull(index_session_id)) {
            model.setSessionId(cursor.getString(index_session_id));
        } else {
            model.setSessionId(null);
        }
        int index_user_id = cursor.getColumnIndex("user_id");
        if (index_user_id != -1 && !cursor.isNull(index_user_id)) {
            model.setUserId(cursor.getString(index_user_id));
        } else {
            model.setUserId(null);
        }
        int index_mark = cursor.getColumnIndex("mark");
        if (index_mark != -1 && !cursor.isNull(index_mark)) {
            // Only exactly 1 reads as true, so any other stored integer, for example 2 or -1,
            // loads as false.
            model.setMark(cursor.getInt(index_mark) == 1);
        } else {
            model.setMark(false);
        }
    }

    /**
     * Unsaved models with a key of 0 skip the COUNT query and report false.
     */
    @Override
    public final boolean exists(AnswerMarkInfo model, DatabaseWrapper databaseWrapper) {
        return model.getPrimaryId() > 0
                && new Select(Method.count())
                .from(AnswerMarkInfo.class).where(getPrimaryConditionClause(model))
                .count(databaseWrapper) > 0;
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(AnswerMarkInfo model) {
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(AnswerMarkInfo_Table.primary_id.eq(model.getPrimaryId()));
        return clause;
    }

    @Override
    public final AnswerMarkInfo newInstance() {
        return new AnswerMarkInfo();
    }

    @Override
    public final BaseProperty getProperty(String name) {
        return AnswerMarkInfo_Table.getProperty(name);
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "primary_id";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `AnswerMarkInfo`(`primary_id`,`question_id`,`session_id`,`user_id`,`mark`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // mark has no NOT NULL or default, yet loadFromCursor still turns a NULL mark into false.
        return "CREATE TABLE IF NOT EXISTS `AnswerMarkInfo`(`primary_id` INTEGER PRIMARY KEY AUTOINCREMENT,`question_id` TEXT,`session_id` TEXT,`user_id` TEXT,`mark` INTEGER);";
    }

    @Override
    public final String getInsertStatementQuery() {
        // Leaves out primary_id so that SQLite generates the key for new rows.
        return "INSERT INTO `AnswerMarkInfo`(`question_id`,`session_id`,`user_id`,`mark`) VALUES (?,?,?,?)";
    }

    @Override
    public final String getTableName() {
        return "`AnswerMarkInfo`";
    }
}
