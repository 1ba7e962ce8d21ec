/*
 * Extends video capture with entry points to play, stop, pause and resume a
 * VideoLiveResourceStream.
 */
package com.nd.sdp.livepush.common.capturer;

/**
 * 静态资源设备状态监听类(视频)
 */
public abstract class VideoLiveResourceCapture extends VideoLiveVideoCapture {

    public void playResourceStream(VideoLiveResourceStream videoLiveResourceStream) {
        //TODO
    }

    public void stopResourceStream() {
        //TODO
    }

    public void pauseResourceStream() {
        //TODO
    }

    public void resumeResourceStream() {
        //TODO
    }

}
