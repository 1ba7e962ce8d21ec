package com.nd.sdp.courseware.exerciseupload.model;

/**
 * 附件内容的格式：本地文件路径或 base64 文本
 */
public enum AttachmentType {
    FORMAT_PATH("path"),
    FORMAT_BASE_64("base64");

    private final String format;

    AttachmentType(String format) {
        this.format = format;
    }

    public String getFormat() {
        return format;
    }
}
