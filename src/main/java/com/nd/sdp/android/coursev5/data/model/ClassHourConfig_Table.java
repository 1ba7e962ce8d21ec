/*
 * Maps each column of the ClassHourConfig table to a typed DBFlow property object, and turns a
 * column name back into that object. Each static field names one column. getAllColumnProperties
 * lists all nine columns in a fixed order. getProperty and PROPERTY_CONVERTER resolve a name
 * string to those same static instances, so code that compares properties by identity sees a
 * single object per column.
 */
package com.nd.sdp.android.coursev5.data.model;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class ClassHourConfig_Table {
    /**
     * Lets a content provider resolve a column given as a plain string. It only forwards to
     * getProperty, so an unknown name fails with the same IllegalArgumentException.
     */
    public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
        @Override
        public IProperty fromName(String name) {
            return com.nd.sdp.android.coursev5.data.model.ClassHourConfig_Table.getProperty(name);
        }

    };

    /**
     * Integer columns use IntProperty. The two text columns, xclasshour_document_play_format and
     * activity_id, use Property<String>. This sets the value type accepted when conditions are
     * built on each column.
     */
    public static final IntProperty progress_mode = new IntProperty(ClassHourConfig.class, "progress_mode");

    public static final IntProperty xclasshour_video_report_interval = new IntProperty(ClassHourConfig.class, "xclasshour_video_report_interval");

    public static final IntProperty xclasshour_video_default_quality = new IntProperty(ClassHourConfig.class, "xclasshour_video_default_quality");

    public static final IntProperty xclasshour_video_drawable = new IntProperty(ClassHourConfig.class, "xclasshour_video_drawable");

    public static final Property<String> xclasshour_document_play_format = new Property<String>(ClassHourConfig.class, "xclasshour_document_play_format");

    public static final IntProperty xclasshour_document_report_interval = new IntProperty(ClassHourConfig.class, "xclasshour_document_report_interval");

    public static final IntProperty xclasshour_document_skippable = new IntProperty(ClassHourConfig.class, "xclasshour_document_skippable");

    public static final IntProperty all_visitor_mode = new IntProperty(ClassHourConfig.class, "all_visitor_mode");

    public static final Property<String> activity_id = new Property<String>(ClassHourConfig.class, "activity_id");

    /**
     * A new array is built on each call, so a caller can change it without touching the fields.
     * Its order is the order in which the nine columns are declared above.
     */
    public static final IProperty[] getAllColumnProperties() {
        return new IProperty[]{progress_mode,xclasshour_video_report_interval,xclasshour_video_default_quality,xclasshour_video_drawable,xclasshour_document_play_format,xclasshour_document_report_interval,xclasshour_document_skippable,all_visitor_mode,activity_id};
    }

    public static BaseProperty getProperty(String columnName) {
        // quoteIfNeeded wraps a bare name in backticks, so "progress_mode" and "`progress_mode`"
        // both reach the first case. The cases compare against the quoted form only.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch(columnName) {
            case "`progress_mode`": {
                return progress_mode;
            }
            case "`xclasshour_video_report_interval`": {
                return xclasshour_video_report_interval;
            }
            case "`xclasshour_video_default_quality`": {
                return xclasshour_video_default_quality;
            }
            case "`xclasshour_video_drawable`": {
                return xclasshour_video_drawable;
            }
            case "`xclasshour_document_play_format`": {
                return xclasshour_document_play_format;
            }
            case "`xclasshour_document_report_interval`": {
                return xclasshour_document_report_interval;
            }
            case "`xclasshour_document_skippable`": {
                return xclasshour_document_skippable;
            }
            case "`all_visitor_mode`": {
                return all_visitor_mode;
            }
            case "`activity_id`": {
                return activity_id;
            }
            default:
            // Names are matched exactly after quoting. A misspelled column, a different letter
            // case or a column from another table ends here.
            throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }
}
