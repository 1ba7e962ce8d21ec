/*
 * Video tile view whose layout provides a thumbnail ImageView and a mask ImageView, both found in
 * initView during construction; getThumbView exposes the thumbnail. Thumbnail-transfer events are
 * ignored through its parent.
 */
package com.nd.sdp.im.editwidget.tilePlatter.tileView.impl;

import android.content.Context;
import android.widget.ImageView;

import com.nd.sdp.im.editwidget.R;

public class DefaultVideoTileView extends BaseIgnoreThumbProgressView {

    protected ImageView mThumb;
    protected ImageView mMask;

    public DefaultVideoTileView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.default_video_tile_view;
    }

    @Override
    protected void initView() {
        super.initView();
        mThumb = (ImageView) findViewById(R.id.iv_video_thumb);
        // Both fields have no initializer, so these values are kept after the subclass fields are
        // initialized.
        mMask = (ImageView) findViewById(R.id.iv_video_mask);
    }

    public ImageView getThumbView() {
        return mThumb;
    }
}
