package com.nd.smartcan.selfimageloader.core;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nd.smartcan.frame.dao.GlobalHttpConfig;
import com.nd.smartcan.selfimageloader.CsImageLoader;
import com.nd.smartcan.selfimageloader.core.adaptation.ImageLoadingListenerImp;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import java.io.File;
import java.util.List;

/**
 * 基于 universal image loader 的图片加载实现. url 里的 ${ContentDownBaseUrl} 由 CsImageLoader 上设置的
 * ICsManager 换成 CS 的下载地址.
 */
public class ICsImageLoaderImp implements ICsImageLoader {

    @Override
    public void init(CsImageLoaderConfiguration configuration) {
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(configuration.getContext()));
    }

    @Override
    public boolean isInited() {
        return ImageLoader.getInstance().isInited();
    }

    @Override
    public void displayImage(String uri, ImageView imageView, CsDisplayImageOptions options, CsImageLoadingListener listener) {
        ImageLoadingListenerImp lis = new ImageLoadingListenerImp(listener);
        ImageLoader.getInstance().displayImage(toRealUri(uri), imageView, toOptions(options), lis, toProgress(lis));
    }

    @Override
    public void loadImage(String uri, CsImageLoadingListener listener) {
        loadImage(uri, null, listener);
    }

    @Override
    public void loadImage(String uri, CsDisplayImageOptions options, CsImageLoadingListener listener) {
        ImageLoadingListenerImp lis = new ImageLoadingListenerImp(listener);
        ImageLoader.getInstance().loadImage(toRealUri(uri), null, toOptions(options), lis, toProgress(lis));
    }

    @Override
    public Bitmap loadImageSync(String uri, CsTargetImageSize targetImageSize, CsDisplayImageOptions options) {
        ImageSize size = targetImageSize == null ? null : new ImageSize(targetImageSize.getWidth(), targetImageSize.getHeight());
        return ImageLoader.getInstance().loadImageSync(toRealUri(uri), size, toOptions(options));
    }

    @Override
    public boolean removeFromMemCache(String uri) {
        String realUri = toRealUri(uri);
        boolean cached = !MemoryCacheUtils.findCacheKeysForImageUri(realUri, ImageLoader.getInstance().getMemoryCache()).isEmpty();
        MemoryCacheUtils.removeFromCache(realUri, ImageLoader.getInstance().getMemoryCache());
        return cached;
    }

    @Override
    public boolean removeFromDiscCache(String uri, CsDisplayImageOptions options) {
        return DiskCacheUtils.removeFromCache(toRealUri(uri), ImageLoader.getInstance().getDiskCache());
    }

    @Override
    public File getDiscCacheFile(String uri, CsDisplayImageOptions options) {
        return DiskCacheUtils.findInCache(toRealUri(uri), ImageLoader.getInstance().getDiskCache());
    }

    /**
     * 把 url 里的下载地址宏换成 CS 的下载地址：先取 ICsManager 的外网下载地址，没有时取已绑定的全局参数.
     */
    String toRealUri(String uri) {
        ICsManager csManager = CsImageLoader.getInstance().getICsManager();
        if (uri == null || csManager == null) {
            return uri;
        }
        String key = csManager.getCONTENT_DOWN_BASEURL_KEY();
        String macro = "${" + key + "}";
        if (!uri.contains(macro)) {
            return uri;
        }
        List<String> hosts = csManager.getDownloadHost(false);
        String baseUrl = (hosts == null || hosts.isEmpty()) ? GlobalHttpConfig.getArgument(key) : csManager.toPreHost(hosts.get(0));
        return baseUrl == null ? uri : uri.replace(macro, baseUrl);
    }

    private static DisplayImageOptions toOptions(CsDisplayImageOptions options) {
        if (options == null) {
            return null;
        }
        return new DisplayImageOptions.Builder()
                .cacheInMemory(options.isCacheInMemory())
                .cacheOnDisk(options.isCacheOnDisk())
                .build();
    }

    private static ImageLoadingProgressListener toProgress(final ImageLoadingListenerImp lis) {
        return new ImageLoadingProgressListener() {
            @Override
            public void onProgressUpdate(String imageUri, View view, int current, int total) {
                lis.onLoadingProgress(current, total);
            }
        };
    }
}
