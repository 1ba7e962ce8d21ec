package com.nd.ele.android.exp.core.data.model;

import java.io.Serializable;

/**
 * 作答附件（本地）：附件 id（内容服务 dentry id）、地址（本地路径或网络地址）、类型、名称、上传状态、进度、校验码
 * Kept in the answer's serial expand "attachments", so it is Serializable.
 */
public class UserAnswerAttachment implements Serializable {

    private String attachmentId;

    private String attachmentUrl;

    private String attachmentType;

    private String attachmentName;

    private int status;

    private int percent;

    private String verifyCode;

    public UserAnswerAttachment() {
    }

    public UserAnswerAttachment(String attachmentUrl) {
        this.attachmentUrl = attachmentUrl;
    }

    public UserAnswerAttachment(String attachmentId, String attachmentUrl, String attachmentType, String attachmentName, int status, int percent, String verifyCode) {
        this.attachmentId = attachmentId;
        this.attachmentUrl = attachmentUrl;
        this.attachmentType = attachmentType;
        this.attachmentName = attachmentName;
        this.status = status;
        this.percent = percent;
        this.verifyCode = verifyCode;
    }

    public String getAttachmentId() {
        return attachmentId;
    }

    public void setAttachmentId(String attachmentId) {
        this.attachmentId = attachmentId;
    }

    public String getAttachmentUrl() {
        return attachmentUrl;
    }

    public void setAttachmentUrl(String attachmentUrl) {
        this.attachmentUrl = attachmentUrl;
    }

    public String getAttachmentType() {
        return attachmentType;
    }

    public void setAttachmentType(String attachmentType) {
        this.attachmentType = attachmentType;
    }

    public String getAttachmentName() {
        return attachmentName;
    }

    public void setAttachmentName(String attachmentName) {
        this.attachmentName = attachmentName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }
}
