package com.nd.sdp.livepush.common.capturer;

/**
 * 投屏状态监听类(视频)
 *
 */
public abstract class VideoLiveScreenCapture extends VideoLiveVideoCapture {

}
