/*
 * Loads one course document for the current user, keyed by the document id held in mVideoId, and
 * caches it with DBFlow. network takes the document from the server, else the cached row, else a
 * CDN static copy. When progress is requested, it overlays the user's study detail and falls back
 * to the progress in the cached row; any non-null result is saved. query reads the cached row
 * once, while bind runs network instead of observing the table. Failures are logged and swallowed,
 * so a total miss emits null.
 */
package com.nd.hy.android.platform.course.core.service.store;

import android.util.Log;

import com.nd.hy.android.elearning.course.data.model.CourseDoc;
import com.nd.hy.android.elearning.course.data.model.CourseDoc_Table;
import com.nd.hy.android.elearning.course.data.model.DocumentStudyDetail;
import com.nd.hy.android.platform.course.core.utils.CourseUCManager;
import com.nd.hy.android.platform.course.core.utils.TimeUtil;
import com.raizlabs.android.dbflow.sql.language.BaseModelQueriable;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.velsavan.android.brite.dbflow.DbflowBrite;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;

/**
 * 文档
 */
public class CourseDocStore extends BaseCourseStore<CourseDoc> {

    private String mCourseId;

    private String mVideoId;
    private boolean mNeedProgress;
    private final static String TAG = CourseDocStore.class.getSimpleName();

    private CourseDocStore(String mCourseId, String mVideoId, boolean mNeedProgress) {
        this.mCourseId = mCourseId;
        this.mVideoId = mVideoId;
        this.mNeedProgress = mNeedProgress;
    }

    public static CourseDocStore get(String mCourseId, String mVideoId, boolean mNeedProgress) {
        return new CourseDocStore(mCourseId, mVideoId, mNeedProgress);
    }

    /**
     * The user id comes from CourseUCManager on each call rather than from a field, so the query
     * uses whatever user id CourseUCManager returns at that moment.
     */
    private BaseModelQueriable<CourseDoc> createQueryObj() {
        return new Select().from(CourseDoc.class).where(
                CourseDoc_Table._id.eq(mVideoId),
                CourseDoc_Table.user_id.eq(CourseUCManager.getUserId()));
    }

    @Override
    public Observable<CourseDoc> query() {
        return Observable.defer(new Func0<Observable<CourseDoc>>() {
            @Override
            public Observable<CourseDoc> call() {
                return Observable.just(createQueryObj().querySingle());
            }
        });
    }

    @Override
    public Observable<CourseDoc> bind() {
        return network();
    }


    @Override
    public Observable<CourseDoc> network() {
        return Observable.defer(new Func0<Observable<CourseDoc>>() {
            @Override
            public Observable<CourseDoc> call() {
                CourseDoc catalog = null;
                DocumentStudyDetail studyInfo = null;
                CourseDoc localCatalog = null;
                //联网读取文档
                try {
                    catalog = getClientApi().getCourseDoc(mCourseId, mCourseId, mVideoId).toBlocking().first();
                } catch (Exception e) {
                    Log.i(TAG, e.getMessage());
                }
                //本地缓存数据
                try {
                    // The cache is read whatever the server returned, since it is also the
                    // fallback source for progress.
                    localCatalog =  createQueryObj().querySingle();
                } catch (Exception e) {
                    Log.i(TAG, e.getMessage());
                }
                if (catalog == null) {
                    catalog = localCatalog;
                }
                if (catalog == null) {
                    //CDN静态文档数据
                    try {
                        catalog =  getCdnApi().getCourseDoc(mCourseId, mVideoId, TimeUtil.getTimeStamp()).toBlocking().first();
                    } catch (Exception e) {
                        Log.i(TAG, e.getMessage());
                    }
                }
                // With mNeedProgress false, no study request is made, and the document is emitted
                // with whatever progress it already carries.
                if (catalog != null && mNeedProgress) {
                    //用户进度数据
                    try {
                        studyInfo =  getClientApi().getCourseDocStudyInfo(mCourseId, mCourseId, mVideoId).toBlocking().first();
                    } catch (Exception e) {
                        Log.i(TAG, e.getMessage());
                    }
                    if (studyInfo != null) {
                        //拷贝进度数据
                        catalog.copyDocStudyInfo(studyInfo);
                    } else {
                        // Progress is copied from the cache only when catalog came from the server
                        // or the CDN and a cached row exists; a catalog that is the cached row
                        // already has it. Example: the server returns the doc, the study request
                        // fails and a cached row exists, so its progress is copied over.
                        if (catalog != localCatalog && null != localCatalog) {
                            //拷贝进度数据
                            catalog.copyDocStudyInfo(localCatalog);
                        }
                    }

                }
                // Emits null when all three sources failed; doOnNext then skips the save.
                return Observable.just(catalog);
            }
        }).doOnNext(new Action1<CourseDoc>() {
            @Override
            public void call(CourseDoc courseDoc) {
                if (courseDoc != null) {
                    saveToDisk(courseDoc);
                }
            }
        });

    }


    @Override
    public void saveToDisk(CourseDoc courseDoc) {
        //设置主键
        courseDoc.setUserId(CourseUCManager.getUserId());
        Log.d(TAG, "saveToDisk, mCourseId=" + mCourseId + " docId:" + mVideoId + "; mUserId=" + courseDoc.getUserId());
        //保存
        DbflowBrite.save(courseDoc);
    }
}
