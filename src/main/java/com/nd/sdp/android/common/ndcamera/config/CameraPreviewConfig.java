/*
 * Describes what the preview screen shows: the aspect ratio, the preview type, a media file path
 * or raw image bytes, the video time and the rotation. One shared instance is reachable through
 * getInstance. The class is Parcelable, so a copy can be written to and rebuilt from a Parcel.
 */
package com.nd.sdp.android.common.ndcamera.config;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @describe 预览页面的配置
 */

public class CameraPreviewConfig implements Parcelable {

    public int screenSize;//比例 1：1  4：3  16：9

    public int previewType;//预览的类型： 长视频、短视频、图片、长短视频

    public String file;//文件路径

    public int videoTime;

    public int orientation;//旋转方向

    public byte[] image;

    private static final class InstanceHolder{
        private static final CameraPreviewConfig INSTANCE = new CameraPreviewConfig();
    }

    public static CameraPreviewConfig getInstance(){
        return InstanceHolder.INSTANCE;
    }

    public CameraPreviewConfig() {
    }

    /**
     * The reads must follow the write order in writeToParcel: four ints, then the string, then the
     * byte array.
     */
    protected CameraPreviewConfig(Parcel in) {
        this.screenSize = in.readInt();
        this.previewType = in.readInt();
        this.videoTime = in.readInt();
        this.orientation = in.readInt();
        this.file = in.readString();
        this.image = in.createByteArray();
    }

    public static final Creator<CameraPreviewConfig> CREATOR = new Creator<CameraPreviewConfig>() {
        @Override
        public CameraPreviewConfig createFromParcel(Parcel source) {
            return new CameraPreviewConfig(source);
        }

        @Override
        public CameraPreviewConfig[] newArray(int size) {
            return new CameraPreviewConfig[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.screenSize);
        dest.writeInt(this.previewType);
        dest.writeInt(this.videoTime);
        dest.writeInt(this.orientation);
        // A null path or a null image array is written with a marker and read back as null.
        dest.writeString(this.file);
        dest.writeByteArray(this.image);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
