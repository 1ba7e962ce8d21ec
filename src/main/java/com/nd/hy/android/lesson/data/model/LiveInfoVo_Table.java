/*
 * Holds one typed DBFlow property per column of the live_info_vo table and resolves column names
 * back to those properties. LiveInfoVo_Adapter uses these fields for its ContentValues keys, its
 * key conditions and its column list, and PROPERTY_CONVERTER exposes the same name lookup as
 * getProperty.
 */
package com.nd.hy.android.lesson.data.model;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class LiveInfoVo_Table{


    /**
     * Delegates to getProperty, so an unknown column name throws IllegalArgumentException here as
     * well.
     */
    public static final com.raizlabs.android.dbflow.runtime.BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new com.raizlabs.android.dbflow.runtime.BaseContentProvider.PropertyConverter() {
        @Override
        public com.raizlabs.android.dbflow.sql.language.property.IProperty fromName(String columnName){
            return LiveInfoVo_Table.getProperty(columnName);
        }
    };

    /**
     * user_id is the first of the four primary-key columns, followed by business_course_id,
     * resource_id and lesson_id.
     */
    public static final Property<String> user_id = new Property<>(LiveInfoVo.class, "user_id");

    public static final Property<String> business_course_id = new Property<>(LiveInfoVo.class, "business_course_id");

    public static final Property<String> resource_id = new Property<>(LiveInfoVo.class, "resource_id");

    public static final Property<String> lesson_id = new Property<>(LiveInfoVo.class, "lesson_id");

    public static final Property<String> id = new Property<>(LiveInfoVo.class, "id");

    public static final Property<String> title = new Property<>(LiveInfoVo.class, "title");

    public static final Property<String> live_start_time = new Property<>(LiveInfoVo.class, "live_start_time");

    public static final Property<String> live_end_time = new Property<>(LiveInfoVo.class, "live_end_time");

    /**
     * The only IntProperty; every other column uses the generic Property.
     */
    public static final IntProperty live_status = new IntProperty(LiveInfoVo.class, "live_status");

    public static final Property<String> live_provider_code = new Property<>(LiveInfoVo.class, "live_provider_code");

    /**
     * Typed Boolean although the adapter stores the value as INTEGER 1 or 0.
     */
    public static final Property<Boolean> provide_record = new Property<>(LiveInfoVo.class, "provide_record");

    /**
     * Typed by the nested class, while the column itself holds the converter's TEXT form;
     * record_info below works the same way.
     */
    public static final Property<ThirdPartyInfo> third_party_info = new Property<>(LiveInfoVo.class, "third_party_info");

    public static final Property<RecordInfo> record_info = new Property<>(LiveInfoVo.class, "record_info");

    public static final IProperty[] getAllColumnProperties() {
        // Builds a new array on each call; its order is the column order of the adapter's insert
        // statement.
        return new IProperty[]{user_id, business_course_id, resource_id, lesson_id, id, title, live_start_time, live_end_time, live_status, live_provider_code, provide_record, third_party_info, record_info};
    }

    public static BaseProperty getProperty(String columnName) {
        // Quoting first lets both forms match: user_id becomes `user_id`, and an already quoted
        // `user_id` is left as is, so both reach the first case.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`user_id`": {
                return user_id;
            }
            case "`business_course_id`": {
                return business_course_id;
            }
            case "`resource_id`": {
                return resource_id;
            }
            case "`lesson_id`": {
                return lesson_id;
            }
            case "`id`": {
                return id;
            }
            case "`title`": {
                return title;
            }
            case "`live_start_time`": {
                return live_start_time;
            }
            case "`live_end_time`": {
                return live_end_time;
            }
            case "`live_status`": {
                return live_status;
            }
            case "`live_provider_code`": {
                return live_provider_code;
            }
            case "`provide_record`": {
                return provide_record;
            }
            case "`third_party_info`": {
                return third_party_info;
            }
            case "`record_info`": {
                return record_info;
            }
            default:
                // Any name outside the thirteen columns ends here rather than returning null.
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }
}
