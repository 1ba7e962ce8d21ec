/*
 * Record of one file upload: the local file, a session string, extension data, a progress value,
 * the resulting dentry id, a state code and a failure message. As a DBFlow model, its
 * package-private fields are read and written directly by UploadTask_Adapter, each mapped to a
 * column of the UploadTask table. The is* methods group the state codes into success, failure,
 * cancel and working.
 */
package com.nd.hy.android.cs.wrap.model;

import android.text.TextUtils;

import com.nd.smartcan.content.model.ExtendUploadData;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.UUID;

public class UploadTask  extends BaseModel  {

    /**
     * State codes kept in the mState column; a row read with a missing or NULL state comes back as
     * STATE_NONE.
     */
    public static final int STATE_NONE = 0;
    public static final int STATE_ACTIVE = 1;
    public static final int STATE_FINISH = 2;
    public static final int STATE_FAIL = 3;
    public static final int STATE_CANCEL = 4;
    public static final int STATE_MUST_RESTART = 5;


    /**
     * Primary key of the table, so a second task with the same id is the same row.
     */
    String mTaskId;

    ExtendUploadData mExtendUploadData;

    String mLocalFile;

    String mSession;

    long mProgress;

    String mDentryId;

    int mState = STATE_NONE;

    String mFailedMessage;

    /**
     * Cached parse of mSession, filled lazily by getUuid; it has no column and is not saved.
     */
    UUID mUuid;

    public UploadTask() {
    }

    public UploadTask(String taskId, ExtendUploadData extendUploadData, String localFile, String session, long progress) {
        this.mTaskId = taskId;
        this.mExtendUploadData = extendUploadData;
        this.mLocalFile = localFile;
        this.mSession = session;
        this.mProgress = progress;
    }

    public UploadTask(String taskId) {
        this.mTaskId = taskId;
    }

    /**
     * Needs both the finish state and a non-empty dentry id, so a finished task with no id counts
     * as neither success nor failure.
     */
    public boolean isSuccess() {
        return mState == STATE_FINISH && !TextUtils.isEmpty(mDentryId);
    }

    public boolean isFail() {
        // STATE_MUST_RESTART also counts as a failure.
        return mState == STATE_FAIL || mState == STATE_MUST_RESTART ;
    }

    public boolean isCancel() {
        return mState == STATE_CANCEL;
    }

    /**
     * Finished tasks count as working too, so a task can be both working and successful.
     */
    public boolean isWorking() {
        return mState == STATE_ACTIVE || mState == STATE_FINISH;
    }

    public String getTaskId() {
        return mTaskId;
    }

    public ExtendUploadData getExtendUploadData() {
        return mExtendUploadData;
    }

    public void setExtendUploadData(ExtendUploadData extendUploadData) {
        this.mExtendUploadData = extendUploadData;
    }

    public String getLocalFile() {
        return mLocalFile;
    }

    public void setLocalFile(String localFile) {
        this.mLocalFile = localFile;
    }

    public String getSession() {
        return mSession;
    }

    public UUID getUuid() {
        // Parsed once and kept, so a later setSession does not change the result; a null or
        // non-UUID session makes UUID.fromString throw.
        if (mUuid == null) {
            mUuid = UUID.fromString(mSession);
        }
        return mUuid;
    }

    public void setSession(String session) {
        this.mSession = session;
    }

    public long getProgress() {
        return mProgress;
    }

    public void setProgress(long progress) {
        this.mProgress = progress;
    }

    public int getState() {
        return mState;
    }

    public void setState(int state) {
        this.mState = state;
    }

    public String getDentryId() {
        return mDentryId;
    }

    public void setDentryId(String dentryId) {
        this.mDentryId = dentryId;
    }

    public String getFailedMessage() {
        return mFailedMessage;
    }

    public void setFailedMessage(String failedMessage) {
        this.mFailedMessage = failedMessage;
    }
}
