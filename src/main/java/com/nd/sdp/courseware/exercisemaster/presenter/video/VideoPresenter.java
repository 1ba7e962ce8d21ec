/*
 * Connects two player events to video recording and playback. create registers a playback handler
 * under "VideoPlayer", a recording handler under "VideoCamera", and this object as the
 * activity-result handler for the video request code; destroy removes all three. A "VideoCamera"
 * event of type "open" starts the recorder activity on the UI thread with a duration limit. When
 * that activity returns, onActivityResult sends the file and thumbnail paths to h5 under
 * "VideoCameraCallback". A "VideoPlayer" event opens the given URL in the player, but only when
 * the host activity is a FragmentActivity.
 */
package com.nd.sdp.courseware.exercisemaster.presenter.video;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.nd.android.social.mediaRecorder.MediaRecorderFactory;
import com.nd.android.social.mediaRecorder.bean.VideoInfo;
import com.nd.android.social.mediaRecorder.internal.RecorderOption;
import com.nd.sdp.courseware.exercise.common.util.ObjectMapperUtils;
import com.nd.sdp.courseware.exercisemaster.model.ActivityKey;
import com.nd.sdp.courseware.exercisemaster.model.RequestCode;
import com.nd.sdp.courseware.exercisemaster.model.player.BaseData;
import com.nd.sdp.courseware.exercisemaster.model.player.PlayerBaseRequest;
import com.nd.sdp.courseware.exercisemaster.model.player.VideoCameraData;
import com.nd.sdp.courseware.exercisemaster.presenter.BaseSubPresenter;
import com.nd.sdp.courseware.exercisemaster.presenter.IActivityResultProcessor;
import com.nd.sdp.courseware.exercisemaster.presenter.IParentPresenter;
import com.nd.sdp.courseware.exercisemaster.presenter.IPlayerEventProcessor;
import com.nd.sdp.courseware.exercisemaster.presenter.ISubPresenter;

/**
 * 视频录制与播放功能, 使用MediaRecorder SDK
 */

public class VideoPresenter extends BaseSubPresenter implements IActivityResultProcessor {

    private final String TAG = "RecordVideoPresenter";
    private IPlayerEventProcessor mRecordVideoProcessor;
    private IPlayerEventProcessor mPlayVideoProcessor;
    /**
     * create and destroy both use these keys with the same handler objects, so a handler is
     * unregistered under the key it was registered with.
     */
    private final String mRecordEventKey = "VideoCamera";
    private final String mPlayVideoEventKey = "VideoPlayer";
    private final String mPlayerCallBackEventKey = "VideoCameraCallback";
    /**
     * Set in create. It is passed to the recorder activity and used for the result registration,
     * so a result reaches onActivityResult only through this code.
     */
    private int mRequestCode;
    private final String OPEN = "open";
    /**
     * Serves both as the floor for the requested maximum duration and as the recorder's minimum
     * duration.
     */
    private final int MIN_VIDEO_TIME = 3;//录制视频的最小时长(秒)

    public VideoPresenter() {
        mPlayVideoProcessor = new IPlayerEventProcessor() {
            @Override
            public boolean playerCall(String eventName, final String eventData) {
                // Playback needs a FragmentActivity; any other host, or no activity at all,
                // ignores the event without logging.
                if (mParent.getActivity() != null && mParent.getActivity() instanceof FragmentActivity) {
                    final PlayerBaseRequest<BaseData> videoPlayData = ObjectMapperUtils.createFromJson(eventData, PlayerBaseRequest.class, BaseData.class);
                    // A missing request or missing data is only logged, and an empty URL stops the
                    // event; nothing is sent back to h5 in either case.
                    if(videoPlayData!=null&& videoPlayData.getData()!=null) {
                        if (TextUtils.isEmpty(videoPlayData.getData().getUrl())) {
                            Log.e(TAG, "url is null");
                            return false;
                        }
                        // Playback is posted to the UI thread, so this handler returns before
                        // playback starts; every path here returns false.
                        mParent.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                MediaRecorderFactory.playVideo((FragmentActivity) mParent.getActivity(), videoPlayData.getData().getUrl());
                            }
                        });
                    }else{
                        Log.e(TAG,"videoPlayData is null");
                    }
                }
                return false;
            }
        };
        mRecordVideoProcessor = new IPlayerEventProcessor() {
            @Override
            public boolean playerCall(String eventName, String eventData) {
                Log.d(TAG,"eventName:"+eventName+";eventData:"+eventData);
                final PlayerBaseRequest<VideoCameraData> videoRequestData = ObjectMapperUtils.createFromJson(eventData,PlayerBaseRequest.class,VideoCameraData.class);
                // A request that cannot be read sends nothing to h5, unlike a missing activity
                // below, which reports -1.
                if(videoRequestData ==null || videoRequestData.getData() == null){
                    Log.e(TAG,"videoRequestData is null");
                    return false;
                }
                final String type = videoRequestData.getType();
                if(mParent.getActivity() == null){
                    Log.e(TAG,"mParent is null");
                    // Reports the failure to h5 with result code -1 and no paths, using the type
                    // from the request, which may be null.
                    sendCallback(type, -1, null,null);
                    return false;
                }
                mParent.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null type is mapped to "" because switching on a null String throws a
                        // NullPointerException; "" falls through to the default branch.
                        switch (type == null ? "" : type){
                            case OPEN:
                                // The limit never drops below MIN_VIDEO_TIME: a request of 10
                                // gives 10, while 3, 2, 0 or a negative value gives 3.
                                int timeLimit = videoRequestData.getData().getTimeLimit()>MIN_VIDEO_TIME?videoRequestData.getData().getTimeLimit():MIN_VIDEO_TIME;//录制最大视频时长
                                open(timeLimit);//打开摄像头进行录制
                                break;
                            default:
                                Log.e(TAG,"无效的操作");
                        }
                    }
                });
                return false;
            }
        };
    }

    /**
     *获取录制结束后intent返回的数据
     * @param resultCode 结果
     * @param intent intent
     */

    @Override
    public void onActivityResult(int resultCode, Intent intent) {
        // Cancelled results, and results without a VideoInfo, send
        // nothing back to h5.
        if(resultCode == Activity.RESULT_OK) {
            // The recorder returns a serializable VideoInfo under "video_info". Success is sent
            // with result code 0, type "open", and the video and thumbnail paths.
            VideoInfo videoInfo = (VideoInfo) intent.getSerializableExtra("video_info");
            if (videoInfo != null) {
                String videoUrl = videoInfo.getVideoFilePath();
                sendCallback(OPEN,0,videoUrl,videoInfo.getVideoThumbImgPath());
                Log.d(TAG, "视频录制完成 url:" + videoUrl );
            }
            else {
                Log.e(TAG, "视频录制失败 videoInfo is null");
            }
        }
    }

    @Override
    public ISubPresenter create(IParentPresenter presenter) {
        super.create(presenter);
        // Uses the request code the parent assigns to the video activity; a negative value falls
        // back to the fixed RequestCode.VIDEO code.
        mRequestCode = mParent.getActivityCode(ActivityKey.VIDEO);
        if(mRequestCode<0){
            mRequestCode = RequestCode.VIDEO.getCode();
        }
        mParent.registerPlayerProcessor(mRecordEventKey, mRecordVideoProcessor);
        mParent.registerPlayerProcessor(mPlayVideoEventKey, mPlayVideoProcessor);
        mParent.registerActivityResultProcessor(mRequestCode,this);
        return this;
    }

    @Override
    public void destroy() {
        // Without a parent, such as when create never ran, destroy does nothing.
        if(mParent!=null) {
            mParent.unRegisterPlayerProcessor(mRecordEventKey, mRecordVideoProcessor);
            mParent.unRegisterPlayerProcessor(mPlayVideoEventKey, mPlayVideoProcessor);
            mParent.unRegisterActivityResultProcessor(this);
        }
    }

    /**
     * 启动视频录制界面
     */
    private void open(int timeLimit) {
        // Checked again because this runs later, from the runnable posted to the UI thread; the
        // failure is reported to h5 with -1.
        if (mParent.getActivity() == null) {
            Log.e(TAG, "open video fail, activity is null");
            sendCallback(OPEN, -1, null,null);
            return;
        }
        RecorderOption option = new RecorderOption(480,320);
        option.setIsExactly(false);
        // The maximum comes from the request and is at least MIN_VIDEO_TIME, and the minimum is
        // MIN_VIDEO_TIME, so a request of 3 seconds makes both limits equal.
        option.setMaxVideoDuration(timeLimit);
        option.setMinVideoDuration(MIN_VIDEO_TIME);
        option.setVideoOutputPath("");
        // Started with mRequestCode, so the result comes back to onActivityResult through the
        // registration made in create.
        MediaRecorderFactory.toRecordVideoActivity(mParent.getActivity(), option, mRequestCode);
    }

    /**
     * 向h5回调
     * @param type 操作类型
     * @param resultCode 结果码
     * @param path 文件路径
     * @param thumbPath 缩略图路径
     */
    private void sendCallback(String type, int resultCode, String path, String thumbPath){
        // Every callback goes out under the VideoCameraCallback key, with null passed for the
        // argument between the result code and the path.
        sendCallbackToH5(mPlayerCallBackEventKey, type, resultCode, null, path, thumbPath);
    }
}
