/*
 * Loads one course URL record, trying the client API first, then the local DBFlow table, then the
 * CDN API, and writes any record it finds back to the database. bind() just runs network(), while
 * query() reads only the cached row whose _id equals urlId. Both are deferred, so no request or
 * query runs until something subscribes.
 */
package com.nd.hy.android.platform.course.core.service.store;

import android.util.Log;

import com.nd.hy.android.elearning.course.data.model.CourseUrl;
import com.nd.hy.android.elearning.course.data.model.CourseUrl_Table;
import com.nd.hy.android.platform.course.core.utils.TimeUtil;
import com.raizlabs.android.dbflow.sql.language.BaseModelQueriable;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.velsavan.android.brite.dbflow.DbflowBrite;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;

public class CourseUrlStore extends BaseCourseStore<CourseUrl> {

    private static final String TAG = CourseUrlStore.class.getSimpleName();

    private String courseId;

    private String urlId;

    public CourseUrlStore(String courseId, String urlId) {
        this.courseId = courseId;
        this.urlId = urlId;
    }

    public static CourseUrlStore get(String courseId, String urlId) {
        return new CourseUrlStore(courseId, urlId);
    }

    @Override
    public Observable<CourseUrl> bind() {
        return network();
    }

    /**
     * Used by both query() and the network fallback, so both read the same row, matched on _id
     * against urlId.
     */
    private BaseModelQueriable<CourseUrl> createQueryObj() {
        return new Select().from(CourseUrl.class)
                .where(CourseUrl_Table._id.eq(urlId));
    }

    @Override
    public Observable<CourseUrl> query() {
        return Observable.defer(new Func0<Observable<CourseUrl>>() {
            @Override
            public Observable<CourseUrl> call() {
                // querySingle runs again on each subscription; when no row matches, the observable
                // emits null rather than completing empty.
                return Observable.just(createQueryObj().querySingle());
            }
        });
    }

    @Override
    public Observable<CourseUrl> network() {
        return Observable.defer(new Func0<Observable<CourseUrl>>() {
            @Override
            public Observable<CourseUrl> call() {
                // Each source is tried only while url is still null. Failures, including first()
                // on a response that completes empty, are logged and swallowed so the next source
                // gets a chance.
                CourseUrl url = null;
                try {
                    url = getClientApi().getCourseUrl(courseId, courseId, urlId).toBlocking().first();
                } catch (Exception e) {
                    Log.i(TAG, e.getMessage());
                }
                if (url == null) {
                    try {
                        url = createQueryObj().querySingle();
                    } catch (Exception e) {
                        Log.i(TAG, e.getMessage());
                    }
                }
                if (url == null) {
                    try {
                        // Last resort after both the client API and the local row gave nothing;
                        // TimeUtil.getTimeStamp() is passed as the final argument.
                        url = getCdnApi().getCourseUrl(courseId, urlId, TimeUtil.getTimeStamp()).toBlocking().first();
                    } catch (Exception e) {
                        Log.i(TAG, e.getMessage());
                    }
                }
                // If all three sources fail, subscribers receive a single null.
                return Observable.just(url);
            }
        }).doOnNext(new Action1<CourseUrl>() {
            @Override
            public void call(CourseUrl courseUrl) {
                // A record that came from the database fallback is saved again here as well; a
                // null result is skipped, so nothing is written.
                if (courseUrl != null) {
                    saveToDisk(courseUrl);
                }
            }
        });
    }

    @Override
    public void saveToDisk(CourseUrl courseUrl) {
        Log.d(TAG, "saveToDisk, mCourseId=" + courseId + " urlId:" + urlId);
        DbflowBrite.save(courseUrl);
    }
}
