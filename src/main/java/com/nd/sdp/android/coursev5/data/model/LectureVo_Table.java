/*
 * Defines one query property per column of the LectureVo table, typed as a Long, Int or String
 * property, and maps a column name back to its property. getProperty and PROPERTY_CONVERTER both
 * go through the same two-step switch, and LectureVo_Adapter takes its column order from
 * getAllColumnProperties.
 */
package com.nd.sdp.android.coursev5.data.model;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class LectureVo_Table {
    /**
     * Named after the column, not the Java field id whose value it holds.
     */
    public static final LongProperty hour_lecture_id = new LongProperty(LectureVo.class, "hour_lecture_id");

    public static final Property<String> activity_id = new Property<>(LectureVo.class, "activity_id");

    public static final Property<String> lecturer_id = new Property<>(LectureVo.class, "lecturer_id");

    public static final Property<String> role_tag = new Property<>(LectureVo.class, "role_tag");

    public static final IntProperty sort_num = new IntProperty(LectureVo.class, "sort_num");

    public static final Property<String> lecturer_name = new Property<>(LectureVo.class, "lecturer_name");

    public static final Property<String> lecturer_photo_id = new Property<>(LectureVo.class, "lecturer_photo_id");

    public static final Property<String> lecturer_intro = new Property<>(LectureVo.class, "lecturer_intro");

    public static final IntProperty lecturer_status = new IntProperty(LectureVo.class, "lecturer_status");

    /**
     * The order must match the placeholders in LectureVo_Adapter's insert SQL and its positional
     * binds, starting with the two key columns.
     */
    public static final IProperty[] getAllColumnProperties() {
        return new IProperty[]{hour_lecture_id, activity_id, lecturer_id, role_tag, sort_num, lecturer_name, lecturer_photo_id, lecturer_intro, lecturer_status};
    }

    public static BaseProperty getProperty(String columnName) {
        // quoteIfNeeded adds backticks to a bare name, so "sort_num" and "`sort_num`" both become
        // "`sort_num`". Matching is case-sensitive, so "Sort_Num" fails.
        String columnName2 = QueryBuilder.quoteIfNeeded(columnName);
        // c starts at 65535, the largest char, which no case below uses, so an unmatched name
        // falls to the default and throws.
        char c=65535;
        switch (columnName2) {
            case "`sort_num`":
                c=4;
                break;
            case "`lecturer_status`":
                c=8;
                break;
            case "`activity_id`":
                c=1;
                break;
            case "`lecturer_name`":
                c=5;
                break;
            case "`hour_lecture_id`":
                c=0;
                break;
            case "`lecturer_id`":
                c=2;
                break;
            case "`lecturer_intro`":
                c=7;
                break;
            case "`role_tag`":
                c=3;
                break;
            case "`lecturer_photo_id`":
                c=6;
                break;
            default:
                break;
        }
        // Worked example: "lecturer_status" becomes "`lecturer_status`", sets c to 8, and returns
        // lecturer_status.
        switch (c) {
            case 0:
                return hour_lecture_id;
            case 1:
                return activity_id;
            case 2:
                return lecturer_id;
            case 3:
                return role_tag;
            case 4:
                return sort_num;
            case 5:
                return lecturer_name;
            case 6:
                return lecturer_photo_id;
            case 7:
                return lecturer_intro;
            case 8:
                return lecturer_status;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    /**
     * Lets a DBFlow content provider resolve column names by the same rules, including the
     * exception for unknown names.
     */
    public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {

        @Override
        public IProperty fromName(String columnName) {
            return LectureVo_Table.getProperty(columnName);
        }
    };
}
