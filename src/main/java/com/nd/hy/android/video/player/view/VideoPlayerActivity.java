/*
 * Plays a single video full screen. It reads PlayData from the intent extra "event", wraps its
 * URL, title, quality and start position into one Video, and attaches the fragment manager and the
 * FrameLayout. It then hands playback to VideoPlayerCtrl. BaseActivity calls getIntentData before
 * the layout exists and afterCreate after initView, so mEvent and mFlVideo are both set when
 * playback starts. Back stops the controller.
 */
package com.nd.hy.android.video.player.view;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.nd.hy.android.video.player.R;
import com.nd.hy.android.video.player.VideoPlayerCtrl;
import com.nd.hy.android.video.player.model.PlayData;
import com.nd.hy.android.video.player.view.base.BaseActivity;
import com.nd.hy.android.video.player.view.widget.CusLoadingDialog;
import com.nd.sdp.ele.android.video.core.model.Video;
import com.nd.sdp.ele.android.video.tools.VideoTypeUtil;

import java.util.ArrayList;
import java.util.List;

public class VideoPlayerActivity extends BaseActivity{
    public static final String INTENT_EVENT = "event";
    private PlayData mEvent;
    private Dialog mLoadingDialog;
    private VideoPlayerCtrl mVideoPlayerCtrl;

    private FrameLayout mFlVideo;

    @Override
    protected void getIntentData(Intent intentNew) {
        // The extra must be present, since setContainerId is called on the result directly.
        mEvent = (PlayData) intentNew.getSerializableExtra(INTENT_EVENT);
        mEvent.setContainerId(R.id.fl_video);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.plt_vp_activity_video_player;
    }

    @Override
    protected void beforeCreate(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        mFlVideo = (FrameLayout) findViewById(R.id.fl_video);
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        List<Video> videos = new ArrayList<Video>();
        Video video = new Video();
        video.setTitle(mEvent.getTitle());
        video.setQuality(mEvent.getQuality());
        video.setVideoUrl(mEvent.getVideoUrl());
        // The URL doubles as the video id.
        video.setVideoId(mEvent.getVideoUrl());
        // Manual position type makes playback start at the PlayData start position.
        video.setLastPositionType(Video.LastPositionType.Manual);
        video.setLastPosition(mEvent.getStartPos());
        video.setType(VideoTypeUtil.getTypeFromUrl(mEvent.getVideoUrl()));
        videos.add(video);

        mEvent.setVideos(videos);
        mEvent.setFragmentManager(getSupportFragmentManager());
        mEvent.setFrameLayout(mFlVideo);

        getVideoPlayerCtrl().playVideo(this,mEvent,true);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        onBack();
    }

    /**
     * Stops the same controller instance that started playback, because getVideoPlayerCtrl reuses
     * it.
     */
    private void onBack() {
        getVideoPlayerCtrl().stop();
    }

    private void showLoading(int string) {
        mLoadingDialog = CusLoadingDialog.getDialog(this, string, false);
        mLoadingDialog.show();
    }

    /**
     * Does nothing if showLoading was never called.
     */
    private void hideLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * Creates the controller lazily and keeps it, so play and stop act on one object.
     */
    public VideoPlayerCtrl getVideoPlayerCtrl() {
        if (mVideoPlayerCtrl == null) {
            mVideoPlayerCtrl = new VideoPlayerCtrl();
        }
        return mVideoPlayerCtrl;
    }
}
