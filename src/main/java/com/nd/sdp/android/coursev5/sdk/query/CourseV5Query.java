/*
 * Static lookups of locally stored course data through DBFlow. Each method builds an AND condition
 * group from a key column, optionally narrowed to the signed-in user's id, and returns the single
 * matching row through CourseV5SqlUtil.
 */
package com.nd.sdp.android.coursev5.sdk.query;

import com.nd.sdp.android.coursev5.data.model.ActionRule;
import com.nd.sdp.android.coursev5.data.model.ActionRule_Table;
import com.nd.sdp.android.coursev5.data.model.BizCourseInfo;
import com.nd.sdp.android.coursev5.data.model.BizCourseInfo_Table;
import com.nd.sdp.android.coursev5.data.model.CourseCatalogV2;
import com.nd.sdp.android.coursev5.data.model.CourseCatalogV2_Table;
import com.nd.sdp.android.coursev5.sdk.util.CourseV5SqlUtil;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;

public class CourseV5Query {
    /**
     * Always narrowed to the current user, so a rule stored under another user id is never
     * returned; querySingle gives one row, or null when nothing matches.
     */
    public static ActionRule queryActionRule(String courseId) {
        ConditionGroup conditionGroup = ConditionGroup.clause();
        conditionGroup.and(ActionRule_Table.course_id.eq(courseId));
        conditionGroup.and(ActionRule_Table.user_id.eq(UCManagerUtil.getUserId()));
        return CourseV5SqlUtil.getInstance().select(ActionRule.class).where(conditionGroup).querySingle();
    }

    /**
     * With ignoreCurrentUser true only course_id filters, so if several users' rows exist any one
     * of them may come back; false adds the user_id condition.
     */
    public static BizCourseInfo queryCourseInfo(String courseId, boolean ignoreCurrentUser) {
        ConditionGroup conditionGroup = ConditionGroup.clause();
        conditionGroup.and(BizCourseInfo_Table.course_id.eq(courseId));
        if (!ignoreCurrentUser) {
            conditionGroup.and(BizCourseInfo_Table.user_id.eq(UCManagerUtil.getUserId()));
        }
        return CourseV5SqlUtil.getInstance().select(BizCourseInfo.class).where(conditionGroup).querySingle();
    }

    /**
     * Follows the same pattern as queryCourseInfo, keyed by activity_set_id instead of course id,
     * with the same choice about filtering by user.
     */
    public static CourseCatalogV2 queryCatalog(String activitySetId, boolean ignoreCurrentUser) {
        ConditionGroup conditionGroup = ConditionGroup.clause();
        conditionGroup.and(CourseCatalogV2_Table.activity_set_id.eq(activitySetId));
        if (!ignoreCurrentUser) {
            conditionGroup.and(CourseCatalogV2_Table.user_id.eq(UCManagerUtil.getUserId()));
        }
        return CourseV5SqlUtil.getInstance().select(CourseCatalogV2.class).where(conditionGroup).querySingle();
    }

}
