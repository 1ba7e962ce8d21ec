/*
 * Parcelable selection result holding file paths, an optional matching Uri list and the
 * original-image flag. When only paths are given, getUriList builds file Uris from them on first
 * call and caches them. writeToParcel and the Parcel constructor must keep the same field order,
 * because CREATOR rebuilds the object by reading the values back in sequence.
 */
package com.nd.android.sdp.common.photopicker.entity;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotoPickerResult implements Parcelable {

    private boolean isOriginal;

    private ArrayList<String> mPathList;
    private ArrayList<Uri> mUriList;

    /**
     * Leaves mUriList null, so getUriList later derives the Uris from pathList.
     */
    public PhotoPickerResult(ArrayList<String> pathList, boolean isOriginal) {
        mPathList = pathList;
        this.isOriginal = isOriginal;
    }

    public PhotoPickerResult(ArrayList<String> pathList, ArrayList<Uri> uriList, boolean isOriginal) {
        mPathList = pathList;
        mUriList = uriList;
        this.isOriginal = isOriginal;
    }

    /**
     *
     * @deprecated use {@link #getUriList()} instead.
     */
    @Deprecated
    public ArrayList<String> getPathList() {
        return mPathList;
    }

    public List<Uri> getUriList(){
        // Lazy build, e.g. "/sdcard/a.jpg" -> Uri.fromFile(new File("/sdcard/a.jpg")). Needs mPathList non-null
        // when no Uri list was given.
        if(mUriList == null){
            mUriList = new ArrayList<>();
            for(String path: mPathList){
                mUriList.add(Uri.fromFile(new File(path)));
            }
        }

        // The cached list is returned itself, so a caller's changes alter later results.
        return mUriList;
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
        // Write order is paths, Uris, then flag; the Parcel constructor reads in exactly this
        // order.
        dest.writeStringList(this.mPathList);
        // A null Uri list is written as a null marker and comes back as null, so the lazy build in
        // getUriList still works after unparcelling.
        dest.writeTypedList(this.mUriList);
        // Parcel has no boolean writer at this level, so the flag is stored as a byte, 1 or 0.
        dest.writeByte(this.isOriginal ? (byte) 1 : (byte) 0);
    }

    protected PhotoPickerResult(Parcel in) {
        this.mPathList = in.createStringArrayList();
        this.mUriList = in.createTypedArrayList(Uri.CREATOR);
        this.isOriginal = in.readByte() != 0;
    }

    public static final Creator<PhotoPickerResult> CREATOR = new Creator<PhotoPickerResult>() {
        @Override
        public PhotoPickerResult createFromParcel(Parcel source) {
            return new PhotoPickerResult(source);
        }

        @Override
        public PhotoPickerResult[] newArray(int size) {
            return new PhotoPickerResult[size];
        }
    };
}
