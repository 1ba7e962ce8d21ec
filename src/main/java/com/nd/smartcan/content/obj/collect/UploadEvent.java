package com.nd.smartcan.content.obj.collect;

/**
 * 一次上传的采集事件：服务、host、bucket、是否秒传、耗时、速度及重试
 * <p>Stored as Gson JSON in the start record and completed by CollectEventAnalyser; times are in
 * milliseconds, speeds in bytes per second.</p>
 */
public class UploadEvent {
    private String taskId;
    private String serviceName;
    private String host;
    private String uploadHost;
    private String target;
    private boolean direct;
    private long fileSize;
    private float time;
    private boolean success;
    private String errorMessage;
    private int retryCount;
    private int breakCount;
    private int speedCount;
    private float prepare;
    private float complete;
    private float avgSpeed;
    private float maxSpeed;
    private float minSpeed;
    private String bucketName;
    private boolean quick;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getUploadHost() {
        return uploadHost;
    }

    public void setUploadHost(String uploadHost) {
        this.uploadHost = uploadHost;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public boolean isDirect() {
        return direct;
    }

    public void setDirect(boolean direct) {
        this.direct = direct;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public float getTime() {
        return time;
    }

    public void setTime(float time) {
        this.time = time;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public int getBreakCount() {
        return breakCount;
    }

    public void setBreakCount(int breakCount) {
        this.breakCount = breakCount;
    }

    public int getSpeedCount() {
        return speedCount;
    }

    public void setSpeedCount(int speedCount) {
        this.speedCount = speedCount;
    }

    public float getPrepare() {
        return prepare;
    }

    public void setPrepare(float prepare) {
        this.prepare = prepare;
    }

    public float getComplete() {
        return complete;
    }

    public void setComplete(float complete) {
        this.complete = complete;
    }

    public float getAvgSpeed() {
        return avgSpeed;
    }

    public void setAvgSpeed(float avgSpeed) {
        this.avgSpeed = avgSpeed;
    }

    public float getMaxSpeed() {
        return maxSpeed;
    }

    public void setMaxSpeed(float maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    public float getMinSpeed() {
        return minSpeed;
    }

    public void setMinSpeed(float minSpeed) {
        this.minSpeed = minSpeed;
    }

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public boolean isQuick() {
        return quick;
    }

    public void setQuick(boolean quick) {
        this.quick = quick;
    }

    /**
     * Builds the start event of a transfer.
     */
    public static class Builder {
        private final UploadEvent mEvent = new UploadEvent();

        public Builder taskId(String taskId) {
            mEvent.taskId = taskId;
            return this;
        }

        public Builder serviceName(String serviceName) {
            mEvent.serviceName = serviceName;
            return this;
        }

        public Builder host(String host) {
            mEvent.host = host;
            return this;
        }

        public Builder uploadHost(String uploadHost) {
            mEvent.uploadHost = uploadHost;
            return this;
        }

        public Builder direct(boolean direct) {
            mEvent.direct = direct;
            return this;
        }

        public UploadEvent build() {
            return mEvent;
        }
    }
}
