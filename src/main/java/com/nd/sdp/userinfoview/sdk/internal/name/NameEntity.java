/*
 * A nickname with the time it was updated, made Parcelable so it can pass through Android Parcels.
 * writeToParcel writes the long and then the string, and the private Parcel constructor reads them
 * back in the same order; the two must change together or fields are read from the wrong
 * positions.
 */
package com.nd.sdp.userinfoview.sdk.internal.name;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 昵称操作实体类,只限内部使用
 */
public class NameEntity implements Parcelable {

    private long mUpdateTime;

    private String mNickName;

    public NameEntity(long updateTime, String nickName){
        mUpdateTime = updateTime;
        mNickName = nickName;
    }

    public long getUpdateTime() {
        return mUpdateTime;
    }

    public String getNickName() {
        return mNickName;
    }

    private NameEntity(Parcel source){
        mUpdateTime = source.readLong();
        mNickName = source.readString();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mUpdateTime);
        dest.writeString(mNickName);
    }

    /**
     * Android uses this CREATOR to rebuild single entities and arrays of them from a Parcel.
     */
    public static final Creator<NameEntity> CREATOR = new Creator<NameEntity>() {
        @Override
        public NameEntity createFromParcel(Parcel source) {
            return new NameEntity(source);
        }

        @Override
        public NameEntity[] newArray(int size) {
            return new NameEntity[size];
        }
    };
}
