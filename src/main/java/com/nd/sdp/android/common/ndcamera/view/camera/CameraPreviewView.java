/*
 * Shows a captured photo or a recorded video inside a layout with back and complete buttons, plus
 * a play button, seek bar and time labels for preview type 1. The constructors inflate the layout
 * and measure the screen. setPreviewConfig then picks which views show, sizes them through
 * initScreenView and loads either the picture bytes or the video file. For type 1 a one-second
 * Timer raises timeCount, which drives the time labels and the seek bar, and a seek-bar drag maps
 * timeCount onto the player's duration. Back deletes the result file and finishes the host, while
 * complete builds a CameraResultModel asynchronously for the ResultCallBack. The Context must be
 * an Activity, since it is cast for finish and screen height.
 */
package com.nd.sdp.android.common.ndcamera.view.camera;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.nd.sdp.android.common.ndcamera.R;
import com.nd.sdp.android.common.ndcamera.config.CameraPreviewConfig;
import com.nd.sdp.android.common.ndcamera.config.CameraResultModel;
import com.nd.sdp.android.common.ndcamera.impl.ResultCallBack;
import com.nd.sdp.android.common.ndcamera.impl.SingleCallback;
import com.nd.sdp.android.common.ndcamera.utils.CameraUtils;
import com.nd.sdp.android.common.ndcamera.utils.DisplayUtil;
import com.nd.sdp.android.common.ndcamera.utils.TimeUtil;
import com.nd.sdp.android.common.ndcamera.view.NdCustomVideoView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

/**
 * <p>
 * 相机预览VIEW, 回放视频信息
 */
public class CameraPreviewView extends RelativeLayout implements View.OnClickListener {

    protected ImageView mIvBack;

    protected ImageView mIvComplete;

    protected ImageView mIvPlay;

    private View mHeadView;

    private View mBottomView;

    private ImageView mIvPicture;

    private NdCustomVideoView mVideoView;

    private SeekBar mSeekBar;

    // 当前播放时间
    private TextView mTvCurTime;

    private TextView mTvEndTime;

    private LinearLayout lySeekBar;

    private Context context;

    private MediaPlayer player;

    private ResultCallBack resultCallBack;

    private View view;

    // 视频最大时间
    private int totalTime;

    private int videoTime;

    private TimerTask mTask;

    private Timer mTimer;

    // 手指移动过程的时间
    private int timeCount = 0;

    private boolean isPlay;

    private int width;

    private int height;

    private int fullHeight;

    private File resultFile;

    private int oneAndOneMargin;

    private Bitmap mBitmap;

    private CameraPreviewConfig previewConfig;

    public CameraPreviewView(Context context) {
        super(context);
        // The Timer is made up front for initTimer; stopTimer later nulls it, and initTimer builds
        // a new one because a cancelled java.util.Timer cannot take new tasks.
        mTimer = new Timer();
        initView(context);
    }

    public CameraPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTimer = new Timer();
        initView(context);
    }

    public CameraPreviewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTimer = new Timer();
        initView(context);
    }

    /**
     * 单独设置intent中属性，在第一次初始化之后
     *
     * @param previewConfig 主要参数类
     */
    public void setPreviewConfig(CameraPreviewConfig previewConfig) {
        // Must follow construction, because initScreenView, initVideo and initPicture all read
        // previewConfig; calling it again reattaches the listeners and reloads the media.
        this.previewConfig = previewConfig;
        initView(previewConfig.previewType);
    }

    /**
     * Types 1 and 2 show the video view (type 1 also shows the seek bar and play button), and type
     * 3 shows the still image; an unknown type changes no visibility but still falls into
     * initVideo below.
     */
    private void initView(int type) {
        switch (type) {
            case 1:
                lySeekBar.setVisibility(View.VISIBLE);
                mIvPlay.setVisibility(View.VISIBLE);
                mIvPicture.setVisibility(View.GONE);
                mVideoView.setVisibility(View.VISIBLE);
                initScreenView(mVideoView);
                break;
            case 2:
                lySeekBar.setVisibility(View.GONE);
                mIvPlay.setVisibility(View.GONE);
                mIvPicture.setVisibility(View.GONE);
                mVideoView.setVisibility(View.VISIBLE);
                initScreenView(mVideoView);
                break;
            case 3:
                lySeekBar.setVisibility(View.GONE);
                mIvPlay.setVisibility(View.GONE);
                mVideoView.setVisibility(View.GONE);
                mIvPicture.setVisibility(View.VISIBLE);
                initScreenView(mIvPicture);
                break;
            default:
                break;
        }

        if (type != 3) {
            initVideo(previewConfig);
        } else {
            initPicture(previewConfig);
        }
    }

    private void initPicture(CameraPreviewConfig config) {
        WeakReference<byte[]> imageBuffer = null;
        if (config.image != null) {
            imageBuffer = new WeakReference<>(config.image);
        }
        byte[] image = null;
        if (imageBuffer != null) {
            image = imageBuffer.get();
        }
        // A missing image ends the hosting Activity instead of leaving an empty preview.
        if (image == null) {
            ((Activity) context).finish();
            return;
        }
        // mBitmap stays null until decoding calls back, and the complete button needs it to save
        // the picture.
        CameraUtils.decodeBitmap(image, new CameraUtils.BitmapCallback() {
            @Override
            public void onBitmapReady(Bitmap bitmap) {
                mBitmap = bitmap;
                mIvPicture.setImageBitmap(bitmap);
            }
        });

    }

    private void initVideo(CameraPreviewConfig config) {
        // A null config returns silently; any exception while setting up, such as from a null file
        // path, is only logged and leaves the later listeners unset.
        if (config == null) {
            return;
        }
        try {
            final int type = config.previewType;
            final int screenSize = config.screenSize;
            // totalTime is the seek bar maximum and the timer's limit, so it counts the same
            // one-second ticks as timeCount.
            totalTime = config.videoTime;
            resultFile = new File(config.file);
            mVideoView.setVideoPath(config.file);

            mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    int imgHeight = mp.getVideoHeight();
                    // Full-screen mode (screenSize 3) stretches the video to fullHeight instead of
                    // its own pixel height; the width is always the screen width.
                    if (screenSize == 3) {
                        imgHeight = fullHeight;
                    }
                    Log.d("onSurfaceChanged ", mp.getVideoWidth() + "--xxxx--" + mp.getVideoHeight());
                    mVideoView.setVideoWidthHeight(width, imgHeight);
                    // Type 1 keeps the player for seeking, records its duration and seeks to 1 so
                    // a first frame shows without playing; other types start at once.
                    if (type == 1) {
                        player = mp;
                        videoTime = mp.getDuration();
                        mTvEndTime.setText(TimeUtil.getTime(totalTime));
                        mSeekBar.setMax(totalTime);
                        mp.seekTo(1);
                    } else {
                        play();
                    }
                }
            });

            // 媒体播放结束事件监听
            mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer arg0) {
                    // Type 1 rewinds and stops at the end, while other types restart, so their
                    // clip loops.
                    if (type == 1) {
                        resetVideo();
                        setTimeView(true);
                    } else {
                        play();
                    }
                }
            });
            mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                // 拖拽进度后要求视频播放到指定时间
                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // Scales the seek position onto the media duration, multiplying first to keep
                    // precision: videoTime 10000, timeCount 4 and totalTime 10 give 10000*4/10 =
                    // 4000.
                    int time = (videoTime * timeCount) / totalTime;
                    if (player != null) {
                        player.seekTo(time);
                    }
                }

                // 获取拖拽的时间
                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    // Pausing also stops the timer, so ticks do not overwrite the position being
                    // dragged.
                    if (isPlay) {
                        pauseVideo();
                        return;
                    }
                }

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Fires for user drags and for setProgress calls alike; passing false keeps
                    // setTimeView from setting the progress again inside this listener.
                    timeCount = progress;
                    setTimeView(false);
                }
            });
        } catch (Exception e) {
            String msg = e.getMessage() == null ? "error" : e.getMessage();
            Log.d("initVideo ", msg);
        }

    }

    /**
     * logic:1.设置margin 2.是否显示bottom， 3 显示和隐藏headView 4刷新 size
     *
     * @param view view
     */
    public void initScreenView(View view) {
        // Margins are zeroed and both bars shown first, so each mode starts from the same state;
        // the cast needs the view to sit in a RelativeLayout.
        LayoutParams params = (LayoutParams) view.getLayoutParams();
        params.setMargins(0, 0, 0, 0);
        mHeadView.setVisibility(View.VISIBLE);
        mBottomView.setVisibility(VISIBLE);
        int orientation = previewConfig.orientation;
        int screenSize = previewConfig.screenSize;
        switch (screenSize) {
            case 1:
                // Square mode: the view is as tall as the screen is wide and centred between the
                // bars, e.g. width 1080 and height 1600 give top (1600-1080)/2 = 260.
                int ImageHeight = width;
                int top = (height - ImageHeight) / 2;
                oneAndOneMargin = top;
                params.setMargins(0, top, 0, top);
                break;
            case 2:
                // Orientation 90 or 270 gives width*3/4, otherwise width*4/3, so width 1080 gives
                // 810 or 1440; a negative top leaves the margins at zero.
                ImageHeight = (orientation == 90 || orientation == 270) ? width * 3 / 4 : width * 4 / 3;
                top = (height - ImageHeight) / 2;
                oneAndOneMargin = top;
                if (top > 0) {
                    params.setMargins(0, top, 0, top);
                }
                break;
            case 3:
                // Full-screen mode sets the three buttons to selected; at orientation 90 or 270 it
                // centres a 16:9 band (1080*9/16 = 607), and otherwise it hides both bars and
                // fills the whole screen.
                mIvPlay.setSelected(true);
                mIvBack.setSelected(true);
                mIvComplete.setSelected(true);
                if (orientation == 90 || orientation == 270) {
                    ImageHeight = width * 9 / 16;
                    top = (height - ImageHeight) / 2;
                    oneAndOneMargin = top;
                    params.setMargins(0, top, 0, top);
                } else {
                    mHeadView.setVisibility(View.GONE);
                    mBottomView.setVisibility(GONE);
                    params.width = width;
                    params.height = fullHeight;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // The play button toggles on isPlay.
        if (viewId == R.id.iv_nd_camera_play) {
            if (isPlay) {
                pauseVideo();
            } else {
                playVideo();
            }

        } else if (viewId == R.id.iv_nd_camera_back) {
            // 删除预览的文件
            CameraUtils.deleteFile(resultFile);
            // 终止界面
            ((Activity) context).finish();

        } else if (viewId == R.id.iv_nd_camera_complete) {
            // Without a callback, complete does nothing and the file is kept.
            if (resultCallBack == null) {
                return;
            }
            final CameraResultModel model = new CameraResultModel();
            // A picture is saved first and reported from the save callback; if decoding has not
            // finished, mBitmap is null and nothing is reported, because the type check below also
            // fails.
            if (previewConfig.previewType == 3) {
                if (mBitmap != null) {
                    CameraUtils.saveImage(context, mBitmap, new SingleCallback<File, String>() {
                        @Override
                        public void onSingleCallback(File file, String s) {
                            model.setResultPath(file.getPath());
                            resultCallBack.callVideoResult(model);
                        }
                    });
                    return;
                }
            }
            if (previewConfig.previewType != 3) {
                model.setVideoTime(getVideoLength());
                // Up to Android 9 the file path is reported directly and a thumbnail is made from
                // it; later versions get both thumbnail and result path from getThumbAndVideo, and
                // a null thumbnail is left unset.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    model.setResultPath(resultFile.getPath());
                    Uri uri = Uri.parse(resultFile.getPath());
                    CameraUtils.getThumbOfVideo(context, uri, new SingleCallback<File, String>() {
                        @Override
                        public void onSingleCallback(File bitmap, String s) {
                            model.setThumbImage(bitmap.getPath());
                            resultCallBack.callVideoResult(model);
                        }
                    });
                } else {
                    CameraUtils.getThumbAndVideo(context, resultFile.getPath(),
                            new SingleCallback<String, String>() {
                                @Override
                                public void onSingleCallback(String bitmap, String s) {
                                    if (bitmap != null) {
                                        model.setThumbImage(bitmap);
                                    }
                                    model.setResultPath(s);
                                    resultCallBack.callVideoResult(model);
                                }
                            });
                }
            }
        }
    }

    private int getVideoLength() {
        return mVideoView.getDuration();
    }

    private void play() {
        // Starting only when not playing lets onPrepared and onCompletion call this repeatedly
        // without restarting playback.
        if (mVideoView != null && !mVideoView.isPlaying()) {
            mVideoView.start();
        }
    }

    private void pauseVideo() {
        // Clearing isPlay, restoring the play icon and cancelling the timer freezes timeCount at
        // its current value.
        isPlay = false;
        mIvPlay.setImageResource(R.drawable.nd_camera_selector_of_preview_play);
        // 停止视频播放
        pause();
        // 停止定时器
        stopTimer();
    }

    private void pause() {
        mVideoView.pause();
    }

    private void playVideo() {
        isPlay = true;
        mIvPlay.setImageResource(R.drawable.nd_camera_selector_of_preview_pause);
        // The timer resumes counting from wherever timeCount was left, e.g. after a drag.
        initTimer();
        play();
    }

    private void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        if (mTask != null) {
            mTask.cancel();
        }
        // Both are nulled after cancelling, since neither can be scheduled again.
        mTimer = null;
        mTask = null;
    }

    private void initTimer() {
        if (mTimer == null) {
            mTimer = new Timer();
        }

        if (mTask == null) {
            mTask = new TimerTask() {
                @Override
                public void run() {
                    // Timer tasks run on the Timer's own thread, so the update is posted to the UI
                    // thread through the text view.
                    mTvCurTime.post(new Runnable() {
                        @Override
                        public void run() {
                            timeCount += 1;
                            setTimeView(true);
                            // Once the count passes totalTime, playback is rewound and paused;
                            // with totalTime 10 that happens on the eleventh tick, since the first
                            // tick runs at once.
                            if (timeCount > totalTime) {
                                resetVideo();
                            }
                        }
                    });
                }
            };
        }
        mTimer.schedule(mTask, 0, 1000);
    }

    // 设置时间textVIew的值
    private void setTimeView(boolean isSetSeekBar) {
        mTvCurTime.setText(TimeUtil.getTime(timeCount));
        // The end label shows the time left, totalTime minus elapsed.
        mTvEndTime.setText(TimeUtil.getTime(totalTime - timeCount));
        if (isSetSeekBar) {
            mSeekBar.setProgress(timeCount);
        }
    }

    private void resetVideo() {
        pauseVideo();
        timeCount = 0;
        // setProgress(0) fires onProgressChanged, which refreshes both time labels; a seekTo
        // exception is ignored.
        mSeekBar.setProgress(0);
        try {
            if (player != null) {
                player.seekTo(0);
            }
        } catch (Exception e) {

        }
    }

    public void setResultCallBack(ResultCallBack resultCallBack) {
        this.resultCallBack = resultCallBack;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stopped here so the task no longer posts to views after they leave the window.
        stopTimer();
    }

    public void onStop() {
        // Type 1 pauses and zeroes the counter and seek bar, while other types only pause;
        // previewConfig must already be set.
        if (previewConfig.previewType == 1) {
            pauseVideo();
            timeCount = 0;
            if (mSeekBar != null) {
                mSeekBar.setProgress(0);
            }
        } else {
            pause();
        }
    }

    private void initView(Context context) {
        this.context = context;
        // 初始化控件view
        view = LayoutInflater.from(context).inflate(R.layout.nd_camera_preview, this);
        mIvBack = view.findViewById(R.id.iv_nd_camera_back);
        mIvComplete = view.findViewById(R.id.iv_nd_camera_complete);
        mIvPlay = view.findViewById(R.id.iv_nd_camera_play);
        mHeadView = view.findViewById(R.id.v_nd_head);
        mBottomView = view.findViewById(R.id.v_nd_bottom);
        mVideoView = view.findViewById(R.id.video_nd_camera);
        mSeekBar = view.findViewById(R.id.sb_nd_camera_progress);
        mTvCurTime = view.findViewById(R.id.tv_nd_camera_cur_time);
        mTvEndTime = view.findViewById(R.id.tv_nd_camera_total_time);
        lySeekBar = view.findViewById(R.id.ly_nd_camera_seekbar);
        mIvPicture = view.findViewById(R.id.iv_nd_camera_preview);

        mIvPlay.setOnClickListener(this);
        mIvBack.setOnClickListener(this);
        mIvComplete.setOnClickListener(this);

        this.setBackgroundColor(context.getResources().getColor(R.color.nd_camera_color));
        width = DisplayUtil.getScreenWidth(context);
        // height is the space between the bars, e.g. screen 2000 minus bars of 200 and 150 and a
        // status bar of 60 gives 1590; fullHeight adds the status bar back for full-screen mode.
        height = DisplayUtil.getScreenHeight((Activity) context)
                - this.getResources().getDimensionPixelSize(R.dimen.nd_camera_bottom_height)
                - this.getResources().getDimensionPixelSize(R.dimen.nd_camera_head_height)
                - DisplayUtil.getStatusBarHeight(context);
        fullHeight = DisplayUtil.getScreenHeight((Activity) context) + DisplayUtil.getStatusBarHeight(context);
    }

}
