/*
 * Lets DBFlow save and load CourseVideoProgress through a ModelContainer, a key-value holder,
 * instead of a model object. Container entries are read and written under the Java field names
 * (videoId, id, courseId, userId, progressData), while SQL uses the column names from
 * CourseVideoProgress_Table. Statement binding follows the same placeholder layout as
 * CourseVideoProgress_Adapter: insert binding starts the four non-key columns at start + 1, and
 * full binding puts _id first. toModel turns a filled container into a real model, and
 * toForeignKeyContainer goes the other way carrying only the key.
 */
package com.nd.hy.android.lesson.data.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.container.ForeignKeyContainer;
import com.raizlabs.android.dbflow.structure.container.ModelContainer;
import com.raizlabs.android.dbflow.structure.container.ModelContainerAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public final class CourseVideoProgress_Container extends ModelContainerAdapter<CourseVideoProgress> {
    /**
     * The database definition this adapter is a part of.
     *
     * @param holder
     * @param databaseDefinition
     */
    public CourseVideoProgress_Container(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
        // Records the Java type behind each column name. progress_data is listed as ProgressData
        // even though the table stores it as text.
        columnMap.put("video_id", String.class);
        columnMap.put("_id", long.class);
        columnMap.put("course_id", String.class);
        columnMap.put("user_id", String.class);
        columnMap.put("progress_data", ProgressData.class);
    }

    /**
     * Same converter type as the model adapter, so text written by either class can be read back
     * by the other.
     */
    private final ProgressData.ListConverter typeConverterListConverter = new ProgressData.ListConverter();

    @Override
    public final Class<CourseVideoProgress> getModelClass() {
        return CourseVideoProgress.class;
    }

    @Override
    public final void bindToInsertValues(ContentValues contentValues,
        com.raizlabs.android.dbflow.structure.container.ModelContainer<com.nd.hy.android.lesson.data.model.CourseVideoProgress, ?> container) {
        // getStringValue reads the entry by field name, and a null result is written as SQL NULL.
        final String refVideoId = container.getStringValue("videoId");
        if (refVideoId != null) {
            contentValues.put(CourseVideoProgress_Table.video_id.getCursorKey(), refVideoId);
        } else {
            contentValues.putNull(CourseVideoProgress_Table.video_id.getCursorKey());
        }
        final String refCourseId = container.getStringValue("courseId");
        if (refCourseId != null) {
            contentValues.put(CourseVideoProgress_Table.course_id.getCursorKey(), refCourseId);
        } else {
            contentValues.putNull(CourseVideoProgress_Table.course_id.getCursorKey());
        }
        final String refUserId = container.getStringValue("userId");
        if (refUserId != null) {
            contentValues.put(CourseVideoProgress_Table.user_id.getCursorKey(), refUserId);
        } else {
            contentValues.putNull(CourseVideoProgress_Table.user_id.getCursorKey());
        }
        // The container entry is cast to ProgressData, so an entry of another type throws
        // ClassCastException. The result is passed straight to the converter, and a null string
        // from it becomes SQL NULL.
        final String refProgressData = typeConverterListConverter.getDBValue((ProgressData) container.getValue("progressData"));
        if (refProgressData != null) {
            contentValues.put(CourseVideoProgress_Table.progress_data.getCursorKey(), refProgressData);
        } else {
            contentValues.putNull(CourseVideoProgress_Table.progress_data.getCursorKey());
        }
    }

    @Override
    public final void bindToContentValues(ContentValues contentValues,
        com.raizlabs.android.dbflow.structure.container.ModelContainer<com.nd.hy.android.lesson.data.model.CourseVideoProgress, ?> container) {
        // The key is read with getLngValue and put in front of the insert values.
        contentValues.put(CourseVideoProgress_Table._id.getCursorKey(), (container.getLngValue("id")));
        bindToInsertValues(contentValues, container);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement databaseStatement,
        com.raizlabs.android.dbflow.structure.container.ModelContainer<com.nd.hy.android.lesson.data.model.CourseVideoProgress, ?> container,
        int start) {
        // Uses placeholders start + 1 through start + 4, the same layout as the model adapter.
        final String refVideoId = container.getStringValue("videoId");
        if (refVideoId != null) {
            databaseStatement.bindString(start + 1, refVideoId);
        } else {
            databaseStatement.bindNull(start + 1);
        }
        final String refCourseId = container.getStringValue("courseId");
        if (refCourseId != null) {
            databaseStatement.bindString(start + 2, refCourseId);
        } else {
            databaseStatement.bindNull(start + 2);
        }
        final String refUserId = container.getStringValue("userId");
        if (refUserId != null) {
            databaseStatement.bindString(start + 3, refUserId);
        } else {
            databaseStatement.bindNull(start + 3);
        }
        final String refProgressData = typeConverterListConverter.getDBValue((ProgressData) container.getValue("progressData"));
        if (refProgressData != null) {
            databaseStatement.bindString(start + 4, refProgressData);
        } else {
            databaseStatement.bindNull(start + 4);
        }
    }

    @Override
    public final void bindToStatement(DatabaseStatement databaseStatement,
        com.raizlabs.android.dbflow.structure.container.ModelContainer<com.nd.hy.android.lesson.data.model.CourseVideoProgress, ?> container) {
        // _id goes to placeholder 1 and the remaining columns to 2 through 5 via start 1, matching
        // the compiled insert, which lists _id first.
        databaseStatement.bindLong(1, (container.getLngValue("id")));
        bindToInsertStatement(databaseStatement, container, 1);
    }

    @Override
    public final boolean exists(
        com.raizlabs.android.dbflow.structure.container.ModelContainer<com.nd.hy.android.lesson.data.model.CourseVideoProgress, ?> container,
        DatabaseWrapper databaseWrapper) {
        // Same rule as the model adapter: a key of 0 or less returns false without a query, and
        // otherwise a COUNT over rows with that _id decides.
        return container.getLngValue("id") > 0 && new Select(Method.count()).from(CourseVideoProgress.class)
            .where(getPrimaryConditionClause(container)).count(databaseWrapper) > 0;
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(
        com.raizlabs.android.dbflow.structure.container.ModelContainer<com.nd.hy.android.lesson.data.model.CourseVideoProgress, ?> container) {
        ConditionGroup clause = ConditionGroup.clause();
        // The condition holds only _id; no other column takes part in identifying the row.
        clause.and(CourseVideoProgress_Table._id.eq((container.getLngValue("id"))));
        return clause;
    }

    @Override
    public final com.nd.hy.android.lesson.data.model.CourseVideoProgress toModel(
        com.raizlabs.android.dbflow.structure.container.ModelContainer<com.nd.hy.android.lesson.data.model.CourseVideoProgress, ?> container) {
        // Builds a fresh model on every call. The progressData entry must already be a
        // ProgressData object, which loadFromCursor ensures by converting the text before storing
        // it.
        final CourseVideoProgress model = new CourseVideoProgress();
        model.setVideoId(container.getStringValue("videoId"));
        model.setId((container.getLngValue("id")));
        model.setCourseId(container.getStringValue("courseId"));
        model.setUserId(container.getStringValue("userId"));
        model.setProgressData((ProgressData) container.getValue("progressData"));
        return model;
    }

    @Override
    public final void loadFromCursor(Cursor cursor,
        com.raizlabs.android.dbflow.structure.container.ModelContainer<com.nd.hy.android.lesson.data.model.CourseVideoProgress, ?> container) {
        // Columns are looked up by name, as in the model adapter. Present, non-NULL values are
        // stored under field names, and missing or NULL ones go through putDefault.
        int index_video_id = cursor.getColumnIndex("video_id");
        if (index_video_id != -1 && !cursor.isNull(index_video_id)) {
            container.put("videoId", cursor.getString(index_video_id));
        } else {
            container.putDefault("video_id");
        }
        int index_id = cursor.getColumnIndex("_id");
        if (index_id != -1 && !cursor.isNull(index_id)) {
            container.put("id", cursor.getLong(index_id));
        } else {
            container.putDefault("_id");
        }
        int index_course_id = cursor.getColumnIndex("course_id");
        if (index_course_id != -1 && !cursor.isNull(index_course_id)) {
            container.put("courseId", cursor.getString(index_course_id));
        } else {
            container.putDefault("course_id");
        }
        int index_user_id = cursor.getColumnIndex("user_id");
        if (index_user_id != -1 && !cursor.isNull(index_user_id)) {
            container.put("userId", cursor.getString(index_user_id));
        } else {
            container.putDefault("user_id");
        }
        int index_progress_data = cursor.getColumnIndex("progress_data");
        if (index_progress_data != -1 && !cursor.isNull(index_progress_data)) {
            // Converted here so the container holds a ProgressData rather than the raw text;
            // toModel and the bind methods cast the entry to that type.
            container.put("progressData", (typeConverterListConverter.getModelValue(cursor.getString(index_progress_data))));
        } else {
            container.putDefault("progress_data");
        }
    }

    @Override
    public final ForeignKeyContainer<com.nd.hy.android.lesson.data.model.CourseVideoProgress> toForeignKeyContainer(
        com.nd.hy.android.lesson.data.model.CourseVideoProgress model) {
        // The foreign key container carries only the _id value, which is enough to locate the row
        // later.
        ForeignKeyContainer<com.nd.hy.android.lesson.data.model.CourseVideoProgress> foreignKeyContainer = new ForeignKeyContainer<com.nd.hy.android.lesson.data.model.CourseVideoProgress>(CourseVideoProgress.class);
        foreignKeyContainer.put(CourseVideoProgress_Table._id, model.getId());
        return foreignKeyContainer;
    }

    @Override
    public final String getTableName() {
        // The same backtick-quoted name as in the model adapter.
        return "`course_video_progress`";
    }
}
