/*
 * Immutable settings bundle for the FlexBox renderer: image and rich-text loaders, an element
 * click handler, value and state lookups, default background, hr and button colors, and an arrow
 * resource. Instances are made only through newConfig(), whose Builder collects values through
 * chained setters. build() copies every Builder field into a new Config, so later Builder calls do
 * not change configs already built. Getters hand back the stored references directly.
 */
package com.nd.android.sdp.im.boxparser.flexbox.loader;

import android.graphics.Color;

/**
 * FlexBox Config
 *
 */

public class Config {
    /** 日志Tag */
    public static final String TAG = "FlexBox";
    /** 图片展示 */
    private ImageLoader imageDisplayLoader;
    /** 富文本展示 */
    private SpanLoader spanLoader;
    /** 元素点击响应 */
    private OnElementClick onElementClick;
    /** 数据读取 */
    private IKeyOfValue keyOfValue;
    /** 回显数据读取 */
    private StateQuery stateQuery;
    /** 默认的背景颜色*/
    private int defaultBgColor = Color.GRAY;
    /** 默认画Hr线颜色*/
    private int defaultHrColor = Color.GRAY;
    /** 默认画按钮颜色*/
    private int defaultButtonColor = Color.GRAY;
    /** 默认箭头资源*/
    private int arrowResId;

    /**
     * Overwrites every field, including the Color.GRAY initializers: a color never set on the
     * Builder arrives as the int default 0, which Android reads as fully transparent.
     */
    private Config(Builder builder) {
        this.imageDisplayLoader = builder.imageDisplayLoader;
        this.spanLoader = builder.spanLoader;
        this.onElementClick = builder.onElementClick;
        this.stateQuery = builder.stateQuery;
        this.keyOfValue = builder.keyOfValue;
        this.defaultBgColor = builder.defaultBgColor;
        this.defaultHrColor = builder.defaultHrColor;
        this.defaultButtonColor = builder.defaultButtonColor;
        this.arrowResId = builder.arrowResId;
    }

    /**
     * Sole entry point, since the Builder constructor is private.
     */
    public static Builder newConfig() {
        return new Builder();
    }

    public ImageLoader getImageDisplayLoader() {
        return imageDisplayLoader;
    }

    public SpanLoader getSpanLoader() {
        return spanLoader;
    }

    public OnElementClick getOnElementClick() {
        return onElementClick;
    }

    public IKeyOfValue getKeyOfValue() {
        return keyOfValue;
    }

    public StateQuery getStateQuery() {
        return stateQuery;
    }

    public int getDefaultBgColor() {
        return defaultBgColor;
    }

    public int getDefaultHrColor() {
        return defaultHrColor;
    }

    public int getDefaultButtonColor() {
        return defaultButtonColor;
    }

    public int getArrowResId() {
        return arrowResId;
    }

    /**
     * Builder color fields start at 0 rather than gray, so callers who want gray must set it
     * explicitly. Each setter returns the same Builder for chaining, and one Builder can be reused
     * to build several Configs.
     */
    static public final class Builder {
        /** 图片展示 */
        private ImageLoader imageDisplayLoader;
        /** 富文本展示 */
        private SpanLoader spanLoader;
        /** 元素点击响应 */
        private OnElementClick onElementClick;
        /** 数据读取 */
        private IKeyOfValue keyOfValue;
        /** 回显数据读取 */
        private StateQuery stateQuery;
        /** 默认的背景颜色*/
        private int defaultBgColor;
        /** 默认画Hr线颜色*/
        private int defaultHrColor;
        /** 默认画按钮颜色*/
        private int defaultButtonColor;
        /** 默认箭头资源*/
        private int arrowResId;

        private Builder() {
        }

        /**
         * Snapshots the current Builder values; null loaders or handlers pass through unchecked.
         */
        public Config build() {
            return new Config(this);
        }

        public Builder imageDisplayLoader(ImageLoader val) {
            imageDisplayLoader = val;
            return this;
        }

        public Builder spanLoader(SpanLoader val) {
            spanLoader = val;
            return this;
        }

        public Builder onElementClick(OnElementClick val) {
            onElementClick = val;
            return this;
        }

        public Builder stateQuery(StateQuery val) {
            stateQuery = val;
            return this;
        }

        public Builder keyOfValue(IKeyOfValue val) {
            keyOfValue = val;
            return this;
        }

        public Builder defaultBgColor(int val) {
            defaultBgColor = val;
            return this;
        }

        public Builder defaultHrColor(int val) {
            defaultHrColor = val;
            return this;
        }

        public Builder defaultButtonColor(int val) {
            defaultButtonColor = val;
            return this;
        }

        /**
         * The value is stored as given, including 0; nothing here checks it against real
         * resources.
         */
        public Builder arrowResId(int val) {
            arrowResId = val;
            return this;
        }
    }
}
