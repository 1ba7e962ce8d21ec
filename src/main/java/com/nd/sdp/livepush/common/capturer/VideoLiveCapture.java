/*
 * Forms the root of every capture type. It declares the abstract preview lifecycle, volume and
 * mute controls and the capture type, and gives each instance a string id.
 */
package com.nd.sdp.livepush.common.capturer;

import com.nd.sdp.livepush.common.capturer.emums.CaptureType;

/**
 * 设备状态监听类
 */

public abstract class VideoLiveCapture {
    /**
     * The -1 default is replaced in the constructor, so getCapturerId never returns it.
     */
    private long captureID = -1;
    private int serialNo;

    public VideoLiveCapture(){
        // The id is the construction time in milliseconds, so two captures created in the same
        // millisecond share an id; both give "1234" if the clock reads 1234.
        captureID = System.currentTimeMillis();
    }

    /**
     *
     * @return  视频采集设备类型
     */
    public abstract CaptureType getCaptureType();

    /**
     * 开始采集
     */
    public abstract void startPreview();

    /**
     * 暂停预览
     */
    public abstract void pausePreview();

    /**
     * 恢复预览
     */
    public abstract void resumePreview();
    /**
     * 停止采集
     */
    public abstract void stopPreview();

    /**
     * 设置该音频设备的音量
     * @param level
     */
    public abstract void setVolume(int level);

    /**
     * 获取该音频设备的音量
     * @return 音量值
     */
    public abstract int getVolume();

    /**
     * 设置该音频设备的静音状态
     * @param mute
     */
    public abstract void setMute(boolean mute);

    /**
     * 获得该音频设备的静音状态
     * @return 静音状态
     */
    public abstract boolean getMute();

    /**
     * 当前对象的标识符
     * @return 标识符
     */
    public String getCapturerId(){
        return String.valueOf(captureID);
    }

}
