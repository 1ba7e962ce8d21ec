/*
 * Sends each logging call straight to android.util.Log at the matching level, passing the tag,
 * message and throwable through unchanged. For parceling, the whole object is written as a
 * Serializable and CREATOR reads it back, so a DefaultLogger can travel inside a Parcel or Bundle.
 */
package com.nd.sdp.ele.android.download.core.logger;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

public class DefaultLogger implements ILogger {
    @Override
    public void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    @Override
    public void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    @Override
    public void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    @Override
    public void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    @Override
    public void error(String tag, String msg, Throwable throwable) {
        Log.e(tag, msg, throwable);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Pairs with CREATOR below, which casts the readSerializable result back to DefaultLogger;
        // any other write format would break that read.
        dest.writeSerializable(this);
    }

    public static final Creator<DefaultLogger> CREATOR = new Creator<DefaultLogger>() {
        @Override
        public DefaultLogger createFromParcel(Parcel source) {
            return (DefaultLogger) source.readSerializable();
        }

        @Override
        public DefaultLogger[] newArray(int size) {
            return new DefaultLogger[size];
        }
    };
}
