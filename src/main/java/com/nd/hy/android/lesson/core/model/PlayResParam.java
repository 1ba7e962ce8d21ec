/*
 * Parcelable parameters for playing one media item, so they can be passed between Android
 * components. The Parcel constructor reads fields in exactly the order writeToParcel writes them:
 * appId, five strings, mediaLayoutType, mediaType, then passedTime. Any new field must go in the
 * same place in both methods.
 */
package com.nd.hy.android.lesson.core.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PlayResParam implements Parcelable {
    public long appId = 0;
    public String path = "";
    public String url = "";
    public String name = "";
    public String fileDentryId = "";
    public String logoDentryId = "";
    /**
     * Both media fields default to MediaType.PHOTO; the strings start empty and the two longs
     * start at 0.
     */
    public int mediaLayoutType = MediaType.PHOTO;
    public int mediaType = MediaType.PHOTO;
    public long passedTime = 0;

    public PlayResParam() {
    }

    protected PlayResParam(Parcel parcel) {
        appId = parcel.readLong();
        path = parcel.readString();
        url = parcel.readString();
        name = parcel.readString();
        fileDentryId = parcel.readString();
        logoDentryId = parcel.readString();
        mediaLayoutType = parcel.readInt();
        mediaType = parcel.readInt();
        passedTime = parcel.readLong();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(appId);
        parcel.writeString(path);
        parcel.writeString(url);
        parcel.writeString(name);
        parcel.writeString(fileDentryId);
        parcel.writeString(logoDentryId);
        parcel.writeInt(mediaLayoutType);
        parcel.writeInt(mediaType);
        parcel.writeLong(passedTime);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written to the Parcel.
        return 0;
    }

    /**
     * Android looks up this static CREATOR to rebuild instances, and arrays of them, from a
     * Parcel.
     */
    public static final Creator<PlayResParam> CREATOR = new Creator<PlayResParam>() {

        @Override
        public PlayResParam createFromParcel(Parcel parcel) {
            return new PlayResParam(parcel);
        }

        @Override
        public PlayResParam[] newArray(int i) {
            return new PlayResParam[i];
        }
    };
}
