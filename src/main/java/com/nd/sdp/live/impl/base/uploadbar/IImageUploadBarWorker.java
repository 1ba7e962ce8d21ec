package com.nd.sdp.live.impl.base.uploadbar;

/**
 * 图片上传栏：选图、删图、预览
 */
public interface IImageUploadBarWorker {

    void startChooseImage();

    void removeImage(ImageEntity entity);

    void displayImage(ImageEntity entity);
}
