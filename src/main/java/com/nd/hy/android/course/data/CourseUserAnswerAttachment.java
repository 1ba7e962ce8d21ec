package com.nd.hy.android.course.data;

import java.io.Serializable;

/**
 * 用户答案附件: a file the user attached to an answer (its id, url, type and name).
 */
public class CourseUserAnswerAttachment implements Serializable {

    private String attachmentId;
    private String attachmentUrl;
    private String attachmentType;
    private String attachmentName;

    public CourseUserAnswerAttachment() {
    }

    public CourseUserAnswerAttachment(String attachmentId, String attachmentUrl, String attachmentType, String attachmentName) {
        this.attachmentId = attachmentId;
        this.attachmentUrl = attachmentUrl;
        this.attachmentType = attachmentType;
        this.attachmentName = attachmentName;
    }

    public String getAttachmentId() {
        return attachmentId;
    }

    public String getAttachmentUrl() {
        return attachmentUrl;
    }

    public String getAttachmentType() {
        return attachmentType;
    }

    public String getAttachmentName() {
        return attachmentName;
    }
}
