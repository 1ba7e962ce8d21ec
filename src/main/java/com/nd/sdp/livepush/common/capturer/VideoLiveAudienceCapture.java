package com.nd.sdp.livepush.common.capturer;

/**
 * 音频设备状态监听类(音频 + 视频)
 */
public abstract class VideoLiveAudienceCapture extends VideoLiveVideoCapture {
    /**
     * 连接到
     * @param  url
     */
    public void connect(String url){
        //TODO
    }


}
