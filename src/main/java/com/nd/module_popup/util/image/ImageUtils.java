package com.nd.module_popup.util.image;

import android.text.TextUtils;
import android.widget.ImageView;

import com.nd.smartcan.content.CsManager;
import com.velsavan.android.monet.core.LoadException;
import com.velsavan.android.monet.core.LoadListener;
import com.velsavan.android.monet.core.LoadResult;
import com.velsavan.android.monet.wrapper.Monet;
import com.velsavan.android.monet.wrapper.RequestBuilder;

/**
 * 通过 Monet 加载图片; "dentry://" 开头的地址先换成内容服务的下载地址
 */
public final class ImageUtils {

    private static final String PRE_DENTRY = "dentry://";

    private ImageUtils() {
    }

    public static void showImage(ImageView imageView, String url) {
        showImage(imageView, url, CsManager.CS_FILE_SIZE.SIZE_480, null);
    }

    /**
     * 空的 ImageView 或空地址直接返回, 不回调监听
     */
    public static void showImage(ImageView imageView, String url, CsManager.CS_FILE_SIZE size, final LoadImageListener listener) {
        if (imageView == null || TextUtils.isEmpty(url)) {
            return;
        }
        String realUrl = url;
        if (url.startsWith(PRE_DENTRY)) {
            realUrl = CsManager.getDownCsUrlByRangeDen(url.substring(PRE_DENTRY.length()), size);
        }
        RequestBuilder builder = Monet.with(imageView.getContext()).load(realUrl).cacheSource();
        if (listener != null) {
            builder.listener(new LoadListener() {
                @Override
                public void onFinish(LoadResult loadResult) {
                    listener.onFinish(loadResult);
                }

                @Override
                public void onException(LoadException e) {
                    listener.onException(e);
                }

                @Override
                public void onProgress(long progress, long max) {
                    listener.onProgress(progress, max);
                }
            });
            listener.onStart();
        }
        builder.into(imageView);
    }

    /**
     * 图片加载监听
     */
    public interface LoadImageListener {
        void onStart();

        void onFinish(LoadResult result);

        void onException(LoadException e);

        void onProgress(long progress, long max);
    }
}
