/*
 * Declares the DBFlow column properties for course_knowledge_vo: seven String columns and two int
 * columns, each bound to CourseKnowledgeVo. The adapter reads getAllColumnProperties and
 * getProperty from this class. Name lookups normalise the name with backticks before the switch.
 * PROPERTY_CONVERTER passes content provider lookups to the same switch.
 */
package com.nd.hy.android.lesson.data.model;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

/**
 * This is generated code. Please do not modify
 */
public final class CourseKnowledgeVo_Table {
    public static final Property<String> user_id = new Property<>(CourseKnowledgeVo.class, "user_id");
    public static final Property<String> business_course_id = new Property<>(CourseKnowledgeVo.class, "business_course_id");
    public static final Property<String> _id = new Property<>(CourseKnowledgeVo.class, "_id");
    public static final Property<String> knowledge_id = new Property<>(CourseKnowledgeVo.class, "knowledge_id");
    public static final Property<String> parent_knowledge_id = new Property<>(CourseKnowledgeVo.class, "parent_knowledge_id");
    public static final Property<String> title = new Property<>(CourseKnowledgeVo.class, "title");
    public static final Property<String> lesson_id = new Property<>(CourseKnowledgeVo.class, "lesson_id");
    public static final IntProperty order_number = new IntProperty(CourseKnowledgeVo.class, "order_number");
    public static final IntProperty status = new IntProperty(CourseKnowledgeVo.class, "status");
    public static final IProperty[] getAllColumnProperties() {
        // The array lists all nine columns in the same order as the table definition in
        // CourseKnowledgeVo_Adapter.
        return new IProperty[]{user_id,business_course_id,_id,knowledge_id,parent_knowledge_id,title,lesson_id,order_number,status};
    }

    public static BaseProperty getProperty(String columnName) {
        // Quoting first means "title" and "`title`" resolve to the same property. The switch can
        // only match the backticked form.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`user_id`": {
                return user_id;
            }
            case "`business_course_id`": {
                return business_course_id;
            }
            case "`_id`": {
                return _id;
            }
            case "`knowledge_id`": {
                return knowledge_id;
            }
            case "`parent_knowledge_id`": {
                return parent_knowledge_id;
            }
            case "`title`": {
                return title;
            }
            case "`lesson_id`": {
                return lesson_id;
            }
            case "`order_number`": {
                return order_number;
            }
            case "`status`": {
                return status;
            }
            default: {
                // A name from another table, or a misspelled one, fails loudly here instead of
                // producing a query on the wrong column.
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
            }
        }
    }

    public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
        @Override
        public IProperty fromName(String name) {
              // The content provider lookup is the same as getProperty, including the exception
              // for unknown names.
              return getProperty(name);
        }
    };
}
