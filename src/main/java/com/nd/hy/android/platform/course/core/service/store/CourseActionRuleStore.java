/*
 * Loads and caches the access rule of a course for one user. network fetches the rule through
 * ClientApi, falls back to the local DBFlow row when the request fails, and saves any result under
 * the course id and user id. query reads that row once, while bind watches the course_action_rule
 * table in CourseDatabase and emits again on each change, so a save from network also reaches bind
 * subscribers.
 */
package com.nd.hy.android.platform.course.core.service.store;

import com.nd.hy.android.elearning.course.data.model.CourseActionRule;
import com.nd.hy.android.elearning.course.data.model.CourseActionRule_Table;
import com.nd.hy.android.elearning.course.data.model.CourseInfo_Table;
import com.raizlabs.android.dbflow.sql.language.BaseModelQueriable;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.velsavan.android.brite.dbflow.DbflowBrite;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;

/**
 * 课程权限规则
 */
public class CourseActionRuleStore extends BaseCourseStore<CourseActionRule> {

    private String mCourseId;
    private String mUserId;

    private CourseActionRuleStore(String mCourseId, String mUserId) {
        this.mCourseId = mCourseId;
        this.mUserId = mUserId;
    }

    public static CourseActionRuleStore get(String mCourseId, String mUserId) {
        return new CourseActionRuleStore(mCourseId, mUserId);
    }


    /**
     * The row is matched by the course id as primary key plus the user id, the same pair
     * saveToDisk writes, so a rule saved here is found again by query and bind.
     */
    private BaseModelQueriable<CourseActionRule> createQueryObj() {
        return new Select().from(CourseActionRule.class).where(
                CourseActionRule_Table._id.eq(mCourseId),
                CourseInfo_Table.user_id.eq(mUserId));
    }

    @Override
    public Observable<CourseActionRule> query() {
        // defer runs the database read at subscription time rather than when query is called; a
        // missing row is emitted as null.
        return Observable.defer(new Func0<Observable<CourseActionRule>>() {
            @Override
            public Observable<CourseActionRule> call() {
                return Observable.just(createQueryObj().querySingle());
            }
        });
    }


    @Override
    public Observable<CourseActionRule> bind() {
        return DbflowBrite.Query.from("CourseDatabase", "course_action_rule", CourseActionRule.class)
                .sql(createQueryObj().getQuery())
                .querySingle();
    }

    @Override
    public Observable<CourseActionRule> network() {

        return Observable.defer(new Func0<Observable<CourseActionRule>>() {
            @Override
            public Observable<CourseActionRule> call() {
                CourseActionRule courseActionRule = null;
                try {
                    // toBlocking makes the request synchronous, so the subscribing thread waits
                    // here until the first item or an error arrives.
                    courseActionRule = getClientApi().actionRules(mCourseId,mCourseId,"course_access").toBlocking().first();
                } catch (Exception e) {
                    // 网络失败时回退到本地缓存
                    courseActionRule = createQueryObj().querySingle();
                    // The error reaches the subscriber as onError only when both the network and
                    // the cache give nothing.
                    if(null == courseActionRule){
                        throw e;
                    }
                }
                return Observable.just(courseActionRule);
            }
        }).doOnNext(new Action1<CourseActionRule>() {
            @Override
            public void call(CourseActionRule courseActionRule) {
                if (courseActionRule != null) {
                    saveToDisk(courseActionRule);
                }
            }
        });
    }

    @Override
    public void saveToDisk(CourseActionRule courseActionRule) {
        // 设置主键
        courseActionRule.setId(mCourseId);
        courseActionRule.setUserId(mUserId);
        // 保存
        DbflowBrite.save(courseActionRule);
    }
}
