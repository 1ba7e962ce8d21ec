/*
 * Lists the four transfer file kinds, each with a numeric code from 0 to 3 and a short lowercase
 * name.
 */
package com.nd.android.coresdk.common.transmit.enumConst;

public enum TransmitFileType {
    FILE(0, "file"),
    IMAGE(1, "img"),
    AUDIO(2, "audio"),
    VIDEO(3, "video"),;
    private int mType;
    private String mName;

    TransmitFileType(int type, String name) {
        mType = type;
        mName = name;
    }

    public int getType() {
        return mType;
    }

    public String getName() {
        return mName;
    }
}
