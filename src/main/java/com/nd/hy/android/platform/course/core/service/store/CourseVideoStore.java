/*
 * Loads a course video for the current user from the client API, the local DBFlow table or the
 * CDN, in that order, optionally merges in study progress, and saves the result. network() does
 * the whole lookup inside a deferred block, so it runs on the subscribing thread only when
 * subscribed; bind() delegates to it and query() reads only the cached row. Rows are keyed by
 * video id plus the user id from CourseUCManager, which saveToDisk stamps on each video, so one
 * user's cached progress is not read for another.
 */
package com.nd.hy.android.platform.course.core.service.store;

import android.util.Log;

import com.nd.hy.android.elearning.course.data.model.CourseVideo;
import com.nd.hy.android.elearning.course.data.model.CourseVideo_Table;
import com.nd.hy.android.elearning.course.data.model.VideoStudyDetail;
import com.nd.hy.android.platform.course.core.utils.CourseUCManager;
import com.nd.hy.android.platform.course.core.utils.TimeUtil;
import com.raizlabs.android.dbflow.sql.language.BaseModelQueriable;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.velsavan.android.brite.dbflow.DbflowBrite;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;

public class CourseVideoStore extends BaseCourseStore<CourseVideo> {

    private static final String TAG = CourseVideoStore.class.getSimpleName();

    private String mCourseId;

    private String mVideoId;

    /**
     * When false, network() skips the study-progress request and returns the video as fetched.
     */
    private boolean mNeedProgress;


    private CourseVideoStore(String courseId, String videoId, boolean needProgress) {
        mCourseId = courseId;
        mVideoId = videoId;
        mNeedProgress = needProgress;
    }

    public static CourseVideoStore get(String courseId, String videoId, boolean needProgress) {
        return new CourseVideoStore(courseId, videoId, needProgress);
    }

    /**
     * Filters on both video id and user id, so a row saved under another user never matches.
     */
    private BaseModelQueriable<CourseVideo> createQueryObj() {
        return new Select().from(CourseVideo.class)
                .where(CourseVideo_Table._id.eq(mVideoId), CourseVideo_Table.user_id.eq(CourseUCManager.getUserId()));
    }

    @Override
    public Observable<CourseVideo> query() {
        return Observable.defer(new Func0<Observable<CourseVideo>>() {
            @Override
            public Observable<CourseVideo> call() {
                return Observable.just(createQueryObj().querySingle());
            }
        });
    }

    @Override
    public Observable<CourseVideo> bind() {
        return network();
    }

    @Override
    public Observable<CourseVideo> network() {
        return Observable.defer(new Func0<Observable<CourseVideo>>() {
            @Override
            public Observable<CourseVideo> call() {
                CourseVideo video = null;
                VideoStudyDetail videoStudyDetail = null;
                try {
                    video = getClientApi().getCourseVideo(mCourseId, mCourseId, mVideoId).toBlocking().first();
                } catch (Exception e) {
                    Log.i(TAG, e.getMessage());
                }
                CourseVideo localVideo = null;
                try {
                    // The local row is read even after a network success, because its study
                    // progress may be copied onto the network video below.
                    localVideo = createQueryObj().querySingle();
                } catch (Exception e) {
                    Log.i(TAG, e.getMessage());
                }
                // Fallback order is client API, then local row, then CDN; each failure is logged
                // and swallowed.
                if (video == null) {
                    video = localVideo;
                }
                // 网络和本地都失败了， 尝试使用cdn
                if (video == null) {
                    try {
                        video = getCdnApi().getCourseVideo(mCourseId, mVideoId, TimeUtil.getTimeStamp()).toBlocking().first();
                    } catch (Exception e) {
                        Log.i(TAG, e.getMessage());
                    }
                }
                /**
                 * 学习进度优先使用网络返回的videoStudyDetail，其次使用本地的学习进度
                 */
                if (video != null && mNeedProgress) {
                    // Example: the video comes from the network, the progress request fails and a
                    // local row exists, so the local progress is copied. When the video is itself
                    // the local row, its progress is already in place and nothing is copied.
                    try {
                        videoStudyDetail = getClientApi().getCourseVideoStudyInfo(mCourseId, mCourseId, mVideoId).toBlocking().first();
                    } catch (Exception e) {
                        Log.i(TAG, e.getMessage());
                    }
                    // 网络成功
                    if (videoStudyDetail != null) {
                        video.copyVideoStudyInfo(videoStudyDetail);
                    } else {
                        // 视频不是取自本地时
                        if (video != localVideo && localVideo != null) {
                            // 使用本地的
                            video.copyVideoStudyInfo(localVideo);
                        }
                    }
                }
                // Emits null when all three sources fail; the save step then skips it.
                return Observable.just(video);
            }
        }).doOnNext(new Action1<CourseVideo>() {
            @Override
            public void call(CourseVideo courseVideo) {
                if (courseVideo != null) {
                    saveToDisk(courseVideo);
                }
            }
        });
    }

    @Override
    public void saveToDisk(CourseVideo courseVideo) {
        // Setting the user id here lets the next query() for this user find the row.
        courseVideo.setUserId(CourseUCManager.getUserId());
        Log.d(TAG, "saveToDisk, mCourseId=" + mCourseId + " videoId:" + mVideoId + "; mUserId=" + courseVideo.getUserId());
        DbflowBrite.save(courseVideo);
    }
}
