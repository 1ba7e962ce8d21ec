/*
 * Declares the DBFlow column properties for the course_knowledge_resource model: each typed
 * Property names one column and is used to build queries against that table.
 * getAllColumnProperties hands the full set out in a fixed order. getProperty maps a column name,
 * with or without backticks, back to its property object and rejects names it does not know.
 * PROPERTY_CONVERTER exposes that same lookup to a content provider. All members are static
 * finals, so there is no mutable state and no required call order.
 */
package com.nd.hy.android.lesson.data.model;

import com.nd.hy.android.lesson.data.serializable.Resource;
import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import java.util.HashMap;

/**
 * This is generated code. Please do not modify
 */
public final class CourseKnowledgeResourceVo_Table {
    public static final Property<String> knowledge_id = new Property<>(CourseKnowledgeResourceVo.class, "knowledge_id");
    public static final IntProperty sort_num = new IntProperty(CourseKnowledgeResourceVo.class, "sort_num");
    public static final Property<String> user_id = new Property<>(CourseKnowledgeResourceVo.class, "user_id");
    public static final Property<String> lesson_id = new Property<>(CourseKnowledgeResourceVo.class, "lesson_id");
    public static final Property<String> business_course_id = new Property<>(CourseKnowledgeResourceVo.class, "business_course_id");
    public static final Property<String> _id = new Property<>(CourseKnowledgeResourceVo.class, "_id");
    public static final Property<String> name = new Property<>(CourseKnowledgeResourceVo.class, "name");
    public static final IntProperty type = new IntProperty(CourseKnowledgeResourceVo.class, "type");
    public static final IntProperty status = new IntProperty(CourseKnowledgeResourceVo.class, "status");
    /**
     * Typed with the model class Resource rather than a primitive, so queries compare against
     * Resource values; how a Resource becomes a column value is handled outside this class.
     */
    public static final Property<Resource> resource_data = new Property<>(CourseKnowledgeResourceVo.class, "resource_data");
    public static final Property<HashMap> extra_data = new Property<>(CourseKnowledgeResourceVo.class, "extra_data");
    /**
     * A new array is built on every call, so callers may change it without affecting other
     * callers.
     */
    public static final IProperty[] getAllColumnProperties() {
        return new IProperty[]{knowledge_id,sort_num,user_id,lesson_id,business_course_id,_id,name,type,status,resource_data,extra_data};
    }

    public static BaseProperty getProperty(String columnName) {
        // quoteIfNeeded lets plain and backticked names both match, e.g. "sort_num" becomes
        // "`sort_num`" and hits the second case, while "`sort_num`" passes through unchanged.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`knowledge_id`": {
                return knowledge_id;
            }
            case "`sort_num`": {
                return sort_num;
            }
            case "`user_id`": {
                return user_id;
            }
            case "`lesson_id`": {
                return lesson_id;
            }
            case "`business_course_id`": {
                return business_course_id;
            }
            case "`_id`": {
                return _id;
            }
            case "`name`": {
                return name;
            }
            case "`type`": {
                return type;
            }
            case "`status`": {
                return status;
            }
            case "`resource_data`": {
                return resource_data;
            }
            case "`extra_data`": {
                return extra_data;
            }
            // Any name that is not one of these eleven columns, such as a column from another
            // table, ends here with an IllegalArgumentException instead of returning null.
            default: {
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
            }
        }
    }

    public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
        @Override
        public IProperty fromName(String name) {
              // Delegates to getProperty, so an unknown name from the content provider throws the
              // same IllegalArgumentException.
              return getProperty(name);
        }
    };
}
