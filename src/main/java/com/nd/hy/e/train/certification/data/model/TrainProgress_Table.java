/*
 * Maps each persisted column of TrainProgress to a typed DBFlow property, so queries can name
 * columns with type-checked objects, and resolves a column name string back to its property.
 * PROPERTY_CONVERTER hands names to getProperty, which normalizes them with
 * QueryBuilder.quoteIfNeeded before a switch over backtick-quoted names. getAllColumnProperties
 * lists the same twenty properties in declaration order. The static fields, the array and the
 * switch cases are three separate lists that must be kept in step by hand whenever a column is
 * added, renamed or removed.
 */
package com.nd.hy.e.train.certification.data.model;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.DoubleProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class TrainProgress_Table {

    /**
     * Adapter through which DBFlow's content-provider layer turns a column name into a property;
     * it adds no logic of its own, so its behaviour, including the exception on unknown names, is
     * exactly that of getProperty.
     */
    public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
        @Override
        public IProperty fromName(String propertyName) {
            return TrainProgress_Table.getProperty(propertyName);
        }
    };
    /**
     * Each constant pairs the model class with an exact column name string; that string must match
     * a case label in getProperty character for character, including snake_case ones such as
     * last_study_course_cmp_url, or lookups by name will throw.
     */
    public static final Property<String> trainId = new Property<>(TrainProgress.class, "trainId");
    /**
     * IntProperty and DoubleProperty carry the column's numeric type, so conditions built from
     * them take int or double values, while Property<String> is used for the text columns such as
     * ids and dates.
     */
    public static final IntProperty registStatus = new IntProperty(TrainProgress.class, "registStatus");
    public static final DoubleProperty requireHour = new DoubleProperty(TrainProgress.class, "requireHour");
    public static final DoubleProperty optionHour = new DoubleProperty(TrainProgress.class, "optionHour");
    public static final DoubleProperty courseHour = new DoubleProperty(TrainProgress.class, "courseHour");
    public static final DoubleProperty demandRequireHour = new DoubleProperty(TrainProgress.class, "demandRequireHour");
    public static final DoubleProperty demandOptionHour = new DoubleProperty(TrainProgress.class, "demandOptionHour");
    public static final DoubleProperty demandCourseHour = new DoubleProperty(TrainProgress.class, "demandCourseHour");
    public static final DoubleProperty finishRequireHour = new DoubleProperty(TrainProgress.class, "finishRequireHour");
    public static final DoubleProperty finishOptionHour = new DoubleProperty(TrainProgress.class, "finishOptionHour");
    public static final DoubleProperty finishDemandCourseHour = new DoubleProperty(TrainProgress.class, "finishDemandCourseHour");
    public static final Property<String> lastStudyCourseId = new Property<>(TrainProgress.class, "lastStudyCourseId");
    public final static Property<String> last_study_course_cmp_url = new Property<>(TrainProgress.class, "last_study_course_cmp_url");
    public final static IntProperty last_study_course_id_source = new IntProperty(TrainProgress.class,"last_study_course_id_source");
    public static final Property<String> targetId = new Property<>(TrainProgress.class, "targetId");
    public final static IntProperty targetType = new IntProperty(TrainProgress.class, "targetType");
    public static final IntProperty studyTime = new IntProperty(TrainProgress.class, "studyTime");
    public static final Property<String> lastStudyDate = new Property<>(TrainProgress.class, "lastStudyDate");
    public static final Property<String> beginStudyDate = new Property<>(TrainProgress.class, "beginStudyDate");
    public static final IntProperty userTrainStudyStatus = new IntProperty(TrainProgress.class, "userTrainStudyStatus");

    /**
     * Builds a fresh array on every call, so a caller may reorder or overwrite it without
     * affecting later calls; it holds all twenty columns, starting with trainId.
     */
    public static final IProperty[] getAllColumnProperties() {
        return new IProperty[]{trainId,registStatus, requireHour, optionHour, courseHour, demandRequireHour, demandOptionHour,
                demandCourseHour, finishRequireHour, finishOptionHour, finishDemandCourseHour,
                lastStudyCourseId, last_study_course_cmp_url, last_study_course_id_source, targetId, targetType, studyTime, lastStudyDate,
                beginStudyDate, userTrainStudyStatus};
    }

    public static BaseProperty getProperty(String columnName) {
        // Quoting first lets callers pass either form: "trainId" becomes "`trainId`", while an
        // already quoted "`trainId`" is left as is, and both then reach the same case.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        // The string switch is case-sensitive, so "TrainId" or "trainid" falls through to the
        // default and throws instead of returning trainId.
        switch (columnName) {
            case "`trainId`":
                return trainId;
            case "`registStatus`":
                return registStatus;
            case "`requireHour`":
                return requireHour;
            case "`optionHour`":
                return optionHour;
            case "`courseHour`":
                return courseHour;
            case "`demandRequireHour`":
                return demandRequireHour;
            case "`demandOptionHour`":
                return demandOptionHour;
            case "`demandCourseHour`":
                return demandCourseHour;
            case "`finishRequireHour`":
                return finishRequireHour;
            case "`finishOptionHour`":
                return finishOptionHour;
            case "`finishDemandCourseHour`":
                return finishDemandCourseHour;
            case "`lastStudyCourseId`":
                return lastStudyCourseId;
            case "`last_study_course_cmp_url`":
                return last_study_course_cmp_url;
            case "`last_study_course_id_source`":
                return last_study_course_id_source;
            case "`targetId`":
                return targetId;
            case "`targetType`":
                return targetType;
            case "`studyTime`":
                return studyTime;
            case "`lastStudyDate`":
                return lastStudyDate;
            case "`beginStudyDate`":
                return beginStudyDate;
            case "`userTrainStudyStatus`":
                return userTrainStudyStatus;
            default:
                // Unknown names fail with IllegalArgumentException rather than returning null, so
                // a mistyped column shows up at the call instead of later in query building.
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }
}
