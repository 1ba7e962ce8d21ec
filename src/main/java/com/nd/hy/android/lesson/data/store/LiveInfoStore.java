/*
 * Caches the live-session info of one lesson resource for one user, keyed by business course,
 * resource, lesson and user ids. network fetches it from the client API and, when a non-null item
 * arrives, saveToDisk stamps the four key ids onto it and writes it through DbflowBrite. query
 * reads the stored row once, while bind returns an observable over the live_info_vo table built
 * from the same query, so both read the row that saveToDisk keyed.
 */
package com.nd.hy.android.lesson.data.store;

import com.nd.hy.android.lesson.data.model.LiveInfoVo;
import com.nd.hy.android.lesson.data.model.LiveInfoVo_Table;
import com.raizlabs.android.dbflow.sql.language.BaseModelQueriable;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.velsavan.android.brite.dbflow.DbflowBrite;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;

public class LiveInfoStore extends BaseCourseStore<LiveInfoVo> {

    private String mBusinessCourseId;
    private String mResourceId;
    private String mLessonId;
    private String mUserId;

    private LiveInfoStore(String businessCourseId, String resourceId, String lessonId, String userId){
        mBusinessCourseId = businessCourseId;
        mResourceId = resourceId;
        mLessonId = lessonId;
        mUserId = userId;
    }

    /**
     * Builds a new instance on each call; no instance is shared or cached.
     */
    public static LiveInfoStore get(String businessCourseId, String resourceId, String lessonId, String userId){
        return new LiveInfoStore(businessCourseId, resourceId, lessonId, userId);
    }

    @Override
    public Observable<LiveInfoVo> bind() {
        return DbflowBrite.Query.from("LessonDatabase", "live_info_vo", LiveInfoVo.class)
                .sql(createQueryObj().getQuery())
                .querySingle();
    }

    @Override
    public Observable<LiveInfoVo> query() {
        // defer runs the database read when a subscriber arrives rather than when query() is
        // called; if no row matches, querySingle yields null and that null is what gets emitted.
        return Observable.defer(new Func0<Observable<LiveInfoVo>>() {
            @Override
            public Observable<LiveInfoVo> call() {
                return Observable.just(createQueryObj().querySingle());
            }
        });
    }

    @Override
    public Observable<LiveInfoVo> network() {
        return getClientApi().getLiveInfo(mBusinessCourseId, mResourceId, mLessonId)
                .doOnNext(new Action1<LiveInfoVo>() {
                    @Override
                    public void call(LiveInfoVo liveInfoVo) {
                        if (liveInfoVo != null) {
                            saveToDisk(liveInfoVo);
                        }
                    }
                });
    }

    @Override
    public void saveToDisk(LiveInfoVo data) {
        // The key fields are overwritten with this store's ids before saving, so the saved row
        // satisfies the four equality conditions in createQueryObj.
        data.setUserId(mUserId);
        data.setBusinessCourseId(mBusinessCourseId);
        data.setResourceId(mResourceId);
        data.setLessonId(mLessonId);
        DbflowBrite.save(data);
    }

    private BaseModelQueriable<LiveInfoVo> createQueryObj() {
        return new Select()
                .from(LiveInfoVo.class)
                .where(LiveInfoVo_Table.business_course_id.eq(mBusinessCourseId),
                        LiveInfoVo_Table.resource_id.eq(mResourceId),
                        LiveInfoVo_Table.lesson_id.eq(mLessonId),
                        LiveInfoVo_Table.user_id.eq(mUserId));
    }
}
