/*
 * Connects OriginalImagePageHolder to the gallery binder contract: onCreateViewHolder inflates the
 * page layout without attaching it to the container and hands the pager container to the holder,
 * onBindViewHolder delegates to bindData, and onRecycleViewHolder delegates to recycle.
 */
package com.nd.sdp.android.common.ui.gallery.page.image;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.nd.sdp.android.common.ui.gallery.pagerloader.adapter.ExtViewHolder;
import com.nd.sdp.android.common.ui.gallery.pagerloader.adapter.ExtWrapViewBinder;
import com.nd.sdp.android.common.ui.gallery.pagerloader.adapter.IExtViewBinder;
import com.nd.sdp.android.common.ui.gallery.pagerloader.binder.GalleryViewBinder;

/**
 * a {@link GalleryViewBinder} implemented view of {@link OriginalImage}
 * use {@link SubsamplingImageAdapterView} as a container to show image
 *
 * @param <T> the type of data binding to the view
 */
public class OriginalImageViewBinder<T extends OriginalImage> implements GalleryViewBinder<T, OriginalImagePageHolder<T>> {
    @Override
    public OriginalImagePageHolder<T> onCreateViewHolder(ViewGroup container) {
        View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.common_ui_gallery_page_image_with_original, container, false);
        return new OriginalImagePageHolder<>(view, container);
    }

    @Override
    public void onBindViewHolder(OriginalImagePageHolder<T> holder, T data) {
        holder.bindData(data);
    }

    @Override
    public void onRecycleViewHolder(OriginalImagePageHolder holder) {
        holder.recycle();
    }

    /**
     * Combines a new original-image binder with the given extension binder in an
     * ExtWrapViewBinder; both share the same data type T.
     */
    public static <T extends OriginalImage, V extends ExtViewHolder>
    ExtWrapViewBinder<T, V, OriginalImagePageHolder<T>, OriginalImageViewBinder<T>> ext(@NonNull IExtViewBinder<T, V>
                                                                                                viewBinder) {
        return new ExtWrapViewBinder<>(new OriginalImageViewBinder<T>(), viewBinder);
    }

}
