package com.nd.sdp.im.transportlayer.aidl.outstream;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One frame of a stack trace, sent across processes.
 */
public class TStackTraceElement implements Parcelable {
    private String mClassName;
    private String mMethodName;
    private String mFileName;
    private int mLineNumber;

    public TStackTraceElement(StackTraceElement element) {
        mClassName = element.getClassName();
        mMethodName = element.getMethodName();
        mFileName = element.getFileName();
        mLineNumber = element.getLineNumber();
    }

    public String getClassName() {
        return mClassName;
    }

    public String getMethodName() {
        return mMethodName;
    }

    public String getFileName() {
        return mFileName;
    }

    public int getLineNumber() {
        return mLineNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mClassName);
        dest.writeString(this.mMethodName);
        dest.writeString(this.mFileName);
        dest.writeInt(this.mLineNumber);
    }

    protected TStackTraceElement(Parcel in) {
        this.mClassName = in.readString();
        this.mMethodName = in.readString();
        this.mFileName = in.readString();
        this.mLineNumber = in.readInt();
    }

    public static final Creator<TStackTraceElement> CREATOR = new Creator<TStackTraceElement>() {
        @Override
        public TStackTraceElement createFromParcel(Parcel source) {
            return new TStackTraceElement(source);
        }

        @Override
        public TStackTraceElement[] newArray(int size) {
            return new TStackTraceElement[size];
        }
    };
}
