/*
 * Moves CourseDocProgress objects into and out of the course_doc_progress table. An insert binds
 * only doc_id, course_id, user_id and progress_data and leaves _id out, so SQLite's AUTOINCREMENT
 * assigns it; updateAutoIncrement then writes the new id back into the model. A full save calls
 * bindToStatement, which puts _id in slot 1 and moves the other four to slots 2 to 5 through the
 * start offset. This matches the column order of getCompiledStatementQuery. Reads go through
 * loadFromCursor, which looks columns up by name. Progress data is turned into text and back by
 * one shared converter instance.
 */
package com.nd.hy.android.lesson.data.model;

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
 * This is Generated Code for DBFlow library
 */
public final class CourseDocProgress_Adapter extends ModelAdapter<CourseDocProgress> {
    /**
     * A single converter handles both directions: getDBValue turns the progress value into text on
     * writes, and getModelValue parses it back in loadFromCursor.
     */
    private final ProgressData.ListConverter typeConverterListConverter = new ProgressData.ListConverter();


    public CourseDocProgress_Adapter(DatabaseHolder holder,
            DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<CourseDocProgress> getModelClass() {
        return CourseDocProgress.class;
    }

    @Override
    public final void updateAutoIncrement(CourseDocProgress model, Number id) {
        // Gets the id as a Number and narrows it with longValue, so the model's id matches the
        // long column after an insert.
        model.setId(id.longValue());
    }

    @Override
    public final Number getAutoIncrementingId(CourseDocProgress model) {
        return model.getId();
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        // Names the column that SQLite fills itself; the insert binders leave it out for this
        // reason.
        return "_id";
    }

    @Override
    public final String getTableName() {
        return "`course_doc_progress`";
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return CourseDocProgress_Table.getAllColumnProperties();
    }

    @Override
    public final void bindToInsertValues(ContentValues values, CourseDocProgress model) {
        // A null field is written as an explicit NULL, so the column is cleared and never keeps an
        // older value.
        if (model.getDocId() != null) {
            values.put(CourseDocProgress_Table.doc_id.getCursorKey(), model.getDocId());
        } else {
            values.putNull(CourseDocProgress_Table.doc_id.getCursorKey());
        }

        if (model.getCourseId() != null) {
            values.put(CourseDocProgress_Table.course_id.getCursorKey(), model.getCourseId());
        } else {
            values.putNull(CourseDocProgress_Table.course_id.getCursorKey());
        }

        if (model.getUserId() != null) {
            values.put(CourseDocProgress_Table.user_id.getCursorKey(), model.getUserId());
        } else {
            values.putNull(CourseDocProgress_Table.user_id.getCursorKey());
        }

        // The converter is called only for non-null progress data; a null model value, or a null
        // result from conversion, both store NULL.
        String refprogressData = null;
        if (model.getProgressData() != null) {
            refprogressData = typeConverterListConverter.getDBValue(model.getProgressData());
        }
        if (refprogressData != null) {
            values.put(CourseDocProgress_Table.progress_data.getCursorKey(), refprogressData);
        } else {
            values.putNull(CourseDocProgress_Table.progress_data.getCursorKey());
        }
    }

    @Override
    public final void bindToContentValues(ContentValues values, CourseDocProgress model) {
        // Adds _id on top of the four insert columns, so update-style writes target the row's key
        // as well.
        values.put(CourseDocProgress_Table._id.getCursorKey(), model.getId());
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, CourseDocProgress model,
            int start) {
        // Placeholders are 1-based; with start 0 the slots are 1 to 4, matching the four ? in
        // getInsertStatementQuery.
        if (model.getDocId() != null) {
            statement.bindString(1 + start, model.getDocId());
        } else {
            statement.bindNull(1 + start);
        }

        if (model.getCourseId() != null) {
            statement.bindString(2 + start, model.getCourseId());
        } else {
            statement.bindNull(2 + start);
        }

        if (model.getUserId() != null) {
            statement.bindString(3 + start, model.getUserId());
        } else {
            statement.bindNull(3 + start);
        }

        String refprogressData = null;
        if (model.getProgressData() != null) {
            refprogressData = typeConverterListConverter.getDBValue(model.getProgressData());
        }
        if (refprogressData != null) {
            statement.bindString(4 + start, refprogressData);
        } else {
            statement.bindNull(4 + start);
        }
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, CourseDocProgress model) {
        // Binds _id at slot 1 and then passes start 1, so doc_id goes to slot 2 and progress_data
        // to slot 5, in the column order of getCompiledStatementQuery.
        statement.bindLong(1, model.getId());
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final boolean exists(CourseDocProgress model, DatabaseWrapper wrapper) {
        // An id of 0 or less is treated as never saved and returns false without a query;
        // otherwise it counts the rows with this _id, for example id 7 checks for a row where _id
        // = 7.
        return model.getId() > 0 && new Select(Method.count()).from(CourseDocProgress.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
    }

    @Override
    public final CourseDocProgress newInstance() {
        return new CourseDocProgress();
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(CourseDocProgress model) {
        // The primary key is _id alone, so this clause is what exists and the DBFlow update and
        // delete paths use to pick the row.
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(CourseDocProgress_Table._id.eq(model.getId()));
        return clause;
    }

    @Override
    public final void loadFromCursor(Cursor cursor, CourseDocProgress model) {
        // getColumnIndex returns -1 when the cursor's projection lacks the column; a missing
        // column and a NULL value both reset the field to null.
        int index_docId = cursor.getColumnIndex("doc_id");
        if(index_docId != -1 && !cursor.isNull(index_docId)) {
            model.setDocId(cursor.getString(index_docId));
        } else {
            model.setDocId(null);
        }

        int index_id = cursor.getColumnIndex("_id");
        if(index_id != -1 && !cursor.isNull(index_id)) {
            model.setId(cursor.getLong(index_id));
        } else {
            // A missing or NULL _id gives 0, which makes exists report false for that model.
            model.setId(0);
        }

        int index_courseId = cursor.getColumnIndex("course_id");
        if(index_courseId != -1 && !cursor.isNull(index_courseId)) {
            model.setCourseId(cursor.getString(index_courseId));
        } else {
            model.setCourseId(null);
        }

        int index_userId = cursor.getColumnIndex("user_id");
        if(index_userId != -1 && !cursor.isNull(index_userId)) {
            model.setUserId(cursor.getString(index_userId));
        } else {
            model.setUserId(null);
        }

        int index_progressData = cursor.getColumnIndex("progress_data");
        if(index_progressData != -1 && !cursor.isNull(index_progressData)) {
            // The stored text is parsed back through the same converter that wrote it, so both
            // directions must agree on the format.
            model.setProgressData(typeConverterListConverter.getModelValue(cursor.getString(index_progressData)));
        } else {
            model.setProgressData(null);
        }
    }

    @Override
    public final BaseProperty getProperty(String columnName) {
        return CourseDocProgress_Table.getProperty(columnName);
    }

    @Override
    public final String getCreationQuery() {
        // _id is an INTEGER PRIMARY KEY AUTOINCREMENT; every other column is TEXT with no NOT NULL
        // rule, so all four may be NULL.
        return "CREATE TABLE IF NOT EXISTS `course_doc_progress`(`doc_id` TEXT,`_id` INTEGER PRIMARY KEY AUTOINCREMENT,`course_id` TEXT,`user_id` TEXT,`progress_data` TEXT);";
    }

    @Override
    public final String getInsertStatementQuery() {
        // Leaves _id out so the database assigns it; the four placeholders line up with
        // bindToInsertStatement when start is 0.
        return "INSERT INTO `course_doc_progress`(`doc_id`,`course_id`,`user_id`,`progress_data`) VALUES (?,?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Five placeholders with _id first, filled by bindToStatement.
        return "INSERT INTO `course_doc_progress`(`_id`,`doc_id`,`course_id`,`user_id`,`progress_data`) VALUES (?,?,?,?,?)";
    }

}
