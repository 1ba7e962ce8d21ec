package com.nd.sdp.android.common.ui.avatar.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.nd.sdp.android.common.ui.avatar.helper.FailoverHelper;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.velsavan.android.monet.core.LoadException;
import com.velsavan.android.monet.core.LoadListener;
import com.velsavan.android.monet.core.LoadResult;
import com.velsavan.android.monet.core.transformation.Transformation;
import com.velsavan.android.monet.wrapper.Loader;
import com.velsavan.android.monet.wrapper.Monet;
import com.velsavan.android.monet.wrapper.RequestBuilder;

/**
 * 基于Monet的{@link IAvatarImageLoader}实现类
 *
 */
public class MonetAvatarLoader implements IAvatarImageLoader {

    private static final String DRAWABLE_PREFIX = "drawable://";

    /**
     * {@inheritDoc}
     */
    @Override
    public void loadImage(Context context, final String url, Drawable placeHolderDraw,
                          ImageView target, Transformation transformation, boolean useCache) {
        Loader loader = Monet.with(context);
        String drawableId;
        int drawable = 0;
        if (url.startsWith(DRAWABLE_PREFIX)) {
            drawableId = url.substring(DRAWABLE_PREFIX.length());
            try {
                drawable = Integer.parseInt(drawableId);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        RequestBuilder requestBuilder;

        if(drawable != 0) {
            requestBuilder = loader.load(drawable);
        } else {
            requestBuilder = loader.load(url);
        }
        if (transformation != null) {
            requestBuilder.transformation(transformation);
        }
        // The header is added only for a non-empty appid, and the value is percent-encoded with
        // Uri.encode.
        String appid = AppFactory.instance().getEnvironment("appid", "");
        if (!TextUtils.isEmpty(appid)) {
            requestBuilder.addHeader("sdp-app-id", Uri.encode(appid));
        }

        if (useCache) {
            requestBuilder
                    .checkModify();
        } else {
            // The timestamp header holds the current millisecond time, so its value differs on
            // every uncached request.
            requestBuilder
                    .skipMemoryCache(true)
                    //禁用已有内存缓存(包括url缓存) 和 硬盘缓存
                    .addHeader("avatar-update-time", System.currentTimeMillis() + "")
                    .checkModify();
        }
        requestBuilder
                .addHeader("Accept-Language", ClientResourceUtils.getAppMafAcceptLanguage())
                .placeHolder(placeHolderDraw)
                .checkModify()
                .listener(new LoadListener() {
                    @Override
                    public void onProgress(long bytesRead, long totalBytes) {
                    }

                    @Override
                    public void onFinish(LoadResult result) {
                    }

                    // Only failures reach FailoverHelper, which stores the url once, exactly as
                    // given, including the drawable form.
                    @Override
                    public void onException(LoadException exception) {
                        FailoverHelper.recordUrlByFail(url);
                    }
                }).into(target);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void invalidCache(Context context, String imageUrl) {
        // Removal uses the url itself, so it must match the url string that was used when loading.
        Monet.get(context).disk().remove(imageUrl);
        Monet.get(context).memory().remove(imageUrl);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Bitmap getAvatarBitmap(Context context, String url, Transformation transformation) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        try {
            RequestBuilder requestBuilder;
            requestBuilder = Monet.with(context)
                    .load(url);
            if (transformation != null) {
                requestBuilder.transformation(transformation);
            }
            // Returns the decoded bitmap directly, sized to the screen's width by height, for
            // example 1080 by 1920 on such a display.
            return requestBuilder.get(metrics.widthPixels, metrics.heightPixels);
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception prints its stack trace and yields a 1x1 ALPHA_8 bitmap instead of
            // propagating.
            return Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void clear(ImageView iv) {
        Monet.get(iv.getContext()).clear(iv);
    }
}
