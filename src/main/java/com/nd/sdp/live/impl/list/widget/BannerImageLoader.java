package com.nd.sdp.live.impl.list.widget;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.torsavio.banner.loader.ImageLoader;

/**
 * 直播列表顶部轮播图：用 Glide 按地址加载。
 */
public class BannerImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(String.valueOf(path)).into(imageView);
    }
}
