/*
 * Button that launches the video recorder and relays the recorded clip. A click checks the
 * IVideoRecordInfoProvider and lets it prepare. doVideoRecord then either asks for the camera
 * permission on API 23 and above, or starts the recorder activity with the provider's
 * RecorderOption and request code. onActivityResult reads a VideoInfo from the video_info extra
 * and hands it to the provider.
 */
package com.nd.sdp.im.editwidget.pickerbar.picker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import com.nd.android.social.mediaRecorder.MediaRecorderFactory;
import com.nd.android.social.mediaRecorder.bean.VideoInfo;
import com.nd.android.social.mediaRecorder.internal.RecorderOption;
import com.nd.sdp.im.editwidget.pickerbar.IActivityRelate;

/**
 * 视频录制按钮
 */
public abstract class VideoRecordPicker extends BasePicker implements IActivityRelate {

    /**
     * @param context
     */
    public VideoRecordPicker(Context context, IVideoRecordInfoProvider provider) {
        super(context);
        mInfoProvider = provider;
    }

    @Override
    public void onClick(View v) {
        if (mInfoProvider == null) {
            return;
        }

        // A false answer stops the click before any preparation or permission request happens.
        if (!mInfoProvider.preRecordCheck()) {
            return;
        }

        mInfoProvider.doStuffBeforeRecordVideo();
        doVideoRecord(mActivity, mInfoProvider.getVideoRecordReqeustCode(),
                mInfoProvider.getVideoRecordPermissionRequestCode());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data == null) {
            return;
        }

        // getSerializableExtra yields null when the key is absent, and that null is passed on to
        // the provider as is.
        VideoInfo videoInfo = (VideoInfo) data.getSerializableExtra("video_info");

        if (mInfoProvider == null) {
            return;
        }

        mInfoProvider.onVideoRecorded(videoInfo);
    }

    /**
     * 录制视频条件及打开视频时传递辅助信息
     *
     */
    public interface IVideoRecordInfoProvider {
        /**
         * 获取视频录制请求号
         * @return
         */
        int getVideoRecordReqeustCode();

        /**
         * 获取权限回调号
         * @return
         */
        int getVideoRecordPermissionRequestCode();

        /**
         * 触发录制视频前，进行的处理
         */
        void doStuffBeforeRecordVideo();

        /**
         * 获取录制视频配置
         * @return
         */
        RecorderOption getVideoRecordConfig();

        /**
         * 拍摄结束后触发
         * @param videoInfo
         */
        void onVideoRecorded(VideoInfo videoInfo);

        /**
         * 触发录像事件前的一些处理
         * @return
         */
        boolean preRecordCheck();
    }

    /**
     * When the camera permission is missing on API 23 and above, only the permission request goes
     * out with permissionRequestCode and the recorder is not started; nothing in this class
     * relaunches it after the grant, so the user has to click again.
     */
    public void doVideoRecord(Activity act, final int requestCode, final int permissionRequestCode) {
        if (Build.VERSION.SDK_INT >= 23) {
            // 对于6.0版本,需要检测一些授权信息，防止立马crash掉
            if (act.checkSelfPermission("android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
                act.requestPermissions(new String[]{"android.permission.CAMERA"}, permissionRequestCode);
                return;
            }
        }

        // The option is fetched at launch time, so any change to the provider's config applies to
        // the next recording.
        RecorderOption option = mInfoProvider.getVideoRecordConfig();
        MediaRecorderFactory.toRecordVideoActivity(act, option, requestCode);
    }

    protected IVideoRecordInfoProvider mInfoProvider = null;
}
