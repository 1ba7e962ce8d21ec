/*
 * Holds a nickname's default text, font size, font colour and background colour as public strings,
 * handed out by an object pool. Instances come from obtain(), which DefaultNicknameBuilder.build()
 * and the parcel CREATOR call. recycle() clears all four fields and pushes the instance back onto
 * a free list of at most 1000.
 */
package com.nd.sdp.userinfoview.single.default_params;

import android.os.Parcel;
import android.os.Parcelable;

public final class DefaultNickname implements Parcelable {
    private static final Object sPoolSync = new Object();
    private static DefaultNickname sPool;
    private static int sPoolSize = 0;
    private static final int MAX_POOL_SIZE = 1000;
    /**
     * 昵称文字
     */
    public String mDefaultNickname;
    /**
     * 文字大小
     */
    public String mFontSize;
    /**
     * 文字颜色
     */
    public String mFontColor;
    /**
     * 文字背景颜色
     */
    public String mBgColor;
    /**
     * 指向池中下一个对象的指针
     */
    DefaultNickname next;

    /**
     * The private constructor keeps creation inside obtain(), so every instance passes through the
     * pool.
     */
    private DefaultNickname() {
    }

    /**
     * Return a new DefaultNickname instance from the global pool. Allows us to
     * avoid allocating new objects in many cases.
     */
    protected static DefaultNickname obtain() {
        // Pops the head of the free list under sPoolSync; an empty list falls through to a fresh
        // allocation outside the lock.
        synchronized (sPoolSync) {
            if (sPool != null) {
                DefaultNickname m = sPool;
                sPool = m.next;
                m.next = null;
                sPoolSize--;
                return m;
            }
        }
        return new DefaultNickname();
    }

    /**
     * Return a DefaultNickname instance to the global pool.
     * <p>
     * You MUST NOT touch the DefaultNickname after calling this function because it has
     * effectively been freed.
     * </p>
     */
    public void recycle() {
        mDefaultNickname = null;
        mFontSize = null;
        mFontColor = null;
        mBgColor = null;
        synchronized (sPoolSync) {
            if (sPoolSize < MAX_POOL_SIZE) {
                next = sPool;
                sPool = this;
                sPoolSize++;
            }
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mDefaultNickname);
        dest.writeString(mFontSize);
        dest.writeString(mFontColor);
        dest.writeString(mBgColor);
        // next is written last as a nested parcelable; readFromParcel reads the four strings and
        // then next in this same order, and the two must stay aligned.
        dest.writeParcelable(next, flags);
    }

    private void readFromParcel(Parcel in) {
        mDefaultNickname = in.readString();
        mFontSize = in.readString();
        mFontColor = in.readString();
        mBgColor = in.readString();
        next = in.readParcelable(DefaultNickname.class.getClassLoader());
    }

    public static final Creator<DefaultNickname> CREATOR = new Creator<DefaultNickname>() {
        @Override
        public DefaultNickname createFromParcel(Parcel in) {
            // Unparcelled objects are taken from the pool too, so they can be recycled like built
            // ones.
            DefaultNickname n = DefaultNickname.obtain();
            n.readFromParcel(in);
            return n;
        }

        @Override
        public DefaultNickname[] newArray(int size) {
            return new DefaultNickname[size];
        }
    };
    @Override
    public int describeContents() {
        return 0;
    }
}
