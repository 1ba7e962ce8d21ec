/*
 * Holds the typed column handles of the `MyStudySettingConfig` table and resolves column names
 * back to them. Each Property names one TEXT column of MyStudySettingConfig.
 * getAllColumnProperties lists the handles in the same order as the adapter's INSERT column list.
 * getProperty maps a column name, quoted or not, to its handle, and PROPERTY_CONVERTER exposes
 * that lookup to DBFlow's content-provider layer.
 */
package com.nd.hy.android.elearning.mystudy.module;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class MyStudySettingConfig_Table {

    /**
     * Forwards every name to getProperty, so an unknown name throws IllegalArgumentException here
     * as well.
     */
    public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER =
        new BaseContentProvider.PropertyConverter() {
            @Override
            public IProperty fromName(String name) {
                return MyStudySettingConfig_Table.getProperty(name);
            }
        };

    /**
     * my_study_live_course_switch
     */

    public static final Property<String> my_study_live_course_switch =
    new Property<String>(MyStudySettingConfig.class, "my_study_live_course_switch");

    /**
     * mobile_person_rank
     */

    public static final Property<String> mobile_person_rank =
    new Property<String>(MyStudySettingConfig.class, "mobile_person_rank");

    /**
     * wrongquestion_module_status
     */

    public static final Property<String> wrongquestion_module_status =
    new Property<String>(MyStudySettingConfig.class, "wrongquestion_module_status");

    /**
     * rank_module_status
     */

    public static final Property<String> rank_module_status =
    new Property<String>(MyStudySettingConfig.class, "rank_module_status");

    /**
     * faq_module_status
     */

    public static final Property<String> faq_module_status =
    new Property<String>(MyStudySettingConfig.class, "faq_module_status");

    /**
     * note_module_status
     */

    public static final Property<String> note_module_status =
    new Property<String>(MyStudySettingConfig.class, "note_module_status");

    /**
     * mobile_measurement_module_status
     */

    public static final Property<String> mobile_measurement_module_status =
    new Property<String>(MyStudySettingConfig.class, "mobile_measurement_module_status");

    /**
     * userId
     */

    public static final Property<String> userId =
    new Property<String>(MyStudySettingConfig.class, "userId");

    /**
     * Returns all columns for this table.
     *
     * @return
     */

    public static final IProperty[] getAllColumnProperties() {
        // A new array is built on each call, so callers may modify it freely. The order matches
        // the adapter's insert column list, with userId last.
        return new IProperty[]{
                my_study_live_course_switch,mobile_person_rank,wrongquestion_module_status,rank_module_status,faq_module_status,note_module_status,mobile_measurement_module_status,userId};
    }

    /**
     * Looks up a column handle by name. The match is exact and case-sensitive, as a String switch
     * is.
     */
    public static BaseProperty getProperty(String columnName) {
        // Backticks are added when the name is not already quoted. For example, "userId" and
        // "`userId`" both become "`userId`" and reach the same case.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
        case "`my_study_live_course_switch`": {
            return my_study_live_course_switch;
        }
        case "`mobile_person_rank`": {
            return mobile_person_rank;
        }
        case "`wrongquestion_module_status`": {
            return wrongquestion_module_status;
        }
        case "`rank_module_status`": {
            return rank_module_status;
        }
        case "`faq_module_status`": {
            return faq_module_status;
        }
        case "`note_module_status`": {
            return note_module_status;
        }
        case "`mobile_measurement_module_status`": {
            return mobile_measurement_module_status;
        }
        case "`userId`": {
            return userId;
        }
        default: {
            // Any other name, including a different letter case such as "userid", ends here with
            // an exception instead of returning null.
            throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
        }
    }
}
