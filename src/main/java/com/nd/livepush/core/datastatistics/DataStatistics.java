/*
 * Parcelable snapshot of push statistics: upload speed, queued video packets, and cumulative video
 * and voice byte counts.
 */
package com.nd.livepush.core.datastatistics;

import android.os.Parcel;
import android.os.Parcelable;

public class DataStatistics implements Parcelable {
    public long speed = 0L;
    public int videoCache = 0;
    public long videoDataCount = 0;
    public long voiceDataCount = 0;

    public DataStatistics() {
    }

    /**
     * Reads the fields in the exact order writeToParcel writes them: long, int, long, long.
     * Reordering or adding a field in one method without the other corrupts every value read after
     * it.
     */
    protected DataStatistics(Parcel in) {
        speed = in.readLong();
        videoCache = in.readInt();
        videoDataCount = in.readLong();
        voiceDataCount = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(speed);
        dest.writeInt(videoCache);
        dest.writeLong(videoDataCount);
        dest.writeLong(voiceDataCount);
    }

    /**
     * Lets Android rebuild single instances and arrays from a parcel.
     */
    public static final Creator<DataStatistics> CREATOR = new Creator<DataStatistics>() {
        @Override
        public DataStatistics createFromParcel(Parcel in) {
            return new DataStatistics(in);
        }

        @Override
        public DataStatistics[] newArray(int size) {
            return new DataStatistics[size];
        }
    };
}
