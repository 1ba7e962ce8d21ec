/*
 * Singleton that runs attachment uploads through CSClient and mirrors their progress into
 * AttachmentUploadTaskDataManager, keyed by dentry id. createUploadTaskSync builds a task first:
 * it fixes the remote path and gets an upload token, whose JSON carries the dentry id. putTask
 * then marks the task uploading and starts the transfer with a listener that turns progress,
 * success and failure callbacks into percent and state updates. pause and stop look a task up by
 * dentry id, call CSClient with its task id and set the state directly. clear empties the
 * listeners and discards the singleton.
 */
package com.nd.ele.android.exp.core.attachment;

import android.util.Log;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.core.R;
import com.nd.ele.android.exp.core.data.manager.ExpCacheManager;
import com.nd.ele.android.exp.data.model.CsUploadParam;
import com.nd.ele.android.exp.data.model.UploadTaskInfo;
import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.hy.ele.common.widget.util.ToastUtil;
import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.content.base.exception.TaskPauseException;
import com.nd.smartcan.content.base.exception.TaskStopException;
import com.nd.smartcan.content.obj.CSClient;
import com.nd.smartcan.content.obj.listener.IUploadProcessListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AttachmentUploadManager {

    private static final String TAG = AttachmentUploadManager.class.getSimpleName();

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance
     * across threads.
     */
    private static volatile AttachmentUploadManager mInstance;

    /**
     * Keeps every listener passed to CSClient referenced until clear is called.
     */
    private List<IUploadProcessListener> mListener;

    private AttachmentUploadManager() {
        mListener = new ArrayList<>();
    }

    /**
     * Builds the instance at most once while it is non-null; after clear, the next call makes a
     * new one.
     */
    public static AttachmentUploadManager getInstance() {
        if (mInstance == null) {
            synchronized (AttachmentUploadManager.class) {
                if (mInstance == null) {
                    mInstance = new AttachmentUploadManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 放入一个上传任务
     *
     * @param uploadTaskInfo 上传任务
     * @param getToken       token验证器
     * @return 返回一个抽象key
     */
    public String putTask(final UploadTaskInfo uploadTaskInfo, IGetToken getToken) {

        // A null task, a missing upload parameter or a missing local file each return an empty key
        // without starting anything; only the missing file shows a toast.
        if (uploadTaskInfo == null) {
            return "";
        }

        CsUploadParam csUploadParam = uploadTaskInfo.getCsUploadParam();

        if (csUploadParam == null) {
            return "";
        }

        String localPath = uploadTaskInfo.getLocalPath();
        File file = new File(localPath);
        if (!file.exists()) {
            ToastUtil.showShort(R.string.ele_exp_core_file_not_exist);
            return "";
        }

        // The task is marked uploading before the transfer starts, so the state is set even before
        // any callback arrives.
        AttachmentUploadTaskDataManager.getInstance().setTaskState(uploadTaskInfo.getDentryId(), UploadTaskInfo.STATUS_UPLOADING);

        IUploadProcessListener listener = new IUploadProcessListener() {
            @Override
            public void onNotifyProgress(String taskId, long done, long total, float progress) {
                // Integer percent from bytes: 512 done of 2048 gives 25.
                int percent = (int) (done * 100 / total);
                AttachmentUploadTaskDataManager.getInstance().setTaskPercent(uploadTaskInfo.getDentryId(), percent);
                ExpLog.d(TAG, "onNotifyProgress: taskId: " + taskId +"; percent: " + percent);
            }

            @Override
            public void onNotifySuccess(String taskId, Dentry dentry) {
                try {
                    Log.d("devlog","onNotifySuccess: " + ObjectMapperUtils.getMapperInstance().writeValueAsString(dentry));
                } catch (JsonProcessingException e) {
                    e.printStackTrace();
                }

                // Success forces the percent to 100 as well as the state, since the last progress
                // callback may have reported less.
                AttachmentUploadTaskDataManager.getInstance().setTaskPercent(uploadTaskInfo.getDentryId(), 100);
                AttachmentUploadTaskDataManager.getInstance().setTaskState(uploadTaskInfo.getDentryId(), UploadTaskInfo.STATUS_SUCCESS);
                ExpLog.d(TAG, "onNotifySuccess: taskId: "+ taskId);
            }

            @Override
            public void onNotifyFail(String taskId, Exception e) {
                ExpLog.d(TAG, "onNotifyFail: taskId: " + taskId + "; Exception: " + e.getMessage());
                if (e instanceof TaskPauseException) {
                    //暂停错误
                    AttachmentUploadTaskDataManager.getInstance().setTaskState(uploadTaskInfo.getDentryId(), UploadTaskInfo.STATUS_PAUSE);
                } else if(e instanceof TaskStopException){
                    //停止错误
                    AttachmentUploadTaskDataManager.getInstance().setTaskState(uploadTaskInfo.getDentryId(), UploadTaskInfo.STATUS_STOP);
                } else {
                    //其他错误
                    AttachmentUploadTaskDataManager.getInstance().setTaskState(uploadTaskInfo.getDentryId(), UploadTaskInfo.STATUS_FAIL);
                }
            }
        };
        // Held here so the listener stays referenced while the upload runs.
        mListener.add(listener);

        // The returned key is whatever CSClient gives for the started upload, using the stored
        // token and remote path.
        return CSClient.uploadByUploadToken(csUploadParam.getServiceName(), uploadTaskInfo.getUploadToken(), uploadTaskInfo.getLocalPath(), uploadTaskInfo.getRemoteDstPath(), "", 1, listener, getToken, null, null);
    }

    /**
     * Does nothing for an unknown dentry id; otherwise pauses by the task id stored on the record
     * and sets PAUSE at once, without waiting for the listener's callback.
     */
    public void pause(String dentryId) {
        UploadTaskInfo uploadTaskInfo = AttachmentUploadTaskDataManager.getInstance().getUploadTaskInfo(dentryId);
        if (uploadTaskInfo == null) {
            return;
        }

        CSClient.pause(uploadTaskInfo.getTaskId());
        AttachmentUploadTaskDataManager.getInstance().setTaskState(dentryId, UploadTaskInfo.STATUS_PAUSE);
    }

    /**
     * Same lookup as pause, but stops the upload and sets STOP.
     */
    public void stop(String dentryId) {
        UploadTaskInfo uploadTaskInfo = AttachmentUploadTaskDataManager.getInstance().getUploadTaskInfo(dentryId);
        if (uploadTaskInfo == null) {
            return;
        }

        CSClient.stop(uploadTaskInfo.getTaskId());
        AttachmentUploadTaskDataManager.getInstance().setTaskState(dentryId, UploadTaskInfo.STATUS_STOP);
    }

    /**
     * 创建一个上传任务.同步获取token
     *
     * @param csUploadParam        云服务
     * @param localPath            本地路径
     * @param userId               用户id
     * @param userPaperAnswerId    答卷id
     * @param questionId           题目id
     * @param sessionId            会话id
     * @param getToken             需要实现的回调接口
     * @return UploadTaskInfo 上传任务
     * @throws Exception 创建token失败
     */
    public UploadTaskInfo createUploadTaskSync(CsUploadParam csUploadParam, String localPath, String userId, String userPaperAnswerId, String questionId, String sessionId, IGetToken getToken) throws Exception {
        UploadTaskInfo uploadTaskInfo = new UploadTaskInfo();
        uploadTaskInfo.setCsUploadParam(csUploadParam);
        uploadTaskInfo.setLocalPath(localPath);
        uploadTaskInfo.setUserId(userId);
        uploadTaskInfo.setUserPaperAnswerId(userPaperAnswerId);
        uploadTaskInfo.setQuestionId(questionId);
        uploadTaskInfo.setCreateTime(System.currentTimeMillis());
        uploadTaskInfo.setAttachmentUploadProgressReportInterval(ExpCacheManager.getInstance().getAttachmentUploadProgressReportInterval());

        // The remote name is the configured path, a separator, the current millis, an underscore
        // and the local file name: path /a with /sdcard/x.jpg at 1000 gives /a/1000_x.jpg.
        int index = localPath.lastIndexOf("/");
        String name = localPath.substring(index + 1);
        String remoteDstPath = csUploadParam.getPath() + File.separator + System.currentTimeMillis() + "_" + name;
        uploadTaskInfo.setRemoteDstPath(remoteDstPath);
        // Blocks until the token is made; any failure here is thrown out of this method.
        String uploadToken = CSClient.createUploadTokenSync(csUploadParam.getServiceName(), localPath, remoteDstPath, 1, getToken, null);
        uploadTaskInfo.setUploadToken(uploadToken);

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(uploadToken);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The dentry id is taken only when the token parses as JSON and has that key; otherwise it
        // stays unset, and later lookups by dentry id depend on it.
        if (jsonObject != null && jsonObject.has("dentry_id")) {
            uploadTaskInfo.setDentryId(jsonObject.getString("dentry_id"));
        }
        uploadTaskInfo.setSessionId(sessionId);
        return uploadTaskInfo;
    }

    /**
     * Drops the held listeners and the singleton, so the next getInstance starts from an empty
     * list.
     */
    public void clear() {
        if (mListener != null) {
            mListener.clear();
        }
        mInstance = null;
    }
}
