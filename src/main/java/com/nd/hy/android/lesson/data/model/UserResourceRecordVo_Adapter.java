/*
 * Maps UserResourceRecordVo objects to and from rows of a seven-column table, following the same
 * pattern as the UserLiveVo adapter. bindToInsertValues writes by column key.
 * bindToInsertStatement binds by position in the order user_id, business_course_id, _id,
 * lesson_id, name, type, status. loadFromCursor reads each column by name. Rows are keyed by
 * user_id together with _id, both in the table's PRIMARY KEY and in the condition that exists
 * uses. type and status are primitive ints and are always written, while the five text fields may
 * be NULL.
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

public final class UserResourceRecordVo_Adapter extends ModelAdapter<UserResourceRecordVo> {
    public UserResourceRecordVo_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    public final Class<UserResourceRecordVo> getModelClass() {
        return UserResourceRecordVo.class;
    }

    public final IProperty[] getAllColumnProperties() {
        return UserResourceRecordVo_Table.getAllColumnProperties();
    }

    /**
     * Every key is written even when its field is null, so the values always carry all seven
     * columns.
     */
    public final void bindToInsertValues(ContentValues values, UserResourceRecordVo model) {
        if (model.getUserId() != null) {
            values.put(UserResourceRecordVo_Table.user_id.getCursorKey(), model.getUserId());
        } else {
            values.putNull(UserResourceRecordVo_Table.user_id.getCursorKey());
        }
        if (model.getBusinessCourseId() != null) {
            values.put(UserResourceRecordVo_Table.business_course_id.getCursorKey(), model.getBusinessCourseId());
        } else {
            values.putNull(UserResourceRecordVo_Table.business_course_id.getCursorKey());
        }
        if (model.getId() != null) {
            values.put(UserResourceRecordVo_Table._id.getCursorKey(), model.getId());
        } else {
            values.putNull(UserResourceRecordVo_Table._id.getCursorKey());
        }
        if (model.getLessonId() != null) {
            values.put(UserResourceRecordVo_Table.lesson_id.getCursorKey(), model.getLessonId());
        } else {
            values.putNull(UserResourceRecordVo_Table.lesson_id.getCursorKey());
        }
        if (model.getName() != null) {
            values.put(UserResourceRecordVo_Table.name.getCursorKey(), model.getName());
        } else {
            values.putNull(UserResourceRecordVo_Table.name.getCursorKey());
        }
        // type and status are primitive ints, boxed for ContentValues and never NULL.
        values.put(UserResourceRecordVo_Table.type.getCursorKey(), Integer.valueOf(model.getType()));
        values.put(UserResourceRecordVo_Table.status.getCursorKey(), Integer.valueOf(model.getStatus()));
    }

    public final void bindToContentValues(ContentValues contentValues, UserResourceRecordVo model) {
        bindToInsertValues(contentValues, model);
    }

    /**
     * Placeholder indexes run from start+1 to start+7 in the insert's column order. With start 0,
     * user_id binds to 1, _id to 3 and status to 7. Here _id is third, not first as in the
     * UserLiveVo statement, so indexes cannot be copied between the two adapters.
     */
    public final void bindToInsertStatement(DatabaseStatement statement, UserResourceRecordVo model, int start) {
        if (model.getUserId() != null) {
            statement.bindString(start + 1, model.getUserId());
        } else {
            statement.bindNull(start + 1);
        }
        if (model.getBusinessCourseId() != null) {
            statement.bindString(start + 2, model.getBusinessCourseId());
        } else {
            statement.bindNull(start + 2);
        }
        if (model.getId() != null) {
            statement.bindString(start + 3, model.getId());
        } else {
            statement.bindNull(start + 3);
        }
        if (model.getLessonId() != null) {
            statement.bindString(start + 4, model.getLessonId());
        } else {
            statement.bindNull(start + 4);
        }
        if (model.getName() != null) {
            statement.bindString(start + 5, model.getName());
        } else {
            statement.bindNull(start + 5);
        }
        // bindLong takes a long, so the int values widen without loss.
        statement.bindLong(start + 6, model.getType());
        statement.bindLong(start + 7, model.getStatus());
    }

    /**
     * Binds the whole row from placeholder 1, matching the seven placeholders of the standalone
     * insert statement.
     */
    public final void bindToStatement(DatabaseStatement statement, UserResourceRecordVo model) {
        bindToInsertStatement(statement, model, 0);
    }

    /**
     * A missing column (index -1) or an SQL NULL resets a string field to null and type or status
     * to 0. A stored 0 and an absent value therefore read back the same. Every field is assigned
     * on each call, so a reused model carries nothing over from an earlier row.
     */
    public final void loadFromCursor(Cursor cursor, UserResourceRecordVo model) {
        int index_userId = cursor.getColumnIndex("user_id");
        if (index_userId != -1 && !cursor.isNull(index_userId)) {
            model.setUserId(cursor.getString(index_userId));
        } else {
            model.setUserId(null);
        }
        int index_businessCourseId = cursor.getColumnIndex("business_course_id");
        if (index_businessCourseId != -1 && !cursor.isNull(index_businessCourseId)) {
            model.setBusinessCourseId(cursor.getString(index_businessCourseId));
        } else {
            model.setBusinessCourseId(null);
        }
        int index_id = cursor.getColumnIndex("_id");
        if (index_id != -1 && !cursor.isNull(index_id)) {
            model.setId(cursor.getString(index_id));
        } else {
            model.setId(null);
        }
        int index_lessonId = cursor.getColumnIndex("lesson_id");
        if (index_lessonId != -1 && !cursor.isNull(index_lessonId)) {
            model.setLessonId(cursor.getString(index_lessonId));
        } else {
            model.setLessonId(null);
        }
        int index_name = cursor.getColumnIndex("name");
        if (index_name != -1 && !cursor.isNull(index_name)) {
            model.setName(cursor.getString(index_name));
        } else {
            model.setName(null);
        }
        int index_type = cursor.getColumnIndex("type");
        if (index_type != -1 && !cursor.isNull(index_type)) {
            model.setType(cursor.getInt(index_type));
        } else {
            model.setType(0);
        }
        int index_status = cursor.getColumnIndex("status");
        if (index_status != -1 && !cursor.isNull(index_status)) {
            model.setStatus(cursor.getInt(index_status));
        } else {
            model.setStatus(0);
        }
    }

    /**
     * True when COUNT(*) over rows matching both key columns is above zero.
     */
    public final boolean exists(UserResourceRecordVo model, DatabaseWrapper wrapper) {
        return new Select(Method.count()).from(UserResourceRecordVo.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0L;
    }

    /**
     * Conditions go in the order user_id then _id, following the PRIMARY KEY declaration. A record
     * with the same _id under another user is a separate row.
     */
    public final ConditionGroup getPrimaryConditionClause(UserResourceRecordVo model) {
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(UserResourceRecordVo_Table.user_id.eq(model.getUserId()));
        clause.and(UserResourceRecordVo_Table._id.eq(model.getId()));
        return clause;
    }

    public final UserResourceRecordVo newInstance() {
        return new UserResourceRecordVo();
    }

    public final BaseProperty getProperty(String columnName) {
        return UserResourceRecordVo_Table.getProperty(columnName);
    }

    /**
     * Same text as getInsertStatementQuery; its seven placeholders line up with the indexes in
     * bindToInsertStatement.
     */
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `user_resourcse_record_vo`(`user_id`,`business_course_id`,`_id`,`lesson_id`,`name`,`type`,`status`) VALUES (?,?,?,?,?,?,?)";
    }

    /**
     * IF NOT EXISTS makes creation repeatable on an existing database. The composite PRIMARY KEY
     * makes the pair of user_id and _id, not _id alone, the identity of a row.
     */
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `user_resourcse_record_vo`(`user_id` TEXT,`business_course_id`"
                + " TEXT,`_id` TEXT,`lesson_id` TEXT,`name` TEXT,`type` INTEGER,`status` INTEGER, PRIMARY KEY(`user_id`,`_id`));";
    }

    public final String getInsertStatementQuery() {
        return "INSERT INTO `user_resourcse_record_vo`(`user_id`,`business_course_id`,`_id`,`lesson_id`,`name`,`type`,`status`) VALUES (?,?,?,?,?,?,?)";
    }

    /**
     * Backtick-quoted, and spelled the same as the name in the creation and insert queries, which
     * must stay identical to it.
     */
    public final String getTableName() {
        return "`user_resourcse_record_vo`";
    }
}
