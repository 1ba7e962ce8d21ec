/*
 * Maps CourseVideoProgress objects to rows of the course_video_progress SQLite table for DBFlow.
 * It fills ContentValues and prepared statements from a model, rebuilds a model from a cursor row,
 * and builds the _id condition used to find or check a row. The _id column is the auto-increment
 * key and is bound only by the full-row methods. The insert-only methods bind the other four
 * columns so SQLite can assign the id. The progress_data column is stored as text produced by
 * ProgressData.ListConverter and parsed back by the same converter on load, and column keys come
 * from CourseVideoProgress_Table.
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

public final class CourseVideoProgress_Adapter extends ModelAdapter<CourseVideoProgress> {
    /**
     * The database definition this adapter is a part of.
     *
     * @param holder
     * @param databaseDefinition
     */
    public CourseVideoProgress_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    /**
     * Field initializers run right after the super call, so the converter exists before any bind
     * or load method can use it.
     */
    private final ProgressData.ListConverter typeConverterListConverter = new ProgressData.ListConverter();

    @Override
    public final Class<CourseVideoProgress> getModelClass() {
        return CourseVideoProgress.class;
    }

    @Override
    public final void updateAutoIncrement(CourseVideoProgress model, Number id) {
        // Writes the row id SQLite assigned back into the model after an insert. A later exists
        // check then sees a positive id and finds that row.
        model.setId(id.longValue());
    }

    @Override
    public final Number getAutoIncrementingId(CourseVideoProgress model) {
        return model.getId();
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return CourseVideoProgress_Table.getAllColumnProperties();
    }

    @Override
    public final void bindToInsertValues(ContentValues contentValues,
        com.nd.hy.android.lesson.data.model.CourseVideoProgress model) {
        // A null string is written as SQL NULL rather than skipped, so an update built from these
        // values clears a column the model no longer holds.
        if (model.getVideoId() != null) {
            contentValues.put(CourseVideoProgress_Table.video_id.getCursorKey(), model.getVideoId());
        } else {
            contentValues.putNull(CourseVideoProgress_Table.video_id.getCursorKey());
        }
        if (model.getCourseId() != null) {
            contentValues.put(CourseVideoProgress_Table.course_id.getCursorKey(), model.getCourseId());
        } else {
            contentValues.putNull(CourseVideoProgress_Table.course_id.getCursorKey());
        }
        if (model.getUserId() != null) {
            contentValues.put(CourseVideoProgress_Table.user_id.getCursorKey(), model.getUserId());
        } else {
            contentValues.putNull(CourseVideoProgress_Table.user_id.getCursorKey());
        }
        // The converter is called only for a non-null ProgressData. If it returns null, the column
        // is still written as NULL.
        final String refProgressData = model.getProgressData() != null ? typeConverterListConverter.getDBValue(model.getProgressData()) : null;
        if (refProgressData != null) {
            contentValues.put(CourseVideoProgress_Table.progress_data.getCursorKey(), refProgressData);
        } else {
            contentValues.putNull(CourseVideoProgress_Table.progress_data.getCursorKey());
        }
    }

    @Override
    public final void bindToContentValues(ContentValues contentValues,
        com.nd.hy.android.lesson.data.model.CourseVideoProgress model) {
        // Adds _id in front of the insert values for cases where the row key must be written
        // explicitly.
        contentValues.put(CourseVideoProgress_Table._id.getCursorKey(), model.getId());
        bindToInsertValues(contentValues, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement databaseStatement,
        com.nd.hy.android.lesson.data.model.CourseVideoProgress model, int start) {
        // Placeholder indexes are offset by start. With start 0 they run from 1 to 4 and line up
        // with getInsertStatementQuery, which has no _id placeholder.
        if (model.getVideoId() != null) {
            databaseStatement.bindString(start + 1, model.getVideoId());
        } else {
            databaseStatement.bindNull(start + 1);
        }
        if (model.getCourseId() != null) {
            databaseStatement.bindString(start + 2, model.getCourseId());
        } else {
            databaseStatement.bindNull(start + 2);
        }
        if (model.getUserId() != null) {
            databaseStatement.bindString(start + 3, model.getUserId());
        } else {
            databaseStatement.bindNull(start + 3);
        }
        final String refProgressData = model.getProgressData() != null ? typeConverterListConverter.getDBValue(model.getProgressData()) : null;
        if (refProgressData != null) {
            databaseStatement.bindString(start + 4, refProgressData);
        } else {
            databaseStatement.bindNull(start + 4);
        }
    }

    @Override
    public final void bindToStatement(DatabaseStatement databaseStatement,
        com.nd.hy.android.lesson.data.model.CourseVideoProgress model) {
        // _id takes placeholder 1, and the call with start 1 shifts the other columns to 2 through
        // 5, matching the column order of getCompiledStatementQuery. Changing one order without
        // the other binds values to the wrong columns.
        databaseStatement.bindLong(1, model.getId());
        bindToInsertStatement(databaseStatement, model, 1);
    }

    @Override
    public final void loadFromCursor(Cursor cursor,
        com.nd.hy.android.lesson.data.model.CourseVideoProgress model) {
        // Columns are looked up by name, so the query may list them in any order or leave some
        // out. A missing or NULL column resets the field to null (or 0 for _id) instead of keeping
        // an older value.
        int index_video_id = cursor.getColumnIndex("video_id");
        if (index_video_id != -1 && !cursor.isNull(index_video_id)) {
            model.setVideoId(cursor.getString(index_video_id));
        } else {
            model.setVideoId(null);
        }
        int index_id = cursor.getColumnIndex("_id");
        if (index_id != -1 && !cursor.isNull(index_id)) {
            model.setId(cursor.getLong(index_id));
        } else {
            // An id of 0 marks the model as unsaved, which makes exists return false without
            // running a query.
            model.setId(0);
        }
        int index_course_id = cursor.getColumnIndex("course_id");
        if (index_course_id != -1 && !cursor.isNull(index_course_id)) {
            model.setCourseId(cursor.getString(index_course_id));
        } else {
            model.setCourseId(null);
        }
        int index_user_id = cursor.getColumnIndex("user_id");
        if (index_user_id != -1 && !cursor.isNull(index_user_id)) {
            model.setUserId(cursor.getString(index_user_id));
        } else {
            model.setUserId(null);
        }
        int index_progress_data = cursor.getColumnIndex("progress_data");
        if (index_progress_data != -1 && !cursor.isNull(index_progress_data)) {
            // The stored text is turned back into ProgressData by the same converter that produced
            // it.
            model.setProgressData(typeConverterListConverter.getModelValue(cursor.getString(index_progress_data)));
        } else {
            model.setProgressData(null);
        }
    }

    @Override
    public final boolean exists(com.nd.hy.android.lesson.data.model.CourseVideoProgress model,
        DatabaseWrapper databaseWrapper) {
        // The id check runs first and short-circuits, so an unsaved model (id 0) never runs the
        // COUNT query. Otherwise it counts rows with the same _id and returns true for one or
        // more.
        return model.getId() > 0 && new Select(Method.count()).from(CourseVideoProgress.class)
            .where(getPrimaryConditionClause(model)).count(databaseWrapper) > 0;
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(
        com.nd.hy.android.lesson.data.model.CourseVideoProgress model) {
        ConditionGroup clause = ConditionGroup.clause();
        // Only _id identifies a row. The video, course and user ids are plain columns, so several
        // rows may share them.
        clause.and(CourseVideoProgress_Table._id.eq(model.getId()));
        return clause;
    }

    @Override
    public final String getTableName() {
        return "`course_video_progress`";
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "_id";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `course_video_progress`(`_id`,`video_id`,`course_id`,`user_id`,`progress_data`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // With AUTOINCREMENT on _id, SQLite does not reuse the ids of deleted rows. The column
        // order here differs from the insert queries, which works because every insert names its
        // columns.
        return "CREATE TABLE IF NOT EXISTS `course_video_progress`(`video_id` TEXT,`_id` INTEGER PRIMARY KEY AUTOINCREMENT,`course_id` TEXT,`user_id` TEXT,`progress_data` TEXT);";
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `course_video_progress`(`video_id`,`course_id`,`user_id`,`progress_data`) VALUES (?,?,?,?)";
    }

    @Override
    public final CourseVideoProgress newInstance() {
        return new CourseVideoProgress();
    }

    /**
     * Throws IllegalArgumentException for any name that is not one of the five columns, as
     * CourseVideoProgress_Table.getProperty does.
     */
    @Override
    public final BaseProperty getProperty(String columnName) {
        return CourseVideoProgress_Table.getProperty(columnName);
    }
}
