/*
 * Supplies IM video pages to the gallery: onCreateViewHolder inflates the shared ExoPlayer video
 * page layout and wraps it in an IMExoGalleryVideoHolder, which adds the recall and tap-to-exit
 * handling.
 */
package com.nd.module_im.im.widget.chat_listitem.exvideo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.sdp.android.common.ui.gallery.page.exovideo.BaseExoVideoViewBinder;
import com.nd.sdp.android.common.ui.gallery.page.exovideo.bean.ExoGalleryData;
import com.nd.sdp.android.common.ui.gallery.page.exvideo.R;

public class IMExoVideoViewBinder<T extends ExoGalleryData, VH extends IMExoGalleryVideoHolder<ExoGalleryData>>
        extends BaseExoVideoViewBinder<ExoGalleryData,IMExoGalleryVideoHolder<ExoGalleryData>> {

    @Override
    public IMExoGalleryVideoHolder onCreateViewHolder(ViewGroup parent) {
        // Inflated against parent for its layout params but not attached, leaving attachment to
        // the container.
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.common_ui_gallery_video_exo, parent, false);
        return new IMExoGalleryVideoHolder<>(parent, view);
    }
}
