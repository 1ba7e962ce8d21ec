package com.nd.sdp.android.common.ui.avatar.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.velsavan.android.monet.core.transformation.Transformation;

/**
 * 头像图片加载器接口
 *
 */
public interface IAvatarImageLoader {
    /**
     * 加载图片进入目标视图中
     *
     * @param context         加载图片的上下文
     * @param url             图片url
     * @param placeHolderDraw 占位图
     * @param target          目标imageView
     * @param transformation  图片处理逻辑
     * @param useCache 是否使用缓存
     */
    void loadImage(Context context, String url, Drawable placeHolderDraw, ImageView target, Transformation transformation, boolean useCache);

    /**
     * 使缓存失效
     *
     * @param context  加载图片的上下文
     * @param imageUrl 图片url
     */
    void invalidCache(Context context, String imageUrl);

    /**
     * 获取目标Url的Bitmap
     *
     * @param context        加载图片的上下文
     * @param url            图片url
     * @param transformation 图片处理逻辑
     * @return 处理完的Bitmap
     */
    Bitmap getAvatarBitmap(Context context, String url, Transformation transformation);

    /**
     * clear img request
     *
     * @param iv imageView
     */
    void clear(ImageView iv);
}
