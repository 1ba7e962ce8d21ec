/*
 * Holds an optional Skin so callers can tell "no skin" apart from "skin not created yet". NONE and
 * UN_CREATE both hold null, and only UN_CREATE reports mustFixed as true.
 */
package com.nd.ele.android.view.base.wrapper;

import com.nd.android.skin.Skin;

/**
 * 动态皮肤包装类，用于处理尚未创建的情况
 *
 */

public class SkinWrapper {
    public static final SkinWrapper NONE = new SkinWrapper(null);
    public static final SkinWrapper UN_CREATE = new SkinWrapper(null, true);

    private Skin mSkin;
    private boolean mMustFixed = false;

    public SkinWrapper(Skin skin) {
        mSkin = skin;
    }

    private SkinWrapper(Skin skin, boolean mustFixed) {
        mSkin = skin;
        this.mMustFixed = mustFixed;
    }

    public Skin get() {
        return mSkin;
    }

    public boolean hasSkin() {
        return null != mSkin;
    }
    public boolean mustFixed() {
        return mMustFixed;
    }

    /**
     * Does nothing for NONE or UN_CREATE, since neither holds a skin.
     */
    public void destroy() {
        if (hasSkin()) {
            get().destroy();
        }
    }
}
