/*
 * Moves ClassHourResourceSession objects between Java and the class_hour_resource_session SQLite
 * table for DBFlow. Writes go through bindToInsertValues, which fills ContentValues, or through
 * bindToInsertStatement, which fills the positional ? arguments of the INSERT text. Reads go
 * through loadFromCursor, and exists counts the rows matching getPrimaryConditionClause. The
 * eleven columns appear in the same order in the CREATE and INSERT strings, in the statement
 * bindings and in the Table class's column list. Adding or moving a column therefore means
 * changing all of them together. Each row is keyed by the pair resource_session_id and user_id.
 */
package com.nd.sdp.android.coursev5.data.model;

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

public final class ClassHourResourceSession_Adapter extends ModelAdapter<ClassHourResourceSession> {
    /**
     * The holder argument is not used; only the database definition is passed up to ModelAdapter.
     */
    public ClassHourResourceSession_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<ClassHourResourceSession> getModelClass() {
        return ClassHourResourceSession.class;
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return com.nd.sdp.android.coursev5.data.model.ClassHourResourceSession_Table.getAllColumnProperties();
    }

    @Override
    public final void bindToInsertValues(ContentValues values,
            ClassHourResourceSession model) {
        // Each String field that is null is written as an explicit SQL NULL, so every column key
        // is always present in the ContentValues. The int and long fields are written without a
        // check, because primitives can't be null.
        if (model.getId() != null) {
            values.put(com.nd.sdp.android.coursev5.data.model.ClassHourResourceSession_Table.resource_session_id.getCursorKey(), model.getId());
        } else {
            values.putNull(com.nd.sdp.android.coursev5.data.model.ClassHourResourceSession_Table.resource_session_id.getCursorKey());
        }
        values.put(com.nd.sdp.android.coursev5.data.model.ClassHourResourceSession_Table.user_id.getCursorKey(), model.getUserId());
        if (model.getActivityId() != null) {
            values.put(com.nd.sdp.android.coursev5.data.model.ClassHourResourceSession_Table.activity_id.getCursorKey(), model.getActivityId());
        } else {
            values.putNull(com.nd.sdp.android.coursev5.data.model.ClassHourResourceSession_Table.activity_id.getCursorKey());
        }
        if (model.getActivitySessionId() != null) {
            values.put(com.nd.sdp.android.coursev5.data.model.ClassHourResourceSession_Table.activity_session_id.getCursorKey(), model.getActivitySessionId());
        } else {
            values.putNull(com.nd.sdp.android.coursev5.data.model.ClassHourResourceSession_Table.activity_session_id.getCursorKey());
        }
        if (model.getResourceId() != null) {
            values.put(com.nd.sdp.android.coursev5.data.model.ClassHourResourceSession_Table.resource_id.getCursorKey(), model.getResourceId());
        } else {
            values.putNull(com.nd.sdp.android.coursev5.data.model.ClassHourResourceSession_Table.resource_id.getCursorKey());
        }
        if (model.getResourceType() != null) {
            values.put(com.nd.sdp.android.coursev5.data.model.ClassHourResourceSession_Table.resource_type.getCursorKey(), model.getResourceType());
        } else {
            values.putNull(com.nd.sdp.android.coursev5.data.model.ClassHourResourceSession_Table.resource_type.getCursorKey());
        }
        values.put(com.nd.sdp.android.coursev5.data.model.ClassHourResourceSession_Table.total_time.getCursorKey(), model.getTotalTime());
        values.put(com.nd.sdp.android.coursev5.data.model.ClassHourResourceSession_Table.effect_time.getCursorKey(), model.getEffectTime());
        values.put(com.nd.sdp.android.coursev5.data.model.ClassHourResourceSession_Table.status.getCursorKey(), model.getStatus());
        if (model.getStartTime() != null) {
            values.put(com.nd.sdp.android.coursev5.data.model.ClassHourResourceSession_Table.start_time.getCursorKey(), model.getStartTime());
        } else {
            values.putNull(com.nd.sdp.android.coursev5.data.model.ClassHourResourceSession_Table.start_time.getCursorKey());
        }
        if (model.getLastStudyTime() != null) {
            values.put(com.nd.sdp.android.coursev5.data.model.ClassHourResourceSession_Table.last_study_time.getCursorKey(), model.getLastStudyTime());
        } else {
            values.putNull(com.nd.sdp.android.coursev5.data.model.ClassHourResourceSession_Table.last_study_time.getCursorKey());
        }
    }

    @Override
    public final void bindToContentValues(ContentValues values,
            ClassHourResourceSession model) {
        // Uses the same full column set as inserts, key columns included.
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement,
            ClassHourResourceSession model, int start) {
        // Positions are 1-based and shifted by start. With start 0, the id binds to ?1 and
        // last_study_time binds to ?11. This order must match the column list in
        // getCompiledStatementQuery.
        if (model.getId() != null) {
            statement.bindString(1 + start, model.getId());
        } else {
            statement.bindNull(1 + start);
        }
        statement.bindLong(2 + start, model.getUserId());
        if (model.getActivityId() != null) {
            statement.bindString(3 + start, model.getActivityId());
        } else {
            statement.bindNull(3 + start);
        }
        if (model.getActivitySessionId() != null) {
            statement.bindString(4 + start, model.getActivitySessionId());
        } else {
            statement.bindNull(4 + start);
        }
        if (model.getResourceId() != null) {
            statement.bindString(5 + start, model.getResourceId());
        } else {
            statement.bindNull(5 + start);
        }
        if (model.getResourceType() != null) {
            statement.bindString(6 + start, model.getResourceType());
        } else {
            statement.bindNull(6 + start);
        }
        // total_time, effect_time and status are ints bound through bindLong, which widens them to
        // long without loss.
        statement.bindLong(7 + start, model.getTotalTime());
        statement.bindLong(8 + start, model.getEffectTime());
        statement.bindLong(9 + start, model.getStatus());
        if (model.getStartTime() != null) {
            statement.bindString(10 + start, model.getStartTime());
        } else {
            statement.bindNull(10 + start);
        }
        if (model.getLastStudyTime() != null) {
            statement.bindString(11 + start, model.getLastStudyTime());
        } else {
            statement.bindNull(11 + start);
        }
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement,
            ClassHourResourceSession model) {
        // Binds from position 1, so the whole statement is used for this one model.
        bindToInsertStatement(statement, model, 0);
    }

    @Override
    public final void loadFromCursor(Cursor cursor, ClassHourResourceSession model) {
        // Columns are looked up by name, so the cursor may hold them in any order or contain only
        // some. A missing column (index -1) or an SQL NULL sets the field to null for strings or 0
        // for numbers. This overwrites any value the model held before.
        int index_id = cursor.getColumnIndex("resource_session_id");
        if (index_id != -1 && !cursor.isNull(index_id)) {
            model.setId(cursor.getString(index_id));
        } else {
            model.setId(null);
        }

        int index_userId = cursor.getColumnIndex("user_id");
        if (index_userId != -1 && !cursor.isNull(index_userId)) {
            model.setUserId(cursor.getLong(index_userId));
        } else {
            model.setUserId(0);
        }

        int index_activityId = cursor.getColumnIndex("activity_id");
        if (index_activityId != -1 && !cursor.isNull(index_activityId)) {
            model.setActivityId(cursor.getString(index_activityId));
        } else {
            model.setActivityId(null);
        }

        int index_activitySessionId = cursor.getColumnIndex("activity_session_id");
        if (index_activitySessionId != -1 && !cursor.isNull(index_activitySessionId)) {
            model.setActivitySessionId(cursor.getString(index_activitySessionId));
        } else {
            model.setActivitySessionId(null);
        }

        int index_resourceId = cursor.getColumnIndex("resource_id");
        if (index_resourceId != -1 && !cursor.isNull(index_resourceId)) {
            model.setResourceId(cursor.getString(index_resourceId));
        } else {
            model.setResourceId(null);
        }

        int index_resourceType = cursor.getColumnIndex("resource_type");
        if (index_resourceType != -1 && !cursor.isNull(index_resourceType)) {
            model.setResourceType(cursor.getString(index_resourceType));
        } else {
            model.setResourceType(null);
        }

        int index_totalTime = cursor.getColumnIndex("total_time");
        if (index_totalTime != -1 && !cursor.isNull(index_totalTime)) {
            model.setTotalTime(cursor.getInt(index_totalTime));
        } else {
            model.setTotalTime(0);
        }

        int index_effectTime = cursor.getColumnIndex("effect_time");
        if (index_effectTime != -1 && !cursor.isNull(index_effectTime)) {
            model.setEffectTime(cursor.getInt(index_effectTime));
        } else {
            model.setEffectTime(0);
        }

        int index_status = cursor.getColumnIndex("status");
        if (index_status != -1 && !cursor.isNull(index_status)) {
            model.setStatus(cursor.getInt(index_status));
        } else {
            model.setStatus(0);
        }

        int index_startTime = cursor.getColumnIndex("start_time");
        if (index_startTime != -1 && !cursor.isNull(index_startTime)) {
            model.setStartTime(cursor.getString(index_startTime));
        } else {
            model.setStartTime(null);
        }

        int index_lastStudyTime = cursor.getColumnIndex("last_study_time");
        if (index_lastStudyTime != -1 && !cursor.isNull(index_lastStudyTime)) {
            model.setLastStudyTime(cursor.getString(index_lastStudyTime));
        } else {
            model.setLastStudyTime(null);
        }
    }

    @Override
    public final boolean exists(ClassHourResourceSession model,
            DatabaseWrapper wrapper) {
        // Runs SELECT COUNT(*) with the key clause. Any count above 0 means a row with this
        // resource_session_id and user_id is already stored.
        return new Select(Method.count()).from(ClassHourResourceSession.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(ClassHourResourceSession model) {
        ConditionGroup clause = ConditionGroup.clause();
        // Both key columns are ANDed together, matching the composite PRIMARY KEY in
        // getCreationQuery. Two sessions with the same id but different users are therefore
        // separate rows.
        clause.and(com.nd.sdp.android.coursev5.data.model.ClassHourResourceSession_Table.resource_session_id.eq(model.getId()));
        clause.and(com.nd.sdp.android.coursev5.data.model.ClassHourResourceSession_Table.user_id.eq(model.getUserId()));
        return clause;
    }

    @Override
    public final ClassHourResourceSession newInstance() {
        return new ClassHourResourceSession();
    }

    @Override
    public final BaseProperty getProperty(String name) {
        return com.nd.sdp.android.coursev5.data.model.ClassHourResourceSession_Table.getProperty(name);
    }

    @Override
    public final String getCompiledStatementQuery() {
        // A plain INSERT with no conflict clause. In SQLite, inserting a second row with an
        // existing resource_session_id and user_id pair fails on the primary key constraint.
        return "INSERT INTO `class_hour_resource_session`(`resource_session_id`,`user_id`,`activity_id`,`activity_session_id`,`resource_id`,`resource_type`,`total_time`,`effect_time`,`status`,`start_time`,`last_study_time`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS makes repeat runs harmless, but it also leaves an existing table's columns
        // as they are.
        return "CREATE TABLE IF NOT EXISTS `class_hour_resource_session`(`resource_session_id` TEXT,`user_id` INTEGER,`activity_id` TEXT,`activity_session_id` TEXT,`resource_id` TEXT,`resource_type` TEXT,`total_time` INTEGER,`effect_time` INTEGER,`status` INTEGER,`start_time` TEXT,`last_study_time` TEXT, PRIMARY KEY(`resource_session_id`,`user_id`));";
    }

    @Override
    public final String getInsertStatementQuery() {
        // Same text as the compiled statement query, so both insert paths bind the same eleven
        // positions.
        return "INSERT INTO `class_hour_resource_session`(`resource_session_id`,`user_id`,`activity_id`,`activity_session_id`,`resource_id`,`resource_type`,`total_time`,`effect_time`,`status`,`start_time`,`last_study_time`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getTableName() {
        // Returned with the backticks already added, so it can be placed straight into SQL text.
        return "`class_hour_resource_session`";
    }
}
