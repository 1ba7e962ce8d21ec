/*
 * Maps UserAnswerBody objects to and from rows of the `user_answer_body` SQLite table for DBFlow's
 * ModelAdapter. Writes take one of two routes, ContentValues or a prepared DatabaseStatement. Both
 * routes bind the nine non-key columns in the same order, and their full variants add primary_id
 * first and then delegate. Reads go through loadFromCursor, which finds each column by name. The
 * two list columns are stored as TEXT through converter instances kept for the adapter's lifetime,
 * and primary_id is an auto-increment long that is written back into the model after an insert.
 */
package com.nd.ele.android.exp.data.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.nd.ele.android.exp.data.db.converter.AnswerSubListConverter;
import com.nd.ele.android.exp.data.db.converter.AttachmentListConverter;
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

public final class UserAnswerBody_Adapter extends ModelAdapter<UserAnswerBody> {
    /**
     * Turns the subs list into a TEXT value and back again; both bind paths and loadFromCursor use
     * it.
     */
    private final AnswerSubListConverter typeConverterAnswerSubListConverter
            = new AnswerSubListConverter();

    /**
     * Turns the attachments list into a TEXT value and back again; both bind paths and
     * loadFromCursor use it.
     */
    private final AttachmentListConverter typeConverterAttachmentListConverter
            = new AttachmentListConverter();

    /**
     * Creates an adapter for the specified model class.
     */
    public UserAnswerBody_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<UserAnswerBody> getModelClass() {
        return UserAnswerBody.class;
    }

    @Override
    public final void updateAutoIncrement(UserAnswerBody model, Number id) {
        // Receives the row id the database assigned on insert, so the model learns its key;
        // longValue narrows whatever Number type arrives to the long key.
        model
                .setPrimaryId(id.longValue());
    }

    @Override
    public final Number getAutoIncrementingId(UserAnswerBody model) {
        // A key of 0 or less means the model has no stored row yet, because exists() treats such
        // ids as absent without querying.
        return model.getPrimaryId();
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return UserAnswerBody_Table.getAllColumnProperties();
    }

    @Override
    public final void bindToInsertValues(ContentValues values, UserAnswerBody model) {
        // Nullable columns get an explicit SQL NULL instead of being left out, so when these
        // values are used for an update the stored value is cleared rather than kept.
        if (model.getQuestionId() != null) {
            values.put(UserAnswerBody_Table.question_id.getCursorKey(), model.getQuestionId());
        } else {
            values.putNull(UserAnswerBody_Table.question_id.getCursorKey());
        }

        // cost_seconds is a primitive int, so it is always written; loadFromCursor also maps a
        // missing or NULL value back to 0.
        values.put(UserAnswerBody_Table.cost_seconds.getCursorKey(), model.getCostSeconds());
        if (model.getAnswer() != null) {
            values.put(UserAnswerBody_Table.answer.getCursorKey(), model.getAnswer());
        } else {
            values.putNull(UserAnswerBody_Table.answer.getCursorKey());
        }

        // A null list and a null result from the converter both end up as SQL NULL in the
        // attachments column.
        String refValue = null;
        if (model.getAttachments() != null) {
            refValue = typeConverterAttachmentListConverter.getDBValue(model.getAttachments());
        }
        if (refValue != null) {
            values.put(UserAnswerBody_Table.attachments.getCursorKey(), refValue);
        } else {
            values.putNull(UserAnswerBody_Table.attachments.getCursorKey());
        }

        // Same null handling as attachments, applied to the subs list.
        String refValue1 = null;
        if (model.getSubs() != null) {
            refValue1 = typeConverterAnswerSubListConverter.getDBValue(model.getSubs());
        }
        if (refValue1 != null) {
            values.put(UserAnswerBody_Table.subs.getCursorKey(), refValue1);
        } else {
            values.putNull(UserAnswerBody_Table.subs.getCursorKey());
        }

        if (model.getSessionId() != null) {
            values.put(UserAnswerBody_Table.session_id.getCursorKey(), model.getSessionId());
        } else {
            values.putNull(UserAnswerBody_Table.session_id.getCursorKey());
        }

        if (model.getUserId() != null) {
            values.put(UserAnswerBody_Table.user_id.getCursorKey(), model.getUserId());
        } else {
            values.putNull(UserAnswerBody_Table.user_id.getCursorKey());
        }

        // The boolean is stored as INTEGER 1 or 0; on read only exactly 1 becomes true.
        values.put(UserAnswerBody_Table.submitted.getCursorKey(), model.isSubmitted() ? 1 : 0);
        values.put(UserAnswerBody_Table.version.getCursorKey(), model.getVersion());
    }

    @Override
    public final void bindToContentValues(ContentValues values, UserAnswerBody model) {
        // primary_id is put before the shared non-key columns, so the values then hold all ten
        // columns including the key.
        values.put(UserAnswerBody_Table.primary_id.getCursorKey(), model.getPrimaryId());
        bindToInsertValues(values, model);
    }

    /**
     * Binds the nine non-key columns to positions start+1 through start+9. With start 0 they line
     * up with the nine placeholders of getInsertStatementQuery; with start 1 from bindToStatement,
     * question_id goes to index 2 and version to index 10.
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, UserAnswerBody model,
            int start) {
        if (model.getQuestionId() != null) {
            statement.bindString(start + 1, model.getQuestionId());
        } else {
            statement.bindNull(start + 1);
        }
        // The int is widened to long because DatabaseStatement binds integers as long.
        statement.bindLong(start + 2, model.getCostSeconds());
        if (model.getAnswer() != null) {
            statement.bindString(start + 3, model.getAnswer());
        } else {
            statement.bindNull(start + 3);
        }

        String refValue = null;
        if (model.getAttachments() != null) {
            refValue = typeConverterAttachmentListConverter.getDBValue(model.getAttachments());
        }
        if (refValue != null) {
            statement.bindString(start + 4, refValue);
        } else {
            statement.bindNull(start + 4);
        }

        String refValue1 = null;
        if (model.getSubs() != null) {
            refValue1 = typeConverterAnswerSubListConverter.getDBValue(model.getSubs());
        }
        if (refValue1 != null) {
            statement.bindString(start + 5, refValue1);
        } else {
            statement.bindNull(start + 5);
        }

        if (model.getSessionId() != null) {
            statement.bindString(start + 6, model.getSessionId());
        } else {
            statement.bindNull(start + 6);
        }

        if (model.getUserId() != null) {
            statement.bindString(start + 7, model.getUserId());
        } else {
            statement.bindNull(start + 7);
        }

        statement.bindLong(start + 8, model.isSubmitted() ? 1 : 0);
        statement.bindLong(start + 9, model.getVersion());
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, UserAnswerBody model) {
        // Index 1 is primary_id, the first placeholder in getCompiledStatementQuery; passing start
        // 1 moves the other nine columns to indexes 2 through 10.
        statement.bindLong(1, model.getPrimaryId());
        bindToInsertStatement(statement, model, 1);
    }

    /**
     * Each column is found by name, so a cursor with any projection or column order works. A
     * column that is missing from the cursor (index -1) or is NULL resets the field to null, 0 or
     * false, so a reused model instance keeps no stale values.
     */
    @Override
    public final void loadFromCursor(Cursor cursor, UserAnswerBody model) {
        int index_question_id = cursor.getColumnIndex("question_id");
        if (index_question_id != -1 && !cursor.isNull(index_question_id)) {
            model.setQuestionId(cursor.getString(index_question_id));
        } else {
            model.setQuestionId(null);
        }

        int index_cost_seconds = cursor.getColumnIndex("cost_seconds");
        if (index_cost_seconds != -1 && !cursor.isNull(index_cost_seconds)) {
            model.setCostSeconds(cursor.getInt(index_cost_seconds));
        } else {
            model.setCostSeconds(0);
        }

        int index_answer = cursor.getColumnIndex("answer");
        if (index_answer != -1 && !cursor.isNull(index_answer)) {
            model.setAnswer(cursor.getString(index_answer));
        } else {
            model.setAnswer(null);
        }

        int index_attachments = cursor.getColumnIndex("attachments");
        if (index_attachments != -1 && !cursor.isNull(index_attachments)) {
            // The converter parses the stored TEXT back into the attachment list.
            model.setAttachments(typeConverterAttachmentListConverter.getModelValue(cursor.getString(index_attachments)));
        } else {
            model.setAttachments(null);
        }

        int index_subs = cursor.getColumnIndex("subs");
        if (index_subs != -1 && !cursor.isNull(index_subs)) {
            model.setSubs(typeConverterAnswerSubListConverter.getModelValue(cursor.getString(index_subs)));
        } else {
            model.setSubs(null);
        }

        int index_primary_id = cursor.getColumnIndex("primary_id");
        if (index_primary_id != -1 && !cursor.isNull(index_primary_id)) {
            model.setPrimaryId(cursor.getLong(index_primary_id));
        } else {
            model.setPrimaryId(0);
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

        int index_submitted = cursor.getColumnIndex("submitted");
        if (index_submitted != -1 && !cursor.isNull(index_submitted)) {
            // Any stored value other than 1, including 2 or -1, reads as false.
            model.setSubmitted(cursor.getInt(index_submitted) == 1);
        } else {
            model.setSubmitted(false);
        }

        int index_version = cursor.getColumnIndex("version");
        if (index_version != -1 && !cursor.isNull(index_version)) {
            model.setVersion(cursor.getInt(index_version));
        } else {
            model.setVersion(0);
        }
    }

    @Override
    public final boolean exists(UserAnswerBody model, DatabaseWrapper wrapper) {
        // Ids of 0 or less return false at once; otherwise a SELECT COUNT(*) filtered by the
        // primary-key clause decides whether the row exists.
        return model.getPrimaryId() > 0
                && new Select(Method.count()).from(UserAnswerBody.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(UserAnswerBody model) {
        ConditionGroup clause = ConditionGroup.clause();
        // A row is identified by primary_id alone; none of the other columns count toward
        // identity.
        clause.and(UserAnswerBody_Table.primary_id.eq(model.getPrimaryId()));
        return clause;
    }

    @Override
    public final UserAnswerBody newInstance() {
        return new UserAnswerBody();
    }

    @Override
    public final BaseProperty getProperty(String name) {
        return UserAnswerBody_Table.getProperty(name);
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "primary_id";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Ten placeholders with primary_id first, filled by bindToStatement; the nine-placeholder
        // form below leaves the key for the database to assign.
        return "INSERT INTO `user_answer_body`(`primary_id`,`question_id`,`cost_seconds`,`answer`,`attachments`,`subs`,`session_id`,`user_id`,`submitted`,`version`) VALUES (?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // The column order here differs from the INSERT statements, but that does no harm because
        // INSERT names its columns. IF NOT EXISTS means running this on a database that already
        // has the table changes nothing.
        return "CREATE TABLE IF NOT EXISTS `user_answer_body`(`question_id` TEXT,`cost_seconds` INTEGER,`answer` TEXT,`attachments` TEXT,`subs` TEXT,`primary_id` INTEGER PRIMARY KEY AUTOINCREMENT,`session_id` TEXT,`user_id` TEXT,`submitted` INTEGER,`version` INTEGER);";
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `user_answer_body`(`question_id`,`cost_seconds`,`answer`,`attachments`,`subs`,`session_id`,`user_id`,`submitted`,`version`) VALUES (?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getTableName() {
        return "`user_answer_body`";
    }
}
