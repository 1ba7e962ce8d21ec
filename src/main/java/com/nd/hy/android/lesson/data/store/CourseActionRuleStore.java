/*
 * Fetches the course_access action rule of a course from the client API and caches it per course
 * and user. network() passes each non-null rule to saveToDisk(), which stamps the course id and
 * user id onto it before writing. query() reads the row once per subscription, and bind() observes
 * it through DbflowBrite on the course_action_rule table; both use createQueryObj().
 */
package com.nd.hy.android.lesson.data.store;

import com.nd.hy.android.lesson.data.model.CourseActionRule;
import com.nd.hy.android.lesson.data.model.CourseActionRule_Table;
import com.nd.hy.android.lesson.data.model.CourseInfo_Table;
import com.raizlabs.android.dbflow.sql.language.BaseModelQueriable;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.velsavan.android.brite.dbflow.DbflowBrite;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;

public class CourseActionRuleStore extends BaseCourseStore<CourseActionRule> {


    private String mCourseId;
    private String mUserId;

    private CourseActionRuleStore(String courseId, String userId) {
        mCourseId = courseId;
        mUserId = userId;
    }

    public static CourseActionRuleStore get(String courseId, String userId) {
        return new CourseActionRuleStore(courseId, userId);
    }

    /**
     * Selects by _id equal to the course id and by user id, the same pair that saveToDisk()
     * writes.
     */
    private BaseModelQueriable<CourseActionRule> createQueryObj() {
        return new Select()
                .from(CourseActionRule.class)
                .where(CourseActionRule_Table._id.eq(mCourseId))
                .and(CourseInfo_Table.user_id.eq(mUserId));
    }

    @Override
    public Observable<CourseActionRule> query() {
        return Observable.defer(new Func0<Observable<CourseActionRule>>() {
            @Override
            public Observable<CourseActionRule> call() {
                return Observable.just(createQueryObj().querySingle());
            }
        });
    }

    @Override
    public Observable<CourseActionRule> bind() {
        return DbflowBrite
                .Query
                .from("LessonDatabase","course_action_rule", CourseActionRule.class)
                .sql(createQueryObj().getQuery())
                .querySingle();

    }

    @Override
    public Observable<CourseActionRule> network() {
        // The second argument names the kind of rule requested; this store fetches only
        // course_access rules.
        return getClientApi()
                .actionRules(mCourseId, "course_access")
                .doOnNext(new Action1<CourseActionRule>() {
                    @Override
                    public void call(CourseActionRule bundleInfo) {
                        if (null != bundleInfo) {
                            saveToDisk(bundleInfo);
                        }
                    }
                });
    }

    @Override
    public void saveToDisk(CourseActionRule value) {
        // Replaces whatever id the server sent with the course id, so the saved row is the one
        // createQueryObj() looks up.
        value.setId(mCourseId);
        value.setUserId(mUserId);
        DbflowBrite.save(value, new CourseActionRule[0]);
    }
}
