/*
 * Binds GalleryImage_Burn pages by inflating the burn image page layout into a
 * GalleryImagePageHolder_Burn. On bind, it runs the parent's bind first, which does the base image
 * binding and adds the recall listener, and then passes the data to holder.bindData.
 */
package com.nd.module_im.im.widget.chat_listitem.imgExtView.binder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.module_im.R;
import com.nd.module_im.im.widget.chat_listitem.imgExtView.holder.GalleryImagePageHolder_Burn;
import com.nd.module_im.im.widget.chat_listitem.imgExtView.model.GalleryImage_Burn;
import com.nd.sdp.android.common.ui.gallery.page.image.GalleryImagePageHolder;

public class GalleryImageViewBinder_Burn extends ChatGalleryImageViewBinder<GalleryImage_Burn> {

    @Override
    public GalleryImagePageHolder_Burn onCreateViewHolder(ViewGroup parent) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.im_chat_ui_gallery_page_image_burn, parent, false);
        // The holder receives both the inflated root and the parent ViewGroup.
        return new GalleryImagePageHolder_Burn(root, parent);
    }

    @Override
    public void onBindViewHolder(GalleryImagePageHolder<GalleryImage_Burn> holder, GalleryImage_Burn data) {
        super.onBindViewHolder(holder, data);
        holder.bindData(data);
    }
}
