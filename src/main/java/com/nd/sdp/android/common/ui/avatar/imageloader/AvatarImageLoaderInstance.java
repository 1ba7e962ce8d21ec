/*
 * Lazily creates one process-wide holder whose constructor installs a MonetAvatarLoader, so every
 * caller of getInstance().getAvatarImageLoader() shares that same loader.
 */
package com.nd.sdp.android.common.ui.avatar.imageloader;

/**
 * 单例 {@link IAvatarImageLoader} 提供器
 *
 */
public class AvatarImageLoaderInstance {

    private IAvatarImageLoader mAvatarImageLoader;

    /**
     * volatile is what lets the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private static volatile AvatarImageLoaderInstance sAvatarImageLoaderInstance;

    /**
     * 获得 {@link AvatarImageLoaderInstance} 单例
     *
     * @return AvatarImageLoaderInstance
     */
    public static AvatarImageLoaderInstance getInstance() {
        if (sAvatarImageLoaderInstance == null) {
            synchronized (AvatarImageLoaderInstance.class) {
                // The second check inside the lock keeps two racing threads from each creating an
                // instance.
                if (sAvatarImageLoaderInstance == null) {
                    sAvatarImageLoaderInstance = new AvatarImageLoaderInstance();
                }
            }
        }
        return sAvatarImageLoaderInstance;
    }

    private AvatarImageLoaderInstance() {
        mAvatarImageLoader = new MonetAvatarLoader();
    }

    /**
     * 获得 {@link IAvatarImageLoader} 实例
     *
     * @return IAvatarImageLoader
     */
    public IAvatarImageLoader getAvatarImageLoader() {
        return mAvatarImageLoader;
    }
}
