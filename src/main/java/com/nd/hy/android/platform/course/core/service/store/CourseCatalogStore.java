/*
 * Builds the catalog of one course for one user by merging several sources, then caches it with
 * DBFlow. network takes the catalog body from the server, else the cached row, else a CDN static
 * copy. It then overlays user progress and lecturer data, each with its own fallback, and saves
 * the merged result. query reads the cached row once, and bind observes the course_catalog table,
 * so a save from network is pushed to bind subscribers. Every failure is logged and swallowed, so
 * network emits null rather than an error when no source yields a catalog.
 */
package com.nd.hy.android.platform.course.core.service.store;

import android.util.Log;

import com.nd.hy.android.elearning.course.data.model.CatalogUserData;
import com.nd.hy.android.elearning.course.data.model.CourseCatalog;
import com.nd.hy.android.elearning.course.data.model.CourseCatalogLecturerInfo;
import com.nd.hy.android.elearning.course.data.model.CourseCatalog_Table;
import com.nd.hy.android.platform.course.core.utils.TimeUtil;
import com.raizlabs.android.dbflow.sql.language.BaseModelQueriable;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.velsavan.android.brite.dbflow.DbflowBrite;

import java.util.HashMap;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;

/**
 * 课程目录
 */
public class CourseCatalogStore extends BaseCourseStore<CourseCatalog> {

    private String mCourseId;

    private String mUserId;
    private final static String TAG = CourseCatalogStore.class.getSimpleName();

    private CourseCatalogStore(String mCourseId, String mUserId) {
        this.mCourseId = mCourseId;
        this.mUserId = mUserId;
    }

    public static CourseCatalogStore get(String mCourseId, String mUserId) {
        return new CourseCatalogStore(mCourseId, mUserId);
    }

    /**
     * The key is the course id as primary key plus the user id, matching what saveToDisk sets.
     */
    private BaseModelQueriable<CourseCatalog> createQueryObj() {
        return new Select().from(CourseCatalog.class).where(
                CourseCatalog_Table._id.eq(mCourseId),
                CourseCatalog_Table.user_id.eq(mUserId));
    }

    @Override
    public Observable<CourseCatalog> query() {
        return Observable.defer(new Func0<Observable<CourseCatalog>>() {
            @Override
            public Observable<CourseCatalog> call() {
                return Observable.just(createQueryObj().querySingle());
            }
        });
    }


    @Override
    public Observable<CourseCatalog> bind() {
        return DbflowBrite.Query.from("CourseDatabase", "course_catalog", CourseCatalog.class)
                .sql(createQueryObj().getQuery())
                .querySingle();
    }


    @Override
    public Observable<CourseCatalog> network() {
        return Observable.defer(new Func0<Observable<CourseCatalog>>() {
            @Override
            public Observable<CourseCatalog> call() {
                //课程目录
                CourseCatalog catalog = null;
                //课程目录CDN静态缓存
                CourseCatalog locCatalog = null;
                //缓存目录数据
                CourseCatalog diskCatalog = null;
                //课程目录用户数据
                CatalogUserData userDta = null;
                //课程目录老师数据
                HashMap<String, CourseCatalogLecturerInfo> lectures = null;
                //联网读取课程目录
                try {
                    // Each remote call is made blocking with toBlocking().first(), so network runs
                    // all its requests in sequence on the subscribing thread.
                    catalog = getClientApi().getCourseCatalogV3(mCourseId, mCourseId).toBlocking().first();
                } catch (Exception e) {
                    Log.i(TAG, e.getMessage());
                }
                //读取数据库中数据
                try {
                    // The cached row is read even when the server succeeded, because it later
                    // supplies progress and lecturers when their own requests fail.
                    diskCatalog = createQueryObj().querySingle();
                } catch (Exception e) {
                    Log.i(TAG, e.getMessage());
                }
                if (catalog == null) {
                    catalog = diskCatalog; //缓存课程目录
                }
                //StaticCdnApi静态检查
                if (catalog == null) {
                    try {
                        locCatalog =  getCdnApi().getCourseCatalog(mCourseId, TimeUtil.getTimeStamp()).toBlocking().first();
                        catalog = locCatalog;
                    } catch (Exception e) {
                        Log.i(TAG, e.getMessage());
                    }
                }
                if (catalog != null) {
                    //用户目录数据读取
                    try {
                        userDta = getClientApi().getCourseCatalogUserDta(mCourseId, mCourseId).toBlocking().first();
                    } catch (Exception e) {
                        Log.i(TAG, e.getMessage());
                    }
                    if (userDta != null) {
                        catalog.copyCatalogUserDta(userDta);
                    } else {
                        // When the user data request fails, progress comes from the cached row. If
                        // catalog is the cached row itself, it already holds that progress and no
                        // copy is made. Example: the server catalog succeeds and the user data
                        // fails, so catalog differs from diskCatalog and its progress is copied
                        // from the cache.
                        if (catalog != diskCatalog) {
                            //拷贝进度数据
                            catalog.copyCatalogUserDta(diskCatalog);
                        }
                    }
                    //讲师数据
                    try {
                        lectures = getClientApi().getCourseCatalogLecturers(mCourseId, mCourseId).toBlocking().first();
                    } catch (Exception e) {
                        // Lecturers fall back from the server to the CDN. If both fail, the cached
                        // catalog's lecturers are used, copied only when a distinct cached row
                        // exists.
                        Log.i(TAG, e.getMessage());
                        try {
                            lectures = getCdnApi().getCourseCatalogLecturers(mCourseId, TimeUtil.getTimeStamp()).toBlocking().first();
                        } catch (Exception ex) {
                            Log.i(TAG, ex.getMessage());
                            if (catalog != diskCatalog && null != diskCatalog) {
                                catalog.copyCatalogLecturer(diskCatalog.getLecturers());
                            }
                        }

                    }
                    // lectures is set only by a successful server or CDN call; the cached-lecturer
                    // path copies directly and leaves it null.
                    if (lectures != null) {
                        catalog.copyCatalogLecturer(lectures);
                    }
                    return Observable.just(catalog);
                } else {
                    // A null item is still emitted and doOnNext skips saving it, so subscribers
                    // must handle null.
                    return Observable.just(null);
                }
            }
        })

                .doOnNext(new Action1<CourseCatalog>() {

                    @Override
                    public void call(CourseCatalog catalog) {
                        if (catalog != null) {
                            saveToDisk(catalog);
                        }
                    }

                });


    }


    @Override
    public void saveToDisk(CourseCatalog catalog) {
        // Overwrites the id and user id so the merged catalog replaces the row that createQueryObj
        // finds.
        catalog.setId(mCourseId);
        catalog.setUserId(mUserId);
        DbflowBrite.save(catalog);
    }
}
