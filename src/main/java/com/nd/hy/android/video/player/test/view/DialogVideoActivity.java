/*
 * Test screen that plays the video inside a VideoDialogFragment, acting as both
 * VideoPlayerListener and DlgListener. It keeps three flags: isPlaying runs from opening the
 * dialog until the finished event, isFullScreen holds what the player last reported, and
 * isContinuePlay asks for a restart after a stop. Back presses come from the activity or from the
 * dialog via onBack. They leave fullscreen first; otherwise they stop the player and dismiss the
 * dialog.
 */
package com.nd.hy.android.video.player.test.view;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;

import com.nd.hy.android.video.player.test.R;
import com.nd.hy.android.video.player.test.listener.DlgListener;
import com.nd.hy.android.video.player.test.listener.VideoPlayerListener;
import com.nd.hy.android.video.player.test.util.PlayVideoHelper;

public class DialogVideoActivity extends FragmentActivity implements VideoPlayerListener, DlgListener {
    VideoDialogFragment mDialogFragment;
    boolean isPlaying = false;
    boolean isFullScreen = false;
    boolean isContinuePlay = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog_video);
        initView();
    }

    private void initView() {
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
                PlayVideoHelper.stopVideo(DialogVideoActivity.this);
            }
        });
    }

    @Override
    public void setFullScreen(boolean isFullScreen) {
        this.isFullScreen = isFullScreen;
        // Forwards the player's fullscreen state to the dialog created by playVideoOnDlg.
        mDialogFragment.setFullScreen(isFullScreen);
    }


    private void playVideoOnDlg() {
        // A second press while playing only stops the player and marks a restart;
        // onVideoPlayerFinished then reopens the dialog.
        if (!isPlaying) {
            isPlaying = true;
            isFullScreen = false;
            isContinuePlay = false;
            mDialogFragment = new VideoDialogFragment();
            mDialogFragment.show(getSupportFragmentManager(), "video");
            // Registers this activity so the dialog can reach onBack.
            mDialogFragment.setDlgListener(DialogVideoActivity.this);
        } else {
            PlayVideoHelper.stopVideo(DialogVideoActivity.this);
            isContinuePlay = true;
        }
    }

    @Override
    public void onBack() {
        onBackPressed();
        Log.d("EventVideoActivity", "onBack");
    }


    @Override
    public void onBackPressed() {
        if (isPlaying) {
            // In fullscreen a back press only leaves fullscreen; a later press, once the player
            // has reported mini screen, stops playback.
            if (!isFullScreen) {
                Log.d("EventVideoActivity", "stop video");
                PlayVideoHelper.stopVideo(this);//关闭播放器
                if (mDialogFragment != null) {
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
    public void onVideoPlayerFinished() {
        Log.d("EventVideoActivity", "onVideoPlayerFinished");
        // isPlaying is cleared before the restart check so playVideoOnDlg takes its open branch,
        // e.g. stop-then-replay dismisses the old dialog and shows a fresh one.
        isPlaying = false;
        if (mDialogFragment != null) {
            mDialogFragment.dismiss();
        }
        if (isContinuePlay) {
            playVideoOnDlg();
        }
    }
}
