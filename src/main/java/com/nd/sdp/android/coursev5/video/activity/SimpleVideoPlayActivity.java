/*
 * Plays a single video from a URL given at launch, with no server lookup and no progress.
 * loadVideo wraps the URL in one Video and reports it at once. The page uses its own layout.
 */
package com.nd.sdp.android.coursev5.video.activity;

import android.content.Context;
import android.content.Intent;

import com.nd.hy.android.commons.data.Restore;
import com.nd.sdp.android.coursev5.video.R;
import com.nd.sdp.ele.android.video.core.listener.OnContentLoadingListener;
import com.nd.sdp.ele.android.video.core.model.Video;

import java.util.ArrayList;
import java.util.List;

/**
 * 只包含视频的播放
 */
public class SimpleVideoPlayActivity extends AbsVideoPlayActivity {

    /**
     * 视频地址
     */
    @Restore("VIDEO_URL")
    private String mVideoUrl;

    /**
     * 开始播放页面的启动方法
     * @param context       上下文
     * @param videoUrl      视频地址
     */
    public static void start(final Context context, final String videoUrl) {

        Intent intent = new Intent(context, SimpleVideoPlayActivity.class);
        // The key matches the @Restore name on mVideoUrl.
        intent.putExtra("VIDEO_URL", videoUrl);
        context.startActivity(intent);
    }

    @Override
    public void loadVideo(final OnContentLoadingListener onContentLoadingListener) {


        List<Video> videos = new ArrayList<Video>();

        // Only the URL is set; id, quality, type, title and start position keep the Video
        // defaults.
        Video video = new Video();
        video.setVideoUrl(mVideoUrl);
        videos.add(video);



        // Completion is reported at once, on the same call that requested the load.
        onContentLoadingListener.onContentLoadingComplete(videos);
    }

    @Override
    protected int getLayoutId() {
        // This layout must also contain fl_player, since the base class builds the player inside
        // it.
        return R.layout.e_course_v5_activity_frame_video_simple_play;
    }
}
