/*
 * Test screen that embeds the player either in the activity's own frame layout or in a
 * VideoDialogFragment, and reacts to the player's fullscreen and finished callbacks. onCreate
 * records mini and fullscreen sizes in mVideoSize. setFullScreen then either forwards the change
 * to the dialog or resizes the frame and rotates the activity. The flags isOpenDlg, isPlaying,
 * isFullScreen and isContinuePlay are shared by the play methods, the listener callbacks and back
 * handling. Sharing them is what lets a stop followed by the finished event restart playback in
 * the same mode.
 */
package com.nd.hy.android.video.player.test.view;

import android.content.pm.ActivityInfo;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.nd.hy.android.video.player.test.R;
import com.nd.hy.android.video.player.test.listener.DlgListener;
import com.nd.hy.android.video.player.test.listener.VideoPlayerListener;
import com.nd.hy.android.video.player.test.util.PlayVideoHelper;
import com.nd.hy.android.video.player.test.util.SystemBarConfig;
import com.nd.hy.android.video.player.test.util.VideoSize;
import com.nd.hy.android.video.player.test.util.VideoWindowSizeUtil;
import com.nd.hy.android.video.player.test.util.WindowSizeUtil;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 嵌入三种窗口
 */
public class EventVideoActivity extends FragmentActivity implements VideoPlayerListener, DlgListener {
    FrameLayout mFlVideo;
    VideoDialogFragment mDialogFragment;
    /**
     * Chooses between the dialog and the embedded frame for fullscreen changes, restarts and back
     * handling; set by whichever play method last started playback.
     */
    boolean isOpenDlg = false;
    boolean isPlaying = false;
    boolean isFullScreen = false;
    boolean isContinuePlay = false;
    /**
     * Sizes in pixels used by setMiniScreen and setFullScreen to resize mFlVideo.
     */
    VideoSize mVideoSize = new VideoSize();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mini_player);
        mFlVideo = (FrameLayout) findViewById(R.id.fl_video);
        Button btnPlay = (Button) findViewById(R.id.btn_play_activity);
        btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playVideo();
            }
        });
        Button btnDlgPlay = (Button) findViewById(R.id.btn_play_dlg);
        btnDlgPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playVideoOnDlg();
            }
        });
        Button btnStop = (Button) findViewById(R.id.btn_stop);
        btnStop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlayVideoHelper.stopVideo(EventVideoActivity.this);
            }
        });
        mFlVideo.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Runs once before the first draw and replaces the computed mini size with the
                // frame's measured size; after the listener removes itself, returning false skips
                // that one draw pass.
                mVideoSize.miniWidth = mFlVideo.getWidth();
                mVideoSize.miniHeight = mFlVideo.getHeight();
                mFlVideo.getViewTreeObserver().removeOnPreDrawListener(this);
                return false;//true继续work
            }
        });
        // Computed defaults, used until the pre-draw listener overwrites them.
        Point videoSize = VideoSize.getMiniSize(EventVideoActivity.this);
        mVideoSize.miniWidth = videoSize.x;
        mVideoSize.miniHeight = videoSize.y;
        Point screenSize = WindowSizeUtil.getScreenSize(EventVideoActivity.this);
        // Width and height are swapped because fullscreen is shown in landscape, e.g. a 1080x1920
        // portrait screen with a 63-pixel status bar gives 1920+12=1932 wide and 1080-63=1017
        // high.
        mVideoSize.fullscreenWidth = screenSize.y;
        mVideoSize.fullscreenHeight = screenSize.x - WindowSizeUtil.getStateBarHeight(this);
        mVideoSize.fullscreenWidth += 12;
    }

    private void playVideo() {
        // Pressing play while playing only stops the player and sets isContinuePlay;
        // onVideoPlayerFinished calls this again to start a fresh embedded playback.
        if (!isPlaying) {
            isOpenDlg = false;
            isPlaying = true;
            isFullScreen = false;
            isContinuePlay = false;
            PlayVideoHelper.playVideo(EventVideoActivity.this, getSupportFragmentManager(), mFlVideo);
        } else {
            PlayVideoHelper.stopVideo(EventVideoActivity.this);
            isContinuePlay = true;
        }
    }

    private void playVideoOnDlg() {
        // Same stop-then-restart rule as playVideo, but the player lives in a new dialog that gets
        // this activity as its DlgListener.
        if (!isPlaying) {
            isOpenDlg = true;
            isPlaying = true;
            isFullScreen = false;
            isContinuePlay = false;
            mDialogFragment = new VideoDialogFragment();
            mDialogFragment.show(getSupportFragmentManager(), "video");
            mDialogFragment.setDlgListener(EventVideoActivity.this);
        } else {
            PlayVideoHelper.stopVideo(EventVideoActivity.this);
            isContinuePlay = true;
        }
    }

    @Override
    public void setFullScreen(boolean isFullScreen) {
        Log.d("EventVideoActivity", "setFullScreen");
        this.isFullScreen = isFullScreen;
        // In dialog mode the dialog handles the change; otherwise the embedded frame is resized
        // and the activity rotated.
        if (isOpenDlg) {
            mDialogFragment.setFullScreen(isFullScreen);
        } else {
            if (isFullScreen) {
                setFullScreen();
            } else {
                setMiniScreen();
            }
        }
    }

    private void setMiniScreen() {
        // Rotates to portrait first on an io thread, then after 200 ms resizes mFlVideo to the
        // mini size on the main thread.
        Observable.just(null).doOnNext(new Action1<Object>() {

            @Override
            public void call(Object o) {
                Log.d("nav_height", "" + new SystemBarConfig(EventVideoActivity.this).getNavigationBarHeight());
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            }
        }).delay(200, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                VideoWindowSizeUtil.setDefaultSize(EventVideoActivity.this.mFlVideo, mVideoSize.miniWidth, mVideoSize.miniHeight);
            }
        });
    }

    private void setFullScreen() {
        // With no subscribeOn, the resize runs on the calling thread at subscription; the
        // landscape rotation follows 200 ms later on RxJava's default delay scheduler, the
        // computation pool.
        Observable.just(null).doOnNext(new Action1<Object>() {

            @Override
            public void call(Object o) {
                Log.d("nav_height", "" + new SystemBarConfig(EventVideoActivity.this).getNavigationBarHeight());
                VideoWindowSizeUtil.setDefaultSize(EventVideoActivity.this.mFlVideo, mVideoSize.fullscreenWidth, mVideoSize.fullscreenHeight);
            }
        }).delay(200, TimeUnit.MILLISECONDS).subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

            }
        });
    }

    @Override
    public void onVideoPlayerFinished() {
        Log.d("EventVideoActivity", "onVideoPlayerFinished");
        // isPlaying is cleared before a restart so the play method takes its start branch instead
        // of stopping again.
        isPlaying = false;
        if (isOpenDlg) {
            if (mDialogFragment != null) {
                mDialogFragment.dismiss();
            }
        }
        if (isContinuePlay) {
            if (isOpenDlg) {
                playVideoOnDlg();
            } else {
                playVideo();
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (isPlaying) {
            // In fullscreen, back only asks the player to leave fullscreen; otherwise playback
            // stops and, in dialog mode, the dialog is dismissed. With nothing playing, the normal
            // back behaviour applies.
            if (!isFullScreen) {
                Log.d("EventVideoActivity", "stop video");
                PlayVideoHelper.stopVideo(this);//关闭播放器
                if (isOpenDlg && mDialogFragment != null) {
                    Log.d("EventVideoActivity", "close dialog");
                    mDialogFragment.dismiss();
                }
            } else {
                PlayVideoHelper.fullScreenClose(this);//只关闭全屏
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onBack() {
        // The dialog's back request runs the same logic as the activity's back button.
        onBackPressed();
        Log.d("EventVideoActivity", "onBack");
    }

}
