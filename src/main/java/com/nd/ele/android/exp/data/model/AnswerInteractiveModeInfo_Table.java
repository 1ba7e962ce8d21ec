/*
 * Describes the AnswerInteractiveModeInfo columns as typed DBFlow properties for building queries,
 * and maps a column name back to its property. The adapter uses getAllColumnProperties and
 * getProperty, and PROPERTY_CONVERTER offers the same name lookup to DBFlow's content-provider
 * code.
 */
package com.nd.ele.android.exp.data.model;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

/**
 * This is generated code. Please do not modify
 */
public final class AnswerInteractiveModeInfo_Table {

    public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
        @Override
        public IProperty fromName(String name) {
            return AnswerInteractiveModeInfo_Table.getProperty(name);
        }
    };

    /**
     * primary_id is a LongProperty, so its eq takes the long key used in the adapter's primary
     * condition clause.
     */
    public static final LongProperty primary_id = new LongProperty(AnswerInteractiveModeInfo.class, "primary_id");
    public static final Property<String> online_exam_id = new Property<>(AnswerInteractiveModeInfo.class, "online_exam_id");
    public static final Property<String> session_id = new Property<>(AnswerInteractiveModeInfo.class, "session_id");
    public static final Property<String> answer_interactive_mode = new Property<>(AnswerInteractiveModeInfo.class, "answer_interactive_mode");
    public static final Property<String> cmp = new Property<>(AnswerInteractiveModeInfo.class, "cmp");
    public static final Property<String> user_id = new Property<>(AnswerInteractiveModeInfo.class, "user_id");

    /**
     * Builds a new array on each call, in the same column order as the table, so changing one
     * result does not affect other callers.
     */
    public static final IProperty[] getAllColumnProperties() {
        return new IProperty[]{
                primary_id, online_exam_id, session_id, answer_interactive_mode, cmp, user_id
        };
    }

    public static BaseProperty getProperty(String columnName) {
        // Quoting the name first lets callers pass a column name with or without backticks and
        // still match the backticked case labels.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`primary_id`":
                return primary_id;
            case "`online_exam_id`":
                return online_exam_id;
            case "`session_id`":
                return session_id;
            case "`answer_interactive_mode`":
                return answer_interactive_mode;
            case "`cmp`":
                return cmp;
            case "`user_id`":
                return user_id;
            // Any name that is not one of the six columns, including a column from another table,
            // ends in IllegalArgumentException.
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }
}
