/*
 * Maps UserLiveVo objects to and from rows of the user_live_vo table under the DBFlow ModelAdapter
 * contract. Writes can take two routes. bindToInsertValues fills a ContentValues by column key,
 * and bindToInsertStatement binds the fourteen placeholders of the insert query by position. Both
 * follow the column order that getAllColumnProperties and the insert text share. Reads go through
 * loadFromCursor, which finds each column by name. A row is identified by the pair _id and
 * user_id, the key used by the table's PRIMARY KEY, by getPrimaryConditionClause and by exists.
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

public final class UserLiveVo_Adapter extends ModelAdapter<UserLiveVo> {
    public UserLiveVo_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    public final Class<UserLiveVo> getModelClass() {
        return UserLiveVo.class;
    }

    /**
     * Delegates to the table class, so the column list and its order are defined in one place for
     * both classes.
     */
    public final IProperty[] getAllColumnProperties() {
        return UserLiveVo_Table.getAllColumnProperties();
    }

    /**
     * Every column key is written, even for a null field: nullable string fields get putNull
     * rather than being left out. The values therefore always hold all fourteen keys, with SQL
     * NULL where a field is null.
     */
    public final void bindToInsertValues(ContentValues values, UserLiveVo model) {
        if (model.getId() != null) {
            values.put(UserLiveVo_Table._id.getCursorKey(), model.getId());
        } else {
            values.putNull(UserLiveVo_Table._id.getCursorKey());
        }
        if (model.getUserId() != null) {
            values.put(UserLiveVo_Table.user_id.getCursorKey(), model.getUserId());
        } else {
            values.putNull(UserLiveVo_Table.user_id.getCursorKey());
        }
        if (model.getLiveId() != null) {
            values.put(UserLiveVo_Table.live_id.getCursorKey(), model.getLiveId());
        } else {
            values.putNull(UserLiveVo_Table.live_id.getCursorKey());
        }
        // The position and the four second counters are primitive ints, so they can never be null;
        // they are boxed with Integer.valueOf for ContentValues and always written.
        values.put(UserLiveVo_Table.player_pos.getCursorKey(), Integer.valueOf(model.getPlayerPos()));
        values.put(UserLiveVo_Table.cost_seconds.getCursorKey(), Integer.valueOf(model.getCostSeconds()));
        values.put(UserLiveVo_Table.watched_total_seconds.getCursorKey(), Integer.valueOf(model.getWatchedTotalSeconds()));
        values.put(UserLiveVo_Table.watched_distinct_seconds.getCursorKey(), Integer.valueOf(model.getWatchedDistinctSeconds()));
        values.put(UserLiveVo_Table.watched_live_seconds.getCursorKey(), Integer.valueOf(model.getWatchedLiveSeconds()));

        if (model.getWatchedLiveData() != null) {
            values.put(UserLiveVo_Table.watched_live_data.getCursorKey(), model.getWatchedLiveData());
        } else {
            values.putNull(UserLiveVo_Table.watched_live_data.getCursorKey());
        }
        if (model.getWatchedRecordData() != null) {
            values.put(UserLiveVo_Table.watched_record_data.getCursorKey(), model.getWatchedRecordData());
        } else {
            values.putNull(UserLiveVo_Table.watched_record_data.getCursorKey());
        }
        // create_time and update_time are kept as strings, not numbers, so they go into TEXT
        // columns and any SQL comparison on them is textual.
        if (model.getCreateTime() != null) {
            values.put(UserLiveVo_Table.create_time.getCursorKey(), model.getCreateTime());
        } else {
            values.putNull(UserLiveVo_Table.create_time.getCursorKey());
        }
        if (model.getUpdateTime() != null) {
            values.put(UserLiveVo_Table.update_time.getCursorKey(), model.getUpdateTime());
        } else {
            values.putNull(UserLiveVo_Table.update_time.getCursorKey());
        }
        // project_id is a primitive long, boxed as Long, so it is always written and never NULL.
        values.put(UserLiveVo_Table.project_id.getCursorKey(), Long.valueOf(model.getProjectId()));
        if (model.getContextId() != null) {
            values.put(UserLiveVo_Table.context_id.getCursorKey(), model.getContextId());
        } else {
            values.putNull(UserLiveVo_Table.context_id.getCursorKey());
        }
    }

    /**
     * Content values and insert values are the same for this table, because neither leaves out a
     * column.
     */
    public final void bindToContentValues(ContentValues contentValues, UserLiveVo model) {
        bindToInsertValues(contentValues, model);
    }

    /**
     * start offsets every index, so the columns fill placeholders start+1 through start+14 in the
     * order of getInsertStatementQuery. With start 0, _id binds to 1, user_id to 2, project_id to
     * 13 and context_id to 14. Reordering these calls without the query's column list, or the
     * reverse, would put values into the wrong columns.
     */
    public final void bindToInsertStatement(DatabaseStatement statement, UserLiveVo model, int start) {
        if (model.getId() != null) {
            statement.bindString(start + 1, model.getId());
        } else {
            statement.bindNull(start + 1);
        }
        if (model.getUserId() != null) {
            statement.bindString(start + 2, model.getUserId());
        } else {
            statement.bindNull(start + 2);
        }
        if (model.getLiveId() != null) {
            statement.bindString(start + 3, model.getLiveId());
        } else {
            statement.bindNull(start + 3);
        }
        // The int counters go through bindLong, which takes a long, so each value widens without
        // loss.
        statement.bindLong(start + 4, model.getPlayerPos());
        statement.bindLong(start + 5, model.getCostSeconds());
        statement.bindLong(start + 6, model.getWatchedTotalSeconds());
        statement.bindLong(start + 7, model.getWatchedDistinctSeconds());
        statement.bindLong(start + 8, model.getWatchedLiveSeconds());
        if (model.getWatchedLiveData() != null) {
            statement.bindString(start + 9, model.getWatchedLiveData());
        } else {
            statement.bindNull(start + 9);
        }
        if (model.getWatchedRecordData() != null) {
            statement.bindString(start + 10, model.getWatchedRecordData());
        } else {
            statement.bindNull(start + 10);
        }
        if (model.getCreateTime() != null) {
            statement.bindString(start + 11, model.getCreateTime());
        } else {
            statement.bindNull(start + 11);
        }
        if (model.getUpdateTime() != null) {
            statement.bindString(start + 12, model.getUpdateTime());
        } else {
            statement.bindNull(start + 12);
        }
        statement.bindLong(start + 13, model.getProjectId());
        if (model.getContextId() != null) {
            statement.bindString(start + 14, model.getContextId());
        } else {
            statement.bindNull(start + 14);
        }
    }

    /**
     * Binds a whole row starting at placeholder 1, matching the fourteen-placeholder insert
     * statement used on its own.
     */
    public final void bindToStatement(DatabaseStatement statement, UserLiveVo model) {
        bindToInsertStatement(statement, model, 0);
    }

    /**
     * Columns are found by bare name, so the cursor may hold them in any order or hold only some
     * of them. getColumnIndex returns -1 for an absent column, and that case and SQL NULL both
     * reset the field: strings to null, numbers to 0. Every field is set on each call, so a reused
     * model keeps nothing from an earlier row.
     */
    public final void loadFromCursor(Cursor cursor, UserLiveVo model) {
        int index_id = cursor.getColumnIndex("_id");
        if (index_id != -1 && !cursor.isNull(index_id)) {
            model.setId(cursor.getString(index_id));
        } else {
            model.setId(null);
        }
        int index_userId = cursor.getColumnIndex("user_id");
        if (index_userId != -1 && !cursor.isNull(index_userId)) {
            model.setUserId(cursor.getString(index_userId));
        } else {
            model.setUserId(null);
        }
        int index_liveId = cursor.getColumnIndex("live_id");
        if (index_liveId != -1 && !cursor.isNull(index_liveId)) {
            model.setLiveId(cursor.getString(index_liveId));
        } else {
            model.setLiveId(null);
        }
        // For numeric columns, NULL or a missing column becomes 0, so such a value reads back the
        // same as a stored 0.
        int index_playerPos = cursor.getColumnIndex("player_pos");
        if (index_playerPos != -1 && !cursor.isNull(index_playerPos)) {
            model.setPlayerPos(cursor.getInt(index_playerPos));
        } else {
            model.setPlayerPos(0);
        }
        int index_costSeconds = cursor.getColumnIndex("cost_seconds");
        if (index_costSeconds != -1 && !cursor.isNull(index_costSeconds)) {
            model.setCostSeconds(cursor.getInt(index_costSeconds));
        } else {
            model.setCostSeconds(0);
        }
        int index_watchedTotalSeconds = cursor.getColumnIndex("watched_total_seconds");
        if (index_watchedTotalSeconds != -1 && !cursor.isNull(index_watchedTotalSeconds)) {
            model.setWatchedTotalSeconds(cursor.getInt(index_watchedTotalSeconds));
        } else {
            model.setWatchedTotalSeconds(0);
        }
        int index_watchedDistinctSeconds = cursor.getColumnIndex("watched_distinct_seconds");
        if (index_watchedDistinctSeconds != -1 && !cursor.isNull(index_watchedDistinctSeconds)) {
            model.setWatchedDistinctSeconds(cursor.getInt(index_watchedDistinctSeconds));
        } else {
            model.setWatchedDistinctSeconds(0);
        }
        int index_watchedLiveSeconds = cursor.getColumnIndex("watched_live_seconds");
        if (index_watchedLiveSeconds != -1 && !cursor.isNull(index_watchedLiveSeconds)) {
            model.setWatchedLiveSeconds(cursor.getInt(index_watchedLiveSeconds));
        } else {
            model.setWatchedLiveSeconds(0);
        }
        int index_watchedLiveData = cursor.getColumnIndex("watched_live_data");
        if (index_watchedLiveData != -1 && !cursor.isNull(index_watchedLiveData)) {
            model.setWatchedLiveData(cursor.getString(index_watchedLiveData));
        } else {
            model.setWatchedLiveData(null);
        }
        int index_watchedRecordData = cursor.getColumnIndex("watched_record_data");
        if (index_watchedRecordData != -1 && !cursor.isNull(index_watchedRecordData)) {
            model.setWatchedRecordData(cursor.getString(index_watchedRecordData));
        } else {
            model.setWatchedRecordData(null);
        }
        int index_createTime = cursor.getColumnIndex("create_time");
        if (index_createTime != -1 && !cursor.isNull(index_createTime)) {
            model.setCreateTime(cursor.getString(index_createTime));
        } else {
            model.setCreateTime(null);
        }
        int index_updateTime = cursor.getColumnIndex("update_time");
        if (index_updateTime != -1 && !cursor.isNull(index_updateTime)) {
            model.setUpdateTime(cursor.getString(index_updateTime));
        } else {
            model.setUpdateTime(null);
        }
        // project_id is read with getLong to match its long field; getInt would cut off values
        // outside the int range.
        int index_projectId = cursor.getColumnIndex("project_id");
        if (index_projectId != -1 && !cursor.isNull(index_projectId)) {
            model.setProjectId(cursor.getLong(index_projectId));
        } else {
            model.setProjectId(0);
        }
        int index_contextId = cursor.getColumnIndex("context_id");
        if (index_contextId != -1 && !cursor.isNull(index_contextId)) {
            model.setContextId(cursor.getString(index_contextId));
        } else {
            model.setContextId(null);
        }
    }

    /**
     * Runs SELECT COUNT(*) restricted by the primary key condition and returns true for any count
     * above zero.
     */
    public final boolean exists(UserLiveVo model, DatabaseWrapper wrapper) {
        return new Select(Method.count()).from(UserLiveVo.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0L;
    }

    /**
     * Both key columns are joined with AND, matching PRIMARY KEY(_id, user_id) in
     * getCreationQuery. The same _id under another user_id is therefore a different row.
     */
    public final ConditionGroup getPrimaryConditionClause(UserLiveVo model) {
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(UserLiveVo_Table._id.eq(model.getId()));
        clause.and(UserLiveVo_Table.user_id.eq(model.getUserId()));
        return clause;
    }

    public final UserLiveVo newInstance() {
        return new UserLiveVo();
    }

    public final BaseProperty getProperty(String columnName) {
        return UserLiveVo_Table.getProperty(columnName);
    }

    /**
     * Same text as getInsertStatementQuery; its fourteen placeholders must stay in step with the
     * indexes in bindToInsertStatement.
     */
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `user_live_vo`(`_id`,`user_id`,`live_id`,`player_pos`,`cost_seconds`,`watched_total_seconds`,`watched_distinct_seconds`,`watched_live_seconds`,`watched_live_data`,`watched_record_data`,`create_time`,`update_time`,`project_id`,`context_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * IF NOT EXISTS lets this run without error on a database that already has the table, but it
     * never alters the columns of an existing table.
     */
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `user_live_vo`(`_id` TEXT,`user_id` TEXT,`live_id` TEXT,`player_pos` INTEGER,`cost_seconds` INTEGER,`watched_total_seconds` INTEGER,"
                + "`watched_distinct_seconds` INTEGER,`watched_live_seconds` INTEGER,`watched_live_data` TEXT,`watched_record_data` TEXT,`create_time`"
                + " TEXT,`update_time` TEXT,`project_id` INTEGER,`context_id` TEXT, PRIMARY KEY(`_id`,`user_id`));";
    }

    public final String getInsertStatementQuery() {
        return "INSERT INTO `user_live_vo`(`_id`,`user_id`,`live_id`,`player_pos`,`cost_seconds`,`watched_total_seconds`,`watched_distinct_seconds`,`watched_live_seconds`,`watched_live_data`,`watched_record_data`,`create_time`,`update_time`,`project_id`,`context_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * Returned with backticks so it can be placed directly into SQL text, as the queries above do.
     */
    public final String getTableName() {
        return "`user_live_vo`";
    }
}
