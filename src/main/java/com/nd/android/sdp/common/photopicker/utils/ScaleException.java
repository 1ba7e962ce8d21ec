/*
 * Image scaling failure. When it is caused by OutOfMemoryError, it records the sample size in use;
 * the message-only constructor leaves that size at 0.
 */
package com.nd.android.sdp.common.photopicker.utils;

public class ScaleException extends Exception {

    private final int mSampleSize;

    public int getSampleSize() {
        return mSampleSize;
    }

    public ScaleException(String message) {
        super(message);
        mSampleSize =0;
    }

    public ScaleException(OutOfMemoryError e, int sampleSize) {
        super(e);
        mSampleSize =sampleSize;
    }

}
