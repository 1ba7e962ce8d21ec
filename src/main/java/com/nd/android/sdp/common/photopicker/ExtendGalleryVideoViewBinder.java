/*
 * Builds gallery video pages from the common video layout, padded above and below by the toolbar
 * height, and inherits all other behaviour from the base binder.
 */
package com.nd.android.sdp.common.photopicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.sdp.android.common.ui.gallery.page.video.GalleryVideo;
import com.nd.sdp.android.common.ui.gallery.page.video.GalleryVideoPageHolder;
import com.nd.sdp.android.common.ui.gallery.page.video.GalleryVideoViewBinder;

public class ExtendGalleryVideoViewBinder<T extends GalleryVideo>  extends GalleryVideoViewBinder<T>  {

    @Override
    public GalleryVideoPageHolder<T> onCreateViewHolder(ViewGroup parent) {
        final Context context = parent.getContext();

        // getDimension returns a float; the cast truncates it to whole pixels.
        int toolbarSize = (int) context.getResources().getDimension(R.dimen.common_toolbar_size);
        View itemView = LayoutInflater.from(context).inflate(
                R.layout.common_ui_gallery_page_video,
                parent,
                false);

        // Pad top and bottom by the toolbar height
        itemView.setPadding(0, toolbarSize, 0, toolbarSize);
        // The holder receives both the padded view and the parent.
        return new GalleryVideoPageHolder<>(itemView, parent);
    }
}
