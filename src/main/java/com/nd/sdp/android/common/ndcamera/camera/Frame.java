package com.nd.sdp.android.common.ndcamera.camera;

/**
 * One preview frame handed to frame processors: its bytes (format as ImageFormat), time, rotation and size.
 */
public class Frame {

    private byte[] mData;
    private long mTime = -1;
    private int mRotation;
    private Size mSize;
    private int mFormat = -1;

    public Frame() {
    }

    public void set(byte[] data, long time, int rotation, Size size, int format) {
        mData = data;
        mTime = time;
        mRotation = rotation;
        mSize = size;
        mFormat = format;
    }

    public Frame freeze() {
        Frame other = new Frame();
        other.set(mData == null ? null : mData.clone(), mTime, mRotation, mSize, mFormat);
        return other;
    }

    public void release() {
        mData = null;
        mRotation = 0;
        mTime = -1;
        mSize = null;
        mFormat = -1;
    }

    public byte[] getData() {
        return mData;
    }

    public long getTime() {
        return mTime;
    }

    public int getRotation() {
        return mRotation;
    }

    public Size getSize() {
        return mSize;
    }

    public int getFormat() {
        return mFormat;
    }
}
