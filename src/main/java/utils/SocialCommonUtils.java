/*
 * Configures the shared Universal Image Loader once, for the avatar image cache. The isInited
 * check makes repeat calls do nothing, so the first caller's context and settings apply.
 */
package utils;

import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LRULimitedMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public class SocialCommonUtils {
    /**
     * 加载头像图片缓存
     */
    public static void InitImageLoader(Context context){
        if(!ImageLoader.getInstance().isInited()){
            // Loading threads run two steps below normal priority, disk cache files are named by
            // the MD5 of the image URI, the memory cache is capped at 4 MB with LRU eviction, and
            // the most recently queued task runs first.
            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                    .threadPriority(Thread.NORM_PRIORITY - 2)
                    .discCacheFileNameGenerator(new Md5FileNameGenerator())
                    .memoryCache(new LRULimitedMemoryCache(4 * 1024 * 1024))
                    .tasksProcessingOrder(QueueProcessingType.LIFO)
                    .build();

            ImageLoader.getInstance().init(config);
        }
    }
}
