/*
 * Tracks one file upload: ids linking it to a user, paper answer and question, local and remote
 * paths, an upload token and parameters, and progress. Next to the upload status it keeps a
 * separate report state. That state starts at NON_REPORT and changes through a synchronized
 * setter, or through syncSetReportSuccess, which only moves REPORTING to SUCCESS_REPORT. The class
 * extends DBFlow's BaseModel and is Serializable. Most setters return void, and one returns this
 * for chaining.
 */
package com.nd.ele.android.exp.data.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

/**
 * 上传任务信息
 */
public class UploadTaskInfo extends BaseModel implements Serializable {

    /**
     * The status field holds one of these six codes. Nothing in this class checks that a value
     * passed to setStatus is among them.
     */
    public static int STATUS_WAIT = 1;
    public static int STATUS_SUCCESS = 2;
    public static int STATUS_FAIL = 3;
    public static int STATUS_UPLOADING = 4;
    public static int STATUS_PAUSE = 5;
    public static int STATUS_STOP = 6;


    //Id
    private long primaryId;

    private String taskId;

    private String dentryId;

    private String uploadToken;

    private CsUploadParam csUploadParam;

    private String sessionId;

    private String localPath;

    //远程文件地址
    private String remoteDstPath;

    private String userId;

    private String userPaperAnswerId;

    private String questionId;

    /**
     * The interval is only stored here and read back. This class does not use it to schedule
     * reports.
     */
    private int attachmentUploadProgressReportInterval;

    /**
     * Starts at 1, the same value as STATUS_WAIT, so a new task counts as waiting until setStatus
     * changes it.
     */
    private int status = 1;

    /**
     * The setter takes any int and does not clamp to 0–100.
     */
    private int percent;

    //上传上报
    private UploadReportState uploadReportState = UploadReportState.NON_REPORT;

    private long createTime;

    public long getPrimaryId() {
        return primaryId;
    }

    public void setPrimaryId(long primaryId) {
        this.primaryId = primaryId;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getDentryId() {
        return dentryId;
    }

    public void setDentryId(String dentryId) {
        this.dentryId = dentryId;
    }

    public String getUploadToken() {
        return uploadToken;
    }

    public void setUploadToken(String uploadToken) {
        this.uploadToken = uploadToken;
    }

    public CsUploadParam getCsUploadParam() {
        return csUploadParam;
    }

    public void setCsUploadParam(CsUploadParam csUploadParam) {
        this.csUploadParam = csUploadParam;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getRemoteDstPath() {
        return remoteDstPath;
    }

    public void setRemoteDstPath(String remoteDstPath) {
        this.remoteDstPath = remoteDstPath;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserPaperAnswerId() {
        return userPaperAnswerId;
    }

    public void setUserPaperAnswerId(String userPaperAnswerId) {
        this.userPaperAnswerId = userPaperAnswerId;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }


    public UploadReportState getUploadReportState() {
        return uploadReportState;
    }

    /**
     * This setter and syncSetReportSuccess take the lock. The getters and the is-checks read the field without it.
     */
    public synchronized void setUploadReportState(UploadReportState uploadReportState) {
        this.uploadReportState = uploadReportState;
    }

    /**
     * Checks the state and then sets it while holding this object's lock. A concurrent
     * setUploadReportState therefore cannot run between the check and the write. The inner call
     * re-enters the same monitor, which Java allows. Only REPORTING advances: from WAIT_REPORT,
     * for example, nothing changes.
     */
    public synchronized void syncSetReportSuccess(){
        if(isReporting()){
            setUploadReportState(UploadReportState.SUCCESS_REPORT);
        }
    }

    public boolean isReporting(){
        return this.uploadReportState==UploadReportState.REPORTING;
    }

    public boolean isSuccessReport(){
        return this.uploadReportState==UploadReportState.SUCCESS_REPORT;
    }

    /**
     * True for WAIT_REPORT and REPORTING, and false for NON_REPORT and SUCCESS_REPORT. A task
     * stays in need of reporting until it reaches SUCCESS_REPORT.
     */
    public boolean getNeedReport() {

        return (uploadReportState == UploadReportState.WAIT_REPORT || uploadReportState == UploadReportState.REPORTING);
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getAttachmentUploadProgressReportInterval() {
        return attachmentUploadProgressReportInterval;
    }

    /**
     * Returns this so it can be chained after construction, for example new
     * UploadTaskInfo().setAttachmentUploadProgressReportInterval(5).
     */
    public UploadTaskInfo setAttachmentUploadProgressReportInterval(int attachmentUploadProgressReportInterval) {
        this.attachmentUploadProgressReportInterval = attachmentUploadProgressReportInterval;
        return this;
    }
}
