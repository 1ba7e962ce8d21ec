/*
 * Binds gallery image pages for a pager. onCreateViewHolder inflates the image page layout into a
 * GalleryImagePageHolder, and onBindViewHolder hands the model to that holder. onRecycleViewHolder
 * lets the holder release itself when the pager reuses the page. The static ext helper wraps a
 * fresh binder together with an extension binder in an ExtWrapViewBinder.
 */
package com.nd.sdp.android.rncommon.module.imagepager.common;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.sdp.android.common.ui.gallery.page.image.GalleryImage;
import com.nd.sdp.android.common.ui.gallery.page.image.GalleryImagePageHolder;
import com.nd.sdp.android.common.ui.gallery.pagerloader.adapter.ExtViewHolder;
import com.nd.sdp.android.common.ui.gallery.pagerloader.adapter.ExtWrapViewBinder;
import com.nd.sdp.android.common.ui.gallery.pagerloader.adapter.IExtViewBinder;
import com.nd.sdp.android.common.ui.gallery.pagerloader.binder.GalleryViewBinder;
import com.nd.sdp.android.rncommon.R;

public class GalleryPhotoViewBinder<T extends GalleryImage> implements GalleryViewBinder<T, GalleryImagePageHolder<T>> {

    public GalleryPhotoViewBinder() {
    }

    /**
     * 创建ViewHolder生命周期方法
     *
     * @param parent
     * @return
     */
    @Override
    public GalleryImagePageHolder<T> onCreateViewHolder(ViewGroup parent) {
        //创建布局给ViewHolder使用
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_ui_gallery_page_image, parent, false);
        // Inflating with attachToRoot false uses the parent only for layout params and leaves
        // attaching the page to the pager; the holder also receives the parent itself.
        return new GalleryImagePageHolder<T>(view, parent);
    }

    /**
     * 绑定数据到ViewHolder中
     *
     * @param holder
     * @param model
     */
    @Override
    public void onBindViewHolder(GalleryImagePageHolder<T> holder, T model) {
        //绑定数据
        GalleryImage image = model;

        ((GalleryImagePageHolder) holder).bindData(image);
    }

    /**
     * ViewHolder被复用时回调方法
     *
     * @param holder
     */
    @Override
    public void onRecycleViewHolder(GalleryImagePageHolder<T> holder) {
        //回收
        holder.recycle();
    }

    /**
     * Each call builds a new GalleryPhotoViewBinder, so no two wrappers share a base binder; the
     * extension binder is passed through as given.
     */
    public static <T extends GalleryImage, V extends ExtViewHolder> ExtWrapViewBinder<T, V, GalleryImagePageHolder<T>, GalleryPhotoViewBinder<T>>
    ext(IExtViewBinder<T, V> ext) {
        return new ExtWrapViewBinder<T, V, GalleryImagePageHolder<T>, GalleryPhotoViewBinder<T>>(new GalleryPhotoViewBinder<T>(), ext);
    }
}
