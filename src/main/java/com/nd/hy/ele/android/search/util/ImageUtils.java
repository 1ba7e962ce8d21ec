/*
 * Loads an image from a string that may be a resource id, an http URL or a local file path, into
 * either an ImageView's image or any other view's background. Each mix method tries the three
 * sources in that fixed order and stops at the first one that accepts the string. Network and file
 * images go through Glide; backgrounds are set from a Glide listener on a preload request.
 */
package com.nd.hy.ele.android.search.util;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.nd.smartcan.core.restful.LogHandler;

import java.io.File;

/**
 * 处理各种来源的图片、背景图片，并自动根据ImageView或者getBackgroud()等规则来设置图片或者背景。
 */
public class ImageUtils {
    private static final String TAG = "ImageUtils";

    /**
     * 获取图片或者背景图片，如果是ImageView则设置图片，否则调用setBackground
     *
     * @param view
     */
    public static void setImageOrBg(final View view, String src) {
        // Null views and empty sources are ignored; the view's type decides whether the image or
        // the background is set.
        if (view == null || TextUtils.isEmpty(src)) {
            return;
        }
        if (view instanceof ImageView) {
            setImageMix((ImageView) view, src);
        } else {
            setViewBgMix(view, src);
        }
    }

    /**
     * 设置图片，src不可为空，自动逐一判定src为直接是资源ID，网络地址、本地文件；
     *
     * @param target
     * @param src
     */
    public static void setImageMix(ImageView target, String src) {
        if (target == null || TextUtils.isEmpty(src)) {
            return;
        }
        // The resource attempt comes first because only strings that parse as an int pass it. A
        // numeric string is therefore never treated as a URL or a file path.
        if (setImageResource(target, src)) {
            return;
        }
        if (setImageNet(target, src)) {
            return;
        }
        // A string matching none of the three sources leaves the view untouched.
        if (setImageFile(target, src)) {
            return;
        }
    }

    /**
     * 设置背景，src不可为空，自动逐一判定src为直接是资源ID，网络地址、本地文件；
     *
     * @param target
     * @param src
     */
    public static void setViewBgMix(final View target, String src) {
        if (target == null || TextUtils.isEmpty(src)) {
            return;
        }
        if (setViewBgResource(target, src)) {
            return;
        }
        if (setViewBgNet(target, src)) {
            return;
        }
        if (setViewBgFile(target, src)) {
            return;
        }
    }

    /**
     * A non-numeric string throws NumberFormatException, which is logged and turns into false so
     * that the next source is tried. An int that is not a valid resource id also fails here.
     */
    private static boolean setImageResource(ImageView view, String src) {
        try {
            view.setImageResource(Integer.parseInt(src));
            return true;
        } catch (Throwable e) {
            e.printStackTrace();
            LogHandler.w(TAG, "setImageViewResource出错，" + e.getMessage());
        }
        return false;
    }

    private static boolean setImageNet(ImageView view, String src) {
        // The prefix check matches both http and https. Any string starting with http is claimed
        // here, even if loading it later fails.
        if (src.startsWith("http")) {
            Glide.with(view.getContext()).load(src).into(view);
            return true;
        }
        return false;
    }

    /**
     * Only an existing regular file counts; a directory or a missing path returns false.
     */
    private static boolean setImageFile(ImageView view, String src) {
        File imgFile = new File(src);
        if (imgFile.exists() && imgFile.isFile()) {
            Glide.with(view.getContext()).load(imgFile).into(view);
            return true;
        }
        return false;
    }

    /**
     * Works like setImageResource, but sets the parsed id as the view's background.
     */
    private static boolean setViewBgResource(final View view, String src) {
        try {
            int resId = Integer.parseInt(src);
            view.setBackgroundResource(resId);
            return true;
        } catch (Throwable e) {
            e.printStackTrace();
            LogHandler.w(TAG, "setViewBgResource出错了，" + e.getMessage());
        }
        return false;
    }

    /**
     * A plain View is not a Glide target, so the image is preloaded and the drawable is applied to
     * the background from the listener.
     */
    private static boolean setViewBgNet(final View view, String src) {
        if (src.startsWith("http")) {
            Glide.with(view.getContext()).load(src).listener(new RequestListener<String, GlideDrawable>() {
                @SuppressLint("NewApi")
                @Override
                public boolean onResourceReady(GlideDrawable glideDrawable, String s, Target<GlideDrawable> target, boolean b, boolean b1) {
                    view.setBackground(glideDrawable);
                    // Returning false leaves Glide's own handling in place; the background has
                    // already been set.
                    return false;
                }

                @Override
                public boolean onException(Exception e, String s, Target<GlideDrawable> target, boolean b) {
                    // Failures are neither handled nor logged, so the view keeps its current
                    // background.
                    return false;
                }
            }).preload();
            return true;
        }
        return false;
    }

    /**
     * Works like setViewBgNet, but for an existing local file.
     */
    private static boolean setViewBgFile(final View view, String src) {
        File imgFile = new File(src);
        if (imgFile.exists() && imgFile.isFile()) {
            Glide.with(view.getContext()).load(imgFile).listener(new RequestListener<File, GlideDrawable>() {
                @SuppressLint("NewApi")
                @Override
                public boolean onResourceReady(GlideDrawable glideDrawable, File file, Target<GlideDrawable> target, boolean b, boolean b1) {
                    view.setBackground(glideDrawable);
                    return false;
                }

                @Override
                public boolean onException(Exception e, File file, Target<GlideDrawable> target, boolean b) {
                    return false;
                }
            }).preload();
            return true;
        }
        return false;
    }
}
