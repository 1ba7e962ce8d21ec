/*
 * Parcelable record of a file or directory: its path or bare name, its last-modified time and an
 * id. New instances get a fixed default id and an empty name. lastModifiedCmp orders records
 * newest first for the media queue.
 */
package com.nd.android.sdp.im.common.lib.imagechooser;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 保存文件信息
 */

class FileInfo implements Parcelable {

    private static final long DEFAULT_ID = -2424L;
    public long mLastModified;
    /**
     * Holds either an absolute path or just a name, depending on which caller filled it.
     */
    public String mFilePathOrName;
    public long mID;

    public FileInfo() {
        mID = DEFAULT_ID;
        mFilePathOrName = "";
    }

    private FileInfo(Parcel in) {
        mLastModified = in.readLong();
        mFilePathOrName = in.readString();
        mID = in.readLong();
    }

    /**
     * Sorts by descending time: this at 200 against another at 100 gives -1, so the newer record
     * sorts first; equal times give 0.
     */
    public int lastModifiedCmp(FileInfo fileInfo) {

        if (this.mLastModified == fileInfo.mLastModified) {
            return 0;
        }

        if (this.mLastModified > fileInfo.mLastModified) {
            return -1;
        }

        return 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order must match the private Parcel constructor, which reads time, then name,
        // then id.
        dest.writeLong(mLastModified);
        dest.writeString(mFilePathOrName);
        dest.writeLong(mID);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FileInfo> CREATOR = new Creator<FileInfo>() {
        @Override
        public FileInfo createFromParcel(Parcel in) {
            return new FileInfo(in);
        }

        @Override
        public FileInfo[] newArray(int size) {
            return new FileInfo[size];
        }
    };

    public long getDefaultID() {
        return DEFAULT_ID;
    }
}
