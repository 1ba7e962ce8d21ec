/*
 * Records a short camera video and hands it back to the calling activity as a result. onCreate
 * checks the camera and both permissions, reads the RecorderOption extra, and builds a recorder
 * view whose RecorderCommand drives the camera and reports back through the MediaRecordListener
 * callbacks (onPrepared, onStart, onRecordingUpdate, onStop, onError). Those callbacks move the
 * screen between a ready state, a recording state and a recorded state. mVideoFile is set only
 * once a recording finishes, and the play, OK and discard actions all depend on it. The OK button
 * writes a thumbnail, copies the video to public storage and returns its details as extras, while
 * back and cancel return an empty or cancelled result.
 */
package com.nd.android.social.mediaRecorder.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.text.TextUtilsCompat;
import androidx.fragment.app.FragmentActivity;

import com.nd.android.file.ExStoreHelper;
import com.nd.android.social.mediaRecorder.MediaRecorderFactory;
import com.nd.android.social.mediaRecorder.R;
import com.nd.android.social.mediaRecorder.bean.VideoInfo;
import com.nd.android.social.mediaRecorder.internal.BaseRecorder;
import com.nd.android.social.mediaRecorder.internal.MediaRecordListener;
import com.nd.android.social.mediaRecorder.internal.RecorderCommand;
import com.nd.android.social.mediaRecorder.internal.RecorderOption;
import com.nd.android.social.mediaRecorder.internal.RecorderSurfaceView;
import com.nd.android.social.mediaRecorder.internal.RecorderTextureView;
import com.nd.android.social.mediaRecorder.internal.RecorderViewChangeListener;
import com.nd.android.social.mediaRecorder.util.CameraHelper;
import com.nd.android.social.mediaRecorder.util.CommonUitls;
import com.nd.android.social.mediaRecorder.util.MediaRecorderUtils;
import com.nd.android.social.mediaRecorder.view.CommonDialog;
import com.nd.android.social.mediaRecorder.view.NoDoubleClickListener;
import com.nd.sdp.android.common.permission.outinterface.PermissionCheckManager;
import com.nd.sdp.android.common.permission.outinterface.PermissionState;
import com.nd.smartcan.commons.util.helper.JsTempFileManager;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;

import rx.Single;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MediaRecorderActivity extends FragmentActivity implements MediaRecordListener, RecorderViewChangeListener {
    private static final String TAG = "MediaRecorderActivity";

    /**
     * Permission names passed to PermissionCheckManager in onCreate; recording needs both of them
     * granted.
     */
    private static final String MICROPHONE_PERMISSION = "android.permission.RECORD_AUDIO";
    private static final String CAMERA_PERMISSION = "android.permission.CAMERA";

    private ImageButton mIbStartRecord;
    private TextView mTvOpMsg;
    private TextView mTvTime;
    private Button mBtReRecord;
    private Button mBtOk;
    private TextView mTvCancel;
    private ProgressBar mProgressBar;
    private ImageView mIvFlashLight;
    private ImageView mIvSwitchCamera;
    private ImageView mIvVideoThumb;
    //运行视频预览的容器
    private RelativeLayout mPreviewContainer;


    //录制还是播放预览时
    private boolean mIsPreViewMode = false;

    /**
     * Brightness floor on the 0–255 system scale. It is also the fallback when the system setting
     * cannot be read.
     */
    private final static int DEFAULT_BRIGHT = 165;

    /**
     * Set only by updateAfterRecordedFinish and cleared by initOrResetView and onStart, so play,
     * OK and delete all act on the last finished recording or on nothing.
     */
    private File mVideoFile;
    /**
     * Thumbnail bitmap of mVideoFile, created lazily and freed through recycleBitmap once it is
     * written or no longer shown.
     */
    private Bitmap mVideoThumbBitmap;
    private RecorderCommand mRecorderCommand;
    private RecorderOption mRecorderOption;
    private ProgressHandler mHandler;
    /**
     * Message code the recording-progress callback posts to ProgressHandler; the message carries
     * the elapsed seconds in obj.
     */
    private static final int MSG_PROGRESS_UPDATED = 111;
    private boolean mIsDynamicPermissionGrantedV15 = true;
    //相机和录音权限是否都已授予
    private boolean mIsDynamicPermissionGrantedV23V1 = true;
    //用于记录是否支持闪光灯
    private boolean mIsFlashLightEnable;
    //用于判断布局是否是rtl
    private boolean isRtl = false;
    //恶心的全面屏效果
    private boolean isFullScreen = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        boolean cameraGranted = PermissionCheckManager.getInstance().queryPermissionState(this, CAMERA_PERMISSION)
                == PermissionState.GRANTED;//判断是否有相机的权限
        boolean microphoneGranted = PermissionCheckManager.getInstance().queryPermissionState(this, MICROPHONE_PERMISSION)
                == PermissionState.GRANTED;//判断是否有录音的权限
        // Recording cannot proceed unless camera and microphone are both granted; a single missing
        // permission fails the check below.
        mIsDynamicPermissionGrantedV23V1 = cameraGranted && microphoneGranted;

        // These checks all run before setContentView, so a failing device just shows a toast and
        // closes without inflating any layout.
        if (!CameraHelper.checkIsHasCamera(this)) {
            //没有相机
            toastAndFinish(R.string.recorder_camera_unable);
            return;
        }

        if (!mIsDynamicPermissionGrantedV15 || !mIsDynamicPermissionGrantedV23V1) {
            toastAndFinish(R.string.recorder_other_app_used_camera);
            return;
        }

        if (!CameraHelper.checkIsCameraValid()) {
            toastAndFinish(R.string.recorder_other_app_used_camera);
            return;
        }

        //不灭屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Optional caller map of string flags ("fullScreen", "AndroidRecordMode", "imagebase64",
        // thumbWidth/thumbHeight). A null map means the defaults apply, which includes the
        // full-screen window flag.
        HashMap<String, String> param = (HashMap<String, String>) getIntent().getSerializableExtra("extendmap");
        //全屏显示
        if (param == null || (param != null && TextUtils.equals("1", param.get("fullScreen")))) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        // isFullScreen must be decided here, before initComponent, because it selects the layout
        // and is passed to the Camera2 texture view.
        setFullScreenFlag(param);
        mRecorderOption = (RecorderOption) getIntent().getSerializableExtra("record_option");
        // Without an option there is no duration limit or thumbnail path to work with, so the
        // activity finishes silently with no result set.
        if (mRecorderOption == null) {
            finish();
            return;
        }
        if (isFullScreen) {
            setContentView(R.layout.recorder_activity_main_fullscreen);
        } else {
            setContentView(R.layout.recorder_activity_main);
        }
        // Order matters: views and the recorder command must exist before listeners are attached
        // and before initOrResetView touches the buttons and the progress bar.
        initComponent(savedInstanceState);
        initEvent();
        initOrResetView();

        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // Raises only this window's brightness and only when the system value is lower. For
        // example, a system brightness of 100 gives the window 165/255 ≈ 0.65, while a system
        // value of 200 leaves the window untouched.
        if(Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS,DEFAULT_BRIGHT) < DEFAULT_BRIGHT){
            attributes.screenBrightness = DEFAULT_BRIGHT *1f/255;
            getWindow().setAttributes(attributes);
        }
    }

	/**
	 * Shows the given string resource when it is non-zero, then closes the activity without
	 * setting a result.
	 */
	private void toastAndFinish(int resID) {
        if (resID != 0) {
            Toast.makeText(this, resID, Toast.LENGTH_LONG).show();
        }
        finish();
    }

    /**
     * Finds the views and picks the recorder implementation. It wires this activity as the
     * listener for both the view and its RecorderCommand, then restores either saved state or a
     * passed-in video.
     */
    private void initComponent(Bundle bundle) {
        isRtl = (TextUtilsCompat.getLayoutDirectionFromLocale(getResources().getConfiguration().locale)
                == View.LAYOUT_DIRECTION_RTL);

        mIbStartRecord = (ImageButton) findViewById(R.id.recorder_btn_start);
        mTvOpMsg = (TextView) findViewById(R.id.recorder_tv_operate_msg);
        mBtReRecord = (Button) findViewById(R.id.recorder_btn_redo);
        mBtOk = (Button) findViewById(R.id.recorder_btn_ok);
        mTvTime = (TextView) findViewById(R.id.recorder_tv_time);
        mTvCancel = (TextView) findViewById(R.id.recorder_tv_cancel);
        mIvFlashLight = (ImageView) findViewById(R.id.recorder_iv_flashlight);
        mIvSwitchCamera = (ImageView) findViewById(R.id.recorder_iv_cam_switch);
        mIvVideoThumb = (ImageView) findViewById(R.id.recorder_iv_video_thumb);
        mProgressBar = (ProgressBar) findViewById(R.id.recorder_progress_bar);
        if (isRtl) {
            mProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.recorder_progress_drawable_rtl));
        } else {
            mProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.recorder_progress_drawable));
        }
        mPreviewContainer = (RelativeLayout) findViewById(R.id.recorder_previewer_container);

        BaseRecorder recorderView;
        // Camera2 devices get a TextureView-based recorder that knows the full-screen mode; other
        // devices get the SurfaceView one.
        if (CommonUitls.isUseCamera2()){
            recorderView = new RecorderTextureView(this, isFullScreen);
        }else {
            recorderView = new RecorderSurfaceView(this);
        }
        // On RTL locales above API 16 the time label is forced left-to-right so the seconds mark
        // stays after the number. setTime handles older versions by swapping the characters
        // instead.
        if (isRtl && Build.VERSION.SDK_INT > 16) {
            mTvTime.setTextDirection(View.TEXT_DIRECTION_LTR);
        }
        recorderView.setMediaRecorderListener(this);
        recorderView.setRecorderViewChangeListener(this);

        mRecorderCommand = recorderView.getRecorderCommand();
        mRecorderCommand.setMediaRecordListener(this);
        mRecorderCommand.setRecorderOption(mRecorderOption);

        // Inserted at index 0 so the camera preview sits beneath the container's other children,
        // such as the thumbnail overlay.
        mPreviewContainer.addView(recorderView.getView(), 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mIsFlashLightEnable = CameraHelper.checkIsFlashLightValid(this);

        // A saved bundle wins over the intent. Either a restored preview flag or a passed-in
        // VideoInfo puts the screen in preview mode, where back returns RESULT_CANCELED.
        if (bundle != null) {
            mRecorderCommand.onRestoreInstanceState(bundle);
            mIsPreViewMode = bundle.getBoolean("isPreViewMode");
        } else {
            VideoInfo video = (VideoInfo) (getIntent().getSerializableExtra("video_info"));
            if (video != null) {
                mRecorderCommand.setVideoInfo(video);
                mIsPreViewMode = true;
            }
        }

        mRecorderCommand.setFlashModeEnable(mIsFlashLightEnable);

        // The progress bar's maximum is the configured maximum duration. setProgressBarProgressLtr
        // relies on it to mirror progress in RTL.
        mProgressBar.setMax(mRecorderOption.getMaxVideoDuration());
        mHandler = new ProgressHandler(this);

        if (!mIsFlashLightEnable) {
            mIvFlashLight.setVisibility(View.GONE);
        } else {
            mIvFlashLight.setContentDescription(getString(getDefaultFlashDescription()));
        }
        if (mRecorderCommand.isFontCamera()) {
            mIvSwitchCamera.setContentDescription(getString(R.string.recorder_access_switch_to_back));
        } else {
            mIvSwitchCamera.setContentDescription(getString(R.string.recorder_access_switch_to_front));
        }
    }

    /**
     * Maps the current flash mode to the description of what the next tap will do, following the
     * same off → torch → auto → off cycle as onFlashButtonClick. An unknown mode is described like
     * "off".
     */
    private int getDefaultFlashDescription() {
        String mode = mRecorderCommand.getFlashMode();
        if ("off".equals(mode)){
            return R.string.recorder_access_flash_open;
        }else if ("torch".equals(mode)){
            return R.string.recorder_access_flash_auto;
        }else if ("auto".equals(mode)){
            return R.string.recorder_access_flash_close;
        }
        return R.string.recorder_access_flash_open;
    }


    private void initEvent() {
        mIbStartRecord.setOnClickListener(btnClickListener);
        mBtReRecord.setOnClickListener(btnClickListener);
        mBtOk.setOnClickListener(btnClickListener);
        mTvCancel.setOnClickListener(btnClickListener);
        mIvSwitchCamera.setOnClickListener(btnClickListener);
        mIvFlashLight.setOnClickListener(btnClickListener);
    }

    /**
     * One shared click handler for all six buttons, dispatched by comparing the clicked view
     * against the fields.
     */
    private NoDoubleClickListener btnClickListener = new NoDoubleClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            if (v == mBtReRecord) {
                onReRecordBtnClick();
            } else if (v == mBtOk) {
                onOkButtonClick();
            } else if (v == mIbStartRecord) {
                onStartButtonClick();
            } else if (v == mIvFlashLight) {
                onFlashButtonClick();
            } else if (v == mIvSwitchCamera) {
                // After a successful switch, a device with a flash greys out the flash button on
                // the front camera and re-enables it on the back camera. Only the button changes
                // here, not the flash mode held by the command.
                if (mRecorderCommand.switchCamera()) {
                    if (mIsFlashLightEnable) {
                        if (mRecorderCommand.isFontCamera()) {
                            mIvFlashLight.setImageResource(R.drawable.social_publish_icon_flashlight_prohibit);
                            setFlashLightEnable(false);
                        } else {
                            setFlashLightEnable(true);
                        }
                    }
                    if (mRecorderCommand.isFontCamera()) {
                        mIvSwitchCamera.setContentDescription(getString(R.string.recorder_access_switch_to_back));
                    } else {
                        mIvSwitchCamera.setContentDescription(getString(R.string.recorder_access_switch_to_front));
                    }
                } else {
                    Toast.makeText(MediaRecorderActivity.this, R.string.recorder_camera_switch_fail, Toast.LENGTH_SHORT).show();
                }
            } else if (v == mTvCancel) {
                doBack();
            }
        }
    };


    /**
     * The preview-mode flag is saved alongside the recorder's own state so initComponent can
     * restore both after recreation.
     */
    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        if (mRecorderCommand != null) {
            mRecorderCommand.onSaveInstanceState(savedInstanceState);
        }
        savedInstanceState.putSerializable("isPreViewMode", mIsPreViewMode);
    }

    @Override
    public void onRecorderViewSizeChange(int width, int height) {
        if (mIvVideoThumb != null) {
            //让预览的缩略图控件始终保持和预览view一样的大小
            ViewGroup.LayoutParams param = mIvVideoThumb.getLayoutParams();
            param.width = width;
            param.height = height;
            mIvVideoThumb.setLayoutParams(param);
        }
    }

    /**
     * Updates the progress bar and the seconds label for elapsed time. On RTL at API 16 or lower
     * the quote is put first because the text direction cannot be forced there; for example, 7
     * seconds shows as "7\"" normally and as "\"7" in that case.
     */
    private void setTime(int second) {
        setProgressBarProgressLtr(second);
        if (isRtl && Build.VERSION.SDK_INT <= 16) {
            mTvTime.setText("\"" + second);
        } else {
            mTvTime.setText(second + "\"");
        }
        mTvTime.setContentDescription(String.format(getString(R.string.recorder_access_long_time_of_record), second));
    }

    @Override
    public void onBackPressed() {
        doBack();
    }

    /**
     * Shared by the back key and the cancel text. In preview mode it returns RESULT_CANCELED
     * immediately. Otherwise it stops any recording in progress, then asks before discarding a
     * recorded file.
     */
    private void doBack() {
        if (mIsPreViewMode) {
            doBackWithCancel();
            return;
        }
        if (mRecorderCommand != null && mRecorderCommand.isRecording()) {
            mRecorderCommand.stopRecordMedia(false);
        }
        // Discarding is confirmed only when a recording exists. Confirming deletes the file and
        // returns the same empty RESULT_OK as when nothing was recorded.
        if ((mRecorderCommand != null && mRecorderCommand.isRecorded())) {
            CommonDialog dialog = (new CommonDialog.Builder(MediaRecorderActivity.this))
                    .setMessage(R.string.recorder_confirm_give_up_video)
                    .setNegativeButton(R.string.recorder_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    })
                    .setPositiveButton(R.string.recorder_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            deleteVideoFile();
                            doNoneBack();
                        }
                    })
                    .create();
            dialog.show();
        } else {
            doNoneBack();
        }
    }

    /**
     * Empty result intent: there are no extras, which matches the case where OK is pressed with no
     * video file.
     */
    private void doNoneBack() {
        setResult(RESULT_OK, new Intent());
        finish();
    }

    private void doBackWithCancel() {
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Cycles the flash through off → torch → auto → off, updating the icon and the spoken
     * description. Any other mode string leaves everything unchanged.
     */
    private void onFlashButtonClick() {
            String mode = mRecorderCommand.getFlashMode();
            if ("off".equals(mode)) {
                mRecorderCommand.setFlashMode("torch");
                mIvFlashLight.setImageResource(R.drawable.social_publish_icon_flashlight_open);
                mIvFlashLight.setContentDescription(getString(R.string.recorder_access_flash_auto));
            } else if ("torch".equals(mode)) {
                mRecorderCommand.setFlashMode("auto");
                mIvFlashLight.setImageResource(R.drawable.social_publish_icon_flashlight_auto);
                mIvFlashLight.setContentDescription(getString(R.string.recorder_access_flash_close));
            } else if ("auto".equals(mode)) {
                mRecorderCommand.setFlashMode("off");
                mIvFlashLight.setImageResource(R.drawable.social_publish_icon_flashlight_prohibit);
                mIvFlashLight.setContentDescription(getString(R.string.recorder_access_flash_open));
            }
    }

    private void onStartButtonClick() {
        // Status 2 and 3 are named by the inline comments; every other status starts a new
        // recording.
        switch (mRecorderCommand.getRecordStatus()) {
            case 2: // recording
                mRecorderCommand.stopRecordMedia(false);
                mProgressBar.setVisibility(View.INVISIBLE);
                break;
            case 3: // recorded
                // Playback depends on mVideoFile, which updateAfterRecordedFinish sets when
                // recording ends.
                MediaRecorderFactory.playVideo(this, mVideoFile.getAbsolutePath());
                break;
            default:
                mRecorderCommand.startRecordMedia();
                mProgressBar.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Ok button is visible after recorded.
     */
    private void onOkButtonClick() {
        // videoInfo stays null when there is no file on disk, and the caller then gets RESULT_OK
        // with no extras.
        VideoInfo videoInfo = null;
        if (isVideoFileExist()) {
            videoInfo = new VideoInfo();
            videoInfo.setVideoFilePath(mVideoFile.getAbsolutePath());
            Uri uri = Uri.fromFile(new File(mVideoFile.getAbsolutePath()));
            videoInfo.setVideoFilePathUri(uri.toString());
            videoInfo.setVideoSize(mVideoFile.length());
            String duration = MediaRecorderUtils.getVideoDuration(mVideoFile.getAbsolutePath());
            // The thumbnail is written before the duration is parsed, so the thumbnail path and
            // size are set even when the duration turns out to be unreadable.
            saveBitmap(videoInfo);
            try {
                // A missing or non-numeric duration string falls back to 0 instead of aborting the
                // result.
                videoInfo.setVideoDuration(Integer.valueOf(duration));
            } catch (NumberFormatException e) {
                e.printStackTrace();
                videoInfo.setVideoDuration(0);
            }
        }

        Intent data = new Intent();

        if (videoInfo == null) {
            setResult(RESULT_OK, data);
            finish();
            return;
        }

        // Extras are returned as strings. The duration is sent twice: for example, 15400 gives
        // "15" as videoDuration (integer division) and "15400" as videoDurationMillion.
        String videoUUID = JsTempFileManager.instance().getUUid(mVideoFile.getAbsolutePath());
        data.putExtra("videoUUID", videoUUID);
        data.putExtra("videoSize", mVideoFile.length() + "");
        data.putExtra("videoDuration", (videoInfo.getVideoDuration()/1000) + "");
        data.putExtra("videoDurationMillion", videoInfo.getVideoDuration() + "");
        data.putExtra("imageUUID", JsTempFileManager.instance().getUUid(videoInfo.getVideoThumbImgPath()));
        HashMap<String, String> param = (HashMap<String, String>) getIntent().getSerializableExtra("extendmap");
        // When the caller asks for a base64 thumbnail, the result is set asynchronously by
        // readImageBase64, so this method returns without finishing.
        if (param != null && TextUtils.equals("1", param.get("imagebase64"))) {
            readImageBase64(data, videoInfo, Integer.parseInt(param.get("thumbWidth")), Integer.parseInt(param.get("thumbHeight")));
            return;
        }
        saveFile(mVideoFile);
        data.putExtra("video_info", videoInfo);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Copies the recorded video to public storage. An IOException is only logged, and the caller
     * still receives the result.
     */
    private void saveFile(File mVideoFile) {
        try {
            ExStoreHelper.copy2Public(this, Uri.fromFile(mVideoFile));
        } catch (IOException e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    /**
     * 异步读取视频缓冲图片的base64编码
     *
     * @param data       带回上层的数据
     * @param videoInfo  视频信息
     * @param reqWidth   视频预压缩宽度
     * @param reqHeight  视频预压缩高度
     */
    private void readImageBase64(final Intent data, final VideoInfo videoInfo, final int reqWidth, final int reqHeight) {
        // The thumbnail is read and encoded on the io scheduler, and the callbacks run on the main
        // thread because they touch the activity.
        Single.create(new Single.OnSubscribe<String>() {
            @Override
            public void call(SingleSubscriber<? super String> singleSubscriber) {
                try {
                    String base64 = CommonUitls.getBase64(videoInfo.getVideoThumbImgPath(), reqWidth, reqHeight);
                    singleSubscriber.onSuccess(base64);
                } catch (FileNotFoundException e) {
                    singleSubscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<String>() {
                    @Override
                    public void onSuccess(String value) {
                        // The video is copied to public storage only once encoding succeeds, and
                        // the activity then finishes with the base64 string added to the extras.
                        saveFile(mVideoFile);
                        data.putExtra("imageBase64String", value);
                        setResult(RESULT_OK, data);
                        finish();
                    }

                    @Override
                    public void onError(Throwable error) {
                        // On failure only a toast is shown: no result is set and the activity
                        // stays open.
                        Toast.makeText(MediaRecorderActivity.this, R.string.recorder_read_thumb_fail, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Writes the thumbnail PNG to the option's thumbnail path and records its size and path in
     * videoInfo. The bitmap is created from mVideoFile if it does not exist yet.
     */
    private void saveBitmap(VideoInfo videoInfo) {
        FileOutputStream fos = null;
        String thumbVideoPath = mRecorderOption.getVideoThumbPath(this);

        try {
            // Opening the stream creates or truncates the target file before any bitmap exists, so
            // a failed thumbnail can leave an empty file at this path.
            fos = new FileOutputStream(thumbVideoPath);
            if (mVideoThumbBitmap == null) generateVideoThumbnail();
            if (mVideoThumbBitmap != null) {
                // PNG is lossless, so Android ignores the quality value of 90 here.
                mVideoThumbBitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
                videoInfo.setWidth(mVideoThumbBitmap.getWidth());
                videoInfo.setHeight(mVideoThumbBitmap.getHeight());
                // The bitmap is no longer needed once written, so its memory is freed right away.
                recycleBitmap();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // The path and URI are set even if writing failed, so later readers of the thumbnail must
        // cope with a missing or empty file.
        videoInfo.setVideoThumbImgPath(thumbVideoPath);
        Uri uri = Uri.fromFile(new File(thumbVideoPath));
        videoInfo.setVideoThumbImgPathUri(uri.toString());
    }

    /**
     * Asks before discarding the current recording; confirming goes back to the ready state and
     * restarts the camera preview.
     */
    private void onReRecordBtnClick() {
        CommonDialog dialog = (new CommonDialog.Builder(this))
                .setMessage(R.string.recorder_confirm_give_up_video)
                .setNegativeButton(R.string.recorder_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .setPositiveButton(R.string.recorder_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        resetAction(false);
                    }
                })
                .create();
        dialog.show();
    }

    /**
     * Returns to the ready state. The file must be deleted before initOrResetView clears
     * mVideoFile, or deleteVideoFile would find nothing to delete. The preview is restarted only
     * when the reset is not caused by a recording error.
     */
    private void resetAction(Boolean isRecordVideoError) {
        mIsPreViewMode = false;
        deleteVideoFile();
        initOrResetView();
        mRecorderCommand.release();

        if (!isRecordVideoError) mRecorderCommand.startCameraPreview();
    }

    /**
     * Ready-state UI: no file, flash and switch buttons enabled, thumbnail hidden, time and
     * progress cleared, and the start icon shown.
     */
    private void initOrResetView() {
        mVideoFile = null;
        setFlashLightEnable(true);
        setSwitchCameraEnable(true);
        mIvVideoThumb.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.INVISIBLE);
        setProgressBarProgressLtr(0);
        mTvTime.setVisibility(View.INVISIBLE);
        mTvOpMsg.setText(getString(R.string.recorder_click_to_record));
        mIbStartRecord.setImageResource(R.drawable.recorder_btn_start_record_selector);
        mIbStartRecord.setContentDescription(getString(R.string.recorder_access_begin_to_record));
        mBtReRecord.setVisibility(View.INVISIBLE);
        mBtOk.setVisibility(View.INVISIBLE);
    }

    /**
     * In RTL the bar uses a mirrored drawable and is filled from the other end. For example, with
     * a maximum of 10 and 3 elapsed, the progress is set to 7.
     */
    private void setProgressBarProgressLtr(int progress) {
        if (isRtl) {
            mProgressBar.setProgress(mRecorderOption.getMaxVideoDuration() - progress);
        } else {
            mProgressBar.setProgress(progress);
        }
    }

    /**
     * Does nothing on devices without a flash, since that button was hidden in initComponent. A
     * disabled button is shown at 20% alpha.
     */
    private void setFlashLightEnable(boolean enable) {
        // Set flash light enable only when camera has flash light.
        if (mIsFlashLightEnable) {
            mIvFlashLight.setEnabled(enable);
            mIvFlashLight.setAlpha(enable ? 1f : 0.2f);
        }
    }

    private void setSwitchCameraEnable(boolean enable) {
        mIvSwitchCamera.setEnabled(enable);
        mIvSwitchCamera.setAlpha(enable ? 1f : 0.2f);
    }

    /**
     * If the command already holds a recording (restored state or a passed-in VideoInfo), the
     * recorded-state UI is rebuilt. Otherwise the option is reapplied and the camera preview is
     * started.
     */
    @Override
    public void onPrepared() {
        if (mRecorderCommand.isRecorded()) {
            mTvTime.setVisibility(View.VISIBLE);
            setTime(mRecorderCommand.getRecordDuration());
            updateAfterRecordedFinish(mRecorderCommand.getVideoFilePath());
        } else {
            if (mRecorderOption != null) {
                mRecorderCommand.setRecorderOption(mRecorderOption);
            }
            mIvVideoThumb.setVisibility(View.GONE);
            // A failed preview cannot be recovered from on this screen, so the camera is released
            // and the activity closes without a result.
            boolean succ = mRecorderCommand.startCameraPreview();
            if (!succ) {
                //if came preview failed, it cannot go on, so just stop and quit.
                Toast.makeText(this, R.string.recorder_camera_preview_err, Toast.LENGTH_SHORT).show();
                mRecorderCommand.release();
                finish();
            }
        }
    }

    /**
     * Enters the recorded state: it sets mVideoFile, shows the thumbnail, and swaps the start icon
     * to play. Pending progress messages are dropped so a late update cannot overwrite the final
     * time.
     */
    public void updateAfterRecordedFinish(String path) {
        mVideoFile = new File(path);
        displayVideoThumbnail();
        mIbStartRecord.setImageResource(R.drawable.recorder_btn_play_record_selector);
        mIbStartRecord.setContentDescription(getString(R.string.recorder_access_begin_to_play_record));
        mTvOpMsg.setText(getString(R.string.recorder_click_to_play));
        mBtReRecord.setVisibility(View.VISIBLE);
        mBtOk.setVisibility(View.VISIBLE);
        setSwitchCameraEnable(false);
        setFlashLightEnable(false);
        mHandler.removeMessages(MSG_PROGRESS_UPDATED);
    }

    /**
     * Enters the recording state. mVideoFile is cleared until the recording finishes, and camera
     * switching is locked while recording.
     */
    @Override
    public void onStart(String filePath) {
        mVideoFile = null;
        setSwitchCameraEnable(false);
        setProgressBarProgressLtr(0);
        if (isRtl && Build.VERSION.SDK_INT <= 16) {
            mTvTime.setText("\"0");
        } else {
            mTvTime.setText("0\"");
        }
        mTvTime.setVisibility(View.VISIBLE);
        mIbStartRecord.setImageResource(R.drawable.recorder_btn_stop_record_selector);
        mIbStartRecord.setContentDescription(getString(R.string.recorder_access_stop_to_record));
        mTvOpMsg.setText(getString(R.string.recorder_click_to_stop));
        mBtReRecord.setVisibility(View.INVISIBLE);
        mBtOk.setVisibility(View.INVISIBLE);
    }

    /**
     * May be called off the main thread. It goes through ProgressHandler, which was created on the
     * main thread in initComponent, so setTime runs there.
     */
    @Override
    public void onRecordingUpdate(String filePath, int durationInSec) {
        Message msg = mHandler.obtainMessage(MSG_PROGRESS_UPDATED);
        msg.obj = durationInSec;
        msg.sendToTarget();
    }

    /**
     * A recording that is too short is discarded with a toast naming the minimum duration.
     * isRecordVideoError decides whether resetAction restarts the preview.
     */
    @Override
    public void onStop(String filePath, boolean isTooShort, Boolean isRecordVideoError) {
        if (!isTooShort) {
            updateAfterRecordedFinish(filePath);
        } else {
            Toast.makeText(MediaRecorderActivity.this,
                    String.format(getString(R.string.recorder_min_time_limit), mRecorderOption.getMinVideoDuration()),
                    Toast.LENGTH_SHORT).show();
            resetAction(isRecordVideoError);
        }
    }

    @Override
    public void onError(String filePath, String msg, String stackTrace) {
        Logger.e(TAG, msg);
        // resetAction changes views, so it is posted to the UI thread when the error arrives on
        // another thread.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    resetAction(false);
                }
            });
        } else {
            resetAction(false);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A recording in progress is stopped with true, while onBackPressed and the start button
        // pass false; when not recording, the camera is released.
        if (mRecorderCommand != null) {
            if (mRecorderCommand.isRecording()) {
                mRecorderCommand.stopRecordMedia(true);
            } else {
                mRecorderCommand.release();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only status 1 or 4 restarts the preview on resume, so a finished recording is not
        // replaced by a live camera view.
        if (mRecorderCommand != null && (mRecorderCommand.getRecordStatus() == 1 || mRecorderCommand.getRecordStatus() == 4)) {
            mRecorderCommand.startCameraPreview();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        recycleBitmap();
    }

    /**
     * True only when a finished recording has been assigned and its file is still on disk.
     */
    private boolean isVideoFileExist() {
        return mVideoFile != null && mVideoFile.exists();
    }

    private void deleteVideoFile() {
        if (isVideoFileExist()) {
            mVideoFile.delete();
            recycleBitmap();
        }
    }

    /**
     * The ImageView is cleared first so it never draws a recycled bitmap. The field is then nulled
     * so generateVideoThumbnail can build a new one.
     */
    private void recycleBitmap() {
        if ((mVideoThumbBitmap != null) && !mVideoThumbBitmap.isRecycled()) {
            if (mIvVideoThumb != null) {
                mIvVideoThumb.setImageBitmap(null);
            }
            mVideoThumbBitmap.recycle();
            mVideoThumbBitmap = null;
        }
    }

    /**
     * Shows the recording's thumbnail above the preview view. If no thumbnail can be made, only a
     * toast is shown.
     */
    private void displayVideoThumbnail() {
        if (isVideoFileExist()) {
            generateVideoThumbnail();
            if (mVideoThumbBitmap != null) {
                mIvVideoThumb.setImageBitmap(mVideoThumbBitmap);
                mIvVideoThumb.bringToFront();
                mIvVideoThumb.setVisibility(View.VISIBLE);
            } else {
                Toast.makeText(this, R.string.recorder_create_video_thumb_error, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Requires mVideoFile to be non-null. Callers check isVideoFileExist first, either directly or
     * through the recorded-state path.
     */
    private void generateVideoThumbnail() {
        mVideoThumbBitmap = MediaRecorderUtils.getVideoThumbnail(mVideoFile.getAbsolutePath());
    }

    /**
     * Holds the activity weakly so pending progress messages do not keep a destroyed activity
     * alive, and skips the update if it is already gone.
     */
    private static class ProgressHandler extends Handler {
        private WeakReference<MediaRecorderActivity> mActivityWf;

        public ProgressHandler(MediaRecorderActivity activity) {
            mActivityWf = new WeakReference<MediaRecorderActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PROGRESS_UPDATED: {
                    MediaRecorderActivity activity = mActivityWf.get();
                    if (activity != null) {
                        activity.setTime((int) msg.obj);
                    }
                    break;
                }
                default: {
                    break;
                }
            }
        }
    }

    /**
     * Chooses the full-screen layout. The caller's "AndroidRecordMode" wins when present,
     * otherwise the global record mode is used. For example, a map with AndroidRecordMode "0"
     * gives the normal layout whatever the global mode is.
     */
    private void setFullScreenFlag(HashMap<String, String> param) {
        if(param == null || param.get("AndroidRecordMode") == null ){
            if(TextUtils.equals("1",CommonUitls.getRecordMode())){
                isFullScreen = true;
            }else {
                isFullScreen = false;
            }
        }else {
            if(TextUtils.equals("1",param.get("AndroidRecordMode"))){
                isFullScreen = true;
            }else {
                isFullScreen = false;
            }
        }
    }
}
