/*
 * A Parcelable value holding a data status code, a uid and the caller's source type. Its Builder
 * starts from an existing StatusUid and produces a copy with a different status.
 */
package com.nd.sdp.userinfoview.sdk;

import android.os.Parcel;
import android.os.Parcelable;

public class StatusUid implements Parcelable {

    public static class Builder {
        private int mStatus;
        private long mUid;
        private String mRequestSourceType;

        /**
         * Copies the uid and source type but not the status, which stays 0 unless setStatus is
         * called. For example, starting from (status 2, uid 7, "x") with no setStatus gives (0, 7,
         * "x").
         */
        public Builder(StatusUid statusUid){
            this.mUid = statusUid.mUid;
            this.mRequestSourceType = statusUid.mRequestSourceType;
        }


        public Builder setStatus(int status) {
            mStatus = status;
            return this;
        }

        public StatusUid createStatusUid() {
            return new StatusUid(mStatus, mUid, mRequestSourceType);
        }
    }

    private final int mDataStatus;
    private final long mUid;
    private final String mRequestSourceType;

    /**
     * @param requestSourceType 用来区分外部调用来源
     */
    public StatusUid(int status, long uid, String requestSourceType){
        mDataStatus = status;
        mUid = uid;
        mRequestSourceType = requestSourceType;
    }

    public int getDataStatus() {
        return mDataStatus;
    }

    public long getUid() {
        return mUid;
    }

    public String getRequestSourceType() {
        return mRequestSourceType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here (int status, long uid, string source) is exactly what the private Parcel
        // constructor reads back, so changing either side means changing the other.
        dest.writeInt(this.mDataStatus);
        dest.writeLong(this.mUid);
        dest.writeString(this.mRequestSourceType);
    }

    private StatusUid(Parcel in) {
        this.mDataStatus = in.readInt();
        this.mUid = in.readLong();
        this.mRequestSourceType = in.readString();
    }

    public static final Parcelable.Creator<StatusUid> CREATOR = new Parcelable.Creator<StatusUid>() {
        @Override
        public StatusUid createFromParcel(Parcel source) {
            return new StatusUid(source);
        }

        @Override
        public StatusUid[] newArray(int size) {
            return new StatusUid[size];
        }
    };
}
