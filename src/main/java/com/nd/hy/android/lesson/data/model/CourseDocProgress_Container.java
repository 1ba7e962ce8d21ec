/*
 * Does the same work as the model adapter for course_doc_progress, but for a ModelContainer, a
 * key-value holder, in place of a CourseDocProgress object. Values are read from the container
 * under the model's field names (docId, id, courseId, userId, progressData), while SQL columns and
 * ContentValues use the table's column names. Writes bind the same four insert columns and _id
 * slots as the adapter. Reads fill the container from a cursor, and toModel copies the container
 * into a new CourseDocProgress. The constructor's columnMap records the Java type of each column
 * so the container can handle values by column.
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

/**
 * This is Generated Code for DBFlow library
 */
public final class CourseDocProgress_Container extends ModelContainerAdapter<CourseDocProgress> {


    /**
     * This is a separate converter instance from the adapter's, but it uses the same
     * ProgressData.ListConverter class, so both store progress data in the same text form.
     */
    private final ProgressData.ListConverter typeConverterListConverter = new ProgressData.ListConverter();

    public CourseDocProgress_Container(DatabaseHolder holder,
            DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
        // The keys here are column names such as doc_id, while the bind and toModel methods look
        // values up by field names such as docId.
        columnMap.put("doc_id", String.class);
        columnMap.put("_id", long.class);
        columnMap.put("course_id", String.class);
        columnMap.put("user_id", String.class);
        // progress_data is recorded as ProgressData, the same type the bind methods and toModel
        // cast the stored value to.
        columnMap.put("progress_data", ProgressData.class);

    }

    @Override
    public final Class<CourseDocProgress> getModelClass() {
        return CourseDocProgress.class;
    }

    @Override
    public final String getTableName() {
        return "`course_doc_progress`";
    }

    @Override
    public final void bindToInsertValues(ContentValues values, ModelContainer<CourseDocProgress, ?> container) {
        String refstringValue = null;
        // Looks the value up by field name; a missing or null value is written as SQL NULL.
        refstringValue = container.getStringValue("docId");
        if (refstringValue != null) {
            values.put(CourseDocProgress_Table.doc_id.getCursorKey(), refstringValue);
        } else {
            values.putNull(CourseDocProgress_Table.doc_id.getCursorKey());
        }

        refstringValue = container.getStringValue("courseId");
        if (refstringValue != null) {
            values.put(CourseDocProgress_Table.course_id.getCursorKey(), refstringValue);
        } else {
            values.putNull(CourseDocProgress_Table.course_id.getCursorKey());
        }

        refstringValue = container.getStringValue("userId");
        if (refstringValue != null) {
            values.put(CourseDocProgress_Table.user_id.getCursorKey(), refstringValue);
        } else {
            values.putNull(CourseDocProgress_Table.user_id.getCursorKey());
        }

        // Casts the container value to ProgressData before conversion; a value of any other type
        // makes the cast fail with a ClassCastException.
        String refprogressData = typeConverterListConverter.getDBValue((ProgressData) container.getValue("progressData"));
        if (refprogressData != null) {
            values.put(CourseDocProgress_Table.progress_data.getCursorKey(), refprogressData);
        } else {
            values.putNull(CourseDocProgress_Table.progress_data.getCursorKey());
        }
    }

    @Override
    public final void bindToContentValues(ContentValues values, ModelContainer<CourseDocProgress, ?> container) {
        // Reads the id under the field name "id" and writes it to the _id column ahead of the
        // insert columns.
        values.put(CourseDocProgress_Table._id.getCursorKey(), container.getLngValue("id"));
        bindToInsertValues(values, container);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, ModelContainer<CourseDocProgress, ?> container,
            int start) {
        String refstringValue = null;
        // Slots 1 to 4 plus start, in the same order as the model adapter, so both adapters share
        // the same insert SQL layout.
        refstringValue = container.getStringValue("docId");
        if (refstringValue != null) {
            statement.bindString(1 + start, refstringValue);
        } else {
            statement.bindNull(1 + start);
        }

        refstringValue = container.getStringValue("courseId");
        if (refstringValue != null) {
            statement.bindString(2 + start, refstringValue);
        } else {
            statement.bindNull(2 + start);
        }

        refstringValue = container.getStringValue("userId");
        if (refstringValue != null) {
            statement.bindString(3 + start, refstringValue);
        } else {
            statement.bindNull(3 + start);
        }

        String refprogressData = typeConverterListConverter.getDBValue((ProgressData) container.getValue("progressData"));
        if (refprogressData != null) {
            statement.bindString(4 + start, refprogressData);
        } else {
            statement.bindNull(4 + start);
        }
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, ModelContainer<CourseDocProgress, ?> container) {
        // _id in slot 1 and the rest shifted by one, matching the five-column compiled insert
        // statement.
        statement.bindLong(1, container.getLngValue("id"));
        bindToInsertStatement(statement, container, 1);
    }

    @Override
    public final boolean exists(ModelContainer<CourseDocProgress, ?> container, DatabaseWrapper wrapper) {
        // An id of 0 or less short-circuits to false; otherwise it counts the rows that match the
        // _id clause built below.
        return container.getLngValue("id") > 0 && new Select(Method.count()).from(CourseDocProgress.class).where(getPrimaryConditionClause(container)).count(wrapper) > 0;
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(ModelContainer<CourseDocProgress, ?> container) {
        ConditionGroup clause = ConditionGroup.clause();
        // Matches on _id alone, using the container's long "id" value.
        clause.and(CourseDocProgress_Table._id.eq(container.getLngValue("id")));
        return clause;
    }

    @Override
    public final CourseDocProgress toModel(ModelContainer<CourseDocProgress, ?> container) {
        // Builds a new model from the field-name keys; progressData goes through the same
        // ProgressData cast as the binders.
        CourseDocProgress model = new CourseDocProgress();
        model.setDocId(container.getStringValue("docId"));

        model.setId(container.getLngValue("id"));

        model.setCourseId(container.getStringValue("courseId"));

        model.setUserId(container.getStringValue("userId"));

        model.setProgressData((ProgressData) container.getValue("progressData"));
        return model;
    }

    @Override
    public final void loadFromCursor(Cursor cursor, ModelContainer<CourseDocProgress, ?> container) {
        // A column missing from the projection (index -1) and a NULL value both take the default
        // branch instead of storing a value.
        int index_docId = cursor.getColumnIndex("doc_id");
        if(index_docId != -1 && !cursor.isNull(index_docId)) {
            container.put("docId", cursor.getString(index_docId));
        } else {
            container.putDefault("doc_id");
        }

        int index_id = cursor.getColumnIndex("_id");
        // Present values are stored under field-name keys, the same keys that toModel and the
        // binders read.
        if(index_id != -1 && !cursor.isNull(index_id)) {
            container.put("id", cursor.getLong(index_id));
        } else {
            container.putDefault("_id");
        }

        int index_courseId = cursor.getColumnIndex("course_id");
        if(index_courseId != -1 && !cursor.isNull(index_courseId)) {
            container.put("courseId", cursor.getString(index_courseId));
        } else {
            container.putDefault("course_id");
        }

        int index_userId = cursor.getColumnIndex("user_id");
        if(index_userId != -1 && !cursor.isNull(index_userId)) {
            container.put("userId", cursor.getString(index_userId));
        } else {
            container.putDefault("user_id");
        }

        int index_progressData = cursor.getColumnIndex("progress_data");
        if(index_progressData != -1 && !cursor.isNull(index_progressData)) {
            // Progress text is parsed by the converter before it goes into the container, so the
            // container holds the parsed object.
            container.put("progressData", typeConverterListConverter.getModelValue(cursor.getString(index_progressData)));
        } else {
            container.putDefault("progress_data");
        }
    }

    @Override
    public final ForeignKeyContainer<CourseDocProgress> toForeignKeyContainer(CourseDocProgress model) {
        // Stores only the model's _id, so the result refers to the row by its primary key and
        // carries no other column.
        ForeignKeyContainer<CourseDocProgress> foreignKeyContainer = new ForeignKeyContainer<>(CourseDocProgress.class);

        foreignKeyContainer.put(CourseDocProgress_Table._id, model.getId());

        return foreignKeyContainer;
    }

}
