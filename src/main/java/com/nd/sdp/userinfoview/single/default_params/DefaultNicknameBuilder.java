/*
 * Pooled, parcelable builder that collects nickname text and styling strings and turns them into a
 * pooled DefaultNickname. A caller obtains a builder, chains the setters, calls build(), and
 * finally calls recycle(). recycle() restores a null nickname and the three style defaults before
 * returning the builder to a free list of at most 1000.
 */
package com.nd.sdp.userinfoview.single.default_params;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 昵称默认属性构造器
 */
public final class DefaultNicknameBuilder implements Parcelable {

    /**
     * 昵称颜色
     */
    public static final String NAME_FG_COLOR = "#000000";
    /**
     * 昵称字体大小
     */
    public static final String NAME_SIZE = "4";

    /**
     * Background default used when setBgColor is not called; recycle puts it back as well.
     */
    public static final String NAME_BG_COLOR = "#FFFFFFFF";

    /**
     * There is no default nickname: unless setNickname is called, the built DefaultNickname has
     * null text.
     */
    private String mNickName;
    private String mFontSize = NAME_SIZE;
    private String mFontColor = NAME_FG_COLOR;
    private String mBgColor = NAME_BG_COLOR;

    private static final Object sPoolSync = new Object();
    private static DefaultNicknameBuilder sPool;
    private static int sPoolSize = 0;
    private static final int MAX_POOL_SIZE = 1000;

    /**
     * 指向池中下一个对象的指针
     */
    DefaultNicknameBuilder next;

    //只能通过DefaultNicknameBuilder#obtain的方式创建
    private DefaultNicknameBuilder() {
    }

    /**
     * Return a new DefaultNicknameBuilder instance from the global pool. Allows us to
     * avoid allocating new objects in many cases.
     */
    public static DefaultNicknameBuilder obtain() {
        // Pops the head of the free list under sPoolSync and detaches it; when the list is empty,
        // a new builder is allocated.
        synchronized (sPoolSync) {
            if (sPool != null) {
                DefaultNicknameBuilder m = sPool;
                sPool = m.next;
                m.next = null;
                sPoolSize--;
                return m;
            }
        }
        return new DefaultNicknameBuilder();
    }

    /**
     * Return a DefaultNicknameBuilder instance to the global pool.
     * <p>
     * You MUST NOT touch the DefaultNicknameBuilder after calling this function because it has
     * effectively been freed.
     * </p>
     */
    public void recycle() {
        mNickName = null;
        mFontSize = NAME_SIZE;
        mFontColor = NAME_FG_COLOR;
        mBgColor = NAME_BG_COLOR;
        // A builder recycled while 1000 are already pooled is not linked and is left for garbage
        // collection.
        synchronized (sPoolSync) {
            if (sPoolSize < MAX_POOL_SIZE) {
                next = sPool;
                sPool = this;
                sPoolSize++;
            }
        }
    }

    public DefaultNicknameBuilder setNickname(String nickName) {
        this.mNickName = nickName;
        return this;
    }

    /**
     * 默认为NAME_SIZE
     */
    public DefaultNicknameBuilder setFontSize(String fontSize) {
        this.mFontSize = fontSize;
        return this;
    }

    /**
     * 默认为NAME_FG_COLOR
     */
    public DefaultNicknameBuilder setFontColor(String color) {
        this.mFontColor = color;
        return this;
    }

    /**
     * Setters store the value as given without checks, so null or empty strings pass straight into
     * the built object.
     */
    public DefaultNicknameBuilder setBgColor(String color) {
        this.mBgColor = color;
        return this;
    }

    /**
     * Copies the four current strings into a pooled DefaultNickname; the builder keeps its values,
     * so repeated builds give separate objects with the same values.
     */
    public DefaultNickname build() {
        DefaultNickname nickname = DefaultNickname.obtain();
        nickname.mDefaultNickname = mNickName;
        nickname.mFontColor = mFontColor;
        nickname.mFontSize = mFontSize;
        nickname.mBgColor = mBgColor;
        return nickname;
    }

    /**
     * The order must mirror writeToParcel: nickname, font size, font colour, background colour,
     * then next.
     */
    private void readFromParcel(Parcel in) {
        mNickName = in.readString();
        mFontSize = in.readString();
        mFontColor = in.readString();
        mBgColor = in.readString();
        next = in.readParcelable(DefaultNicknameBuilder.class.getClassLoader());
    }

    public static final Creator<DefaultNicknameBuilder> CREATOR = new Creator<DefaultNicknameBuilder>() {
        @Override
        public DefaultNicknameBuilder createFromParcel(Parcel in) {
            // Deserialised builders come from the pool, so they can be recycled like obtained
            // ones.
            DefaultNicknameBuilder n = DefaultNicknameBuilder.obtain();
            n.readFromParcel(in);
            return n;
        }

        @Override
        public DefaultNicknameBuilder[] newArray(int size) {
            return new DefaultNicknameBuilder[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mNickName);
        dest.writeString(mFontSize);
        dest.writeString(mFontColor);
        dest.writeString(mBgColor);
        dest.writeParcelable(next, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
