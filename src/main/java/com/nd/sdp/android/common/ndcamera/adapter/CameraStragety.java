/*
 * Builds the round capture button for the photo and short video modes and wires it to the camera.
 * getView inflates the layout and adds the capture listener. If the camera was set beforehand,
 * getView also applies the function type's button mode, colors and maximum video length from the
 * camera's config. Button gestures take pictures or start and stop video on the camera, then
 * notify the function listener. The camera later reports the start of recording through
 * startVideo, which starts the button's timer.
 */
package com.nd.sdp.android.common.ndcamera.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.nd.sdp.android.common.ndcamera.R;
import com.nd.sdp.android.common.ndcamera.config.CameraConfig;
import com.nd.sdp.android.common.ndcamera.impl.OnStartVideoListener;
import com.nd.sdp.android.common.ndcamera.utils.AnimationUtil;
import com.nd.sdp.android.common.ndcamera.utils.CameraUtils;
import com.nd.sdp.android.common.ndcamera.view.NdRecordedView;

/**
 * 拍照 短视频
 *
 */

public class CameraStragety extends AbsBottomAdapter {

    private NdRecordedView mRecoderView;
    private View view;
    private CameraConfig cameraConfig;
    private int functionType;

    public CameraStragety(Context context){
        super(context);
    }

    /**
     * Types 1, 3 and 4 each choose a button feature code and a default outside color. Any other
     * type leaves both unchanged, but the outside color is still set to color5 in every case.
     */
    private void setFunctionType(int functionType){
        if(mRecoderView == null){
            return;
        }
        // The type is stored only once the view exists; setChangeFullView reads it later to choose
        // colors.
        this.functionType = functionType;
        switch (functionType){
            case 1:
                mRecoderView.setButtonFeatures(257);
                mRecoderView.setOutSideDefaultColor(ContextCompat.getColor(context,R.color.nd_recoder_view_progress_color14));
                break;
            case 3:
                mRecoderView.setButtonFeatures(258);
                mRecoderView.setOutSideDefaultColor(ContextCompat.getColor(context,R.color.nd_recoder_view_progress_color5));
                break;
            case 4:
                mRecoderView.setButtonFeatures(259);
                mRecoderView.setOutSideDefaultColor(ContextCompat.getColor(context, R.color.nd_recoder_view_progress_color14));
                break;
        }
        mRecoderView.setOutsideColor(ContextCompat.getColor(context,R.color.nd_recoder_view_progress_color5));
    }

    /**
     * In full screen, progress and inside use color7, otherwise color14. Types 1 and 4 switch the
     * outside default the same way, while type 3 keeps color5 in both modes. For example, type 1
     * in full screen gets color7 for all three.
     */
    @Override
    protected void setChangeFullView(boolean changeFullView) {
        if(mRecoderView == null){
            return;
        }
        if(changeFullView){
            mRecoderView.setProgressColor(ContextCompat.getColor(context,R.color.nd_recoder_view_progress_color7));
            mRecoderView.setInsideColor(ContextCompat.getColor(context,R.color.nd_recoder_view_progress_color7));
        }else{
            mRecoderView.setProgressColor(ContextCompat.getColor(context,R.color.nd_recoder_view_progress_color14));
            mRecoderView.setInsideColor(ContextCompat.getColor(context,R.color.nd_recoder_view_progress_color14));
        }
        switch (functionType){
            case 1:
            case 4:
                if(changeFullView){
                    mRecoderView.setOutSideDefaultColor(ContextCompat.getColor(context,R.color.nd_recoder_view_progress_color7));
                }else{
                    mRecoderView.setOutSideDefaultColor(ContextCompat.getColor(context,R.color.nd_recoder_view_progress_color14));
                }
                break;
            case 3:
                mRecoderView.setOutSideDefaultColor(ContextCompat.getColor(context,R.color.nd_recoder_view_progress_color5));
                break;

        }
    }

    /**
     * mRecoderView must not be null; getView calls this only after inflating it.
     */
    private void setVideoMaxTime(long time) {
        mRecoderView.setDuration(time);
    }

    @Override
    public View getView() {
        // Each call inflates a new layout and replaces the stored view and button. setCamera must
        // come before this call for the config to be applied.
        view = LayoutInflater.from(context).inflate(R.layout.nd_camera_bottom,null);
        mRecoderView = (NdRecordedView) view.findViewById(R.id.rv_nd_recoder);
        addListener();
        if(camera != null){
            cameraConfig = camera.getCameraConfig();
            if(cameraConfig != null){
                setFunctionType(cameraConfig.functionType);
                setVideoMaxTime(cameraConfig.maxShortVideoTime);
            }
        }
        return view;
    }

    private void addListener() {
        mRecoderView.setCaptureLisenter(new NdRecordedView.CaptureListener() {
            @Override
            public void takePictures() {
                // Without a camera, neither the capture nor the listener call happens.
                if(camera == null){
                    return;
                }
                camera.capturePicture();
                if(cameraFunctionListener != null){
                    cameraFunctionListener.takePictures();
                }
            }

            @Override
            public void recordShort(long time) {
                // The listener hears about a short recording before the camera check, so it is
                // notified even when no camera is set.
                if(cameraFunctionListener != null){
                    cameraFunctionListener.recordShort(time);
                }
                if(camera == null){
                    return;
                }
                camera.stopVideo();
            }

            @Override
            public void recordStart() {
                if(camera == null){
                    return;
                }
                // Each recording goes to a new file from CameraUtils.getVideoFile. The listener is
                // told only after the camera has been asked to start.
                camera.startVideo(CameraUtils.getVideoFile(context));

                if(cameraFunctionListener != null){
                    cameraFunctionListener.recordStart();
                }
            }

            @Override
            public void recordEnd(long time) {
                if(camera == null){
                    return;
                }
                // The camera is stopped before the listener is told, and the listener gets the
                // recorded time.
                camera.stopVideo();

                if(cameraFunctionListener != null){
                    cameraFunctionListener.recordEnd(time);
                }
            }
        });
    }

    @Override
    public void rotateView(float fromDegree, float toDegree) {
        if(mRecoderView != null){
            AnimationUtil.startRotateAnim(mRecoderView,fromDegree,toDegree);
        }
    }

    @Override
    protected OnStartVideoListener getStartVideoListener() {
        // The class itself implements OnStartVideoListener, so the camera calls back into
        // startVideo here.
        return this;
    }

    /**
     * 录制开始的回调
     */
    @Override
    public void startVideo() {
        if(mRecoderView == null){
            return;
        }
        // The button's timer starts only once the camera reports that recording has begun, not
        // when the button is pressed.
        mRecoderView.startTime();
    }

    @Override
    protected void onStop() {
        if(mRecoderView == null){
            return;
        }
        // Resets the button when the page stops; nothing happens if getView has not run yet.
        mRecoderView.onStopReset();
    }
}
