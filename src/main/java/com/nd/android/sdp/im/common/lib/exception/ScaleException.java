/*
 * Checked exception for failed image scaling; one form wraps an OutOfMemoryError with the sample
 * size in use, while the message-only form stores zero.
 */
package com.nd.android.sdp.im.common.lib.exception;

public class ScaleException extends Exception {

    private final int mSampleSize;

    public ScaleException(String detailMessage) {
        super(detailMessage);
        mSampleSize = 0;
    }

    public ScaleException(OutOfMemoryError e, int sampleSize) {
        super(e);
        mSampleSize = sampleSize;
    }

    public int getSampleSize() {
        return mSampleSize;
    }
}
