package com.nd.sdp.userinfoview.single.default_params;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 头像默认属性实体类
 */
public final class DefaultAvatar implements Parcelable {
    /**
     * The pool is a singly linked free list through next, guarded by sPoolSync and capped at 1000
     * instances.
     */
    private static final Object sPoolSync = new Object();
    private static DefaultAvatar sPool;
    private static int sPoolSize = 0;
    private static final int MAX_POOL_SIZE = 1000;
    /**
     * 头像裁剪时的形状
     */
    public String mMask;
    /**
     * 头像的尺寸
     */
    public int mSize;
    /**
     * 指向池中下一个对象的指针
     */
    DefaultAvatar next;

    private DefaultAvatar() {
    }

    /**
     * Return a new DefaultAvatar instance from the global pool. Allows us to
     * avoid allocating new objects in many cases.
     */
    protected static DefaultAvatar obtain() {
        synchronized (sPoolSync) {
            if (sPool != null) {
                // Pop the head. Clearing next detaches the instance so a live object never links
                // into the pool.
                DefaultAvatar m = sPool;
                sPool = m.next;
                m.next = null;
                sPoolSize--;
                return m;
            }
        }
        return new DefaultAvatar();
    }

    /**
     * Return a DefaultAvatar instance to the global pool.
     * <p>
     * You MUST NOT touch the DefaultAvatar after calling this function because it has
     * effectively been freed.
     * </p>
     */
    public void recycle() {
        // Reset before pooling, so a reused instance starts with size 0 and no mask.
        mSize = 0;
        mMask = null;
        synchronized (sPoolSync) {
            // When the pool is full, the instance is simply not linked and is left for the garbage
            // collector.
            if (sPoolSize < MAX_POOL_SIZE) {
                next = sPool;
                sPool = this;
                sPoolSize++;
            }
        }
    }

    /**
     * Read order must match writeToParcel: mask, size, then next.
     */
    private void readFromParcel(Parcel in) {
        mMask = in.readString();
        mSize = in.readInt();
        next = in.readParcelable(DefaultAvatar.class.getClassLoader());
    }

    public static final Creator<DefaultAvatar> CREATOR = new Creator<DefaultAvatar>() {
        @Override
        public DefaultAvatar createFromParcel(Parcel in) {
            // Unparcelling reuses a pooled instance instead of allocating.
            DefaultAvatar ret = DefaultAvatar.obtain();
            ret.readFromParcel(in);
            return ret;
        }

        @Override
        public DefaultAvatar[] newArray(int size) {
            return new DefaultAvatar[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mMask);
        dest.writeInt(mSize);
        dest.writeParcelable(next, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
