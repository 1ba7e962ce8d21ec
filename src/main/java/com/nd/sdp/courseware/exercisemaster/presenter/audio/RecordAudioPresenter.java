/*
 * Records MP3 audio for the web front end's "Recorder" events (start, stop and delete) and reports
 * each result under "RecorderCallback". A start request goes through a permission check, then
 * creates the file at the path VoiceFileUtil derives from the id, attaches timer and status
 * listeners, and starts the shared recorder. A successful stop is reported asynchronously by the
 * status listener when the recorder reaches its end or stop state, together with the file path and
 * the last timer value. Stop failures are reported directly by stopRecord. Delete removes the file
 * at the same derived path in a DeleteResourceTask and reports the result from its listener.
 * mRecordAudioId ties these together: stop requests must match it, and the lifecycle pause and
 * destroy stop it.
 */
package com.nd.sdp.courseware.exercisemaster.presenter.audio;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.nd.hy.ele.common.widget.util.CommonPermissionUtil;
import com.nd.pad.iclassroom.record.record.inf.RecordStatus;
import com.nd.pad.iclassroom.record.record.inf.RecordStatusListener;
import com.nd.pad.iclassroom.record.record.mp3.MP3AudioRecorder;
import com.nd.pad.iclassroom.record.time.MediaTimer;
import com.nd.sdp.android.common.permission.outinterface.OnPermissionFailCallBack;
import com.nd.sdp.android.common.permission.outinterface.OnPermissionSuccessCallBack;
import com.nd.sdp.android.common.permission.outinterface.PermissionState;
import com.nd.sdp.courseware.exercise.common.util.ObjectMapperUtils;
import com.nd.sdp.courseware.exercisemaster.model.player.BaseData;
import com.nd.sdp.courseware.exercisemaster.model.player.PlayerBaseCallback;
import com.nd.sdp.courseware.exercisemaster.model.player.PlayerBaseRequest;
import com.nd.sdp.courseware.exercisemaster.model.player.RecordStopData;
import com.nd.sdp.courseware.exercisemaster.presenter.BaseSubPresenter;
import com.nd.sdp.courseware.exercisemaster.presenter.IParentPresenter;
import com.nd.sdp.courseware.exercisemaster.presenter.IPlayerEventProcessor;
import com.nd.sdp.courseware.exercisemaster.presenter.ISubPresenter;
import com.nd.sdp.courseware.exercisemaster.presenter.task.DeleteResourceTask;
import com.nd.sdp.courseware.exercisemaster.utils.VoiceFileUtil;
import com.nd.smartcan.appfactory.AppFactory;

import java.io.File;
import java.util.List;

/**
 * 录制音频
 */
public class RecordAudioPresenter extends BaseSubPresenter implements IPlayerEventProcessor {
    private static final String TAG = "ExerciseMasterPresenter";
    private final String mPlayerEventKey = "Recorder";
    private final String mPlayerCallBackEventKey = "RecorderCallback";

    private static final String START = "start";
    private static final String STOP = "stop";
    private static final String DELETE = "delete";

    /**
     * Taken from MP3AudioRecorder.getInstance() in start, so it stays null until a start request
     * gets past the id and path checks.
     */
    private MP3AudioRecorder mRecorder;
    /**
     * Set only after the recorder starts successfully and never cleared, so it keeps naming the
     * last started recording after that recording stops.
     */
    private String mRecordAudioId;
    /**
     * Written by the recorder's timer listener and read when the STOP payload is built. It is
     * reset to 0 when a new recording is created.
     */
    private volatile int mRecordTime;
    /**
     * Means no time limit; every START request uses it.
     */
    private final int DEF_LIMIT_TIME = -1;

    /**
     * Checked before each recording starts when the current context is an Activity.
     */
    public static final String[] PERMISSIONS = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO
    };

    @Override
    public ISubPresenter create(IParentPresenter parent) {
        super.create(parent);
        mParent.registerPlayerProcessor(mPlayerEventKey, this);
        return this;
    }

    @Override
    public void destroy() {
        // Called even when nothing was recorded: before any start, the null id makes stopRecord
        // send a STOP failure with time 0.
        stopRecord(mRecordAudioId);
        if (mParent != null) {
            mParent.unRegisterPlayerProcessor(mPlayerEventKey, this);
        }
    }

    @Override
    public boolean playerCall(final String eventName, final String eventData) {
        Log.d(TAG, "playerCall eventName:" + eventName + ";eventData:" + eventData);
        if (mParent.getActivity() != null) {
            mParent.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PlayerBaseRequest<BaseData> request = ObjectMapperUtils.createFromJson(eventData, PlayerBaseRequest.class, BaseData.class);
                    // Unlike audio playback, an empty id is not rejected here; start, stop and
                    // delete each report their own failure for it.
                    if (request == null || request.getData() == null) {
                        Log.e(TAG, "recordAudioData is null");
                        return;
                    }
                    String type = request.getType();
                    switch (type == null ? "" : type) {
                        case START:
                            checkPermission(DEF_LIMIT_TIME, request.getData().getId());
                            break;

                        case STOP:
                            // Only a stop for the last started id has any effect.
                            stop(request.getData().getId());
                            break;

                        case DELETE:
                            delete(request.getData().getId());
                            break;

                        default:
                            Log.e(TAG, "无法处理 " + type);
                            break;
                    }
                }
            });
        } else {
            Log.e(TAG, "mParent is null");
        }
        return false;
    }

    /**
     * 权限检查
     */
    private void checkPermission(final int time, final String id) {
        // Permissions are requested only when the current context is an Activity; otherwise
        // recording starts with no request.
        Context context = AppFactory.instance().getCurrentActivityContext();
        if (context instanceof Activity) {
            CommonPermissionUtil.check((Activity) context, PERMISSIONS, new OnPermissionSuccessCallBack() {
                @Override
                public void onSuccess() {
                    start(time, id);
                }
            }, new OnPermissionFailCallBack() {
                @Override
                public void onFail(List<String> list, PermissionState permissionState) {
                    Log.e(TAG, "permission request fail");
                    // A denied permission is reported as START with status -1.
                    startCallback(-1, id);
                }
            });
        } else {
            start(time, id);
        }

    }

    /**
     * 开始录音
     *
     * @param limitTime 录制时间
     */
    private void start(int limitTime, final String id) {
        if (TextUtils.isEmpty(id)) {
            Log.e(TAG, "id is null");
            startCallback(-1, id);
            return;
        }

        // delete derives the path with the same call, so deleting an id removes the file recorded
        // for it.
        String audioPath = VoiceFileUtil.getVoicePath(mContext.getApplicationContext(), id);
        if (TextUtils.isEmpty(audioPath)) {
            Log.e(TAG, "audioPath is null");
            startCallback(-1, id);
            return;
        }
        Log.e(TAG, "audioPath:" + audioPath);

        mRecorder = MP3AudioRecorder.getInstance();
        // A recording still in progress is stopped first, under the id of that earlier recording.
        if (mRecorder.isRecording()) {
            stopRecord(mRecordAudioId);
        }

        if (mRecorder.createAudio(new File(audioPath))) {
            // Reset so a STOP payload never carries the previous recording's time.
            mRecordTime = 0;
            mRecorder.setTimerListener(new MediaTimer.TimerListener() {
                @Override
                public void onTimeResult(int result) {
                    // Holds the latest value the recorder's timer reports; stopCallback reads it
                    // from another method, hence the volatile field.
                    mRecordTime = result;
                }
            });

            mRecorder.setStatusListener(new RecordStatusListener() {
                @Override
                public void onStatusChange(RecordStatus recordStatus) {
                    // Both end and stop states produce the STOP success reply, and this is the
                    // only place a successful stop is reported.
                    if (RecordStatus.STATUS_END.equals(recordStatus)
                            || RecordStatus.STATUS_STOP.equals(recordStatus)) {
                        stopCallback(0, id, mRecorder.getRecordFile().getAbsolutePath());
                    }
                }

                @Override
                public void onFileMake(boolean b) {

                }
            });

            // A positive limit is multiplied by 1000, for example 30 becomes 30000, and zero or a
            // negative value becomes -1. With DEF_LIMIT_TIME it is always -1.
            limitTime = (limitTime > 0) ? limitTime * 1000 : -1;
            if (mRecorder.start(limitTime)) {
                Log.e(TAG, "start Audio success");
                startCallback(0, id);
                // Set after the START callback, so a stop arriving in response still matches once
                // this method returns on the UI thread.
                mRecordAudioId = id;

            } else {
                Log.e(TAG, "start Audio fail");
                startCallback(-1, id);
            }

        } else {
            Log.e(TAG, "create Audio fail");
            startCallback(-1, id);
        }
    }

    /**
     * 录音开始回调
     */
    private void startCallback(int status, String id) {
        sendCallback(START, status, id, null);
    }

    /**
     * 停止录音
     *
     * @param id 资源ID
     */
    private void stop(String id) {
        Log.d(TAG, "stop id:" + id + ";mRecordAudioId:" + mRecordAudioId);
        // A mismatched id sends nothing back to the front end.
        if (TextUtils.equals(id, mRecordAudioId)) {
            stopRecord(id);
        } else {
            Log.d(TAG, "当前需要停止的音频资源不一致");
        }
    }

    /**
     * 停止录音
     */
    private void stopRecord(String id) {
        // A missing id or recorder is reported as STOP failure with no url.
        if (TextUtils.isEmpty(id) || mRecorder == null) {
            Log.e(TAG, "id OR mRecorder is null");
            stopCallback(-1, id, "");
            return;
        }

        // On success nothing is sent here; the status listener reports the stop with the file
        // path.
        if (!mRecorder.stop()) {
            stopCallback(-1, id, "");
        }
    }

    /**
     * 停止录音回调
     *
     * @param status 状态码
     * @param id     资源ID
     * @param url    资源路径
     */
    private void stopCallback(int status, String id, String url) {
        PlayerBaseCallback<RecordStopData> response = new PlayerBaseCallback<>();
        response.setType(STOP);
        response.setStatus(status);

        RecordStopData recordStopData = new RecordStopData();
        // An empty id or url is left unset on the payload rather than written as an empty string.
        if (!TextUtils.isEmpty(id)) {
            recordStopData.setId(id);
        }
        if (!TextUtils.isEmpty(url)) {
            recordStopData.setUrl(url);
        }
        // The last timer value is sent with failures as well, so a failed stop after a recording
        // can still carry that recording's time.
        recordStopData.setTime(mRecordTime);
        response.setData(recordStopData);

        String result = ObjectMapperUtils.writeValueAsString(response);
        Log.d(TAG, "playCallback:" + result);
        // Sent through triggerEvent directly because the stop reply carries a time field that
        // sendCallbackToH5 does not take.
        mParent.triggerEvent(mPlayerCallBackEventKey, result);
    }

    /**
     * 删除音频文件
     *
     * @param id 资源id
     */
    private void delete(final String id) {
        if (TextUtils.isEmpty(id)) {
            Log.e(TAG, " delete fail, id is null");
            deleteCallback(-1, id);
            return;
        }

        // The deletion result arrives through this listener and is then passed on as DELETE 0 or
        // -1.
        DeleteResourceTask deleteResourceTask = new DeleteResourceTask();
        deleteResourceTask.setDeleteListener(new DeleteResourceTask.IDeleteListener() {
            @Override
            public void deleteResult(boolean result) {
                Log.d(TAG, "delete audio file result:" + result);
                int status = result ? 0 : -1;
                deleteCallback(status, id);
            }
        });
        // The path is passed to the task without an emptiness check.
        String url = VoiceFileUtil.getVoicePath(mContext.getApplicationContext(), id);
        Log.d(TAG, "delete audio file url:" + url);
        deleteResourceTask.execute(url);
    }

    /**
     * 删除操作回调
     */
    private void deleteCallback(int status, String id) {
        sendCallback(DELETE, status, id,null);
    }

    /**
     * 该函数用于回调结果到前端
     *
     * @param type   类型
     * @param status 状态码，失败为-1,成功为0
     */
    private void sendCallback(String type, int status, String id, String url) {
        sendCallbackToH5(mPlayerCallBackEventKey, type, status, id, url);
    }

    @Override
    public void pause() {
        super.pause();
        // The page pausing stops the recording rather than pausing it, and the result comes back
        // as a normal STOP callback.
        if (!TextUtils.isEmpty(mRecordAudioId)) {
            stopRecord(mRecordAudioId);
        }
    }
}
