/*
 * Binds ExoGalleryData items to video holders by delegating to the holder's bindData and recycle.
 */
package com.nd.sdp.android.common.ui.gallery.page.exovideo;

import com.nd.sdp.android.common.ui.gallery.page.exovideo.bean.ExoGalleryData;
import com.nd.sdp.android.common.ui.gallery.pagerloader.binder.GalleryViewBinder;

public abstract class BaseExoVideoViewBinder<T extends ExoGalleryData, VH extends BaseExoGalleryVideoHolder<T>>
        implements GalleryViewBinder<T, VH> {

    @Override
    public void onBindViewHolder(VH holder, T data) {
        holder.bindData(data);
    }

    @Override
    public void onRecycleViewHolder(VH holder) {
        // Any Throwable from releasing the player is printed and swallowed, so recycling never
        // passes it on to the caller.
        try {
            holder.recycle();
        } catch (Throwable e) {
              e.printStackTrace();
        }
    }
}
