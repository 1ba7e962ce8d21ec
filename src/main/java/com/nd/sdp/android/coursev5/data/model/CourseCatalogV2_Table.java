/*
 * Describes the four columns of the CourseCatalogV2 table as query properties and resolves a
 * column name back to its property. getAllColumnProperties lists them in a fixed order.
 * getProperty and PROPERTY_CONVERTER are the two lookup routes, and the second simply forwards to
 * the first. Matching is exact and case-sensitive after quoting.
 */
package com.nd.sdp.android.coursev5.data.model;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import java.util.List;

public final class CourseCatalogV2_Table {
    public static final Property<List<CatalogNodeV2>> nodes = new Property(CourseCatalogV2.class, "nodes");

    public static final Property<AllStudyInfosVo> study_info = new Property(CourseCatalogV2.class, "study_info");

    public static final Property<String> activity_set_id = new Property(CourseCatalogV2.class, "activity_set_id");

    public static final Property<String> user_id = new Property(CourseCatalogV2.class, "user_id");

    public static final IProperty[] getAllColumnProperties() {
        return new IProperty[]{nodes, study_info, activity_set_id, user_id};
    }

    public static BaseProperty getProperty(String columnName) {
        // quoteIfNeeded wraps a bare name in backticks, so "nodes" and "`nodes`" both become
        // "`nodes`" and match the labels below.
        String columnName2 = QueryBuilder.quoteIfNeeded(columnName);
        // b records which case matched. -1 matches none of the second switch's cases, so an
        // unknown name such as "course_id" reaches the default and throws.
        byte b = -1;
        switch (columnName2) {
            case "`user_id`":
                b = 3;
                break;
            case "`nodes`":
                b = 0;
                break;
            case "`activity_set_id`":
                b = 2;
                break;
            case "`study_info`":
                b = 1;
                break;
            default:
                break;
        }
        switch (b) {
            case 0:
                return nodes;
            case 1:
                return study_info;
            case 2:
                return activity_set_id;
            case 3:
                return user_id;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {

        @Override
        public IProperty fromName(String columnName) {
            return CourseCatalogV2_Table.getProperty(columnName);
        }
    };
}
