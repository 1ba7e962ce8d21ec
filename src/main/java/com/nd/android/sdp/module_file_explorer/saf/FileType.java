package com.nd.android.sdp.module_file_explorer.saf;

/**
 * 系统文件选择页的文件类型筛选
 */
public enum FileType {
    ALL("*/*"),
    IMAGE("image/*"),
    VIDEO("video/*"),
    AUDIO("audio/*"),
    TEXT("text/*");

    private final String mType;

    FileType(String type) {
        mType = type;
    }

    /**
     * @return MIME 类型
     */
    public String getType() {
        return mType;
    }
}
