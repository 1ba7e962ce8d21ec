/*
 * Holds one static, typed property for each user_live_vo column, used to build conditions and
 * queries, and turns a column name string back into its property. Text columns use
 * Property<String>, counters use IntProperty and project_id uses LongProperty, matching the types
 * the adapter binds. getAllColumnProperties fixes the column order the adapter's insert depends
 * on. getProperty serves both the adapter's lookup and PROPERTY_CONVERTER.
 */
package com.nd.hy.android.lesson.data.model;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class UserLiveVo_Table {
    /**
     * Lets a content provider turn a column name into its property. It delegates to getProperty,
     * so an unknown name throws the same exception.
     */
    public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
        public final IProperty fromName(String columnName) {
            return UserLiveVo_Table.getProperty(columnName);
        }
    };
    public static final IntProperty cost_seconds = new IntProperty(UserLiveVo.class, "cost_seconds");
    public static final Property<String> create_time = new Property<>(UserLiveVo.class, "create_time");
    public static final Property<String> context_id = new Property<>(UserLiveVo.class, "context_id");
    public static final Property<String> live_id = new Property<>(UserLiveVo.class, "live_id");
    public static final IntProperty player_pos = new IntProperty(UserLiveVo.class, "player_pos");
    public static final LongProperty project_id = new LongProperty(UserLiveVo.class, "project_id");
    public static final Property<String> update_time = new Property<>(UserLiveVo.class, "update_time");
    public static final Property<String> user_id = new Property<>(UserLiveVo.class, "user_id");
    public static final IntProperty watched_distinct_seconds = new IntProperty(UserLiveVo.class, "watched_distinct_seconds");
    public static final IntProperty watched_live_seconds = new IntProperty(UserLiveVo.class, "watched_live_seconds");
    public static final Property<String> watched_live_data = new Property<>(UserLiveVo.class, "watched_live_data");
    public static final Property<String> watched_record_data = new Property<>(UserLiveVo.class, "watched_record_data");
    public static final IntProperty watched_total_seconds = new IntProperty(UserLiveVo.class, "watched_total_seconds");
    /**
     * _id is declared last here but listed first in getAllColumnProperties; for binding, only the
     * order in that method matters.
     */
    public static final Property<String> _id = new Property<>(UserLiveVo.class, "_id");

    /**
     * Builds a new array on each call, so a caller may change it without affecting others. The
     * order matches the insert column list, with _id first and context_id last.
     */
    public static final IProperty[] getAllColumnProperties() {
        return new IProperty[]{_id, user_id, live_id, player_pos, cost_seconds, watched_total_seconds, watched_distinct_seconds, watched_live_seconds, watched_live_data, watched_record_data, create_time, update_time, project_id, context_id};
    }

    public static BaseProperty getProperty(String columnName) {
        // The name is quoted first, so both "live_id" and "`live_id`" reach the same case. A name
        // that matches no column throws IllegalArgumentException instead of returning null.
        switch (QueryBuilder.quoteIfNeeded(columnName)) {
            case "`_id`":
                return _id;
            case "`user_id`":
                return user_id;
            case "`live_id`":
                return live_id;
            case "`cost_seconds`":
                return cost_seconds;
            case "`player_pos`":
                return player_pos;
            case "`watched_total_seconds`":
                return watched_total_seconds;
            case "`watched_distinct_seconds`":
                return watched_distinct_seconds;
            case "`watched_live_seconds`":
                return watched_live_seconds;
            case "`watched_live_data`":
                return watched_live_data;
            case "`watched_record_data`":
                return watched_record_data;
            case "`create_time`":
                return create_time;
            case "`update_time`":
                return update_time;
            case "`project_id`":
                return project_id;
            case "`context_id`":
                return context_id;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }
}
