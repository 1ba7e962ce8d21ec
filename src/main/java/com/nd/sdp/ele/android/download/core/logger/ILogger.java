/*
 * Logging contract with debug, info, warn and two error levels, one of them taking a throwable. It
 * extends both Serializable and Parcelable, and the shared CREATOR restores any implementation by
 * reading a Serializable and casting it.
 */
package com.nd.sdp.ele.android.download.core.logger;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public interface ILogger extends Serializable, Parcelable {
    void debug(String tag, String msg);

    void info(String tag, String msg);

    void warn(String tag, String msg);

    void error(String tag, String msg);

    void error(String tag, String msg, Throwable throwable);

    /**
     * Works only for implementations whose writeToParcel calls writeSerializable, as DefaultLogger
     * does.
     */
    Creator<ILogger> CREATOR = new Creator<ILogger>() {
        @Override
        public ILogger createFromParcel(Parcel source) {
            return (ILogger) source.readSerializable();
        }

        @Override
        public ILogger[] newArray(int size) {
            return new ILogger[size];
        }
    };
}
