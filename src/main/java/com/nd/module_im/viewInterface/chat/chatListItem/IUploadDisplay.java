package com.nd.module_im.viewInterface.chat.chatListItem;

/**
 * One method per upload state of a file row. The uploading state receives the bytes done and the
 * total bytes.
 */
public interface IUploadDisplay {
    void showUploadingLayout(long uploadedSize, long totalSize);

    void showUploadFailLayout();

    /**
     * @param path 上传完成后的文件标识（路径、地址或id，由消息类型决定）
     */
    void showUploadSuccessLayout(String path);
}
