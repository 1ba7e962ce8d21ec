/*
 * Holds one typed column property for each TrainCourse column and resolves column names to those
 * properties. The static properties act as column keys for the adapter's ContentValues and
 * primary-key clause, and as building blocks for typed query conditions. getAllColumnProperties
 * lists them in table column order. getProperty, which PROPERTY_CONVERTER also reaches, maps a
 * name, quoted or not, to the matching property.
 */
package com.nd.hy.e.train.certification.data.model;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.DoubleProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class TrainCourse_Table {

    /**
     * Lets content-provider code turn a column name into a property; since it only delegates, an
     * unknown name throws the same IllegalArgumentException as getProperty.
     */
    public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
        @Override
        @SuppressWarnings("unchecked")
        public IProperty fromName(String name) {
            return TrainCourse_Table.getProperty(name);
        }
    };

    /**
     * Primary-key column; an equality condition on it is the adapter's whole row identity.
     */
    public static final Property<String> trainCourseId = new Property<>(TrainCourse.class, "trainCourseId");

    public static final Property<String> cmpUrl = new Property<>(TrainCourse.class, "cmpUrl");

    public static final Property<String> trainId = new Property<>(TrainCourse.class, "trainId");

    public static final Property<String> courseId = new Property<>(TrainCourse.class, "courseId");

    /**
     * Columns mapped to primitive ints use IntProperty, matching the getInt and bindLong calls in
     * the adapter.
     */
    public static final IntProperty courseType = new IntProperty(TrainCourse.class, "courseType");

    public static final Property<String> title = new Property<>(TrainCourse.class, "title");

    public static final Property<String> frontCoverObjectId = new Property<>(TrainCourse.class, "frontCoverObjectId");

    public static final Property<String> frontCoverUrl = new Property<>(TrainCourse.class, "frontCoverUrl");

    public static final Property<String> summary = new Property<>(TrainCourse.class, "summary");

    /**
     * hour and finishHour are REAL columns, so they use DoubleProperty.
     */
    public static final DoubleProperty hour = new DoubleProperty(TrainCourse.class, "hour");

    public static final DoubleProperty finishHour = new DoubleProperty(TrainCourse.class, "finishHour");

    public static final IntProperty experienceType = new IntProperty(TrainCourse.class, "experienceType");

    public static final IntProperty progress = new IntProperty(TrainCourse.class, "progress");

    public static final IntProperty finishResourceCount = new IntProperty(TrainCourse.class, "finishResourceCount");

    public static final IntProperty resourceTotalCount = new IntProperty(TrainCourse.class, "resourceTotalCount");

    public static final IntProperty periodDisplayType = new IntProperty(TrainCourse.class, "periodDisplayType");

    /**
     * source uses a generic Property<Integer> instead of IntProperty because its value is boxed
     * and may be NULL in the table.
     */
    public static final Property<Integer> source = new Property<>(TrainCourse.class, "source");

    public static final Property<String> businessType = new Property<>(TrainCourse.class, "businessType");

    public static final IntProperty passStatus = new IntProperty(TrainCourse.class, "passStatus");

    public static final IProperty[] getAllColumnProperties() {
        // A new array is built on each call, so callers cannot change a shared one; its order
        // matches the column order of the insert query.
        return new IProperty[]{trainCourseId, cmpUrl, trainId, courseId, courseType, title, frontCoverObjectId, frontCoverUrl, summary, hour, finishHour, experienceType, progress, finishResourceCount, resourceTotalCount, periodDisplayType, source, businessType, passStatus};
    }

    public static BaseProperty getProperty(String columnName) {
        // Quoting normalizes the input, so "title" and "`title`" both reach the "`title`" case
        // below.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`trainCourseId`": {
                return trainCourseId;
            }
            case "`cmpUrl`": {
                return cmpUrl;
            }
            case "`trainId`": {
                return trainId;
            }
            case "`courseId`": {
                return courseId;
            }
            case "`courseType`": {
                return courseType;
            }
            case "`title`": {
                return title;
            }
            case "`frontCoverObjectId`": {
                return frontCoverObjectId;
            }
            case "`frontCoverUrl`": {
                return frontCoverUrl;
            }
            case "`summary`": {
                return summary;
            }
            case "`hour`": {
                return hour;
            }
            case "`finishHour`": {
                return finishHour;
            }
            case "`experienceType`": {
                return experienceType;
            }
            case "`progress`": {
                return progress;
            }
            case "`finishResourceCount`": {
                return finishResourceCount;
            }
            case "`resourceTotalCount`": {
                return resourceTotalCount;
            }
            case "`periodDisplayType`": {
                return periodDisplayType;
            }
            case "`source`": {
                return source;
            }
            case "`businessType`": {
                return businessType;
            }
            case "`passStatus`": {
                return passStatus;
            }
            default:
                // Any other name ends here, including a correct name in different letter case,
                // since the string switch compares exactly.
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }
}
