/*
 * Maps UploadTaskInfo objects to rows of the attachment_upload_task_info SQLite table and back,
 * for use by DBFlow's ModelAdapter machinery. Writes go through either ContentValues
 * (bindToInsertValues, bindToContentValues) or a prepared statement (bindToInsertStatement,
 * bindToStatement), and reads go through loadFromCursor. All of these depend on the column names
 * and order held in UploadTaskInfo_Table and in the SQL strings at the end. Two converter
 * instances, created once per adapter, turn the CsUploadParam and UploadReportState fields into
 * TEXT on write and back into objects on read. The auto-increment primary_id column is left out of
 * plain inserts so SQLite assigns it, and the new key is written back through updateAutoIncrement.
 */
package com.nd.ele.android.exp.data.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.nd.ele.android.exp.data.db.converter.CsUploadParamConverter;
import com.nd.ele.android.exp.data.db.converter.UploadReportStateConverter;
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

public final class UploadTaskInfo_Adapter extends ModelAdapter<UploadTaskInfo> {
    /**
     * Used by every write and read of the report_state column; created once in the constructor and
     * reused for each row.
     */
    private final UploadReportStateConverter typeConverterUploadReportStateConverter;

    /**
     * Same role for the cs_upload_param column, which is stored as TEXT.
     */
    private final CsUploadParamConverter typeConverterCsUploadParamConverter;

    /**
     * The holder argument is not used here; only the database definition is passed on to the
     * superclass.
     */
    public UploadTaskInfo_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
        typeConverterUploadReportStateConverter = new UploadReportStateConverter();
        typeConverterCsUploadParamConverter = new CsUploadParamConverter();
    }

    @Override
    public final Class<UploadTaskInfo> getModelClass() {
        return UploadTaskInfo.class;
    }

    /**
     * Receives the row id SQLite assigned after an insert; longValue() accepts any Number subtype,
     * so a Long or an Integer id both work.
     */
    @Override
    public final void updateAutoIncrement(UploadTaskInfo model, Number id) {
        model.setPrimaryId(id.longValue());
    }

    @Override
    public final Number getAutoIncrementingId(UploadTaskInfo model) {
        return model.getPrimaryId();
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return UploadTaskInfo_Table.getAllColumnProperties();
    }

    /**
     * Fills every column except primary_id, so a row inserted from these values gets a fresh
     * auto-increment key. Each nullable String field is written as an explicit NULL when absent
     * rather than left out, so an update built from these values clears the column instead of
     * keeping its old value.
     */
    @Override
    public final void bindToInsertValues(ContentValues values, UploadTaskInfo model) {
        if (model.getTaskId() != null) {
            values.put(UploadTaskInfo_Table.task_id.getCursorKey(), model.getTaskId());
        } else {
            values.putNull(UploadTaskInfo_Table.task_id.getCursorKey());
        }

        if (model.getUploadToken() != null) {
            values.put(UploadTaskInfo_Table.uploadToken.getCursorKey(), model.getUploadToken());
        } else {
            values.putNull(UploadTaskInfo_Table.uploadToken.getCursorKey());
        }

        if (model.getDentryId() != null) {
            values.put(UploadTaskInfo_Table.dentry_id.getCursorKey(), model.getDentryId());
        } else {
            values.putNull(UploadTaskInfo_Table.dentry_id.getCursorKey());
        }

        // The converter is called only for a non-null object; a null field and a converter that
        // returns null both end up as SQL NULL.
        String refCsUploadParam = model.getCsUploadParam() != null ? typeConverterCsUploadParamConverter.getDBValue(model.getCsUploadParam()) : null;
        if (refCsUploadParam != null) {
            values.put(UploadTaskInfo_Table.cs_upload_param.getCursorKey(), refCsUploadParam);
        } else {
            values.putNull(UploadTaskInfo_Table.cs_upload_param.getCursorKey());
        }

        if (model.getLocalPath() != null) {
            values.put(UploadTaskInfo_Table.local_path.getCursorKey(), model.getLocalPath());
        } else {
            values.putNull(UploadTaskInfo_Table.local_path.getCursorKey());
        }

        if (model.getRemoteDstPath() != null) {
            values.put(UploadTaskInfo_Table.remote_path.getCursorKey(), model.getRemoteDstPath());
        } else {
            values.putNull(UploadTaskInfo_Table.remote_path.getCursorKey());
        }

        if (model.getUserId() != null) {
            values.put(UploadTaskInfo_Table.user_id.getCursorKey(), model.getUserId());
        } else {
            values.putNull(UploadTaskInfo_Table.user_id.getCursorKey());
        }

        if (model.getUserPaperAnswerId() != null) {
            values.put(UploadTaskInfo_Table.user_paper_answer_id.getCursorKey(), model.getUserPaperAnswerId());
        } else {
            values.putNull(UploadTaskInfo_Table.user_paper_answer_id.getCursorKey());
        }

        if (model.getQuestionId() != null) {
            values.put(UploadTaskInfo_Table.question_id.getCursorKey(), model.getQuestionId());
        } else {
            values.putNull(UploadTaskInfo_Table.question_id.getCursorKey());
        }

        // status, percent, create_time and the report interval are written with no NULL branch;
        // loadFromCursor reads a NULL or missing value for them back as 0.
        values.put(UploadTaskInfo_Table.status.getCursorKey(), model.getStatus());
        if (model.getSessionId() != null) {
            values.put(UploadTaskInfo_Table.session_id.getCursorKey(), model.getSessionId());
        } else {
            values.putNull(UploadTaskInfo_Table.session_id.getCursorKey());
        }

        values.put(UploadTaskInfo_Table.percent.getCursorKey(), model.getPercent());
        String refUploadReportState = model.getUploadReportState() != null ? typeConverterUploadReportStateConverter.getDBValue(model.getUploadReportState()) : null;
        if (refUploadReportState != null) {
            values.put(UploadTaskInfo_Table.report_state.getCursorKey(), refUploadReportState);
        } else {
            values.putNull(UploadTaskInfo_Table.report_state.getCursorKey());
        }

        values.put(UploadTaskInfo_Table.create_time.getCursorKey(), model.getCreateTime());
        values.put(UploadTaskInfo_Table.attachment_upload_progress_report_interval.getCursorKey(), model.getAttachmentUploadProgressReportInterval());
    }

    /**
     * Same as bindToInsertValues plus primary_id, for writes that must address an existing row by
     * its key.
     */
    @Override
    public final void bindToContentValues(ContentValues values, UploadTaskInfo model) {
        values.put(UploadTaskInfo_Table.primary_id.getCursorKey(), model.getPrimaryId());
        bindToInsertValues(values, model);
    }

    /**
     * Binds the 15 non-key columns to placeholders start+1 through start+15, in the same order as
     * the column list of getInsertStatementQuery. With start 0 they fill placeholders 1 to 15 of
     * that query; bindToStatement passes 1 so they shift to 2 to 16, after the key. Changing these
     * indices without changing the SQL strings the same way would put values into the wrong
     * columns.
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement sqLiteStatement, UploadTaskInfo model, int start) {
        if (model.getTaskId() != null) {
            sqLiteStatement.bindString(start + 1, model.getTaskId());
        } else {
            sqLiteStatement.bindNull(start + 1);
        }

        if (model.getUploadToken() != null) {
            sqLiteStatement.bindString(start + 2, model.getUploadToken());
        } else {
            sqLiteStatement.bindNull(start + 2);
        }

        if (model.getDentryId() != null) {
            sqLiteStatement.bindString(start + 3, model.getDentryId());
        } else {
            sqLiteStatement.bindNull(start + 3);
        }

        String refCsUploadParam = model.getCsUploadParam() != null ? typeConverterCsUploadParamConverter.getDBValue(model.getCsUploadParam()) : null;
        if (refCsUploadParam != null) {
            sqLiteStatement.bindString(start + 4, refCsUploadParam);
        } else {
            sqLiteStatement.bindNull(start + 4);
        }

        if (model.getLocalPath() != null) {
            sqLiteStatement.bindString(start + 5, model.getLocalPath());
        } else {
            sqLiteStatement.bindNull(start + 5);
        }

        if (model.getRemoteDstPath() != null) {
            sqLiteStatement.bindString(start + 6, model.getRemoteDstPath());
        } else {
            sqLiteStatement.bindNull(start + 6);
        }

        if (model.getUserId() != null) {
            sqLiteStatement.bindString(start + 7, model.getUserId());
        } else {
            sqLiteStatement.bindNull(start + 7);
        }

        if (model.getUserPaperAnswerId() != null) {
            sqLiteStatement.bindString(start + 8, model.getUserPaperAnswerId());
        } else {
            sqLiteStatement.bindNull(start + 8);
        }

        if (model.getQuestionId() != null) {
            sqLiteStatement.bindString(start + 9, model.getQuestionId());
        } else {
            sqLiteStatement.bindNull(start + 9);
        }

        // Text fields above use bindString or bindNull; the numeric fields here use bindLong.
        sqLiteStatement.bindLong(start + 10, model.getStatus());
        if (model.getSessionId() != null) {
            sqLiteStatement.bindString(start + 11, model.getSessionId());
        } else {
            sqLiteStatement.bindNull(start + 11);
        }

        sqLiteStatement.bindLong(start + 12, model.getPercent());
        // Same null handling as cs_upload_param: the converter is skipped when the state is null.
        String refUploadReportState = model.getUploadReportState() != null ? typeConverterUploadReportStateConverter.getDBValue(model.getUploadReportState()) : null;
        if (refUploadReportState != null) {
            sqLiteStatement.bindString(start + 13, refUploadReportState);
        } else {
            sqLiteStatement.bindNull(start + 13);
        }

        sqLiteStatement.bindLong(start + 14, model.getCreateTime());
        sqLiteStatement.bindLong(start + 15, model.getAttachmentUploadProgressReportInterval());
    }

    /**
     * Placeholder 1 is primary_id in getCompiledStatementQuery, so the other fields start at 2;
     * for example task_id lands on 1+1=2 and the report interval on 1+15=16, matching that query's
     * 16 placeholders.
     */
    @Override
    public final void bindToStatement(DatabaseStatement sqLiteStatement, UploadTaskInfo model) {
        sqLiteStatement.bindLong(1, model.getPrimaryId());
        bindToInsertStatement(sqLiteStatement, model, 1);
    }

    /**
     * Looks up each column by name rather than by position, so a cursor with a different column
     * order, or with only some of the columns, still loads. A column that is absent (index -1) or
     * NULL resets the field to null or 0 instead of leaving it as it was, so reusing one model
     * object for several rows never keeps values from an earlier row.
     */
    @Override
    public final void loadFromCursor(Cursor cursor, UploadTaskInfo model) {
        {
            // A missing or NULL key gives 0, which exists() treats as not stored.
            int index = cursor.getColumnIndex("primary_id");
            if (index != -1 && !cursor.isNull(index)) {
                model.setPrimaryId(cursor.getLong(index));
            } else {
                model.setPrimaryId(0);
            }
        }
        {
            int index = cursor.getColumnIndex("task_id");
            if (index != -1 && !cursor.isNull(index)) {
                model.setTaskId(cursor.getString(index));
            } else {
                model.setTaskId(null);
            }
        }
        {
            int index = cursor.getColumnIndex("uploadToken");
            if (index != -1 && !cursor.isNull(index)) {
                model.setUploadToken(cursor.getString(index));
            } else {
                model.setUploadToken(null);
            }
        }
        {
            int index = cursor.getColumnIndex("dentry_id");
            if (index != -1 && !cursor.isNull(index)) {
                model.setDentryId(cursor.getString(index));
            } else {
                model.setDentryId(null);
            }
        }
        {
            // The stored TEXT is handed to the converter only when present; otherwise the field is
            // cleared without calling it.
            int index = cursor.getColumnIndex("cs_upload_param");
            if (index != -1 && !cursor.isNull(index)) {
                model.setCsUploadParam(typeConverterCsUploadParamConverter.getModelValue(cursor.getString(index)));
            } else {
                model.setCsUploadParam(null);
            }
        }
        {
            int index = cursor.getColumnIndex("local_path");
            if (index != -1 && !cursor.isNull(index)) {
                model.setLocalPath(cursor.getString(index));
            } else {
                model.setLocalPath(null);
            }
        }
        {
            int index = cursor.getColumnIndex("remote_path");
            if (index != -1 && !cursor.isNull(index)) {
                model.setRemoteDstPath(cursor.getString(index));
            } else {
                model.setRemoteDstPath(null);
            }
        }
        {
            int index = cursor.getColumnIndex("user_id");
            if (index != -1 && !cursor.isNull(index)) {
                model.setUserId(cursor.getString(index));
            } else {
                model.setUserId(null);
            }
        }
        {
            int index = cursor.getColumnIndex("user_paper_answer_id");
            if (index != -1 && !cursor.isNull(index)) {
                model.setUserPaperAnswerId(cursor.getString(index));
            } else {
                model.setUserPaperAnswerId(null);
            }
        }
        {
            int index = cursor.getColumnIndex("question_id");
            if (index != -1 && !cursor.isNull(index)) {
                model.setQuestionId(cursor.getString(index));
            } else {
                model.setQuestionId(null);
            }
        }
        {
            // Numeric columns fall back to 0 when absent or NULL, the counterpart of the
            // unconditional numeric writes in the bind methods.
            int index = cursor.getColumnIndex("status");
            if (index != -1 && !cursor.isNull(index)) {
                model.setStatus(cursor.getInt(index));
            } else {
                model.setStatus(0);
            }
        }
        {
            int index = cursor.getColumnIndex("session_id");
            if (index != -1 && !cursor.isNull(index)) {
                model.setSessionId(cursor.getString(index));
            } else {
                model.setSessionId(null);
            }
        }
        {
            int index = cursor.getColumnIndex("percent");
            if (index != -1 && !cursor.isNull(index)) {
                model.setPercent(cursor.getInt(index));
            } else {
                model.setPercent(0);
            }
        }
        {
            int index = cursor.getColumnIndex("report_state");
            if (index != -1 && !cursor.isNull(index)) {
                model.setUploadReportState(typeConverterUploadReportStateConverter.getModelValue(cursor.getString(index)));
            } else {
                model.setUploadReportState(null);
            }
        }
        {
            int index = cursor.getColumnIndex("create_time");
            if (index != -1 && !cursor.isNull(index)) {
                model.setCreateTime(cursor.getLong(index));
            } else {
                model.setCreateTime(0);
            }
        }
        {
            int index = cursor.getColumnIndex("attachment_upload_progress_report_interval");
            if (index != -1 && !cursor.isNull(index)) {
                model.setAttachmentUploadProgressReportInterval(cursor.getInt(index));
            } else {
                model.setAttachmentUploadProgressReportInterval(0);
            }
        }
    }

    /**
     * A key of 0 or below returns false without touching the database; otherwise a SELECT COUNT(*)
     * runs with the primary_id condition, so a model with key 7 counts as present only if a row
     * with primary_id 7 is found through the given wrapper.
     */
    @Override
    public final boolean exists(UploadTaskInfo model, DatabaseWrapper wrapper) {
        return model.getPrimaryId() > 0 && new Select(Method.count()).from(UploadTaskInfo.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
    }

    /**
     * Matches on primary_id alone; no other column takes part in identifying the row for updates,
     * deletes or exists().
     */
    @Override
    public final ConditionGroup getPrimaryConditionClause(UploadTaskInfo model) {
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(UploadTaskInfo_Table.primary_id.eq(model.getPrimaryId()));
        return clause;
    }

    @Override
    public final UploadTaskInfo newInstance() {
        return new UploadTaskInfo();
    }

    @Override
    public final BaseProperty getProperty(String name) {
        return UploadTaskInfo_Table.getProperty(name);
    }

    /**
     * Has to name the same column the creation query declares as INTEGER PRIMARY KEY
     * AUTOINCREMENT.
     */
    @Override
    public final String getAutoIncrementingColumnName() {
        return "primary_id";
    }

    /**
     * Full insert including primary_id, paired with bindToStatement; its 16 placeholders must stay
     * in the order bound there.
     */
    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `attachment_upload_task_info`(`primary_id`,`task_id`,`uploadToken`,`dentry_id`,`cs_upload_param`,`local_path`,`remote_path`,`user_id`,`user_paper_answer_id`,`question_id`,`status`,`session_id`,`percent`,`report_state`,`create_time`,`attachment_upload_progress_report_interval`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * IF NOT EXISTS makes repeated calls harmless once the table is present; cs_upload_param and
     * report_state are TEXT because their converters store strings.
     */
    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `attachment_upload_task_info`(`primary_id` INTEGER PRIMARY KEY AUTOINCREMENT,`task_id` TEXT,`uploadToken` TEXT,`dentry_id` TEXT,`cs_upload_param` TEXT,`local_path` TEXT,`remote_path` TEXT,`user_id` TEXT,`user_paper_answer_id` TEXT,`question_id` TEXT,`status` INTEGER,`session_id` TEXT,`percent` INTEGER,`report_state` TEXT,`create_time` INTEGER,`attachment_upload_progress_report_interval` INTEGER);";
    }

    /**
     * Leaves out primary_id so SQLite assigns it; paired with bindToInsertStatement called with
     * start 0.
     */
    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `attachment_upload_task_info`(`task_id`,`uploadToken`,`dentry_id`,`cs_upload_param`,`local_path`,`remote_path`,`user_id`,`user_paper_answer_id`,`question_id`,`status`,`session_id`,`percent`,`report_state`,`create_time`,`attachment_upload_progress_report_interval`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * Returned already wrapped in backticks, ready to be placed directly into SQL.
     */
    @Override
    public final String getTableName() {
        return "`attachment_upload_task_info`";
    }
}
