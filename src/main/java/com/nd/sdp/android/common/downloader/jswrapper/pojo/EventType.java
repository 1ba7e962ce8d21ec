/*
 * Lists the download event kinds; each constant carries a lowercase name, and toString returns
 * that name instead of the constant's name.
 */
package com.nd.sdp.android.common.downloader.jswrapper.pojo;

public enum EventType {
    PAUSE("pause"),
    COMPLETE("complete"),
    ERROR("error"),
    CANCEL("cancel"),
    PROGRESS("progress");

    private final String mValue;

    EventType(String value) {
        this.mValue = value;
    }

    @Override
    public String toString() {
        return mValue;
    }
}
