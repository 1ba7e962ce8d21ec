/*
 * Creates, binds and recycles video pages for the gallery pager by passing each step straight to
 * GalleryVideoPageHolder. ext wraps a new binder together with an extension binder. The pager
 * calls onCreateViewHolder for a page view, then onBindViewHolder with that page's data, and
 * onRecycleViewHolder when the view is released.
 */
package com.nd.sdp.android.common.ui.gallery.page.video;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.sdp.android.common.ui.gallery.pagerloader.adapter.ExtViewHolder;
import com.nd.sdp.android.common.ui.gallery.pagerloader.adapter.ExtWrapViewBinder;
import com.nd.sdp.android.common.ui.gallery.pagerloader.adapter.IExtViewBinder;
import com.nd.sdp.android.common.ui.gallery.pagerloader.binder.GalleryViewBinder;

/**
 * 视频页binder
 * @param <T>
 */
public class GalleryVideoViewBinder<T extends GalleryVideo>
        implements GalleryViewBinder<T, GalleryVideoPageHolder<T>> {

    @Override
    public GalleryVideoPageHolder<T> onCreateViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The view is not attached here; the parent only supplies layout params and is also handed
        // to the holder.
        View rootView = inflater.inflate(R.layout.common_ui_gallery_page_video, parent, false);
        return new GalleryVideoPageHolder<>(rootView, parent);
    }

    @Override
    public void onBindViewHolder(GalleryVideoPageHolder<T> holder, T data) {
        holder.bindData(data);
    }

    @Override
    public void onRecycleViewHolder(GalleryVideoPageHolder<T> holder) {
        holder.recycle();
    }

    /**
     * 视频扩展对应的binder
     * @param viewBinder
     * @param <T>
     * @param <V>
     * @return
     */
    public static <T extends GalleryVideo, V extends ExtViewHolder> ExtWrapViewBinder<T, V,
            GalleryVideoPageHolder<T>, GalleryVideoViewBinder<T>> ext(IExtViewBinder<T, V> viewBinder) {
        // A fresh GalleryVideoViewBinder is paired with the given extension binder inside
        // ExtWrapViewBinder.
        return new ExtWrapViewBinder<>(new GalleryVideoViewBinder<T>(), viewBinder);
    }
}
