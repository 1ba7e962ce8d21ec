/*
 * Maps UserQuestionMark objects to and from rows of the SQLite table user_question_mark for
 * DBFlow. Writes go either through ContentValues keyed by column name or through a prepared INSERT
 * whose thirteen placeholders are bound in the same column order as the SQL strings and
 * UserQuestionMark_Table.getAllColumnProperties. Reads pull each column back by name from a
 * Cursor. Two converter fields turn the subs and comments lists into TEXT and back. Row identity
 * is the composite key of user_paper_mark_id, question_id and user_id, which
 * getPrimaryConditionClause builds and exists reuses.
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

public final class UserQuestionMark_Adapter extends ModelAdapter<UserQuestionMark> {
    /**
     * Turns the subs list into the string kept in the subs TEXT column and parses it back in
     * loadFromCursor; one instance serves every row handled by this adapter.
     */
    private final UserQuestionMark.Sub.SubListConverter typeConverterSubListConverter = new UserQuestionMark.Sub.SubListConverter();
    /**
     * Does the same job as the subs converter, but for the comments column.
     */
    private final UserQuestionMark.CommentVo.CommentListConverter typeConverterCommentListConverter = new UserQuestionMark.CommentVo.CommentListConverter();

    public UserQuestionMark_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<UserQuestionMark> getModelClass() {
        return UserQuestionMark.class;
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return UserQuestionMark_Table.getAllColumnProperties();
    }

    /**
     * Every one of the thirteen columns gets an entry, and reference fields that are null get an
     * explicit putNull, so an update clears the stored value instead of leaving the old one in
     * place.
     */
    @Override
    public final void bindToInsertValues(ContentValues values,
            UserQuestionMark model) {
        if (model.getUserPaperMarkId() != null) {
            values.put(UserQuestionMark_Table.user_paper_mark_id.getCursorKey(), model.getUserPaperMarkId());
        } else {
            values.putNull(UserQuestionMark_Table.user_paper_mark_id.getCursorKey());
        }
        // A null list stores NULL, and the converter's result is checked again, so a null from the
        // converter also ends as NULL.
        String refsubs = null;
        if (model.getSubs() != null) {
            refsubs = typeConverterSubListConverter.getDBValue(model.getSubs());
        }
        if (refsubs != null) {
            values.put(UserQuestionMark_Table.subs.getCursorKey(), refsubs);
        } else {
            values.putNull(UserQuestionMark_Table.subs.getCursorKey());
        }

        if (model.getSessionId() != null) {
            values.put(UserQuestionMark_Table.session_id.getCursorKey(), model.getSessionId());
        } else {
            values.putNull(UserQuestionMark_Table.session_id.getCursorKey());
        }

        if (model.getRemark() != null) {
            values.put(UserQuestionMark_Table.remark.getCursorKey(), model.getRemark());
        } else {
            values.putNull(UserQuestionMark_Table.remark.getCursorKey());
        }

        if (model.getPaperId() != null) {
            values.put(UserQuestionMark_Table.paper_id.getCursorKey(), model.getPaperId());
        } else {
            values.putNull(UserQuestionMark_Table.paper_id.getCursorKey());
        }

        if (model.getQuestionId() != null) {
            values.put(UserQuestionMark_Table.question_id.getCursorKey(), model.getQuestionId());
        } else {
            values.putNull(UserQuestionMark_Table.question_id.getCursorKey());
        }

        // These four fields are put without the null branch used for the string columns.
        values.put(UserQuestionMark_Table.score.getCursorKey(), model.getScore());
        values.put(UserQuestionMark_Table.update_user.getCursorKey(), model.getUpdateUser());
        values.put(UserQuestionMark_Table.user_id.getCursorKey(), model.getUserId());
        // The id column is an ordinary value here, not part of the primary key.
        if (model.getId() != null) {
            values.put(UserQuestionMark_Table.id.getCursorKey(), model.getId());
        } else {
            values.putNull(UserQuestionMark_Table.id.getCursorKey());
        }

        values.put(UserQuestionMark_Table.status.getCursorKey(), model.getStatus());
        if (model.getAddition() != null) {
            values.put(UserQuestionMark_Table.addition.getCursorKey(), model.getAddition());
        } else {
            values.putNull(UserQuestionMark_Table.addition.getCursorKey());
        }

        // Follows the same two-step null handling as subs, using the comment converter.
        String refcomments = null;
        if (model.getComments() != null) {
            refcomments = typeConverterCommentListConverter.getDBValue(model.getComments());
        }
        if (refcomments != null) {
            values.put(UserQuestionMark_Table.comments.getCursorKey(), refcomments);
        } else {
            values.putNull(UserQuestionMark_Table.comments.getCursorKey());
        }
    }

    /**
     * Inserts and updates share one set of values, so an update rewrites all thirteen columns, key
     * columns included.
     */
    @Override
    public final void bindToContentValues(ContentValues values,
            UserQuestionMark model) {
        bindToInsertValues(values, model);
    }

    /**
     * SQLite bind indices start at 1, so the first column goes to start + 1. With start 0,
     * user_paper_mark_id lands on placeholder 1 and comments on 13, which matches the column order
     * of getInsertStatementQuery. Changing the order here without changing that string would put
     * values into the wrong columns.
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement statement,
            UserQuestionMark model, int start) {
        if (model.getUserPaperMarkId() != null) {
            statement.bindString(start + 1, model.getUserPaperMarkId());
        } else {
            statement.bindNull(start + 1);
        }
        // Null handling is the same as in bindToInsertValues: a null list or a null converter
        // result binds NULL.
        String refsubs = null;
        if (model.getSubs() != null) {
            refsubs = typeConverterSubListConverter.getDBValue(model.getSubs());
        }
        if (refsubs != null) {
            statement.bindString(start + 2, refsubs);
        } else {
            statement.bindNull(start + 2);
        }
        if (model.getSessionId() != null) {
            statement.bindString(start + 3, model.getSessionId());
        } else {
            statement.bindNull(start + 3);
        }
        if (model.getRemark() != null) {
            statement.bindString(start + 4, model.getRemark());
        } else {
            statement.bindNull(start + 4);
        }
        if (model.getPaperId() != null) {
            statement.bindString(start + 5, model.getPaperId());
        } else {
            statement.bindNull(start + 5);
        }
        if (model.getQuestionId() != null) {
            statement.bindString(start + 6, model.getQuestionId());
        } else {
            statement.bindNull(start + 6);
        }
        // The score is bound as a double but read back with getFloat, so stored values pass
        // through float precision on load.
        statement.bindDouble(start + 7, model.getScore());
        // update_user and user_id go into INTEGER columns and are read back with getLong.
        statement.bindLong(start + 8, model.getUpdateUser());
        statement.bindLong(start + 9, model.getUserId());
        if (model.getId() != null) {
            statement.bindString(start + 10, model.getId());
        } else {
            statement.bindNull(start + 10);
        }
        // status is bound as a long but read back with getInt, so a value outside int range would
        // not survive the round trip.
        statement.bindLong(start + 11, model.getStatus());
        if (model.getAddition() != null) {
            statement.bindString(start + 12, model.getAddition());
        } else {
            statement.bindNull(start + 12);
        }
        String refcomments = null;
        if (model.getComments() != null) {
            refcomments = typeConverterCommentListConverter.getDBValue(model.getComments());
        }
        if (refcomments != null) {
            statement.bindString(start + 13, refcomments);
        } else {
            statement.bindNull(start + 13);
        }
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement,
            UserQuestionMark model) {
        // A start of 0 suits a statement that holds only this table's thirteen placeholders.
        bindToInsertStatement(statement, model, 0);
    }

    /**
     * Finds each column by name rather than by position, so a cursor with fewer columns or a
     * different column order still loads. A missing column (index -1) or an SQL NULL resets the
     * field, to null for object fields and 0 for score, update_user, user_id and status, so a
     * reused model keeps no stale values.
     */
    @Override
    public final void loadFromCursor(Cursor cursor, UserQuestionMark model) {
        int index_user_paper_mark_id = cursor.getColumnIndex("user_paper_mark_id");
        if (index_user_paper_mark_id != -1 && !cursor.isNull(index_user_paper_mark_id)) {
            model.setUserPaperMarkId(cursor.getString(index_user_paper_mark_id));
        } else {
            model.setUserPaperMarkId(null);
        }
        int index_subs = cursor.getColumnIndex("subs");
        // The stored string is parsed back into the list by the same converter that wrote it.
        if (index_subs != -1 && !cursor.isNull(index_subs)) {
            model.setSubs(typeConverterSubListConverter.getModelValue(cursor.getString(index_subs)));
        } else {
            model.setSubs(null);
        }
        int index_session_id = cursor.getColumnIndex("session_id");
        if (index_session_id != -1 && !cursor.isNull(index_session_id)) {
            model.setSessionId(cursor.getString(index_session_id));
        } else {
            model.setSessionId(null);
        }
        int index_remark = cursor.getColumnIndex("remark");
        if (index_remark != -1 && !cursor.isNull(index_remark)) {
            model.setRemark(cursor.getString(index_remark));
        } else {
            model.setRemark(null);
        }
        int index_paper_id = cursor.getColumnIndex("paper_id");
        if (index_paper_id != -1 && !cursor.isNull(index_paper_id)) {
            model.setPaperId(cursor.getString(index_paper_id));
        } else {
            model.setPaperId(null);
        }
        int index_question_id = cursor.getColumnIndex("question_id");
        if (index_question_id != -1 && !cursor.isNull(index_question_id)) {
            model.setQuestionId(cursor.getString(index_question_id));
        } else {
            model.setQuestionId(null);
        }
        int index_score = cursor.getColumnIndex("score");
        // For example, a row whose score is NULL leaves the model's score at 0, which cannot be
        // told apart from a stored 0.
        if (index_score != -1 && !cursor.isNull(index_score)) {
            model.setScore(cursor.getFloat(index_score));
        } else {
            model.setScore(0);
        }
        int index_update_user = cursor.getColumnIndex("update_user");
        if (index_update_user != -1 && !cursor.isNull(index_update_user)) {
            model.setUpdateUser(cursor.getLong(index_update_user));
        } else {
            model.setUpdateUser(0);
        }
        int index_user_id = cursor.getColumnIndex("user_id");
        if (index_user_id != -1 && !cursor.isNull(index_user_id)) {
            model.setUserId(cursor.getLong(index_user_id));
        } else {
            model.setUserId(0);
        }
        int index_id = cursor.getColumnIndex("id");
        if (index_id != -1 && !cursor.isNull(index_id)) {
            model.setId(cursor.getString(index_id));
        } else {
            model.setId(null);
        }
        int index_status = cursor.getColumnIndex("status");
        if (index_status != -1 && !cursor.isNull(index_status)) {
            model.setStatus(cursor.getInt(index_status));
        } else {
            model.setStatus(0);
        }
        int index_addition = cursor.getColumnIndex("addition");
        if (index_addition != -1 && !cursor.isNull(index_addition)) {
            model.setAddition(cursor.getString(index_addition));
        } else {
            model.setAddition(null);
        }
        int index_comments = cursor.getColumnIndex("comments");
        if (index_comments != -1 && !cursor.isNull(index_comments)) {
            // The comments column is read the same way as subs, using the comment converter.
            model.setComments(typeConverterCommentListConverter.getModelValue(cursor.getString(index_comments)));
        } else {
            model.setComments(null);
        }
    }

    @Override
    public final boolean exists(UserQuestionMark model, DatabaseWrapper wrapper) {
        // Counts the rows that match the three-column key and reports true when there is at least
        // one.
        return new Select(Method.count()).from(UserQuestionMark.class).where(getPrimaryConditionClause(model)).
            count(wrapper) > 0;
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(UserQuestionMark model) {
        // ANDs one equality test per primary-key column. A model with mark "m1", question "q7" and
        // user 42 matches only the row where all three are equal, whatever its other columns hold.
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(UserQuestionMark_Table.user_paper_mark_id.eq(model.getUserPaperMarkId()));
        clause.and(UserQuestionMark_Table.question_id.eq(model.getQuestionId()));
        clause.and(UserQuestionMark_Table.user_id.eq(model.getUserId()));
        return clause;
    }

    @Override
    public final UserQuestionMark newInstance() {
        return new UserQuestionMark();
    }

    @Override
    public final BaseProperty getProperty(String name) {
        return UserQuestionMark_Table.getProperty(name);
    }

    @Override
    public final String getCompiledStatementQuery() {
        // This is a plain INSERT, so inserting a row whose key already exists fails on the PRIMARY
        // KEY constraint instead of replacing that row.
        return "INSERT INTO `user_question_mark`(`user_paper_mark_id`,`subs`,`session_id`,`remark`,`paper_id`,`question_id`,`score`,`update_user`,`user_id`,`id`,`status`,`addition`,`comments`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // The primary key spans three columns, and subs and comments are TEXT columns that hold
        // the converters' string form.
        return "CREATE TABLE IF NOT EXISTS `user_question_mark`(`user_paper_mark_id` TEXT,`subs` TEXT,`session_id` TEXT,`remark` TEXT,`paper_id` TEXT,`question_id` TEXT,`score` REAL,`update_user` INTEGER,`user_id` INTEGER,`id` TEXT,`status` INTEGER,`addition` TEXT,`comments` TEXT, PRIMARY KEY(`user_paper_mark_id`,`question_id`,`user_id`));";
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `user_question_mark`(`user_paper_mark_id`,`subs`,`session_id`,`remark`,`paper_id`,`question_id`,`score`,`update_user`,`user_id`,`id`,`status`,`addition`,`comments`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getTableName() {
        // The name is returned inside backticks so it can be placed straight into SQL.
        return "`user_question_mark`";
    }
}
