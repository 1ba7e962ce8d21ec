/*
 * Provides a data-binding attribute that sets an ImageView's drawable from a resource id through
 * ResourceUtil, leaving the image unchanged for zero or negative ids.
 */
package com.nd.sdp.nduc.base.adapter.binding.imageview;

import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.databinding.BindingAdapter;

import com.nd.sdp.nduc.base.util.ResourceUtil;

/**
 * ImageView 的简易封装使用类
 */
@SuppressWarnings("all")
public class ViewBindingAdapter {
    /**
     * 按资源id设置图片，id不大于0时不做处理
     */
    @BindingAdapter({"srcIcon"})
    public static void setImageUri(ImageView imageView, @DrawableRes int resId){
        if (resId > 0) {
            imageView.setImageDrawable(ResourceUtil.getDrawable(resId));
        }
    }

}
