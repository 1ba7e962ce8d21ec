/*
 * Moves CourseVRProgress objects to and from the course_vr_progress table, whose key is an
 * auto-incremented _id rather than any data field. Inserts leave _id out and let SQLite assign it,
 * and updateAutoIncrement stores the reported row id in the model. The compiled statement and the
 * full ContentValues put _id first, then the same four columns the insert path writes. exists
 * treats a model whose id is zero or less as unsaved and otherwise checks for a row with that _id.
 * The progress list is stored as TEXT through one list converter held by the adapter.
 */
package com.nd.hy.android.elearning.course.data.model;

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

public final class CourseVRProgress_Adapter extends ModelAdapter<CourseVRProgress> {
    /**
     * Shared by every bind and load, it turns the model's progress data into one string for the
     * progress_data column and parses it back.
     */
    private final ProgressData.ListConverter typeConverterListConverter = new ProgressData.ListConverter();

    public CourseVRProgress_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<CourseVRProgress> getModelClass() {
        return CourseVRProgress.class;
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return CourseVRProgress_Table.getAllColumnProperties();
    }

    @Override
    public final String getTableName() {
        return "`course_vr_progress`";
    }

    @Override
    public final void bindToInsertValues(ContentValues values, CourseVRProgress model) {
        if (model.getVrId() != null) {
            values.put(CourseVRProgress_Table.vr_id.getCursorKey(), model.getVrId());
        } else {
            values.putNull(CourseVRProgress_Table.vr_id.getCursorKey());
        }

        if (model.getCourseId() != null) {
            values.put(CourseVRProgress_Table.course_id.getCursorKey(), model.getCourseId());
        } else {
            values.putNull(CourseVRProgress_Table.course_id.getCursorKey());
        }

        if (model.getUserId() != null) {
            values.put(CourseVRProgress_Table.user_id.getCursorKey(), model.getUserId());
        } else {
            values.putNull(CourseVRProgress_Table.user_id.getCursorKey());
        }

        // The list converter is called only for non-null progress data, and a null result from it
        // is also stored as NULL.
        String refProgressData = model.getProgressData() != null ? typeConverterListConverter.getDBValue(model.getProgressData()) : null;
        if (refProgressData != null) {
            values.put(CourseVRProgress_Table.progress_data.getCursorKey(), refProgressData);
        } else {
            values.putNull(CourseVRProgress_Table.progress_data.getCursorKey());
        }

    }

    @Override
    public final void bindToContentValues(ContentValues values, CourseVRProgress model) {
        // Unlike the insert values, the full set also carries _id.
        values.put(CourseVRProgress_Table._id.getCursorKey(), model.getId());
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, CourseVRProgress model, int start) {
        if (model.getVrId() != null) {
            statement.bindString(1 + start, model.getVrId());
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

        String refProgressData = model.getProgressData() != null ? typeConverterListConverter.getDBValue(model.getProgressData()) : null;
        if (refProgressData != null) {
            statement.bindString(4 + start, refProgressData);
        } else {
            statement.bindNull(4 + start);
        }

    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, CourseVRProgress model) {
        // _id takes index 1, and start 1 moves the other columns to 2 through 5, matching the
        // compiled query's order: _id, vr_id, course_id, user_id, progress_data.
        statement.bindLong(1 , model.getId());
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final void updateAutoIncrement(CourseVRProgress model, Number id) {
        // Takes the row id reported for the insert and narrows it to a long for the model.
        model.setId(id.longValue());
    }

    @Override
    public final Number getAutoIncrementingId(CourseVRProgress model) {
        return model.getId();
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "_id";
    }

    @Override
    public final void loadFromCursor(Cursor cursor, CourseVRProgress model) {
        int columnIndex_vrId = cursor.getColumnIndex("vr_id");
        if (columnIndex_vrId != -1 && !cursor.isNull(columnIndex_vrId)) {
            model.setVrId(cursor.getString(columnIndex_vrId));
        } else {
            model.setVrId(null);
        }

        int columnIndex_id = cursor.getColumnIndex("_id");
        if (columnIndex_id != -1 && !cursor.isNull(columnIndex_id)) {
            model.setId(cursor.getLong(columnIndex_id));
        }
        else {
            model.setId(0L);
        }

        int columnIndex_courseId = cursor.getColumnIndex("course_id");
        if (columnIndex_courseId != -1 && !cursor.isNull(columnIndex_courseId)) {
            model.setCourseId(cursor.getString(columnIndex_courseId));
        } else {
            model.setCourseId(null);
        }

        int columnIndex_userId = cursor.getColumnIndex("user_id");
        if (columnIndex_userId != -1 && !cursor.isNull(columnIndex_userId)) {
            model.setUserId(cursor.getString(columnIndex_userId));
        } else {
            model.setUserId(null);
        }

        int columnIndex_progressData = cursor.getColumnIndex("progress_data");
        if (columnIndex_progressData != -1 && !cursor.isNull(columnIndex_progressData)) {
            model.setProgressData(typeConverterListConverter.getModelValue(cursor.getString(columnIndex_progressData)));
        } else {
            model.setProgressData(null);
        }

    }

    @Override
    public final boolean exists(CourseVRProgress model, DatabaseWrapper wrapper) {
        // The id check short-circuits, so a model still at its default id of 0 is reported absent
        // without running the count query.
        return model.getId() > 0 && new Select(Method.count())
                .from(CourseVRProgress.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
    }

    @Override
    public final CourseVRProgress newInstance() {
        return new CourseVRProgress();
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(CourseVRProgress model) {
        ConditionGroup clause = ConditionGroup.clause();
        // _id alone identifies a row; vr_id, course_id and user_id are not part of the key, so
        // several rows can share them.
        clause.and(CourseVRProgress_Table._id.eq(model.getId()));
        return clause;
    }

    @Override
    public final BaseProperty getProperty(String columnName) {
        return CourseVRProgress_Table.getProperty(columnName);
    }

    @Override
    public final String getCreationQuery() {
        // Here vr_id comes before _id, while the insert queries list their columns in other
        // orders. Binding follows the queries' order, not this one.
        return "CREATE TABLE IF NOT EXISTS `course_vr_progress`(`vr_id` TEXT,`_id` INTEGER PRIMARY KEY AUTOINCREMENT,`course_id` TEXT,`user_id` TEXT,`progress_data` TEXT);";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `course_vr_progress`(`_id`,`vr_id`,`course_id`,`user_id`,`progress_data`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `course_vr_progress`(`vr_id`,`course_id`,`user_id`,`progress_data`) VALUES (?,?,?,?)";
    }
}
