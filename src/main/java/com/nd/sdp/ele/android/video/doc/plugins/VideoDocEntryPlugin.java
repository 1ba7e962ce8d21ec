/*
 * Sizes and shows the video, document and page-number frames for the current display mode (video
 * and document, video only, document only) and fullscreen state. It also reserves a bottom margin
 * for the control bar while that bar is visible. The constructor builds the per-app VideoDocPlayer
 * and video notification instance. Display modes that arrive before onCreated are kept in
 * mVideoDisplayMode and applied once the views are found. Mode changes and toolbar changes both
 * read the display mode back from VideoDocPlayer, and onAppDestroy closes that player.
 */
package com.nd.sdp.ele.android.video.doc.plugins;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.Mode;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.video.core.listener.OnToolBarListener;
import com.nd.sdp.ele.android.video.doc.R;
import com.nd.sdp.ele.android.video.doc.VideoDocNotification;
import com.nd.sdp.ele.android.video.doc.VideoDocPlayer;
import com.nd.sdp.ele.android.video.doc.listener.OnDisplayModeChangeListener;
import com.nd.sdp.ele.android.video.doc.model.VideoDisplayMode;
import com.nd.sdp.ele.android.video.doc.widget.SizeFrameLayout;
import com.nd.sdp.ele.android.video.engine.model.ErrorInfo;
import com.nd.sdp.ele.android.video.plugins.entry.EntryPlugin;

public class VideoDocEntryPlugin extends EntryPlugin implements OnDisplayModeChangeListener, OnToolBarListener {

    private SizeFrameLayout mFrVideo;
    private SizeFrameLayout mFrDoc;
    private SizeFrameLayout mFrPageNumber;
    private FrameLayout mFrOverLay;

    private VideoDisplayMode mVideoDisplayMode;

    private boolean mToolBarIsVisible = true;
    private boolean isViewCreated = false;

    public VideoDocEntryPlugin(PluginContext context, PluginEntry pluginEntry) {
        super(context, pluginEntry);
        // Builds a player for this app id but does not keep it; all later code reaches a player
        // through VideoDocPlayer.get(getAppId()).
        new VideoDocPlayer.Builder(getAppId()).build();
        VideoDocNotification.newVideoInstance(getAppId());
    }

    @Override
    public void onCreated() {
        super.onCreated();
        mFrVideo = (SizeFrameLayout) findViewById(R.id.fr_video_content);
        mFrDoc = (SizeFrameLayout) findViewById(R.id.fr_video_doc);
        mFrPageNumber = (SizeFrameLayout) findViewById(R.id.fr_video_doc_page_number);
        mFrOverLay = (FrameLayout) findViewById(R.id.fr_doc_video_overlay);
        // The flag must be set before the replay below, or changeViewByDisplayMode would just
        // store the mode again.
        isViewCreated = true;

        if (mVideoDisplayMode != null) {
            changeViewByDisplayMode(mVideoDisplayMode);
        }
    }

    @Override
    public void onModeChanged(Mode mode) {
        super.onModeChanged(mode);
        // Frame sizes depend on isFullScreen(), so any plugin mode change recomputes the layout
        // from the player's current display mode.
        changeViewByDisplayMode(VideoDocPlayer.get(getAppId()).getDisplayMode());
    }

    @Override
    public void onDisplayModeChanged(VideoDisplayMode videoDocDisplayMode) {
        changeViewByDisplayMode(videoDocDisplayMode);
    }

    private void forceShowContentPlugin() {
        if (getVideoPlayer() != null) {
            // Re-applies the scale unchanged after the frames are resized; it does nothing when no
            // video player is attached.
            getVideoPlayer().setScale(getVideoPlayer().getScale());
        }
    }

    private void changeViewByDisplayMode(VideoDisplayMode videoDisplayMode) {
        // Before the views exist only the latest mode is kept, and onCreated applies it.
        if (!isViewCreated) {
            mVideoDisplayMode = videoDisplayMode;
            return;
        }
        switch (videoDisplayMode) {
            case VIDEO_AND_DOC:
                videoAndDocMode();
                break;
            case VIDEO:
                videoMode();
                break;
            case DOC:
                docMode();
                break;
        }
    }

    /**
     * 课件和视频展示
     */
    private void videoAndDocMode() {
        // Example: on a 1920x1080 app with a 100 px control bar, the document is 1440x1080, the
        // video is 480x360 and the page-number area is 480 by 1080-(360+100)=620.
        int defaultFrDocWidth = getAppHeight() * 4 / 3;
        int defaultFrDocHeight = getAppHeight();
        int defaultFrVideoWidth = getAppWidth() - defaultFrDocWidth;
        int defaultFrVideoHeight = defaultFrVideoWidth * 3 / 4;
        int defaultFrPageNumberHeight = getAppHeight() - (defaultFrVideoHeight + getContext().getResources().getDimensionPixelSize(R.dimen.plt_vd_ctrl_bar_height));

        // Outside fullscreen the video gets -1 and the document 0 for both sides, the same pairs
        // that videoMode and docMode pass.
        int frVideoWidth = isFullScreen() ? defaultFrVideoWidth : -1;
        int frVideoHeight = isFullScreen() ? defaultFrVideoHeight : -1;
        int frDocWidth = isFullScreen() ? defaultFrDocWidth : 0;
        int frDocHeight = isFullScreen() ? defaultFrDocHeight : 0;

        mFrDoc.setVisibility(View.VISIBLE);
        mFrPageNumber.setVisibility(View.VISIBLE);
        mFrOverLay.setVisibility(View.VISIBLE);

        mFrDoc.setSize(frDocWidth, frDocHeight);
        mFrVideo.setSize(frVideoWidth, frVideoHeight);
        // The page-number frame always uses the fullscreen column size, even outside fullscreen.
        mFrPageNumber.setSize(defaultFrVideoWidth, defaultFrPageNumberHeight);
        forceShowContentPlugin();
        invalidateIfToolBarIsVisible();
    }

    /**
     * 视频展示
     */
    private void videoMode() {
        mFrDoc.setVisibility(View.GONE);
        mFrPageNumber.setVisibility(View.GONE);
        mFrOverLay.setVisibility(View.GONE);
        // Clears the control-bar bottom margin that invalidateIfToolBarIsVisible may have set in
        // the other modes.
        mFrVideo.setSize(-1, -1);
        resetVideoMargin();
        forceShowContentPlugin();
    }

    /**
     * 课件展示
     */
    private void docMode() {
        int appWidth = getAppWidth();
        int appHeight = getAppHeight();

        // In fullscreen the video frame shrinks to 0x0 and the document takes the whole app size;
        // the overlay's visibility is left as it was.
        int frVideoWidth = isFullScreen() ? 0 : -1;
        int frVideoHeight = isFullScreen() ? 0 : -1;
        int frDocWidth = isFullScreen() ? appWidth : 0;
        int frDocHeight = isFullScreen() ? appHeight : 0;

        mFrPageNumber.setVisibility(View.VISIBLE);
        mFrDoc.setVisibility(View.VISIBLE);
        mFrDoc.setSize(frDocWidth, frDocHeight);
        mFrVideo.setSize(frVideoWidth, frVideoHeight);
        invalidateIfToolBarIsVisible();
    }

    /**
     * 视频展示时移除底部课件占位
     */
    private void resetVideoMargin() {
        // The cast needs the parent layout to supply MarginLayoutParams, otherwise it throws
        // ClassCastException.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mFrVideo.getLayoutParams();
        params.setMargins(0, 0, 0, 0);
        mFrVideo.setLayoutParams(params);
    }

    @Override
    public void onToolBarStateChanged(boolean show) {
        // Stored even when the branch below returns, so the next layout pass uses the current
        // toolbar visibility.
        mToolBarIsVisible = show;

        // Exceptions are swallowed, for example a NullPointerException when this arrives before
        // onCreated has found the frames.
        try {
            if (VideoDocPlayer.get(getAppId()).getDisplayMode() != VideoDisplayMode.VIDEO_AND_DOC) {
                return;
            }
            // Same 4:3 geometry as videoAndDocMode, but the page-number frame and visibilities are
            // left untouched.
            int frDocWidth = getAppHeight() * 4 / 3;
            int frDocHeight = getAppHeight();
            int frVideoWidth = getAppWidth() - frDocWidth;
            int frVideoHeight = frVideoWidth * 3 / 4;

            frDocWidth = isFullScreen() ? frDocWidth : 0;
            frDocHeight = isFullScreen() ? frDocHeight : 0;
            frVideoWidth = isFullScreen() ? frVideoWidth : -1;
            frVideoHeight = isFullScreen() ? frVideoHeight : -1;

            mFrDoc.setSize(frDocWidth, frDocHeight);
            mFrVideo.setSize(frVideoWidth, frVideoHeight);
            invalidateIfToolBarIsVisible();
        } catch (Exception e) {
        }
    }

    /**
     * 控制栏可见时需要占位底部
     */
    private void invalidateIfToolBarIsVisible() {
        // The margin equals the control-bar height only when the toolbar is visible and the app is
        // fullscreen; otherwise it is 0.
        int marginBottom = mToolBarIsVisible && isFullScreen() ? getContext().getResources().getDimensionPixelSize(R.dimen.plt_vd_ctrl_bar_height) : 0;
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mFrVideo.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, marginBottom);
        mFrVideo.setLayoutParams(layoutParams);
    }

    @Override
    public void onAppDestroy() {
        super.onAppDestroy();
        try {
            // A failure while closing is only logged, so the destroy still completes.
            VideoDocPlayer.get(getAppId()).close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPlayErrorFinish(ErrorInfo errorInfo) {
        // Makes this plugin visible again after a playback error.
        show();
    }

    @Override
    public void onToolBarActionStart() {
    }

    @Override
    public void onToolBarActionEnd() {
    }

}
