/*
 * Holds the camera screen's settings in one process-wide instance that builders fill in. It is
 * also Parcelable, so a copy can be written to and rebuilt from a Parcel. getCleanInstance
 * restores the defaults from reset on that same shared instance, so every holder of it sees the
 * change. The Parcel constructor builds a separate object, not the singleton.
 */
package com.nd.sdp.android.common.ndcamera.config;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @describe 每次使用相机都先选择相对应的配置
 */

public final class CameraConfig implements Parcelable {

    public int defaultScreenSize;//默认选择的尺寸

    public int functionType;//功能类型：拍照、短视频、长视频、长短视频

    public long maxShortVideoTime;//最大的小视频时长

    public int videoCodec;//编码格式

    //以下是摄像界面上的一些隐藏、展示控制开关
    public boolean showFlash;
    public boolean showScreenChoose;
    public boolean showFace;//预览界面点击屏幕就能切换模式，聚焦和对焦

    public boolean alwayFlashMode; //是否始终为闪光灯模式

    private static final class InstanceHolder{
        private static final CameraConfig INSTANCE = new CameraConfig();
    }

    /**
     * InstanceHolder is loaded on the first call, and class initialization creates INSTANCE
     * exactly once, even with concurrent callers.
     */
    public static CameraConfig getInstance(){
        return InstanceHolder.INSTANCE;
    }

    /**
     * Creates no new object: it resets and returns the shared singleton, so any settings a caller
     * made earlier are overwritten with the defaults.
     */
    public static CameraConfig getCleanInstance() {
        CameraConfig cameraConfig = getInstance();
        cameraConfig.reset();
        return cameraConfig;
    }

    //清除配置
    private void reset() {
        showFlash = true;
        showScreenChoose = true;
        showFace = true;
        maxShortVideoTime = 10;
        alwayFlashMode = false;
        defaultScreenSize = NdConfig.FOUR_AND_THREE;
        functionType = NdConfig.TAKE_PHOTO;
        videoCodec = NdConfig.DEVICE_DEFAULT;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the reads in the Parcel constructor exactly, and it
        // differs from the declaration order: videoCodec comes before maxShortVideoTime.
        dest.writeInt(this.defaultScreenSize);
        dest.writeInt(this.functionType);
        dest.writeInt(this.videoCodec);
        dest.writeLong(this.maxShortVideoTime);
        // Each boolean is written as one byte, 1 for true and 0 for false; reading treats any
        // nonzero byte as true.
        dest.writeByte(this.showFlash ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showScreenChoose ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showFace ? (byte) 1 : (byte) 0);
        dest.writeByte(this.alwayFlashMode ? (byte) 1 : (byte) 0);
    }

    public CameraConfig() {
    }

    protected CameraConfig(Parcel in) {
        this.defaultScreenSize = in.readInt();
        this.functionType = in.readInt();
        this.videoCodec = in.readInt();
        this.maxShortVideoTime = in.readLong();
        this.showFlash = in.readByte() != 0;
        this.showScreenChoose = in.readByte() != 0;
        this.showFace = in.readByte() != 0;
        this.alwayFlashMode = in.readByte() != 0;
    }

    public static final Creator<CameraConfig> CREATOR = new Creator<CameraConfig>() {
        @Override
        public CameraConfig createFromParcel(Parcel source) {
            return new CameraConfig(source);
        }

        @Override
        public CameraConfig[] newArray(int size) {
            return new CameraConfig[size];
        }
    };
}
