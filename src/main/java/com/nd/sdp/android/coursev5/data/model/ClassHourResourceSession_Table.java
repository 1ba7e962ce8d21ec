/*
 * Declares one typed DBFlow property per column of class_hour_resource_session and resolves column
 * names back to those properties. ClassHourResourceSession_Adapter uses these fields as
 * ContentValues keys and in the key condition of getPrimaryConditionClause. It also reaches
 * getAllColumnProperties and getProperty through its overrides. The static fields are single
 * instances, so a name lookup returns the very object that queries built from the field use.
 */
package com.nd.sdp.android.coursev5.data.model;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class ClassHourResourceSession_Table {
    /**
     * Forwards string names to getProperty, so an unknown name raises IllegalArgumentException
     * here too.
     */
    public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
        @Override
        public IProperty fromName(String name) {
            return com.nd.sdp.android.coursev5.data.model.ClassHourResourceSession_Table.getProperty(name);
        }

    };

    /**
     * resource_session_id and user_id together form the table's primary key. user_id is a
     * LongProperty because the model stores it as a long and it is bound with bindLong.
     */
    public static final Property<String> resource_session_id = new Property<String>(ClassHourResourceSession.class, "resource_session_id");

    public static final LongProperty user_id = new LongProperty(ClassHourResourceSession.class, "user_id");

    public static final Property<String> activity_id = new Property<String>(ClassHourResourceSession.class, "activity_id");

    public static final Property<String> activity_session_id = new Property<String>(ClassHourResourceSession.class, "activity_session_id");

    public static final Property<String> resource_id = new Property<String>(ClassHourResourceSession.class, "resource_id");

    public static final Property<String> resource_type = new Property<String>(ClassHourResourceSession.class, "resource_type");

    public static final IntProperty total_time = new IntProperty(ClassHourResourceSession.class, "total_time");

    public static final IntProperty effect_time = new IntProperty(ClassHourResourceSession.class, "effect_time");

    public static final IntProperty status = new IntProperty(ClassHourResourceSession.class, "status");

    public static final Property<String> start_time = new Property<String>(ClassHourResourceSession.class, "start_time");

    public static final Property<String> last_study_time = new Property<String>(ClassHourResourceSession.class, "last_study_time");

    public static final IProperty[] getAllColumnProperties() {
        // The order matches the INSERT column list and bind positions 1 to 11 in the adapter. A
        // new array is returned on each call.
        return new IProperty[]{resource_session_id,user_id,activity_id,activity_session_id,resource_id,resource_type,total_time,effect_time,status,start_time,last_study_time};
    }

    public static BaseProperty getProperty(String columnName) {
        // A bare name such as "status" becomes "`status`" before the switch, and an already quoted
        // name passes through unchanged.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch(columnName) {
            case "`resource_session_id`": {
                return resource_session_id;
            }
            case "`user_id`": {
                return user_id;
            }
            case "`activity_id`": {
                return activity_id;
            }
            case "`activity_session_id`": {
                return activity_session_id;
            }
            case "`resource_id`": {
                return resource_id;
            }
            case "`resource_type`": {
                return resource_type;
            }
            case "`total_time`": {
                return total_time;
            }
            case "`effect_time`": {
                return effect_time;
            }
            case "`status`": {
                return status;
            }
            case "`start_time`": {
                return start_time;
            }
            case "`last_study_time`": {
                return last_study_time;
            }
            default:
            // Reached for any name that, after quoting, is not exactly one of the eleven columns,
            // such as a property from another table.
            throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }
}
