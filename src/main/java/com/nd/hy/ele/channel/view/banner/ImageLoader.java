package com.nd.hy.ele.channel.view.banner;

import android.content.Context;
import android.widget.ImageView;

/**
 * 轮播图每页的图片：createImageView 建出 view，displayImage 把 path 处的图显示到 view 上
 */
public interface ImageLoader {

    void displayImage(Context context, Object path, ImageView imageView);

    void displayImage(Context context, Object path, ImageView imageView, int position);

    ImageView createImageView(Context context);
}
