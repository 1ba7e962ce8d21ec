package com.nd.hy.android.course.plugins.helper;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nd.hy.android.commons.bridge.MethodBridge;
import com.nd.hy.android.course.R;
import com.nd.hy.android.course.activity.BaseCourseActivity;
import com.nd.hy.android.course.model.CourseShowVideoResource;
import com.nd.sdp.ele.android.video.VideoPlayer;
import com.nd.sdp.ele.android.video.core.NotificationService;
import com.nd.sdp.ele.android.video.core.listener.OnVideoListener;
import com.nd.sdp.ele.android.video.core.model.Video;
import com.nd.sdp.ele.android.video.engine.model.ErrorInfo;
import com.nd.sdp.ele.android.video.engine.model.VideoState;

/**
 * 描述 : 锁屏播放页面 <br>
 */

public class LockScreenActivity extends BaseCourseActivity implements View.OnClickListener, OnVideoListener {

    /**
     * 视频标题
     */
    private TextView mTvTitle;
    /**
     * 课程标题
     */
    private TextView mTvSubtitle;
    /**
     * 上一个
     */
    private ImageButton mIbLast;
    /**
     * 暂停播放
     */
    private ImageButton mIbPause;
    /**
     * 下一个
     */
    private ImageButton mIbNext;

    /**
     * 封面背景
     */
    private ImageView mIvCover;

    /**
     * The window flags let this page show over the keyguard. The status bar is made translucent on
     * KitKat, and on Lollipop and later it is made transparent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // The KitKat translucent flag must be cleared here, because setStatusBarColor has no
        // effect while FLAG_TRANSLUCENT_STATUS is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags((WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.e_course_activity_lock_screen;
    }

    /**
     * The views must be found before click listeners attach and before refreshView writes to them.
     */
    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        findViews();
        initEvents();
        initListener();
        refreshView();
    }

    /**
     * This receiver is unregistered in onPause, so the two calls must stay paired. Unregistering a
     * receiver that was never registered throws IllegalArgumentException.
     */
    @Override
    protected void onReadyResume() {
        super.onReadyResume();
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction(Intent.ACTION_USER_PRESENT);
        mFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(mHomeKeyReceiver, mFilter, null, null);
        VideoPlayer videoPlayer = (VideoPlayer)MethodBridge.call(
                "com.nd.hy.android.course.fragment.getVideoPlayer");

        // The page is only kept while a player exists and is Preparing or Playing. Any other state
        // closes it at once.
        if (videoPlayer == null ||
                (videoPlayer.getVideoState() != VideoState.Preparing && videoPlayer.getVideoState() != VideoState.Playing)) {
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(mHomeKeyReceiver);
    }

    /**
     * 刷新页面
     */
    private void refreshView() {
        // Player callbacks and the delayed runnable can arrive after the page is closing or
        // destroyed. isDestroyed exists only from API 17.
        if (isFinishing()) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed()) {
            return;
        }
        CourseShowVideoResource gettedModel = (CourseShowVideoResource)MethodBridge.call
                ("com.nd.hy.android.course.fragment.getVideoResource");
        // With no current resource, the texts and cover keep their old contents, but the pause
        // button is still refreshed.
        if (gettedModel != null) {
            mTvTitle.setText(gettedModel.getResourceTitle());
            Glide.with(this).load(gettedModel.getResourceCoverUrl()).placeholder(getResources()
                    .getDrawable(R.drawable.e_course_ic_music)).into(mIvCover);
            mTvSubtitle.setText(gettedModel.getCourseTitle());
        }
        setCtrl();
    }

    /**
     * 设置播放回调
     */
    private void initListener() {
        // Callbacks are registered only when an app id is returned. With an empty id this page
        // gets no player callbacks.
        String videoAppId = (String)MethodBridge.call(("com.nd.hy.android.course.fragment.getAppId"));
        if (!TextUtils.isEmpty(videoAppId)) {
            NotificationService.get(videoAppId).setOnVideoListener(this);
        }
    }

    /**
     * The page closes on the home key, which closes system dialogs with reason "homekey". It also
     * closes when the user unlocks a secure keyguard. Unlocking a non-secure keyguard keeps the
     * page. isKeyguardSecure is checked only from API 16, so older devices never close on unlock.
     */
    private BroadcastReceiver mHomeKeyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
                String reason = intent.getStringExtra("reason");
                if ("homekey".equals(reason)) {
                    finish();
                }
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                KeyguardManager manager = (KeyguardManager) context.getSystemService(Context
                        .KEYGUARD_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    if (manager.isKeyguardSecure()) {
                        finish();
                    }
                }
            }
        }
    };

    private void initEvents() {
        mIbLast.setOnClickListener(this);
        mIbPause.setOnClickListener(this);
        mIbNext.setOnClickListener(this);
    }

    private void findViews() {
        mTvTitle = (TextView) findViewById(R.id.tv_video_title);
        mTvSubtitle = (TextView) findViewById(R.id.tv_video_subtitle);
        mIbLast = (ImageButton) findViewById(R.id.ib_last);
        mIbPause = (ImageButton) findViewById(R.id.ib_pause);
        mIbNext = (ImageButton) findViewById(R.id.ib_next);
        mIvCover = (ImageView) findViewById(R.id.iv_video_cover);
    }

    /**
     * 设置播放暂停按钮状态
     */
    private void setCtrl() {
        // With no player, or before views are bound, the page closes. Preparing shows the pause
        // icon like Playing. Any other state leaves the button as it was.
        VideoPlayer videoPlayer = (VideoPlayer)MethodBridge.call(
                "com.nd.hy.android.course.fragment.getVideoPlayer");
        if (mIbPause == null || videoPlayer == null) {
            finish();
            return;
        }
        VideoState videoState = videoPlayer.getVideoState();
        switch (videoState) {
            case Preparing:
            case Playing:
                mIbPause.setImageResource(R.drawable.e_course_ic_pause);
                mIbPause.setContentDescription(getString(R.string.e_course_is_pause));
                break;
            case Pause:
                mIbPause.setImageResource(R.drawable.e_course_ic_play);
                mIbPause.setContentDescription(getString(R.string.e_course_continue_play));
                break;
            default:
                break;
        }
    }

    /**
     * 消耗按键事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and menu are swallowed, so the page is left only by a touch, the home key or an
        // unlock.
        int keycode = event.getKeyCode();
        if (keycode == KeyEvent.KEYCODE_BACK || keycode == KeyEvent.KEYCODE_MENU) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only touches not consumed by child views reach here, so button taps do not close the
        // page.
        finish();
        return super.onTouchEvent(event);
    }

    @Override
    public void onClick(View v) {
        // The player is looked up on every click, so a tap after it is gone does nothing.
        VideoPlayer videoPlayer = (VideoPlayer)MethodBridge.call(
                "com.nd.hy.android.course.fragment.getVideoPlayer");
        if (videoPlayer == null) {
            return;
        }
        int i = v.getId();
        if (i == R.id.ib_pause) {
            VideoState videoState = videoPlayer.getVideoState();
            // Preparing counts as playing, so a tap during preparation pauses. Other states ignore
            // the tap.
            switch (videoState) {
                case Preparing:
                case Playing:
                    videoPlayer.pause();
                    break;
                case Pause:
                    videoPlayer.play();
                    break;
                default:
                    break;
            }

        } else if (i == R.id.ib_next) {
            // These calls only ask the bridge to switch. This page redraws later, through the
            // prepare and start callbacks.
            MethodBridge.call("com.nd.hy.android.course.fragment.openNextResource");

        } else if (i == R.id.ib_last) {
            MethodBridge.call("com.nd.hy.android.course.fragment.openLastResource");
        }
    }

    @Override
    public void onVideoPrepare(VideoState videoState) {
        refreshView();
    }

    @Override
    public void onVideoPlayStart() {
        refreshView();
    }

    @Override
    public void onVideoFinish(VideoState videoState) {

    }

    @Override
    public void onVideoPause() {
        setCtrl();
    }

    @Override
    public void onPlayError(VideoState videoState, ErrorInfo errorInfo) {

    }

    @Override
    public void onPlayErrorFinish(ErrorInfo errorInfo) {

    }

    @Override
    public void onVideoPlayerStop() {
        // The page re-registers and redraws 500 ms after a stop. If the page is closed by then,
        // neither the registration nor the redraw happens.
        mTvTitle.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                        && isDestroyed())) {
                    return;
                }
                initListener();
                refreshView();
            }
        }, 500);
    }

    @Override
    public void onVideoPositionChanged() {

    }

    @Override
    public void onVideoLoading(float v) {

    }

    @Override
    public void onVideoLoadingRate(float v) {

    }

    @Override
    public boolean onBeforeVideoPlay(Video video, long l) {
        return false;
    }

    @Override
    public void onAfterVideoPlay(Video video, long l) {

    }

    @Override
    public boolean onBeforeVideoPlayStart() {
        return false;
    }

    @Override
    public boolean onBeforeVideoPause() {
        return false;
    }

    @Override
    public boolean onBeforeVideoSeek(long l) {
        return false;
    }

    @Override
    public void onVideoSeek(long l) {

    }

    @Override
    protected void onDestroy() {
        // The listener is cleared before super.onDestroy so the service no longer calls into this
        // page. If the app id is empty at this point, the earlier registration stays in place.
        String videoAppId = (String) MethodBridge.call("com.nd.hy.android.course.fragment.getAppId");
        if (!TextUtils.isEmpty(videoAppId)) {
            NotificationService.get(videoAppId).setOnVideoListener(null);
        }
        super.onDestroy();
    }

}
