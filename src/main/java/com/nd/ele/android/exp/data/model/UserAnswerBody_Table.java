/*
 * Holds one typed column handle for each column of `user_answer_body`; these handles are used to
 * build queries and to turn a column name back into its handle. getProperty quotes a name before
 * matching, so bare and backtick-quoted names both resolve, and any other name throws
 * IllegalArgumentException. getAllColumnProperties lists all ten columns in the table's creation
 * order.
 */
package com.nd.ele.android.exp.data.model;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import java.util.List;

public final class UserAnswerBody_Table {
    /**
     * The converter for changing a string name related to a property of this model to refer to the global type.
     */
    public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
        @Override
        public IProperty fromName(String columnName) {
            return UserAnswerBody_Table.getProperty(columnName);
        }
    };

    public static final Property<String> question_id
            = new Property<String>(UserAnswerBody.class, "question_id");

    public static final IntProperty cost_seconds
            = new IntProperty(UserAnswerBody.class, "cost_seconds");

    public static final Property<String> answer
            = new Property<String>(UserAnswerBody.class, "answer");

    /**
     * On the query side the type is the list, while the column itself holds TEXT produced by the
     * adapter's converter.
     */
    public static final Property<List<UserAnswerBody.Attachment>> attachments
            = new Property<List<UserAnswerBody.Attachment>>(UserAnswerBody.class, "attachments");

    public static final Property<List<UserAnswerBody.Sub>> subs
            = new Property<List<UserAnswerBody.Sub>>(UserAnswerBody.class, "subs");

    public static final LongProperty primary_id
            = new LongProperty(UserAnswerBody.class, "primary_id");

    public static final Property<String> session_id
            = new Property<String>(UserAnswerBody.class, "session_id");

    public static final Property<String> user_id
            = new Property<String>(UserAnswerBody.class, "user_id");

    /**
     * Declared as Boolean, but the column actually holds the integers 1 and 0 written by the
     * adapter.
     */
    public static final Property<Boolean> submitted
            = new Property<Boolean>(UserAnswerBody.class, "submitted");

    public static final IntProperty version
            = new IntProperty(UserAnswerBody.class, "version");

    public static final IProperty[] getAllColumnProperties() {
        // Builds a new array on each call, so a caller that changes it does not affect other
        // callers; the order matches the CREATE TABLE statement.
        return new IProperty[]{question_id, cost_seconds, answer, attachments, subs, primary_id, session_id, user_id, submitted, version};
    }

    public static BaseProperty getProperty(String columnName) {
        // quoteIfNeeded wraps a bare name in backticks, so "answer" becomes "`answer`" and matches
        // a case label; a name that is already quoted passes through unchanged.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`question_id`": {
                return question_id;
            }
            case "`cost_seconds`": {
                return cost_seconds;
            }
            case "`answer`": {
                return answer;
            }
            case "`attachments`": {
                return attachments;
            }
            case "`subs`": {
                return subs;
            }
            case "`primary_id`": {
                return primary_id;
            }
            case "`session_id`": {
                return session_id;
            }
            case "`user_id`": {
                return user_id;
            }
            case "`submitted`": {
                return submitted;
            }
            case "`version`": {
                return version;
            }
            default:
                // Unknown names, including columns of other tables, throw instead of returning
                // null.
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }
}
