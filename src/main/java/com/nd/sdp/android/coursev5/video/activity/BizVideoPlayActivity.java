/*
 * Plays a video defined by an interactive activity, fetching its URLs and the viewer's saved
 * progress before handing a list of videos to the player. start packs the activity ids and
 * optional extras into the intent. loadVideo fetches the video activity and fills default extras
 * from the server's video config when none were given. It then resolves the viewer's session and
 * progress, sets the drawable flag and the resume position, and stores a VideoPlayConfig on the
 * player. Finally it expands each quality's URLs into Video objects. mExpandParams is shared by
 * every step and is assumed non-null once the first step has run. mVideoInfo is kept so
 * onVideoFinish can report the exit.
 */
package com.nd.sdp.android.coursev5.video.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.nd.hy.android.commons.data.Restore;
import com.nd.sdp.android.coursev5.data.model.ActivitySessionDto;
import com.nd.sdp.android.coursev5.data.model.PlayExpandParams;
import com.nd.sdp.android.coursev5.data.model.VideoConfig;
import com.nd.sdp.android.coursev5.data.model.VideoInfo;
import com.nd.sdp.android.coursev5.data.model.VideoItem;
import com.nd.sdp.android.coursev5.sdk.api.ServiceManager;
import com.nd.sdp.android.coursev5.sdk.model.VideoPlayConfig;
import com.nd.sdp.android.coursev5.video.utils.VideoAnalyticsUtil;
import com.nd.sdp.android.ele.progress.report.model.UserDataProgressVo;
import com.nd.sdp.android.ele.progress.report.utils.UserDataProgressUtil;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;
import com.nd.sdp.ele.android.video.VideoPlayer;
import com.nd.sdp.ele.android.video.core.listener.OnContentLoadingListener;
import com.nd.sdp.ele.android.video.core.model.Quality;
import com.nd.sdp.ele.android.video.core.model.Video;
import com.nd.sdp.ele.android.video.tools.VideoTypeUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 从互动后台请求回来的视频播放页面
 */
public class BizVideoPlayActivity extends AbsVideoPlayActivity {

    /**
     * 互动的活动id
     */
    @Restore("activity_id")
    private String mActivityId;

    /**
     * 课程对应的活动集id
     */
    @Restore("ACTIVITY_SET_ID")
    private String mActivitySetId;
    /**
     * 根据互动返回的video_id得到的视频信息
     */
    private VideoInfo mVideoInfo;

    /**
     * 活动扩展参数
     */
    @Restore("EXPAND_PARAMS")
    private PlayExpandParams mExpandParams;

    /**
     * 开始播放页面的启动方法
     * @param context       上下文
     * @param activitySetId 活动集id
     * @param activityId    互动活动id
     * @param expendParams  活动扩展参数
     */
    public static void start(final Context context, final String activitySetId, final String activityId, final PlayExpandParams expendParams) {

        // The extra keys below match the @Restore names on the fields of this class.
        Intent intent = new Intent(context, BizVideoPlayActivity.class);

        // Android requires FLAG_ACTIVITY_NEW_TASK when startActivity is called from a context that
        // is not an Activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("activity_id", activityId);
        intent.putExtra("ACTIVITY_SET_ID", activitySetId);
        // Without extras, mExpandParams starts null, and loadVideo later builds defaults for it.
        if (expendParams != null) {
            intent.putExtra("EXPAND_PARAMS", expendParams);
        }
        context.startActivity(intent);
    }

    @Override
    public void loadVideo(final OnContentLoadingListener onContentLoadingListener) {

        Observable<VideoInfo> videoInfoObservable = getVideoActivity();
        videoInfoObservable.doOnNext(new Action1<VideoInfo>() {
            @Override
            public void call(VideoInfo videoInfo) {
                // The blocking config fetch runs on whatever thread this chain is subscribed on.
                // If it returns null, the new extras keep their default field values.
                if (mExpandParams == null) {//有些地方不传扩展参数就直接创建一个
                    mExpandParams = new PlayExpandParams();
                    VideoConfig videoConfig = ServiceManager.getActivityFrameApi().getVideoConfig().toBlocking().first();
                    if (videoConfig != null) {
                        mExpandParams.drawable = videoConfig.isDrawable();
                        mExpandParams.reportMode = videoConfig.progress_mode;
                        mExpandParams.reportInterval = videoConfig.video_report_interval;
                    }
                }
            }
        }).flatMap(new Func1<VideoInfo, Observable<VideoInfo>>() {
            @Override
            public Observable<VideoInfo> call(VideoInfo videoInfo) {
                try {
                    // A blocking fetch inside flatMap; any exception from here to setArgument is
                    // swallowed, and videoInfo goes on with whatever was already changed.
                    ActivitySessionDto session = getVideoSession().toBlocking().first();
                    if (session == null) {//未登陆用户session为空，需要给一个初始值，避免空指针异常
                        session = new ActivitySessionDto();
                    }
                    // A completed session forces drawable to true. Otherwise the server value is
                    // kept, and only a null value falls back to the extras.
                    if (session.isComplete()) {
                        videoInfo.drawable = true;
                    } else if (videoInfo.drawable == null) {//服务端没有给配
                        videoInfo.drawable = mExpandParams.drawable;
                    }
                    // With no session id, as for a logged-out or trial viewer, the lookup yields
                    // null and a blank progress record carrying that id is used instead.
                    UserDataProgressVo userDataProgressVo = getUserDataProgress(session.id, videoInfo.target_id).toBlocking().first();
                    if (null == userDataProgressVo) {
                        userDataProgressVo = new UserDataProgressVo();
                        userDataProgressVo.session_id = session.id;
                    }
                    // A position within 5 of the duration restarts from zero. For example,
                    // duration 600 with player_pos 597 gives curPos 0, while player_pos 300 gives
                    // curPos 300.
                    if (Math.abs(videoInfo.duration - userDataProgressVo.player_pos) < 5) {//已接近看完时从头播放
                        videoInfo.curPos = 0;
                    } else {
                        videoInfo.curPos = userDataProgressVo.player_pos;
                    }
                    setArgument(mVideoPlayer, videoInfo, userDataProgressVo);//保存播放所需要的参数

                } catch (Exception e) {
                    //失败时不设置播放参数，继续播放
                }
                return Observable.just(videoInfo);
            }
        }).compose(this.<VideoInfo>applyIoSchedulers())
            .subscribe(new Action1<VideoInfo>() {
                @Override
                public void call(final VideoInfo videoInfo) {

                    List<Video> videos = new ArrayList<Video>();
                    // Each URL of each quality item becomes its own Video. For example, items with
                    // two and one URLs give three entries, each tagged with its item's quality.
                    for (VideoItem videoItem : videoInfo.urls) {
                        for (String url : videoItem.urls) {
                            Video video = new Video();
                            video.setVideoUrl(url);
                            video.setVideoId(videoInfo.id);
                            video.setQuality(Quality.map(videoItem.quality));
                            video.setType(VideoTypeUtil.getTypeFromUrl(url));
                            // A non-empty title from the extras wins; otherwise the name from the
                            // server is used.
                            if (!TextUtils.isEmpty(mExpandParams.title)) {
                                video.setTitle(mExpandParams.title);
                            } else {
                                video.setTitle(videoInfo.name);
                            }
                            video.setLastPositionType(Video.LastPositionType.Manual);
                            // The position is passed multiplied by 1000, so a curPos of 300
                            // becomes 300000.
                            video.setLastPosition(videoInfo.curPos * 1000);

                            videos.add(video);
                        }
                    }

                    // Kept for onVideoFinish, which reports the exit only after a load has
                    // succeeded.
                    mVideoInfo = videoInfo;

                    VideoAnalyticsUtil.courseVideoLoad(mExpandParams.businessId,
                        mActivityId,
                        videoInfo.target_id);

                    onContentLoadingListener.onContentLoadingComplete(videos);
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(final Throwable throwable) {
                    // Failure is reported on the UI thread. Only the message of the original error
                    // is kept in a new Exception.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onContentLoadingListener.onContentLoadingFailed(new Exception(throwable.getMessage()));
                        }
                    });
                }
            });
    }

    /**
     * 获取视频活动信息
     */
    private Observable<VideoInfo> getVideoActivity() {
        // With extras present, the request also carries their format code and project id.
        if (mExpandParams == null) {
            return ServiceManager.getActivityFrameApi().getVideoActivity(mActivityId);
        } else {
            return ServiceManager.getActivityFrameApi().getVideoActivity(mActivityId, mExpandParams.formatCode, mExpandParams.projectId);
        }

    }

    /**
     * videoPlayConfig对象保存所有播放需要参数
     */
    private void setArgument(VideoPlayer videoPlayer, VideoInfo videoInfo, UserDataProgressVo userDataProgressVo) {
        // Everything the player needs for reporting is packed into one VideoPlayConfig, stored
        // under its class's simple name in the player's arguments.
        VideoPlayConfig videoPlayConfig = new VideoPlayConfig();
        videoPlayConfig.courseId = mExpandParams.businessId;
        videoPlayConfig.videoId = videoInfo.target_id;
        videoPlayConfig.drawable = videoInfo.drawable;
        videoPlayConfig.duration = videoInfo.duration;
        videoPlayConfig.activityId = mActivityId;
        videoPlayConfig.activitySetId = videoInfo.belong_set_id;
        videoPlayConfig.projectId = mExpandParams.projectId;
        videoPlayConfig.sessionId = userDataProgressVo.session_id;
        // The saved progress position doubles as the furthest point the viewer is allowed to drag
        // to.
        videoPlayConfig.maxDrawable = userDataProgressVo.player_pos;
        if (mExpandParams != null) {
            videoPlayConfig.reportInterval = mExpandParams.reportInterval;
            videoPlayConfig.reportMode = mExpandParams.reportMode;
            //1为试听
            if (1 == mExpandParams.experience) {
                videoPlayConfig.isExperience = true;
                videoPlayConfig.maxExperience = mExpandParams.experienceTime;
            }
        }
        Bundle arguments = new Bundle();
        arguments.putSerializable(VideoPlayConfig.class.getSimpleName(), videoPlayConfig);
        videoPlayer.setArguments(arguments);
    }

    /**
     * 获取视频互动信息，包含了播放时间等
     */
    private Observable<ActivitySessionDto> getVideoSession() {
        // Logged-out viewers and trial plays get no session; the null is replaced by an empty
        // ActivitySessionDto in loadVideo.
        if (!UCManagerUtil.isUserLogin()) {
            return Observable.just(null);
        }
        if (null != mExpandParams && 1 == mExpandParams.experience) {
            return Observable.just(null);
        }
        return ServiceManager.getActivityFrameApi().createVideoSession(mActivityId, UCManagerUtil.getUserId());
    }

    /**
     * 获取视频进度
     */
    private Observable<UserDataProgressVo> getUserDataProgress(final String session_id, final String target_id) {

        // Missing ids or a logged-out viewer give null, which loadVideo turns into a blank
        // progress record.
        if (TextUtils.isEmpty(session_id) || TextUtils.isEmpty(target_id)) {
            return Observable.just(null);
        }
        if (UCManagerUtil.isUserLogin()) {
            return UserDataProgressUtil.getVideoProgress(session_id, target_id);
        } else {
            return Observable.just(null);
        }
    }

    @Override
    public void onVideoFinish() {

        super.onVideoFinish();
        // The exit event is only sent when both the video info and the extras exist, so a player
        // closed before loading sends nothing.
        if (null != mVideoInfo && null != mExpandParams) {
            VideoAnalyticsUtil.courseVideoExit(mExpandParams.businessId, mActivityId, mVideoInfo.target_id);
        }
    }
}
