/*
 * Classifies a class-hour resource as unknown, video or document, each with a fixed integer level
 * returned by getResLevel.
 */
package com.nd.sdp.android.coursev5.data.model;

public enum ClassHourResourceType {

    UNKNOWN(0),

    VIDEO(1),

    DOCUMENT(2);

    private int mResLevel;

    ClassHourResourceType(int resLevel) {
        this.mResLevel = resLevel;
    }

    public int getResLevel() {
        return mResLevel;
    }
}
