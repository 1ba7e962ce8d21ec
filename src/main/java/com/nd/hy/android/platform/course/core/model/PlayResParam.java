/*
 * Carries the parameters for playing one media resource between Android components as a
 * Parcelable. The no-argument constructor supplies the defaults shown, writeToParcel flattens all
 * nine fields, and CREATOR rebuilds an instance through the protected Parcel constructor.
 */
package com.nd.hy.android.platform.course.core.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PlayResParam implements Parcelable {

    public long appId = 0;
    public String path = "";
    public String url = "";
    public String name = "";
    public String fileDentryId = "";
    public String logoDentryId = "";
    public int mediaLayoutType = 1; // 1: 普通课  2:同步课
    public int mediaType = 1; // 1: video ， 2: audio
    public long passedTime = 0;
    public PlayResParam() {

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: a long, five strings, two ints,
     * then a long. Adding or reordering a field in one method but not the other shifts every later
     * read.
     */
    protected PlayResParam(Parcel in) {
        appId = in.readLong();
        path = in.readString();
        url = in.readString();
        name = in.readString();
        fileDentryId = in.readString();
        logoDentryId = in.readString();
        mediaLayoutType = in.readInt();
        mediaType = in.readInt();
        passedTime = in.readLong();
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(appId);
        dest.writeString(path);
        dest.writeString(url);
        dest.writeString(name);
        dest.writeString(fileDentryId);
        dest.writeString(logoDentryId);
        dest.writeInt(mediaLayoutType);
        dest.writeInt(mediaType);
        dest.writeLong(passedTime);
    }

    /**
     * The Parcelable framework looks up this static CREATOR to turn a Parcel back into an instance
     * or to allocate typed arrays.
     */
    public static final Creator<PlayResParam> CREATOR = new Creator<PlayResParam>() {
        @Override
        public PlayResParam createFromParcel(Parcel in) {
            return new PlayResParam(in);
        }

        @Override
        public PlayResParam[] newArray(int size) {
            return new PlayResParam[size];
        }
    };
}
