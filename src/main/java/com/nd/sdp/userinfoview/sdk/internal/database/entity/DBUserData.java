/*
 * Holds one cached user-data entry: item id, uid, value, extra-parameter text, source type, error
 * code and update time. It is built from a database row by DbUtil.getDBUserData or read from a
 * Parcel. writeToParcel and the Parcel constructor must keep the same field order and types. The
 * value is the only field that can change after construction, through setValue.
 */
package com.nd.sdp.userinfoview.sdk.internal.database.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class DBUserData implements Parcelable {

    private final String mItemId;
    private final long mUid;
    private String mValue;
    private final String mExtParams;
    private final String mSourceType;
    private final int mErrorCode;
    private final long mUpdateTime;

    public DBUserData(String itemId, long uid, String value, String extParams, String sourceType, int errorCode, long updateTime) {
        mItemId = itemId;
        mUid = uid;
        mValue = value;
        mExtParams = extParams;
        mSourceType = sourceType;
        mErrorCode = errorCode;
        mUpdateTime = updateTime;
    }

    /**
     * Reads in the same order writeToParcel writes: item id, uid, value, ext params, source type,
     * error code, update time.
     */
    private DBUserData(Parcel in) {
        mItemId = in.readString();
        mUid = in.readLong();
        mValue = in.readString();
        mExtParams = in.readString();
        mSourceType = in.readString();
        mErrorCode = in.readInt();
        mUpdateTime = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mItemId);
        dest.writeLong(mUid);
        dest.writeString(mValue);
        dest.writeString(mExtParams);
        dest.writeString(mSourceType);
        dest.writeInt(mErrorCode);
        dest.writeLong(mUpdateTime);
    }

    public static final Creator<DBUserData> CREATOR = new Creator<DBUserData>() {
        @Override
        public DBUserData createFromParcel(Parcel in) {
            return new DBUserData(in);
        }

        @Override
        public DBUserData[] newArray(int size) {
            return new DBUserData[size];
        }
    };

    public String getItemId() {
        return mItemId;
    }

    public long getUid() {
        return mUid;
    }

    public String getValue() {
        return mValue;
    }

    public String getExtParams() {
        return mExtParams;
    }

    public String getSourceType() {
        return mSourceType;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public long getUpdateTime() {
        return mUpdateTime;
    }

    /**
     * Replaces the value on this instance only; the database row it came from is not touched here.
     */
    public void setValue(String value) {
        mValue = value;
    }
}
