/*
 * Bottom control for video mode: one image button toggles recording, starting or stopping the
 * camera's recording and notifying the function listener. A java.util.Timer counts elapsed seconds
 * and pushes each count to the listener. The click handler, startVideo and onStop share the
 * recording flag, the counter and the timer, and stopTimer resets the counter to zero.
 */
package com.nd.sdp.android.common.ndcamera.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.nd.sdp.android.common.ndcamera.R;
import com.nd.sdp.android.common.ndcamera.impl.OnStartVideoListener;
import com.nd.sdp.android.common.ndcamera.utils.AnimationUtil;
import com.nd.sdp.android.common.ndcamera.utils.CameraUtils;
import com.nd.sdp.android.common.ndcamera.utils.TimeUtil;

import java.util.Timer;
import java.util.TimerTask;

public class VideoStragety extends AbsBottomAdapter implements View.OnClickListener {
    /**
     * Replaced by a fresh Timer on each initTimer call, because a cancelled Timer cannot schedule
     * again, and set to null by stopTimer.
     */
    private Timer mTimer = new Timer();
    private TimerTask mTask;
    private ImageView mIvPlay;
    /*视频录制时长*/
    private int mCurTime = 0;
    /*是否是正在录制*/
    private boolean isRecoding;
    /*视频录制结果时长*/
    private int resultTime;
    private View view;

    public VideoStragety(Context context) {
        super(context);
    }

    @Override
    protected OnStartVideoListener getStartVideoListener() {
        return this;
    }

    @Override
    public View getView() {
        // Inflated with a null parent, so the caller must attach the view; each call builds a new
        // view and rebinds mIvPlay to it.
        view = LayoutInflater.from(context).inflate(R.layout.nd_camera_video_bottom, null);
        mIvPlay = (ImageView) view.findViewById(R.id.iv_nd_video);
        mIvPlay.setOnClickListener(this);
        return view;
    }

    @Override
    protected void setChangeFullView(boolean isFullscreen) {
        mIvPlay.setSelected(isFullscreen);
    }

    @Override
    public void rotateView(float fromAngle, float toAngle) {
        // mIvPlay stays null until getView has run, so a rotation before that is skipped.
        if (mIvPlay != null) {
            AnimationUtil.startRotateAnim(mIvPlay, fromAngle, toAngle);
        }
    }

    /*开始录制时，切换图片*/
    @Override
    public void startVideo() {
        mIvPlay.setImageResource(R.drawable.nd_camera_selector_of_video_recording);
        initTimer();
    }

    @Override
    public void onClick(View v) {
        // Goes on only when TimeUtil.isFastClick() returns true; any other tap is dropped without
        // changing state.
        if (!TimeUtil.isFastClick()) {
            return;
        }
        if (!isRecoding) {
            isRecoding = true;
            if (camera == null)//初始化失败的时候
                return;
            camera.startVideo(CameraUtils.getVideoFile(context));
            if (cameraFunctionListener != null) {
                cameraFunctionListener.recordStart();
            }
        } else {
            // stopRecoder runs before the camera check, so the icon and timer are reset even when
            // the camera is null.
            stopRecoder();

            if (camera == null) //初始化失败的后处理
                return;
            camera.stopVideo();
            if (cameraFunctionListener != null) {
                cameraFunctionListener.recordEnd(resultTime);
            }
        }
    }

    private void stopRecoder() {
        isRecoding = false;
        // Example: ticks at 0 s, 1 s and 2 s leave mCurTime at 3, giving a resultTime of 2.
        resultTime = mCurTime - 1;//录制开始时调用一次，所以录制时长减去一。
        mIvPlay.setImageResource(R.drawable.nd_camera_selector_of_video);
        // stopTimer sets mCurTime back to zero, so resultTime must be taken before this call.
        stopTimer();
    }

    /**
     * 在onStop()停止录制
     */
    @Override
    protected void onStop() {
        super.onStop();
        stopRecoder();
    }

    private void initTimer() {
        // Cancels any earlier timer first, so two tasks never both increment mCurTime.
        stopTimer();
        mTimer = new Timer();
        mTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own background thread, not the UI thread.
                if (cameraFunctionListener != null) {
                    cameraFunctionListener.setVideoTime(mCurTime);
                }
                mCurTime++;
            }
        };
        // The first run is immediate and reports 0; later runs follow every 1000 ms.
        mTimer.schedule(mTask, 0, 1000);
    }

    private void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        if (mTask != null) {
            mTask.cancel();
        }
        mTimer = null;
        mTask = null;
        mCurTime = 0;
    }
}
