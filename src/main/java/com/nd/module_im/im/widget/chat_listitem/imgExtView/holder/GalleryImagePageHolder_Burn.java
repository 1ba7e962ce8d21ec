/*
 * Image page holder that adds an overlay view, looked up by id in the item layout, to the base
 * gallery image page. Binding runs the base binding first, then passes the model's local message
 * id, conversation id and thumbnail Uri to the overlay. Image load failures and recycling also go
 * to the base class first and then to the overlay.
 */
package com.nd.module_im.im.widget.chat_listitem.imgExtView.holder;

import android.view.View;
import android.view.ViewGroup;

import com.nd.module_im.R;
import com.nd.module_im.im.widget.chat_listitem.imgExtView.model.GalleryImage_Burn;
import com.nd.module_im.im.widget.chat_listitem.imgExtView.view.BurnImgExternalView;
import com.nd.sdp.android.common.ui.gallery.page.image.GalleryImagePageHolder;

public class GalleryImagePageHolder_Burn
        extends GalleryImagePageHolder<GalleryImage_Burn> {
    private BurnImgExternalView mBurnImgExternalView;

    public GalleryImagePageHolder_Burn(View itemView, ViewGroup galleryContainer) {
        super(itemView, galleryContainer);
        // findViewById returns null when the layout lacks this id, and the null checks below skip
        // the overlay in that case.
        mBurnImgExternalView = (BurnImgExternalView) itemView.findViewById(R.id.biev_ext_view);
    }

    @Override
    public void bindData(GalleryImage_Burn model) {
        super.bindData(model);
        mBurnImgExternalView.setData(model.getLocalMsgId(), model.getConversationId(), model.thumbUri);
    }

    @Override
    protected void onImageLoadFailed(Exception e) {
        super.onImageLoadFailed(e);
        if (null != mBurnImgExternalView) {
            mBurnImgExternalView.onImageLoadFailed();
        }
    }

    @Override
    public void recycle() {
        super.recycle();
        if (null != mBurnImgExternalView) {
            mBurnImgExternalView.recycle();
        }
    }
}
