/*
 * Creates pages for XGalleryImage items: it inflates the ximage page layout and builds a holder
 * around it. Binding and recycling are passed straight to the holder's bindData and recycle.
 */
package com.nd.sdp.android.common.ui.gallery.page.ximage;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.sdp.android.common.ui.gallery.pagerloader.binder.GalleryViewBinder;

public class XGalleryImageViewBinder implements GalleryViewBinder<XGalleryImage, XGalleryImagePageHolder>{
    @Override
    public XGalleryImagePageHolder onCreateViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.common_ui_gallery_page_ximage, parent, false);
        // The parent is passed as the holder's pager layout, and the holder casts it to ViewPager,
        // so this binder must be used inside a ViewPager.
        return new XGalleryImagePageHolder(itemView, parent);
    }

    @Override
    public void onBindViewHolder(XGalleryImagePageHolder holder, XGalleryImage XGalleryImage) {
        holder.bindData(XGalleryImage);

    }

    @Override
    public void onRecycleViewHolder(XGalleryImagePageHolder holder) {
        holder.recycle();
    }

}
