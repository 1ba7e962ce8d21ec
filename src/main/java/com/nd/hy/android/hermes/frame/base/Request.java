package com.nd.hy.android.hermes.frame.base;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一次提交的标识, 按 id 判等, 页面保存状态时随回调一起保存
 */
public class Request implements Parcelable {

    private final int mRequestId;

    public Request(int requestId) {
        mRequestId = requestId;
    }

    protected Request(Parcel in) {
        mRequestId = in.readInt();
    }

    public int getRequestId() {
        return mRequestId;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Request && ((Request) o).mRequestId == mRequestId;
    }

    @Override
    public int hashCode() {
        return mRequestId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mRequestId);
    }

    public static final Creator<Request> CREATOR = new Creator<Request>() {
        @Override
        public Request createFromParcel(Parcel in) {
            return new Request(in);
        }

        @Override
        public Request[] newArray(int size) {
            return new Request[size];
        }
    };
}
