package com.nd.android.sdp.common.photopicker.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 选中的一张图片：路径及是否选择了原图
 */
public class Result implements Parcelable {

    private final String path;
    private final boolean isOriginal;

    public Result(String path, boolean isOriginal) {
        this.path = path;
        this.isOriginal = isOriginal;
    }

    protected Result(Parcel in) {
        path = in.readString();
        isOriginal = in.readByte() != 0;
    }

    public String getPath() {
        return path;
    }

    public boolean isOriginal() {
        return isOriginal;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeByte((byte) (isOriginal ? 1 : 0));
    }

    public static final Creator<Result> CREATOR = new Creator<Result>() {
        @Override
        public Result createFromParcel(Parcel in) {
            return new Result(in);
        }

        @Override
        public Result[] newArray(int size) {
            return new Result[size];
        }
    };
}
