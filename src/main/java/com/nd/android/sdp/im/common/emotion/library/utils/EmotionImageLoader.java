package com.nd.android.sdp.im.common.emotion.library.utils;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 表情图片专用的图片加载器（独立的内存与磁盘缓存）
 */
public class EmotionImageLoader extends ImageLoader {
    private static volatile EmotionImageLoader instance;

    public static EmotionImageLoader getInstance() {
        if (instance == null) {
            synchronized (EmotionImageLoader.class) {
                if (instance == null) {
                    instance = new EmotionImageLoader();
                }
            }
        }
        return instance;
    }

    protected EmotionImageLoader() {
    }
}
