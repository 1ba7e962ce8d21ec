/*
 * Holds rendering settings for BoxView and BoxContent: image URL and click callbacks, a default
 * image, an extra decoder, default colors, an arrow resource and a React Native flag, plus layout
 * constants. Callbacks and colors are fixed at construction, while the default image, extra
 * decoder and arrow resource have setters. The static getConfig() finds the Config for any view
 * inside a box by climbing to its Configable ancestor.
 */
package com.nd.android.sdp.im.boxparser.library;

import android.view.View;
import android.view.ViewParent;

/**
 * Config
 * 
 */
public final class Config
{
    public static final int WEIGHT_SUM = 6;

    /**
     * row间间距
     */
    public static final int ROW_PADDING_V = 5;

    /**
     * row左右间距
     */
    public static final int ROW_PADDING_H = 5;

    /**
     * col间间距
     */
    public static final int COL_H_PADDING = 2;

    private ImageUrlGetter mImageUrlGetter;

    private OnImageClick mOnImageClick;

    private OnSpanClick mOnSpanClick;

    /**
     * Drawable resource id used for images; it starts as default_pic.
     */
    private int mDefaultImg;

    private ExtraDecoder mExtraDecoder;

    private int mDefaultBgColor;

    private int mDefaultHrColor;

    private int mDefaultButtonColor;

    /**
     * 默认箭头资源
     */
    private int mArrowResId = 0;

    /**
     * Set only by the seven- and eight-argument constructors, and false otherwise.
     */
    private boolean mIsFromReactNative = false;

    /**
     * 特殊SpanClick
     */
    private OnSpanClick2 mOnSpanClick2;

    public Config(ImageUrlGetter imageUrlGetter, OnImageClick onImageClick, OnSpanClick onSpanClick, int defaultBgColor, int defaultHrColor, int defaultButtonColor){
        // Every constructor starts from the library's default_pic drawable; ConfigBuilder replaces
        // it only with a nonzero image.
        mDefaultImg = R.drawable.default_pic;
        mOnImageClick = onImageClick;
        mOnSpanClick = onSpanClick;
        mImageUrlGetter = imageUrlGetter;
        mDefaultBgColor = defaultBgColor;
        mDefaultHrColor = defaultHrColor;
        mDefaultButtonColor = defaultButtonColor;
    }

    public Config(ImageUrlGetter imageUrlGetter, OnImageClick onImageClick, OnSpanClick onSpanClick, int defaultBgColor, int defaultHrColor, int defaultButtonColor, boolean mIsFromReactNative){
        mDefaultImg = R.drawable.default_pic;
        mOnImageClick = onImageClick;
        mOnSpanClick = onSpanClick;
        mImageUrlGetter = imageUrlGetter;
        mDefaultBgColor = defaultBgColor;
        mDefaultHrColor = defaultHrColor;
        mDefaultButtonColor = defaultButtonColor;
        this.mIsFromReactNative = mIsFromReactNative;
    }

    public Config(ImageUrlGetter imageUrlGetter, OnImageClick onImageClick, OnSpanClick onSpanClick, OnSpanClick2 onSpanClick2, int defaultBgColor, int defaultHrColor, int defaultButtonColor, boolean mIsFromReactNative){
        // Chains to the React Native constructor, then adds the second span callback; this is the
        // only place that sets it.
        this(imageUrlGetter, onImageClick, onSpanClick, defaultBgColor, defaultHrColor, defaultButtonColor, mIsFromReactNative);
        mOnSpanClick2 = onSpanClick2;
    }

    public static Config getConfig(View view) {
        return getConfigable(view).getConfig();
    }

    /**
     * If the view is itself Configable it is returned as is; otherwise parents are walked until
     * one is Configable. Precondition: the view is attached below a Configable such as BoxView or
     * BoxContent.
     */
    public static Configable getConfigable(View view) {
        ViewParent parent;
        if (view instanceof Configable) {
            parent = (ViewParent) view;
        } else {
            parent = view.getParent();
            while (!(parent instanceof Configable)) {
                parent = parent.getParent();
            }
        }
        return (Configable) parent;
    }

    public ImageUrlGetter getImageUrlGetter()
    {
        return mImageUrlGetter;
    }

    public OnSpanClick getOnSpanClick()
    {
        return mOnSpanClick;
    }

    public OnSpanClick2 getOnSpanClick2() {
        return mOnSpanClick2;
    }

    public OnImageClick getOnImageClick()
    {
        return mOnImageClick;
    }

    public void setDefaultImg (int defaultImg)
    {
        mDefaultImg = defaultImg;
    }

    public ExtraDecoder getExtraDecoder ()
    {
        return mExtraDecoder;
    }

    public void setExtraDecoder (ExtraDecoder mExtraDecoder)
    {
        this.mExtraDecoder = mExtraDecoder;
    }

    public int getDefaultImg ()
    {
        return mDefaultImg;
    }

    public int getArrowResId() {
        return mArrowResId;
    }

    public void setArrowResId(int mArrowResId) {
        this.mArrowResId = mArrowResId;
    }

    public int getDefaultBgColor() {
        return mDefaultBgColor;
    }

    public int getDefaultHrColor() {
        return mDefaultHrColor;
    }

    public int getDefaultButtonColor() {
        return mDefaultButtonColor;
    }

    public boolean isFromReactNative() {
        return mIsFromReactNative;
    }

    /**
     * Returns true for every color value.
     */
    public static boolean colorAvailable(int color) {
        return true;
    }
}
