/*
 * Maps LectureVo objects to and from rows of the class_hour_lecture_info table for DBFlow. Writes
 * go either into ContentValues by column key or into a prepared statement by position. Reads take
 * each column from a Cursor by name, and existence is tested by counting rows that match the
 * composite key of hour_lecture_id and activity_id. The positional binds, the insert SQL and
 * LectureVo_Table.getAllColumnProperties all follow the same nine-column order, so a column that
 * is added or moved must change in all three.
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

public final class LectureVo_Adapter extends ModelAdapter<LectureVo> {
    public LectureVo_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<LectureVo> getModelClass() {
        return LectureVo.class;
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        // Delegates to the table class, so the column list and its order live in one place.
        return LectureVo_Table.getAllColumnProperties();
    }

    @Override
    public final void bindToInsertValues(ContentValues values, LectureVo model) {
        // The model's id goes to the hour_lecture_id column. Primitive fields are put
        // unconditionally, while each String field gets putNull when it is null, so every key is
        // always present in the values.
        values.put(LectureVo_Table.hour_lecture_id.getCursorKey(), Long.valueOf(model.getId()));
        if (model.getActivityId() != null) {
            values.put(LectureVo_Table.activity_id.getCursorKey(), model.getActivityId());
        } else {
            values.putNull(LectureVo_Table.activity_id.getCursorKey());
        }
        if (model.getLecturerId() != null) {
            values.put(LectureVo_Table.lecturer_id.getCursorKey(), model.getLecturerId());
        } else {
            values.putNull(LectureVo_Table.lecturer_id.getCursorKey());
        }
        if (model.getRoleTag() != null) {
            values.put(LectureVo_Table.role_tag.getCursorKey(), model.getRoleTag());
        } else {
            values.putNull(LectureVo_Table.role_tag.getCursorKey());
        }
        values.put(LectureVo_Table.sort_num.getCursorKey(), Integer.valueOf(model.getSortNum()));
        if (model.getLecturerName() != null) {
            values.put(LectureVo_Table.lecturer_name.getCursorKey(), model.getLecturerName());
        } else {
            values.putNull(LectureVo_Table.lecturer_name.getCursorKey());
        }
        if (model.getLecturerPhotoId() != null) {
            values.put(LectureVo_Table.lecturer_photo_id.getCursorKey(), model.getLecturerPhotoId());
        } else {
            values.putNull(LectureVo_Table.lecturer_photo_id.getCursorKey());
        }
        if (model.getLecturerIntro() != null) {
            values.put(LectureVo_Table.lecturer_intro.getCursorKey(), model.getLecturerIntro());
        } else {
            values.putNull(LectureVo_Table.lecturer_intro.getCursorKey());
        }
        values.put(LectureVo_Table.lecturer_status.getCursorKey(), Integer.valueOf(model.getLecturerStatus()));
    }

    @Override
    public final void bindToContentValues(ContentValues values, LectureVo model) {
        // Update values are the same as insert values, including both key columns.
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, LectureVo model, int start) {
        // Positions are 1-based and shifted by start. With start 0 the id binds to the first ? of
        // the insert SQL and lecturerStatus to the ninth; with start 9 the id would bind at
        // position 10.
        statement.bindLong(1 + start, model.getId());
        if (model.getActivityId() != null) {
            statement.bindString(2 + start, model.getActivityId());
        } else {
            statement.bindNull(2 + start);
        }
        if (model.getLecturerId() != null) {
            statement.bindString(3 + start, model.getLecturerId());
        } else {
            statement.bindNull(3 + start);
        }
        if (model.getRoleTag() != null) {
            statement.bindString(4 + start, model.getRoleTag());
        } else {
            statement.bindNull(4 + start);
        }
        // The int is widened to long because the statement binds integers only as long.
        statement.bindLong(5 + start, (long) model.getSortNum());
        if (model.getLecturerName() != null) {
            statement.bindString(6 + start, model.getLecturerName());
        } else {
            statement.bindNull(6 + start);
        }
        if (model.getLecturerPhotoId() != null) {
            statement.bindString(7 + start, model.getLecturerPhotoId());
        } else {
            statement.bindNull(7 + start);
        }
        if (model.getLecturerIntro() != null) {
            statement.bindString(8 + start, model.getLecturerIntro());
        } else {
            statement.bindNull(8 + start);
        }
        statement.bindLong(9 + start, (long) model.getLecturerStatus());
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, LectureVo model) {
        // Uses offset 0, so the statement's placeholders must be exactly the nine of the insert
        // SQL.
        bindToInsertStatement(statement, model, 0);
    }

    @Override
    public final void loadFromCursor(Cursor cursor, LectureVo model) {
        // Columns are looked up by name, so their order in the cursor does not matter. An absent
        // column (index -1) or a NULL value resets the field to 0 or null instead of leaving the
        // model's old value, so a reused model object cannot carry values over.
        int index_id = cursor.getColumnIndex("hour_lecture_id");
        if (index_id != -1 && !cursor.isNull(index_id)) {
            model.setId(cursor.getLong(index_id));
        } else {
            model.setId(0);
        }
        int index_activityId = cursor.getColumnIndex("activity_id");
        if (index_activityId != -1 && !cursor.isNull(index_activityId)) {
            model.setActivityId(cursor.getString(index_activityId));
        } else {
            model.setActivityId(null);
        }
        int index_lecturerId = cursor.getColumnIndex("lecturer_id");
        if (index_lecturerId != -1 && !cursor.isNull(index_lecturerId)) {
            model.setLecturerId(cursor.getString(index_lecturerId));
        } else {
            model.setLecturerId(null);
        }
        int index_roleTag = cursor.getColumnIndex("role_tag");
        if (index_roleTag != -1 && !cursor.isNull(index_roleTag)) {
            model.setRoleTag(cursor.getString(index_roleTag));
        } else {
            model.setRoleTag(null);
        }
        int index_sortNum = cursor.getColumnIndex("sort_num");
        if (index_sortNum != -1 && !cursor.isNull(index_sortNum)) {
            model.setSortNum(cursor.getInt(index_sortNum));
        } else {
            model.setSortNum(0);
        }
        int index_lecturerName = cursor.getColumnIndex("lecturer_name");
        if (index_lecturerName != -1 && !cursor.isNull(index_lecturerName)) {
            model.setLecturerName(cursor.getString(index_lecturerName));
        } else {
            model.setLecturerName(null);
        }
        int index_lecturerPhotoId = cursor.getColumnIndex("lecturer_photo_id");
        if (index_lecturerPhotoId != -1 && !cursor.isNull(index_lecturerPhotoId)) {
            model.setLecturerPhotoId(cursor.getString(index_lecturerPhotoId));
        } else {
            model.setLecturerPhotoId(null);
        }
        int index_lecturerIntro = cursor.getColumnIndex("lecturer_intro");
        if (index_lecturerIntro != -1 && !cursor.isNull(index_lecturerIntro)) {
            model.setLecturerIntro(cursor.getString(index_lecturerIntro));
        } else {
            model.setLecturerIntro(null);
        }
        int index_lecturerStatus = cursor.getColumnIndex("lecturer_status");
        if (index_lecturerStatus != -1 && !cursor.isNull(index_lecturerStatus)) {
            model.setLecturerStatus(cursor.getInt(index_lecturerStatus));
        } else {
            model.setLecturerStatus(0);
        }
    }

    @Override
    public final boolean exists(LectureVo model, DatabaseWrapper wrapper) {
        // Builds a COUNT query over the table, with both key columns set equal to the model's
        // values, and reports true for one or more matches.
        return new Select(Method.count(new IProperty[0])).from(LectureVo.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(LectureVo model) {
        // Both key columns are ANDed, matching the composite PRIMARY KEY in the creation SQL; two
        // lectures with the same id but different activity ids are separate rows.
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(LectureVo_Table.hour_lecture_id.eq(model.getId()));
        clause.and(LectureVo_Table.activity_id.eq(model.getActivityId()));
        return clause;
    }

    @Override
    public final LectureVo newInstance() {
        // Gives DBFlow an empty model that loadFromCursor then fills.
        return new LectureVo();
    }

    @Override
    public final BaseProperty getProperty(String columnName) {
        // Delegates name lookup to the table class, which throws on an unknown column.
        return LectureVo_Table.getProperty(columnName);
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Same SQL as getInsertStatementQuery; bindToInsertStatement fills its nine ? placeholders
        // in this order.
        return "INSERT INTO `class_hour_lecture_info`(`hour_lecture_id`,`activity_id`,`lecturer_id`,`role_tag`,`sort_num`,`lecturer_name`,`lecturer_photo_id`,`lecturer_intro`,`lecturer_status`) VALUES (?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // hour_lecture_id is INTEGER but is part of a composite key, so SQLite does not assign it
        // automatically; the model's id, 0 by default, is stored as given.
        return "CREATE TABLE IF NOT EXISTS `class_hour_lecture_info`(`hour_lecture_id` INTEGER,`activity_id` TEXT,`lecturer_id` TEXT,`role_tag` TEXT,`sort_num` INTEGER,`lecturer_name` TEXT,`lecturer_photo_id` TEXT,`lecturer_intro` TEXT,`lecturer_status` INTEGER, PRIMARY KEY(`hour_lecture_id`,`activity_id`));";
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `class_hour_lecture_info`(`hour_lecture_id`,`activity_id`,`lecturer_id`,`role_tag`,`sort_num`,`lecturer_name`,`lecturer_photo_id`,`lecturer_intro`,`lecturer_status`) VALUES (?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getTableName() {
        // Returned with backticks, ready to place in SQL.
        return "`class_hour_lecture_info`";
    }
}
