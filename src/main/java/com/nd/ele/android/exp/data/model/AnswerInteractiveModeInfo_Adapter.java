/*
 * Converts AnswerInteractiveModeInfo objects to and from rows of the AnswerInteractiveModeInfo
 * table for DBFlow's ModelAdapter. Writes either fill ContentValues or bind a prepared statement,
 * using SQL strings from this class whose column order must match the bind positions. Reads copy
 * cursor columns back by name. The row is identified only by primary_id, which SQLite assigns on
 * insert and updateAutoIncrement copies back into the model.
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
public final class AnswerInteractiveModeInfo_Adapter extends ModelAdapter<AnswerInteractiveModeInfo> {

    public AnswerInteractiveModeInfo_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<AnswerInteractiveModeInfo> getModelClass() {
        return AnswerInteractiveModeInfo.class;
    }

    /**
     * Receives the row id SQLite generated for an insert, so the model can be found again by its
     * key afterwards.
     */
    @Override
    public final void updateAutoIncrement(AnswerInteractiveModeInfo model, Number id) {
        model.setPrimaryId(id.longValue());
    }

    @Override
    public final Number getAutoIncrementingId(AnswerInteractiveModeInfo model) {
        return model.getPrimaryId();
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return AnswerInteractiveModeInfo_Table.getAllColumnProperties();
    }

    /**
     * Covers only the five non-key columns. A null field is written as an explicit NULL instead of
     * being left out, so an update built from these values clears the column rather than keeping
     * its old content.
     */
    @Override
    public final void bindToInsertValues(ContentValues values, AnswerInteractiveModeInfo model) {
        if (model.getOnlineExamId() != null) {
            values.put(AnswerInteractiveModeInfo_Table.online_exam_id.getCursorKey(), model.getOnlineExamId());
        } else {
            values.putNull(AnswerInteractiveModeInfo_Table.online_exam_id.getCursorKey());
        }
        if (model.getSessionId() != null) {
            values.put(AnswerInteractiveModeInfo_Table.session_id.getCursorKey(), model.getSessionId());
        } else {
            values.putNull(AnswerInteractiveModeInfo_Table.session_id.getCursorKey());
        }
        if (model.getAnswerInteractiveMode() != null) {
            values.put(AnswerInteractiveModeInfo_Table.answer_interactive_mode.getCursorKey(), model.getAnswerInteractiveMode());
        } else {
            values.putNull(AnswerInteractiveModeInfo_Table.answer_interactive_mode.getCursorKey());
        }
        if (model.getCmp() != null) {
            values.put(AnswerInteractiveModeInfo_Table.cmp.getCursorKey(), model.getCmp());
        } else {
            values.putNull(AnswerInteractiveModeInfo_Table.cmp.getCursorKey());
        }
        if (model.getUserId() != null) {
            values.put(AnswerInteractiveModeInfo_Table.user_id.getCursorKey(), model.getUserId());
        } else {
            values.putNull(AnswerInteractiveModeInfo_Table.user_id.getCursorKey());
        }
    }

    /**
     * Adds primary_id before the other columns for cases where the key must travel with the
     * values.
     */
    @Override
    public final void bindToContentValues(ContentValues contentValues, AnswerInteractiveModeInfo model) {
        contentValues.put(AnswerInteractiveModeInfo_Table.primary_id.getCursorKey(), model.getPrimaryId());
        bindToInsertValues(contentValues, model);
    }

    /**
     * Positions start+1 through start+5 follow the column order of the SQL strings below. With
     * start 0 they fill the five placeholders of getInsertStatementQuery. With start 1 they fill
     * placeholders 2 to 6 of getCompiledStatementQuery, after primary_id. Reordering either the
     * binds or the SQL without the other would put values into the wrong columns.
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, AnswerInteractiveModeInfo model, int start) {
        if (model.getOnlineExamId() != null) {
            statement.bindString(start + 1, model.getOnlineExamId());
        } else {
            statement.bindNull(start + 1);
        }
        if (model.getSessionId() != null) {
            statement.bindString(start + 2, model.getSessionId());
        } else {
            statement.bindNull(start + 2);
        }
        if (model.getAnswerInteractiveMode() != null) {
            statement.bindString(start + 3, model.getAnswerInteractiveMode());
        } else {
            statement.bindNull(start + 3);
        }
        if (model.getCmp() != null) {
            statement.bindString(start + 4, model.getCmp());
        } else {
            statement.bindNull(start + 4);
        }
        if (model.getUserId() != null) {
            statement.bindString(start + 5, model.getUserId());
        } else {
            statement.bindNull(start + 5);
        }
    }

    /**
     * The key goes into placeholder 1, and the offset of 1 moves the other values to placeholders
     * 2 through 6, matching the six-column compiled query.
     */
    @Override
    public final void bindToStatement(DatabaseStatement statement, AnswerInteractiveModeInfo model) {
        statement.bindLong(1, model.getPrimaryId());
        bindToInsertStatement(statement, model, 1);
    }

    /**
     * Columns are looked up by name, so a cursor that lacks some of them still loads. A missing or
     * NULL column resets its field to 0 or null, so a reused model keeps no value from an earlier
     * row.
     */
    @Override
    public final void loadFromCursor(Cursor cursor, AnswerInteractiveModeInfo model) {
        int index_primary_id = cursor.getColumnIndex("primary_id");
        if (index_primary_id != -1 && !cursor.isNull(index_primary_id)) {
            model.setPrimaryId(cursor.getLong(index_primary_id));
        } else {
            model.setPrimaryId(0);
        }
        int index_online_exam_id = cursor.getColumnIndex("online_exam_id");
        if (index_online_exam_id != -1 && !cursor.isNull(index_online_exam_id)) {
            model.setOnlineExamId(cursor.getString(index_online_exam_id));
        } else {
            model.setOnlineExamId(null);
        }
        int index_session_id = cursor.getColumnIndex("session_id");
        if (index_session_id != -1 && !cursor.isNull(index_session_id)) {
            model.setSessionId(cursor.getString(index_session_id));
        } else {
            model.setSessionId(null);
        }
        int index_answer_interactive_mode = cursor.getColumnIndex("answer_interactive_mode");
        if (index_answer_interactive_mode != -1 && !cursor.isNull(index_answer_interactive_mode)) {
            model.setAnswerInteractiveMode(cursor.getString(index_answer_interactive_mode));
        } else {
            model.setAnswerInteractiveMode(null);
        }
        int index_cmp = cursor.getColumnIndex("cmp");
        if (index_cmp != -1 && !cursor.isNull(index_cmp)) {
            model.setCmp(cursor.getString(index_cmp));
        } else {
            model.setCmp(null);
        }
        int index_user_id = cursor.getColumnIndex("user_id");
        if (index_user_id != -1 && !cursor.isNull(index_user_id)) {
            model.setUserId(cursor.getString(index_user_id));
        } else {
            model.setUserId(null);
        }
    }

    /**
     * A key of 0 or below ends the check at once without running the COUNT query. Otherwise the
     * row exists if at least one row has the same primary_id.
     */
    @Override
    public final boolean exists(AnswerInteractiveModeInfo model, DatabaseWrapper databaseWrapper) {
        return model.getPrimaryId() > 0 && new Select(Method.count())
                .from(AnswerInteractiveModeInfo.class).where(getPrimaryConditionClause(model))
                .count(databaseWrapper) > 0;
    }

    /**
     * Only primary_id identifies a row, so two rows with identical other fields are still
     * distinct.
     */
    @Override
    public final ConditionGroup getPrimaryConditionClause(AnswerInteractiveModeInfo model) {
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(AnswerInteractiveModeInfo_Table.primary_id.eq(model.getPrimaryId()));
        return clause;
    }

    @Override
    public final AnswerInteractiveModeInfo newInstance() {
        return new AnswerInteractiveModeInfo();
    }

    @Override
    public final BaseProperty getProperty(String name) {
        return AnswerInteractiveModeInfo_Table.getProperty(name);
    }

    /**
     * Names the column whose generated value updateAutoIncrement writes back into the model.
     */
    @Override
    public final String getAutoIncrementingColumnName() {
        return "primary_id";
    }

    /**
     * Unlike the insert query below, this one includes primary_id so the key can be bound
     * explicitly.
     */
    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `AnswerInteractiveModeInfo`(`primary_id`,`online_exam_id`,`session_id`,`answer_interactive_mode`,`cmp`,`user_id`) VALUES (?,?,?,?,?,?)";
    }

    /**
     * No column is NOT NULL, so every field the binders write as NULL is accepted.
     */
    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `AnswerInteractiveModeInfo`(`primary_id` INTEGER PRIMARY KEY AUTOINCREMENT,`online_exam_id` TEXT,`session_id` TEXT,`answer_interactive_mode` TEXT,`cmp` TEXT,`user_id` TEXT);";
    }

    @Override
    public final String getInsertStatementQuery() {
        // primary_id is left out so that SQLite assigns it.
        return "INSERT INTO `AnswerInteractiveModeInfo`(`online_exam_id`,`session_id`,`answer_interactive_mode`,`cmp`,`user_id`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final String getTableName() {
        return "`AnswerInteractiveModeInfo`";
    }
}
