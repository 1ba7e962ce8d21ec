package com.nd.sdp.android.appraise.model.appraisal;

import android.net.Uri;

/**
 * 选中的一张本地图片：路径和内容 uri（上传前会把 uri 的内容复制到临时文件并改写路径）
 */
public class PhotoInfo {

    private String imagePath;

    private Uri uri;

    public PhotoInfo(String imagePath, Uri uri) {
        this.imagePath = imagePath;
        this.uri = uri;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public Uri getUri() {
        return uri;
    }
}
