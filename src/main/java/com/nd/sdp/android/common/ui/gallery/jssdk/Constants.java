/*
 * Holds the string keys and type values shared by the gallery JS modules. Type values are matched
 * against each data item's type field to choose an image, original or video page. Key names are
 * read from the config passed to start and playVideo and from its data items. VideoJsInterface
 * also writes its items with these same keys, so renaming one changes the JSON both paths expect.
 */
package com.nd.sdp.android.common.ui.gallery.jssdk;

/**
 * JS接口对应的常量
 */
class Constants {

    /**
     * 数据类型
     */
    static final class Type {

        /**
         * 原始图片,部分图片展示,设置{@link XGalleryImage}
         */
        static final String ORIGINAL = "original";

        /**
         * 普通图片,直接显示{@link GalleryImage}
         */
        static final String IMAGE = "image";

        /**
         * 视频,直接播放视频
         */
        static final String VIDEO = "video";
    }

    /**
     * 传参定义
     */
    static final class Key {

        /**
         * 是否设置全屏,true or false
         */
        static final String IMMERSIVE = "immersive";


        /**
         * 是否支持点击退出
         */
        static final String TAPEXIT = "tapExit";
        /**
         * 默认选中的图,index
         */
        static final String POSITION = "position";

        /**
         * 传入展示的数据
         */
        static final String DATA = "data";


        /**
         * 当type === original 时使用,如果大图不合法,则显示小图
         */
        static final String ORIGINAL_LARGE_URI = "largeUri";

        /**
         * 当type === original 时使用,如果大图不合法,则显示小图
         */
        static final String ORIGINAL_LARGE_WIDTH = "largeWidth";

        /**
         * 当type === original 时使用,如果大图不合法,则显示小图
         */
        static final String ORIGINAL_LARGE_HEIGHT = "largeHeight";

        /**
         * 当type === original 时使用,原始图地址
         */
        static final String ORIGINAL_URI = "originalUri";


        /**
         * 视频播放地址,做优先级最高，多个值时显示它
         */
        static final String VIDEO_PATH = "videoPath";

        /**
         * 视频的缩略图地址
         */
        static final String VIDEO_THUMBNAIL_URL = "thumbnailURL";

        /**
         * 视频的网络播放地址
         */
        static final String VIDEO_URL = "videoURL";


        /**
         * thumbUri is read for every item kind, uri for image and video items, and type selects
         * the branch in initGalleryData.
         */
        static final String DATA_THUMB_URI = "thumbUri";
        static final String DATA_URI = "uri";
        static final String DATA_TYPE = "type";

    }
}
