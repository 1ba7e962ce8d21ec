/*
 * Video page holder that adds an optional play callback to the IM video holder. When playback
 * ends, the base handling runs first and then the callback, if one was set. recycle only defers to
 * the base.
 */
package com.nd.module_im.im.widget.chat_listitem.imgExtView.holder;

import android.view.View;
import android.view.ViewGroup;

import com.nd.module_im.im.widget.chat_listitem.exvideo.IMExoGalleryVideoHolder;
import com.nd.sdp.android.common.ui.gallery.page.exovideo.bean.ExoGalleryData;

/**
 * 视频播放界面holder
 */
public class GalleryVideoPageHolder_Burn<T>
        extends IMExoGalleryVideoHolder<ExoGalleryData> {
    /**
     * Only onPlayEnd is called on this callback here; onPlayStart is not invoked by this holder.
     */
    private IGalleryVideoPlayCallback mCallback;

    public GalleryVideoPageHolder_Burn(ViewGroup parent, View itemView) {
        super(parent, itemView);
    }

    public void setGalleryVideoPlayCallback(IGalleryVideoPlayCallback callback) {
        mCallback = callback;
    }

    @Override
    protected void onPlayEnd() {
        super.onPlayEnd();
        if (null != mCallback) {
            mCallback.onPlayEnd();
        }
    }

    @Override
    public void recycle() {
        super.recycle();
    }
}
