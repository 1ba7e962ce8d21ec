/*
 * Requests the study activity of one resource in a business course from the client API, and can
 * hold one cached activity row per resource, user and course. network() sends the course,
 * resource, resource type, lesson, timestamp and extra-data flag, and passes each result on
 * unchanged. query() and bind() read the row whose _id is the resource id, filtered by user id and
 * business course id. saveToDisk() is the only method here that writes that row.
 */
package com.nd.hy.android.lesson.data.store;

import com.nd.hy.android.lesson.data.model.BusinessCourseStudyActivityVo;
import com.nd.hy.android.lesson.data.model.BusinessCourseStudyActivityVo_Table;
import com.raizlabs.android.dbflow.sql.language.BaseModelQueriable;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.velsavan.android.brite.dbflow.DbflowBrite;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;

public class BusinessCourseStudyActivityStore extends BaseCourseStore<BusinessCourseStudyActivityVo> {

    private String mBusinessCourseId;
    private String mResourceId;
    private String mLessonId;
    private int mResourceType;
    /**
     * Boxed, so it can hold null; it is passed to activities() unchanged.
     */
    private Long mTimestamp;
    private String mUserId;
    private boolean mNeedExtraData;

    /**
     * Public, unlike get(), so callers can choose needExtraData; get() always passes true.
     */
    public BusinessCourseStudyActivityStore(String businessCourseId, String resourceId, int
            resourceType, String lessonId, Long timestamp, String userId, boolean needExtraData) {
        mBusinessCourseId = businessCourseId;
        mResourceId = resourceId;
        mLessonId = lessonId;
        mResourceType = resourceType;
        mTimestamp = timestamp;
        mUserId = userId;
        mNeedExtraData = needExtraData;
    }

    public static BusinessCourseStudyActivityStore get(String businessCourseId, String
            resourceId, int resourceType, String lessonId, Long timestamp, String userId) {
        return new BusinessCourseStudyActivityStore(businessCourseId, resourceId, resourceType,
                lessonId, timestamp, userId, true);
    }

    @Override
    public Observable<BusinessCourseStudyActivityVo> bind() {
        return DbflowBrite
                .Query
                .from("LessonDatabase", "business_course_study_activity_vo",
                        BusinessCourseStudyActivityVo.class)
                .sql(createQueryObj().getQuery())
                .querySingle();
    }

    @Override
    public Observable<BusinessCourseStudyActivityVo> query() {
        return Observable.defer(new Func0<Observable<BusinessCourseStudyActivityVo>>() {
            @Override
            public Observable<BusinessCourseStudyActivityVo> call() {
                // The read runs at subscription time, and the emitted value is whatever
                // querySingle() returns for this resource, user and course.
                return Observable.just(createQueryObj().querySingle());
            }
        });
    }

    @Override
    public Observable<BusinessCourseStudyActivityVo> network() {
        return getClientApi().activities(mBusinessCourseId, mResourceId, mResourceType, mLessonId,
                mTimestamp, mNeedExtraData).doOnNext(new Action1<BusinessCourseStudyActivityVo>() {
            @Override
            public void call(BusinessCourseStudyActivityVo activityVo) {
                // network results are not cached
            }
        });
    }

    @Override
    public void saveToDisk(BusinessCourseStudyActivityVo value) {

        // Only the resource id is set here. The saved row matches createQueryObj() only if its
        // user_id and business_course_id already hold this store's values.
        value.setResourceId(mResourceId);
        DbflowBrite.save(value, new BusinessCourseStudyActivityVo[0]);
    }

    private BaseModelQueriable<BusinessCourseStudyActivityVo> createQueryObj() {
        return new Select()
                .from(BusinessCourseStudyActivityVo.class)
                .where(BusinessCourseStudyActivityVo_Table._id.eq(mResourceId))
                .and(BusinessCourseStudyActivityVo_Table.user_id.eq(mUserId))
                .and(BusinessCourseStudyActivityVo_Table.business_course_id.eq(mBusinessCourseId));
    }
}
