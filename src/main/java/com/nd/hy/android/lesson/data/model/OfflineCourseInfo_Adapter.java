/*
 * Maps OfflineCourseInfo objects to and from rows of the offline_course_info SQLite table for
 * DBFlow's ModelAdapter machinery. Writes go through bindToInsertValues or bindToInsertStatement,
 * which fill the twelve columns in the same order as the column lists in the INSERT query strings.
 * Reads go through loadFromCursor, which finds each column by name. A row is identified by the _id
 * column alone: getPrimaryConditionClause builds that match and exists uses it. Column properties
 * and name lookup are taken from OfflineCourseInfo_Table, so the two classes must agree on the
 * same columns.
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

public final class OfflineCourseInfo_Adapter extends ModelAdapter<OfflineCourseInfo> {

    public OfflineCourseInfo_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition_) {
        super(databaseDefinition_);
    
    }

    @Override
    public final Class<OfflineCourseInfo> getModelClass() {
        return OfflineCourseInfo.class;
    }
    
    @Override
    public final IProperty[] getAllColumnProperties() {
          return OfflineCourseInfo_Table.getAllColumnProperties();
    }

    @Override
    public final void bindToInsertValues(ContentValues contentValues, OfflineCourseInfo model) {

        // Nullable String fields get an explicit putNull when null, so the key is always present
        // in the ContentValues and the column is written as NULL rather than left out.
        if (model.getId() != null) {
            contentValues.put(OfflineCourseInfo_Table._id.getCursorKey(), model.getId());
        } else {
            contentValues.putNull( OfflineCourseInfo_Table._id.getCursorKey());
        }
        if (model.getProjectId() != null) {
            contentValues.put(OfflineCourseInfo_Table.project_id.getCursorKey(), model.getProjectId());
        } else {
            contentValues.putNull( OfflineCourseInfo_Table.project_id.getCursorKey());
        }
        // Booleans go into INTEGER columns as 1 or 0; loadFromCursor turns them back into true
        // only when the stored value is exactly 1.
        contentValues.put(OfflineCourseInfo_Table.allow_room_multiple_choose.getCursorKey(), model.getAllowRoomMultipleChoose() ? 1 : 0);
        contentValues.put(OfflineCourseInfo_Table.allow_room_notify.getCursorKey(), model.getAllowRoomNotify() ? 1 : 0);
        // The int fields are primitives and cannot be null, so they are put directly with no null
        // branch.
        contentValues.put(OfflineCourseInfo_Table.notify_advance_time.getCursorKey(), model.getNotifyAdvanceTime());
        contentValues.put(OfflineCourseInfo_Table.notify_advance_unit.getCursorKey(), model.getNotifyAdvanceUnit());
        contentValues.put(OfflineCourseInfo_Table.total_room_count.getCursorKey(), model.getTotalRoomCount());
        contentValues.put(OfflineCourseInfo_Table.enable_room_count.getCursorKey(), model.getEnableRoomCount());
        contentValues.put(OfflineCourseInfo_Table.is_any_room_user.getCursorKey(), model.getIsAnyRoomUser() ? 1 : 0);
        contentValues.put(OfflineCourseInfo_Table.is_teacher.getCursorKey(), model.getIsTeacher() ? 1 : 0);
        contentValues.put(OfflineCourseInfo_Table.has_sign_point.getCursorKey(), model.getHasSignPoint() ? 1 : 0);
        contentValues.put(OfflineCourseInfo_Table.allow_room_quit.getCursorKey(), model.getAllowRoomQuit() ? 1 : 0);
    }

    @Override
    public final void bindToContentValues(ContentValues contentValues, OfflineCourseInfo model) {
        // Content values for other writes reuse the insert mapping, so they also carry _id and
        // every other column.
        bindToInsertValues(contentValues, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, OfflineCourseInfo model, int start) {

        // Parameter positions 1 to 12 follow the column order in getInsertStatementQuery and
        // getCompiledStatementQuery, shifted by start; with start 0, _id binds at 1 and
        // allow_room_quit at 12. Reordering a column here means reordering it in both query
        // strings as well.
        if (model.getId() != null) {
            statement.bindString(1  + start, model.getId());
        } else {
            statement.bindNull(1 + start);
        }
        if (model.getProjectId() != null) {
            statement.bindString(2  + start, model.getProjectId());
        } else {
            statement.bindNull(2 + start);
        }
        statement.bindLong(3  + start, model.getAllowRoomMultipleChoose() ? 1L : 0L);
        statement.bindLong(4  + start, model.getAllowRoomNotify() ? 1L : 0L);
        statement.bindLong(5  + start, model.getNotifyAdvanceTime());
        statement.bindLong(6  + start, model.getNotifyAdvanceUnit());
        statement.bindLong(7  + start, model.getTotalRoomCount());
        statement.bindLong(8  + start, model.getEnableRoomCount());
        statement.bindLong(9  + start, model.getIsAnyRoomUser() ? 1L : 0L);
        statement.bindLong(10  + start, model.getIsTeacher() ? 1L : 0L);
        statement.bindLong(11  + start, model.getHasSignPoint() ? 1L : 0L);
        statement.bindLong(12  + start, model.getAllowRoomQuit() ? 1L : 0L);
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, OfflineCourseInfo model) {
        // Binds from position 1, for statements whose first placeholder is _id.
        bindToInsertStatement(statement, model, 0);
    }

    @Override
    public final void loadFromCursor(Cursor cursor, OfflineCourseInfo model) {
        // Each column is looked up by name, so a cursor that lacks some columns still loads. A
        // column that is missing (index -1) or NULL resets the field to null, false or 0, so a
        // reused model never keeps values from an earlier row.
        int index__id = cursor.getColumnIndex("_id");
        if (index__id != -1 && !cursor.isNull(index__id)) {
            model.setId(cursor.getString(index__id));
        } else {
            model.setId(null);
        }
        int indexproject_id = cursor.getColumnIndex("project_id");
        if (indexproject_id != -1 && !cursor.isNull(indexproject_id)) {
            model.setProjectId(cursor.getString(indexproject_id));
        } else {
            model.setProjectId(null);
        }
        int indexallow_room_multiple_choose = cursor.getColumnIndex("allow_room_multiple_choose");
        if (indexallow_room_multiple_choose != -1 && !cursor.isNull(indexallow_room_multiple_choose)) {
            // Only exactly 1 reads as true; a stored 2 or -1 would load as false.
            model.setAllowRoomMultipleChoose(cursor.getInt(indexallow_room_multiple_choose) == 1);
        } else {
            model.setAllowRoomMultipleChoose(false);
        }
        int indexallow_room_notify = cursor.getColumnIndex("allow_room_notify");
        if (indexallow_room_notify != -1 && !cursor.isNull(indexallow_room_notify)) {
            model.setAllowRoomNotify(cursor.getInt(indexallow_room_notify) == 1);
        } else {
            model.setAllowRoomNotify(false);
        }
        int indexnotify_advance_time = cursor.getColumnIndex("notify_advance_time");
        if (indexnotify_advance_time != -1 && !cursor.isNull(indexnotify_advance_time)) {
            // The int fields fall back to 0 when the column is missing or NULL, matching a
            // primitive's default.
            model.setNotifyAdvanceTime(cursor.getInt(indexnotify_advance_time));
        } else {
            model.setNotifyAdvanceTime(0);
        }
        int indexnotify_advance_unit = cursor.getColumnIndex("notify_advance_unit");
        if (indexnotify_advance_unit != -1 && !cursor.isNull(indexnotify_advance_unit)) {
            model.setNotifyAdvanceUnit(cursor.getInt(indexnotify_advance_unit));
        } else {
            model.setNotifyAdvanceUnit(0);
        }
        int indextotal_room_count = cursor.getColumnIndex("total_room_count");
        if (indextotal_room_count != -1 && !cursor.isNull(indextotal_room_count)) {
            model.setTotalRoomCount(cursor.getInt(indextotal_room_count));
        } else {
            model.setTotalRoomCount(0);
        }
        int indexenable_room_count = cursor.getColumnIndex("enable_room_count");
        if (indexenable_room_count != -1 && !cursor.isNull(indexenable_room_count)) {
            model.setEnableRoomCount(cursor.getInt(indexenable_room_count));
        } else {
            model.setEnableRoomCount(0);
        }
        int indexis_any_room_user = cursor.getColumnIndex("is_any_room_user");
        if (indexis_any_room_user != -1 && !cursor.isNull(indexis_any_room_user)) {
            model.setIsAnyRoomUser(cursor.getInt(indexis_any_room_user) == 1);
        } else {
            model.setIsAnyRoomUser(false);
        }
        int indexis_teacher = cursor.getColumnIndex("is_teacher");
        if (indexis_teacher != -1 && !cursor.isNull(indexis_teacher)) {
            model.setIsTeacher(cursor.getInt(indexis_teacher) == 1);
        } else {
            model.setIsTeacher(false);
        }
        int indexhas_sign_point = cursor.getColumnIndex("has_sign_point");
        if (indexhas_sign_point != -1 && !cursor.isNull(indexhas_sign_point)) {
            model.setHasSignPoint(cursor.getInt(indexhas_sign_point) == 1);
        } else {
            model.setHasSignPoint(false);
        }
        int indexallow_room_quit = cursor.getColumnIndex("allow_room_quit");
        if (indexallow_room_quit != -1 && !cursor.isNull(indexallow_room_quit)) {
            model.setAllowRoomQuit(cursor.getInt(indexallow_room_quit) == 1);
        } else {
            model.setAllowRoomQuit(false);
        }
    }

    @Override
    public final boolean exists(OfflineCourseInfo model, DatabaseWrapper wrapper) {
        // Runs a COUNT(*) over the rows that match the model's _id and reports true when at least
        // one exists.
        return new Select(Method.count()).from(OfflineCourseInfo.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(OfflineCourseInfo model) {
        ConditionGroup clause = ConditionGroup.clause();
        // The match uses _id only, which mirrors PRIMARY KEY(`_id`) in the creation query.
        clause.and(OfflineCourseInfo_Table._id.eq(model.getId()));
        return clause;
    }

    @Override
    public final OfflineCourseInfo newInstance() {
        return new OfflineCourseInfo();
    }

    @Override
    public final BaseProperty getProperty(String columnName) {
        return OfflineCourseInfo_Table.getProperty(columnName);
    }

    @Override
    public final String getCompiledStatementQuery() {
        // This is the same text as getInsertStatementQuery; both depend on the binding order in
        // bindToInsertStatement.
        return "INSERT INTO `offline_course_info`(`_id`,`project_id`,`allow_room_multiple_choose`,`allow_room_notify`,`notify_advance_time`,`notify_advance_unit`,`total_room_count`,`enable_room_count`,`is_any_room_user`,`is_teacher`,`has_sign_point`,`allow_room_quit`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // Because of IF NOT EXISTS, running this against an existing table leaves that table and
        // its columns unchanged. Booleans and ints share the INTEGER type.
        return "CREATE TABLE IF NOT EXISTS `offline_course_info`(`_id` TEXT,`project_id` TEXT,`allow_room_multiple_choose` INTEGER,`allow_room_notify` INTEGER,`notify_advance_time` INTEGER,`notify_advance_unit` INTEGER,`total_room_count` INTEGER,`enable_room_count` INTEGER,`is_any_room_user` INTEGER,`is_teacher` INTEGER,`has_sign_point` INTEGER,`allow_room_quit` INTEGER, PRIMARY KEY(`_id`));";
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `offline_course_info`(`_id`,`project_id`,`allow_room_multiple_choose`,`allow_room_notify`,`notify_advance_time`,`notify_advance_unit`,`total_room_count`,`enable_room_count`,`is_any_room_user`,`is_teacher`,`has_sign_point`,`allow_room_quit`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getTableName() {
        // The name is returned already wrapped in backticks, the same quoting the query strings
        // use.
        return "`offline_course_info`";
    }
}
