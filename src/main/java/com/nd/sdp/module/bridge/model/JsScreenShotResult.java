package com.nd.sdp.module.bridge.model;

/**
 * 截图或保存文件请求的应答：成功时带任务 id（结果随后以事件发回），失败时带原因
 */
public class JsScreenShotResult {
    private String taskId;
    private String reason;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
