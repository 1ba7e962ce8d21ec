/*
 * Adds display-bound capture on top of VideoLiveCapture. Subclasses bind to a VideoLiveDisplay
 * through initWithView and must implement the four preview lifecycle methods, which are redeclared
 * abstract here.
 */
package com.nd.sdp.livepush.common.capturer;

import com.nd.sdp.livepush.common.core.view.VideoLiveDisplay;

/**
 * 采集状态监听类（音频+视频）
 */
public abstract class VideoLiveVideoCapture extends VideoLiveCapture {

    /**
     * 初始化具备预览窗口的设备
     * @param previewWindow 预采集窗口
     */
    public abstract VideoLiveCapture initWithView(VideoLiveDisplay previewWindow);

    /**
     * The base versions of previewView and screenShot return null, so callers must handle null
     * unless a subclass overrides them.
     */
    public VideoLiveDisplay previewView(){
        //TODO
        return null;
    }

    /**
     * 截屏,获取截图
     * @return byte[]
     */
    public byte[] screenShot(){
        //TODO
        return null;
    }

    /**
     * 开始采集
     */
    @Override
    public abstract void startPreview();
    /**
     * 暂停预览
     */
    @Override
    public abstract void pausePreview();
    /**
     * 恢复预览
     */
    @Override
    public abstract void resumePreview();
    /**
     * 停止采集
     */
    @Override
    public abstract void stopPreview();
}
