/*
 * Declares one typed property per column of user_question_mark, for use in query conditions and
 * column naming. getAllColumnProperties lists them in the same order as the adapter's insert
 * placeholders, and getProperty turns a column name into its property. PROPERTY_CONVERTER gives
 * content-provider code access to that lookup.
 */
package com.nd.ele.android.exp.data.model;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.FloatProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import java.util.ArrayList;
import java.util.List;

public final class UserQuestionMark_Table {
    /**
     * Hands the work to getProperty, so an unknown column name throws IllegalArgumentException
     * here as well.
     */
    public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
        @Override
        public IProperty fromName(String columnName) {
            return getProperty(columnName);
        }
    };

    public static final Property<String> user_paper_mark_id = new Property<String>(UserQuestionMark.class, "user_paper_mark_id");

    /**
     * The property is typed as a list, but the column stores TEXT; the adapter's converters handle
     * the conversion between them.
     */
    public static final Property<List<UserQuestionMark.Sub>> subs = new Property<>(UserQuestionMark.class, "subs");

    public static final Property<String> session_id = new Property<String>(UserQuestionMark.class, "session_id");

    public static final Property<String> remark = new Property<String>(UserQuestionMark.class, "remark");

    public static final Property<String> paper_id = new Property<String>(UserQuestionMark.class, "paper_id");

    public static final Property<String> question_id = new Property<String>(UserQuestionMark.class, "question_id");

    /**
     * score is a FloatProperty, which matches the getFloat read in the adapter even though the
     * value is bound as a double.
     */
    public static final FloatProperty score = new FloatProperty(UserQuestionMark.class, "score");

    public static final LongProperty update_user = new LongProperty(UserQuestionMark.class, "update_user");

    /**
     * user_id is one of the three key columns, alongside user_paper_mark_id and question_id.
     */
    public static final LongProperty user_id = new LongProperty(UserQuestionMark.class, "user_id");

    public static final Property<String> id = new Property<String>(UserQuestionMark.class, "id");

    public static final IntProperty status = new IntProperty(UserQuestionMark.class, "status");

    public static final Property<String> addition = new Property<String>(UserQuestionMark.class, "addition");

    /**
     * Declared as an ArrayList, unlike subs, which is declared as a List.
     */
    public static final Property<ArrayList<UserQuestionMark.CommentVo>> comments = new Property<>(UserQuestionMark.class, "comments");

    /**
     * Builds a new array on each call, so a caller changing it affects only its own copy. The
     * element order must stay aligned with the adapter's bind indices and insert SQL.
     */
    public static final IProperty[] getAllColumnProperties() {
        return new IProperty[]{user_paper_mark_id,subs,session_id,remark,paper_id,question_id,score,update_user,user_id,id,status,addition,comments};
    }

    public static BaseProperty getProperty(String columnName) {
        // quoteIfNeeded adds backticks when they are missing, so "score" and "`score`" both
        // resolve to the score property.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`user_paper_mark_id`": {
                return user_paper_mark_id;
            }
            case "`subs`": {
                return subs;
            }
            case "`session_id`": {
                return session_id;
            }
            case "`remark`": {
                return remark;
            }
            case "`paper_id`": {
                return paper_id;
            }
            case "`question_id`": {
                return question_id;
            }
            case "`score`": {
                return score;
            }
            case "`update_user`": {
                return update_user;
            }
            case "`user_id`": {
                return user_id;
            }
            case "`id`": {
                return id;
            }
            case "`status`": {
                return status;
            }
            case "`addition`": {
                return addition;
            }
            case "`comments`": {
                return comments;
            }
            default:
                // Any name outside the thirteen columns ends here, and so does a name that differs
                // only in letter case, because a switch on a String compares exactly.
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }
}
