package com.nd.ent.dialog;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the loading dialog shows and whether the user may cancel it.
 */
public class LoadingDialogParam implements Parcelable {

    private final String mMessage;
    private final boolean mCancelable;

    private LoadingDialogParam(String message, boolean cancelable) {
        mMessage = message;
        mCancelable = cancelable;
    }

    protected LoadingDialogParam(Parcel in) {
        mMessage = in.readString();
        mCancelable = in.readByte() != 0;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getMessage() {
        return mMessage;
    }

    public boolean isCancelable() {
        return mCancelable;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mMessage);
        dest.writeByte(mCancelable ? (byte) 1 : (byte) 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LoadingDialogParam> CREATOR = new Creator<LoadingDialogParam>() {
        @Override
        public LoadingDialogParam createFromParcel(Parcel in) {
            return new LoadingDialogParam(in);
        }

        @Override
        public LoadingDialogParam[] newArray(int size) {
            return new LoadingDialogParam[size];
        }
    };

    public static final class Builder {
        private String mMessage;
        private boolean mCancelable;

        public Builder setMessage(String message) {
            mMessage = message;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }

        public LoadingDialogParam build() {
            return new LoadingDialogParam(mMessage, mCancelable);
        }
    }
}
