/*
 * Serializable result returned by the camera screen: the photo or video path, a video thumbnail
 * and the video duration. CameraSelector.getResult reads it from the returned Intent under the key
 * "result".
 */
package com.nd.sdp.android.common.ndcamera.config;

import java.io.Serializable;

/**
 * @describe 摄像界面返回的数据
 */

public class CameraResultModel implements Serializable{

    private String resultPath;//视频和照片的路径
    private String thumbImage;//视频的缩略图
    private long videoTime;//视频的时长

    public String getResultPath() {
        return resultPath;
    }

    public void setResultPath(String resultPath) {
        this.resultPath = resultPath;
    }

    public String getThumbImage() {
        return thumbImage;
    }

    public void setThumbImage(String thumbImage) {
        this.thumbImage = thumbImage;
    }

    public long getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(long videoTime) {
        this.videoTime = videoTime;
    }
}
