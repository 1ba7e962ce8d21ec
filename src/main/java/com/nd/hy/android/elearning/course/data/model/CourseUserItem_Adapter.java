/*
 * Moves CourseUserItem objects to and from rows of the course_user_list table for DBFlow. Writes
 * go through bindToInsertValues for ContentValues or bindToInsertStatement for a compiled INSERT,
 * and both fill the same seven columns in the same order. Reads go through loadFromCursor, which
 * sets every field from a cursor row. The user info, access and progress entities are turned into
 * TEXT by converter instances held in fields and shared by every bind and load. Rows are
 * identified by the pair course_id and user_id, which getPrimaryConditionClause and exists use to
 * find a stored row.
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

public final class CourseUserItem_Adapter extends ModelAdapter<CourseUserItem> {
    /**
     * One converter per entity column is created with the adapter and reused for every row. It
     * turns the entity into a string for storage and back again on load.
     */
    private final CourseUserItem.ProgressEntity.ProgressConverter typeConverterProgressConverter = new CourseUserItem.ProgressEntity.ProgressConverter();
    private final CourseUserItem.AccessEntity.AccessConverter typeConverterAccessConverter = new CourseUserItem.AccessEntity.AccessConverter();
    private final CourseUserItem.UserInfoEntity.UserInfoConverter typeConverterUserInfoConverter = new CourseUserItem.UserInfoEntity.UserInfoConverter();

    /**
     * The holder argument is not used here; only the database definition is passed to the base
     * adapter.
     */
    public CourseUserItem_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<CourseUserItem> getModelClass() {
        return CourseUserItem.class;
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return CourseUserItem_Table.getAllColumnProperties();
    }

    @Override
    public final String getTableName() {
        return "`course_user_list`";
    }

    @Override
    public final void bindToInsertValues(ContentValues values, CourseUserItem model) {
        // A null course id is written as SQL NULL rather than skipped, so the column is always
        // present in the values.
        if (model.getCourseId() != null) {
            values.put(CourseUserItem_Table.course_id.getCursorKey(), model.getCourseId());
        } else {
            values.putNull(CourseUserItem_Table.course_id.getCursorKey());
        }

        // user_id, rank and total are written directly, with no null branch.
        values.put(CourseUserItem_Table.user_id.getCursorKey(), model.getUserId());
        // The converter runs only for a non-null entity. A null entity and a converter that
        // returns null both end up as SQL NULL in the next step.
        String refUserInfo = model.getUserInfo() != null ? typeConverterUserInfoConverter.getDBValue(model.getUserInfo()) : null;
        if (refUserInfo != null) {
            values.put(CourseUserItem_Table.user_info.getCursorKey(), refUserInfo);
        } else {
            values.putNull(CourseUserItem_Table.user_info.getCursorKey());
        }

        String refAccess = model.getAccess() != null ? typeConverterAccessConverter.getDBValue(model.getAccess()) : null;
        if (refAccess != null) {
            values.put(CourseUserItem_Table.access.getCursorKey(), refAccess);
        } else {
            values.putNull(CourseUserItem_Table.access.getCursorKey());
        }

        String refProgress = model.getProgress() != null ? typeConverterProgressConverter.getDBValue(model.getProgress()) : null;
        if (refProgress != null) {
            values.put(CourseUserItem_Table.progress.getCursorKey(), refProgress);
        } else {
            values.putNull(CourseUserItem_Table.progress.getCursorKey());
        }

        values.put(CourseUserItem_Table.rank.getCursorKey(), model.getRank());
        values.put(CourseUserItem_Table.total.getCursorKey(), model.getTotal());
    }

    @Override
    public final void bindToContentValues(ContentValues values, CourseUserItem model) {
        // This table has no auto-increment column, so the full ContentValues and the insert values
        // are the same, and this just delegates.
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, CourseUserItem model, int start) {
        if (model.getCourseId() != null) {
            statement.bindString(1 + start, model.getCourseId());
        } else {
            statement.bindNull(1 + start);
        }

        statement.bindLong(2 + start, model.getUserId());
        String refUserInfo = model.getUserInfo() != null ? typeConverterUserInfoConverter.getDBValue(model.getUserInfo()) : null;
        if (refUserInfo != null) {
            statement.bindString(3 + start, refUserInfo);
        } else {
            statement.bindNull(3 + start);
        }

        String refAccess = model.getAccess() != null ? typeConverterAccessConverter.getDBValue(model.getAccess()) : null;
        if (refAccess != null) {
            statement.bindString(4 + start, refAccess);
        } else {
            statement.bindNull(4 + start);
        }

        String refProgress = model.getProgress() != null ? typeConverterProgressConverter.getDBValue(model.getProgress()) : null;
        if (refProgress != null) {
            statement.bindString(5 + start, refProgress);
        } else {
            statement.bindNull(5 + start);
        }

        // rank and total are bound with bindLong, which widens the int values.
        statement.bindLong(6 + start, model.getRank());
        statement.bindLong(7 + start, model.getTotal());
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, CourseUserItem model) {
        // The offset is 0 because the compiled statement has no extra leading column, so its seven
        // placeholders line up with the insert binding.
        bindToInsertStatement(statement, model, 0);
    }

    @Override
    public final void loadFromCursor(Cursor cursor, CourseUserItem model) {
        int columnIndex_courseId = cursor.getColumnIndex("course_id");
        if (columnIndex_courseId != -1 && !cursor.isNull(columnIndex_courseId)) {
            model.setCourseId(cursor.getString(columnIndex_courseId));
        } else {
            model.setCourseId(null);
        }

        int columnIndex_userId = cursor.getColumnIndex("user_id");
        if (columnIndex_userId != -1 && !cursor.isNull(columnIndex_userId)) {
            model.setUserId(cursor.getLong(columnIndex_userId));
        } else {
            model.setUserId(0L);
        }

        int columnIndex_userInfo = cursor.getColumnIndex("user_info");
        if (columnIndex_userInfo != -1 && !cursor.isNull(columnIndex_userInfo)) {
            // Only a non-null stored string is passed to the converter.
            model.setUserInfo(typeConverterUserInfoConverter.getModelValue(cursor.getString(columnIndex_userInfo)));
        } else {
            model.setUserInfo(null);
        }

        int columnIndex_access = cursor.getColumnIndex("access");
        if (columnIndex_access != -1 && !cursor.isNull(columnIndex_access)) {
            model.setAccess(typeConverterAccessConverter.getModelValue(cursor.getString(columnIndex_access)));
        } else {
            model.setAccess(null);
        }

        int columnIndex_progress = cursor.getColumnIndex("progress");
        if (columnIndex_progress != -1 && !cursor.isNull(columnIndex_progress)) {
            model.setProgress(typeConverterProgressConverter.getModelValue(cursor.getString(columnIndex_progress)));
        } else {
            model.setProgress(null);
        }

        int columnIndex_rank = cursor.getColumnIndex("rank");
        if (columnIndex_rank != -1 && !cursor.isNull(columnIndex_rank)) {
            model.setRank(cursor.getInt(columnIndex_rank));
        } else {
            model.setRank(0);
        }

        int columnIndex_total = cursor.getColumnIndex("total");
        if (columnIndex_total != -1 && !cursor.isNull(columnIndex_total)) {
            model.setTotal(cursor.getInt(columnIndex_total));
        } else {
            model.setTotal(0);
        }
    }

    @Override
    public final boolean exists(CourseUserItem model, DatabaseWrapper wrapper) {
        // Counts rows whose course_id and user_id both match the model; any count above zero means
        // the row is already stored.
        return new Select(Method.count())
                .from(CourseUserItem.class)
                .where(getPrimaryConditionClause(model))
                .count(wrapper) > 0;
    }

    @Override
    public final CourseUserItem newInstance() {
        return new CourseUserItem();
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(CourseUserItem model) {
        // Both key columns are joined with AND, mirroring PRIMARY KEY(course_id, user_id).
        // Matching on one column alone could pick rows of other users or courses.
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(CourseUserItem_Table.course_id.eq(model.getCourseId()));
        clause.and(CourseUserItem_Table.user_id.eq(model.getUserId()));
        return clause;
    }

    @Override
    public final BaseProperty getProperty(String columnName) {
        return CourseUserItem_Table.getProperty(columnName);
    }

    @Override
    public final String getCreationQuery() {
        // The key is made of course_id as TEXT and user_id as INTEGER. Because of IF NOT EXISTS, a
        // table that already exists is left as it is.
        return "CREATE TABLE IF NOT EXISTS `course_user_list`(`course_id` TEXT,`user_id` INTEGER,`user_info` TEXT,`access` TEXT,`progress` TEXT,`rank` INTEGER,`total` INTEGER, PRIMARY KEY(`course_id`,`user_id`));";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Both insert queries are the same because there is no auto-increment column to leave out.
        return "INSERT INTO `course_user_list`(`course_id`,`user_id`,`user_info`,`access`,`progress`,`rank`,`total`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `course_user_list`(`course_id`,`user_id`,`user_info`,`access`,`progress`,`rank`,`total`) VALUES (?,?,?,?,?,?,?)";
    }
}
