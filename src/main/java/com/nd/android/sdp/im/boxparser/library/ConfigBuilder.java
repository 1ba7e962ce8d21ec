/*
 * Fluent builder for the library Config: setters store values and return this, and createConfig()
 * passes them to the eight-argument Config constructor. Colors left unset reach Config as
 * INVALID_COLOR.
 */
package com.nd.android.sdp.im.boxparser.library;

public class ConfigBuilder {

    /**
     * Sentinel, -1, stored for any color the caller did not set.
     */
    public static int INVALID_COLOR = -1;

    private ImageUrlGetter mImageUrlGetter;

    private OnImageClick mOnImageClick;

    private OnSpanClick mOnSpanClick;

    /**
     * Zero means unset; createConfig then leaves Config's own default drawable in place.
     */
    private int mDefaultImg;
    private int mDefaultBgColor = INVALID_COLOR;

    private int mDefaultHrColor = INVALID_COLOR;

    /**
     * 默认button颜色，每个button可以单独设置
     */
    private int mDefaultButtonColor = INVALID_COLOR;

    private boolean mIsFromReactNative = false;
    private OnSpanClick2 mOnSpanClick2;

    public ConfigBuilder() {
    }

    public ConfigBuilder setDefaultImg(int defaultImg) {
        mDefaultImg = defaultImg;
        return this;
    }

    public ConfigBuilder setImageUrlGetter(ImageUrlGetter imageUrlGetter) {
        mImageUrlGetter = imageUrlGetter;
        return this;
    }

    public ConfigBuilder setOnImageClick(OnImageClick onImageClick) {
        mOnImageClick = onImageClick;
        return this;
    }

    public ConfigBuilder setOnSpanClick(OnSpanClick onSpanClick) {
        mOnSpanClick = onSpanClick;
        return this;
    }

    public ConfigBuilder setDefaultHrColor(int defaultHrColor) {
        mDefaultHrColor = defaultHrColor;
        return this;
    }

    public ConfigBuilder setDefaultButtonColor(int defaultButtonColor) {
        mDefaultButtonColor = defaultButtonColor;
        return this;
    }

    public ConfigBuilder setDefaultBgColor(int defaultBgColor) {
        this.mDefaultBgColor = defaultBgColor;
        return this;
    }

    public ConfigBuilder setFromReactNative(boolean fromReactNative) {
        mIsFromReactNative = fromReactNative;
        return this;
    }

    public ConfigBuilder setOnSpanClick2(OnSpanClick2 onSpanClick2) {
        mOnSpanClick2 = onSpanClick2;
        return this;
    }

    public Config createConfig() {

        // The arrow resource and extra decoder are not carried by this builder and must be set on
        // the returned Config.
        Config config = new Config(mImageUrlGetter, mOnImageClick, mOnSpanClick, mOnSpanClick2, mDefaultBgColor, mDefaultHrColor, mDefaultButtonColor, mIsFromReactNative);

        // Example: never calling setDefaultImg leaves mDefaultImg at 0, so the Config keeps
        // default_pic.
        if (mDefaultImg != 0) {
            config.setDefaultImg(mDefaultImg);
        }
        return config;
    }
}
