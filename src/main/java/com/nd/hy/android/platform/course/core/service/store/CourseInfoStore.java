/*
 * Loads one course's info for one user from the client API, the local database or the CDN, and
 * caches the result locally. query() reads the local row. bind() builds a DbflowBrite query from
 * the same SQL. network() tries the sources in a fixed order, merges per-user data into the
 * result, and then saves it and updates the tenant video setting in doOnNext. createQueryObj() is
 * used by all three readers. saveToDisk stamps the row with the store's course and user ids, so
 * the saved row matches that query.
 */
package com.nd.hy.android.platform.course.core.service.store;

import android.util.Log;

import com.nd.hy.android.elearning.course.data.model.CourseInfo;
import com.nd.hy.android.elearning.course.data.model.CourseInfo_Table;
import com.nd.hy.android.elearning.course.data.model.CourseUserData;
import com.nd.hy.android.platform.course.core.utils.CourseTenantConfig;
import com.nd.hy.android.platform.course.core.utils.TimeUtil;
import com.raizlabs.android.dbflow.sql.language.BaseModelQueriable;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.velsavan.android.brite.dbflow.DbflowBrite;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;

public class CourseInfoStore extends BaseCourseStore<CourseInfo> {
    private static final String TAG = "CourseInfoStore";

    /**
     * The course id and user id pick the row in every local query, and saveToDisk writes both onto
     * each saved row.
     */
    private String mCourseId;
    private String mUserId;
    private boolean mEnrollStatusChange = false;
    /**
     * When false, network() still emits and applies the tenant config, but it does not write to
     * the database.
     */
    private boolean mIsSaveDb = true;

    private CourseInfoStore(String courseId, String userId, boolean isEnrollStatusChange,
                            boolean isSaveDb) {
        this.mCourseId = courseId;
        this.mUserId = userId;
        this.mEnrollStatusChange = isEnrollStatusChange;
        this.mIsSaveDb = isSaveDb;
    }

    /**
     * Uses the defaults: no enroll-status change, and save to the database.
     */
    public static CourseInfoStore get(String courseId, String userId) {
        return new CourseInfoStore(courseId, userId, false, true);
    }

    public static CourseInfoStore get(String courseId, String userId, boolean isEnrollStatusChange,
                                      boolean isSaveDb) {
        return new CourseInfoStore(courseId, userId, isEnrollStatusChange, isSaveDb);
    }

    /**
     * Matches on both _id and user_id, so the same course stored for different users gives
     * separate rows.
     */
    private BaseModelQueriable<CourseInfo> createQueryObj() {
        return new Select().from(CourseInfo.class)
                .where(CourseInfo_Table._id.eq(mCourseId),
                        CourseInfo_Table.user_id.eq(mUserId));
    }

    @Override
    public Observable<CourseInfo> query() {
        return Observable.defer(new Func0<Observable<CourseInfo>>() {
            @Override
            public Observable<CourseInfo> call() {
                // querySingle runs when the observable is subscribed, not when query() is called,
                // because it sits inside defer.
                CourseInfo courseInfo = createQueryObj().querySingle();
                return Observable.just(courseInfo);
            }
        });
    }

    @Override
    public Observable<CourseInfo> bind() {
        // Reuses createQueryObj's SQL text, so bind() watches exactly the row that query() reads.
        return DbflowBrite.Query.from("CourseDatabase", "course_info", CourseInfo.class)
                .sql(createQueryObj().getQuery()).querySingle();
    }

    @Override
    public Observable<CourseInfo> network() {
        // Deferring means the blocking calls run on the subscriber's thread at subscription time.
        return Observable.defer(new Func0<Observable<CourseInfo>>() {
            @Override
            public Observable<CourseInfo> call() {
                CourseInfo courseInfo = null;

                try {
                    courseInfo = getClientApi().getCourseInfoV3(mCourseId, mCourseId).toBlocking().first();
                } catch (Exception e) {
                    // A failed request is only logged, and courseInfo stays null so the next
                    // source is tried.
                    Log.i(TAG, e.getMessage());
                }

                // 网络获取失败时，回退到本地数据
                if (courseInfo == null) {
                    try {
                        courseInfo = createQueryObj().querySingle();
                    } catch (Exception e) {
                        Log.i(TAG, e.getMessage());
                    }
                }

                // The CDN is the last source, used only when neither the API nor the local row
                // gave a value; the timestamp argument makes each request distinct.
                if (courseInfo == null) {
                    try {
                        courseInfo = getCdnApi().getCourseInfo(mCourseId, TimeUtil.getTimeStamp()).toBlocking().first();
                    } catch (Exception e) {
                        Log.i(TAG, e.getMessage());
                    }
                }

                if (courseInfo != null) {
                    CourseUserData courseUserData = null;
                    try {
                        // Per-user data is fetched separately and copied onto the course info,
                        // whichever of the three sources supplied it.
                        courseUserData = getClientApi().getCourseUserData(mCourseId, mCourseId).toBlocking().first();
                    } catch (Exception e) {
                        Log.i(TAG, e.getMessage());
                    }

                    // If the user-data request fails, the user data from the stored local row is
                    // copied instead.
                    if (courseUserData == null) {
                        courseInfo.copyCourseUserData(createQueryObj().querySingle());
                    } else {
                        courseInfo.copyCourseUserData(courseUserData);
                    }

                    return Observable.just(courseInfo);
                } else {
                    // Emits null rather than an error when every source fails, so subscribers must
                    // handle a null item.
                    return Observable.just(null);
                }
            }
        }).doOnNext(new Action1<CourseInfo>() {
            @Override
            public void call(CourseInfo courseInfo) {
                if (courseInfo != null) {
                    if (mIsSaveDb) {
                        saveToDisk(courseInfo);
                    }
                    if (courseInfo.getTenantConfig() != null) {
                        // Sets video background play to true only when the tenant config's value
                        // is exactly 1; any other value sets it to false.
                        CourseTenantConfig.get(courseInfo.getId()).setVideoBgPlay(courseInfo.getTenantConfig()
                                .getVideoBackground() == 1);
                    }
                }
            }
        });
    }

    @Override
    public void saveToDisk(CourseInfo courseInfo) {
        // The id and user id are overwritten before saving so the row is found by createQueryObj.
        courseInfo.setId(mCourseId);
        courseInfo.setUserId(mUserId);
        Log.d(TAG, "saveToDisk, mCourseId=" + mCourseId + "; mUserId=" + mUserId);
        DbflowBrite.save(courseInfo);
    }
}
