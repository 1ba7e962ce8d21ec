/*
 * Binds gallery video pages with GalleryVideoPageHolder_Burn holders, using the exo video layout
 * from the gallery library's resources. After the parent's bind, each holder is given the
 * IGalleryVideoPlayCallback supplied at construction.
 */
package com.nd.module_im.im.widget.chat_listitem.imgExtView.binder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.module_im.im.widget.chat_listitem.exvideo.IMExoGalleryVideoHolder;
import com.nd.module_im.im.widget.chat_listitem.exvideo.IMExoVideoViewBinder;
import com.nd.module_im.im.widget.chat_listitem.imgExtView.holder.GalleryVideoPageHolder_Burn;
import com.nd.module_im.im.widget.chat_listitem.imgExtView.holder.IGalleryVideoPlayCallback;
import com.nd.sdp.android.common.ui.gallery.page.exovideo.bean.ExoGalleryData;
import com.nd.sdp.android.common.ui.gallery.page.exvideo.R;

public class GalleryVideoViewBinder_Burn extends IMExoVideoViewBinder<ExoGalleryData, GalleryVideoPageHolder_Burn<ExoGalleryData>> {
    /**
     * The same callback is set on every holder this binder binds.
     */
    private IGalleryVideoPlayCallback mCallback;

    public GalleryVideoViewBinder_Burn(IGalleryVideoPlayCallback callback) {
        mCallback = callback;
    }

    @Override
    public IMExoGalleryVideoHolder onCreateViewHolder(ViewGroup parent) {
        // R here is the gallery library's resource class, imported instead of this module's, so
        // the layout id comes from that library.
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_ui_gallery_video_exo, parent, false);
        return new GalleryVideoPageHolder_Burn<>(parent, root);
    }

    @Override
    public void onBindViewHolder(final IMExoGalleryVideoHolder<ExoGalleryData> holder, ExoGalleryData data) {
        // The cast below relies on the holder coming from onCreateViewHolder. A holder of any
        // other type would throw ClassCastException. The callback is set again on every bind.
        super.onBindViewHolder(holder, data);

        ((GalleryVideoPageHolder_Burn) holder).setGalleryVideoPlayCallback(mCallback);
    }


}
