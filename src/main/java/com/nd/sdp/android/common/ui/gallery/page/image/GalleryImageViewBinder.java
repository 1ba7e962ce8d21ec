/*
 * Turns GalleryImage items into pager pages. It inflates the image page layout, creates a
 * GalleryImagePageHolder with the parent as its container, and hands binding and recycling to that
 * holder. ext pairs a new instance of this binder with a user binder through ExtWrapViewBinder.
 */
package com.nd.sdp.android.common.ui.gallery.page.image;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.sdp.android.common.ui.gallery.pagerloader.adapter.ExtViewHolder;
import com.nd.sdp.android.common.ui.gallery.pagerloader.adapter.ExtWrapViewBinder;
import com.nd.sdp.android.common.ui.gallery.pagerloader.adapter.IExtViewBinder;
import com.nd.sdp.android.common.ui.gallery.pagerloader.binder.GalleryViewBinder;

/**
 * 用于显示图片的组串器
 *
 * 可使用 {@link #ext(IExtViewBinder)} 扩展
 */
public class GalleryImageViewBinder<T extends GalleryImage> implements
        GalleryViewBinder<T, GalleryImagePageHolder<T>> {

    @Override
    public GalleryImagePageHolder<T> onCreateViewHolder(ViewGroup parent) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.common_ui_gallery_page_image, parent, false);
        // The parent becomes the holder's container, which the holder casts to ViewPager, so this
        // binder only works inside a ViewPager.
        return new GalleryImagePageHolder<>(view, parent);
    }

    @Override
    public void onBindViewHolder(GalleryImagePageHolder<T> holder, T data) {
        // Each bind starts a new image load for the given item.
        holder.bindData(data);
    }

    @Override
    public void onRecycleViewHolder(GalleryImagePageHolder<T> holder) {
        // Recycling clears the loaded image from the holder's view.
        holder.recycle();
    }

    /**
     * 使用 {@link IExtViewBinder} 扩展 GalleryImageViewBinder
     * 例如:
     * <pre>
     *     GalleryImageViewBinder.ext(exBinder)
     * </pre>
     *
     * @param binder 扩展 Binder
     * @param <T> Gallery Data
     * @param <V> 用户扩展的 {@link ExtViewHolder}
     * @return 扩展后的Binder
     */
    public static <T extends GalleryImage, V extends ExtViewHolder> ExtWrapViewBinder<T, V, GalleryImagePageHolder<T>, GalleryImageViewBinder<T>> ext(
            IExtViewBinder<T, V> binder) {
        // Each call wraps a new plain binder, so the returned wrappers share no state.
        return new ExtWrapViewBinder<>(new GalleryImageViewBinder<T>(), binder);
    }
}
