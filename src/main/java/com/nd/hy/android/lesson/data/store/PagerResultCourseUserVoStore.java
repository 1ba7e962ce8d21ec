/*
 * Pages through the users of one business course, optionally with progress data, and caches the
 * first page for the requesting user. network(start, limit) calls the client API and saves a
 * non-null response only when start is 0. query and bind read that cached page back by user id and
 * business course id, either once or as a live observable. The no-argument network() override
 * returns null, so callers page through the two-argument form.
 */
package com.nd.hy.android.lesson.data.store;

import com.nd.hy.android.lesson.data.model.PagerResultCourseUserVo;
import com.nd.hy.android.lesson.data.model.PagerResultCourseUserVo_Table;
import com.raizlabs.android.dbflow.sql.language.BaseModelQueriable;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.velsavan.android.brite.dbflow.DbflowBrite;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;

public class PagerResultCourseUserVoStore extends BaseCourseStore<PagerResultCourseUserVo> {

    private String mBusinessCourseId;
    private String mUserId;
    /**
     * Forwarded to the API as its progress flag on every page request.
     */
    private boolean isNeedProgress;

    private PagerResultCourseUserVoStore(String businessCourseId, String userId, boolean isNeedProgress){
        mUserId = userId;
        mBusinessCourseId = businessCourseId;
        this.isNeedProgress = isNeedProgress;
    }

    public static PagerResultCourseUserVoStore get(String businessCourseId, String userId, boolean isNeedProgress){
        return new PagerResultCourseUserVoStore(businessCourseId, userId, isNeedProgress);
    }

    @Override
    public Observable<PagerResultCourseUserVo> bind() {
        return DbflowBrite.Query.from("LessonDatabase", "pager_result_course_user_vo", PagerResultCourseUserVo.class)
                .sql(createQuery().getQuery())
                .querySingle();
    }

    @Override
    public Observable<PagerResultCourseUserVo> query() {
        return Observable.defer(new Func0<Observable<PagerResultCourseUserVo>>() {
            @Override
            public Observable<PagerResultCourseUserVo> call() {
                return Observable.just(createQuery().querySingle());
            }
        });
    }

    /**
     * @param start $开始位置
     * @param limit $查询数量
     */
    public Observable<PagerResultCourseUserVo> network(final int start, final int limit) {
        return getClientApi().getCourseUsers(mBusinessCourseId, isNeedProgress, start, limit)
                .doOnNext(new Action1<PagerResultCourseUserVo>() {
                    @Override
                    public void call(PagerResultCourseUserVo pagerResultCourseUserVo) {
                        // Only the first page is cached. A request with start 0 and limit 20 is
                        // saved, while start 20 is emitted but not stored, so the stored row only
                        // ever comes from a start-0 request.
                        if (pagerResultCourseUserVo != null && start == 0) {
                            saveToDisk(pagerResultCourseUserVo);
                        }
                    }
                });
    }

    @Override
    @Deprecated
    public Observable<PagerResultCourseUserVo> network() {
        return null;
    }

    @Override
    public void saveToDisk(PagerResultCourseUserVo data) {
        // Both key ids are written onto the model so that the user_id and business_course_id
        // conditions in createQuery match it.
        data.setUserId(mUserId);
        data.setBusinessCourseId(mBusinessCourseId);
        DbflowBrite.save(data);
    }

    private BaseModelQueriable<PagerResultCourseUserVo> createQuery() {
        return new Select()
                .from(PagerResultCourseUserVo.class)
                .where(PagerResultCourseUserVo_Table.user_id.eq(mUserId),
                        PagerResultCourseUserVo_Table.business_course_id.eq(mBusinessCourseId));
    }
}
