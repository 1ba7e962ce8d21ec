/*
 * Pooled, parcelable builder for DefaultAvatar. Callers get an instance from obtain(), set the
 * mask and size, and call build() to receive a pooled DefaultAvatar holding those two values.
 * recycle() then resets the builder to the circular mask and size 80 and returns it to a free list
 * capped at 1000 entries.
 */
package com.nd.sdp.userinfoview.single.default_params;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 头像默认属性构造器
 */
public class DefaultAvatarBuilder implements Parcelable {

    public static final int MASK_FILLET = 1;
    public static final int MASK_CIRCLE = 0;

    /**
     * Because MASK_CIRCLE is 0, this always evaluates to circular, the default mask.
     */
    public static final String MASK = MASK_CIRCLE == 0 ? "circular" : "fillet";

    public static final int AVATAR_SIZE = 80;

    private String mMask = MASK;
    private int mSize = AVATAR_SIZE;

    /**
     * The free list is a singly linked chain through next; sPoolSync guards its head and count
     * across threads.
     */
    private static final Object sPoolSync = new Object();
    private static DefaultAvatarBuilder sPool;
    private static int sPoolSize = 0;
    private static final int MAX_POOL_SIZE = 1000;

    /**
     * 指向池中下一个对象的指针
     */
    DefaultAvatarBuilder next;

    private DefaultAvatarBuilder() {
    }

    /**
     * 默认裁剪形状为圆形,传入@DefaultAvatarBuilder#MASK_FILLET圆角
     */
    public DefaultAvatarBuilder setMask(int mask) {
        // Only the value 1 selects the fillet mask; 0 and any other int, such as 7, fall back to
        // circular.
        if (mask == MASK_FILLET) {
            mMask = "fillet";
        } else {
            mMask = "circular";
        }
        return this;
    }

    public DefaultAvatarBuilder setSize(int size) {
        mSize = size;
        return this;
    }


    /**
     * The builder keeps its values after build, so it can produce several avatars before being
     * recycled; each avatar has its own recycle().
     */
    public DefaultAvatar build() {
        DefaultAvatar avatar = DefaultAvatar.obtain();
        avatar.mMask = mMask;
        avatar.mSize = mSize;
        return avatar;
    }

    /**
     * Return a new DefaultAvatarBuilder instance from the global pool. Allows us to
     * avoid allocating new objects in many cases.
     */
    public static DefaultAvatarBuilder obtain() {
        synchronized (sPoolSync) {
            if (sPool != null) {
                DefaultAvatarBuilder m = sPool;
                sPool = m.next;
                m.next = null;
                sPoolSize--;
                return m;
            }
        }
        return new DefaultAvatarBuilder();
    }

    /**
     * Return a DefaultAvatarBuilder instance to the global pool.
     * <p>
     * You MUST NOT touch the DefaultAvatarBuilder after calling this function because it has
     * effectively been freed.
     * </p>
     */
    public void recycle() {
        mSize = AVATAR_SIZE;
        mMask = MASK;
        synchronized (sPoolSync) {
            // Once 1000 builders are pooled, a further recycled one is not linked and is left to
            // garbage collection.
            if (sPoolSize < MAX_POOL_SIZE) {
                next = sPool;
                sPool = this;
                sPoolSize++;
            }
        }
    }

    /**
     * Fields are read in the exact order writeToParcel writes them: mask, size, then the nested
     * next object.
     */
    private void readFromParcel(Parcel in) {
        mMask = in.readString();
        mSize = in.readInt();
        next = in.readParcelable(DefaultAvatarBuilder.class.getClassLoader());
    }

    public static final Creator<DefaultAvatarBuilder> CREATOR = new Creator<DefaultAvatarBuilder>() {
        @Override
        public DefaultAvatarBuilder createFromParcel(Parcel in) {
            DefaultAvatarBuilder ret = DefaultAvatarBuilder.obtain();
            ret.readFromParcel(in);
            return ret;
        }

        @Override
        public DefaultAvatarBuilder[] newArray(int size) {
            return new DefaultAvatarBuilder[size];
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
